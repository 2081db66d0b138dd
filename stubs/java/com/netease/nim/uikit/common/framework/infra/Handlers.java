// Stand-in for the NetEase UIKit's Handlers (not served): a handler shared by the app on the main thread.
package com.netease.nim.uikit.common.framework.infra;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class Handlers {

    private static Handler sSharedHandler;

    private Handlers() {
    }

    public static synchronized Handler sharedHandler(Context context) {
        if (sSharedHandler == null) {
            sSharedHandler = new Handler(Looper.getMainLooper());
        }
        return sSharedHandler;
    }
}
