/*
 * Checks the event history screen against the backend store. Expected counts come from events(),
 * which keeps company 1's events whose type is in the first event group of scheme 1, and the
 * screen text must show them. The first test launches EventHistoryActivity with the extras the
 * Operation tile passes. The second opens it from the tile, switches to the second tab and polls
 * until the pager reaches it and the charts have loaded. Each chart is found by its container id
 * and checked with shown, which also asserts that only one kind of chart view is visible in it.
 */
package com.jalnolin.application.main.v2.events;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonObject;
import com.jalnolin.application.R;

import com.jalnolin.application.main.v2.events.detail.EventsDetailActivity;
import com.jalnolin.application.statisticsreport.OperationTileSteps;
import com.jalnolin.application.workorder.eventmanager.EventHistoryActivity;
import com.jalnolin.common.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.List;
import java.util.function.Predicate;

import standin.backend.Store;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The event history (hisdata hisevt) and its statistics of the year (hisevt_stat*). */
@RunWith(RobolectricTestRunner.class)
public class EventHistoryTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void historyListsTheCompanysEventsAndCountsThemForTheYear() {
        // Opening the events tab logs the user in before the history activity is launched
        // directly.
        EventsTab.open("13800000001");
        // as the Operation tile's history entry starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventHistoryActivity.class);
        intent.putExtra("filter_station", true);
        intent.putExtra("can_check", false);
        Activity history = Screens.launch(intent);
        Screens.waitFor(() -> EventsTab.texts(history.getWindow().getDecorView()).contains("年度事件总数")
                && EventsTab.texts(history.getWindow().getDecorView()).contains("鼓楼开闭所"), 15000);
        String shown = EventsTab.texts(history.getWindow().getDecorView());

        // the list: company 1's events, newest first
        assertTrue(shown, shown.contains("鼓楼开闭所 1#变压器温度 越上限 98.5℃"));
        // the statistics: this year's events of company 1's stations 11, 12, 13, of the group they start on
        int year = LocalDate.now().getYear();
        // The year comes from ymd by integer division, e.g. 20240315 / 10000 = 2024.
        long total = events(e -> Store.num(e, "ymd") / 10000 == year).size();
        assertTrue(shown, shown.contains("年度事件总数：" + total));
        // Only company 1's three stations (11, 12, 13) are counted.
        assertTrue(shown, shown.contains("站点数：3"));

        // a row of the list is tapped where it shows and opens its event's details
        View row = ((View) EventsTab.withText(history.getWindow().getDecorView(), "鼓楼开闭所 1#变压器温度 越上限 98.5℃").getParent());
        assertEquals(R.id.root_layout, row.getId());
        Screens.tapShown(row);
        assertEquals(EventsDetailActivity.class.getName(), Screens.nextActivity().getComponent().getClassName());
    }

    /** Each statistics chart shows its kind of data; a period chosen on it asks for that period and shows its total. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void statisticsChartsReloadForThePeriodChosenOnThem() {
        FragmentActivity history = OperationTileSteps.openTile("13800000001", "123456", R.string.eventselectactivity);
        TabLayout tabs = (TabLayout) history.findViewById(R.id.tabs);
        // The tab strip is the TabLayout's first child, and its child 1 is the second tab.
        Screens.tapShown(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        View annual = history.findViewById(R.id.annual_chart);
        View unfree = history.findViewById(R.id.unfree_chart);
        View distribution = history.findViewById(R.id.event_distribution_chart);
        View details = history.findViewById(R.id.event_processed_details_chart);
        LocalDate today = LocalDate.now();
        // March 2024 gives 202403, the same form as ymd / 100.
        int month = today.getYear() * 100 + today.getMonthValue();
        ViewPager pager = (ViewPager) history.findViewById(R.id.pager);
        // the host draws no frames: the pager's scroll is stepped as each frame would
        assertTrue(Screens.waitFor(() -> {
            // Each poll advances the pager's scroll one step; it has reached page 1 once scrollX
            // equals one page width.
            pager.computeScroll();
            return pager.getScrollX() == pager.getWidth()
                    && total(annual).equals("年度事件总数：" + events(e -> ymd(e) / 10000 == today.getYear()).size())
                    && EventsTab.texts(details).contains("本月产生\n" + events(e -> ymd(e) / 100 == month).size() + "\n");
        }, 15000));

        // each chart shows its own kind alone: bars of the stations, a pie of this month's types, a grid
        assertEquals(3, ((CombinedChart) shown(annual, R.id.combined_chart)).getData().getEntryCount());
        // Counts the distinct event_type values among this month's events; the pie must have one
        // entry for each.
        long types = events(e -> ymd(e) / 100 == month).stream().map(e -> Store.num(e, "event_type")).distinct().count();
        assertEquals(types, ((PieChart) shown(distribution, R.id.pie_chart)).getData().getEntryCount());
        // Called only for its assertions: the grid is shown and the other two kinds are hidden.
        shown(details, R.id.grid_chart);

        // a named period on 未解除: today's events not yet released
        int[] range = DateUtils.getStartEndInt(System.currentTimeMillis(), "today");
        // An event counts when it falls within today's bounds from DateUtils and its procstatus,
        // masked with 0x202, equals 0x02, meaning bit 0x02 is set and bit 0x200 is clear.
        int unfreeToday = events(e -> ymd(e) >= range[0] && ymd(e) <= range[1] && (Store.num(e, "procstatus") & 0x202) == 0x02).size();
        // The total must differ before the tap, so matching after the tap shows that the chart
        // reloaded for the chosen day.
        assertTrue(total(unfree), !total(unfree).equals("未解除事件：" + unfreeToday));
        Screens.tapShown(unfree.findViewById(R.id.today));
        assertTrue(total(unfree), Screens.waitFor(() -> total(unfree).equals("未解除事件：" + unfreeToday), 10000));

        // the arrows: the year before on 年度事件, the month before on 处理事件详情
        Screens.tapShown(annual.findViewById(R.id.prev_arrow));
        // The previous arrow on the annual chart must show the count of the year before.
        assertTrue(total(annual), Screens.waitFor(() -> total(annual).equals("年度事件总数："
                + events(e -> ymd(e) / 10000 == today.getYear() - 1).size()), 10000));
        // minusMonths crosses the year: from January 2024 it gives December 2023, so lastMonth is
        // 202312.
        LocalDate before = today.minusMonths(1);
        int lastMonth = before.getYear() * 100 + before.getMonthValue();
        Screens.tapShown(details.findViewById(R.id.prev_arrow));
        // The header shows the year and a two-digit month, e.g. "2023年12月", alongside that month's
        // count.
        assertTrue(Screens.waitFor(() -> EventsTab.texts(details).contains(before.getYear() + "年" + String.format("%02d", before.getMonthValue()) + "月")
                && EventsTab.texts(details).contains("本月产生\n" + events(e -> ymd(e) / 100 == lastMonth).size() + "\n"), 10000));
    }

    /** Company 1's events (its stations 11, 12, 13) that pass the test, of the types of the first event group: its box is checked. */
    private static List<JsonObject> events(Predicate<JsonObject> test) {
        Store s = HostApplication.backend().store;
        // The group is taken from the first event_groups row with scheme 1; its other rows list
        // the event types that belong to it.
        long group = Store.num(s.first("event_groups", g -> Store.num(g, "scheme") == 1), "event_group");
        // Dividing substation by 10 keeps 11 to 19, company 1's stations. An event is kept only
        // when a row of that group carries its event_type.
        return s.where("events", e -> Store.num(e, "substation") / 10 == 1 && test.test(e) && s.first("event_groups",
                g -> Store.num(g, "event_group") == group && Store.num(g, "event_type") == Store.num(e, "event_type")) != null);
    }

    private static long ymd(JsonObject e) {
        return Store.num(e, "ymd");
    }

    private static String total(View chart) {
        return ((TextView) chart.findViewById(R.id.total_count_text)).getText().toString();
    }

    /** The chart's view of the given kind, shown, while its other kinds are not. */
    private static View shown(View chart, int kind) {
        for (int id : new int[]{R.id.combined_chart, R.id.pie_chart, R.id.grid_chart}) {
            // Every other kind of chart view in this container must be hidden.
            if (id != kind) assertFalse(chart.findViewById(id).isShown());
        }
        Screens.assertShown(chart.findViewById(kind));
        return chart.findViewById(kind);
    }
}
