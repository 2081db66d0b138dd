/*
 * Robolectric tests of the statistics page of the tour check-in screen. Each test works out its
 * expected counts from the backend store's check-ins, using time-window filters in seconds, then
 * waits for the page to show them. The tests cover the station's monthly total and a person's
 * check-ins on a chosen day. They also cover the station calendar's day cell, which opens that
 * day's list, and a refresh that fails once the server is stopped. The remaining tests check the
 * error view for a company with no stations and a list opened by check-in ids, whose row opens its
 * details.
 */
package com.jalnolin.application.tourchekin.v2.statistic;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.application.statisticsreport.OperationTileSteps;
import com.jalnolin.application.tourchekin.v2.TourCheckInActivity;
import com.jalnolin.application.tourchekin.v2.TourSteps;
import com.jalnolin.application.tourchekin.v2.detail.CheckInDetailActivity;
import com.jalnolin.application.tourchekin.v2.statistic.checkinlist.CheckInListActivity;
import com.jalnolin.application.tourchekin.v2.statistic.checkinlist.CheckInListFragment;
import com.jalnolin.application.tourchekin.v2.statistic.station.TourStatisticStationFragment;
import com.jalnolin.application.tourchekin.v2.statistic.team.TourStatisticTeamFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Locale;

import standin.backend.Store;
import standin.host.AppHost;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Check-in statistics of the month by station, of a day by person, and a day's check-in list. */
@RunWith(RobolectricTestRunner.class)
public class TourStatisticTest {

    @Test
    public void stationMonthIsCountedAndADayOfTheUserIsListed() {
        // Item 1 of the outer pager is the statistics page.
        TourCheckInActivity activity = (TourCheckInActivity) TourSteps.openTile("13800000002", R.string.tourcheckinactivity, TourCheckInActivity.class);
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        // Stored check-in times are in seconds, so the start of the month at midnight is divided
        // by 1000.
        long from = month.getTimeInMillis() / 1000;
        Store store = HostApplication.backend().store;
        int atStation = store.where("checkins", c -> Store.num(c, "station") == 11 && Store.num(c, "company") == 1
                && Store.num(c, "time") >= from).size();
        // The expected line is the string resource formatted with the count of this month's
        // check-ins at station 11.
        String count = activity.getString(R.string.has_checkin_times_station, atStation);
        assertTrue(Screens.describe(activity), Screens.waitFor(() -> Screens.describe(activity).contains("鼓楼开闭所")
                && Screens.describe(activity).contains(count), 10000));

        TourStatisticManagerFragment manager = Tabs.find(activity.getSupportFragmentManager(), TourStatisticManagerFragment.class);
        ((ViewPager) manager.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        TourStatisticTeamFragment team = Tabs.find(manager.getChildFragmentManager(), TourStatisticTeamFragment.class);
        assertTrue(Screens.waitFor(() -> team.getView() != null, 5000));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -2);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        // The day's window runs from midnight two days ago up to, but not including, midnight plus
        // 86400 seconds.
        long start = day.getTimeInMillis() / 1000;
        int mine = store.where("checkins", c -> Store.num(c, "user") == 2 && Store.num(c, "company") == 1
                && Store.num(c, "time") >= start && Store.num(c, "time") < start + 86400).size();
        View root = team.getView();
        // Two taps on the previous-day arrow move the page back two days, which the date label
        // must then show as year-month-day.
        root.findViewById(R.id.iv_date_last).performClick();
        root.findViewById(R.id.iv_date_last).performClick();
        assertEquals(String.format(Locale.US, "%1$tY-%1$tm-%1$td", day), TourSteps.text(root, R.id.tv_date));
        RecyclerView list = (RecyclerView) root.findViewById(R.id.recycler_view);
        // A zero count here would let the list check pass on an empty list.
        assertTrue(mine > 0);
        boolean listed = Screens.waitFor(() -> list.getAdapter().getItemCount() == mine
                && Screens.describe(activity).contains("南京市鼓楼区中山路10号"), 10000);
        assertTrue(Screens.describe(activity), listed);
    }

    @Test
    public void aDayOfTheStationCalendarOpensItsCheckIns() {
        TourCheckInActivity activity = (TourCheckInActivity) TourSteps.openTile("13800000002", R.string.tourcheckinactivity, TourCheckInActivity.class);
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        long start = today.getTimeInMillis() / 1000;
        int atStation = HostApplication.backend().store.where("checkins", c -> Store.num(c, "station") == 11
                && Store.num(c, "company") == 1 && Store.num(c, "time") >= start && Store.num(c, "time") < start + 86400).size();
        Calendar first = (Calendar) today.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // The formula assumes seven header cells for the week days and weeks that start on Sunday
        // (DAY_OF_WEEK 1). For example, if the 1st is a Wednesday (4) and today is the 10th, the
        // position is 7 + 3 + 9 = 19.
        int position = 7 + first.get(Calendar.DAY_OF_WEEK) - 1 + today.get(Calendar.DAY_OF_MONTH) - 1;
        TourStatisticManagerFragment manager = Tabs.find(activity.getSupportFragmentManager(), TourStatisticManagerFragment.class);
        assertTrue(Screens.waitFor(() -> manager != null && manager.getView() != null, 5000));
        TourStatisticStationFragment station = Tabs.find(manager.getChildFragmentManager(), TourStatisticStationFragment.class);
        RecyclerView grid = (RecyclerView) station.getView().findViewById(R.id.recyleview);
        // The grid must hold more cells than the position, or the cell looked up next would not
        // exist.
        assertTrue(Screens.waitFor(() -> Screens.describe(activity).contains("鼓楼开闭所") && grid.getAdapter().getItemCount() > position, 10000));
        // Scrolling first makes the recycler create a holder for that cell, so the lookup can
        // succeed.
        grid.scrollToPosition(position);
        assertTrue(Screens.waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null, 5000));
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.linear_root).performClick();
        // The click's intent is captured rather than started, so the test launches the list
        // itself.
        Intent next = Tabs.next();
        assertEquals(CheckInListActivity.class.getName(), next.getComponent().getClassName());
        CheckInListActivity list = Screens.launch(next);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_view);
        // The list shows one row per check-in counted at the station today, and the user's name.
        boolean shown = Screens.waitFor(() -> rows.getAdapter().getItemCount() == atStation && Screens.describe(list).contains("李娜"), 10000);
        assertTrue(atStation + " " + rows.getAdapter().getItemCount() + Screens.describe(list), shown);

        // the server is gone: a pull to refresh fails and its spinner stops
        HostApplication.backend().stop();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.findViewById(R.id.contentView);
        // The spinner is turned on by hand and onRefresh is called directly, as a pull would do.
        swipe.setRefreshing(true);
        Tabs.find(list.getSupportFragmentManager(), CheckInListFragment.class).onRefresh();
        assertTrue(Screens.waitFor(() -> !swipe.isRefreshing(), 10000));
    }

    @Test
    public void theStationMonthOfACompanyWithoutStationsShowsAnError() {
        FragmentActivity main = (FragmentActivity) AppHost.startAndLogin("13800000002", "123456");
        // The company's stations are deleted before the tile opens, so the monthly page loads with
        // none.
        HostApplication.backend().store.delete("stations", s -> Store.num(s, "company") == 1);
        TourCheckInActivity activity = OperationTileSteps.openTile(main, R.string.tourcheckinactivity);
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        TourStatisticManagerFragment manager = Tabs.find(activity.getSupportFragmentManager(), TourStatisticManagerFragment.class);
        assertTrue(Screens.waitFor(() -> manager != null && manager.getView() != null, 5000));
        View station = Tabs.find(manager.getChildFragmentManager(), TourStatisticStationFragment.class).getView();
        assertTrue(Screens.describe(activity), Screens.waitFor(() -> TourSteps.shown(station, R.id.errorView), 10000));
        // The error view must replace the loading view, not sit alongside it.
        assertFalse(TourSteps.shown(station, R.id.loadingView));
    }

    @Test
    public void aRowOfTheCheckInsListedByTheirIdsOpensItsDetails() {
        AppHost.startAndLogin("13800000001", "123456");
        Tabs.drain();
        // The list is opened straight from an intent built for the id string "8003", and it should
        // show a single row.
        com.jalnolin.application.tourchekin.v2.CheckInListActivity list = Screens.launch(com.jalnolin.application.tourchekin.v2.CheckInListActivity
                .Companion.getSkipIntent("8003", RuntimeEnvironment.getApplication()));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        assertTrue(Screens.describe(list), Screens.waitFor(() -> rows.getAdapter().getItemCount() == 1
                && rows.findViewHolderForAdapterPosition(0) != null && Screens.describe(list).contains("王强"), 10000));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = Tabs.next();
        // Tapping the row asks for the details activity, which is then launched and must show the
        // station's address.
        assertEquals(CheckInDetailActivity.class.getName(), next.getComponent().getClassName());
        CheckInDetailActivity details = Screens.launch(next);
        assertTrue(Screens.waitFor(() -> Screens.describe(details).contains("南京市鼓楼区中山路10号"), 10000));
    }
}
