/*
 * Contract for one list row kind: its layout, which items it matches, and how it binds them.
 */
package com.jalnolin.common.widget.listView.base;

import com.jalnolin.common.widget.listView.ViewHolder;

/**
 * base代理
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
