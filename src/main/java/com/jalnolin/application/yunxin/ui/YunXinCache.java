package com.jalnolin.application.yunxin.ui;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * Process-wide IM state: the application context, the IM account logged in, the app's default
 * notification config and whether the IM entry screen is starting.
 */
public class YunXinCache {

    private static Context context;

    private static String account;

    private static StatusBarNotificationConfig notificationConfig;

    /**
     * True only while WelcomeActivity exists: its onCreate sets it and its onDestroy clears it.
     */
    private static boolean mainTaskLaunching;

    public static void setContext(Context context) {
        // Keeps the application context, not the caller's, so this static field does not hold an
        // activity alive. Preferences reads it, so this must run before any Preferences call.
        YunXinCache.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        YunXinCache.account = account;
    }

    public static String getAccount() {
        return account;
    }

    public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
        YunXinCache.notificationConfig = notificationConfig;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public static void setMainTaskLaunching(boolean mainTaskLaunching) {
        YunXinCache.mainTaskLaunching = mainTaskLaunching;
    }

    public static boolean isMainTaskLaunching() {
        return mainTaskLaunching;
    }
}
