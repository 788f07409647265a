/*
 * Stand-in for the Google Play in-app billing helper's purchase (see IabHelper).
 */
package com.talvemex.fqgamesdk.util;

import com.google.gson.Gson;

public class Purchase {
    private final String itemType;
    private final String orderId;
    private final String packageName;
    private final String sku;
    private final String developerPayload;
    private final String token;

    /**
     * Built from its fields with no signature, where Google's Purchase parses Play's purchase JSON
     * and keeps its signature.
     */
    public Purchase(String itemType, String orderId, String packageName, String sku, String developerPayload, String token) {
        this.itemType = itemType;
        this.orderId = orderId;
        this.packageName = packageName;
        this.sku = sku;
        this.developerPayload = developerPayload;
        this.token = token;
    }

    public String getItemType() {
        return itemType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }

    /**
     * The purchase as the JSON that Google Play would return for it.
     */
    public String purchase2Json(Purchase purchase) {
        return new Gson().toJson(purchase);
    }
}
