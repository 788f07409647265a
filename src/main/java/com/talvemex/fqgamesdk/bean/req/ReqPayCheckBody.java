/*
 * Body carrying only the uid for the pay check, set once at construction.
 */
package com.talvemex.fqgamesdk.bean.req;

/**
 * 支付检查请求Body
 */
public class ReqPayCheckBody {
    private String uid;

    public ReqPayCheckBody(String uid) {
        this.uid = uid;
    }
}
