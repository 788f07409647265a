/*
 * Body of phone, password and user name. The constructor takes cellPhone first, unlike
 * ReqBindPhoneBody, which takes userName first.
 */
package com.talvemex.fqgamesdk.bean.req;

/**
 * 找回密码请求Body
 */
public class ReqRecoverPwdBody {
    private String cellPhone;
    private String pwd;
    private String userName;

    public ReqRecoverPwdBody(String cellPhone, String pwd, String userName) {
        this.cellPhone = cellPhone;
        this.pwd = pwd;
        this.userName = userName;
    }
}
