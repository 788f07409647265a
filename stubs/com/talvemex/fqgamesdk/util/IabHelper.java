/*
 * Stand-in for the Google Play in-app billing helper, which needs the Play Store and can't be had
 * here. It answers unpaid: setup succeeds, the inventory holds only purchases made here and not
 * yet consumed, and a purchase flow ends, when the activity result comes back, in a failed,
 * user-cancelled result, unless a test's own call to markNextPurchasePaid has marked the next
 * purchase paid. Consuming succeeds.
 */
package com.talvemex.fqgamesdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final String ITEM_TYPE_INAPP = "inapp";

    private static boolean nextPurchasePaid = false;
    private static final Map<String, Purchase> owned = new HashMap<>();

    private final Context context;
    private boolean debugLogging = false;
    private boolean asyncInProgress = false;
    private int requestCode;
    private String sku;
    private String developerPayload;
    private OnIabPurchaseFinishedListener purchaseListener;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    /**
     * The key is ignored, so no purchase signature is ever checked, where Google's helper verifies
     * each purchase against it.
     */
    public IabHelper(Context context, String base64PublicKey) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only a test's own call may use this: the next purchase flow ends paid.
     */
    public static void markNextPurchasePaid() {
        nextPurchasePaid = true;
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    /**
     * Reports success at once without binding to the billing service, and the later calls never
     * check that setup ran, where Google's helper throws.
     */
    public void startSetup(OnIabSetupFinishedListener listener) {
        log("startSetup");
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    /**
     * The activity is unused and no purchase screen opens; the flow stays pending until
     * handleActivityResult gets this request code.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData)
            throws IabAsyncInProgressException {
        checkNotAsync("launchPurchaseFlow");
        asyncInProgress = true;
        this.sku = sku;
        this.requestCode = requestCode;
        this.purchaseListener = listener;
        this.developerPayload = extraData;
        log("launchPurchaseFlow " + sku);
    }

    /**
     * Ends the pending purchase flow when the result of its request comes back.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (purchaseListener == null || requestCode != this.requestCode) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        asyncInProgress = false;
        if (nextPurchasePaid && resultCode == Activity.RESULT_OK) {
            nextPurchasePaid = false;
            Purchase purchase = new Purchase(ITEM_TYPE_INAPP, "GPA." + UUID.randomUUID(), context.getPackageName(),
                    sku, developerPayload, UUID.randomUUID().toString());
            owned.put(sku, purchase);
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
        } else {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        }
        return true;
    }

    /**
     * Runs on the calling thread and always succeeds, where Google's helper consumes on a
     * background thread.
     */
    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) throws IabAsyncInProgressException {
        checkNotAsync("consume");
        owned.remove(purchase.getSku());
        listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku()));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        checkNotAsync("queryInventory");
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."),
                new Inventory(new HashMap<>(owned)));
    }

    private void checkNotAsync(String operation) throws IabAsyncInProgressException {
        if (asyncInProgress) {
            throw new IabAsyncInProgressException("Can't start async operation (" + operation
                    + ") because another async operation is in progress.");
        }
    }

    private void log(String msg) {
        if (debugLogging) {
            Log.d("IabHelper", msg);
        }
    }
}
