package com.jalnolin.common.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helpers for a single input field.
 */
public class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * Focuses the field and opens the soft keyboard on it; a null field is ignored.
     */
    public static void openKeyboard(EditText editText, Context context) {
        if (editText == null || context == null) {
            return;
        }
        // Focus comes first, because showSoftInput acts only on the focused view. A null context
        // is ignored as well.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
