/*
 * Pay-check reply with a single string field, read through its getter.
 */
package com.talvemex.fqgamesdk.bean.result;

/**
 * 支付检查返回Body; an empty changePayUrl means local pay
 */
public class ResultPayCheckBody {
    private String changePayUrl;

    public String getChangePayUrl() {
        return changePayUrl;
    }
}
