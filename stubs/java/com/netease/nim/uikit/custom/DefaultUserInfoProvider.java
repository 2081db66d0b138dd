// Stand-in for the NetEase UIKit's DefaultUserInfoProvider (IM cloud not available): with no user profiles, names each account by itself.
package com.netease.nim.uikit.custom;

import android.content.Context;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class DefaultUserInfoProvider implements UserInfoProvider {

    public DefaultUserInfoProvider(Context context) {
    }

    @Override
    public String getDisplayNameForMessageNotifier(String account) {
        return account;
    }
}
