// Stand-in for the NetEase IM SDK's IMMessage (IM cloud not available): a chat message, only passed on by the code.
package com.netease.nimlib.sdk.msg.model;

public interface IMMessage {
}
