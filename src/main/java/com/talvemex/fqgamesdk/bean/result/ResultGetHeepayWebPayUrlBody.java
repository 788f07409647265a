/*
 * Reply holding one payment URL string, exposed through its only getter.
 */
package com.talvemex.fqgamesdk.bean.result;

/**
 * 网页支付链接返回Body
 */
public class ResultGetHeepayWebPayUrlBody {
    private String payUrl;

    public String getPayUrl() {
        return payUrl;
    }
}
