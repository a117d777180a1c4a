/*
 * Null-tolerant string checks. The blank check ignores whitespace, the empty check does not, and
 * equals treats two nulls as equal.
 */
package com.cytedor.train.platform.util;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * null, "" 或只含空白字符时为 true
     */
    public static boolean isBlank(String str) {
        // trim removes only characters up to U+0020, so a string made only of full-width spaces
        // counts as not blank.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * null 或 "" 时为 true; 只含空白字符的串不算空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 两个都为 null 时也相等
     */
    public static boolean equals(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }
}
