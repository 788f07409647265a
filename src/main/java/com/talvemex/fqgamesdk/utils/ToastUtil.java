/*
 * Lets any thread show a toast by posting one of the toast tasks to a Handler on the main looper,
 * where the toast is created and shown.
 */
package com.talvemex.fqgamesdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;

public class ToastUtil {

    /**
     * Bound to the main looper when the class loads, so posted tasks run on the UI thread whatever
     * thread called showToast.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showToast(@StringRes final int resId) {

        mainHandler.post(new ShortResToastTask(resId));
    }

    public static void showToast(final String text) {

        mainHandler.post(new ShortTextToastTask(text));
    }

    public static void showLongToast(@StringRes final int resId) {

        mainHandler.post(new LongResToastTask(resId));
    }
}
