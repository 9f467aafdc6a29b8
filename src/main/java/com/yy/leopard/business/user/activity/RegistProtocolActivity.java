/*
 * Shows the registration agreement in a WebView that loads AppConfig.regUrl. initEvents finds the
 * navigation bar and web view, then turns on JavaScript and zoom, turns off caching and allows
 * mixed content. It exposes a JavaScript object named match, whose close call returns an isAgree
 * result and finishes. The navigation bar's left button finishes without setting any result.
 */
package com.yy.leopard.business.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yy.leopard.R;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.config.AppConfig;
import com.yy.leopard.widget.NavigationBar;

/**
 * 注册协议
 */

public class RegistProtocolActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Both views are looked up with findViewById in initEvents and stay null before it runs.
     */
    private NavigationBar navigation;
    private WebView webView;

    public static void openActivity(Activity activity) {
        Intent intent = new Intent(activity, RegistProtocolActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_regist_protocol;
    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.navi_left_btn) {
            finish();
        }
    }

    @Override
    public void initViews() {

    }

    /**
     * Returns RESULT_OK with isAgree true to the caller. Within this class, only the page's close
     * call reaches here.
     */
    private void back() {
        Intent intent1 = new Intent();
        intent1.putExtra("isAgree", true);
        setResult(RESULT_OK, intent1);
        finish();
    }

    @Override
    public void initEvents() {
        navigation = (NavigationBar) findViewById(R.id.navigation);
        navigation.setLeftClickListener(this);
        webView = (WebView) findViewById(R.id.regist_protocol_webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webView.getSettings().setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels the load on any SSL error, so a page with a certificate problem is not
                // shown.
                handler.cancel();
            }
        });
        // Page script calls match.close() to agree and leave. Only methods annotated
        // @JavascriptInterface are reachable from JavaScript.
        webView.addJavascriptInterface(new JsOpration(), "match");
        // When regUrl is empty, nothing is loaded and the web view stays blank.
        if(!TextUtils.isEmpty(AppConfig.regUrl)){
            webView.loadUrl(AppConfig.regUrl);
        }
    }

    /**
     * js 对象
     */
    private class JsOpration {
        /**
         * Called by JavaScript on a WebView background thread rather than the main thread.
         */
        @JavascriptInterface
        public void close(){
            back();
        }
    }
}
