/*
 * When the splash animation ends, removes the splash view from the root, marks InitActivity's
 * splash as done and asks the activity to finish. splashFinished is set before finishIfReady so
 * that call already sees the splash as over.
 */
package com.talvemex.fqgamesdk.init;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 闪屏动画结束后移除闪屏, and closes InitActivity if init has finished too
 */
class SplashAnimatorListener extends AnimatorListenerAdapter {
    final InitActivity activity;
    final FrameLayout rootView;
    final View splash;

    SplashAnimatorListener(InitActivity activity, FrameLayout rootView, View splash) {
        this.activity = activity;
        this.rootView = rootView;
        this.splash = splash;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        rootView.removeView(splash);
        activity.splashFinished = true;
        activity.finishIfReady();
    }
}
