package com.jalnolin.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows one toast at a time: a new text replaces the one still showing.
 */
public class ToastSingle {

    private static Toast sToast;

    private ToastSingle() {
    }

    public static void showToast(Context context, String text, int duration) {
        if (sToast != null) {
            sToast.cancel();
        }
        // Uses the application context so the static toast never keeps an activity reachable.
        sToast = Toast.makeText(context.getApplicationContext(), text, duration);
        sToast.show();
    }
}
