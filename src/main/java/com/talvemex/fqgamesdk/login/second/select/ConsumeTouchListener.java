/*
 * Touch listener whose onTouch returns false for every event, leaving each touch to normal
 * handling; onResume installs it on the fragment's root view.
 */
package com.talvemex.fqgamesdk.login.second.select;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final SwitchLoggedinAccountFragment fragment;

    ConsumeTouchListener(SwitchLoggedinAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
