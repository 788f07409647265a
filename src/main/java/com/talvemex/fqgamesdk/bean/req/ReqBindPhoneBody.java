/*
 * Request body holding user name, password and phone number; all three are fixed at construction
 * and have no setters.
 */
package com.talvemex.fqgamesdk.bean.req;

/**
 * 绑定手机请求Body
 */
public class ReqBindPhoneBody {
    private String cellPhone;
    private String pwd;
    private String userName;

    public ReqBindPhoneBody(String userName, String pwd, String cellPhone) {
        this.userName = userName;
        this.pwd = pwd;
        this.cellPhone = cellPhone;
    }
}
