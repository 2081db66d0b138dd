// Stand-in for the NetEase IM SDK's MsgService (IM cloud not available): the unread message count.
package com.netease.nimlib.sdk.msg;

public interface MsgService {
    int getTotalUnreadCount();
}
