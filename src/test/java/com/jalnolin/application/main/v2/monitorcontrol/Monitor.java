package com.jalnolin.application.main.v2.monitorcontrol;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.MainActivity;
import com.jalnolin.common.widget.CommToolbar;

import standin.host.AppHost;
import standin.host.Screens;

/** Test helper: the monitor tab of the main screen, reached from the app's start, and what it shows. */
final class Monitor {
    private Monitor() {
    }

    /** Logs in and returns the monitor tab (tab 0, where the main screen opens). */
    static MonitorControlFragment open(String phone) {
        FragmentActivity main = (FragmentActivity) AppHost.startAndLogin(phone, "123456");
        if (!(main instanceof MainActivity)) throw new AssertionError("no main screen: " + main);
        // A one-element array lets the lambda store the hit, since it can only capture effectively
        // final locals. found[0] stays null unless find succeeds within the wait.
        MonitorControlFragment[] found = new MonitorControlFragment[1];
        Screens.waitFor(() -> (found[0] = find(main.getSupportFragmentManager(), MonitorControlFragment.class)) != null, 5000);
        return found[0];
    }

    /** Taps an item of the monitor toolbar's menu. */
    static void tap(MonitorControlFragment monitor, int itemId) {
        CommToolbar toolbar = monitor.getView().findViewById(R.id.comm_toolbar);
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        Screens.pass(50);
    }

    /** The child view of the monitor tab of the given type once it shows. */
    static <T extends Fragment> T child(MonitorControlFragment monitor, Class<T> type) {
        Object[] found = new Object[1];
        Screens.waitFor(() -> {
            T f = find(monitor.getChildFragmentManager(), type);
            // The assignment runs only once f is non-null and visible, and is then always
            // non-null. So found holds only a visible fragment.
            return f != null && f.isVisible() && (found[0] = f) != null;
        }, 5000);
        return type.cast(found[0]);
    }

    /** Waits until the view shows the text; returns all it shows. */
    static String waitForText(View view, String text) {
        Screens.waitFor(() -> texts(view).contains(text), 10000);
        return texts(view);
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Every non-empty text ends in a newline, so tests can match neighbouring texts as "a\nb".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Depth first: a fragment's own children are searched before its later siblings, and the first
     * match wins. Gives null for a null manager or when nothing matches.
     */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        if (fm == null || fm.getFragments() == null) return null;
        for (Fragment f : fm.getFragments()) {
            if (f == null) continue;
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }
}
