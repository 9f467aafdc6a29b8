/*
 * Opens a WebView screen from an Intent built by openActivity, which carries a title, a URL and an
 * optional bridge object. initViews reads the Intent back, configures the WebView, attaches the
 * bridge and only then loads the URL, so page scripts can reach the bridge from their first run.
 * The bridge receives this activity in initViews and is detached again in onDestroy. The bar's
 * left button and the hardware back key both go through goBack.
 */
package com.yy.leopard.business.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yy.leopard.R;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.databinding.ActivityCommonWebViewBinding;

/**
 * Shows a web page of the app (agreements, rules, activity pages) with a title bar; the page talks
 * to the app through a JS bridge, the caller's one or AllJS, reached as window.match. Back goes
 * back in the page's history first.
 */
public class CommonWebViewActivity extends BaseActivity<ActivityCommonWebViewBinding> {
    /**
     * Intent extra keys shared by openActivity and initViews; both sides must use the same
     * constants or the values arrive as null.
     */
    private static final String TITLE = "TITLE";
    private static final String URL = "URL";
    private static final String JS = "JS";

    private AndroidToJS js;

    /**
     * Passes no bridge, so initViews falls back to a new AllJS.
     */
    public static void openActivity(Context context, String title, String url) {
        openActivity(context, title, url, null);
    }

    public static void openActivity(Context context, String title, String url, AndroidToJS js) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        // Read back in initViews with getSerializableExtra and cast to AndroidToJS; a null bridge
        // leaves the extra null.
        intent.putExtra(JS, js);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_common_web_view;
    }

    @Override
    public void initViews() {
        // Final so the anonymous WebChromeClient below can read it; a null or empty title lets
        // onReceivedTitle show the page's title instead.
        final String title = getIntent().getStringExtra(TITLE);
        mBinding.navigationBar.setmCenterTitleText(title);
        WebSettings settings = mBinding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        mBinding.webView.setWebViewClient(new WebViewClient());
        mBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Without a title of its own the screen shows the page's.
                if (TextUtils.isEmpty(title)) {
                    mBinding.navigationBar.setmCenterTitleText(pageTitle);
                }
            }
        });
        js = (AndroidToJS) getIntent().getSerializableExtra(JS);
        if (js == null) {
            js = new AllJS();
        }
        // The bridge gets the activity before the page loads, so calls from the page already have
        // a screen to act on.
        js.setActivity(this);
        mBinding.webView.addJavascriptInterface(js, "match");
        String url = getIntent().getStringExtra(URL);
        // With a null or empty URL nothing is loaded and the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            mBinding.webView.loadUrl(url);
        }
    }

    @Override
    public void initEvents() {
        mBinding.navigationBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    /**
     * Steps back through the WebView's history one page at a time, and closes the screen only once
     * there is no earlier page.
     */
    private void goBack() {
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish never runs and goBack
        // decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Drops the bridge's reference to this activity so it cannot keep the destroyed screen; js
        // is set in initViews.
        js.setActivity(null);
        super.onDestroy();
    }
}
