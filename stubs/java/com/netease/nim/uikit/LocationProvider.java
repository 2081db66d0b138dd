// Stand-in for the NetEase UIKit's LocationProvider (IM cloud not available): gives the UIKit the device's location for location messages.
package com.netease.nim.uikit;

import android.content.Context;

public interface LocationProvider {

    interface Callback {
        void onSuccess(double longitude, double latitude, String address);
    }

    void requestLocation(Context context, Callback callback);
}
