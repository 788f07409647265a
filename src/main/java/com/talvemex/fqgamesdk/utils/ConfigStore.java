/*
 * Persists boolean flags in a private SharedPreferences file whose name comes from the "config"
 * string resource. A single shared instance is created through ConfigStoreHolder, so AppUtils.init
 * must have run before the first getInstance call.
 */
package com.talvemex.fqgamesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

public class ConfigStore {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    ConfigStore() {

        prefs = AppUtils.getContext().getSharedPreferences(AppUtils.getString(AppUtils.getResourceId("config", "string")), Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static ConfigStore getInstance() {

        return ConfigStoreHolder.instance;
    }

    public void saveBoolean(@NonNull String key, @NonNull boolean value) {

        // commit() writes synchronously on the calling thread, through the one editor created in
        // the constructor.
        editor.putBoolean(key, value).commit();
    }

    public boolean loadBoolean(@NonNull String key, @NonNull boolean defValue) {

        return prefs.getBoolean(key, defValue);
    }
}
