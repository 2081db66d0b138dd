/*
 * Lets a wrapping RecyclerView adapter expose the adapter it wraps.
 */
package com.jalnolin.common.widget;

import android.support.v7.widget.RecyclerView;

public interface WrapperAdapter {

    RecyclerView.Adapter getWrappedAdapter();

}
