/*
 * Screen operations the pay-check observer drives: show local or web payment, supply the uid, or
 * fail.
 */
package com.talvemex.fqgamesdk.pay;

import com.talvemex.fqgamesdk.base.BaseView;

/**
 * V
 */
public interface PayView extends BaseView<PayPresenter> {

    /**
     * 显示本地支付Fragment
     */
    void showLocalPay();

    /**
     * 显示Web支付
     */
    void showWebPay(String url);

    /**
     * 获取uid
     */
    String getUid();

    /**
     * The activity's version toasts, notifies the pay callback and closes.
     */
    void showFail(String errorMsg);
}
