/*
 * Stand-in for ContextHolder of the com.flyup common utils library, which no registry serves: the
 * application context, as AppContextHolder holds it.
 */
package com.flyup.common.utils;

import android.content.Context;

public class ContextHolder {

    public static Context getContext() {
        return AppContextHolder.getContext();
    }
}
