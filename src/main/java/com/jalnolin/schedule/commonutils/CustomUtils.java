package com.jalnolin.schedule.commonutils;

import android.content.Context;

import com.jalnolin.common.utils.Rx;

import rx.Observable;

/**
 * Dialogs of the duty schedule.
 */
public class CustomUtils {

    /**
     * Static helpers only; the private constructor keeps the class from being instantiated.
     */
    private CustomUtils() {
    }

    /**
     * A titled list of lines; emits the index of the line tapped.
     */
    public static Observable<Integer> mListDialog(Context context, String title, String[] items) {
        return Rx.listDialog(context, title, items);
    }
}
