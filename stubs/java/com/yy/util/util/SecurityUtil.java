/*
 * Stand-in for SecurityUtil of the maker's util library (com.yy.util), which no registry serves:
 * masks a user id for use in URLs, so the plain id is not shown there.
 */
package com.yy.util.util;

public class SecurityUtil {
    private static final long MASK = 0x5DEECE66DL;

    /** A reversible mask: the id XOR a fixed key, in base 36. */
    public static String mask(long id) {
        return Long.toString(id ^ MASK, 36);
    }
}
