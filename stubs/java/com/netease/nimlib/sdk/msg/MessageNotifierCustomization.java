// Stand-in for the NetEase IM SDK's MessageNotifierCustomization (IM cloud not available): the app's texts for message notifications (null: the default text).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MessageNotifierCustomization {
    String makeNotifyContent(String nick, IMMessage message);

    String makeTicker(String nick, IMMessage message);
}
