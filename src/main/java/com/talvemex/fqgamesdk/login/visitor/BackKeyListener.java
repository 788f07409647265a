package com.talvemex.fqgamesdk.login.visitor;

import android.view.KeyEvent;
import android.view.View;

/**
 * Installed in onResume; only the release of the back key is swallowed, and every other key passes
 * through.
 */
class BackKeyListener implements View.OnKeyListener {
    final VisitorRegisterFragment fragment;

    BackKeyListener(VisitorRegisterFragment fragment) {
        this.fragment = fragment;
    }

    // Consumes the release of the back key so the screen cannot be left while counting down
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (KeyEvent.ACTION_UP == keyEvent.getAction()) {
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                return true;
            }
        }
        return false;
    }
}
