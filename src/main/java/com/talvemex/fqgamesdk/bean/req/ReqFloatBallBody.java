/*
 * Body with user name and token, both fixed at construction; the constructor takes userName first.
 */
package com.talvemex.fqgamesdk.bean.req;

/**
 * 悬浮球用户中心请求Body
 */
public class ReqFloatBallBody {
    private String token;
    private String userName;

    public ReqFloatBallBody(String userName, String token) {
        this.userName = userName;
        this.token = token;
    }
}
