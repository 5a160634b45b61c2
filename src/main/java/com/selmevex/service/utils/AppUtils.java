/*
 * Starts LoginActivity from the given activity and passes the caller's source in the intent; a
 * null activity does nothing.
 */
package com.selmevex.service.utils;

import android.app.Activity;
import android.content.Intent;

import com.selmevex.service.ui.activity.LoginActivity;

/**
 * 应用跳转工具
 */
public class AppUtils {

    /**
     * 打开登录界面, from 为来源标识(extra "from")
     */
    public static void intentLogin(Activity activity, String from) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }
}
