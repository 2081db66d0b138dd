/*
 * Compares counts shown by the check-in screens with counts taken straight from the backend store.
 * It first checks the month's check-ins of the logged-in user, on MyCheckActivity and on the
 * distribution screen it opens. It then checks all check-ins of a team on CheckInDistActivity,
 * launched with a team id.
 */
package com.jalnolin.application.tourchekin.v2.distribution;

import android.content.Intent;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.application.tourchekin.v2.TourSteps;
import com.jalnolin.application.tourchekin.v2.mine.MyCheckActivity;
import com.jalnolin.application.tourchekin.v2.mine.MyCheckInFragment;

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

/** Where my check-ins of the month, or a team's, were made. */
@RunWith(RobolectricTestRunner.class)
public class CheckInDistTest {

    @Test
    public void myMonthFromMyCheckInsAndATeamsCheckIns() {
        AppHost.startAndLogin("13800000002", "123456");
        Calendar month = Calendar.getInstance();
        // Midnight on the first of the month in the default time zone, turned into seconds to
        // match the store's time field.
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        long from = month.getTimeInMillis() / 1000;
        Store store = HostApplication.backend().store;
        // Counted before the screen opens: user 2's check-ins in company 1 since the start of the
        // month.
        int mine = store.where("checkins", c -> Store.num(c, "user") == 2 && Store.num(c, "company") == 1
                && Store.num(c, "time") >= from).size();
        MyCheckActivity my = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MyCheckActivity.class)
                .putExtra(MyCheckInFragment.TRACK_YPE, MyCheckInFragment.CHECK_IN_BY_MINE));
        // Pending intents are drained, so the next Tabs.next returns the one the map button sends.
        Tabs.drain();
        assertTrue(Screens.waitFor(() -> Screens.describe(my).contains("本月已签到" + mine + "次"), 10000));
        my.findViewById(R.id.map_coverage).performClick();
        Intent next = Tabs.next();
        assertEquals(CheckInDistActivity.class.getName(), next.getComponent().getClassName());
        CheckInDistActivity dist = Screens.launch(next);
        // The expected text comes from the same format resource as the screen's, so the test does
        // not depend on its wording.
        String count = dist.getString(R.string.check_in_dist_count, mine);
        assertTrue(Screens.describe(dist), Screens.waitFor(() -> Screens.describe(dist).contains(count)
                && Screens.describe(dist).contains("李娜"), 10000));

        // team 101 (users 2 and 3), all time: no DISTRIBUTION extra means the id is a team's
        int team = store.where("checkins", c -> (Store.num(c, "user") == 2 || Store.num(c, "user") == 3)
                && Store.num(c, "company") == 1).size();
        // The team count covers users 2 and 3 in company 1 with no month cut-off.
        CheckInDistActivity byTeam = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), CheckInDistActivity.class)
                .putExtra(CheckInDistActivity.DISTRIBUTION_USER_ID, 101L));
        String teamCount = byTeam.getString(R.string.check_in_dist_count, team);
        // The expected count leads the failure message, so a mismatch shows which number was
        // wanted.
        assertTrue(team + Screens.describe(byTeam), Screens.waitFor(() -> Screens.describe(byTeam).contains(teamCount), 10000));
    }
}
