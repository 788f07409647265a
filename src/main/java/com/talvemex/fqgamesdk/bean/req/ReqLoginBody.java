/*
 * Login body of login type, password and user name, each filled through its own setter; unset
 * fields stay null.
 */
package com.talvemex.fqgamesdk.bean.req;

/**
 * 登录请求Body
 */
public class ReqLoginBody {
    private String loginType;
    private String pwd;
    private String userName;

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
