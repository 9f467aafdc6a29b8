/*
 * Checks input formats with precompiled patterns.
 */
package com.yy.leopard.comutils;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class RegexUtil {
    /** 大陆手机号：1 开头，第二位 3-9，共 11 位数字 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(CharSequence input) {
        // Null gives false, and matches requires the whole input to fit: "13812345678" passes and
        // "+8613812345678" fails.
        return input != null && MOBILE.matcher(input).matches();
    }
}
