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

    public static final String deviceId = ConfigReader.getInstance().getDeviceId();

    public static final String appId = ConfigReader.getInstance().getAppId();

    public static final String channelId = ConfigReader.getInstance().getChannelId();

    public static final String appKey = ConfigReader.getInstance().getAppKey();

    public static final String gameId = ConfigReader.getInstance().getGameId();

    public static final String gameName = ConfigReader.getInstance().getGameNamePrefix() + "_"
            + ConfigReader.getInstance().getGameNameSuffix();

    // 客服电话
    public static String customerServicePhone = "";

    public static String loginToken = "";

    public static boolean initSuccess = false;

    public static List<String> serverUrls = null;

    public static String extra = "";

    public static String hostId = "";

    public static String multiChannelId = "";

    public static String originalGameId = "";

    public static final String phoneType = ConfigReader.getInstance().getPhoneType();

    public static String extraData = "";
    public static String extraParams = "";
}
