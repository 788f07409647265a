/*
 * Register body with code, loginType, pwd and userName, each filled through its own setter. Fields
 * never set stay null, so a caller without a code can simply skip setCode.
 */
package com.talvemex.fqgamesdk.bean.req;

/**
 * 注册请求Body
 */
public class ReqRegisterBody {
    private String code;
    private String loginType;
    private String pwd;
    private String userName;

    public void setCode(String code) {
        this.code = code;
    }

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
