/*
 * Web page opened by a tap on the floating ball. onCreate inflates the layout, configures the
 * WebView and then loads the user-info page. That page's URL carries a URL-encoded request built
 * from AppConfig.account and AppConfig.token, and FloatBallWebViewClient handles its links. The
 * back key steps through the WebView history before falling through to the default handling, and a
 * close button finishes the activity.
 */
package com.talvemex.fqgamesdk.ball;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.talvemex.fqgamesdk.base.BaseActivity;
import com.talvemex.fqgamesdk.config.AppConfig;
import com.talvemex.fqgamesdk.utils.AppUtils;
import com.talvemex.fqgamesdk.utils.KeyboardLayoutHelper;
import com.talvemex.fqgamesdk.utils.RequestBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 悬浮球的web界面
 */
@SuppressWarnings("WeakerAccess")
public class FloatBallActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppUtils.getResourceId("activity_float_ball", "layout"));
        // initWebView must run first, because loadUserInfo uses the webView field it assigns.
        initWebView();
        loadUserInfo();
        KeyboardLayoutHelper.assistActivity(this);

        findViewById(getResources().getIdentifier("close_ball_btn", "id",
                getPackageName())).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 初始化webview
     */
    private void initWebView() {
        webView = findViewById(AppUtils.getResourceId("float_ball_wv",
                "id"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollContainer(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.requestFocus(View.FOCUS_DOWN);
        // The custom client turns app-specific links into native actions instead of letting the
        // WebView load them.
        webView.setWebViewClient(new FloatBallWebViewClient(this));
    }

    // 加载用户信息
    private void loadUserInfo() {
        // The request string is percent-encoded so that it fits as a single jsonData query value.
        String url = "https://app.gamecenter.example/float/portrait/userinfo.html?title=%E7%94%A8%E6%88%B7%E4%B8%AD%E5%BF%83&bottom=1&jsonData="
                + urlEncode(RequestBuilder.getInstance().floatBallRequest(AppConfig.account, AppConfig.token));
        webView.loadUrl(url);
    }

    /**
     * Returns an empty string if encoding fails; every Java runtime must support UTF-8, so the
     * catch is not expected to run.
     */
    private String urlEncode(String data) {
        try {
            return URLEncoder.encode(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;
        // Back goes one page back only when there is a current URL, that URL does not contain the
        // float_ball_web_view_bottom string, and history exists; otherwise the inherited key
        // handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) &&
                webView.getUrl() != null && !webView.getUrl().contains(AppUtils.getString(AppUtils.getResourceId("float_ball_web_view_bottom", "string")))
                && webView.canGoBack()) {
            webView.goBack();
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

}
