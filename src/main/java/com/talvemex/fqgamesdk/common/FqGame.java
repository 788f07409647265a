/*
 * Public entry point the game calls. Each call first stores the game's listener in a static field,
 * then hands the work to FqGameHandler, whose callback objects later read these fields to report
 * back. init must succeed before login or googleLogin, and a login must succeed before pay,
 * commitRoleInfo, logout or switchAccount do more than show a toast. Each listener is a single
 * static slot, so a second call replaces the listener of an earlier call that is still in
 * progress. The lifecycle hooks only log, except onDestroy, which removes the floating ball.
 */
package com.talvemex.fqgamesdk.common;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.talvemex.fqgamesdk.bean.cp.LoginInfo;
import com.talvemex.fqgamesdk.bean.cp.PaymentInfo;
import com.talvemex.fqgamesdk.bean.cp.RoleInfo;
import com.talvemex.fqgamesdk.config.AppConfig;
import com.talvemex.fqgamesdk.result.IResult;
import com.talvemex.fqgamesdk.result.OnExitListener;
import com.talvemex.fqgamesdk.result.SwitchAccountListener;
import com.talvemex.fqgamesdk.utils.Logger;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class FqGame {
    /**
     * 登录结果回调
     */
    public static IResult<LoginInfo> sIResultLoginInfo;

    /**
     * google登录结果回调
     */
    public static IResult<LoginInfo> sIResultGoogleLoginInfo;

    /**
     * facebook登录结果回调
     */
    public static IResult<LoginInfo> sIResultFacebookLoginInfo;

    /**
     * 支付结果回调
     */
    public static IResult<String> sIResultPay;

    /**
     * 初始化结果回调
     */
    public static IResult<String> sIResultInit;

    /**
     * 退出监听
     */
    public static OnExitListener sOnExitListener;

    /**
     * 切换账号监听
     */
    public static SwitchAccountListener sSwitchAccountListener;


    private static final String TAG = "FqGame";

    /**
     * 初始化
     */
    public static void init(@NonNull Activity activity, IResult<String> iResultInit) {
        Logger.d(TAG, "init: " + activity.toString());
        // Stored before InitActivity starts so InitCallback finds it when initialization ends.
        sIResultInit = iResultInit;
        // 开启Activity
       FqGameHandler. startInit(activity);
    }

    /**
     * Forwarded only to GooglePayManager.iabHelper, so results for other request codes have no
     * effect here.
     */
    public static void onActivityResult(@NonNull int requestCode, @NonNull int resultCode, @NonNull Intent data) {
        Logger.d(TAG, "onActivityResult:  requestCode: " + requestCode + "resultCode: " + resultCode);
        FqGameHandler.dispatchActivityResult( requestCode, resultCode, data);
    }

    public static void onCreate(@NonNull Activity activity) {
        Logger.d(TAG, "onCreate: ");
    }

    public static void onRestart(@NonNull Activity activity) {
        Logger.d(TAG, "onRestart: ");
    }

    public static void onStart(@NonNull Activity activity) {
        Logger.d(TAG, "onStart: ");
    }

    public static void onResume(@NonNull Activity activity) {
        Logger.d(TAG, "onResume: ");
    }

    public static void onPause(@NonNull Activity activity) {
        Logger.d(TAG, "onPause: ");
    }

    public static void onStop(@NonNull Activity activity) {
        Logger.d(TAG, "onStop: ");
    }

    public static void onDestroy(@NonNull Activity activity) {
        Logger.d(TAG, "onDestroy: ");
        // Removes the floating ball window so it does not stay on screen after the activity is
        // gone.
        FqGameHandler.destroyFloatBall();
    }
	public static String getH5GameUrl(){
        return AppConfig.h5GameUrl;
    }

    public static void onNewIntent(@NonNull Activity activity, @NonNull Intent intent) {
        Logger.d(TAG, "onNewIntent: ");
    }

    /**
     * Counts calls to login and googleLogin. Together with sLoginSuccessTimes, which LoginCallback
     * increments, it is used only in log lines.
     */
    private static  int sInvokeLoginTimes = 0;
   public static  int sLoginSuccessTimes = 0;

    /**
     * 登录
     */
    public static void login(@NonNull final Activity activity, IResult<LoginInfo> iResultLoginInfo) {
        sInvokeLoginTimes ++;
        Log.i("FqGameTimes", "login总次数: " + sInvokeLoginTimes);
        // Replaces any earlier login listener, so only the latest caller gets the result.
        sIResultLoginInfo = iResultLoginInfo;
        FqGameHandler.login( activity);
    }

    /**
     * 注销
     */
    public static void logout() {
        FqGameHandler.logout();
    }

    /**
     * google登录
     */
    public static void googleLogin(@NonNull final GoogleSignInAccount account, IResult<LoginInfo> iResultGoogleLoginInfo) {
        // Bumps the same counter as login but logs nothing.
        sInvokeLoginTimes ++;
        sIResultGoogleLoginInfo = iResultGoogleLoginInfo;
        FqGameHandler.googleLogin( account);
    }

    /**
     * 切换账号
     */
    public static void switchAccount( ) {
        FqGameHandler.switchAccount();
    }

    /**
     * 提交角色信息
     */
    public static void commitRoleInfo(@NonNull RoleInfo roleInfo) {
        FqGameHandler.commitRole( roleInfo);
    }

    /**
     * 支付
     */
    public static void pay(@NonNull Activity activity, @NonNull PaymentInfo paymentInfo, IResult<String> iResultPay) {
        // Set before startPay so the failure paths in PayCallback and GooglePayCallback reach this
        // listener.
        sIResultPay = iResultPay;
        FqGameHandler.startPay( activity, paymentInfo);
    }

    public static void exit(@NonNull final Activity activity, OnExitListener onExitListener) {
        // Its onExit runs from the dialog's confirm button just before the process is killed, so
        // any work it needs must finish synchronously.
        sOnExitListener = onExitListener;
        FqGameHandler.showExitDialog(activity);
    }

    /**
     * 设置切换账号监听器
     */
    public static void setSwitchAccountListener(SwitchAccountListener switchAccountListener) {
        // Its onLogout is called by switchAccount after the session is cleared and before the
        // login screen opens.
        sSwitchAccountListener = switchAccountListener;
    }
}
