package com.jalnolin.schedule.commonutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's remembered choices (default station, team, screen, station search history), kept in
 * one preferences file.
 */
public class SharePreferenceUtil {

    private static final String FILE_NAME = "share_data";
    private static final String KEY_HIS_STATIONS = "his_stations_";

    private SharePreferenceUtil() {
    }

    private static SharedPreferences sp(Context context) {
        // Every helper goes through the application context and the same file, so any caller reads
        // what another saved.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // apply() writes to disk in the background; a read right after already sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        // Reading through getAll() turns a value of another type under key into its text, so there
        // is no ClassCastException.
        Object value = sp(context).getAll().get(key);
        return value == null ? defValue : String.valueOf(value);
    }

    public static void saveInteger(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /**
     * A value stored as text under the same key is read as a number when it is one.
     */
    public static Integer getInteger(Context context, String key, int defValue) {
        // A number saved as text, such as "12", reads as 12. Unparsable text falls back to
        // defValue.
        Object value = sp(context).getAll().get(key);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException ignored) {
            }
        }
        return defValue;
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        Object value = sp(context).getAll().get(key);
        // A missing key or a value of any other type gives defValue.
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    /**
     * The search history (JSON text) stored under key, or an empty list ("[]") when none was saved.
     */
    public static String getHisStationsString(Context context, String key) {
        // The prefix keeps history entries apart from the plain keys of the same file.
        return sp(context).getString(KEY_HIS_STATIONS + key, "[]");
    }

    public static void saveHisStationsString(Context context, String key, String json) {
        sp(context).edit().putString(KEY_HIS_STATIONS + key, json).apply();
    }
}
