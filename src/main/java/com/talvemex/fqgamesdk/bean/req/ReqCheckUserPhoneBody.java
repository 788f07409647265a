/*
 * Body with a single phone number, set once in the constructor and never changed.
 */
package com.talvemex.fqgamesdk.bean.req;

/**
 * 检查手机号是否注册请求Body
 */
public class ReqCheckUserPhoneBody {
    private String cellphone;

    public ReqCheckUserPhoneBody(String cellphone) {
        this.cellphone = cellphone;
    }
}
