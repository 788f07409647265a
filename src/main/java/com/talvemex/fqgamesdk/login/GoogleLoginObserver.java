/*
 * Handles the server reply to a Google sign-in started by LoginPresenterImpl.onGoogleSignIn, with
 * no presenter of its own. On success it writes uid and token into AppConfig and reports them
 * through FqGameHandler.googleLoginCallback. It then saves the account locally with login type "5"
 * and closes the last LoginView stored in LoginPresenterImpl.sharedView. Any other response code
 * reports failure through the same callback, and network errors produce no action.
 */
package com.talvemex.fqgamesdk.login;

import com.talvemex.fqgamesdk.bean.cp.LoginInfo;
import com.talvemex.fqgamesdk.bean.result.ResultContent;
import com.talvemex.fqgamesdk.bean.result.ResultLoginBody;
import com.talvemex.fqgamesdk.common.FqGameHandler;
import com.talvemex.fqgamesdk.config.AppConfig;
import com.talvemex.fqgamesdk.db.AccountDao;
import com.talvemex.fqgamesdk.init.InitActivity;
import com.talvemex.fqgamesdk.result.ResponseCodeConstant;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TDGAAccount;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

final class GoogleLoginObserver implements Observer {
    @Override
    public void onSubscribe(Disposable d) {}

    @Override
    public void onNext(Object o) {
        handleGoogleLoginResult((ResultContent<ResultLoginBody>) o);
    }

    @Override
    public void onError(Throwable e) {}

    @Override
    public void onComplete() {}

    public void handleGoogleLoginResult(ResultContent<ResultLoginBody> result) {

        if (result.getHead().getResponseCode().equals(ResponseCodeConstant.SUCCESS)) {
            LoginInfo loginInfo = new LoginInfo(result.getBody().getUid(),result.getBody().getToken());
            AppConfig.token = result.getBody().getToken();
            AppConfig.uid = result.getBody().getUid();
            FqGameHandler.googleLoginCallback.onSuccess(loginInfo);
            ResultLoginBody body = result.getBody();
            AppConfig.lastLoginType = 5;
            AppConfig.uid = body.getUid();
            AppConfig.token = body.getToken();
            AccountDao.saveAccount(body.getUid(), body.getUserName(), body.getPwd(), body.getToken(), "5",body.getPhone());
            // Registration events are sent only for a newly registered account, and only when
            // InitActivity.adConfigured is set.
            if (result.getBody().isRegister() && InitActivity.adConfigured) {
                TalkingDataAppCpa.onRegister(result.getBody().getUid());
                TDGAAccount.setAccount(result.getBody().getUid());
            }
            // Closes the view held by the most recently constructed LoginPresenterImpl, since
            // sharedView is static.
            LoginPresenterImpl.sharedView.closeActivity();
        } else {
            FqGameHandler.googleLoginCallback.onFail("Google登录失败");
        }
    }

}
