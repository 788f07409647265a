/*
 * Drives PayActivity under Robolectric against the in-memory server and checks three outcomes of
 * each pay path: what the game gets on the pay callback (read through unity and lastUnity), which
 * toast shows, and whether the screen finishes. Most tests start the game and log in as a visitor
 * before openPay, which first calls game.pay so the pay result listener exists, then launches the
 * activity. The server's changePayUrl decides the screen: left empty, the local fragment opens;
 * set, the web fragment opens. A failure reaches the game as "0"; a success reaches it as JSON
 * whose orderId is the PaymentInfo's extraInfo.
 */
package com.talvemex.fqgamesdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.talvemex.fqgamesdk.MainActivity;
import com.talvemex.fqgamesdk.R;
import com.talvemex.fqgamesdk.SdkTestBase;
import com.talvemex.fqgamesdk.bean.cp.PaymentInfo;
import com.talvemex.fqgamesdk.config.AppConfig;
import com.talvemex.fqgamesdk.pay.local.LocalPayFragment;
import com.talvemex.fqgamesdk.pay.web.WebPayFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.Collections;

public class PayActivityTest extends SdkTestBase {

    @Test
    public void missingPaymentFieldsFail() {
        // An empty bill number counts as an incomplete order, so the game gets exactly one "0" and
        // the screen closes without showing a fragment.
        PayActivity pay = openPay(payment(""));
        assertTrue(toasted(R.string.fill_in_completely));
        assertEquals(Collections.singletonList("0"), unity(MainActivity.CALLBACK_PAY));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void failedPayCheckFails() throws Exception {
        startGame();
        loginAsVisitor();
        // The wait stays inside the block so the failed pay check happens, and is reported, while
        // the server is still unreachable.
        withServerDown(() -> {
            openPay(payment("bill-1"));
            waitFor(() -> !unity(MainActivity.CALLBACK_PAY).isEmpty());
        });
        assertEquals("0", lastUnity(MainActivity.CALLBACK_PAY));
        assertTrue(toasted(R.string.pay_request_fail));
    }

    @Test
    public void localPayShowsTheOrderAndPaysWithPlatformCurrency() throws Exception {
        server.linkTel = "400-800";
        server.linkQq = "12345";
        startGame();
        loginAsVisitor();
        // Crediting 10 balance plus 5 gift currency should show the sum, "15.0", in the balance
        // field.
        server.credit(AppConfig.uid, 10, 5);
        PayActivity pay = openPay(payment("bill-2"));
        waitFor(() -> !text(pay, R.id.platform_balance_tv).isEmpty());
        assertTrue(shownFragment(pay) instanceof LocalPayFragment);
        assertEquals(AppConfig.account, text(pay, R.id.player_account_tv));
        assertEquals("15.0", text(pay, R.id.platform_balance_tv));
        assertEquals("60 gems", text(pay, R.id.product_name_tv));
        assertEquals("6元", text(pay, R.id.pay_amount_tv));
        assertEquals("400-800", text(pay, R.id.customer_service_phone_tv));
        assertEquals("12345", text(pay, R.id.customer_service_qq_tv));

        payWithPlatformCurrency(pay);
        // "cb-1" is the extraInfo set in payment(), returned to the game as the order id.
        assertEquals("cb-1", new JSONObject(lastUnity(MainActivity.CALLBACK_PAY)).getString("orderId"));
    }

    @Test
    public void platformCurrencyFailsWhenShortOrAlreadyPaid() {
        startGame();
        loginAsVisitor();
        // No credit yet, so the wallet (0) is short of the 6 due and the game gets "0".
        PayActivity shortPay = openPay(payment("bill-3"));
        payWithPlatformCurrency(shortPay);
        assertEquals(Collections.singletonList("0"), unity(MainActivity.CALLBACK_PAY));

        server.credit(AppConfig.uid, 20, 0);
        // With 20 credited, the first pass pays 6 for bill-4 and the second is refused because
        // that bill is already paid.
        for (int i = 0; i < 2; i++) {
            PayActivity pay = openPay(payment("bill-4"));
            payWithPlatformCurrency(pay);
        }
        assertEquals("0", lastUnity(MainActivity.CALLBACK_PAY));
        // Three callbacks in all: the short payment, the successful one, and the repeat.
        assertEquals(3, unity(MainActivity.CALLBACK_PAY).size());
    }

    @Test
    public void bankCardOpensTheServersPayPageOncePerBill() {
        startGame();
        loginAsVisitor();
        PayActivity pay = openPay(payment("bill-5"));
        // The bank card choice asks the server for a pay page for this bill and loads it in the
        // web fragment.
        click(pay, R.id.bank_card_ll);
        waitFor(() -> shownFragment(pay) instanceof WebPayFragment);
        assertEquals(server.getBaseUrl() + "heepay/pay?cpBillNo=bill-5", loadedUrl(pay));

        // The server refuses a second pay page for the same bill, so this screen closes and the
        // game gets "0".
        PayActivity again = openPay(payment("bill-5"));
        click(again, R.id.bank_card_ll);
        waitFor(again::isFinishing);
        assertEquals("0", lastUnity(MainActivity.CALLBACK_PAY));
    }

    @Test
    public void closeLeavesWithoutPaying() {
        startGame();
        loginAsVisitor();
        PayActivity pay = openPay(payment("bill-6"));
        click(pay, R.id.close_pay_iv);
        assertTrue(toasted(R.string.close_pay));
        assertTrue(pay.isFinishing());
        // Closing by hand sends nothing to the game, unlike the failure paths, which send "0".
        assertTrue(unity(MainActivity.CALLBACK_PAY).isEmpty());
    }

    @Test
    public void webPayCarriesTheOrderAndHandlesReturnAndWalletLinks() throws Exception {
        // A non-empty changePayUrl sends the screen straight to the web fragment, without offering
        // a pay method.
        server.changePayUrl = "https://pay.example/cashier";
        startGame();
        loginAsVisitor();
        PayActivity pay = openPay(payment("bill-7"));
        assertTrue(shownFragment(pay) instanceof WebPayFragment);
        String url = loadedUrl(pay);
        assertTrue(url.startsWith("https://pay.example/cashier?jsonData="));
        // The request JSON is URL-encoded after the first '=', in the jsonData parameter.
        JSONObject request = new JSONObject(URLDecoder.decode(url.substring(url.indexOf('=') + 1), "UTF-8"));
        assertEquals("bill-7", request.getJSONObject("body").getString("cpBillNo"));
        assertEquals(AppConfig.account, request.getJSONObject("body").getString("userName"));

        WebView webView = pay.findViewById(R.id.pay_wv);
        // A wallet-app scheme link is passed to another activity as the intent's data instead of
        // being loaded in the WebView.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "weixin://wap/pay?prepay=1");
        assertEquals("weixin://wap/pay?prepay=1", shadowOf(pay).getNextStartedActivity().getDataString());
        // With this check on, Robolectric makes startActivity fail when no activity resolves the
        // intent, so the next link reaches the screen's "app not installed" toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "alipays://platformapi/startapp");
        assertEquals("请检查是否安装客户端", ShadowToast.getTextOfLatestToast());
        // The return link closes the pay screen.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "fqgame://returnGame");
        assertTrue(pay.isFinishing());
    }

    /** The pay screen as the game opens it, after its pay call has set the pay callback. */
    private PayActivity openPay(PaymentInfo paymentInfo) {
        if (game == null) {
            startGame();
        }
        // the game's pay() sets the result listener; its Google order goes through, and stops without the Play key
        server.products.put("6", "gem_60");
        game.pay(PAY);
        PayActivity pay = launch(PayActivity.class, new Intent().putExtra("paymentInfo", paymentInfo));
        // Waits for either outcome, because a rejected order finishes the screen before any
        // fragment is shown.
        waitFor(() -> shownFragment(pay) != null || pay.isFinishing());
        return pay;
    }

    /**
     * productCode "6" matches the product openPay registers on the server, and the amount 6 is
     * what the wallet tests pay against.
     */
    private static PaymentInfo payment(String billNo) {
        PaymentInfo info = new PaymentInfo();
        info.setCpBillNo(billNo);
        info.setOrderAmount("6");
        info.setProductCode("6");
        info.setSubject("60 gems");
        info.setRoleName("hero");
        info.setServerId("s1");
        info.setExtraInfo("cb-1");
        info.setUid(AppConfig.uid);
        return info;
    }

    /** Pays with platform currency and waits for the pay screen to close on the answer. */
    private static void payWithPlatformCurrency(PayActivity pay) {
        click(pay, R.id.platfrom_currency_ll);
        // Gives the deduction request time to run before waiting for the screen to close on its
        // answer.
        idleFor(1000);
        waitFor(pay::isFinishing);
    }

    private static String loadedUrl(PayActivity pay) {
        // The last URL the pay WebView loaded, as recorded by its Robolectric shadow.
        return shadowOf((WebView) pay.findViewById(R.id.pay_wv)).getLastLoadedUrl();
    }
}
