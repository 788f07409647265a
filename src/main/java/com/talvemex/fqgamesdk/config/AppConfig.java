/*
 * Process-wide SDK settings kept in public static fields that any class reads and writes directly.
 * The final fields and deviceId are read from the ConfigReader singleton once, when the class is
 * first initialised. The remaining fields start empty, false, zero or null and are filled in at
 * runtime.
 */
package com.talvemex.fqgamesdk.config;

import com.talvemex.fqgamesdk.utils.ConfigReader;

import java.util.List;

@SuppressWarnings("unused")
public class AppConfig {

    public static int gameType;

    public static String serverId;
    public static String userId;
    public static String nickname;
    public static String avatar;

    /**
     * Seeded from ConfigReader but not final, so it can be replaced later.
     */
    public static String deviceId = ConfigReader.getInstance().getDeviceId();

    public static final String appId = ConfigReader.getInstance().getAppId();

    public static final String channelId = ConfigReader.getInstance().getChannelId();

    public static final String appKey = ConfigReader.getInstance().getAppKey();

    public static final String gameId = ConfigReader.getInstance().getGameId();

    /**
     * Joins the prefix and suffix with an underscore: "abc" and "x" give "abc_x".
     */
    public static final String gameName = ConfigReader.getInstance().getGameNamePrefix() + "_"
            + ConfigReader.getInstance().getGameNameSuffix();

    // 客服电话
    public static String customerServicePhone = "";

    public static String loginToken = "";

    public static boolean initSuccess = false;

    /**
     * Starts as null rather than an empty list, so readers have to check for null.
     */
    public static List<String> serverUrls = null;

    public static String extra = "";

    public static String hostId = "";

    public static String multiChannelId = "";

    public static String originalGameId = "";

    public static final String phoneType = ConfigReader.getInstance().getPhoneType();

    public static String extraData = "";
    public static String extraParams = "";

    // 客服QQ
    public static String customerServiceQq = "";

    public static boolean floatBallDisabled = false;

    public static String h5GameUrl = "";

    public static String signature = "";

    public static String clientId = "";

    public static String tdAppId = "";

    public static String tdGameId = "";

    public static String tdDeviceId = "";

    public static String adId = "";

    public static String adFlag = "";

    public static String gameVersion = "";

    // 当前登录的账号
    public static String uid = "";

    public static String token = "";

    public static String account = "";

    // 5 after a Google login, so logout and switch sign out of Google too
    public static int lastLoginType = 0;

    public static String payTdidHead = "";

    public static String payTdidTail = "";

    public static String mac = "";

    // Google Play public key of the game; empty means Google Play billing is not set up
    public static String publicKey = "";

    // set by the game before Google login
    public static String googleServerClientId = "";
}
