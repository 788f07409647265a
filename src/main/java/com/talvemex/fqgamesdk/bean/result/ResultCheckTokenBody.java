/*
 * Token-check reply holding one token string, read through its getter.
 */
package com.talvemex.fqgamesdk.bean.result;

/**
 * 校验token返回Body
 */
public class ResultCheckTokenBody {
    private String token;

    public String getToken() {
        return token;
    }
}
