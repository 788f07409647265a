/*
 * Finishes a Google purchase by sending it to the server check and consuming it locally. On
 * success it builds the check request from the product info, purchase and order id, subscribes a
 * CheckObserver, and then starts consumeAsync without waiting for the check result; a failed
 * purchase only shows a toast.
 */
package com.talvemex.fqgamesdk.googlepay;

import android.util.Log;

import com.talvemex.fqgamesdk.util.IabHelper;
import com.talvemex.fqgamesdk.util.IabResult;
import com.talvemex.fqgamesdk.util.Purchase;
import com.talvemex.fqgamesdk.utils.RequestBuilder;
import com.talvemex.fqgamesdk.utils.RetrofitUtils;
import com.talvemex.fqgamesdk.utils.ToastUtil;
import com.google.gson.JsonObject;

/**
 * Handles one purchase result. It keeps the product info and fqOrderId from pay so the server
 * check receives the same values.
 */
class PurchaseListener implements IabHelper.OnIabPurchaseFinishedListener {

    final GooglePayManager manager;
    final JsonObject productInfo;
    final String fqOrderId;

    PurchaseListener(GooglePayManager manager, JsonObject productInfo, String fqOrderId) {
        this.manager = manager;
        this.productInfo = productInfo;
        this.fqOrderId = fqOrderId;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        if (result.isFailure()) {
            ToastUtil.showToast("Error purchasing:" + result);
            return;
        } else if (result.isSuccess()) {
            // The server check and the local consume run independently, so the item is consumed
            // whatever the check returns.
            RetrofitUtils.getInstance().googleCheckPay(RequestBuilder.getInstance().googleCheckRequest(
                    productInfo, purchase, fqOrderId), new CheckObserver(this));
            Log.e("DDDD", "Purchase is gas.Starting gas consumption.");
            Log.e("DDDD", "=========================>" + purchase.getSku());
            try {
                // If another async operation is in progress the exception is printed and the
                // purchase is not consumed here.
                GooglePayManager.iabHelper.consumeAsync(purchase, manager.consumeListener);
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
        }
    }
}
