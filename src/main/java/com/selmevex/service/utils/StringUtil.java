/*
 * Parses and formats strings for display: blank checks, lenient int parsing, list lookup, Chinese
 * numerals for 0 to 99, and the units shown after deposit and rent amounts.
 */
package com.selmevex.service.utils;

import java.util.List;

/**
 * 字符串工具
 */
public class StringUtil {

    private static final String[] CHINESE_DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * null 或只有空白时为空
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * 转成 int, 不能转换时返回 0
     */
    public static int String2int(String text) {
        if (isEmpty(text)) {
            return 0;
        }
        try {
            // Surrounding spaces are trimmed, so " 42 " gives 42. "4.2", or a value past the int
            // range, throws and yields 0.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * text 在 list 中的位置, 没有时返回 0
     */
    public static int checkString(List<String> list, String text) {
        if (list == null || text == null) {
            return 0;
        }
        int index = list.indexOf(text);
        // A missing text also gives 0, the same as a match at the first position.
        return index < 0 ? 0 : index;
    }

    /**
     * 数字转中文(1..99), 如 2 -> "二", 12 -> "十二", 25 -> "二十五"; 超出范围时返回阿拉伯数字
     */
    public static String numToChinese(int num) {
        if (num < 0 || num > 99) {
            return String.valueOf(num);
        }
        if (num < 10) {
            return CHINESE_DIGITS[num];
        }
        // Trace: 25 gives tens 2 and ones 5, so "二" + "十" + "五". 10 gives "十" alone, because a
        // tens digit of 1 and a ones digit of 0 are both left out.
        int tens = num / 10;
        int ones = num % 10;
        StringBuilder builder = new StringBuilder();
        if (tens > 1) {
            builder.append(CHINESE_DIGITS[tens]);
        }
        builder.append("十");
        if (ones > 0) {
            builder.append(CHINESE_DIGITS[ones]);
        }
        return builder.toString();
    }

    /**
     * 同 numToChinese(int); 不是数字时原样返回
     */
    public static String numToChinese(String num) {
        if (isEmpty(num)) {
            return "";
        }
        try {
            // " 12 " gives "十二", and an out-of-range "100" comes back as "100". "abc" fails to
            // parse and is returned unchanged.
            return numToChinese(Integer.parseInt(num.trim()));
        } catch (NumberFormatException e) {
            return num;
        }
    }

    /**
     * 押金金额后的单位
     */
    public static String getSecurityMoney(String productType) {
        // productType does not affect the unit; the same text is always returned, as in
        // getRentMoney.
        return "元/个";
    }

    /**
     * 租金金额后的单位(日租金)
     */
    public static String getRentMoney(String productType) {
        return "元/天";
    }
}
