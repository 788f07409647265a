/*
 * Keeps the application Context in a static field and offers helpers that read strings, integers,
 * dimensions and colors through it, look up resources by name, check phone numbers and regex
 * matches, open the dialer and test whether the app's main process is in the foreground. init must
 * run before any helper that touches the Context; most of them reach it through getContext, which
 * throws until then.
 */
package com.talvemex.fqgamesdk.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.regex.Pattern;

public class AppUtils {

    /**
     * Only the application Context is ever stored here (see init), so the static reference does
     * not hold on to an Activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    /**
     * Reads the field directly instead of calling getContext, so before init it fails with a bare
     * NullPointerException. The lookup is by name and type inside the app's own package, e.g.
     * ("regex", "string").
     */
    public static int getResourceId(String name, String type) {

        return  appContext.getResources().getIdentifier(name, type, appContext.getPackageName());
    }

    public static Context getContext() {

        if (appContext != null) {
            return appContext;
        }
        throw new NullPointerException("please invoke the init method first");
    }

    public static <T> T requireNonNull(T obj) {

        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    public static String getString(@StringRes int resId) {

        return getContext().getString(resId);
    }

    public static String formatString(@StringRes int resId, Object... formatArgs) {

        return getContext().getString(resId, formatArgs);
    }

    /**
     * Stores getApplicationContext() rather than the argument, so passing an Activity does not
     * keep that Activity referenced.
     */
    public static void init(@NonNull Context context){

        appContext = context.getApplicationContext();
    }
    /**
     * Sent as the SDK version in every header that RequestBuilder builds.
     */
    public static String version = "1.0.8";



    
    /**
     * Accepts exactly eleven digits that start with 1. "12345678901" passes, while a ten-digit
     * string or one with a "+" prefix fails. TextUtils.isEmpty also turns null into false before
     * matches runs.
     */
    public static boolean isPhoneNumber(@NonNull String cellphone) {

        if (TextUtils.isEmpty(cellphone)) {
            return false;
        }
        return cellphone.matches("^(1)\\d{10}$");
    }

    public static int getIntegerRes(@IntegerRes int resId) {
        return getContext().getResources().getInteger(resId);
    }

    public static void dialPhone(String cellphone) {

        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + cellphone));
        // Required because the activity is started from the application Context, which has no task
        // of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    public static boolean isAppInForeground() {

        ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        String mainProcessName = getContext().getPackageName();
        if (appProcesses == null || appProcesses.isEmpty()) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only a process named exactly after the package counts, so a secondary process such
            // as "package:remote" is ignored even when it is in front.
            if (appProcess.processName.equals(mainProcessName)
                    && ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND == appProcess.importance) {
                return true;
            }
        }
        return false;
    }

    public static float getDimension(@DimenRes int resId) {
        return getContext().getResources().getDimension(resId);
    }

    public static String urlDecode(String url) {

        // Decodes percent escapes and turns '+' into a space, e.g. "a%20b+c" becomes "a b c".
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getColor(@ColorRes int resId){

        return ContextCompat.getColor(getContext(),resId);
    }

    /**
     * The pattern comes from the string resource named "regex" and is compiled on every call.
     * matches() requires the whole target to fit, not just a part of it.
     */
    public static boolean isMatchingRegex(String target){
        String regex = getString(getResourceId("regex", "string"));
        return Pattern.compile(regex).matcher(target).matches();
    }
}
