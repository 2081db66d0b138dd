/*
 * Checks that the statistics pie chart counts each task type's orders from the store within the
 * chart's own time window, and that tapping a slice opens a list of exactly those orders. The
 * window is read from the presenter's bean once the chart has data. Each slice label is mapped to
 * a task type through the fragment's taskTypePieMap. The first slice is then highlighted, and the
 * intent this starts is launched as the drill-down list.
 */
package com.jalnolin.application.workorder.orderlist.workorderstatistics;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.application.workorder.orderlist.WorkorderManagerActivity;
import com.jalnolin.application.workorder.orderlist.orderlistscreen.WorkOrderScreenListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.Screens;

import static com.jalnolin.application.workorder.WorkOrderSteps.openManager;
import static com.jalnolin.application.workorder.WorkOrderSteps.shows;
import static com.jalnolin.application.workorder.WorkOrderSteps.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.backend.Store.num;

/** The work-order statistics and their drill-down. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderStatisticsTest {

    @Test
    public void eachKindsCountIsTheStoredOrdersAndItsSliceListsThem() {
        WorkorderManagerActivity manager = openManager("13800000001");
        WorkOrderStatisticsFragment stats = Tabs.find(manager.getSupportFragmentManager(), WorkOrderStatisticsFragment.class);
        PieChart byKind = stats.getView().findViewById(R.id.piechart_status);
        // The chart is filled asynchronously; shows waits up to 15000 ms for at least one entry
        // before anything is read from it.
        shows(manager, () -> byKind.getData() != null && byKind.getData().getEntryCount() > 0, 15000);
        long start = stats.getPresenter().getBean().pieStatusTimeStart, end = stats.getPresenter().getBean().pieStatusTimeEnd;

        IPieDataSet slices = byKind.getData().getDataSet();
        PieEntry first = null;
        for (int i = 0; i < slices.getEntryCount(); i++) {
            PieEntry slice = slices.getEntryForIndex(i);
            int type = stats.taskTypePieMap.get(slice.getLabel());
            // Both ends of the window are inclusive, which matches the count the slice is expected
            // to hold.
            long stored = store().where("work_orders", o -> num(o, "company") == 1 && num(o, "task_type") == type
                    && num(o, "create_date") >= start && num(o, "create_date") <= end).size();
            // Slice values are floats; the cast truncates, so a value of 3.0 is compared as 3.
            assertEquals(slice.getLabel(), stored, (long) slice.getValue());
            if (first == null) first = slice;
        }

        // Passing true calls the chart's selection listener, and that listener is what starts the
        // drill-down intent checked below.
        byKind.highlightValue(new Highlight(first.getX(), first.getY(), 0), true);
        Intent drill = Tabs.next();
        assertEquals(WorkOrderScreenListActivity.class.getName(), drill.getComponent().getClassName());
        FragmentActivity listed = Screens.launch(drill);
        RecyclerView rows = listed.findViewById(R.id.contentView);
        long count = (long) first.getValue();
        // The drill-down list must hold as many rows as the first slice's value.
        shows(listed, () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count, 10000);
    }
}
