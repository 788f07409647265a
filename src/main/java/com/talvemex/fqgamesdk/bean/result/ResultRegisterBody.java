/*
 * Register reply carrying uid, token, user name, password and the primitive isRegister flag, which
 * is false unless set. It is like ResultLoginBody without the phone field.
 */
package com.talvemex.fqgamesdk.bean.result;

/**
 * 注册返回Body
 */
public class ResultRegisterBody {
    private String uid;
    private String token;
    private String userName;
    private String pwd;
    private boolean isRegister;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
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
