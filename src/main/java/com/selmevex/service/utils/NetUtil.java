/*
 * Reports the active network's type, and shows the net_error toast when there is none.
 */
package com.selmevex.service.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selmevex.service.R;

/**
 * 网络状态
 */
public class NetUtil {

    /**
     * 没有网络
     */
    public static final int NETWORK_NONE = -1;

    /**
     * 当前网络类型(ConnectivityManager.TYPE_MOBILE、TYPE_WIFI ...), 没有网络时返回 -1
     */
    public static int getNetWorkState(Context context) {
        // A null context, a missing connectivity service, no active network and a network that is
        // not connected all give NETWORK_NONE.
        if (context == null) {
            return NETWORK_NONE;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return NETWORK_NONE;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Returns a ConnectivityManager type constant such as TYPE_WIFI or TYPE_MOBILE.
        return info.getType();
    }

    /**
     * 没有网络时提示 net_error, 返回是否有网络
     */
    public static boolean checkNetWorkState(Context context) {
        if (getNetWorkState(context) == NETWORK_NONE) {
            if (context != null) {
                // The duration 3 makes toastTime use Toast.LENGTH_LONG. A null context skips the
                // toast but still returns false.
                ShowToast.toastTime(context, context.getResources().getString(R.string.net_error), 3);
            }
            return false;
        }
        return true;
    }
}
