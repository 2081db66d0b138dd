/*
 * Caches whether the app is debuggable: syncIsDebug reads ApplicationInfo.FLAG_DEBUGGABLE from a
 * Context once, and isDebug then returns the cached value, or false until syncIsDebug has run.
 */
package com.jalnolin.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppUtils {

    private static Boolean isDebug = null;

    public static boolean isDebug() {
        return isDebug != null ? isDebug : false;
    }

    public static boolean syncIsDebug(Context ctx) {
        if (isDebug == null) {
            ApplicationInfo info = ctx.getApplicationInfo();
            isDebug = (info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        return isDebug();
    }
}
