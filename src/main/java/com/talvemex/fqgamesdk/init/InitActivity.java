/*
 * Runs SDK start-up behind a splash screen. onCreate registers activity lifecycle callbacks,
 * builds the manifest and ignored activity name lists they use, and asks for the phone-state
 * permission. The init request is sent right away or from onRequestPermissionsResult.
 * InitResponseObserver passes the reply to handleInitResult, which may close the game, offer an
 * update or write config into static AppConfig fields, and then calls initAnalytics. onInitSuccess
 * and onInitFail report to FqGameHandler.initCallback and set initFinished. The activity closes
 * only once both initFinished and splashFinished are true, and splashFinished is set outside this
 * class.
 */
package com.talvemex.fqgamesdk.init;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.talvemex.fqgamesdk.ball.FloatBallActivity;
import com.talvemex.fqgamesdk.base.BaseActivity;
import com.talvemex.fqgamesdk.bean.cp.PaymentInfo;
import com.talvemex.fqgamesdk.bean.result.ResultInitBody;
import com.talvemex.fqgamesdk.common.FqGameHandler;
import com.talvemex.fqgamesdk.config.AppConfig;
import com.talvemex.fqgamesdk.login.LoginActivity;
import com.talvemex.fqgamesdk.pay.PayActivity;
import com.talvemex.fqgamesdk.utils.AppUtils;
import com.talvemex.fqgamesdk.utils.DeviceInfo;
import com.talvemex.fqgamesdk.utils.Logger;
import com.talvemex.fqgamesdk.utils.RequestBuilder;
import com.talvemex.fqgamesdk.utils.RetrofitUtils;
import com.talvemex.fqgamesdk.utils.ToastUtil;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.ArrayList;
import java.util.List;

/**
 * 初始化阶段启动的activity
 */

public class InitActivity extends BaseActivity {
    /**
     * Set by both onInitSuccess and onInitFail; finishIfReady also needs splashFinished.
     */
    private boolean initFinished = false;
    boolean splashFinished = false;
    /**
     * Static so other classes such as RoleReportObserver can read it. It is set true only when ad
     * params parse without exception in applyInitConfig, and nothing here resets it.
     */
    public static boolean adConfigured = false;

    /**
     * Registered on the Application and not unregistered in this class, so it keeps acting on
     * every activity resume and stop after this activity finishes.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new InitLifecycleCallbacks(this);
    List<String> ignoredActivities;
    List<String> manifestActivities;

    /**
     * Left empty so that back cannot leave the screen before init and the splash both finish.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppUtils.getResourceId("activity_init", "layout"));
        getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        loadActivityList();
        // Without READ_PHONE_STATE the device id cannot be read, so the init request waits for the
        // permission answer. Request code 1 is matched in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            //第一个参数;第二个:申请权限名称;第三个:requestCode
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        } else {
            String deviceId = DeviceInfo.getDeviceId();
            AppConfig.deviceId = TextUtils.isEmpty(deviceId) ? "" : deviceId;
            requestInit();
        }
        // The splash starts in both branches, so it runs alongside the permission dialog or the
        // network request.
        showSplashAnimation();
        Logger.log("InitActivity", "onCreate: ");
    }

    private void loadActivityList() {
        manifestActivities = new ArrayList<>();
        try {
            // Collects the activities declared in this app's manifest; InitLifecycleCallbacks
            // hides the float ball for any resumed activity not in this list. If the package
            // lookup fails, the list stays empty and every activity hides it.
            for (ActivityInfo info : AppUtils.getContext().getPackageManager().getPackageInfo(AppUtils.getContext().getPackageName(),
                    PackageManager.GET_ACTIVITIES).activities) {
                manifestActivities.add(info.name);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ignoredActivities = new ArrayList<>();
        ignoredActivities.add(FloatBallActivity.class.getName());
        ignoredActivities.add(LoginActivity.class.getName());
        ignoredActivities.add(PayActivity.class.getName());
    }

    /**
     * TalkingData is initialised only when the ad config was parsed and both ids are longer than
     * 10 characters, so a 5-character id skips it. handleInitResult runs first, so the ids and
     * adConfigured are already set here.
     */
    void initAnalytics(Context context) {
        PaymentInfo paymentInfo = new PaymentInfo();
        paymentInfo.setTdAppId(AppConfig.tdAppId + "&" + AppConfig.tdGameId);
        if (adConfigured && !AppConfig.tdAppId.equals("") && !AppConfig.tdGameId.equals("") && AppConfig.tdAppId.length() > 10 && AppConfig.tdGameId.length() > 10) {
            TalkingDataAppCpa.init(context, AppConfig.tdAppId, AppConfig.channelId);
            TalkingDataGA.init(context, AppConfig.tdGameId, AppConfig.channelId);
        }
    }

    /**
     * 处理初始化结果
     *
     * @param resultInitBody 初始化返回的body
     */
    void handleInitResult(final ResultInitBody resultInitBody) {
        // Order matters: close state "1" wins over any update state. Update "2" shows a dialog
        // whose only button ends in failure, without applying config. Update "1" applies config,
        // but success or failure waits for a dialog button. Anything else applies config and
        // succeeds at once.
        if ("1".equals(resultInitBody.getCloseState())) {
            openUrlInBrowser(resultInitBody.getCloseUrl());
            onInitFail();
        } else if ("2".equals(resultInitBody.getUpdateState())) {
            showUpdateDialog(resultInitBody.getUpdateUrl());
        } else if ("1".equals(resultInitBody.getUpdateState())) {
            showForceUpdateDialog(resultInitBody.getUpdateUrl());
            applyInitConfig(resultInitBody);
        } else {
            applyInitConfig(resultInitBody);
            onInitSuccess();
        }
    }


    /**
     * 打开浏览器地址
     *
     * @param url 要打开的url
     */
    private void openUrlInBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // Aims at the stock browser first; the catch below falls back to any viewer.
        intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No stock browser: any app that views the url opens it
            intent.setComponent(null);
            // If no app can view the url, this second call throws ActivityNotFoundException out of
            // the method.
            startActivity(intent);
        }
    }

    private void showSplashAnimation() {
        // The splash is added to the decor view on top of the activity layout and fills it; touch
        // and animator listeners get this activity, and the animator listener also gets the root
        // and splash views.
        FrameLayout rootView = (FrameLayout) getWindow().getDecorView();
        View splash = LayoutInflater.from(this).inflate(AppUtils.getResourceId("anim_splash", "layout"),
                rootView, false);
        splash.setOnTouchListener(new SplashTouchListener(this));
        rootView.addView(splash, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        Animator animator = AnimatorInflater.loadAnimator(this, AppUtils.getResourceId("splash", "animator"));
        animator.setTarget(splash);
        animator.addListener(new SplashAnimatorListener(this, rootView, splash));
        animator.start();
    }

    private void applyInitConfig(ResultInitBody body) {
        if ("1".equals(body.getIsFloatDisable())) {
            AppConfig.floatBallDisabled = true;
        } else {
            AppConfig.floatBallDisabled = false;
        }
        AppConfig.customerServiceQq = body.getLinkQq();
        AppConfig.customerServicePhone = body.getLinkTel();
        AppConfig.h5GameUrl = body.getH5GameUrl();
        // Only strings longer than 50 characters are parsed. Each &-separated pair is split on
        // "=", and the keys "signture" and "clientId" fill AppConfig, so "clientId=7" sets
        // clientId to "7". A matching key with no value, such as "clientId=", makes [1] throw; the
        // catch logs it, keeps keys already read and skips the rest.
        if (body.getGameParams() != null && body.getGameParams().length() > 50) {
            try {
                String[] params = body.getGameParams().split("&");
                for (int i = 0; i < params.length; i++) {
                    if (params[i].split("=")[0].equals("signture")) {
                        AppConfig.signature = params[i].split("=")[1];
                    }
                    if (params[i].split("=")[0].equals("clientId")) {
                        AppConfig.clientId = params[i].split("=")[1];
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Ad params need more than 20 characters, and td_app_id and td_game_id are read the same
        // way. adConfigured turns true whenever the block runs without exception, even if neither
        // key is present, in which case tdAppId and tdGameId keep their earlier values.
        if (body.getAdPrams() != null && !body.getAdPrams().equals("") && body.getAdPrams().length() > 20) {
            try {
                String[] params = body.getAdPrams().split("&");
                for (int i = 0; i < params.length; i++) {
                    if (params[i].split("=")[0].equals("td_app_id")) {
                        AppConfig.tdAppId = params[i].split("=")[1];
                    }
                    if (params[i].split("=")[0].equals("td_game_id")) {
                        AppConfig.tdGameId = params[i].split("=")[1];
                    }
                }
                AppConfig.tdDeviceId = TalkingDataAppCpa.getDeviceId(InitActivity.this);
                adConfigured = true;
            } catch (Exception e) {
                ToastUtil.showToast("ID配置错误");
                e.printStackTrace();
            }
        }
    }


    private void showUpdateDialog(final String updateUrl) {
        new AlertDialog.Builder(this)
                .setTitle(AppUtils.getResourceId("update_title", "string"))
                .setCancelable(false)
                .setPositiveButton(AppUtils.getResourceId("update", "string"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openUrlInBrowser(updateUrl);
                                onInitFail();
                            }
                        })
                .create()
                .show();
    }

    /**
     * Whichever of init or splash finishes last closes the activity; the isFinishing check avoids
     * calling finish a second time.
     */
    final void finishIfReady() {
        if (!isFinishing()) {
            if (initFinished && splashFinished) {
                finish();
            }
        }
    }

    private void showForceUpdateDialog(final String updateUrl) {
        new AlertDialog.Builder(this)
                .setTitle(AppUtils.getResourceId("update_title", "string"))
                .setCancelable(false)
                .setPositiveButton(AppUtils.getResourceId("update", "string"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openUrlInBrowser(updateUrl);
                                // On this path config is already applied, so choosing update still
                                // counts as success; cancelling below counts as failure.
                                onInitSuccess();
                            }
                        })
                .setNegativeButton(AppUtils.getResourceId("cancel", "string"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onInitFail();
                            }
                        })
                .create()
                .show();
    }

    private void requestInit() {
        // The reply arrives at InitResponseObserver, which calls back into handleInitResult,
        // onInitSuccess or onInitFail on this activity.
        RetrofitUtils.getInstance().init(RequestBuilder.getInstance().initRequest(),
                new InitResponseObserver(this));
        Logger.log("InitActivity", "init: 发送了Https请求");
    }

    /**
     * Either outcome marks init finished; the activity closes now only if the splash is already
     * done.
     */
    final void onInitSuccess() {
        FqGameHandler.initCallback.onSuccess(AppUtils.getString(AppUtils.getResourceId("init_success", "string")));
        initFinished = true;
        finishIfReady();
    }

    final void onInitFail() {
        FqGameHandler.initCallback.onFail(AppUtils.getString(AppUtils.getResourceId("init_fail", "string")));
        initFinished = true;
        finishIfReady();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any answer, grant or denial, still sends the init request; on denial, or on another
        // request code, the device id is left empty.
        if (1 == requestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            String deviceId = DeviceInfo.getDeviceId();
            AppConfig.deviceId = TextUtils.isEmpty(deviceId) ? "" : deviceId;
        } else {
            AppConfig.deviceId = "";
        }
        requestInit();
    }
}
