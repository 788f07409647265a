/*
 * Mutable bean of request header values: app and channel ids, game and SDK versions, device
 * identifiers and model, OS and network info, ad fields, request IP, timestamp, session token and
 * verification code. Every field is a String, every accessor only reads or writes its own field,
 * and nothing here validates, formats or fills in defaults. A header with some fields never set
 * keeps them null, so whatever code builds the header decides which values are present. Because no
 * value is computed here, changing a field's meaning only affects the code that sets it.
 */
package com.talvemex.fqgamesdk.bean.req;

public class ReqHeader {
    private String adFlag;
    private String adId;
    private String appId;
    private String channelId;
    private String gameVersion;
    /**
     * idfa and imei are separate device-identifier slots and are independent of each other. This
     * class does not require either one to be set.
     */
    private String idfa;
    private String imei;
    private String model;
    private String networkType;
    private String osInfo;
    private String osType;
    private String requestIp;
    private String sdkVersion;


    private String tdid;
    /**
     * Kept as a String, unlike the long timestamp in AccountInfo, so any conversion from a clock
     * value happens where the header is filled.
     */
    private String timestamp;
    /**
     * Session token slot, stored verbatim. Empty and null are both accepted.
     */
    private String token;
    private String verificationCode;

    public String getAdFlag() {
        return adFlag;
    }

    public String getAdId() {
        return adId;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public String getIdfa() {
        return idfa;
    }

    public String getImei() {
        return imei;
    }

    public String getModel() {
        return model;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getOsInfo() {
        return osInfo;
    }

    public String getOsType() {
        return osType;
    }

    public String getRequestIp() {
        return requestIp;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getTdid() {
        return tdid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setAdFlag(String adFlag) {
        this.adFlag = adFlag;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setOsInfo(String osInfo) {
        this.osInfo = osInfo;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setRequestIp(String requestIp) {
        this.requestIp = requestIp;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setTdid(String tdid) {
        this.tdid = tdid;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
