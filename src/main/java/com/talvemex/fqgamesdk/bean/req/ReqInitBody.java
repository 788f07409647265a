/*
 * Init request body carrying only adId, fixed at construction.
 */
package com.talvemex.fqgamesdk.bean.req;

/**
 * 初始化请求Body
 */
public class ReqInitBody {
    private String adId;

    public ReqInitBody(String adId) {
        this.adId = adId;
    }
}
