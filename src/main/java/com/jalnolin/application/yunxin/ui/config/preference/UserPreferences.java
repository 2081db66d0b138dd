package com.jalnolin.application.yunxin.ui.config.preference;

import android.app.Activity;
import android.content.SharedPreferences;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The user's IM notification settings: whether message notifications are on, and the status bar
 * notification config (null until one is saved).
 */
public class UserPreferences {

    /**
     * These keys share the "yunxin" file with Preferences' account and token, so new keys must not
     * reuse "account" or "token".
     */
    private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";
    private static final String KEY_STATUS_CONFIG = "status_config";
    private static final String KEY_ENTRANCE = "status_config_entrance";
    private static final String KEY_FOLDED = "status_config_folded";
    private static final String KEY_COLOR = "status_config_color";
    private static final String KEY_SMALL_ICON = "status_config_small_icon";
    private static final String KEY_SOUND = "status_config_sound";
    private static final String KEY_LED_ARGB = "status_config_led_argb";
    private static final String KEY_LED_ON_MS = "status_config_led_on_ms";
    private static final String KEY_LED_OFF_MS = "status_config_led_off_ms";

    /**
     * Notifications are on unless the user turned them off.
     */
    public static boolean getNotificationToggle() {
        return Preferences.getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    public static StatusBarNotificationConfig getStatusConfig() {
        SharedPreferences sp = Preferences.getSharedPreferences();
        // The KEY_STATUS_CONFIG flag marks whether a config was saved. setStatusConfig(null)
        // clears only the flag; the other keys stay but are ignored.
        if (!sp.getBoolean(KEY_STATUS_CONFIG, false)) {
            return null;
        }
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        String entrance = sp.getString(KEY_ENTRANCE, null);
        if (entrance != null) {
            try {
                // Stored as a class name. A name that no longer resolves, or a class that is not
                // an Activity, leaves the entrance null.
                config.notificationEntrance = Class.forName(entrance).asSubclass(Activity.class);
            } catch (ClassNotFoundException | ClassCastException e) {
                // A renamed screen leaves the entrance unset; NimSDKOptionConfig sets it again.
                config.notificationEntrance = null;
            }
        }
        // Each field keeps the fresh config's default when its key is missing.
        config.notificationFolded = sp.getBoolean(KEY_FOLDED, config.notificationFolded);
        config.notificationColor = sp.getInt(KEY_COLOR, config.notificationColor);
        config.notificationSmallIconId = sp.getInt(KEY_SMALL_ICON, config.notificationSmallIconId);
        config.notificationSound = sp.getString(KEY_SOUND, config.notificationSound);
        config.ledARGB = sp.getInt(KEY_LED_ARGB, config.ledARGB);
        config.ledOnMs = sp.getInt(KEY_LED_ON_MS, config.ledOnMs);
        config.ledOffMs = sp.getInt(KEY_LED_OFF_MS, config.ledOffMs);
        return config;
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        SharedPreferences.Editor editor = Preferences.getSharedPreferences().edit();
        if (config == null) {
            editor.putBoolean(KEY_STATUS_CONFIG, false).apply();
            return;
        }
        // Only these fields are stored. Any other field of StatusBarNotificationConfig comes back
        // as its default after getStatusConfig.
        editor.putBoolean(KEY_STATUS_CONFIG, true)
                .putString(KEY_ENTRANCE, config.notificationEntrance == null ? null : config.notificationEntrance.getName())
                .putBoolean(KEY_FOLDED, config.notificationFolded)
                .putInt(KEY_COLOR, config.notificationColor)
                .putInt(KEY_SMALL_ICON, config.notificationSmallIconId)
                .putString(KEY_SOUND, config.notificationSound)
                .putInt(KEY_LED_ARGB, config.ledARGB)
                .putInt(KEY_LED_ON_MS, config.ledOnMs)
                .putInt(KEY_LED_OFF_MS, config.ledOffMs)
                .apply();
    }
}
