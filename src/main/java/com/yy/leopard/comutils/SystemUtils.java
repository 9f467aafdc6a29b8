/*
 * Reads device identifiers from the system TelephonyManager.
 */
package com.yy.leopard.comutils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 设备信息
 */
public class SystemUtils {

    /**
     * 设备 IMEI；没有权限、取不到或系统不再提供时返回空串
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            // Both a null manager and a null ID end as "", and a SecurityException thrown without
            // the phone-state permission is caught, so callers never get null.
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
