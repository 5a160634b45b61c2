/*
 * Reports whether this call came within 400 ms of the previous one; every call, fast or not,
 * resets the shared static timestamp.
 */
package com.selmevex.service.utils;

public class NoFastClickUtils {
    private static long lastClickTime = 0;
    private static int spaceTime = 400;

    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isFastClick = currentTime - lastClickTime <= spaceTime;
        lastClickTime = currentTime;
        return isFastClick;
    }
}
