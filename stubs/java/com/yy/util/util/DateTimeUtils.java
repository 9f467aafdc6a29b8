/*
 * Stand-in for DateTimeUtils of the maker's util library (com.yy.util), which no registry serves:
 * date formatting, parsing, ages and countdown texts.
 */
package com.yy.util.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateTimeUtils {
    public static final String FORMAT_SHORT = "yyyy-MM-dd";

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** The date the text gives in the pattern, or null when it doesn't parse. */
    public static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** Whole years from the birthday to today; 0 for no birthday. */
    public static int calculateAge(Date birthday) {
        if (birthday == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return Math.max(age, 0);
    }

    /** A countdown as "mm:ss" (minutes past 59 keep counting, e.g. 90 min -> "90:00"). */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** A countdown as "HH:mm:ss". */
    public static String formatTimeAll(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * A countdown split into the four digits of "mm:ss": time1 and time2 the minutes (of the
     * last hour-and-more, modulo 100), time3 and time4 the seconds.
     */
    public static Map<String, String> changeMillisecondToMap(long millis) {
        long seconds = millis / 1000;
        long minutes = seconds / 60 % 100;
        long secs = seconds % 60;
        Map<String, String> map = new HashMap<>();
        map.put("time1", String.valueOf(minutes / 10));
        map.put("time2", String.valueOf(minutes % 10));
        map.put("time3", String.valueOf(secs / 10));
        map.put("time4", String.valueOf(secs % 10));
        return map;
    }
}
