// Stand-in for the NetEase IM SDK's AVChatData (IM cloud not available): an incoming audio/video call, with the calling account.
package com.netease.nimlib.sdk.avchat.model;

import java.io.Serializable;

public class AVChatData implements Serializable {

    private final String account;

    public AVChatData(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
