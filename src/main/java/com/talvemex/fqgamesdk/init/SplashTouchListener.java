/*
 * Returns true for every touch event, consuming it so neither the view's own handling nor anything
 * beneath ever sees it.
 */
package com.talvemex.fqgamesdk.init;

import android.view.MotionEvent;
import android.view.View;

/**
 * 闪屏期间拦截触摸事件, so nothing under the splash is touched while it runs
 */
class SplashTouchListener implements View.OnTouchListener {
    final InitActivity activity;

    SplashTouchListener(InitActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
