/*
 * Stand-in for UserPreference of the maker's util library (com.yy.util), which no registry serves:
 * keeps the signed-in user's token and id in the app's preferences.
 */
package com.yy.util.util;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPreference {
    private static final String PREFS_NAME = "yy_util_user";
    private static final String KEY_TOKEN = "current_token";
    private static final String KEY_USER_ID = "user_id";

    private static SharedPreferences prefs() {
        return YYKit.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getCurrentToken() {
        return prefs().getString(KEY_TOKEN, "");
    }

    public static String getUserId() {
        return prefs().getString(KEY_USER_ID, "");
    }

    public static void setCurrentToken(String token) {
        prefs().edit().putString(KEY_TOKEN, token).commit();
    }

    public static void setUserId(String userId) {
        prefs().edit().putString(KEY_USER_ID, userId).commit();
    }

    /** Stores the session of a user who just signed in. */
    public static void saveUser(String userId, String token) {
        prefs().edit().putString(KEY_USER_ID, userId).putString(KEY_TOKEN, token).commit();
    }
}
