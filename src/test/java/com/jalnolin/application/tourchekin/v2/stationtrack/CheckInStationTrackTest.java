/*
 * Opens the station track screen with no station given. It checks that the screen shows the
 * month's check-ins of station 11 by all users, then swaps in station 12 through a picker answer,
 * and finally sends an answer that carries no station. thisMonth gives each expected count from
 * the store, and the intents taken from Tabs.next() are inspected instead of real navigation.
 */
package com.jalnolin.application.tourchekin.v2.stationtrack;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.application.station.picker2.StationPickActivity2;
import com.jalnolin.application.tourchekin.v2.detail.CheckInDetailActivity;
import com.jalnolin.common.model.Station;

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
import static org.robolectric.Shadows.shadowOf;

/** A station's check-ins of the month, by everyone, and another station picked. */
@RunWith(RobolectricTestRunner.class)
public class CheckInStationTrackTest {

    /**
     * Counts a station's check-ins from this month's first midnight on, with no user or company
     * filter, since the screen lists everyone's. The milliseconds left in the Calendar vanish in
     * the division by 1000.
     */
    private static int thisMonth(long station) {
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        long from = month.getTimeInMillis() / 1000;
        return HostApplication.backend().store.where("checkins", c -> Store.num(c, "station") == station
                && Store.num(c, "time") >= from).size();
    }

    @Test
    public void theFirstStationsCheckInsAreListedAndAPickedStationsReplaceThem() {
        AppHost.startAndLogin("13800000002", "123456");
        CheckInStationTrackActivity screen = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), CheckInStationTrackActivity.class));
        Tabs.drain();
        // The screen is expected to open on station 11 when no station is passed in.
        int atFirst = thisMonth(11);
        boolean shown = Screens.waitFor(() -> Screens.describe(screen).contains("本月已签到" + atFirst + "次"), 10000);
        assertTrue(Screens.describe(screen), shown);
        assertTrue(Screens.describe(screen).contains("鼓楼开闭所"));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.check_in_recycle_view);
        assertEquals(atFirst, list.getAdapter().getItemCount());
        // The first row must open the detail of check-in 8004.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = Tabs.next();
        assertEquals(CheckInDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(8004, details.getIntExtra("check_id", 0));

        screen.findViewById(R.id.check_in_floating_station).performClick();
        Intent pick = Tabs.next();
        assertEquals(StationPickActivity2.class.getName(), pick.getComponent().getClassName());
        Station other = new Station();
        other.id = 12;
        other.name = "新街口配电房";
        // receiveResult needs the very intent the screen started, so Robolectric can find its
        // request code and call onActivityResult as if the picker had answered. The Station built
        // above carries only an id and a name.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(StationPickActivity2.SELECTED_STATION, other));
        // Counted only after the pick, because the heading must switch to station 12's number.
        int atOther = thisMonth(12);
        assertTrue(Screens.waitFor(() -> Screens.describe(screen).contains("本月已签到" + atOther + "次"), 10000));
        assertTrue(Screens.describe(screen).contains("新街口配电房"));

        // a picker answer without a station is refused
        screen.findViewById(R.id.check_in_floating_station).performClick();
        // An OK answer with an empty intent holds no SELECTED_STATION extra, so the screen must
        // answer with its toast.
        shadowOf(screen).receiveResult(Tabs.next(), Activity.RESULT_OK, new Intent());
        assertEquals("无效的电站", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
