package com.jalnolin.application.yunxin.ui.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnolin.application.yunxin.ui.YunXinCache;

/**
 * The IM account and token saved after a successful login, read at start for automatic login.
 */
public class Preferences {

    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    public static String getUserAccount() {
        return getString(KEY_USER_ACCOUNT);
    }

    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    public static String getUserToken() {
        return getString(KEY_USER_TOKEN);
    }

    private static void saveString(String key, String value) {
        // apply writes to disk in the background; reads in this process see the new value at once.
        getSharedPreferences().edit().putString(key, value).apply();
    }

    private static String getString(String key) {
        // A key never saved gives null; a token emptied after a rejected login gives "".
        return getSharedPreferences().getString(key, null);
    }

    static SharedPreferences getSharedPreferences() {
        // Needs YunXinCache.setContext first. Otherwise getContext is null and this throws a
        // NullPointerException.
        return YunXinCache.getContext().getSharedPreferences("yunxin", Context.MODE_PRIVATE);
    }
}
