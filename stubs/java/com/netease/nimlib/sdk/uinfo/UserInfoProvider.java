// Stand-in for the NetEase IM SDK's UserInfoProvider (IM cloud not available): names an account in notifications.
package com.netease.nimlib.sdk.uinfo;

public interface UserInfoProvider {
    String getDisplayNameForMessageNotifier(String account);
}
