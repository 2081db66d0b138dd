// Stand-in for the NetEase UIKit's NimUIKit (IM cloud not available): keeps the providers and listeners the app registers and logs in through the SDK stand-in.
package com.netease.nim.uikit;

import android.content.Context;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public final class NimUIKit {

    private static Context sContext;
    private static LocationProvider sLocationProvider;
    private static OnlineStateContentProvider sOnlineStateContentProvider;
    /**
     * Stored only; nothing in this stub calls these, unlike the UIKit, whose views call them on a
     * tap.
     */
    private static AccountClickListener sSessionListener;
    private static AccountClickListener sContactEventListener;
    private static AccountClickListener sChatRoomMemberListener;

    private NimUIKit() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static AbortableFuture<LoginInfo> login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        AbortableFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(loginInfo);
        future.setCallback(callback);
        return future;
    }

    public static void setLocationProvider(LocationProvider provider) {
        sLocationProvider = provider;
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        sOnlineStateContentProvider = provider;
    }

    /** Told when an avatar in a chat session is tapped. */
    public static void setSessionListener(AccountClickListener listener) {
        sSessionListener = listener;
    }

    /** Told when a row of the contact list is tapped. */
    public static void setContactEventListener(AccountClickListener listener) {
        sContactEventListener = listener;
    }

    /** Told when a chat-room member is tapped. */
    public static void setChatRoomMemberListener(AccountClickListener listener) {
        sChatRoomMemberListener = listener;
    }
}
