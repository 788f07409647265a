/*
 * Intercepts navigation inside FloatBallActivity's WebView and turns special URLs into native
 * actions. Each URL is checked in order against exact values and prefixes held in string
 * resources. The matches cover switching account, dialling a number, starting DownloadService,
 * closing the page, and handing payment or chat schemes to an external app. Handled URLs return
 * true so the WebView does not load them; all others get the default WebViewClient result.
 */
package com.talvemex.fqgamesdk.ball;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.talvemex.fqgamesdk.common.FqGame;
import com.talvemex.fqgamesdk.download.DownloadService;
import com.talvemex.fqgamesdk.utils.AppUtils;

class FloatBallWebViewClient extends WebViewClient {

    /**
     * Host activity, used to finish the page and to start external apps.
     */
    final FloatBallActivity activity;

    FloatBallWebViewClient(FloatBallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Starts as true; only the final fallback branch replaces it.
        boolean consumed = true;

        if (url.equals(AppUtils.getString(AppUtils.getResourceId("switch_account_url", "string")))) {
            activity.finish();
            FqGame.switchAccount();

        } else if (url.startsWith(AppUtils.getString(AppUtils.getResourceId("call_phone_url", "string")))) {
            // The prefix's length is the cut point: with a 4-character prefix, a URL of that
            // prefix plus "12345" leaves "12345" to dial.
            int index = AppUtils.getString(AppUtils.getResourceId("call_phone_url", "string")).length();
            String phoneNum = url.substring(index);
            AppUtils.dialPhone(phoneNum);

        } else if (url.startsWith(AppUtils.getString(AppUtils.getResourceId("download", "string")))) {
            // The whole URL is decoded before slicing, so the extracted address has its escapes
            // resolved, and the prefix length is applied to the decoded text.
            url = AppUtils.urlDecode(url);
            int index = AppUtils.getString(AppUtils.getResourceId("download", "string")).length();
            String downloadUrl = url.substring(index);

            // The address travels as an extra under the key named by the key_download_url
            // resource.
            Intent intent = new Intent(activity, DownloadService.class);
            intent.putExtra(AppUtils.getString(AppUtils.getResourceId("key_download_url", "string")), downloadUrl);
            AppUtils.getContext().startService(intent);

        } else if (url.equals(AppUtils.getString(AppUtils.getResourceId("app_back", "string"))) ||
                url.equals(AppUtils.getString(AppUtils.getResourceId("app_close", "string")))) {
            activity.finish();

        } else if (url.startsWith("weixin:") || url.startsWith("alipays:") || url.startsWith("alipay")) {
            // The app that registers the scheme opens the link; if no such app is installed, the
            // ActivityNotFoundException becomes a toast instead of a crash.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "请检查是否安装客户端", Toast.LENGTH_SHORT).show();
            }

        } else if (url.startsWith("mqqwpa:")) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "请检查是否安装客户端", Toast.LENGTH_SHORT).show();
            }

        } else {
            // Any other URL gets the default result, which lets the WebView load it itself.
            consumed = super.shouldOverrideUrlLoading(view, url);
        }

        return consumed;
    }

}
