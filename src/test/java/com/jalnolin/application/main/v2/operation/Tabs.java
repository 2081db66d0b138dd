package com.jalnolin.application.main.v2.operation;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.roughike.bottombar.BottomBar;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import standin.host.Screens;

/** Test helper: the main screen's tabs and the tiles of the operation grid. */
public final class Tabs {
    private Tabs() {
    }

    /** Taps the main screen's bottom-bar tab at the position and returns the fragment of that tab. */
    public static <T extends Fragment> T open(FragmentActivity main, int position, Class<T> type) {
        // The bar is searched for through the whole window, so this works whatever layout holds
        // it. A window without a BottomBar gives null, and the click below then throws.
        BottomBar bar = bar(main.getWindow().getDecorView());
        // Position counts the bar's direct children from zero; the Mine tests pass 4.
        bar.getChildAt(position).performClick();
        Screens.pass(100);
        // Screens asked for while the tab switched are dropped, so next() afterwards sees only
        // what the test itself triggers.
        drain();
        return find(main.getSupportFragmentManager(), type);
    }

    /**
     * Depth-first search: the first BottomBar in child order wins.
     */
    private static BottomBar bar(View view) {
        if (view instanceof BottomBar) return (BottomBar) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BottomBar found = bar(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        if (manager.getFragments() == null) return null;
        for (Fragment f : manager.getFragments()) {
            if (f == null) continue;
            if (type.isInstance(f)) return (T) f;
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The grid tile whose title is the text (scrolled into view), or null. */
    public static View tile(RecyclerView grid, CharSequence title) {
        // Each position is scrolled to first because only attached rows have a view holder. A row
        // still without one after the pause is skipped rather than failing.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            Screens.pass(20);
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            if (holder == null) continue;
            TextView text = holder.itemView.findViewById(android.R.id.title);
            // The whole title text must equal the given text; a title that merely contains it does
            // not match.
            if (text != null && title.toString().contentEquals(text.getText())) return holder.itemView;
        }
        return null;
    }

    /** Forgets the screens asked for so far (what the main screen's start asked for). */
    public static void drain() {
        while (Screens.nextActivity() != null) {
            // not the job's
        }
    }

    /** The next screen the app asked for (a runtime permission request is the system's, skipped), left in place. */
    public static Intent peekNext() {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        Intent next;
        // Only intents with no component and an action ending in REQUEST_PERMISSIONS are consumed.
        // Any other intent stops the loop and stays queued.
        while ((next = app.peekNextStartedActivity()) != null && next.getComponent() == null
                && next.getAction() != null && next.getAction().endsWith("REQUEST_PERMISSIONS")) {
            app.getNextStartedActivity();
        }
        return next;
    }

    /** The next screen the app asked for, taken; null if none. */
    public static Intent next() {
        // peekNext runs first so that leading permission requests are gone before Screens takes
        // the next intent.
        return peekNext() == null ? null : Screens.nextActivity();
    }
}
