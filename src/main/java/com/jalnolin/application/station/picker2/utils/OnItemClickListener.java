/*
 * Callback for taps and long taps on items of a parent view, with a boolean long-tap result.
 */
package com.jalnolin.application.station.picker2.utils;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T t, int position);
    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
