/*
 * Stand-in for PreferenceUtil of the maker's util library (com.yy.util), which no registry serves:
 * the app-wide SharedPreferences, which also hold the server's base domain.
 */
package com.yy.util.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PreferenceUtil {
    /** File of the app-wide preferences. */
    public static final String PREFS_NAME = "yy_util_preferences";
    /** Key of the server's base domain, e.g. "http://127.0.0.1:8080" or a bare host. */
    public static final String KEY_BASE_DOMAIN = "base_domain";

    private static SharedPreferences prefs() {
        return YYKit.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    /**
     * The stored base domain, or the given default when none is stored. A stored value with a
     * scheme is returned as it is; a bare host gets "http://".
     */
    public static String getBaseDomain(String defaultDomain) {
        return withScheme(defaultDomain, "http://");
    }

    /** As getBaseDomain, but a stored bare host gets "https://". */
    public static String getBaseDomainByHttps(String defaultDomain) {
        return withScheme(defaultDomain, "https://");
    }

    private static String withScheme(String defaultDomain, String scheme) {
        String stored = prefs().getString(KEY_BASE_DOMAIN, null);
        if (TextUtils.isEmpty(stored)) {
            return defaultDomain;
        }
        return stored.contains("://") ? stored : scheme + stored;
    }
}
