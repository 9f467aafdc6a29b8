package com.yy.leopard.http.model.base;

import android.content.Context;

import com.yy.leopard.bizutils.ShareUtil;

/**
 * The client's platform info that goes with every request body (APIUtil.addPlatformInfo) and into
 * the pay page's query: channel id (fid), device IMEI and MAC.
 */
public class PlatformInfo {
    private String fid = "";
    private String imei = "";
    private String mac = "";

    /**
     * The "max click" value of the universal-package settings (UniversalSetActivity saves it under
     * ShareUtil.MAX_CLICK); 0 when none was saved.
     */
    public static int getMaxClick(Context context) {
        return ShareUtil.getInt2(ShareUtil.MAX_CLICK, 0);
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
