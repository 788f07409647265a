package com.talvemex.fqgamesdk.login.fqaccount;

import android.util.Log;

import com.talvemex.fqgamesdk.bean.result.ResultContent;
import com.talvemex.fqgamesdk.bean.result.ResultRegisterBody;
import com.talvemex.fqgamesdk.init.InitActivity;
import com.talvemex.fqgamesdk.utils.AppUtils;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TDGAAccount;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Handles the result of one registration request. It keeps the account and password that were
 * entered so they can be saved once the server accepts them.
 */
class RegisterObserver implements Observer {
    final FqAccountPresenter owner;
    final String account;
    final String password;

    RegisterObserver(FqAccountPresenter presenter, String str, String str2) {
        this.owner = presenter;
        this.account = str;
        this.password = str2;
    }

    /**
     * Any code other than the four listed ones is reported as a failed registration.
     */
    public void handleRegisterResult(ResultContent<ResultRegisterBody> resultContent) {
        switch (resultContent.getHead().getResponseCode()) {
            case "00000": {
                this.owner.view.showToast(AppUtils.getString(AppUtils.getResourceId("register_success", "string")));
                ResultRegisterBody body = resultContent.getBody();
                // Stores the uid and token from the response together with the entered
                // credentials.
                this.owner.saveAccount(body.getUid(), this.account, this.password, body.getToken(), "");
                Log.e("DDDDD", "示例账号onRegister: " + resultContent);
                // Registration is reported to TalkingData only when InitActivity.adConfigured is
                // set.
                if (InitActivity.adConfigured) {
                    TalkingDataAppCpa.onRegister(resultContent.getBody().getUid());
                    TDGAAccount.setAccount(resultContent.getBody().getUid());
                }
                // The indicator is hidden before the activity finishes.
                this.owner.view.hideLoggingIn();
                this.owner.view.finishActivity();
                break;
            }
            case "30022":
                this.owner.view.showToast(AppUtils.getString(AppUtils.getResourceId("register_exception", "string")));
                this.owner.view.hideLoggingIn();
                break;
            case "30010":
                this.owner.view.showToast(AppUtils.getString(AppUtils.getResourceId("request_params_error", "string")));
                this.owner.view.hideLoggingIn();
                break;
            case "30005":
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
    public void onError(Throwable th) {
        // Every failure path, including this transport error, hides the loading indicator so the
        // user can try again.
        this.owner.view.showToast(AppUtils.getString(AppUtils.getResourceId("register_fail", "string")));
        this.owner.view.hideLoggingIn();
    }

    @Override
    public void onNext(Object obj) {
        // This cast is unchecked, so a value that is not a ResultContent throws
        // ClassCastException.
        handleRegisterResult((ResultContent) obj);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }
}
