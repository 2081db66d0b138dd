/*
 * Checks page index 3 of the inspection plan manager, the record list grouped by station, against
 * company 1's finished records. The expected counts depend on whether two days ago still falls in
 * the current month. The test then opens a record of station 11 from its row and waits for its
 * details list to show a device reading.
 */
package com.jalnolin.application.statisticsreport.inspectionrecord;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.jalnolin.application.R;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManager;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManagerTest;
import com.jalnolin.application.main.v2.operation.Tabs;

import com.jalnolin.application.inspections.stationrecord.InspectionStationRecordDetailsActivity;

import com.jalnolin.application.inspections.Shown;

import org.junit.Test;

import java.time.LocalDate;
import java.time.YearMonth;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.Store;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The inspection record list, the manager's report tab. */
@RunWith(RobolectricTestRunner.class)
public class InspectionRecordListTest {

    @Test
    public void theReportTabListsTheMonthsRecordsByStation() {
        InspectionsPlanManager manager = InspectionsPlanManagerTest.openManager("13800000001");
        InspectionRecordFragment page = InspectionsPlanManagerTest.page(manager, 3, InspectionRecordFragment.class);
        ExpandableListView list = page.getView().findViewById(R.id.swipe_list);
        assertTrue(Screens.waitFor(() -> list.getExpandableListAdapter() != null
                && list.getExpandableListAdapter().getGroupCount() > 0, 10000));
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        int records = 0;
        // Adds up the child counts of all groups from the adapter, whether or not a group is
        // expanded.
        for (int g = 0; g < adapter.getGroupCount(); g++) records += adapter.getChildrenCount(g);
        // the finished records of this month in company 1: 7201 and 7203 at station 11, 7202 at station 12
        // (7201 and 7202 are of two days ago: on a month's first two days they are of the month before)
        boolean twoDaysAgoThisMonth = YearMonth.from(LocalDate.now().minusDays(2)).equals(YearMonth.now());
        assertEquals(twoDaysAgoThisMonth ? 3 : 1, records);
        assertEquals(twoDaysAgoThisMonth ? 2 : 1, adapter.getGroupCount());

        // a record of station 11 opens its details, which show what was recorded
        int group = 0;
        while (adapter.getChildrenCount(group) < (twoDaysAgoThisMonth ? 2 : 1)) group++;
        // Builds the first child row straight from the adapter with no convert view, instead of
        // finding it on screen.
        android.view.View row = adapter.getChildView(group, 0, false, null, list);
        row.findViewById(R.id.linear_root).performClick();
        Intent open = Tabs.next();
        assertEquals(InspectionStationRecordDetailsActivity.class.getName(), open.getComponent().getClassName());
        long id = open.getLongExtra("record_id", 0);
        // The id must be one of station 11's records. A missing extra reads as 0 and fails.
        assertTrue(id == 7201 || id == 7203);
        android.app.Activity details = Screens.launch(open);
        // the record's station (11) with its devices' readings
        String content = "1#变压器温度";
        android.support.v7.widget.RecyclerView shown = (android.support.v7.widget.RecyclerView) details.findViewById(R.id.recyleview);
        // Shown.all collects the list's shown text, which also serves as the failure message.
        boolean ok = Screens.waitFor(() -> Shown.all(shown).contains(content), 10000);
        assertTrue(content + " in " + Shown.all(shown), ok);
    }
}
