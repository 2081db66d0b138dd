/*
 * Checks the trouble manager's statistics tab against the troubles held in the backend store. Each
 * test logs in, opens the manager from its Operation tile and brings the statistics page into
 * view. The first test waits for the counts and charts to load. It recomputes every expected
 * number from company 1's stored rows, where status 3 counts as relieved, so it holds for whatever
 * rows the store was seeded with. The second test runs at a phone size, turns the page by tapping
 * the second tab and steps the pager's scroll itself.
 */
package com.jalnolin.application.trouble;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonObject;
import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.application.statisticsreport.OperationTileSteps;
import com.jalnolin.application.trouble.statistic.TroubleStatisticFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;

import standin.backend.Store;
import standin.host.AppHost;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The trouble statistics tab of the trouble manager. */
@RunWith(RobolectricTestRunner.class)
public class TroubleStatisticTest {

    /** Opens the trouble manager from its Operation tile. */
    static FragmentActivity openManager() {
        // Login returns the main screen. openTile taps the tile titled by the string resource and
        // returns the screen that tile opens.
        FragmentActivity main = (FragmentActivity) AppHost.startAndLogin("13800000001", "123456");
        return OperationTileSteps.openTile(main, R.string.troublemanageractivity);
    }

    /**
     * The id must name a TextView on the screen: a missing view ends in a NullPointerException and
     * a view of another type in a ClassCastException.
     */
    private static String text(FragmentActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theStatisticsCountTheCompanysStoredTroubles() {
        Store store = HostApplication.backend().store;
        FragmentActivity manager = openManager();
        ((ViewPager) manager.findViewById(R.id.pager)).setCurrentItem(1);
        // Gives the page change time to create the statistics fragment before Tabs.find looks for
        // it.
        Screens.pass(100);
        TroubleStatisticFragment statistic = Tabs.find(manager.getSupportFragmentManager(), TroubleStatisticFragment.class);
        FragmentActivity screen = manager;

        // Expected counts come straight from the store. For example, 4 troubles of company 1, one
        // of them with status 3, should show 4 discovered, 3 unsolved and 1 solved.
        List<JsonObject> mine = store.where("troubles", t -> Store.num(t, "company") == 1);
        long relieved = mine.stream().filter(t -> Store.num(t, "status") == 3).count();
        // Only the discovered count is waited for, up to 15 s; the other figures are read at once,
        // on the assumption that the same load fills them.
        assertTrue(Screens.waitFor(() -> String.valueOf(mine.size()).equals(text(screen, R.id.tv_discover)), 15000));
        assertEquals(String.valueOf(mine.size() - relieved), text(screen, R.id.tv_no_solve_problems));
        assertEquals(String.valueOf(relieved), text(screen, R.id.tv_solve));
        // stations with troubles not relieved, ranked
        long stations = mine.stream().filter(t -> Store.num(t, "status") != 3).map(t -> Store.num(t, "station")).distinct().count();
        // Only unrelieved troubles count, and each station only once: two open troubles at one
        // station give 1. The bar chart must have one entry per such station.
        assertEquals(String.valueOf(stations), text(screen, R.id.tv_station_count));
        BarChart rank = statistic.getView().findViewById(R.id.barchart);
        assertEquals(stations, rank.getData().getEntryCount());

        // this month's troubles by source: the slices add up to them
        Calendar month = Calendar.getInstance();
        // Sets the first day of the current month at 0:00:00. find_date is held in seconds, hence
        // the division by 1000 below.
        month.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1, 0, 0, 0);
        long thisMonth = mine.stream().filter(t -> Store.num(t, "find_date") >= month.getTimeInMillis() / 1000).count();
        PieChart bySource = statistic.getView().findViewById(R.id.piechart_source);
        float slices = 0;
        // With no data (no troubles this month) the loop never runs, so slices stays 0 and matches
        // a count of 0.
        for (int i = 0; bySource.getData() != null && i < bySource.getData().getDataSet().getEntryCount(); i++) {
            slices += bySource.getData().getDataSet().getEntryForIndex(i).getValue();
        }
        // The float sum is cast to long, so it compares exactly only while every slice value is a
        // whole count.
        assertEquals(thisMonth, (long) slices);

        // a trouble stored meanwhile shows on a pull to refresh
        JsonObject added = Store.copy(store.byId("troubles", 5003));
        added.remove("id");
        store.insert("troubles", added);
        // Called directly instead of a swipe-down gesture.
        statistic.onRefresh();
        // mine was read before the insert, so the refreshed count must be one higher.
        assertTrue(Screens.waitFor(() -> String.valueOf(mine.size() + 1).equals(text(screen, R.id.tv_discover)), 10000));
    }

    /** On a phone the rank's 未消除 / 全部 choice has room below the counts, and takes a tap. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneTheRanksChoiceShows() {
        FragmentActivity manager = openManager();
        TabLayout tabs = (TabLayout) manager.findViewById(R.id.tabs);
        // The tab strip's first child holds the tab views, and index 1 is the second tab, the
        // statistics page.
        Screens.tapShown(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        ViewPager pager = (ViewPager) manager.findViewById(R.id.pager);
        // the host draws no frames: the pager's scroll is stepped as each frame would
        assertTrue(Screens.waitFor(() -> {
            // Each computeScroll call advances the pager's scroller by one step. The page has been
            // reached once scrollX equals one page width and the discovered count has text.
            pager.computeScroll();
            return pager.getScrollX() == pager.getWidth() && text(manager, R.id.tv_discover).length() > 0;
        }, 15000));
        TroubleStatisticFragment statistic = Tabs.find(manager.getSupportFragmentManager(), TroubleStatisticFragment.class);
        // The rank's two choices are radio buttons: both must be shown on the phone layout, and
        // tapping the whole-total one must check it.
        RadioButton all = (RadioButton) statistic.getView().findViewById(R.id.rb_total_bar);
        Screens.assertShown(statistic.getView().findViewById(R.id.rb_unsolve_bar));
        Screens.tapShown(all);
        assertTrue(all.isChecked());
        // The bar chart must still be shown after switching the choice.
        Screens.assertShown(statistic.getView().findViewById(R.id.barchart));
    }
}
