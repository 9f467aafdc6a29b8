package com.renmevo.engine.core.imageloader;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * The check whether a context can still take image loads, and the image loading entry
 * (getInstance()).
 */
public class ContextUtils {

    public static ImageLoaderUtil getInstance() {
        return ImageLoaderUtil.getInstance();
    }

    /**
     * False for null and for an activity (or a context wrapping one) that is finishing or
     * destroyed; true otherwise.
     */
    public static boolean isValid(Context context) {
        if (context == null) {
            return false;
        }
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                Activity activity = (Activity) c;
                return !activity.isFinishing() && !activity.isDestroyed();
            }
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == c) {
                break;
            }
            c = base;
        }
        return true;
    }

    public static boolean isContextValid(Context context) {
        return isValid(context);
    }
}
