/*
 * Relays Google login results to FqGame.sIResultGoogleLoginInfo and drops them when no listener is
 * set. It leaves FqGameHandler.loggedIn and the floating ball unchanged, unlike LoginCallback.
 */
package com.talvemex.fqgamesdk.common;

import com.talvemex.fqgamesdk.bean.cp.LoginInfo;
import com.talvemex.fqgamesdk.result.ICallBack;

final class GoogleLoginCallback implements ICallBack<LoginInfo> {
    @Override
    public void onSuccess(LoginInfo googleLoginInfo) {
        onGoogleLoginSuccess(googleLoginInfo);
    }

    @Override
    public void onFail(String failMsg) {
        if (FqGame.sIResultGoogleLoginInfo != null) {
            FqGame.sIResultGoogleLoginInfo.onFail(failMsg);
        }
    }

    /**
     * The listener is read at call time, so it must be stored by FqGame.googleLogin before the
     * result arrives.
     */
    public void onGoogleLoginSuccess(LoginInfo googleLoginInfo) {

        if (FqGame.sIResultGoogleLoginInfo != null) {
            FqGame.sIResultGoogleLoginInfo.onSuccess(googleLoginInfo);
        }
    }
}
