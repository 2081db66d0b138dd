// Stand-in for the NetEase IM SDK's NIMPushClient (no vendor push service available): keeps the handler for push notification taps.
package com.netease.nimlib.sdk.mixpush;

public class NIMPushClient {

    private static MixPushMessageHandler sHandler;

    public static void registerMixPushMessageHandler(MixPushMessageHandler handler) {
        // Only kept: no push tap ever reaches it in this stub, unlike the SDK, which calls it when
        // a vendor notification is tapped.
        sHandler = handler;
    }
}
