/*
 * Hosts a payment. It reads the PaymentInfo from the launching intent and rejects it when the bill
 * number, amount or uid is empty. It then asks the server, through PayPresenterImpl, which payment
 * screen to show. The check result calls back showLocalPay or showWebPay to place a fragment in
 * the content_fl container, or showFail to report to the game's pay callback and close. The back
 * key is swallowed, so it cannot dismiss the payment screen.
 */
package com.talvemex.fqgamesdk.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.talvemex.fqgamesdk.base.BaseActivity;
import com.talvemex.fqgamesdk.bean.cp.PaymentInfo;
import com.talvemex.fqgamesdk.common.FqGameHandler;
import com.talvemex.fqgamesdk.pay.local.LocalPayFragment;
import com.talvemex.fqgamesdk.pay.local.LocalPayModelImpl;
import com.talvemex.fqgamesdk.pay.local.LocalPayPresenterImpl;
import com.talvemex.fqgamesdk.pay.web.WebPayFragment;
import com.talvemex.fqgamesdk.utils.AppUtils;
import com.talvemex.fqgamesdk.utils.FragmentUtils;
import com.talvemex.fqgamesdk.utils.KeyboardLayoutHelper;
import com.talvemex.fqgamesdk.utils.ToastUtil;

public class PayActivity extends BaseActivity implements PayView {

    private PayPresenter presenter;

    private PaymentInfo paymentInfo;

    private void checkPaymentInfo() {
        if (TextUtils.isEmpty(paymentInfo.getCpBillNo()) ||
                TextUtils.isEmpty(paymentInfo.getOrderAmount()) ||
                TextUtils.isEmpty(paymentInfo.getUid())) {
            showToast(AppUtils.getString(AppUtils.getResourceId("fill_in_completely", "string")));
            // showFail also reports the missing field to the game's pay callback and finishes the
            // activity.
            showFail(AppUtils.getString(AppUtils.getResourceId("fill_in_completely", "string")));
            finish();
        }
    }

    @Override
    public void showLocalPay() {
        LocalPayFragment fragment = LocalPayFragment.newInstance();
        Bundle bundle = new Bundle();
        // The same "paymentInfo" key the intent used is reused for the fragment's arguments.
        bundle.putParcelable("paymentInfo", paymentInfo);
        fragment.setArguments(bundle);
        LocalPayModelImpl payModel = new LocalPayModelImpl();
        // No reference to the presenter is kept here; it is built only to be joined with the
        // fragment.
        new LocalPayPresenterImpl(payModel, fragment);
        // This fragment is added with its class name as tag, unlike the web fragment below.
        FragmentUtils.showFragment(getSupportFragmentManager(), fragment, AppUtils.getResourceId("content_fl", "id"), LocalPayFragment.class.getName());
    }

    @Override
    public void setPresenter(PayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showWebPay(String url) {
        WebPayFragment fragment = WebPayFragment.newInstance();
        Bundle bundle = new Bundle();
        // false marks this as a non-bank-card web payment; the keys come from string resources and
        // must match what WebPayFragment reads.
        bundle.putBoolean(AppUtils.getString(AppUtils.getResourceId("key_is_bank_card_web_pay", "string")), false);
        bundle.putString(AppUtils.getString(AppUtils.getResourceId("key_pay_url", "string")), url);
        bundle.putParcelable("paymentInfo", paymentInfo);
        fragment.setArguments(bundle);
        FragmentUtils.showFragment(getSupportFragmentManager(), fragment, AppUtils.getResourceId("content_fl", "id"));

    }

    @Override
    public String getUid() {
        // Returns an empty string when no payment info arrived, so the pay check still receives a
        // non-null uid.
        return paymentInfo != null ? paymentInfo.getUid() : "";
    }

    @Override
    public void showFail(String errorMsg) {
        // Toasts, notifies the game's pay callback if one is set, then closes the activity.
        ToastUtil.showToast(errorMsg);
        if (null != FqGameHandler.payCallback) {
            FqGameHandler.payCallback.onFail(errorMsg);
        }
        finish();
    }

    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppUtils.getResourceId("activity_pay", "layout"));
        // The caller must put the PaymentInfo under this key.
        paymentInfo = getIntent().getParcelableExtra("paymentInfo");
        checkPaymentInfo();
        PayCheckModelImpl model = new PayCheckModelImpl();
        // start() sends the pay check right away; the presenter's constructor has already called
        // setPresenter on this activity.
        new PayPresenterImpl(this, model).start();
        KeyboardLayoutHelper.assistActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back presses; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
