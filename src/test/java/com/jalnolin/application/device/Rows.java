package com.jalnolin.application.device;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.common.widget.TextInputView2;
import com.jalnolin.common.widget.TextItemView;
import com.jalnolin.common.widget.TextItemViewLeft;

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
        // A missing manager or fragment list gives null rather than an exception, so callers can
        // keep polling.
        if (manager == null || manager.getFragments() == null) return null;
        for (Fragment f : manager.getFragments()) {
            if (f == null) continue;
            if (type.isInstance(f)) return (T) f;
            // A child manager is searched only while its fragment has a host. The search is
            // depth-first, checking each fragment before its children.
            T inner = f.getHost() == null ? null : page(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    public static RecyclerView list(View root) {
        // Returns the first RecyclerView in depth-first order, and a list nested inside it is
        // never reached.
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
            // Each row is created and bound from the adapter rather than read from the screen, so
            // rows that are off screen or not laid out are read too.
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
            // The match is by substring, and the first row in adapter order whose texts contain it
            // wins.
            if (out.toString().contains(text)) return holder.itemView;
        }
        return null;
    }

    public static String joined(RecyclerView list) {
        return String.join("\n", of(list));
    }

    /**
     * The rows, fields and choices under the view that a user meets without their words: a title row
     * (TextItemView, TextItemViewLeft, TextInputView2) or a check box the user taps, shown with no title or with no
     * room (a check box that only marks its row is told by the row's texts).
     */
    public static List<String> untitled(View view) {
        List<String> out = new ArrayList<>();
        // A view that is not shown is skipped together with everything below it.
        if (!view.isShown()) return out;
        TextView title = view instanceof TextItemView || view instanceof TextItemViewLeft
                ? (TextView) view.findViewById(android.R.id.text1)
                : view instanceof TextInputView2 ? (TextView) view.findViewById(R.id.tv_name)
                : view instanceof CompoundButton && view.isClickable() ? (TextView) view : null;
        // A zero-width title or a zero-height row counts as having no room.
        if (title != null && (title.getText().length() == 0 || title.getWidth() == 0 || view.getHeight() == 0)) {
            // Reported by the view's resource entry name, or by its toString when it has no id.
            out.add(view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId()));
        }
        // Once a title view has been found, its children are not searched.
        if (title == null && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(untitled(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static void texts(View view, StringBuilder out) {
        // GONE views and their children are left out, while INVISIBLE ones are still read.
        if (view.getVisibility() == View.GONE) return;
        // Empty texts add nothing, so no empty part appears between the separators.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            if (out.length() > 0) out.append(" | ");
            out.append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
