package com.jalnolin.application.device;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Reads what a screen's lists show: each row of a RecyclerView bound by its own adapter, its texts joined. */
public final class Rows {
    private Rows() {
    }

    /** The page (fragment, or a fragment within one) of the given class that the activity shows. */
    public static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        return page(activity.getSupportFragmentManager(), type);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(android.support.v4.app.FragmentManager manager, Class<T> type) {
        if (manager == null || manager.getFragments() == null) return null;
        for (Fragment f : manager.getFragments()) {
            if (f == null) continue;
            if (type.isInstance(f)) return (T) f;
            T inner = f.getHost() == null ? null : page(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    public static RecyclerView list(View root) {
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Each row's texts, joined with " | ". */
    @SuppressWarnings("unchecked")
    public static List<String> of(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            StringBuilder out = new StringBuilder();
            texts(holder.itemView, out);
            rows.add(out.toString());
        }
        return rows;
    }

    /** The row whose texts contain the given text, or null. */
    public static View rowView(RecyclerView list, String text) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            StringBuilder out = new StringBuilder();
            texts(holder.itemView, out);
            if (out.toString().contains(text)) return holder.itemView;
        }
        return null;
    }

    public static String joined(RecyclerView list) {
        return String.join("\n", of(list));
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() == View.GONE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            if (out.length() > 0) out.append(" | ");
            out.append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
