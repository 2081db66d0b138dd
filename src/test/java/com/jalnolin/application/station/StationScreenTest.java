/*
 * Checks a station's screen after it is opened from the monitor tab's map with
 * StationSteps.openFromMap, along with the basic page that StationBasicFragment shows in it. Most
 * tests wait for the page to load, act on one of its controls, and then check either the views or
 * the backend Store that the app's requests reach, polling with Screens.waitFor. Two tests log in
 * themselves with AppHost.startAndLogin and insert rows before the station opens, because those
 * rows must already be in the store when the page first loads. Those tests then pass the logged-in
 * main activity to openFromMap.
 */
package com.jalnolin.application.station;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalnolin.application.R;
import com.jalnolin.application.device.Rows;
import com.jalnolin.application.station.v2.StationActivityV2;
import com.jalnolin.application.station.v2.basic.StationBasicFragment;
import com.jalnolin.application.station.v2.basic.alarm.AlarmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Store;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A station's screen, opened from the monitor tab's map, and its basic page. */
@RunWith(RobolectricTestRunner.class)
public class StationScreenTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void mapInfoWindowOpensTheStationWithItsPages() {
        StationActivityV2 station = StationSteps.openFromMap("鼓楼开闭所");
        // The screen's title is the station's name, and its tab layout holds four pages.
        assertEquals("鼓楼开闭所", station.getTitle().toString());
        TabLayout tabs = (TabLayout) station.findViewById(R.id.station_tabs);
        assertEquals(4, tabs.getTabCount());
        StationBasicFragment basic = StationSteps.waitForFragment(station, StationBasicFragment.class);
        assertNotNull(basic);
        // The page's text is awaited until the customer's name appears. It is then read once more,
        // and the other texts are checked against that snapshot.
        assertTrue(Screens.waitFor(() -> StationSteps.texts(basic.getView()).contains("南京鼓楼商业广场有限公司"), 10000));
        String shown = StationSteps.texts(basic.getView());
        assertTrue(shown, shown.contains("南京市鼓楼区中山路10号"));
        assertTrue(shown, shown.contains("鼓楼开闭所智能节点"));
        // each row of the page shows its title, and the inspection record link its word
        Screens.pass(100);
        assertEquals("[]", Rows.untitled(basic.getView()).toString());
        // The inspection record link counts as shown when it has been laid out with a width above
        // zero.
        assertTrue(basic.getView().findViewById(R.id.tv_inspection_record).getWidth() > 0);
    }

    @Test
    public void theMonthsMaximumLoadIsShownWithTheTimeItOccurred() {
        android.support.v4.app.FragmentActivity main = (android.support.v4.app.FragmentActivity) standin.host.AppHost.startAndLogin("13800000001", "123456");
        // last month's peak of the station's load point, stored as a correction on the 15th at 14:35
        java.time.LocalDate day = java.time.LocalDate.now().minusMonths(1).withDayOfMonth(15);
        // ymd packs the date as year times 10000, plus month times 100, plus 15. For example,
        // month 7 contributes 700 and the day adds 15, so the value ends in 0715.
        int ymd = day.getYear() * 10000 + day.getMonthValue() * 100 + 15;
        JsonObject peak = new JsonObject();
        peak.addProperty("rdp", 50111);
        peak.addProperty("flag", 0);
        peak.addProperty("ymd", ymd);
        // hms packs the time as hhmmss in the same way.
        peak.addProperty("hms", 143500);
        peak.addProperty("value", 2345.6);
        // The row goes into the store before the station opens, because the page reads the month's
        // peak while it loads.
        HostApplication.backend().store.insert("his_values", peak);

        StationActivityV2 station = StationSteps.openFromMap(main, "鼓楼开闭所");
        StationBasicFragment basic = StationSteps.waitForFragment(station, StationBasicFragment.class);
        TextView time = basic.getView().findViewById(R.id.tv_lastmonth_maxload_time);
        assertTrue(Screens.waitFor(() -> time.getText().length() > 0, 10000));
        // The time is shown as the raw ymd and hms numbers joined by one space, with no date or
        // time formatting.
        assertEquals(ymd + " 143500", time.getText().toString());
        // The value is checked only by its prefix, which leaves room for anything the page prints
        // after the number.
        assertTrue(((TextView) basic.getView().findViewById(R.id.tv_lastmonth_maxload)).getText().toString().startsWith("2345.6"));
    }

    @Test
    public void declaredDemandIsStoredAndAnEmptyValueRefused() {
        StationActivityV2 station = StationSteps.openFromMap("鼓楼开闭所");
        StationBasicFragment basic = StationSteps.waitForFragment(station, StationBasicFragment.class);
        RecyclerView breakers = basic.getView().findViewById(R.id.recycler_view);
        assertTrue(Screens.waitFor(() -> StationSteps.texts(basic.getView()).contains("南京市鼓楼区中山路10号"), 10000));
        // The breaker list must hold rows. It is then measured and laid out at 480 by 800 by hand
        // so that getChildAt has laid-out children to return.
        assertTrue(breakers.getAdapter().getItemCount() > 0);
        breakers.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        breakers.layout(0, 0, 480, 800);

        // Tapping the first breaker opens a dialog that names it. Confirming that dialog with its
        // field left empty is refused with the empty-demand toast.
        breakers.getChildAt(0).performClick();
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && StationSteps.texts(dialog.getWindow().getDecorView()).contains("进线断路器"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Screens.waitFor(() -> station.getString(R.string.station_basic_demand_empty)
                .equals(ShadowToast.getTextOfLatestToast()), 5000));

        // On the second try, the dialog's first EditText is given 800. Confirming then stores a
        // demand_declared row for object 1011 with value 800, and the saved toast follows.
        breakers.getChildAt(0).performClick();
        dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) StationSteps.views(dialog.getWindow().getDecorView(), EditText.class).get(0)).setText("800");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Store store = HostApplication.backend().store;
        assertTrue(Screens.waitFor(() -> store.first("demand_declared", d -> Store.num(d, "objid") == 1011) != null, 10000));
        JsonObject declared = store.first("demand_declared", d -> Store.num(d, "objid") == 1011);
        assertEquals(800, Store.num(declared, "value"));
        assertTrue(Screens.waitFor(() -> station.getString(R.string.station_basic_demand_saved)
                .equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void demandModeShowsTheBreakerSwitchAndTheChart() {
        StationActivityV2 station = StationSteps.openFromMap("鼓楼开闭所");
        StationBasicFragment basic = StationSteps.waitForFragment(station, StationBasicFragment.class);
        assertTrue(Screens.waitFor(() -> StationSteps.texts(basic.getView()).contains("南京市鼓楼区中山路10号"), 10000));
        View page = basic.getView();
        TextView breaker = page.findViewById(R.id.tv_breaker);
        // the breaker switch is the demand mode's, and the seeded station has no safe-run start
        assertFalse(breaker.isShown() || page.findViewById(R.id.tv_safe_day).isShown());

        // Choosing demand mode shows the breaker switch with a breaker's name in it. Stepping to
        // the next breaker leaves the chart laid out with a height.
        Screens.tapShown(page.findViewById(R.id.radio_electricity_demand));
        assertTrue(breaker.isShown() && breaker.getText().length() > 0);
        Screens.tapShown(page.findViewById(R.id.iv_breaker_next));
        assertTrue(page.findViewById(R.id.combinedChart).getHeight() > 0);
        // Switching to the radio_electricity_acc mode hides the breaker switch again.
        Screens.tapShown(page.findViewById(R.id.radio_electricity_acc));
        assertFalse(breaker.isShown());
    }

    @Test
    public void nodeDataRefreshIsStoredByTheBackend() {
        StationActivityV2 station = StationSteps.openFromMap("鼓楼开闭所");
        StationBasicFragment basic = StationSteps.waitForFragment(station, StationBasicFragment.class);
        View refresh = basic.getView().findViewById(R.id.btn_updata_node_data);
        // The refresh button shows once the page has loaded. Tapping it makes the backend set a
        // lasttime above zero on node row 1001, and the page confirms with a toast.
        assertTrue(Screens.waitFor(() -> refresh.getVisibility() == View.VISIBLE, 10000));
        refresh.performClick();
        Store store = HostApplication.backend().store;
        assertTrue(Screens.waitFor(() -> Store.num(store.byId("phynodes", 1001), "lasttime") > 0, 10000));
        assertTrue(Screens.waitFor(() -> station.getString(R.string.station_basic_node_updated)
                .equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void unresolvedReportsOpenTheStationsAlarms() {
        StationActivityV2 station = StationSteps.openFromMap("鼓楼开闭所");
        StationBasicFragment basic = StationSteps.waitForFragment(station, StationBasicFragment.class);
        TextView count = basic.getView().findViewById(R.id.tv_count_unthread_report);
        // The unresolved count is read once it has text. It must equal the number of rows in the
        // alarm list it opens, which is found as the first RecyclerView in that window.
        assertTrue(Screens.waitFor(() -> count.getText().length() > 0, 10000));
        basic.getView().findViewById(R.id.linear_unthreaded_report).performClick();
        Activity alarms = StationSteps.next();
        assertTrue(alarms instanceof AlarmActivity);
        RecyclerView list = (RecyclerView) StationSteps.views(alarms.getWindow().getDecorView(), RecyclerView.class).get(0);
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000));
        assertEquals(count.getText().toString(), String.valueOf(list.getAdapter().getItemCount()));
    }

    @Test
    public void alarmsPastTheFirstPageAreListedOnScrolling() {
        android.support.v4.app.FragmentActivity main = (android.support.v4.app.FragmentActivity) standin.host.AppHost.startAndLogin("13800000001", "123456");
        // 110 more unresolved alarms of the station than it was seeded with: a full page of 100 and a last, shorter one
        Store store = HostApplication.backend().store;
        // Each copy of event 1 drops its id so that it goes in as a row of its own. Each copy also
        // gets its own hms, from 70000 to 70109.
        for (int i = 0; i < 110; i++) {
            JsonObject more = Store.copy(store.byId("events", 1));
            more.remove("id");
            more.addProperty("hms", 70000 + i);
            store.insert("events", more);
        }
        StationActivityV2 station = StationSteps.openFromMap(main, "鼓楼开闭所");
        StationBasicFragment basic = StationSteps.waitForFragment(station, StationBasicFragment.class);
        TextView count = basic.getView().findViewById(R.id.tv_count_unthread_report);
        assertTrue(Screens.waitFor(() -> count.getText().length() > 0, 10000));
        basic.getView().findViewById(R.id.linear_unthreaded_report).performClick();
        Activity alarms = StationSteps.next();
        RecyclerView list = (RecyclerView) StationSteps.views(alarms.getWindow().getDecorView(), RecyclerView.class).get(0);
        // The first load stops at 100 rows even though more exist.
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 100, 10000));
        // The list is laid out by hand and then scrolled far past its end, which asks for the
        // remaining rows. In the end, the count on the basic page must match every row listed.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.scrollBy(0, 1000000);
        assertTrue(Screens.waitFor(() -> count.getText().toString().equals(String.valueOf(list.getAdapter().getItemCount())), 10000));
    }
}
