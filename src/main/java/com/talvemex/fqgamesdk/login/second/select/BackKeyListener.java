/*
 * Key listener for the account-switch fragment's root view; it reports the back key as handled on
 * release.
 */
package com.talvemex.fqgamesdk.login.second.select;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final SwitchLoggedinAccountFragment fragment;

    BackKeyListener(SwitchLoggedinAccountFragment fragment) {
        this.fragment = fragment;
    }

    // Swallows the release of the back key
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event){
        // The ACTION_DOWN of the back key returns false, so only the release counts as handled.
        return event.getAction() == KeyEvent.ACTION_UP
                && KeyEvent.KEYCODE_BACK == keyCode;
    }
}
