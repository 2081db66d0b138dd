/*
 * Checks the events tab against the backend run by HostApplication, logging in each time with the
 * same phone through EventsTab.open. Tests read the "label total unconfirmed unfreed" line and the
 * station groups of the recent page (PAGE_NEAR_EVENT) and the all page (PAGE_HIS_EVENT). Some push
 * a new event with EventActs.raise, possibly after dropping the push socket. One swaps the
 * backend's "main#roles" handler to delay the user's companies, and one confirms and releases
 * events from the details screen. The expected numbers follow from the backend's stored events.
 */
package com.jalnolin.application.main.v2.events;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.events.evt.EventsFragment;
import com.jalnolin.common.model.EventSubBean;

import com.google.gson.JsonObject;

import org.junit.Test;
import fi.iki.elonen.NanoWSD.WebSocketFrame;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.backend.Backend;
import standin.backend.EventActs;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The events tab lists the pushed events grouped by station, with counts, and filters them. */
@RunWith(RobolectricTestRunner.class)
public class EventsTabTest {

    /**
     * Produces one "name:count" entry per group in adapter order, e.g. a station group with two
     * events gives "…:2"; groups() is read again each pass, so it reflects the current list.
     */
    private static List<String> stations(Fragment page) {
        List<String> names = new ArrayList<>();
        for (int g = 0; g < EventsTab.groups(page).getGroupCount(); g++) {
            EventSubBean group = EventsTab.groups(page).getGroup(g);
            names.add(group.stationName + ":" + group.events.size());
        }
        return names;
    }

    @Test
    public void eventsTabShowsPushedEventsByStationWithTheirCounts() {
        Activity main = EventsTab.open("13800000001");
        Fragment recent = EventsTab.page(main, EventsFragment.PAGE_NEAR_EVENT);
        // recent events: the alarm types (scheme 101) still waiting for confirm or release, companies 1 and 2
        assertEquals("最近事件：7 4 7", EventsTab.counts(recent));
        // events 2 and 3 of one object make one row
        assertEquals("[鼓楼开闭所:2, 新街口配电房:1, 观前配电室:2, 河西变电站:1]", stations(recent).toString());
        // At the start the all page shows the same three numbers as the recent page.
        assertEquals("全部事件：7 4 7", EventsTab.counts(EventsTab.page(main, EventsFragment.PAGE_HIS_EVENT)));
    }

    /** A new alarm of today at 23:59:59 on station 12, waiting for confirm and release. */
    private static JsonObject liveEvent() {
        JsonObject e = new JsonObject();
        // The id 100 is what EventsTab.child looks the new event up by on the all page.
        e.addProperty("id", 100);
        e.addProperty("substation", 12);
        e.addProperty("days_ago", 0);
        e.addProperty("hms", 235959);
        e.addProperty("ms", 0);
        e.addProperty("objtype", 500);
        e.addProperty("objid", 1203);
        e.addProperty("workspace", 0);
        e.addProperty("event_type", 11);
        e.addProperty("event_class", 1);
        e.addProperty("event_level", 20);
        e.addProperty("event_txt", "新街口配电房 2#变压器温度 越上限 99.0℃");
        e.addProperty("newval", 99);
        e.addProperty("oldval", 85);
        e.addProperty("newstatus", 0);
        e.addProperty("oldstatus", 0);
        e.addProperty("procstatus", 3);
        return e;
    }

    @Test
    public void aLiveEventPushedToTheUserIsStoredAndListed() {
        Activity main = EventsTab.open("13800000001");
        // The event is raised after the tab is open, so it reaches the app while the list is
        // shown.
        EventActs.raise(HostApplication.backend(), liveEvent());

        EventsFragment all = EventsTab.page(main, EventsFragment.PAGE_HIS_EVENT);
        // onRefresh is called on each poll so the page reloads until it reaches 8 5 8, one more
        // total, unconfirmed and unfreed event than the 7 4 7 seen at login.
        Screens.waitFor(() -> {
            all.onRefresh();
            return EventsTab.counts(all).equals("全部事件：8 5 8") && EventsTab.child(all, 100) != null;
        }, 10000);
        assertEquals("全部事件：8 5 8", EventsTab.counts(all));
        // The level set in liveEvent, 20, is carried through to the listed event.
        assertEquals(20, (int) EventsTab.child(all, 100).event_level);
    }

    @Test
    public void anEventPushedAfterTheServerClosedThePushChannelNormallyIsListed() {
        Activity main = EventsTab.open("13800000001");
        // a restarting server closes the push channel with the normal close code: the app connects again
        HostApplication.backend().dropSockets(1, WebSocketFrame.CloseCode.NormalClosure);
        EventActs.raise(HostApplication.backend(), liveEvent());

        EventsFragment all = EventsTab.page(main, EventsFragment.PAGE_HIS_EVENT);
        Screens.waitFor(() -> {
            all.onRefresh();
            return EventsTab.counts(all).equals("全部事件：8 5 8") && EventsTab.child(all, 100) != null;
        }, 30000);
        assertEquals("全部事件：8 5 8", EventsTab.counts(all));
    }

    @Test
    public void filterByTypeLevelStatusAndCompanyNarrowsTheList() {
        Activity main = EventsTab.open("13800000001");
        Fragment recent = EventsTab.page(main, EventsFragment.PAGE_NEAR_EVENT);
        EventsTab.filter(recent, "遥测越限");
        assertEquals("最近事件：4 1 4", EventsTab.counts(recent));
        assertEquals("[鼓楼开闭所:1, 河西变电站:1, 观前配电室:1]", stations(recent).toString());
        // the panel keeps the ticked type: ticking it again drops it, level high stays
        EventsTab.filter(recent, "遥测越限", "高");
        assertEquals("最近事件：3 3 3", EventsTab.counts(recent));
        EventsTab.filter(recent, "高", "已确认");
        assertEquals("最近事件：2 0 2", EventsTab.counts(recent));
        // one of the user's companies: its stations' events only
        EventsTab.filter(recent, "已确认", "华云电力运维二分公司");
        assertEquals("[观前配电室:2]", stations(recent).toString());
        assertEquals("华云电力运维二分公司", EventsTab.page(main, EventsFragment.PAGE_NEAR_EVENT).getEventScrent().companyName);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theFilterPanelOpenWhenTheUsersCompaniesArriveStillConfirmsAndThenOffersThem() throws Exception {
        // the user's companies come slowly: those asked for before the panel opens, once it is open
        CountDownLatch panelOpen = new CountDownLatch(1);
        // answeredOpen opens only if the companies were answered after the panel had been opened.
        CountDownLatch answeredOpen = new CountDownLatch(1);
        // The backend's private mActs map holds the current handler for "main#roles", which the
        // wrapper calls and which the finally block puts back.
        Field acts = Backend.class.getDeclaredField("mActs");
        acts.setAccessible(true);
        Backend.Act roles = ((Map<String, Backend.Act>) acts.get(HostApplication.backend())).get("main#roles");
        // The wrapper holds the answer for up to 8 seconds until panelOpen opens, then returns
        // what the original handler returns.
        HostApplication.backend().on("main", "roles", call -> {
            boolean open = panelOpen.await(8, TimeUnit.SECONDS);
            Object companies = roles.run(call);
            if (open) answeredOpen.countDown();
            return companies;
        });
        try {
            Activity main = EventsTab.open("13800000001");
            Fragment recent = EventsTab.page(main, EventsFragment.PAGE_NEAR_EVENT);
            // The panel is opened here instead of through EventsTab.filter so that its view can be
            // kept while the companies are still held back.
            recent.getView().findViewById(R.id.filter_lay).performClick();
            View panel = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            // Lets the held-back companies answer go out only now that the panel is open.
            panelOpen.countDown();
            // The 10 second wait is longer than the handler's 8 second wait, so a late panel shows
            // up as a failure here.
            assertTrue(answeredOpen.await(10, TimeUnit.SECONDS));
            // Lets 1500 ms pass so the answer can reach the open panel before options are ticked.
            Screens.waitFor(() -> false, 1500);
            ((CheckBox) EventsTab.withText(panel, "遥测越限")).performClick();
            EventsTab.withText(panel, recent.getString(R.string.event_filter_confirm)).performClick();
            // The filter applies in the background, so the test polls up to 10000 ms for the
            // narrowed count of 4 1 4.
            Screens.waitFor(() -> EventsTab.counts(recent).equals("最近事件：4 1 4"), 10000);
            assertEquals("最近事件：4 1 4", EventsTab.counts(recent));
            // opened again, the panel offers the companies
            EventsTab.filter(recent, "遥测越限", "华云电力运维二分公司");
            assertEquals("[观前配电室:2]", stations(recent).toString());
        } finally {
            // Puts the original handler back even if an assertion above failed.
            HostApplication.backend().on("main", "roles", roles);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aConfirmAndAReleaseOfReadEventsShowOnBothPagesWithoutAPull() {
        Activity main = EventsTab.open("13800000001");
        Fragment recent = EventsTab.page(main, EventsFragment.PAGE_NEAR_EVENT);
        Fragment all = EventsTab.page(main, EventsFragment.PAGE_HIS_EVENT);
        // events 1 and 4 are read first: their details opened and left
        EventsTab.details(main, EventsFragment.PAGE_NEAR_EVENT, 1).onBackPressed();
        EventsTab.details(main, EventsFragment.PAGE_NEAR_EVENT, 4).onBackPressed();

        // The details are opened again and their confirm button is tapped through
        // Screens.tapShown.
        Screens.tapShown(EventsTab.details(main, EventsFragment.PAGE_NEAR_EVENT, 1).findViewById(R.id.event_operation_confirm));
        // After the confirm, only the unconfirmed count drops, from 4 to 3, on both pages, with no
        // pull to refresh.
        Screens.waitFor(() -> EventsTab.counts(recent).equals("最近事件：7 3 7") && EventsTab.counts(all).equals("全部事件：7 3 7"), 10000);
        assertEquals("最近事件：7 3 7", EventsTab.counts(recent));
        assertEquals("全部事件：7 3 7", EventsTab.counts(all));
        assertFalse(EventsTab.child(recent, 1).unConfirmed());

        // a release confirms too, and the event no longer waits on the recent page
        Screens.tapShown(EventsTab.details(main, EventsFragment.PAGE_NEAR_EVENT, 4).findViewById(R.id.event_operation_free));
        // After the release, the recent page loses the event (7 to 6 total, 7 to 6 unfreed) and
        // unconfirmed drops from 3 to 2, while the all page keeps all 7 and shows 2 unconfirmed
        // and 6 unfreed.
        Screens.waitFor(() -> EventsTab.counts(recent).equals("最近事件：6 2 6") && EventsTab.counts(all).equals("全部事件：7 2 6"), 10000);
        assertEquals("最近事件：6 2 6", EventsTab.counts(recent));
        assertEquals("全部事件：7 2 6", EventsTab.counts(all));
        // The released event is gone from the recent page but still listed on the all page, no
        // longer marked unfreed.
        assertNull(EventsTab.child(recent, 4));
        assertFalse(EventsTab.child(all, 4).unFreed());
    }
}
