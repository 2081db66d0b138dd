/*
 * Shared steps for the electrical-test tests. They seed a station's period and last test day in
 * the backend Store, log in and open the manager from its tile, and wait for the reminders'
 * ExpandableListView to be grouped. They can also find and expand a station's row, open its
 * details, or switch to the records tab. Each step waits with Screens.waitFor until the screen is
 * in the state the next step needs, so callers chain them in order: openManager, then remindList
 * or recordPage, then showStation or openDetails.
 */
package com.jalnolin.application.electricaltest;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ExpandableListView;

import com.google.gson.JsonObject;
import com.jalnolin.application.R;
import com.jalnolin.application.electricaltest.details.ElectricalTestDetailsActivity;
import com.jalnolin.application.electricaltest.testrecord.TestRecordFragment;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.common.model.StationElectricalTest;

import java.time.LocalDate;
import java.time.ZoneId;

import standin.host.Screens;

import static com.jalnolin.application.statisticsreport.OperationTileSteps.openTile;
import static com.jalnolin.application.statisticsreport.OperationTileSteps.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Test helper for the electrical-test jobs: the manager from its tile, its two tabs, a station's details. */
public final class ElecSteps {
    private ElecSteps() {
    }

    public static long seconds(LocalDate day) {
        // Gives midnight of the day in the JVM's default zone, as epoch seconds, the unit the
        // stations' lastelecttest_date is written in here.
        return day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    /** Sets a station's test period (months) and last test day in the stand-in. */
    public static void station(long id, int period, LocalDate last) {
        JsonObject st = store().byId("stations", id);
        st.addProperty("electtest_period", period);
        // A null day is written as 0 seconds rather than removed, so it always replaces any
        // earlier value.
        st.addProperty("lastelecttest_date", last == null ? 0 : seconds(last));
    }

    public static ElectricalTestManagerActivity openManager(String phone) {
        // Every manager test logs in with the same password; the string resource names the tile
        // that openTile taps.
        return openTile(phone, "123456", R.string.electricaltestmanageractivity);
    }

    /** The reminders' list, once the stations are grouped. */
    public static ExpandableListView remindList(ElectricalTestManagerActivity manager) {
        ExpandableListView list = (ExpandableListView) manager.findViewById(R.id.test_remind_list);
        // Polls up to 10 s until the adapter exists and holds exactly six groups; any other group
        // count fails the assertion.
        assertTrue(Screens.waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 6, 10000));
        return list;
    }

    /** Expands the group holding the station and returns the station's flat position in the list. */
    public static int showStation(ExpandableListView list, String name) {
        // Scans every group's children in order and takes the first one whose name matches;
        // children are cast to StationElectricalTest, so any other child type throws.
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
                StationElectricalTest st = (StationElectricalTest) list.getExpandableListAdapter().getChild(g, c);
                if (name.equals(st.name)) {
                    // The group is expanded first because a collapsed group's children have no
                    // flat position.
                    list.expandGroup(g);
                    list.setSelectedChild(g, c, true);
                    // 100 ms lets the list lay out the expanded rows before the flat position is
                    // read.
                    Screens.pass(100);
                    // The flat position counts group headers and visible children: with group 0
                    // expanded and holding two children, child 0 of an expanded group 1 is at 4
                    // (header 0, children 1 and 2, header 3).
                    return list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                }
            }
        }
        // fail throws, so the return -1 that follows is only there for the compiler.
        fail("no station " + name);
        return -1;
    }

    /** Taps the station in the reminders and opens its details. */
    public static ElectricalTestDetailsActivity openDetails(ElectricalTestManagerActivity manager, String name) {
        ExpandableListView list = remindList(manager);
        int flat = showStation(list, name);
        // Clicks by flat position with no view; the launch it causes is queued and then taken by
        // Tabs.next.
        list.performItemClick(null, flat, 0);
        Intent open = Tabs.next();
        assertEquals(ElectricalTestDetailsActivity.class.getName(), open.getComponent().getClassName());
        return Screens.launch(open);
    }

    /** The records tab, loaded. */
    public static TestRecordFragment recordPage(ElectricalTestManagerActivity manager) {
        ((ViewPager) manager.findViewById(R.id.pager)).setCurrentItem(1);
        // Moves the ViewPager to page 1 and gives it 100 ms so the records fragment exists before
        // it is looked up.
        Screens.pass(100);
        TestRecordFragment page = Tabs.find(manager.getSupportFragmentManager(), TestRecordFragment.class);
        // The tab counts as loaded once its loadingView is no longer VISIBLE, waiting up to 10 s.
        assertTrue(Screens.waitFor(() -> page.getView() != null && page.getView().findViewById(R.id.loadingView).getVisibility() != android.view.View.VISIBLE, 10000));
        return page;
    }
}
