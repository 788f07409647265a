/*
 * Relays Facebook login results to the listener the game last stored in
 * FqGame.sIResultFacebookLoginInfo, and drops them when none is set. Unlike LoginCallback, it does
 * not change FqGameHandler.loggedIn or create the floating ball.
 */
package com.talvemex.fqgamesdk.common;

import com.talvemex.fqgamesdk.bean.cp.LoginInfo;
import com.talvemex.fqgamesdk.result.ICallBack;

final class FacebookLoginCallback implements ICallBack<LoginInfo> {
    @Override
    public void onSuccess(LoginInfo facebookLoginInfo) {
        onFacebookLoginSuccess(facebookLoginInfo);
    }

    @Override
    public void onFail(String failMsg) {
        if (FqGame.sIResultFacebookLoginInfo != null) {
            FqGame.sIResultFacebookLoginInfo.onFail(failMsg);
        }
    }

    /**
     * Reads the static listener at call time, so a listener set after the login started still gets
     * the result.
     */
    public void onFacebookLoginSuccess(LoginInfo facebookLoginInfo) {
        if (FqGame.sIResultFacebookLoginInfo != null) {
            FqGame.sIResultFacebookLoginInfo.onSuccess(facebookLoginInfo);
        }
    }
}
