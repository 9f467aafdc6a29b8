/*
 * Stand-in for AppContextHolder of the com.flyup common utils library, which no registry serves:
 * holds the application context for the library's helpers (ContextHolder, ContextUtils, UIUtils
 * and the screen utilities read it from here). The app calls init from Application.onCreate.
 */
package com.flyup.common.utils;

import android.content.Context;

public class AppContextHolder {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }
}
