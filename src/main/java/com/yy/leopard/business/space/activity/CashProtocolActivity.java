/*
 * Shows a withdrawal agreement page in a WebView and tells the caller whether it was agreed.
 * openActivity starts the screen for a result, with the URL in an extra. initViews closes at once
 * with a tip if that URL is empty; otherwise it sets up the WebView, registers a JavaScript bridge
 * named "match" and loads the URL with the current user's token as a query parameter. When page
 * script calls match.close(), back() returns RESULT_OK with isAgree true. The back key and the
 * left nav button only send an analytics event and close, leaving no result set.
 */
package com.yy.leopard.business.space.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yy.leopard.R;
import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.bizutils.ToolsUtil;
import com.yy.leopard.bizutils.UserUtil;
import com.yy.leopard.comutils.LogUtil;

/**
 * 提现协议.
 */

public class CashProtocolActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key that openActivity writes and initViews reads.
     */
    private static final String WEB_URL = "WEB_URL";

    public static void openActivity(Activity activity, String weburl, int requestCode) {
        Intent intent = new Intent(activity, CashProtocolActivity.class);
        intent.putExtra(WEB_URL, weburl);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_cash_protocol;
    }

    @Override
    public void initViews() {
        String weburl = getIntent().getStringExtra(WEB_URL);
        LogUtil.d(getClass().getSimpleName(), "url = " + weburl);
        if (TextUtils.isEmpty(weburl)) {
            ToolsUtil.showTip("地址为空");
            finish();
            return;
        }

        WebView protocolWv = findViewById(R.id.protocol_web_view);
        WebSettings settings = protocolWv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // With no cache, the agreement page is fetched fresh each time it is opened.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Mixed content is never allowed, so http resources on an https page are blocked.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // Page script reaches this object as window.match; close() is its only exposed method.
        protocolWv.addJavascriptInterface(new JsOpration(), "match");

        protocolWv.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }
        });
        // The user token is appended to the URL as a query parameter.
        protocolWv.loadUrl(weburl + "?token=" + UserUtil.getUser().getToken());
    }

    @Override
    public void initEvents() {
        addClick(this, R.id.navi_left_btn);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only records the event; super.onKeyDown then handles the back key as usual.
            UmsAgentApiManager.bankCheckFormHandle(0);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navi_left_btn:
                UmsAgentApiManager.bankCheckFormHandle(0);
                finish();
                break;
        }
    }

    /**
     * Reached only from the page's close() call; this is the one path that sets RESULT_OK.
     */
    private void back() {
        Intent intent = new Intent();
        intent.putExtra("isAgree", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    private class JsOpration {
        @JavascriptInterface
        public void close() {
            back();
        }
    }
}
