/*
 * Tests of the day view: today's stations for the logged-in user, going on duty, and the inspect
 * button that opens a nearby station's record. Place.at sets the device position near a station
 * before the manager opens. today and goOnDuty are public helpers. goOnDuty needs the page's
 * presenter to have loaded the day's duty, and it returns the check-in row the backend stored.
 * Tabs and the backend store are read directly to see what a tap started and what it saved.
 */
package com.jalnolin.application.inspections.planbyday;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalnolin.application.R;
import com.jalnolin.application.inspections.Place;
import com.jalnolin.application.inspections.Shown;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManager;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManagerTest;

import com.jalnolin.application.inspections.stationrecord.InspectionStationRecordDetailsActivity;
import com.jalnolin.application.main.v2.operation.Tabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.backend.Store;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My inspections of today: the day's plan, going on duty. */
@RunWith(RobolectricTestRunner.class)
public class PlanByDayTest {

    /** User 2 opens the manager; the first page shows today's plan of route 7001. */
    public static InspectionPlanByDayFragment today(InspectionsPlanManager manager) {
        // Bottom tab 0 is the day plan. The wait for two rows covers the route's two stations.
        InspectionPlanByDayFragment page = InspectionsPlanManagerTest.page(manager, 0, InspectionPlanByDayFragment.class);
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 2, 10000));
        return page;
    }

    /** Taps the on/off-duty button near station 11 and waits for the check-in to be stored. */
    public static JsonObject goOnDuty(InspectionPlanByDayFragment page) {
        // Counting rows first lets the poll below spot the new one even when check-ins already
        // exist.
        int before = HostApplication.backend().store.all("checkins").size();
        TextView duty = page.getView().findViewById(R.id.ib_on_work);
        // the button checks on for the day's duty once that duty has loaded
        assertTrue(Screens.waitFor(() -> page.getPresenter().getMScheduleCheckOnce() != null, 10000));
        duty.performClick();
        // Polls for up to 15 seconds for a new check-in row, which shows the request reached the
        // store.
        assertTrue(Screens.waitFor(() -> HostApplication.backend().store.all("checkins").size() > before, 15000));
        // The label turning to the check-off text shows the page handled the response.
        assertTrue(Screens.waitFor(() -> page.getString(R.string.schedule_check_off).contentEquals(duty.getText()), 5000));
        List<JsonObject> all = HostApplication.backend().store.all("checkins");
        // Takes the last row as the one just written.
        return all.get(all.size() - 1);
    }

    @Test
    public void todaysStationsAreListedAndGoingOnDutyIsStored() {
        // The position is set before login, so the day page sees the device near station 11.
        Place.at(32.0604, 118.7970);
        InspectionsPlanManager manager = InspectionsPlanManagerTest.openManager("13800000002");
        InspectionPlanByDayFragment page = today(manager);
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        String rows = Shown.all(list);
        assertTrue(rows, rows.contains("鼓楼开闭所") && rows.contains("新街口配电房"));
        // The header's station count matches the two rows.
        assertTrue(Screens.describe(manager).contains("巡检站点(2)"));

        // user 2 is on today's duty at station 11: going on duty checks in there and the button turns to going off duty
        TextView duty = page.getView().findViewById(R.id.ib_on_work);
        assertEquals(manager.getString(R.string.schedule_check_on), duty.getText().toString());
        JsonObject checkIn = goOnDuty(page);
        // Store.num reads numeric fields of the stored row. The check-in belongs to user 2 at
        // station 11, with type 1.
        assertEquals(2, Store.num(checkIn, "user"));
        assertEquals(11, Store.num(checkIn, "station"));
        assertEquals(1, Store.num(checkIn, "type"));
        // User 2's duty at station 11 must now have a nonzero check_on.
        JsonObject duty0 = HostApplication.backend().store.first("schedules", o -> Store.num(o, "member") == 2 && Store.num(o, "station") == 11
                && Store.num(o, "check_on") > 0);
        assertTrue(duty0 != null);
        assertTrue(Screens.waitFor(() -> manager.getString(R.string.schedule_check_off).contentEquals(duty.getText()), 5000));

        // on duty near station 11, "inspect" offers the stations of the plan nearby and opens today's record of the chosen one
        Tabs.drain();
        // The inspect button is tapped only after the test has gone on duty.
        page.getView().findViewById(R.id.fb_inspection).performClick();
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000));
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        // Only one station of the plan is offered, the one near the set position.
        assertEquals(1, choose.getListView().getCount());
        assertEquals("鼓楼开闭所", choose.getListView().getAdapter().getItem(0).toString());
        shadowOf(choose).clickOnItem(0);
        // The record screen may start some time after the choice, so the test polls with peekNext.
        assertTrue(Screens.waitFor(() -> Tabs.peekNext() != null, 5000));
        Intent record = Tabs.next();
        assertEquals(InspectionStationRecordDetailsActivity.class.getName(), record.getComponent().getClassName());
        // 7203 is expected as today's record for that station.
        assertEquals(7203, record.getLongExtra("record_id", 0));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneTheDaysStationsShowBelowThePlansControls() {
        Place.at(32.0604, 118.7970);
        RecyclerView list = today(InspectionsPlanManagerTest.openManager("13800000002")).getView().findViewById(R.id.recycler_view);
        // A looper pass lets layout run, so the height and child count are measured values.
        Screens.pass(100);
        // the two work-order tiles and the check-in panel leave the list a real height
        assertTrue(list.getHeight() + " px, rows " + list.getChildCount(), list.getHeight() > 0 && list.getChildCount() == 2);
        // texts appends every shown text in the list to the builder.
        assertTrue(Shown.texts(list, new StringBuilder()).toString().contains("新街口配电房"));
    }

    @Test
    public void inspectingBeforeGoingOnDutyIsRefused() {
        Place.at(32.0604, 118.7970);
        InspectionsPlanManager manager = InspectionsPlanManagerTest.openManager("13800000002");
        InspectionPlanByDayFragment page = today(manager);
        Tabs.drain();
        // Inspect is tapped before going on duty.
        page.getView().findViewById(R.id.fb_inspection).performClick();
        assertEquals(manager.getString(R.string.please_first_work_on), ShadowToast.getTextOfLatestToast());
        // Waits half a second so a late dialog or navigation would have time to appear.
        Screens.pass(500);
        // No activity was started and no alert was shown.
        assertEquals(null, Tabs.next());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }
}
