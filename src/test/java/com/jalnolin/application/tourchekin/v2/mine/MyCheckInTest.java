/*
 * Drives the check-in screen in two modes chosen by its launch intent: the signed-in user's own
 * month, and another user's single day given by start and end seconds. Each test counts the
 * expected check-ins straight from the backend store, waits for the screen text to show that
 * count, then taps a row or the map button and inspects the intent the tap started, read through
 * Tabs.next().
 */
package com.jalnolin.application.tourchekin.v2.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.application.tourchekin.v2.TourSteps;
import com.jalnolin.application.tourchekin.v2.detail.CheckInDetailActivity;
import com.jalnolin.application.tourchekin.v2.distribution.CheckInDistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import standin.backend.Store;
import standin.host.AppHost;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My check-ins of the month, and one user's check-ins of a day, on the map and in a list. */
@RunWith(RobolectricTestRunner.class)
public class MyCheckInTest {

    /**
     * Launches MyCheckActivity with the caller's extras, since setClass returns the same intent.
     * Tabs is then drained so that later Tabs.next() calls yield only intents started by the
     * test's own taps.
     */
    static MyCheckActivity open(Intent intent) {
        MyCheckActivity screen = Screens.launch(intent.setClass(RuntimeEnvironment.getApplication(), MyCheckActivity.class));
        Tabs.drain();
        return screen;
    }

    @Test
    public void myMonthIsCountedAndListedAndACheckInOpensItsDetails() {
        AppHost.startAndLogin("13800000002", "123456");
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        // Seconds at this month's first midnight. MILLISECOND is never reset, but the division by
        // 1000 drops it, so from falls on the exact second the month begins.
        long from = month.getTimeInMillis() / 1000;
        // Counts only user 2's company-1 check-ins from that second on, with no upper bound. Both
        // the screen's heading and its list must agree with this number.
        int mine = HostApplication.backend().store.where("checkins", c -> Store.num(c, "user") == 2
                && Store.num(c, "company") == 1 && Store.num(c, "time") >= from).size();
        MyCheckActivity screen = open(new Intent().putExtra(MyCheckInFragment.TRACK_YPE, MyCheckInFragment.CHECK_IN_BY_MINE));
        boolean counted = Screens.waitFor(() -> Screens.describe(screen).contains("本月已签到" + mine + "次"), 10000);
        // The count and the whole screen text go into the message, so a mismatch shows what was
        // actually drawn.
        assertTrue(mine + Screens.describe(screen), counted);
        assertTrue(Screens.describe(screen), Screens.waitFor(() -> Screens.describe(screen).contains("李娜"), 5000));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.check_in_recycle_view);
        assertTrue(Screens.describe(screen), Screens.waitFor(() -> Screens.describe(screen).contains("鼓楼开闭所"), 5000));

        // Checked only after a row's station name shows, so the adapter has been filled by then.
        assertEquals(mine, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records a started activity instead of opening it, so the detail screen is
        // launched by hand from the captured intent.
        Intent details = Tabs.next();
        assertEquals(CheckInDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(8004, details.getIntExtra("check_id", 0));
        CheckInDetailActivity detail = Screens.launch(details);
        assertTrue(Screens.waitFor(() -> Screens.describe(detail).contains("鼓楼开闭所"), 5000));

        screen.findViewById(R.id.map_coverage).performClick();
        Intent dist = Tabs.next();
        assertEquals(CheckInDistActivity.class.getName(), dist.getComponent().getClassName());
        // The distribution is opened for the viewer's own id, passed as a long extra.
        assertEquals(2, dist.getLongExtra("DISTRIBUTION_USER_ID", 0));
    }

    @Test
    public void anotherUsersDayShowsOnlyThatDay() {
        AppHost.startAndLogin("13800000001", "123456");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -1);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        // Yesterday's midnight in seconds. start + 86400 ends the window one day later, and the
        // screen is expected to count exactly one check-in of user 3 inside it.
        long start = day.getTimeInMillis() / 1000;
        MyCheckActivity screen = open(new Intent().putExtra(MyCheckInFragment.TRACK_YPE, MyCheckInFragment.CHECK_IN_BY_USER)
                .putExtra(MyCheckInFragment.CHECK_IN_BY_USER_ID, 3L)
                .putExtra(MyCheckInFragment.QUERY_START_TIME, start)
                .putExtra(MyCheckInFragment.QUERY_END_TIME, start + 86400));
        boolean counted = Screens.waitFor(() -> Screens.describe(screen).contains("今日已签到1次"), 10000);
        assertTrue(Screens.describe(screen), counted);
        assertTrue(Screens.describe(screen), Screens.waitFor(() -> Screens.describe(screen).contains("王强"), 5000));
        assertTrue(Screens.describe(screen), Screens.waitFor(() -> Screens.describe(screen).contains("鼓楼开闭所"), 5000));
        // the distribution is only of one's own check-ins
        screen.findViewById(R.id.map_coverage).performClick();
        // A null from Tabs.next() means the tap started no screen at all.
        assertEquals(null, Tabs.next());
    }
}
