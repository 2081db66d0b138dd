package com.jalnolin.application.yunxin.ui.chatroom;

import android.content.Context;

import com.jalnolin.application.yunxin.ui.session.SessionHelper;
import com.netease.nim.uikit.AccountClickListener;
import com.netease.nim.uikit.NimUIKit;

/**
 * Customises chat rooms: tapping a member opens the dialer for that account.
 */
public class ChatRoomSessionHelper {

    /**
     * Call once at start-up. It sets the kit's chat room member tap handler to SessionHelper.dial.
     */
    public static void init() {
        NimUIKit.setChatRoomMemberListener(new AccountClickListener() {
            @Override
            public void onAccountClicked(Context context, String account) {
                SessionHelper.dial(context, account);
            }
        });
    }
}
