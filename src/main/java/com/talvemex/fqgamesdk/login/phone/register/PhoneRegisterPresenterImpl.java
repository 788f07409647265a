/*
 * Connects PhoneRegisterView and PhoneRegisterModel for phone-code login. It sends code requests,
 * checks that a code was entered, sends the login and, on success, stores the result. The
 * observers it creates reach back into its view field.
 */
package com.talvemex.fqgamesdk.login.phone.register;

import android.text.TextUtils;

import com.talvemex.fqgamesdk.bean.cp.LoginInfo;
import com.talvemex.fqgamesdk.bean.result.ResultLoginBody;
import com.talvemex.fqgamesdk.common.FqGameHandler;
import com.talvemex.fqgamesdk.config.AppConfig;
import com.talvemex.fqgamesdk.utils.AppUtils;

public class PhoneRegisterPresenterImpl implements PhoneRegisterPresenter {
    PhoneRegisterView view;
    private PhoneRegisterModel model;

    public PhoneRegisterPresenterImpl(PhoneRegisterView view, PhoneRegisterModel model) {
        this.view = view;
        this.model = model;
        // Registering itself here means the view has a presenter as soon as this constructor
        // returns.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * Called by PhoneLoginObserver on success; the account is saved with the check-token login
     * type and with the pwd and phone from the reply. AppConfig.account is set only when a login
     * callback is registered.
     */
    final void onLoginSuccess(String phoneNum, ResultLoginBody body) {
        AppConfig.token = body.getToken();

        model.saveAccountInfo(body.getUid(), phoneNum,
                body.getPwd(), body.getToken(), AppUtils.getString(AppUtils.getResourceId("login_type_check_token","string")),body.getPhone());
        view.hideLoggingIn();
        LoginInfo loginInfo = new LoginInfo(body.getUid(), body.getToken());
        if (FqGameHandler.loginCallback != null) {
            AppConfig.account = phoneNum;
            FqGameHandler.loginCallback.onSuccess(loginInfo);
        }
    }

    @Override
    public void sendVerificationCode(String phoneNum) {
        // The count-down starts before the request is sent, whatever its outcome.
        view.startCountDown();
        model.requestVerificationCode(phoneNum, new VerificationCodeObserver(this));
    }

    @Override
    public void onLoginClick() {
        if (TextUtils.isEmpty(view.getVerificationCode()))
            view.showToast(AppUtils.getString(AppUtils.getResourceId("please_enter_verification_code","string")));
        else {
            view.showLoggingIn();
        }
    }

    @Override
    public void login(String phoneNum) {
        // The code is read when the delayed task runs, not when login was clicked.
        String verificationCode = view.getVerificationCode();
        model.loginByPhone(phoneNum, verificationCode, new PhoneLoginObserver(this, phoneNum));
    }
}
