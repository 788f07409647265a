/*
 * Builds a payment URL from the fragment arguments, loads it in a WebView, and closes the host
 * activity when the close button is tapped. onCreate sets payUrl, onCreateView finds the views,
 * and onActivityCreated configures the WebView and loads payUrl, so loading needs both earlier
 * steps. Except in the bank-card case, RequestBuilder's JSON for the PaymentInfo is URL-encoded
 * and appended as the jsonData query parameter.
 */
package com.talvemex.fqgamesdk.pay.web;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.talvemex.fqgamesdk.base.BaseFragment;
import com.talvemex.fqgamesdk.bean.cp.PaymentInfo;
import com.talvemex.fqgamesdk.utils.AppUtils;
import com.talvemex.fqgamesdk.utils.RequestBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WebPayFragment extends BaseFragment implements View.OnClickListener {

    private String payUrl;
    private Button closeButton;
    private PaymentInfo paymentInfo;
    private WebView webView;

    private void initViews(View rootView) {
        webView = rootView.findViewById(AppUtils.getResourceId("pay_wv", "id"));
        closeButton = rootView.findViewById(AppUtils.getResourceId("close_btn", "id"));
        closeButton.setOnClickListener(this);
    }

    /**
     * UTF-8 form encoding turns {"a":1} into %7B%22a%22%3A1%7D and turns spaces into '+'. The
     * empty-string fallback runs only if UTF-8 were unsupported.
     */
    private String urlEncode(String content) {
        String encode;
        try {
            encode = URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encode = "";
        }
        return encode;
    }

    /**
     * Sets no arguments. Attach a Bundle with setArguments before the fragment is created, because
     * onCreate reads it with no fallback.
     */
    public static WebPayFragment newInstance() {
        return new WebPayFragment();
    }

    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);//支持js
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.requestFocus(View.FOCUS_DOWN);
        //设置不用系统浏览器打开,直接显示在当前Webview
        webView.setWebViewClient(new WebPayViewClient(this));
        // The client is set before this load, so the first page and its redirects already go
        // through it.
        webView.loadUrl(payUrl);//使用WebView加载显示url
    }

    final void finishActivity() {
        getActivity().finish();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initWebView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppUtils.getResourceId("close_btn", "id")) {
            finishActivity();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Both keys are string resources looked up by name at runtime. A missing flag reads as
        // false, which picks the jsonData branch.
        boolean isBankCardWebPay = bundle.getBoolean(AppUtils.getString(AppUtils.getResourceId(
                "key_is_bank_card_web_pay", "string")), false);
        if (isBankCardWebPay) {
            payUrl = getArguments().getString(AppUtils.getString(AppUtils.getResourceId(
                    "key_pay_url", "string")));
        } else {
            paymentInfo = bundle.getParcelable("paymentInfo");
            payUrl = getArguments().getString(AppUtils.getString(AppUtils.getResourceId(
                    "key_pay_url", "string"))) + "?jsonData=" + urlEncode(RequestBuilder.getInstance().webPayRequest(paymentInfo));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(AppUtils.getResourceId("fragment_web_pay", "layout"), container, false);
        // This compiles only because BaseFragment supplies View.OnTouchListener, so the root
        // view's touch handling is inherited.
        rootView.setOnTouchListener(this);
        initViews(rootView);
        return rootView;
    }
}
