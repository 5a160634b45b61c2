/*
 * Lenient string-to-int conversion.
 */
package com.selmevex.service.utils;

/**
 * 通用工具
 */
public class ToolsHelper {

    /**
     * 字符串转 int, 不能转换时返回 0
     */
    public static int stringTOint(String text) {
        if (text == null) {
            return 0;
        }
        try {
            // The text is trimmed first, so " 7 " gives 7, while "" and non-numeric text give 0.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
