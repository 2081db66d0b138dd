package com.jalnolin.application.inspections.stationrecord;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.google.gson.JsonObject;
import com.jalnolin.application.R;
import com.jalnolin.application.inspections.Shown;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManager;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManagerTest;
import com.jalnolin.application.inspections.planbyday.InspectionPlanByDayFragment;
import com.jalnolin.application.inspections.planbyday.PlanByDayTest;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.application.statisticsreport.inspectionrecord.InspectionRecordFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.Store;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Recording an inspection at a station (issue 18, job 8). */
@RunWith(RobolectricTestRunner.class)
public class StationRecordTest {

    @Test
    public void aStartedRecordOfTodaysPlanIsFilledInAndFinished() {
        com.jalnolin.application.inspections.Place.at(32.0604, 118.7970);
        InspectionsPlanManager manager = InspectionsPlanManagerTest.openManager("13800000002");
        InspectionPlanByDayFragment page = PlanByDayTest.today(manager);
        PlanByDayTest.goOnDuty(page);
        RecyclerView plan = page.getView().findViewById(R.id.recycler_view);
        Tabs.drain();
        Shown.row(plan, "新街口配电房").performClick();
        Intent open = Tabs.next();
        assertEquals(InspectionStationRecordDetailsActivity.class.getName(), open.getComponent().getClassName());
        InspectionStationRecordDetailsActivity record = Screens.launch(open);
        RecyclerView list = (RecyclerView) record.findViewById(R.id.recyleview);
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screens.pass(200);
        EditText work = null;
        for (int i = 0; i < list.getChildCount() && work == null; i++) work = findEdit(list.getChildAt(i));
        work.setText("主变油温正常，柜门密封完好");
        record.findViewById(R.id.order_end_btn).performClick();
        JsonObject stored = HostApplication.backend().store.byId("inspection_records", 7204);
        assertTrue(Screens.waitFor(() -> Store.num(stored, "status") == 2, 10000));
        assertEquals("主变油温正常，柜门密封完好", Store.str(stored, "work_content"));
        assertTrue(Store.num(stored, "end_date") > 0);
        assertTrue(Screens.waitFor(record::isFinishing, 5000));

        // the report tab lists the finished record with what was written
        InspectionRecordFragment report = InspectionsPlanManagerTest.page(manager, 3, InspectionRecordFragment.class);
        report.refrshFragment();
        ExpandableListView records = report.getView().findViewById(R.id.swipe_list);
        assertTrue(Screens.waitFor(() -> reportShows(records, "主变油温正常，柜门密封完好"), 10000));
    }

    @Test
    public void finishingWithoutWhatWasDoneIsRefused() {
        com.jalnolin.application.inspections.Place.at(32.0604, 118.7970);
        InspectionsPlanManager manager = InspectionsPlanManagerTest.openManager("13800000002");
        InspectionPlanByDayFragment page = PlanByDayTest.today(manager);
        PlanByDayTest.goOnDuty(page);
        Tabs.drain();
        Shown.row((RecyclerView) page.getView().findViewById(R.id.recycler_view), "新街口配电房").performClick();
        InspectionStationRecordDetailsActivity record = Screens.launch(Tabs.next());
        RecyclerView list = (RecyclerView) record.findViewById(R.id.recyleview);
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000));
        record.findViewById(R.id.order_end_btn).performClick();
        assertEquals("工作情况不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Screens.pass(1000);
        JsonObject stored = HostApplication.backend().store.byId("inspection_records", 7204);
        assertEquals(1, Store.num(stored, "status"));
        assertTrue(record.findViewById(R.id.order_end_btn).isEnabled());
    }

    private static boolean reportShows(ExpandableListView list, String text) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (Shown.texts(adapter.getChildView(g, c, false, null, list), new StringBuilder()).toString().contains(text)) return true;
            }
        }
        return false;
    }

    private static EditText findEdit(android.view.View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = findEdit(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
