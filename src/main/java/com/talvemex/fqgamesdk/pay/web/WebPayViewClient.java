/*
 * Routes navigation inside the payment WebView. A URL matching the return_game string closes the
 * host activity through the fragment, and wallet-app schemes are handed to the system. Anything
 * else falls to WebViewClient's default. The page and error callbacks only delegate to the
 * superclass.
 */
package com.talvemex.fqgamesdk.pay.web;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.talvemex.fqgamesdk.utils.AppUtils;

class WebPayViewClient extends WebViewClient {

    final WebPayFragment fragment;

    WebPayViewClient(WebPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    /**
     * The framework calls this only on API 23 and up; the annotation marks that for lint.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // result stays true for both handled branches, which keeps the WebView from loading those
        // URLs itself.
        boolean result = true;
        // Tests whether the configured string ends with the URL, so a URL equal to that string
        // matches.
        if (AppUtils.getString(AppUtils.getResourceId("return_game", "string")).endsWith(url)) {
            fragment.finishActivity();
        } else if (url.startsWith("weixin:") || url.startsWith("alipays:") || url.startsWith("alipay")) {
            try {
                fragment.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse(url)));
            } catch (ActivityNotFoundException e) {
                // Shown when no installed app handles the weixin or alipay scheme.
                Toast.makeText(fragment.activity, "请检查是否安装客户端", Toast.LENGTH_SHORT).show();
            }
        } else {
            result = super.shouldOverrideUrlLoading(view, url);
        }
        return result;
    }

}
