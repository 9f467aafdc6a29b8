/*
 * Stand-in for UrlUtil of the maker's util library (com.yy.util), which no registry serves:
 * splits a URL into its base and its query parameters.
 */
package com.yy.util.util;

import java.util.HashMap;
import java.util.Map;

public class UrlUtil {

    public static class UrlEntity {
        /** The URL up to the "?". */
        public String baseUrl;
        /** The query parameters by name; null when the URL has none. */
        public Map<String, String> params;
    }

    public static UrlEntity parse(String url) {
        UrlEntity entity = new UrlEntity();
        if (url == null) {
            return entity;
        }
        url = url.trim();
        int q = url.indexOf('?');
        entity.baseUrl = q < 0 ? url : url.substring(0, q);
        if (q < 0 || q == url.length() - 1) {
            return entity;
        }
        entity.params = new HashMap<>();
        for (String pair : url.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                entity.params.put(pair.substring(0, eq), pair.substring(eq + 1));
            } else if (!pair.isEmpty()) {
                entity.params.put(pair, "");
            }
        }
        return entity;
    }
}
