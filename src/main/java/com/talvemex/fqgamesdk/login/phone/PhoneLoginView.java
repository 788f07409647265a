package com.talvemex.fqgamesdk.login.phone;

import com.talvemex.fqgamesdk.base.BaseView;

/**
 * Screen contract for phone login. showToast receives text that is already resolved.
 */
public interface PhoneLoginView extends BaseView<PhoneLoginPresenter>{

    /**
     * 显示提示信息
     */
    void showToast(String msg);

    /**
     * 跳转到注册界面
     */
    void navigateToRegister(String phoneNumber);

    /**
     * 跳转到快捷登录
     */
    void navigateToLoginAgain(String phoneNumber);

    /**
     * 返回电话号码
     */
    String getPhoneNumber();
}
