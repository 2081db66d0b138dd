/*
 * Opens the events tab as user 13800000001 through EventsTab and opens one event's details from a
 * list page. Each test then checks both the screen and what the backend store kept. Confirm and
 * release are read back from the event's procstatus bits and, for confirm, from its event_records
 * row. The all-events list is then refreshed to show the new counts. The last test follows the
 * details' subtitle to the wiring diagram and closes it from its toolbar.
 */
package com.jalnolin.application.main.v2.events;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.events.evt.EventsFragment;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.application.station.v2.graph.StationGraphActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.backend.Store;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An event's details from the list, confirming and releasing it there; its 接线图. */
@RunWith(RobolectricTestRunner.class)
public class EventDetailsTest {

    /**
     * Reads procstatus of the events row with the given id straight from the backend's store, not
     * from the screen.
     */
    private static long procstatus(long event) {
        return Store.num(HostApplication.backend().store.byId("events", event), "procstatus");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void confirmOnTheDetailsIsStoredAndTheListCountsIt() {
        Activity main = EventsTab.open("13800000001");
        Activity detail = EventsTab.details(main, EventsFragment.PAGE_NEAR_EVENT, 1);
        assertEquals("鼓楼开闭所", ((TextView) detail.findViewById(R.id.tv_subtitile_left)).getText().toString());
        TextView confirm = detail.findViewById(R.id.event_operation_confirm);
        assertEquals(detail.getString(R.string.confirm_event), confirm.getText().toString());
        Screens.tapShown(confirm);
        // The wait's result is dropped; the assert on the next line reports a details screen that
        // never closed.
        Screens.waitFor(detail::isFinishing, 10000);
        assertTrue(detail.isFinishing());
        // The status is masked so that other bits set on the event don't affect the check.
        assertEquals(0x100, procstatus(1) & 0x100);
        // Exactly one record must exist for event 1, and it must name user 1 as update_user.
        List<JsonObject> records = HostApplication.backend().store.where("event_records", r -> Store.num(r, "event") == 1);
        assertEquals(1, records.size());
        assertEquals(1, Store.num(records.get(0), "update_user"));

        // the pushed change is stored; pulling the all-events list reads it back
        EventsFragment all = EventsTab.page(main, EventsFragment.PAGE_HIS_EVENT);
        // A condition that never holds makes this a fixed 1.5 s pause before the refresh.
        Screens.waitFor(() -> false, 1500);
        all.onRefresh();
        // The wait's result is dropped; the assert below compares the string EventsTab.counts
        // builds and reports the final value.
        Screens.waitFor(() -> EventsTab.counts(all).equals("全部事件：7 3 7"), 10000);
        assertEquals("全部事件：7 3 7", EventsTab.counts(all));

        // the details of the confirmed event show it confirmed, with the disposal record
        Activity again = EventsTab.details(main, EventsFragment.PAGE_HIS_EVENT, 1);
        // The disposal line shows the user's name, two spaces, then the action.
        Screens.waitFor(() -> EventsTab.texts(again.getWindow().getDecorView()).contains("张伟  确认"), 10000);
        assertEquals(again.getString(R.string.confirmed), ((TextView) again.findViewById(R.id.event_operation_confirm)).getText().toString());
        assertTrue(EventsTab.texts(again.getWindow().getDecorView()).contains("张伟  确认"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void releaseOnTheDetailsIsStoredAndConfirmsToo() {
        Activity main = EventsTab.open("13800000001");
        Activity detail = EventsTab.details(main, EventsFragment.PAGE_NEAR_EVENT, 4);
        TextView free = detail.findViewById(R.id.event_operation_free);
        assertEquals(detail.getString(R.string.resolve_event), free.getText().toString());
        Screens.tapShown(free);
        Screens.waitFor(detail::isFinishing, 10000);
        assertEquals(0x200, procstatus(4) & 0x200);
        // an event still waiting for confirm is confirmed by its release too
        assertEquals(0x100, procstatus(4) & 0x100);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void wiringDiagramOpensFullScreenUnderAReadableBarWhoseBackArrowClosesIt() {
        Activity main = EventsTab.open("13800000001");
        Activity detail = EventsTab.details(main, EventsFragment.PAGE_NEAR_EVENT, 1);
        // Empties the recorded intents so the poll below only sees the one this tap starts.
        Tabs.drain();
        Screens.tapShown(detail.findViewById(R.id.tv_subtitile_right));
        // peekNext is polled until the tap's intent arrives; Screens.nextActivity then takes the
        // intent to launch.
        Screens.waitFor(() -> Tabs.peekNext() != null, 10000);
        Activity full = Screens.launch(Screens.nextActivity());
        assertTrue(full instanceof StationGraphActivity);
        Toolbar bar = full.findViewById(R.id.tool_bar);
        assertTrue(Screens.waitFor(() -> EventsTab.withText(bar, "鼓楼开闭所主接线图") != null, 10000));
        Screens.assertShown(EventsTab.withText(bar, "鼓楼开闭所主接线图"));
        // The toolbar's back arrow must start finishing the diagram activity.
        Screens.tapBack(bar);
        assertTrue(full.isFinishing());
    }
}
