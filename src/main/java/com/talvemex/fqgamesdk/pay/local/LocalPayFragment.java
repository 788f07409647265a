/*
 * Shows the local payment screen: the player account, the platform balance, the product and its
 * amount, and entries for bank-card and platform-currency payment plus a close button. onCreate
 * reads the payment info from the "paymentInfo" argument, onCreateView binds the views, and
 * onActivityCreated fills them and asks for the balance. A presenter must therefore be set through
 * setPresenter before the activity is created. Clicks call the presenter, whose observers answer
 * through showPlatformBalance, showWebPay, onPaySuccess or onPayFail. Success and failure report
 * to FqGameHandler.payCallback and finish the activity.
 */
package com.talvemex.fqgamesdk.pay.local;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvemex.fqgamesdk.base.BaseFragment;
import com.talvemex.fqgamesdk.bean.cp.PaymentInfo;
import com.talvemex.fqgamesdk.common.FqGameHandler;
import com.talvemex.fqgamesdk.config.AppConfig;
import com.talvemex.fqgamesdk.pay.web.WebPayFragment;
import com.talvemex.fqgamesdk.utils.AppUtils;
import com.talvemex.fqgamesdk.utils.FragmentUtils;
import com.talvemex.fqgamesdk.utils.ToastUtil;

/**
 * 选择本地支付页面
 */

public class LocalPayFragment extends BaseFragment implements View.OnClickListener, LocalPayView {

    private TextView playerAccountTv;
    private TextView platformBalanceTv;
    private TextView productNameTv;
    private TextView productAmountTv;
    private TextView payAmountTv;
    private TextView customerServicePhoneTv;
    private TextView customerServiceQqTv;
    private LinearLayout alipayLl;
    private LinearLayout wechatLl;
    private LinearLayout bankCardLl;
    private LinearLayout platformCurrencyLl;
    private ImageView closePayIv;

    /**
     * Package-visible so DelayedPayRunnable can reach it; LocalPayPresenterImpl's constructor sets
     * it through setPresenter.
     */
    LocalPayPresenter presenter;

    /**
     * 支付参数
     */
    PaymentInfo paymentInfo;

    private ProgressDialog progressDialog;
    /**
     * Only markPaying sets this, and only to true. Once it is set, payByBankCard,
     * payByPlatformCurrency and closePay all do nothing, so only the first payment attempt runs.
     */
    private boolean paying = false;

    public LocalPayFragment() {
    }

    public static LocalPayFragment newInstance() {
        return new LocalPayFragment();
    }

    /**
     * Ids are looked up by name at run time, so the layout must define the five clickable ids; a
     * missing one makes its setOnClickListener call throw.
     */
    private void bindViews(View rootView) {
        playerAccountTv = rootView.findViewById(AppUtils.getResourceId("player_account_tv", "id"));
        platformBalanceTv = rootView.findViewById(AppUtils.getResourceId("platform_balance_tv", "id"));
        productNameTv = rootView.findViewById(AppUtils.getResourceId("product_name_tv", "id"));
        productAmountTv = rootView.findViewById(AppUtils.getResourceId("product_amount_tv", "id"));
        payAmountTv = rootView.findViewById(AppUtils.getResourceId("pay_amount_tv", "id"));
        customerServicePhoneTv = rootView.findViewById(AppUtils.getResourceId("customer_service_phone_tv", "id"));
        customerServiceQqTv = rootView.findViewById(AppUtils.getResourceId("customer_service_qq_tv", "id"));
        alipayLl = rootView.findViewById(AppUtils.getResourceId("alipay_ll", "id"));
        wechatLl = rootView.findViewById(AppUtils.getResourceId("wechat_ll", "id"));
        bankCardLl = rootView.findViewById(AppUtils.getResourceId("bank_card_ll", "id"));
        platformCurrencyLl = rootView.findViewById(AppUtils.getResourceId("platfrom_currency_ll", "id"));
        closePayIv = rootView.findViewById(AppUtils.getResourceId("close_pay_iv", "id"));

        alipayLl.setOnClickListener(this);
        wechatLl.setOnClickListener(this);
        bankCardLl.setOnClickListener(this);
        platformCurrencyLl.setOnClickListener(this);
        closePayIv.setOnClickListener(this);
    }

    private void initData() {
        playerAccountTv.setText(AppConfig.account);

        // The balance arrives asynchronously; showPlatformBalance fills platformBalanceTv later.
        presenter.queryPlatformBalance(paymentInfo.getUid());

        productNameTv.setText(paymentInfo.getSubject());
        // One formatted string fills both the product amount and the pay amount, so the two always
        // show the same value.
        String amountHint = AppUtils.formatString(AppUtils.getResourceId("amount_of_money", "string"), paymentInfo.getOrderAmount());
        productAmountTv.setText(amountHint);
        payAmountTv.setText(amountHint);

        // Only the customer-service views are null-checked, so a layout may leave them out.
        if (customerServiceQqTv != null) {
            customerServiceQqTv.setText(AppConfig.customerServiceQq);
        }
        if (customerServicePhoneTv != null) {
            customerServicePhoneTv.setText(AppConfig.customerServicePhone);
        }
    }

    @Override
    public void onClick(View v) {
        // 支付宝和微信入口不做处理
        if (v.getId() != AppUtils.getResourceId("alipay_ll", "id") && v.getId() != AppUtils.getResourceId("wechat_ll", "id")) {
            // getResourceId results are not compile-time constants, so the ids are compared in an
            // if chain rather than with a switch.
            if (v.getId() == AppUtils.getResourceId("bank_card_ll", "id")) {
                payByBankCard();
            } else if (v.getId() == AppUtils.getResourceId("platfrom_currency_ll", "id")) {
                payByPlatformCurrency();
            } else if (v.getId() == AppUtils.getResourceId("close_pay_iv", "id")) {
                closePay();
            }
        }
    }

    private void payByBankCard() {
        if (!paying) {
            markPaying();
            // No progress dialog is shown here. The presenter answers with showWebPay, which swaps
            // in a WebPayFragment, or with onPayFail.
            presenter.requestWebPayUrl(paymentInfo);
        }
    }

    private void payByPlatformCurrency() {
        if (!paying) {
            markPaying();
            showProgress();
            // The deduction is not sent at once. A DelayedPayRunnable is posted after the delay
            // held in the delayed_use_platform_currency_pay_duration integer resource, and the
            // non-cancelable dialog stays up while it waits.
            handler.postDelayed(new DelayedPayRunnable(this), AppUtils.getIntegerRes(AppUtils.getResourceId("delayed_use_platform_currency_pay_duration", "integer")));
        }
    }

    /**
     * Close works only before a payment starts. It calls nothing on payCallback; it only shows a
     * toast and finishes the activity.
     */
    private void closePay() {
        if (!paying) {
            hideProgress();
            ToastUtil.showToast(AppUtils.getResourceId("close_pay", "string"));
            finishActivity();
        }
    }

    private void markPaying() {
        paying = true;
    }

    private void showProgress() {
        // The dialog is built on first use and then reused. setCancelable(false) keeps the back
        // key from dismissing it while the deduction is pending.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(AppUtils.getString(AppUtils.getResourceId("paying_dialog_msg", "string")));
            progressDialog.setCancelable(false);
        }

        progressDialog.show();
    }

    private void hideProgress() {
        // Does nothing if the dialog was never built or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setPresenter(LocalPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showPlatformBalance(String balance) {
        platformBalanceTv.setText(balance);
    }

    @Override
    public void onPayFail(String retMsg) {
        // The callback always receives the pay_fail resource text, whatever retMsg holds; retMsg
        // itself is not displayed.
        hideProgress();
        // payCallback is a static field that may be unset, hence the null check.
        if (FqGameHandler.payCallback != null) {
            FqGameHandler.payCallback.onFail(AppUtils.getString(AppUtils.getResourceId("pay_fail", "string")));
        }
        finishActivity();
    }

    @Override
    public void showWebPay(String payUrl) {
        WebPayFragment fragment = WebPayFragment.newInstance();
        Bundle bundle = new Bundle();
        // Both keys are read from string resources, so WebPayFragment must look up the URL and the
        // bank-card flag with the same resource keys.
        bundle.putBoolean(AppUtils.getString(AppUtils.getResourceId("key_is_bank_card_web_pay", "string")), true);
        bundle.putString(AppUtils.getString(AppUtils.getResourceId("key_pay_url", "string")), payUrl);
        fragment.setArguments(bundle);
        // The web pay fragment is placed in the content_fl container of this activity.
        FragmentUtils.showFragment(getFragmentManager(), fragment, AppUtils.getResourceId("content_fl", "id"));
    }

    public void finishActivity() {
        // Needs the fragment to still be attached; getActivity() returns null once it is detached.
        getActivity().finish();
    }

    @Override
    public void onPaySuccess() {
        hideProgress();

        if (FqGameHandler.payCallback != null) {
            FqGameHandler.payCallback.onSuccess(AppUtils.getString(AppUtils.getResourceId("pay_success", "string")));
        }
        finishActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initData runs here because by now onCreate has read paymentInfo and onCreateView has
        // bound the views.
        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            paymentInfo = bundle.getParcelable("paymentInfo");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(AppUtils.getResourceId("fragment_local_pay", "layout"), container, false);
        // Registers the fragment as the root's touch listener. That interface must come from
        // BaseFragment, since this class itself declares only OnClickListener and LocalPayView.
        rootView.setOnTouchListener(this);
        bindViews(rootView);
        return rootView;
    }
}
