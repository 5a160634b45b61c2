/*
 * Writes debug logs under one fixed tag, gated by the constant DEBUG, which is true.
 */
package com.selmevex.service.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

    private static final String TAG = "TuoPan";
    private static final boolean DEBUG = true;

    public static void d(String text) {
        // A null text is logged as the string "null".
        if (DEBUG) Log.d(TAG, String.valueOf(text));
    }

    public static void d(Object object) {
        if (DEBUG) Log.d(TAG, String.valueOf(object));
    }
}
