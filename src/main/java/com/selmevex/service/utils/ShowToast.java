/*
 * Wraps Toast with null checks, so a null context or text shows nothing.
 */
package com.selmevex.service.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast 工具
 */
public class ShowToast {

    /**
     * 屏幕中间显示的提示
     */
    public static void tCustom(Context context, String text) {
        if (context == null || text == null) {
            return;
        }
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        // Centers the toast on screen with no offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * duration 为秒数: 3 秒及以上为长提示, 否则短提示
     */
    public static void toastTime(Context context, String text, int duration) {
        if (context == null || text == null) {
            return;
        }
        // A duration of 3 or more seconds gives Toast.LENGTH_LONG. Anything lower, including 0 or
        // a negative value, gives Toast.LENGTH_SHORT.
        Toast.makeText(context, text, duration >= 3 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void toastTime(Context context, int resId, int duration) {
        if (context == null) {
            return;
        }
        // The string is resolved first, then the text version's rules apply.
        toastTime(context, context.getString(resId), duration);
    }

    public static void showToast(String text, Context context) {
        if (context == null || text == null) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
