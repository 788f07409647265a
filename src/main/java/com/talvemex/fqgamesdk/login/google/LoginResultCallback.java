/*
 * Passes the server result of a Google login to the game's FqGameHandler.loginCallback: a success
 * result is cast to LoginInfo and given to onSuccess, and a failure message goes to onFail.
 * Neither path delivers anything when no callback is registered.
 */
package com.talvemex.fqgamesdk.login.google;

import com.talvemex.fqgamesdk.bean.cp.LoginInfo;
import com.talvemex.fqgamesdk.common.FqGameHandler;
import com.talvemex.fqgamesdk.result.IResult;

class LoginResultCallback implements IResult {
    final GoogleLoginActivity activity;

    LoginResultCallback(GoogleLoginActivity googleLoginActivity) {
        this.activity = googleLoginActivity;
    }

    public void deliverLogin(LoginInfo loginInfo) {
        if (FqGameHandler.loginCallback != null) {
            FqGameHandler.loginCallback.onSuccess(loginInfo);
        }
    }

    @Override
    public void onFail(String failMsg) {
        if (FqGameHandler.loginCallback != null) {
            FqGameHandler.loginCallback.onFail(failMsg);
        }
    }

    @Override
    public void onSuccess(Object result) {
        deliverLogin((LoginInfo) result);
    }
}
