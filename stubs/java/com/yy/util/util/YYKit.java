/*
 * Stand-in for YYKit of the maker's util library (com.yy.util), which no registry serves: holds
 * the Application that the library's helpers work with. The app calls init from
 * Application.onCreate.
 */
package com.yy.util.util;

import android.app.Application;

public class YYKit {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
