/*
 * Loads a properties file from the app's assets into a lazily built singleton and serves fixed
 * keys through getters. The first getInstance call opens the asset through AppUtils.getContext(),
 * so it must come after that context is set. An IOException is only printed and leaves the
 * properties empty, so every getter then returns an empty string.
 */
package com.talvemex.fqgamesdk.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the game's settings from assets/fqgame_config.properties once; a missing key reads as "".
 */
public class ConfigReader {

    private static final String CONFIG_FILE = "fqgame_config.properties";

    /**
     * volatile lets the double-checked locking in getInstance hand a fully loaded reader to other
     * threads.
     */
    private static volatile ConfigReader instance;

    private Properties properties = new Properties();

    private ConfigReader() {
        try {
            InputStream in = AppUtils.getContext().getAssets().open(CONFIG_FILE);
            properties.load(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static ConfigReader getInstance() {
        if (instance == null) {
            synchronized (ConfigReader.class) {
                if (instance == null) {
                    instance = new ConfigReader();
                }
            }
        }
        return instance;
    }

    private String get(String key) {
        return properties.getProperty(key, "");
    }

    public String getDeviceId() {
        return get("deviceId");
    }

    public String getAppId() {
        return get("appId");
    }

    public String getChannelId() {
        return get("channelId");
    }

    public String getAppKey() {
        return get("appKey");
    }

    public String getGameId() {
        return get("gameId");
    }

    public String getGameNamePrefix() {
        return get("gameNamePrefix");
    }

    public String getGameNameSuffix() {
        return get("gameNameSuffix");
    }

    public String getPhoneType() {
        return get("phoneType");
    }
}
