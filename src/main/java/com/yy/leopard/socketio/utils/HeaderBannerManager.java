package com.yy.leopard.socketio.utils;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.yy.leopard.app.BroadcastConstant;
import com.yy.leopard.app.LeopardApp;

import java.util.List;

/**
 * Holds the one pending top banner and tells the foreground activity to show or close it
 * (BroadcastConstant.ACTION_GLOBAL). The foreground activity registers which message types (from
 * which user, "" for anyone) it shows itself; such banners are dropped, except the types that
 * ChatUtils.isIgnoreIntercept lets through.
 */
public class HeaderBannerManager {
    private static final HeaderBannerManager INSTANCE = new HeaderBannerManager();
    /**
     * Seconds a banner stays up.
     */
    private static final int HEADER_TIME = 10;

    private HeaderBean handBean;
    private List<String> interceptTypes;
    private String interceptUid;

    public static HeaderBannerManager getInstance() {
        return INSTANCE;
    }

    public HeaderBean getHandBean() {
        return handBean;
    }

    public void setInterceptInfo(List<String> msgTypes, String fromUid) {
        this.interceptTypes = msgTypes;
        this.interceptUid = fromUid;
    }

    /**
     * Makes bean the pending banner and shows it, unless the foreground activity holds back its
     * type (for its user).
     */
    public void showHeader(HeaderBean bean) {
        if (isIntercepted(bean)) {
            return;
        }
        handBean = bean;
        showBanner();
    }

    boolean isIntercepted(HeaderBean bean) {
        if (ChatUtils.isIgnoreIntercept(bean.getMsgType()) || interceptTypes == null || !interceptTypes.contains(bean.getMsgType())) {
            return false;
        }
        return TextUtils.isEmpty(interceptUid) || interceptUid.equals(bean.getFromUid());
    }

    /**
     * Asks the foreground activity to show the pending banner, if there is one.
     */
    public void showBanner() {
        if (handBean == null) {
            return;
        }
        Intent intent = new Intent(BroadcastConstant.ACTION_GLOBAL);
        intent.putExtra(BroadcastConstant.EXTRA_TYPE, BroadcastConstant.TYPE_SHOW_HEADER);
        intent.putExtra("header_time", HEADER_TIME);
        LocalBroadcastManager.getInstance(LeopardApp.getInstance()).sendBroadcast(intent);
    }

    /**
     * Drops the pending banner and closes it where it shows.
     */
    public void resetBanner() {
        if (handBean == null) {
            return;
        }
        handBean = null;
        Intent intent = new Intent(BroadcastConstant.ACTION_GLOBAL);
        intent.putExtra(BroadcastConstant.EXTRA_TYPE, BroadcastConstant.TYPE_CLOSE_HEADER);
        LocalBroadcastManager.getInstance(LeopardApp.getInstance()).sendBroadcast(intent);
    }
}
