package com.jalnolin.common.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public class IMMUtils {

    private IMMUtils() {
    }

    /**
     * Shows the soft keyboard when hidden, hides it when shown.
     */
    public static void toggleSoftInput(Context context) {
        // A null context does nothing. SHOW_FORCED keeps the keyboard up until it is hidden
        // explicitly.
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
