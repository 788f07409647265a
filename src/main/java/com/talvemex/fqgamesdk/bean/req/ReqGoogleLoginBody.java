/*
 * Mutable request body for a Google login, carrying the app id, the ID token from Google Sign-In,
 * login type, player id, password and user name. It only stores what the setters are given, with
 * no checks, and any field left unset stays null.
 */
package com.talvemex.fqgamesdk.bean.req;

/**
 * Google登录请求Body
 */

public class ReqGoogleLoginBody {
    private String appId;
    /**
     * The token obtained from the Google sign-in result, kept as an opaque string.
     */
    private String idToken;
    private String loginType;
    private String playerid;
    private String pwd;
    private String userName;

    public String getAppId() {
        return appId;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getPlayerid() {
        return playerid;
    }

    public String getPwd() {
        return pwd;
    }

    public String getUserName() {
        return userName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setPlayerid(String playerid) {
        this.playerid = playerid;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
