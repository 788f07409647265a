/*
 * Runs after setup's inventory query and consumes each in-app item the account still owns, so it
 * can be bought again; results go to the manager's consumeListener.
 */
package com.talvemex.fqgamesdk.googlepay;

import com.talvemex.fqgamesdk.util.IabHelper;
import com.talvemex.fqgamesdk.util.IabResult;
import com.talvemex.fqgamesdk.util.Inventory;
import com.talvemex.fqgamesdk.utils.ToastUtil;

class InventoryListener implements IabHelper.QueryInventoryFinishedListener {


    final GooglePayManager manager;
    InventoryListener(GooglePayManager googlePayManager) {
        this.manager=googlePayManager;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        // Have we been disposed of in the meantime? If so, quit.
        if (GooglePayManager.iabHelper == null) return;
        // On failure a toast shows the result and nothing is consumed.
        if (result.isFailure()) {
            ToastUtil.showToast("Failed to queryinventory: " + result);
            return;
        } else {
            // consume every owned in-app item
            for (String sku : inventory.getAllOwnedSkus(IabHelper.ITEM_TYPE_INAPP)) {
                inventory.getPurchase("fqhygamecode0001");
                try {
                    // If another async operation is running, consumeAsync throws, the exception is
                    // printed, that item stays owned and the loop goes on.
                    GooglePayManager.iabHelper.consumeAsync(inventory.getPurchase(sku), manager.consumeListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
