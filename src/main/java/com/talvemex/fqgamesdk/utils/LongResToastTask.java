/*
 * Shows a long toast for a string resource. ToastUtil posts it to the main thread, and the text is
 * looked up when it runs.
 */
package com.talvemex.fqgamesdk.utils;

import android.widget.Toast;

final class LongResToastTask implements Runnable {

    final int resId;

    LongResToastTask(int resId) {
        this.resId=resId;
    }

    @Override
    public void run() {
        Toast.makeText(AppUtils.getContext(), AppUtils.getString(resId), Toast.LENGTH_LONG).show();
    }
}
