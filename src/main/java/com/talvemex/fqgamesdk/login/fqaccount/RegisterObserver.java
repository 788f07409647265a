/*
 * Receives the result of an account registration request for FqAccountPresenter and turns its
 * response code into toasts, a saved account and the closing of the screen. The raw onNext value
 * is cast to ResultContent and passed to handleRegisterResult, and onError shows the same failure
 * message as an unknown code. Every branch, success included, hides the logging-in indicator. The
 * account and password given at construction are the ones saved on success, together with the uid
 * and token from the response body.
 */
package com.talvemex.fqgamesdk.login.fqaccount;

import android.util.Log;

import com.talvemex.fqgamesdk.bean.result.ResultContent;
import com.talvemex.fqgamesdk.bean.result.ResultRegisterBody;
import com.talvemex.fqgamesdk.init.InitActivity;
import com.talvemex.fqgamesdk.result.ResponseCodeConstant;
import com.talvemex.fqgamesdk.utils.AppUtils;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TDGAAccount;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class RegisterObserver implements Observer {
    final FqAccountPresenter owner;
    final String account;
    final String password;

    RegisterObserver(FqAccountPresenter presenter, String account, String password) {
        this.owner = presenter;
        this.account = account;
        this.password = password;
    }

    /**
     * Any code other than the four listed ones is reported as a failed registration.
     */
    public void handleRegisterResult(ResultContent<ResultRegisterBody> resultContent) {
        switch (resultContent.getHead().getResponseCode()) {
            case ResponseCodeConstant.SUCCESS: {
                this.owner.view.showToast(AppUtils.getString(AppUtils.getResourceId("register_success", "string")));
                ResultRegisterBody body = resultContent.getBody();
                // The password saved here is the one held by this observer, and the final argument
                // is passed as an empty string.
                this.owner.saveAccount(body.getUid(), this.account, this.password, body.getToken(), "");
                Log.e("DDDDD", "示例账号onRegister: " + resultContent);
                // Install attribution and analytics get the new uid only when the ad setup flag in
                // InitActivity is set.
                if (InitActivity.adConfigured) {
                    TalkingDataAppCpa.onRegister(resultContent.getBody().getUid());
                    TDGAAccount.setAccount(resultContent.getBody().getUid());
                }
                this.owner.view.hideLoggingIn();
                // Only success closes the screen; every other branch leaves it open with its
                // message shown.
                this.owner.view.finishActivity();
                break;
            }
            case ResponseCodeConstant.Register.REGISTER_EXCEPTION:
                this.owner.view.showToast(AppUtils.getString(AppUtils.getResourceId("register_exception", "string")));
                this.owner.view.hideLoggingIn();
                break;
            case ResponseCodeConstant.Register.REQUEST_PARAMS_ERROR:
                this.owner.view.showToast(AppUtils.getString(AppUtils.getResourceId("request_params_error", "string")));
                this.owner.view.hideLoggingIn();
                break;
            case ResponseCodeConstant.Register.ACCOUNT_EXIST:
                this.owner.view.showToast(AppUtils.getString(AppUtils.getResourceId("account_exist", "string")));
                this.owner.view.hideLoggingIn();
                break;
            default:
                this.owner.view.showToast(AppUtils.getString(AppUtils.getResourceId("register_fail", "string")));
                this.owner.view.hideLoggingIn();
                break;
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        this.owner.view.showToast(AppUtils.getString(AppUtils.getResourceId("register_fail", "string")));
        this.owner.view.hideLoggingIn();
    }

    @Override
    public void onNext(Object o) {
        handleRegisterResult((ResultContent) o);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }
}
