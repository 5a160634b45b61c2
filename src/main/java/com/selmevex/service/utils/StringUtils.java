/*
 * Null-tolerant string helpers.
 */
package com.selmevex.service.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null 转成 ""
     */
    public static String NullToStr(Object object) {
        return object == null ? "" : object.toString();
    }

    /**
     * 不为 null、不为 ""、不为 "null" 时为 true
     */
    public static boolean stringThreeNotEmpty(String text) {
        // The checks are exact, so " " and "NULL" both count as not empty.
        return text != null && !"".equals(text) && !"null".equals(text);
    }
}
