/*
 * Gathers app-wide path and name constants: the external storage root, cache and picture folder
 * names, an APK file name, a file provider authority string and an action-name prefix.
 */
package com.selmevex.service;

import android.os.Environment;

/**
 * The storage root is read once, when this class is first initialised.
 */
public class TuoPanConfig {
    /**
     * 外部存储的根目录
     */
    public static final String EXT_STORAGE_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * 缓存文件的根目录
     */
    public static final String CACHE_ROOT_NAME = "ETuo_wd_C";
    public static final String CACHE_PIC_ROOT_NAME = "ETuoWdPicture";
    /**
     * 缓存文件夹下面的缓存目录
     */
    public static final String CACHE_ROOT_CACHE_NAME = "cache";
    public static final String APK_NAME = "ETuo_wd.apk";
    public static final String fileproviderName = "com.selmevex.service.fileprovider";

    public static final String ACTION_BASE_PREFIX = "ETuo_wd_C.action.";
}
