/*
 * Static store for the login token in a private SharedPreferences file. init must run before
 * getToken or putToken, because getPreferences dereferences sContext. init keeps only the
 * application context, so no activity is held.
 */
package com.selmevex.service.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地缓存(SharedPreferences "preference_cache"): 登录 token。
 * BaseActivity.onCreate 调用 init(getApplicationContext())。
 */
public class PreferenceCache {

    private static final String PREFERENCE_NAME = "preference_cache";
    private static final String KEY_TOKEN = "token";

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * 登录 token, 没有时返回 ""
     */
    public static String getToken() {
        return getPreferences().getString(KEY_TOKEN, "");
    }

    public static void putToken(String token) {
        // commit writes before returning, so a getToken right after sees the new value; putting
        // null removes the key, so getToken then falls back to its default.
        getPreferences().edit().putString(KEY_TOKEN, token).commit();
    }

    private static SharedPreferences getPreferences() {
        return sContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }
}
