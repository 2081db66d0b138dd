package com.jalnolin.application.yunxin.ui.contact;

import android.content.Context;

import com.jalnolin.application.yunxin.ui.session.SessionHelper;
import com.netease.nim.uikit.AccountClickListener;
import com.netease.nim.uikit.NimUIKit;

/**
 * Customises the contact list: tapping a contact opens the dialer for that account.
 */
public class ContactHelper {

    /**
     * Call once at start-up. It sets the kit's contact tap handler to SessionHelper.dial.
     */
    public static void init() {
        NimUIKit.setContactEventListener(new AccountClickListener() {
            @Override
            public void onAccountClicked(Context context, String account) {
                SessionHelper.dial(context, account);
            }
        });
    }
}
