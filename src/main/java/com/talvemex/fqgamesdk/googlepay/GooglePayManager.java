/*
 * Holds the Google in-app billing helper and gates purchases on its setup. setup builds a static
 * IabHelper when a public key is configured and hands it a SetupListener, which sets ready and
 * queries inventory; pay launches the purchase flow with a PurchaseListener only while ready is
 * true.
 */
package com.talvemex.fqgamesdk.googlepay;

import android.app.Activity;

import com.talvemex.fqgamesdk.config.AppConfig;
import com.talvemex.fqgamesdk.login.google.GoogleLoginActivity;
import com.talvemex.fqgamesdk.util.IabHelper;
import com.talvemex.fqgamesdk.utils.AppUtils;
import com.talvemex.fqgamesdk.utils.ToastUtil;
import com.google.gson.JsonObject;

public class GooglePayManager {


    public static IabHelper iabHelper;


    static boolean ready = false;


    public  String publicKey= AppConfig.publicKey;
    public IabHelper.OnConsumeFinishedListener consumeListener=new ConsumeListener(this);
    IabHelper.QueryInventoryFinishedListener inventoryListener = new InventoryListener(this);
    public void setup(Activity activity) {

        if(!publicKey.equals("")){

            iabHelper = new IabHelper(activity, publicKey);
            iabHelper.enableDebugLogging(true);

            iabHelper.startSetup(new SetupListener(this));

        }
    }

    public void pay(JsonObject productInfo, Activity activity, String fqOrderId) {
        // google pay
        if (ready) {
            // The Gson element's string form keeps its quotes, so "\"gem60\"" becomes gem60 after
            // the replace.
            String productId = String.valueOf(productInfo.get("productId")).replace("\"", "");
            try {
                iabHelper.launchPurchaseFlow(activity, productId, GoogleLoginActivity.purchaseRequestCode,
                        new PurchaseListener(this,productInfo,fqOrderId), fqOrderId);
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
            // ready is cleared after each launch, so the next pay shows the failure toast until
            // SetupListener sets it again.
            ready = false;
        } else {
            ToastUtil.showLongToast(AppUtils.getResourceId("google_pay_fail", "string"));
        }
    }
}
