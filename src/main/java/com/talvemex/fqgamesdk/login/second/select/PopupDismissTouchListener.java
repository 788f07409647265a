/*
 * Touch listener that dismisses the fragment's popup on any touch and returns false, so the touch
 * still goes on to the view.
 */
package com.talvemex.fqgamesdk.login.second.select;

import android.view.MotionEvent;
import android.view.View;

class PopupDismissTouchListener implements View.OnTouchListener {
    final SwitchLoggedinAccountFragment fragment;

    PopupDismissTouchListener(SwitchLoggedinAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.dismissPopup();

        return false;
    }
}
