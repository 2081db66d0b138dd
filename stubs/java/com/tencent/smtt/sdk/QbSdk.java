// Stand-in for Tencent X5's QbSdk (not served): there is no X5 core to load, so initialisation reports that the system web view is used.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        /** false: the X5 core did not load and the system web view is used. */
        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        // Both callbacks run at once on the calling thread, before this returns; X5 calls them
        // back after loading its core in the background.
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
