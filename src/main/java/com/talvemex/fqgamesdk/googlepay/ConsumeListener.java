/*
 * Reports the end of an asynchronous consume of a Google purchase: success does nothing, failure
 * shows a toast with the result. PurchaseListener and InventoryListener pass it through
 * GooglePayManager.consumeListener.
 */
package com.talvemex.fqgamesdk.googlepay;

import com.talvemex.fqgamesdk.util.IabHelper;
import com.talvemex.fqgamesdk.util.IabResult;
import com.talvemex.fqgamesdk.util.Purchase;
import com.talvemex.fqgamesdk.utils.ToastUtil;

class ConsumeListener implements IabHelper.OnConsumeFinishedListener {


    final GooglePayManager manager;
    ConsumeListener(GooglePayManager googlePayManager) {
        this.manager=googlePayManager;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result) {
        if (result.isSuccess()) {
            // google消耗成功
        } else {
            ToastUtil.showToast("Error whileconsuming: " + result);
        }
    }
}
