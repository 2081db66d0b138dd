/*
 * Drives the events tab in tests by reaching into the running activity's fragments and views.
 * `open` logs in through AppHost, clicks the bottom bar's child at index 3, and waits until the
 * recent page's total is filled in. The other helpers go from the activity's MainFragment to its
 * EventManagerFragment child, then to an EventsFragment page whose view exists, so they only work
 * after `open` has run. From a page they read counters, unwrap the list adapter, tap rows and work
 * the filter popup. Every view search is depth-first and returns the first match in child order.
 */
package com.jalnolin.application.main.v2.events;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.MainFragment;
import com.jalnolin.application.main.v2.events.detail.EventsDetailActivity;
import com.jalnolin.application.main.v2.events.evt.EventsFragment;
import com.jalnolin.application.main.v2.events.evt.EventsGroupAdapter;
import com.jalnolin.common.model.msg.Event;
import com.roughike.bottombar.BottomBar;


import standin.host.AppHost;
import standin.host.Screens;

import static org.junit.Assert.assertTrue;

/** Test steps on the events tab: open it as a user does, read its pages, use its filter. */
final class EventsTab {
    private EventsTab() {
    }

    /** Logs in and taps the events tab (tab 3) of the bottom bar; waits until the recent events are shown. */
    static Activity open(String phone) {
        // Logs in with the given phone and a fixed password, and returns the main activity that
        // all later lookups start from.
        Activity main = AppHost.startAndLogin(phone, "123456");
        // The bar is searched for only inside the view of the first MainFragment, so it exists
        // only once that fragment's view is built.
        BottomBar bar = find(((FragmentActivity) main).getSupportFragmentManager(), BottomBar.class);
        ((ViewGroup) bar).getChildAt(3).performClick();
        // The page is looked up again on every poll because the page fragment may not exist yet,
        // and the tab counts as open only once tv_total has text; the wait gives up after 15000
        // ms.
        Screens.waitFor(() -> page(main, EventsFragment.PAGE_NEAR_EVENT) != null
                && text(page(main, EventsFragment.PAGE_NEAR_EVENT), R.id.tv_total).length() > 0, 15000);
        return main;
    }

    /**
     * Returns null when no MainFragment is present; a MainFragment without a view also gives null,
     * because the view search rejects null.
     */
    static <T> T find(android.support.v4.app.FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof MainFragment) return find(f.getView(), type);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> T find(View v, Class<T> type) {
        // The node itself is checked before its children, so an outer match wins over a nested
        // one.
        if (type.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view among v's whose text is the given one, or null. */
    static View withText(View v, String text) {
        // contentEquals compares characters whatever the CharSequence type is, so styled text
        // still matches a plain String.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Every text under v, shown or not, one a line. */
    static String texts(View v) {
        StringBuilder out = new StringBuilder();
        // Empty TextViews are skipped, and views not shown get a suffix: a hidden view with text
        // "5" adds the line "5 (hidden)".
        if (v instanceof TextView && ((TextView) v).length() > 0) {
            out.append(((TextView) v).getText()).append(v.isShown() ? "" : " (hidden)").append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    /**
     * The tab fragments live in MainFragment's child fragment manager, one level below the
     * activity's, so both levels are searched; the result is null until the events tab fragment
     * exists.
     */
    static EventManagerFragment manager(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                for (Fragment tab : f.getChildFragmentManager().getFragments()) {
                    if (tab instanceof EventManagerFragment) return (EventManagerFragment) tab;
                }
            }
        }
        return null;
    }

    /** The events page (EventsFragment.PAGE_NEAR_EVENT or PAGE_HIS_EVENT) once its view exists. */
    static EventsFragment page(Activity main, int number) {
        EventManagerFragment manager = manager(main);
        // Returning null here, rather than throwing, lets the waits in open and the tests keep
        // polling until the manager and its pages exist.
        if (manager == null || manager.getChildFragmentManager().getFragments() == null) return null;
        for (Fragment f : manager.getChildFragmentManager().getFragments()) {
            // Pages without a view are passed over, so text() and groups() never see a null root
            // for a page found here.
            if (f instanceof EventsFragment && f.getView() != null && ((EventsFragment) f).getPageNumber() == number) {
                return (EventsFragment) f;
            }
        }
        return null;
    }

    static String text(Fragment page, int id) {
        // Throws if the page has no view or no view with this id, and a ClassCastException if that
        // view is not a TextView.
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /** total line, unconfirmed, unfreed as the page shows them. */
    static String counts(Fragment page) {
        // For example, the texts "最近事件：7", "4" and "7" give "最近事件：7 4 7"; the tests compare
        // against exactly this string.
        return text(page, R.id.tv_total) + " " + text(page, R.id.tv_unconfirm) + " " + text(page, R.id.tv_unfree);
    }

    /** The page's grouped list adapter (the swipe list wraps it). */
    static EventsGroupAdapter groups(Fragment page) {
        ExpandableListView list = page.getView().findViewById(R.id.event_exlist);
        // The list's adapter is a wrapper, and EventsGroupAdapter is read from its private
        // mAdapter field.
        Object wrapper = list.getExpandableListAdapter();
        try {
            java.lang.reflect.Field f = wrapper.getClass().getDeclaredField("mAdapter");
            f.setAccessible(true);
            return (EventsGroupAdapter) f.get(wrapper);
        } catch (ReflectiveOperationException e) {
            // Any failure to reach the field fails the test as an IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    /** Taps the child row that shows the event with this id (its group expanded first). */
    static void tapEvent(Fragment page, long id) {
        ExpandableListView list = page.getView().findViewById(R.id.event_exlist);
        EventsGroupAdapter adapter = groups(page);
        // Groups and children are scanned in adapter order, and the first child whose id matches
        // is used.
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (adapter.getChild(g, c).id == id) {
                    // Flat positions count only rows of expanded groups, so the group is expanded
                    // before its child's flat position is asked for.
                    list.expandGroup(g);
                    int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                    // The click is sent with a null view and the adapter's child id, as the list's
                    // own item click would pass that id.
                    list.performItemClick(null, flat, adapter.getChildId(g, c));
                    return;
                }
            }
        }
        // Reached only when no group holds the event, so the failure names the id that was looked
        // for.
        throw new AssertionError("no row for event " + id);
    }

    /** Taps the event's row on the page and opens its details, as the app asks; waits until they are shown. */
    static Activity details(Activity main, int page, long event) {
        // `page` picks PAGE_NEAR_EVENT or PAGE_HIS_EVENT; the tap fails with an AssertionError if
        // that page has no row for the event.
        tapEvent(page(main, page), event);
        // The detail screen is started from the intent the tap queued, then checked to be an
        // EventsDetailActivity.
        Activity detail = Screens.launch(Screens.nextActivity());
        assertTrue(detail instanceof EventsDetailActivity);
        // A filled tv_subtitile_left is taken as the sign that the details have loaded, waiting at
        // most 10000 ms.
        Screens.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_subtitile_left)).length() > 0, 10000);
        return detail;
    }

    /**
     * Uses the same scan as tapEvent but returns null instead of failing, so tests can assert that
     * an event is gone.
     */
    static Event child(Fragment page, long id) {
        EventsGroupAdapter adapter = groups(page);
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (adapter.getChild(g, c).id == id) return adapter.getChild(g, c);
            }
        }
        return null;
    }

    /** Opens the page's filter panel, ticks the options with these texts, and confirms. */
    static void filter(Fragment page, String... options) {
        // The tap on filter_lay opens the panel as a PopupWindow, which Robolectric's shadow of
        // the application reports as its latest popup.
        page.getView().findViewById(R.id.filter_lay).performClick();
        PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View panel = popup.getContentView();
        // Each option is clicked once, so an option that is already ticked gets unticked. A text
        // with no CheckBox fails here.
        for (String option : options) {
            ((CheckBox) withText(panel, option)).performClick();
        }
        // The confirm button is found by its shown text, which is the event_filter_confirm string.
        withText(panel, page.getString(R.string.event_filter_confirm)).performClick();
        // The condition is always false, so this simply lets 1500 ms pass for the page to show its
        // filtered list.
        Screens.waitFor(() -> false, 1500);
    }
}
