/*
 * String helpers.
 */
package com.commonlib.util;

public class StringUtils {

    public static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * A null input throws on trim and, like non-numeric text, returns defValue; " 42 " parses to
     * 42.
     */
    public static long toLong(String s, long defValue) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return defValue;
        }
    }
}
