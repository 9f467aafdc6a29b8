package com.yy.leopard.bizutils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The video centre's record of watched videos: video id -> time watched ("yyyy-M-d HH:mm:ss"),
 * kept per user so that videos seen within the server's expire time (hours) are not served again.
 */
public class ScrollVideoIdUtil {
    private static final String TIME_PATTERN = "yyyy-M-d HH:mm:ss";

    /**
     * Saves the entries still within expireHours; older ones are dropped.
     */
    public static void saveVideoIds(LinkedHashMap<String, String> videoIds, int expireHours) {
        LinkedHashMap<String, String> valid = new LinkedHashMap<>();
        if (videoIds != null) {
            for (Map.Entry<String, String> entry : videoIds.entrySet()) {
                if (isValid(entry.getValue(), expireHours)) {
                    valid.put(entry.getKey(), entry.getValue());
                }
            }
        }
        ShareUtil.saveUserString(ShareUtil.SCROLL_VIDEO_ID, new Gson().toJson(valid));
    }

    /**
     * The stored entries in the order they were watched; an empty map when none are stored.
     */
    public static LinkedHashMap<String, String> getVideoIds() {
        String json = ShareUtil.getUserString(ShareUtil.SCROLL_VIDEO_ID, "");
        if (TextUtils.isEmpty(json)) {
            return new LinkedHashMap<>();
        }
        return new Gson().fromJson(json, new TypeToken<LinkedHashMap<String, String>>() {
        }.getType());
    }

    /**
     * The ids watched within expireHours, comma separated, e.g. "12,15".
     */
    public static String getValidVideoIds(LinkedHashMap<String, String> videoIds, int expireHours) {
        StringBuilder sb = new StringBuilder();
        if (videoIds != null) {
            for (Map.Entry<String, String> entry : videoIds.entrySet()) {
                if (isValid(entry.getValue(), expireHours)) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(entry.getKey());
                }
            }
        }
        return sb.toString();
    }

    /**
     * The ids comma separated, e.g. "3,8".
     */
    public static String joinVideoIds(Collection<String> ids) {
        return ids == null ? "" : TextUtils.join(",", ids);
    }

    private static boolean isValid(String watchedAt, int expireHours) {
        try {
            Date date = new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).parse(watchedAt);
            return System.currentTimeMillis() - date.getTime() < expireHours * 3600_000L;
        } catch (ParseException e) {
            return false;
        }
    }
}
