package com.talvemex.fqgamesdk.common;

import com.talvemex.fqgamesdk.bean.cp.LoginInfo;
import com.talvemex.fqgamesdk.result.ICallBack;

final class FacebookLoginCallback implements ICallBack<LoginInfo> {
    @Override
    public void onSuccess(LoginInfo facebookLoginInfo) {
        onFacebookLoginSuccess(facebookLoginInfo);
    }

    @Override
    public void onFail(String s) {
        if (FqGame.sIResultFacebookLoginInfo != null) {
            FqGame.sIResultFacebookLoginInfo.onFail(s);
        }
    }

    public void onFacebookLoginSuccess(LoginInfo googleLoginInfo) {
        if (FqGame.sIResultFacebookLoginInfo != null) {
            FqGame.sIResultFacebookLoginInfo.onSuccess(googleLoginInfo);
        }
    }
}
