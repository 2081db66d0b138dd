// Stand-in for the Baidu map SDK's BMapManager (not served): hands back the context SDKInitializer was given.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    static Context sContext;

    public static Context getContext() {
        return sContext;
    }
}
