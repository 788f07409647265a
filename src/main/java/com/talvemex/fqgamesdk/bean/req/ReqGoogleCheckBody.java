/*
 * Body for checking a Google purchase. It holds the purchase data, the two order ids fengqiOrdId
 * and orderId, the package name, product id, token and uid. All seven are strings filled one by
 * one through setters, and any that are left unset stay null.
 */
package com.talvemex.fqgamesdk.bean.req;

/**
 * Google支付校验请求Body; the server answers with the same fields
 */
public class ReqGoogleCheckBody {
    private String data;
    private String fengqiOrdId;
    private String orderId;
    private String packageName;
    private String productId;
    private String token;
    private String uid;

    public void setData(String data) {
        this.data = data;
    }

    public void setFengqiOrdId(String fengqiOrdId) {
        this.fengqiOrdId = fengqiOrdId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
