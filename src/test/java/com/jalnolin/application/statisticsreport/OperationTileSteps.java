/*
 * Shared steps for tests that start from the main screen's Operation tab. openTile logs in if
 * asked, waits for the tile grid, clicks the tile whose text is the given title, and launches the
 * screen that the click queued through Tabs. text searches a view tree for visible text, and
 * waitShown polls the screen's description until it contains a text. Screens are launched from the
 * intent Tabs.next returns, not by the app itself.
 */
package com.jalnolin.application.statisticsreport;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.operation.OperationFragment;
import com.jalnolin.application.main.v2.operation.Tabs;

import standin.backend.Store;
import standin.host.AppHost;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Test helper for the reports, vehicles, tools and electrical-test screens: the Operation tile's screen, texts on screen. */
public final class OperationTileSteps {
    private OperationTileSteps() {
    }

    /**
     * The same store the other tests reach through HostApplication.backend(), used to read or seed
     * rows.
     */
    public static Store store() {
        return HostApplication.backend().store;
    }

    /** Logs in and taps the Operation tile with the title; returns the screen it opened. */
    public static <T extends Activity> T openTile(String phone, String password, int title) {
        // T is inferred at the call site, so assigning the result to the wrong screen class fails
        // with a ClassCastException there.
        return openTile((FragmentActivity) AppHost.startAndLogin(phone, password), title);
    }

    /** Taps the Operation tile with the title on the main screen; returns the screen it opened. */
    public static <T extends Activity> T openTile(FragmentActivity main, int title) {
        // The Operation tab is index 1 of the main screen's tabs.
        OperationFragment operation = Tabs.open(main, 1, OperationFragment.class);
        RecyclerView grid = operation.getView().findViewById(R.id.contentView);
        // The grid fills only after loading, and an empty grid after 5 s fails.
        assertTrue(Screens.waitFor(() -> grid.getChildCount() > 0, 5000));
        View tile = Tabs.tile(grid, main.getString(title));
        assertNotNull(tile);
        tile.performClick();
        // Waits until the click has queued an intent, then takes it and launches it.
        assertTrue(Screens.waitFor(() -> Tabs.peekNext() != null, 10000));
        return Screens.launch(Tabs.next());
    }

    /** The first shown text view under the view whose text is the given one, or null. */
    public static TextView text(View view, String text) {
        // Only visible views and their subtrees are searched, so a hidden parent hides everything
        // under it. The visibility of ancestors above the start view is not checked.
        if (view.getVisibility() != View.VISIBLE) return null;
        // Matches the whole text exactly, not as a substring.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            // Children are searched in order, depth first, so the first match in layout order
            // wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until the screen shows the text. */
    public static void waitShown(Activity screen, String text) {
        // The screen's description is the failure message, showing what was on screen when the
        // text did not appear within 10 s.
        assertTrue(Screens.describe(screen), Screens.waitFor(() -> Screens.describe(screen).contains(text), 10000));
    }
}
