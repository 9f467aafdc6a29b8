package com.yy.leopard.bizutils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The welfare entry's red dot shows once a day: it is on until the user opens the welfare page,
 * and comes back on the next calendar day.
 */
public class WelfareRedDotUtil {

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    public static boolean getWelfareRedDotState() {
        return !today().equals(ShareUtil.getUserString(ShareUtil.TODAY_WELFARE_CENTER, ""));
    }

    public static void clearRedDot() {
        ShareUtil.saveUserString(ShareUtil.TODAY_WELFARE_CENTER, today());
    }
}
