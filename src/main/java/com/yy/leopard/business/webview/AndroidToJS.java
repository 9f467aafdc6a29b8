package com.yy.leopard.business.webview;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.yy.leopard.event.ExitAppEvent;
import com.yy.leopard.event.ShowPermissionsEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;

/**
 * Base of the objects a web page of CommonWebViewActivity reaches as window.match: the page can
 * close itself and answer the service agreement (agreeing lets the start go on, refusing ends the
 * app). Subclasses add the calls of their pages; mActivity is the page's activity.
 */
public class AndroidToJS implements Serializable {
    protected transient Activity mActivity;

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    @JavascriptInterface
    public void close() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    @JavascriptInterface
    public void agreeProtocol() {
        EventBus.getDefault().post(new ShowPermissionsEvent());
        close();
    }

    @JavascriptInterface
    public void disagreeProtocol() {
        EventBus.getDefault().post(new ExitAppEvent());
        close();
    }
}
