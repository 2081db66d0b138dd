package com.jalnolin.common.utils;

public class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null or a string of length 0.
     */
    public static boolean isEmpty(CharSequence s) {
        // Whitespace counts as content: " " is not empty.
        return s == null || s.length() == 0;
    }
}
