/*
 * Reads what a RecyclerView shows by making every row through the list's own adapter instead of
 * reading its laid-out children. Rows that are off screen or not yet laid out are therefore
 * included. rows, all and row all go through views and then through the recursive texts walk.
 */
package com.jalnolin.application.inspections;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Test helper: what a list shows, each row made and bound by the list's own adapter. */
public final class Shown {
    private Shown() {
    }

    /** Each row's texts, joined with " | ". */
    public static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (View row : views(list)) rows.add(texts(row, new StringBuilder()).toString());
        return rows;
    }

    /**
     * One line per row, in adapter order.
     */
    public static String all(RecyclerView list) {
        return String.join("\n", rows(list));
    }

    /** Each row, made and bound by the adapter (its click listeners set as the adapter sets them). */
    @SuppressWarnings("unchecked")
    public static List<View> views(RecyclerView list) {
        // A null adapter gives an empty list. Every call creates and binds new holders, so the
        // views are never the list's own children.
        List<View> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    /** The first row whose texts contain the text, or null. */
    public static View row(RecyclerView list, String text) {
        for (View row : views(list)) {
            // Returns the first match in adapter order, using the same joined text that rows()
            // produces.
            if (texts(row, new StringBuilder()).toString().contains(text)) return row;
        }
        return null;
    }

    /**
     * Walks depth-first and appends each non-empty TextView. A GONE view and everything under it
     * is skipped, while INVISIBLE views still count. For example, texts "A", an empty text and a
     * gone "C" give just "A", and adding "B" gives "A | B".
     */
    public static StringBuilder texts(View view, StringBuilder out) {
        if (view.getVisibility() == View.GONE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            if (out.length() > 0) out.append(" | ");
            out.append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
