/*
 * Stores app-wide booleans in the private "leopard_preference" file through the application
 * context from UIUtils.
 */
package com.yy.leopard.comutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.leopard.bizutils.UIUtils;

/**
 * 与账号无关的应用设置（如强制退出标记、激活标记），存在单独的 preferences 文件里。
 */
public class PreferenceUtil {
    private static final String SP_NAME = "leopard_preference";

    /**
     * Looked up on every call; Android returns its cached SharedPreferences for the same file
     * name.
     */
    private static SharedPreferences getPreferences() {
        return UIUtils.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void saveBoolean(String key, boolean value) {
        // apply writes to disk in the background, but the new value is visible to getBoolean at
        // once.
        getPreferences().edit().putBoolean(key, value).apply();
    }
}
