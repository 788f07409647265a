/*
 * Stand-in for the Google Play in-app billing helper's inventory (see IabHelper): the purchases
 * owned and not yet consumed.
 */
package com.talvemex.fqgamesdk.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Inventory {
    private final Map<String, Purchase> purchases;

    Inventory(Map<String, Purchase> purchases) {
        this.purchases = purchases;
    }

    public List<String> getAllOwnedSkus(String itemType) {
        List<String> skus = new ArrayList<>();
        for (Purchase purchase : purchases.values()) {
            if (purchase.getItemType().equals(itemType)) {
                skus.add(purchase.getSku());
            }
        }
        return skus;
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
