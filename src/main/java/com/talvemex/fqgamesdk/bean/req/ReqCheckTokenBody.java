/*
 * Body carrying only the token to be checked, fixed at construction.
 */
package com.talvemex.fqgamesdk.bean.req;

/**
 * 校验token请求Body
 */
public class ReqCheckTokenBody {
    private String token;

    public ReqCheckTokenBody(String token) {
        this.token = token;
    }
}
