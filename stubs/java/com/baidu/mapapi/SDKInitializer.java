// Stand-in for the Baidu map SDK's SDKInitializer (not served): keeps the application context for the map stand-ins.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
        BMapManager.sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
