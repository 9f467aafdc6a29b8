/*
 * Stand-in for ColorUtil of the maker's util library (com.yy.util), which no registry serves:
 * the colours that tags take in turn.
 */
package com.yy.util.common;

public class ColorUtil {
    private static final String[] TAG_COLORS = {"#FF7E9F", "#7FB4FF", "#FFB26B", "#8ED39B", "#B28CFF", "#FF8A80"};

    public static String getTagColor(int position) {
        return TAG_COLORS[Math.abs(position) % TAG_COLORS.length];
    }
}
