// Stand-in for the NetEase UIKit's session, contact and chat-room event listeners (IM cloud not available): told when an account (avatar or list row) is tapped.
package com.netease.nim.uikit;

import android.content.Context;

public interface AccountClickListener {
    void onAccountClicked(Context context, String account);
}
