/*
 * Response body of the order-creation request. GooglePayCallback reads the order id and the
 * product JSON and passes both to GooglePayManager.pay.
 */
package com.talvemex.fqgamesdk.bean.result;

import com.google.gson.JsonObject;

public class ResultGooglePayCreatBody {
    private String orderId;
    /**
     * Kept as a raw Gson JsonObject, so its inner fields are not checked here.
     */
    private JsonObject product;

    public String getOrderId() {
        return orderId;
    }

    public JsonObject getProduct() {
        return product;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProduct(JsonObject product) {
        this.product = product;
    }
}
