// Stand-in for the NetEase IM SDK's MixPushMessageHandler (IM cloud not available): handles a tap on a vendor push notification.
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

import java.util.Map;

public interface MixPushMessageHandler {
    /** true: handled by the app. */
    boolean onNotificationClicked(Context context, Map<String, String> payload);
}
