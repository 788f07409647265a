/*
 * Screen operations the visitor presenter and its observer call: showing credentials, toasts and
 * leaving the screen.
 */
package com.talvemex.fqgamesdk.login.visitor;

import com.talvemex.fqgamesdk.base.BaseView;

public interface VisitorRegisterView extends BaseView<VisitorRegisterPresenter> {

    /**
     * Also used to show the generated username.
     */
    void showAccountError(String errorMsg);

    /**
     * 倒计时结束后，以uid和token回调登录界面
     */
    void saveAccountAndStart(String uid, String token);

    void showPasswordError(String errorMsg);

    /**
     * 弹出toast
     */
    void showToast(String msg);

    /**
     * 返回上一界面
     */
    void popBackStack();

}
