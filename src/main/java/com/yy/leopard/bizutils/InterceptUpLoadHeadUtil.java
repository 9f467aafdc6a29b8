package com.yy.leopard.bizutils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Per-user, per-day counters for the "upload your avatar" prompts: whether the Me tab has shown
 * its prompt today, and how many cards a user without an avatar has browsed today. Both start
 * again on a new calendar day.
 */
public class InterceptUpLoadHeadUtil {

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * True while the Me tab has not shown the upload prompt today.
     */
    public static boolean getTabMeState() {
        return !today().equals(ShareUtil.getUserString(ShareUtil.DAY_SHOW_TAB_ME_UP_LOAD, ""));
    }

    /**
     * Records that the Me tab showed the prompt today.
     */
    public static void updateTabMeState() {
        ShareUtil.saveUserString(ShareUtil.DAY_SHOW_TAB_ME_UP_LOAD, today());
    }

    /**
     * Stored as "yyyy-MM-dd,count", e.g. "2019-07-01,3".
     */
    public static void saveDayBrowseSize(int size) {
        ShareUtil.saveUserString(ShareUtil.DAY_BROWSE_LIKE_NUMBER, today() + "," + size);
    }

    /**
     * Today's stored count, or 0 when nothing was stored today.
     */
    public static int getDayBrowseSize() {
        String stored = ShareUtil.getUserString(ShareUtil.DAY_BROWSE_LIKE_NUMBER, "");
        String prefix = today() + ",";
        if (stored.startsWith(prefix)) {
            return Integer.parseInt(stored.substring(prefix.length()));
        }
        return 0;
    }
}
