package com.selmevex.service.storage;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Method;

/**
 * 本地缓存(SharedPreferences "preference_cache"): 登录 token。
 * BaseActivity.onCreate 调用 init(getApplicationContext())。
 */
public class PreferenceCache {

    private static final String PREFERENCE_NAME = "preference_cache";
    private static final String KEY_TOKEN = "token";

    private static Context sContext;
    /**
     * 还没有任何 Context 时写入的 token 暂存于内存, 有 Context 后写入 SharedPreferences
     */
    private static String sPendingToken;

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        flushPending();
    }

    /**
     * 登录 token, 没有时返回 ""
     */
    public static String getToken() {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) {
            return sPendingToken == null ? "" : sPendingToken;
        }
        flushPending();
        String token = preferences.getString(KEY_TOKEN, "");
        return token == null ? "" : token;
    }

    public static void putToken(String token) {
        String value = token == null ? "" : token;
        SharedPreferences preferences = getPreferences();
        if (preferences == null) {
            sPendingToken = value;
            return;
        }
        sPendingToken = null;
        preferences.edit().putString(KEY_TOKEN, value).commit();
    }

    private static void flushPending() {
        if (sPendingToken == null) {
            return;
        }
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            preferences.edit().putString(KEY_TOKEN, sPendingToken).commit();
            sPendingToken = null;
        }
    }

    private static SharedPreferences getPreferences() {
        Context context = currentApplication();
        if (context == null) {
            context = sContext;
        }
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 当前进程的 Application(与 init 传入的相同; 取不到时用 init 保存的 Context)
     */
    private static Context currentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method method = activityThread.getMethod("currentApplication");
            Object application = method.invoke(null);
            if (application instanceof Application) {
                return (Application) application;
            }
        } catch (Exception ignored) {
            // not available: fall back to the saved context
        }
        return null;
    }
}
