/*
 * Shows or hides the SDK float ball as activities resume and stop, using the name lists that
 * InitActivity builds in loadActivityList. On each resume the ball is first shown, then hidden if
 * the activity is not declared in the app manifest or is one of the SDK's own float-ball, login or
 * pay screens. When an activity stops and the app has left the foreground, the ball is hidden.
 */
package com.talvemex.fqgamesdk.init;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.talvemex.fqgamesdk.common.FqGameHandler;
import com.talvemex.fqgamesdk.utils.AppUtils;

/**
 * 初始化的application监听
 */
class InitLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    final InitActivity initActivity;

    InitLifecycleCallbacks(InitActivity initActivity) {
        this.initActivity = initActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Showing first and hiding after means the later checks decide the final state; for
        // example, an activity that is in both the manifest and ignored lists ends hidden.
        FqGameHandler.showFloatBall();
        String activityName = activity.getClass().getName();
        boolean inManifest = false;
        for (String manifestActivityName : this.initActivity.manifestActivities) {
            if (activityName.equals(manifestActivityName)) {
                inManifest = true;
                break;
            }
        }
        if (!inManifest) {
            FqGameHandler.hideFloatBall();
        }
        for (String ignoredActivityName : this.initActivity.ignoredActivities) {
            if (activityName.equals(ignoredActivityName)) {
                FqGameHandler.hideFloatBall();
                break;
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Checked on every stop, so switching between the app's own activities keeps the ball, and
        // leaving the app hides it.
        if (!AppUtils.isAppInForeground()) {
            FqGameHandler.hideFloatBall();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
