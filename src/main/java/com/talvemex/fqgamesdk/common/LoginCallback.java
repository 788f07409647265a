/*
 * Handles results of the main login. On success it records the uid in AppConfig, marks
 * FqGameHandler.loggedIn, creates or shows the floating ball, reports the uid to TalkingData when
 * InitActivity.adConfigured is set, and then calls the game's listener and bumps the success
 * counter. On failure it clears loggedIn before notifying the listener.
 */
package com.talvemex.fqgamesdk.common;

import android.util.Log;

import com.talvemex.fqgamesdk.bean.cp.LoginInfo;
import com.talvemex.fqgamesdk.config.AppConfig;
import com.talvemex.fqgamesdk.init.InitActivity;
import com.talvemex.fqgamesdk.result.ICallBack;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TDGAAccount;

final class LoginCallback implements ICallBack<LoginInfo> {
    @Override
    public void onSuccess(LoginInfo loginInfo) {
        onLoginSuccess(loginInfo);
    }

    @Override
    public void onFail(String failMsg) {
        FqGameHandler.loggedIn = false;
        if (FqGame.sIResultLoginInfo != null) {
            FqGame.sIResultLoginInfo.onFail(failMsg);
        }
    }
    public void onLoginSuccess(LoginInfo loginInfo) {
        // The uid and loggedIn are set before the listener runs, so game code that calls pay or
        // commitRoleInfo from onSuccess passes the login check.
        AppConfig.uid = loginInfo.getUid();
        FqGameHandler.loggedIn = true;
        FqGameHandler.createFloatBall();
        // Analytics calls happen only when initialization set adConfigured.
        if (InitActivity.adConfigured) {
            TalkingDataAppCpa.onLogin(loginInfo.getUid());

            TDGAAccount.setAccount(loginInfo.getUid());
        }
        if (FqGame.sIResultLoginInfo != null) {
            FqGame.sIResultLoginInfo.onSuccess(loginInfo);
        }
        FqGame.sLoginSuccessTimes ++;
        Log.i("FqGameTimes", "登录成功次数: " + FqGame.sLoginSuccessTimes+"uid:"+loginInfo.getUid());
    }
}
