/*
 * Shows the user agreement page in a WebView and lets that page ask the app for customer service
 * phone numbers. initEvents connects the back button and configures the WebView. It then registers
 * a JsOpration instance under the name "Android" and, only if AppConfig.settingRegUrl is
 * non-empty, loads that address. The bridge is registered before loadUrl, so the object is already
 * attached when the page's scripts run.
 */
package com.yy.leopard.business.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.yy.leopard.R;
import com.yy.leopard.base.BaseActivity;
import com.yy.leopard.business.user.bean.H5TelephoneBean;
import com.yy.leopard.config.AppConfig;
import com.yy.leopard.widget.NavigationBar;

public class SettingUserProtocolActivity extends BaseActivity implements View.OnClickListener {

    private NavigationBar navigation;
    private WebView webView;


    public  static void openActivity(Activity activity){

        Intent intent=new Intent(activity, SettingUserProtocolActivity.class);
        activity. startActivity(intent);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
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
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Page scripts reach this object as window.Android. Only methods annotated with
        // @JavascriptInterface are callable from the page, which here means getTelephone.
        webView.addJavascriptInterface(new JsOpration(), "Android");
        if (!TextUtils.isEmpty(AppConfig.settingRegUrl)) {
            webView.loadUrl(AppConfig.settingRegUrl);
        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting_user_protocol;
    }

    /**
     * Bridge object exposed to the page's JavaScript. The WebView calls its methods on a
     * background thread, not on the UI thread.
     */
    private class JsOpration{

        @JavascriptInterface
        public String getTelephone(){
            // Copies the two support numbers from AppConfig into an H5TelephoneBean, and fastjson
            // serializes the bean to a JSON string for the page. The numbers are read on every
            // call, so the page gets whatever AppConfig holds at that moment.
            H5TelephoneBean telephoneBean=new H5TelephoneBean();
            telephoneBean.setCustomerTelephone(AppConfig.customerServicePhone);
            telephoneBean.setPayCustomerTelephone(AppConfig.payCustomerTelephone);
            String s = JSON.toJSONString(telephoneBean);
            return s;
        }
    }
}
