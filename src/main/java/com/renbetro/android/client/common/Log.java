/*
 * Static wrappers over android.util.Log; String.valueOf makes a null message log as the text
 * "null".
 */
package com.renbetro.android.client.common;

/**
 * Logging through Android's log.
 */
public class Log {

    /**
     * Blocks instances; only the static methods are used.
     */
    private Log() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
