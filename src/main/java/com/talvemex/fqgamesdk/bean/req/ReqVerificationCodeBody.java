/*
 * Body with the phone number and a type string for the code request, both fixed at construction.
 */
package com.talvemex.fqgamesdk.bean.req;

/**
 * 获取验证码请求Body
 */
public class ReqVerificationCodeBody {
    private String cellphone;
    private String type;

    public ReqVerificationCodeBody(String cellphone, String type) {
        this.cellphone = cellphone;
        this.type = type;
    }
}
