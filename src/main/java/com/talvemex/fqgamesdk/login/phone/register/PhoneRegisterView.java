/*
 * Screen operations the presenter and observers drive: toasts, code input, the logging-in dialog,
 * closing and the count-down.
 */
package com.talvemex.fqgamesdk.login.phone.register;

import com.talvemex.fqgamesdk.base.BaseView;

public interface PhoneRegisterView extends BaseView<PhoneRegisterPresenter> {
    void showToast(String msg);

    String getVerificationCode();

    void showLoggingIn();

    void hideLoggingIn();

    void finishActivity();

    void startCountDown();
}
