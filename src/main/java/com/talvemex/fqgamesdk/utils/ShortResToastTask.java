/*
 * Shows a short toast for a string resource; the text is looked up when the task runs on the main
 * thread.
 */
package com.talvemex.fqgamesdk.utils;

import android.widget.Toast;

final class ShortResToastTask implements Runnable {

    final int resId;

    ShortResToastTask(int resId) {
        this.resId=resId;
    }

    @Override
    public void run() {
        Toast.makeText(AppUtils.getContext(), AppUtils.getString(resId), Toast.LENGTH_SHORT).show();
    }
}
