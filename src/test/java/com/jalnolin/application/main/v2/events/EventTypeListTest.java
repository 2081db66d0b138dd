/*
 * Opens the events tab, taps a grouped row on the recent page, and launches the list screen it
 * starts; the list shows that row's two events. It then confirms the unconfirmed one through its
 * swipe menu. The result is checked three ways: bit 0x100 of event 2's procstatus, the stored
 * event_records rows, and the latest toast. Each is polled with Screens.waitFor for up to 10
 * seconds, because the confirm finishes after the click returns.
 */
package com.jalnolin.application.main.v2.events;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalnolin.application.R;

import com.jalnolin.application.main.v2.events.evt.EventsFragment;
import com.jalnolin.application.main.v2.events.evttypelist.EventTypeListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Store;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A row that stands for several events of one object opens their list, where one is confirmed. */
@RunWith(RobolectricTestRunner.class)
public class EventTypeListTest {

    @Test
    public void groupedRowOpensTheListOfItsEventsWhereOneIsConfirmed() {
        Activity main = EventsTab.open("13800000001");
        // Position 2 on the recent page is the row that stands for several events; the tap only
        // records an intent, and the next line launches an activity from it.
        EventsTab.tapEvent(EventsTab.page(main, EventsFragment.PAGE_NEAR_EVENT), 2);
        Activity list = Screens.launch(Screens.nextActivity());
        assertTrue(list instanceof EventTypeListActivity);
        RecyclerView rows = EventsTab.find(list.getWindow().getDecorView(), RecyclerView.class);
        // The adapter is attached and filled after launch, so the count is read only once it is
        // non-empty.
        Screens.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0, 10000);
        assertEquals(2, rows.getAdapter().getItemCount());

        // the row of the unconfirmed one confirms it from its swipe menu
        rows.measure(1000, 2000);
        // Measuring and laying out by hand gives the RecyclerView child rows; without them
        // withText has no button to find.
        rows.layout(0, 0, 1000, 2000);
        View confirm = EventsTab.withText(rows, list.getString(R.string.confirm_event));
        assertNotNull(confirm);
        confirm.performClick();
        Screens.waitFor(() -> (procstatus(2) & 0x100) != 0, 10000);
        // Masking with 0x100 ignores the other procstatus bits, so only that one bit must turn on.
        assertEquals(0x100, procstatus(2) & 0x100);
        // Exactly one event_records row for event 2 must exist after the click.
        assertEquals(1, HostApplication.backend().store.where("event_records", r -> Store.num(r, "event") == 2).size());
        assertTrue(Screens.waitFor(() -> list.getString(R.string.confirm_event_success).equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    /**
     * Reads event's procstatus from the backend's events table as a number.
     */
    private static long procstatus(long event) {
        return Store.num(HostApplication.backend().store.byId("events", event), "procstatus");
    }
}
