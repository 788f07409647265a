/*
 * Body carrying only the uid whose balance is asked for.
 */
package com.talvemex.fqgamesdk.bean.req;

/**
 * 平台币余额请求Body
 */
public class ReqGetPlatformBalanceBody {
    private String uid;

    public ReqGetPlatformBalanceBody(String uid) {
        this.uid = uid;
    }
}
