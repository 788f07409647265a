/*
 * Calls KeyboardLayoutHelper.adjustContentHeight on every global layout pass of the tree it is
 * registered on; it holds only the helper.
 */
package com.talvemex.fqgamesdk.utils;

import android.view.ViewTreeObserver;

/**
 * Lets KeyboardLayoutHelper adjust the content height on each layout pass.
 */
final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final KeyboardLayoutHelper helper;

    KeyboardLayoutListener(KeyboardLayoutHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onGlobalLayout() {
        helper.adjustContentHeight();
    }
}
