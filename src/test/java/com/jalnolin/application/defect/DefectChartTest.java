/*
 * Opens the defect manager's statistics tab and checks each counter and chart against counts taken
 * straight from the backend store for company 1. The two sum helpers add up a pie's data set or a
 * bar chart's first data set, and return 0 while a chart has no data yet, so a polling wait simply
 * tries again. foundSince counts defects whose find_date, in epoch seconds, falls in a half-open
 * range. Last, the yearly rank is paged forward, which must be refused, and then back, which must
 * show last year's total.
 */
package com.jalnolin.application.defect;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonObject;
import com.jalnolin.application.R;
import com.jalnolin.application.defect.defectchart.DefectChartFragment;
import com.jalnolin.application.main.v2.operation.Tabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import standin.backend.Store;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The defect statistics tab of the defect manager. */
@RunWith(RobolectricTestRunner.class)
public class DefectChartTest {

    /**
     * Adds up the pie's entry values. The null check sits in the loop condition, so a chart that
     * has not loaded gives 0 instead of throwing.
     */
    private static float sum(PieChart chart) {
        float total = 0;
        for (int i = 0; chart.getData() != null && i < chart.getData().getDataSet().getEntryCount(); i++) {
            total += chart.getData().getDataSet().getEntryForIndex(i).getValue();
        }
        return total;
    }

    /**
     * Reads only data set 0 and its Y values, so any further data sets are ignored. It gives 0
     * while the chart has no data.
     */
    private static float sum(BarChart chart) {
        float total = 0;
        for (int i = 0; chart.getData() != null && i < chart.getData().getDataSetByIndex(0).getEntryCount(); i++) {
            total += chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getY();
        }
        return total;
    }

    /**
     * The range includes since and excludes until. A defect found exactly at the start of this
     * year therefore counts for this year and not for last year. Callers pass seconds, because
     * find_date is compared as epoch seconds.
     */
    private static long foundSince(List<JsonObject> defects, long since, long until) {
        return defects.stream().filter(d -> Store.num(d, "find_date") >= since && Store.num(d, "find_date") < until).count();
    }

    @Test
    public void theChartsCountTheCompanysStoredDefects() {
        Store store = HostApplication.backend().store;
        FragmentActivity manager = DefectManagerTest.openManager();
        ((ViewPager) manager.findViewById(R.id.pager)).setCurrentItem(1);
        Screens.pass(100);
        DefectChartFragment chart = Tabs.find(manager.getSupportFragmentManager(), DefectChartFragment.class);
        TextView unsolved = chart.getView().findViewById(R.id.tv_no_solve_problems);

        List<JsonObject> mine = store.where("defects", d -> Store.num(d, "company") == 1);
        // Only status 3 is left out of the unsolved count. Every other status, including 1 and 2,
        // counts as open.
        long open = mine.stream().filter(d -> Store.num(d, "status") != 3).count();
        assertTrue(Screens.waitFor(() -> String.valueOf(open).equals(unsolved.getText().toString()), 20000));
        assertEquals(String.valueOf(store.where("stations", s -> Store.num(s, "company") == 1).size()),
                ((TextView) chart.getView().findViewById(R.id.tv_station_count)).getText().toString());
        // the stations ranked by their unsolved defects
        BarChart rank = chart.getView().findViewById(R.id.barchart);
        // The rank's bars must add up to the same open count, so each unsolved defect falls under
        // exactly one station's bar.
        assertEquals(open, (long) sum(rank));
        // this month's defects by source
        Calendar month = Calendar.getInstance();
        // Setting the seconds to 0 leaves the milliseconds unchanged. The division by 1000 on the
        // next line drops them.
        month.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1, 0, 0, 0);
        // Long.MAX_VALUE as the upper bound means a find_date later than now also counts for this
        // month.
        long thisMonth = foundSince(mine, month.getTimeInMillis() / 1000, Long.MAX_VALUE);
        assertEquals(thisMonth, (long) sum((PieChart) chart.getView().findViewById(R.id.defect_piechart)));

        // the rank of a year: the year to come is refused, the last one counts all its defects
        TextView year = chart.getView().findViewById(R.id.tv_date_bar);
        String shown = year.getText().toString();
        chart.getView().findViewById(R.id.iv_next_bar).performClick();
        Screens.pass(300);
        // Paging past the current year must leave the label as it was.
        assertEquals(shown, year.getText().toString());
        chart.getView().findViewById(R.id.iv_last_bar).performClick();
        Calendar last = Calendar.getInstance();
        last.set(last.get(Calendar.YEAR) - 1, 0, 1, 0, 0, 0);
        long lastYear = foundSince(mine, last.getTimeInMillis() / 1000, startOfThisYear());
        // Both conditions are polled together, because the label can change before the bars are
        // reloaded.
        assertTrue(Screens.waitFor(() -> !shown.equals(year.getText().toString()) && (long) sum(rank) == lastYear, 10000));
    }

    /**
     * Local midnight on 1 January of the current year, in seconds. It is the exclusive upper bound
     * for last year's count.
     */
    private static long startOfThisYear() {
        Calendar c = Calendar.getInstance();
        c.set(c.get(Calendar.YEAR), 0, 1, 0, 0, 0);
        return c.getTimeInMillis() / 1000;
    }
}
