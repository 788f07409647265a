/*
 * Checks pay() through Google Play billing. Before each test, GooglePayManager's static iabHelper
 * and ready flag are reset. Tests then either leave billing unset, so pay stops at setup, or build
 * an IabHelper and run its setup themselves so the purchase path can go on. A purchase result is
 * fed either through FqGame.onActivityResult or straight to a PurchaseListener. The outcome is
 * read from the pay callback that Unity receives.
 */
package com.talvemex.fqgamesdk.googlepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.talvemex.fqgamesdk.MainActivity;
import com.talvemex.fqgamesdk.R;
import com.talvemex.fqgamesdk.SdkTestBase;
import com.talvemex.fqgamesdk.common.FqGame;
import com.talvemex.fqgamesdk.login.google.GoogleLoginActivity;
import com.talvemex.fqgamesdk.util.IabHelper;
import com.talvemex.fqgamesdk.util.IabResult;
import com.talvemex.fqgamesdk.util.Purchase;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.util.Collections;


public class GooglePayTest extends SdkTestBase {

    @Before
    public void noBilling() {
        // These are static, so without this reset a helper or a ready flag from one test would
        // carry into the next.
        GooglePayManager.iabHelper = null;
        GooglePayManager.ready = false;
    }

    @Test
    public void payNeedsALoginThenStopsWithoutThePlayKey() {
        startGame();
        game.pay(PAY);
        assertTrue(toasted(R.string.please_login_first));

        loginAsVisitor();
        // an order the server refuses fails the pay
        game.pay(PAY);
        // The order is answered asynchronously; "0" is the failure that reaches Unity.
        waitFor(() -> !unity(MainActivity.CALLBACK_PAY).isEmpty());
        assertEquals(Collections.singletonList("0"), unity(MainActivity.CALLBACK_PAY));

        // With a product mapped for amount 6 the order goes through. The pay then stops at billing
        // setup with a toast and no helper kept, and no second callback is sent.
        server.products.put("6", "gem_60");
        game.pay(PAY);
        waitFor(() -> toasted(R.string.google_pay_fail));
        assertNull(GooglePayManager.iabHelper);
        assertEquals(Collections.singletonList("0"), unity(MainActivity.CALLBACK_PAY));
    }

    @Test
    public void paidPurchaseIsCheckedByTheServerAndReportedToTheGame() throws Exception {
        startGame();
        loginAsVisitor();
        server.products.put("6", "gem_60");
        setUpBillingStandIn();
        game.pay(PAY);
        // The test polls until ready turns false, which marks that pay() has gone on into the
        // purchase.
        waitFor(() -> !GooglePayManager.ready);
        // This makes the next purchase come back paid, so the result below carries a paid
        // purchase.
        IabHelper.markNextPurchasePaid();
        // The purchase request code routes the result to billing, the way the game activity would
        // forward it.
        FqGame.onActivityResult(GoogleLoginActivity.purchaseRequestCode, Activity.RESULT_OK, new Intent());
        waitFor(() -> !unity(MainActivity.CALLBACK_PAY).isEmpty());

        // The success payload holds the server's order id cb-1, pay way 3 named fqyx, and the
        // amount 6.
        JSONObject paid = new JSONObject(lastUnity(MainActivity.CALLBACK_PAY));
        assertEquals("cb-1", paid.getString("orderId"));
        assertEquals("3", paid.getString("payWayId"));
        assertEquals("fqyx", paid.getString("payWayName"));
        assertEquals(6, paid.getInt("orderAmount"));
    }

    @Test
    public void unpaidOrAlreadyUsedPurchaseIsNoSuccess() {
        startGame();
        loginAsVisitor();
        server.products.put("6", "gem_60");
        GooglePayManager manager = setUpBillingStandIn();
        game.pay(PAY);
        waitFor(() -> !GooglePayManager.ready);
        // Without markNextPurchasePaid the result carries no paid purchase, and Unity hears
        // nothing.
        FqGame.onActivityResult(GoogleLoginActivity.purchaseRequestCode, Activity.RESULT_OK, new Intent());
        idle();
        assertTrue(unity(MainActivity.CALLBACK_PAY).isEmpty());

        // the same purchase of the order FQ1 checked twice: the server takes it once
        JsonObject product = new JsonObject();
        product.addProperty("productId", "gem_60");
        Purchase purchase = new Purchase(IabHelper.ITEM_TYPE_INAPP, "GPA.1", game.getPackageName(), "gem_60", "FQ1", "token-1");
        // The listener is built directly with the product and the order FQ1, so the same purchase
        // can be checked twice without pay().
        PurchaseListener listener = new PurchaseListener(manager, product, "FQ1");
        listener.onIabPurchaseFinished(new IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
        waitFor(() -> unity(MainActivity.CALLBACK_PAY).size() == 1);
        // The server takes a purchase only once, so this second check sends "0" as the second
        // callback.
        listener.onIabPurchaseFinished(new IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
        waitFor(() -> unity(MainActivity.CALLBACK_PAY).size() == 2);
        assertEquals("0", lastUnity(MainActivity.CALLBACK_PAY));
    }

    /** Behind the purchase check: the test sets the billing stand-in up itself, with no key. */
    private GooglePayManager setUpBillingStandIn() {
        GooglePayManager manager = new GooglePayManager();
        GooglePayManager.iabHelper = new IabHelper(game, "");
        // The setup finishes within startSetup, so ready is already true when it returns.
        GooglePayManager.iabHelper.startSetup(new SetupListener(manager));
        assertTrue(GooglePayManager.ready);
        return manager;
    }
}
