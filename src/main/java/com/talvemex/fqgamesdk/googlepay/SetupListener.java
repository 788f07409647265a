package com.talvemex.fqgamesdk.googlepay;

import android.util.Log;

import com.talvemex.fqgamesdk.util.IabHelper;
import com.talvemex.fqgamesdk.util.IabResult;
import com.talvemex.fqgamesdk.utils.ToastUtil;

/**
 * Marks billing ready once setup succeeds, then queries the inventory so owned items get consumed.
 */
class SetupListener implements IabHelper.OnIabSetupFinishedListener{

    final GooglePayManager manager;

    SetupListener(GooglePayManager googlePayManager) {
        this.manager=googlePayManager;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        Log.e("DDDD","Setup finished.");
        // On failure ready stays false and no inventory query runs.
        if (!result.isSuccess()) {
            ToastUtil.showToast("Problem setting up in-app billing: " + result);
            // Oh noes, there was a problem.
            return;
        }
        // Have we been disposed of in the meantime? If so, quit.
        if (GooglePayManager.iabHelper == null) return;
        // IAB is fully set up. Now, let's get an inventory of stuff we own.
        GooglePayManager.ready = true;
        // ready is already true here, so a query that throws does not block purchases.
        try {
            GooglePayManager.iabHelper.queryInventoryAsync(manager.inventoryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }
    }
}
