/*
 * Handles the server answer to a phone number check started by
 * PhoneLoginPresenterImpl.submitPhone. A success code leads to one of two screens, chosen by
 * comparing the body status with the value_true string resource. A parameter error shows a toast,
 * and any other code is ignored without feedback. The phone number kept from construction is
 * passed on so the next screen can fill it in.
 */
package com.talvemex.fqgamesdk.login.phone;

import com.talvemex.fqgamesdk.bean.result.ResultCheckUserPhoneBody;
import com.talvemex.fqgamesdk.bean.result.ResultContent;
import com.talvemex.fqgamesdk.result.ResponseCodeConstant;
import com.talvemex.fqgamesdk.utils.AppUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class PhoneCheckObserver implements Observer<ResultContent<ResultCheckUserPhoneBody>> {
    final PhoneLoginPresenterImpl presenter;
    final String phone;

    PhoneCheckObserver(PhoneLoginPresenterImpl phoneLoginPresenterImpl, String phone) {
        this.presenter = phoneLoginPresenterImpl;
        this.phone = phone;
    }

    public void handleCheckResult(ResultContent<ResultCheckUserPhoneBody> resultContent) {
        switch (resultContent.getHead().getResponseCode()) {
            case ResponseCodeConstant.SUCCESS:
                // A registered number goes to the login-again screen, otherwise to registration
                if (AppUtils.getString(AppUtils.getResourceId("value_true", "string")).equals(resultContent.getBody().getStatus())) {
                    this.presenter.view.navigateToLoginAgain(this.phone);
                    break;
                }
                // Reached for any status that does not equal the resource text, a null status
                // included, because equals is called on the resource string.
                this.presenter.view.navigateToRegister(this.phone);
                break;
            // Shows the same request_params_error text that registration uses for its parameter
            // error.
            case ResponseCodeConstant.CheckUserPhone.REQUEST_PARAMS_ERROR:
                this.presenter.view.showToast(AppUtils.getString(AppUtils.getResourceId("request_params_error", "string")));
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete() {
    }

    /**
     * A network error is shown, and the screen stays as it is.
     */
    @Override
    public void onError(Throwable e) {
        this.presenter.view.showToast(AppUtils.getString(AppUtils.getResourceId("login_fail_please_check_network", "string")));
    }

    @Override
    public void onNext(ResultContent<ResultCheckUserPhoneBody> resultContent) {
        handleCheckResult(resultContent);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }
}
