/*
 * Exposes methods that page script in a WebView can call through the JavascriptInterface bridge;
 * each one logs an analytics click and then opens a native screen with the activity held by
 * AndroidToJS.
 */
package com.yy.leopard.business.webview;

import android.webkit.JavascriptInterface;

import com.yy.leopard.analytics.UmsAgentApiManager;
import com.yy.leopard.business.space.activity.WelfareActivity;
import com.yy.leopard.business.user.activity.UploadPortraitActivity;

/**
 * <p>描述：根据优先级具体的H5页面和JS通信，写在这里</p>
 */
public class AllJS extends AndroidToJS {

    /**
     * Logs the avatar-upload click first, then opens the upload screen with the caller's from
     * value passed on unchanged.
     */
    @JavascriptInterface
    public void uploadPortrait(int from) {
        UmsAgentApiManager.clickAvatarUploadFresherGuild();
        UploadPortraitActivity.openActivity(mActivity, from);
    }

    @JavascriptInterface
    public void openWelfare(int source) {
        // Only sources 1 and 2 log a click event; any other value skips analytics but still opens
        // the welfare screen.
        switch (source) {
            case 1:
                UmsAgentApiManager.clickFresherGuild();
                break;
            case 2:
                UmsAgentApiManager.clickBenefitsCentersFresherGuild();
                break;
            default:
                break;
        }
        WelfareActivity.openActivity(mActivity, source);
    }

}
