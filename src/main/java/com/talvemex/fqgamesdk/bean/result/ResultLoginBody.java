/*
 * Login reply with uid, token, phone, user name and password as strings, plus a primitive boolean
 * read through isRegister(). A primitive boolean defaults to false, so it reads false whenever it
 * is never set.
 */
package com.talvemex.fqgamesdk.bean.result;

/**
 * 登录返回Body
 */
public class ResultLoginBody {
    private String uid;
    private String token;
    private String phone;
    private String userName;
    private String pwd;
    private boolean isRegister;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserName() {
        return userName;
    }

    public String getPwd() {
        return pwd;
    }

    public boolean isRegister() {
        return isRegister;
    }
}
