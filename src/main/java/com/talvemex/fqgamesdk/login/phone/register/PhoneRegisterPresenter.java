/*
 * Actions the phone login screen asks of its presenter: send a code, check the input, log in.
 */
package com.talvemex.fqgamesdk.login.phone.register;

import com.talvemex.fqgamesdk.base.BasePresenter;

public interface PhoneRegisterPresenter extends BasePresenter {
    void sendVerificationCode(String phoneNum);

    void onLoginClick();

    void login(String phoneNum);
}
