/*
 * Formats dates to strings and parses strings back with strict SimpleDateFormat patterns. Parsing
 * falls back to a date-only pattern when the given format fails.
 */
package com.selmevex.service.widget.pickerview.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与字符串的转换
 */
public class TimeHelper {

    /**
     * 按 format(如 "yyyy-MM-dd")格式化的当前时间
     */
    public static String getCurrentTime(String format) {
        return getTimeFromDate(format, new Date());
    }

    /**
     * 按 format(如 "yyyy-MM-dd HH:mm:ss")解析; 只有日期部分(yyyy-MM-dd)时按当天 0 点;
     * 不能解析时返回 null
     */
    public static Date strToDateLong(String strDate, String format) {
        if (strDate == null || format == null) {
            return null;
        }
        String text = strDate.trim();
        // Example with format "yyyy-MM-dd HH:mm:ss": "2024-06-01" fails this parse, and the
        // fallback gives midnight of that day.
        Date date = parse(text, format);
        if (date == null) {
            date = parse(text, "yyyy-MM-dd");
        }
        return date;
    }

    /**
     * 按 format 格式化 date, date 为 null 时返回 ""
     */
    public static String getTimeFromDate(String format, Date date) {
        if (date == null) {
            return "";
        }
        // A new formatter is built on every call, so no formatter instance is shared between
        // calls.
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    private static Date parse(String text, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        // Strict mode rejects out-of-range fields such as month 13 instead of rolling them over.
        formatter.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        // This ParsePosition overload returns null on failure rather than throwing, and it leaves
        // the index where parsing stopped.
        Date date = formatter.parse(text, position);
        // 整个字符串都须符合格式
        if (date == null || position.getIndex() != text.length()) {
            return null;
        }
        return date;
    }
}
