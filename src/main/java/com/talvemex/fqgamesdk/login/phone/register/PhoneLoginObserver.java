/*
 * Receives the reply to a phone login request sent by PhoneRegisterPresenterImpl.login and turns
 * each response code into a toast plus the matching view update. On success it passes the body to
 * the presenter's onLoginSuccess, which stores the token, saves the account and fires the login
 * callback. It then reports the uid to TalkingData when ads are configured and closes the
 * activity. On a network error it shows a connectivity toast instead. It reads and drives the
 * presenter's view field directly, so it works only with PhoneRegisterPresenterImpl.
 */
package com.talvemex.fqgamesdk.login.phone.register;

import com.talvemex.fqgamesdk.bean.result.ResultContent;
import com.talvemex.fqgamesdk.bean.result.ResultLoginBody;
import com.talvemex.fqgamesdk.config.AppConfig;
import com.talvemex.fqgamesdk.init.InitActivity;
import com.talvemex.fqgamesdk.result.ResponseCodeConstant;
import com.talvemex.fqgamesdk.utils.AppUtils;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TDGAAccount;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Handles the login reply for the number captured when the request was made. Every code
 * dismisses the dialog; an unrecognised one is reported as a failed login.
 */
class PhoneLoginObserver implements Observer<ResultContent<ResultLoginBody>> {
    /**
     * Presenter whose view and onLoginSuccess the handlers call; its view field is package-visible
     * for this.
     */
    final PhoneRegisterPresenterImpl presenter;
    /**
     * Number fixed when login was called; it is passed to onLoginSuccess as the account name to
     * save.
     */
    final String phoneNum;

    PhoneLoginObserver(PhoneRegisterPresenterImpl phoneRegisterPresenterImpl, String phoneNum) {
        this.presenter = phoneRegisterPresenterImpl;
        this.phoneNum = phoneNum;
    }

    /**
     * The Disposable is not kept, so the request cannot be cancelled from here.
     */
    public void onSubscribe(Disposable d) {
    }

    public void onNext(ResultContent<ResultLoginBody> resultLoginBodyResultContent) {
        handleLoginResponse(resultLoginBodyResultContent);
    }

    /**
     * Each case shows a toast from a string resource looked up by name, then hides the logging-in
     * dialog so the user can try again.
     */
    public void handleLoginResponse(ResultContent<ResultLoginBody> resultContent) {
        switch (resultContent.getHead().getResponseCode()) {
            // Order matters here: onLoginSuccess stores the token and saves the account before
            // finishActivity closes the screen. It has already called hideLoggingIn, so the call
            // below only runs show again, because dismiss is guarded.
            case ResponseCodeConstant.SUCCESS:
                // The success toast is shown first, before any account state is written.
                this.presenter.view.showToast(AppUtils.getString(AppUtils.getResourceId("login_success","string")));
                this.presenter.onLoginSuccess(this.phoneNum, resultContent.getBody());
                // TalkingData registration and account binding run only when
                // InitActivity.adConfigured is set; both use the uid from the reply body.
                if (InitActivity.adConfigured) {
                    TalkingDataAppCpa.onRegister(resultContent.getBody().getUid());
                    TDGAAccount.setAccount(resultContent.getBody().getUid());
                }
                this.presenter.view.hideLoggingIn();
                this.presenter.view.finishActivity();
                break;
            case ResponseCodeConstant.Login.ACCOUNT_OR_PWD_ERROR:
                this.presenter.view.showToast(AppUtils.getString(AppUtils.getResourceId("phone_num_or_pwd_error","string")));
                this.presenter.view.hideLoggingIn();
                break;
            case ResponseCodeConstant.Login.ACCOUNT_CLOSED:
                // The message is filled with the customer-service QQ and phone taken from AppConfig.
                this.presenter.view.showToast(
                        AppUtils.formatString(AppUtils.getResourceId("your_account_has_been_closed","string"),
                                AppConfig.customerServiceQq, AppConfig.customerServicePhone));
                this.presenter.view.hideLoggingIn();
                break;
            case ResponseCodeConstant.Login.ACCOUNT_NOT_EXIST:
                this.presenter.view.showToast(AppUtils.getString(AppUtils.getResourceId("account_not_exist","string")));
                this.presenter.view.hideLoggingIn();
                break;
            case ResponseCodeConstant.Login.REQUEST_PARAMS_ERROR:
                this.presenter.view.showToast(AppUtils.getString(AppUtils.getResourceId("request_params_error","string")));
                this.presenter.view.hideLoggingIn();
                break;
            case ResponseCodeConstant.Login.SIGNATURE_ERROR:
                this.presenter.view.showToast(AppUtils.getString(AppUtils.getResourceId("signature_error","string")));
                this.presenter.view.hideLoggingIn();
                break;
            case ResponseCodeConstant.Login.VERIFICATION_CODE_ERROR:
                this.presenter.view.showToast(AppUtils.getString(AppUtils.getResourceId("verification_code_error","string")));
                this.presenter.view.hideLoggingIn();
                break;
            case ResponseCodeConstant.Login.LOGIN_TYPE_EXCEPTION:
                this.presenter.view.showToast(AppUtils.getString(AppUtils.getResourceId("login_type_exception","string")));
                this.presenter.view.hideLoggingIn();
                break;
            case ResponseCodeConstant.Login.VERIFICATION_CODE_EXPIRED:
                this.presenter.view.showToast(AppUtils.getString(AppUtils.getResourceId("verification_code_expired","string")));
                this.presenter.view.hideLoggingIn();
                break;
            case ResponseCodeConstant.Login.PHONE_NUM_NO_EXIST:
                this.presenter.view.showToast(AppUtils.getString(AppUtils.getResourceId("phone_num_no_exist","string")));
                this.presenter.view.hideLoggingIn();
                break;
            // Codes not listed above, including any new server code, fall through to a generic
            // login-failed message.
            default:
                this.presenter.view.showToast(AppUtils.getString(AppUtils.getResourceId("login_fail","string")));
                this.presenter.view.hideLoggingIn();
                break;
        }
    }

    /**
     * Transport failures never reach handleLoginResponse; the user gets a check-network message
     * and the dialog is hidden.
     */
    public void onError(Throwable e) {
        this.presenter.view.showToast(AppUtils.getString(AppUtils.getResourceId("login_fail_please_check_network","string")));
        this.presenter.view.hideLoggingIn();
    }

    /**
     * Completion needs no action because onNext has already handled the reply.
     */
    public void onComplete() {
    }

}
