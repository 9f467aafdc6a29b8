/*
 * Stand-in for OhUtil of the maker's util library (com.yy.util), which no registry serves: the
 * "oh" value that API URLs carry, an id of this installation, made once at random and kept in the
 * preferences.
 */
package com.yy.util.oh;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.util.util.YYKit;

import java.util.UUID;

public class OhUtil {
    private static final String PREFS_NAME = "yy_util_oh";
    private static final String KEY_OH = "oh";

    public static String getOh() {
        SharedPreferences prefs = YYKit.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String oh = prefs.getString(KEY_OH, null);
        if (oh == null) {
            oh = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_OH, oh).commit();
        }
        return oh;
    }
}
