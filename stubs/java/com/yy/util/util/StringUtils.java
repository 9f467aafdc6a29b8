/*
 * Stand-in for StringUtils of the maker's util library (com.yy.util), which no registry serves.
 */
package com.yy.util.util;

public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * Whether an avatar URL names no picture of the user's own: an empty URL, or one whose file
     * name starts with "default" (the server's stock avatar, e.g. ".../default_man.png").
     */
    public static boolean isDefaultIconUrl(String url) {
        if (isEmpty(url)) {
            return true;
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.startsWith("default");
    }
}
