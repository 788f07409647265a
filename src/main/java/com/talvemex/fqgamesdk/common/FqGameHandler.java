/*
 * Performs each FqGame operation and holds the session state as static fields. InitCallback sets
 * initialized and LoginCallback sets loggedIn; logout and switchAccount clear loggedIn. Each
 * operation checks one of these flags first and shows a localized toast when it is false. The
 * shared ICallBack instances pass results on to the listeners stored in FqGame. The floating ball
 * window exists from the first successful login until exit or onDestroy removes it.
 */
package com.talvemex.fqgamesdk.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;

import com.talvemex.fqgamesdk.ball.FloatBall;
import com.talvemex.fqgamesdk.bean.cp.LoginInfo;
import com.talvemex.fqgamesdk.bean.cp.PaymentInfo;
import com.talvemex.fqgamesdk.bean.cp.RoleInfo;
import com.talvemex.fqgamesdk.config.AppConfig;
import com.talvemex.fqgamesdk.googlepay.GooglePayManager;
import com.talvemex.fqgamesdk.init.InitActivity;
import com.talvemex.fqgamesdk.login.LoginActivity;
import com.talvemex.fqgamesdk.login.LoginPresenterImpl;
import com.talvemex.fqgamesdk.login.google.GoogleLoginActivity;
import com.talvemex.fqgamesdk.result.ICallBack;
import com.talvemex.fqgamesdk.utils.AppUtils;
import com.talvemex.fqgamesdk.utils.Logger;
import com.talvemex.fqgamesdk.utils.RequestBuilder;
import com.talvemex.fqgamesdk.utils.RetrofitUtils;
import com.talvemex.fqgamesdk.utils.ToastUtil;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class FqGameHandler {
	static boolean initialized = false;
	static boolean loggedIn = false;
	/**
	 * Set only by login. logout and switchAccount skip the Google sign-out while it is null.
	 */
	private static Activity currentActivity;
	/**
	 * Replaced with a new instance on every startPay. GooglePayCallback uses whichever instance is
	 * current when the order response arrives.
	 */
	public static GooglePayManager googlePayManager;
	public static ICallBack<String> initCallback=new InitCallback();
	public static ICallBack<LoginInfo> loginCallback=new LoginCallback();
	public static ICallBack<LoginInfo> googleLoginCallback=new GoogleLoginCallback();
	public static ICallBack<LoginInfo> facebookLoginCallback=new FacebookLoginCallback();
	public static ICallBack<String> payCallback=new PayCallback();
	private static FloatBall floatBall;

	/**
	 * Clears the session and tells the listener before opening the login screen, so the game has
	 * dropped its logged-out state when the new login result arrives.
	 */
	protected static void switchAccount() {
		if(loggedIn) {
			loggedIn = false;
			clearUserInfo();
			if (FqGame.sSwitchAccountListener != null) {
				FqGame.sSwitchAccountListener.onLogout();
			}

			startLoginForSwitch();
		}else {
			ToastUtil.showToast(AppUtils.getString(AppUtils.getResourceId("please_login_first", "string")));
		}

	}

	public static void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
		// Stays null until a pay flow has set it up, so activity results that arrive before then
		// are ignored.
		if (GooglePayManager.iabHelper != null) {
			GooglePayManager.iabHelper.handleActivityResult(requestCode, resultCode, data);
		}
	}

	protected static void startInit(@NonNull Activity activity) {
		activity.startActivity(new Intent(activity,InitActivity.class));
		Logger.d("FqGameHandler", "init: startActivity");
	}

	protected static void startPay(@NonNull Activity activity,  @NonNull PaymentInfo paymentInfo){
		// The manager is created and set up before the login check, so it exists even on the toast
		// path.
		googlePayManager = new GooglePayManager();
		googlePayManager.setup(activity);
		if(loggedIn){
			// The server creates an order first. GooglePayCallback then starts the purchase with
			// the returned product and order id.
			RetrofitUtils.getInstance().googleCreatePay(
					RequestBuilder.getInstance().googlePayRequest(paymentInfo),new GooglePayCallback(activity));
		}else{
			ToastUtil.showToast(AppUtils.getString(AppUtils.getResourceId("please_login_first", "string")));
		}
	}

	protected static void commitRole(@NonNull  RoleInfo roleInfo) {
		if(loggedIn) {
			RetrofitUtils.getInstance().sendServer(RequestBuilder.getInstance().sendServerRequest(roleInfo), new RoleReportObserver(roleInfo));
		}else{
			ToastUtil.showToast(AppUtils.getString(AppUtils.getResourceId("please_login_first", "string")));
		}
	}

	protected static void googleLogin(@NonNull GoogleSignInAccount account) {
		if(initialized) {
			LoginPresenterImpl.onGoogleSignIn(account);
		}else{
			ToastUtil.showToast(AppUtils.getString(AppUtils.getResourceId("please_init_first", "string")));
		}
	}

	protected static void logout() {
		if(loggedIn) {
			if(currentActivity != null){
				// When the last login type is 5, the Google account is signed out and the type
				// reset to 0, so a later logout or switch does not sign out again.
				if(AppConfig.lastLoginType == 5){
					GoogleLoginActivity.signOut(currentActivity);
					AppConfig.lastLoginType = 0;
				}
			}
			loggedIn = false;
			clearUserInfo();
			// Hidden, not removed, so the next login can show the same ball again through
			// createFloatBall.
			hideFloatBall();
			ToastUtil.showToast(AppUtils.getString(AppUtils.getResourceId("please_login_exit", "string")));
		}else{
			ToastUtil.showToast(AppUtils.getString(AppUtils.getResourceId("please_login_first", "string")));
		}
	}

	protected static void login(@NonNull Activity activity) {
		currentActivity = activity;
		if(initialized) {
			// The switch path in startLoginForSwitch builds its own intent with isSwitchAccount
			// set to true, not this factory.
			activity.startActivity(LoginActivity.createIntent(activity,false));
		}else{
			ToastUtil.showToast(AppUtils.getString(AppUtils.getResourceId("please_init_first", "string")));
		}
	}


	public static void showFloatBall() {
		// The floatBallDisabled setting overrides any call, so the ball never appears while it is
		// set.
		if (!AppConfig.floatBallDisabled && floatBall != null) {
			floatBall.setVisibility(View.VISIBLE);
		}
	}
	protected  static void showExitDialog(@NonNull final Activity activity){
		// Title and button labels are passed as resource ids, which the builder resolves to
		// strings.
		new AlertDialog.Builder(activity)
				.setTitle(AppUtils.getResourceId("are_you_sure_quit_game", "string"))
				.setPositiveButton(AppUtils.getResourceId("confirm_exit", "string"), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(FqGame.sOnExitListener != null) {
							FqGame.sOnExitListener.onExit();
						}
						// The ball window is removed before the process is killed.
						destroyFloatBall();
						// 杀掉该应用进程
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				})
				.setNegativeButton(AppUtils.getResourceId("cancel_exit", "string"), null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						// A dialog shown from a thread of its own (MainActivity.onBackPressed) ends that thread's loop
						if (Looper.myLooper() != Looper.getMainLooper()) {
							Looper.myLooper().quit();
						}
					}
				}).create().show();
	}
	public static void hideFloatBall() {
		if (floatBall != null) {
			floatBall.setVisibility(View.GONE);
		}
	}
	public static void destroyFloatBall() {
		if (floatBall != null) {
			WindowManager windowManager = (WindowManager) AppUtils.getContext().getSystemService(Context.WINDOW_SERVICE);
			// removeView, not removeViewImmediate: the exit dialog calls this from its own thread
			windowManager.removeView(floatBall);
			// Set to null so createFloatBall builds a new ball next time instead of calling show
			// on a removed view.
			floatBall = null;
		}
	}

	private static void clearUserInfo() {
		// The three values are set to empty strings rather than null.
		AppConfig.token = "";
		AppConfig.account = "";
		AppConfig.uid = "";
	}

	private static void startLoginForSwitch() {
		if(currentActivity != null){
			if(AppConfig.lastLoginType == 5){
				GoogleLoginActivity.signOut(currentActivity);
				AppConfig.lastLoginType = 0;
			}
		}
		Intent startIntent = new Intent(Intent.ACTION_VIEW);
		startIntent.putExtra("isSwitchAccount",true);
		startIntent.setComponent(new ComponentName(AppUtils.getContext().getPackageName(), LoginActivity.class.getName()));
		// The activity is started from the application context, which has no task of its own, so
		// FLAG_ACTIVITY_NEW_TASK is required.
		startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppUtils.getContext().startActivity(startIntent);
	}

	static void createFloatBall(){
		// From Android 6 on, the ball's window is refused unless the player let the game draw over other apps
		if(!AppConfig.floatBallDisabled && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(AppUtils.getContext()))) {
			// The first successful login creates the ball. Later logins call show on the existing
			// instance, for example after logout has hidden it.
			if (floatBall == null) {
				floatBall = new FloatBall(AppUtils.getContext());
			} else {
				floatBall.show();
			}
		}
	}

}
