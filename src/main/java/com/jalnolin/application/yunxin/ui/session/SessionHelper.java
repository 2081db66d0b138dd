package com.jalnolin.application.yunxin.ui.session;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.netease.nim.uikit.AccountClickListener;
import com.netease.nim.uikit.NimUIKit;

/**
 * Customises chat sessions: tapping an avatar opens the dialer for that account, since IM
 * accounts are the users' phone numbers.
 */
public class SessionHelper {

    public static void init() {
        NimUIKit.setSessionListener(new AccountClickListener() {
            @Override
            public void onAccountClicked(Context context, String account) {
                dial(context, account);
            }
        });
    }

    /**
     * Opens the dialer with the account's phone number filled in.
     */
    public static void dial(Context context, String account) {
        // The account goes into the tel: URI as it is. ACTION_DIAL only fills in the number; the
        // user still presses call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + account));
        // NEW_TASK because the kit's listeners may pass a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Without a dialer, the tap does nothing.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A device without a dialer cannot place the call.
        }
    }
}
