/*
 * Forwards messages to android.util.Log under one fixed tag, with f mapped to Log.wtf; DEBUG is a
 * final true, so every call logs.
 */
package com.selmevex.service.utils;

import android.util.Log;

public class UtilsLog {

    private static final String TAG = "CAONIMA";
    private static final Boolean DEBUG = true;

    public static void d(String text) {
        if (DEBUG) Log.d(TAG, text);
    }

    public static void i(String text) {
        if (DEBUG) Log.i(TAG, text);
    }

    public static void e(String text) {
        if (DEBUG) Log.e(TAG, text);
    }

    public static void w(String text) {
        if (DEBUG) Log.w(TAG, text);
    }

    public static void f(String text) {
        if (DEBUG) Log.wtf(TAG, text);
    }

}
