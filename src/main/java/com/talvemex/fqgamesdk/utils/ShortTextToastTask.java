/*
 * Shows a short toast with fixed text, posted to the main thread by ToastUtil.
 */
package com.talvemex.fqgamesdk.utils;

import android.widget.Toast;

final class ShortTextToastTask implements Runnable {

    final String text;

    ShortTextToastTask(String text) {
        this.text=text;
    }

    @Override
    public void run() {
        Toast.makeText(AppUtils.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
