/*
 * Shows the privacy policy page in a full-screen WebView. openActivity starts the screen and
 * getContentViewId supplies its layout. initEvents wires the navigation bar's left button to close
 * the screen, then configures the WebView and loads the page. The address comes from
 * AppConfig.privateUrl, read when initEvents runs; if it is empty, nothing is loaded and the view
 * stays blank.
 */
package com.yy.leopard.business.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yy.leopard.R;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.config.AppConfig;
import com.yy.leopard.widget.NavigationBar;
import com.yy.util.util.PreferenceUtil;

public class SettingPrivacyProtocolActivity extends BaseActivity implements View.OnClickListener {

    private NavigationBar navigation;
    private WebView webView;
    public final static String PRIVACY_PROTOCOL_URL  = PreferenceUtil.getBaseDomainByHttps("http://leopard.example")+"/html/privacy-policy.html";


    public  static void openActivity(Activity activity){

        Intent intent=new Intent(activity, SettingPrivacyProtocolActivity.class);
        activity. startActivity(intent);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            // Only the navigation bar's left button is routed to this listener; any other view id
            // matches no case and is ignored.
            case R.id.navi_left_btn:
                finish();
                break;
        }

    }

    @Override
    public void initEvents() {

        navigation=(NavigationBar) findViewById(R.id.navigation);
        navigation.setLeftClickListener(this);

        webView = (WebView) findViewById(R.id.regist_protocol_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // LOAD_NO_CACHE makes each opening fetch the page from the network, so changes to the
        // hosted policy appear without any cache being cleared.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // With MIXED_CONTENT_NEVER_ALLOW, an HTTPS page cannot load HTTP subresources; they are
        // blocked instead of loaded.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler aborts the load whenever the certificate check fails. The
                // user then sees no page rather than one fetched over the failed connection.
                handler.cancel();
            }
        });

        if (!TextUtils.isEmpty(AppConfig.privateUrl)) {
            webView.loadUrl(AppConfig.privateUrl);
        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting_privacy_protocol;
    }
}
