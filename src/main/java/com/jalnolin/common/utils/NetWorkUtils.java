/*
 * Reports whether the device currently has a connected network. It asks ConnectivityManager,
 * obtained from the application context, for the active network.
 */
package com.jalnolin.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks.
 */
public class NetWorkUtils {

    private NetWorkUtils() {
    }

    /**
     * True when a network is connected.
     */
    public static boolean IsNetWorkEnable(Context context) {
        // A null context, a missing service or no active network all give false rather than an
        // exception.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
