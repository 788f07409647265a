/*
 * Stand-in for the TalkingData ad-tracking SDK, which can't be had here. Its calls only log what
 * would be reported; getDeviceId derives a stable id from the device.
 */
package com.tendcloud.appcpa;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.nio.charset.Charset;
import java.util.UUID;

public class TalkingDataAppCpa {

    private static final String TAG = "TalkingDataAppCpa";

    public static void init(Context context, String appId, String channelId) {
        // The context is unused here, where the TalkingData SDK starts tracking with it.
        Log.i(TAG, "init " + appId + " " + channelId);
    }

    public static void onLogin(String accountId) {
        Log.i(TAG, "onLogin " + accountId);
    }

    public static void onRegister(String accountId) {
        Log.i(TAG, "onRegister " + accountId);
    }

    public static void onCreateRole(String roleName) {
        Log.i(TAG, "onCreateRole " + roleName);
    }

    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = androidId + Build.MANUFACTURER + Build.MODEL;
        return UUID.nameUUIDFromBytes(seed.getBytes(Charset.forName("UTF-8"))).toString().replace("-", "");
    }
}
