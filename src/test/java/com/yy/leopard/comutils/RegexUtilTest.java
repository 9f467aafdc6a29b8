/*
 * Pins RegexUtil.isMobile: eleven-digit strings starting with 13 and 19 pass. A 12 prefix, ten or
 * twelve digits, a letter, an empty string and null are all rejected without an exception.
 */
package com.yy.leopard.comutils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The phone number rule that enables "get code" on the phone login screen.
 */
public class RegexUtilTest {

    @Test
    public void onlyElevenDigitMobileNumbersPass() {
        assertTrue(RegexUtil.isMobile("13812345678"));
        assertTrue(RegexUtil.isMobile("19912345678"));
        assertFalse(RegexUtil.isMobile("12812345678"));
        assertFalse(RegexUtil.isMobile("1381234567"));
        assertFalse(RegexUtil.isMobile("138123456789"));
        assertFalse(RegexUtil.isMobile("1381234567a"));
        assertFalse(RegexUtil.isMobile(""));
        assertFalse(RegexUtil.isMobile(null));
    }
}
