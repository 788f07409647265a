/*
 * Immutable pair of uid and token; both are set once in the constructor and only read afterwards.
 */
package com.talvemex.fqgamesdk.bean.cp;

/**
 * 登录结果, handed to the game
 */
public class LoginInfo {
    private String uid;
    private String token;

    public LoginInfo(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
