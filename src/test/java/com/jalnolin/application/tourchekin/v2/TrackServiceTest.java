/*
 * Checks background position tracking for a user on duty. Each test marks user 3's schedule for
 * today as checked on an hour ago, sets a position and logs in. It then reads new points from the
 * backend's tour_tracks table and any kept points from the app's local TourTrack table. The first
 * test covers the distance threshold, storing a point while offline and sending it on the next
 * start. The second checks that tracking continues after the check-in screen is destroyed.
 */
package com.jalnolin.application.tourchekin.v2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.j256.ormlite.dao.Dao;
import com.jalnolin.application.R;
import com.jalnolin.application.app.MainApplication;
import com.jalnolin.application.main.v2.operation.OperationFragment;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.common.model.TourTrack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import standin.backend.Store;
import standin.host.AppHost;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The background GPS track of a user on duty, started with the app. */
@RunWith(RobolectricTestRunner.class)
public class TrackServiceTest {

    private static List<JsonObject> newPoints() {
        // Only user 3's points with an id above 100000 count; that id bound is how the test tells
        // its new points from the rest of the table.
        return HostApplication.backend().store.where("tour_tracks", t -> Store.num(t, "user") == 3 && Store.num(t, "id") > 100000);
    }

    private static List<TourTrack> localPoints() {
        try {
            Dao<TourTrack, ?> dao = ((MainApplication) RuntimeEnvironment.getApplication()).appComponent()
                    .appDatabaseHelper().getDao(TourTrack.class);
            // A table that has not been created yet counts as empty instead of making the query
            // fail.
            return dao.isTableExists() ? dao.queryForAll() : java.util.Collections.<TourTrack>emptyList();
        } catch (java.sql.SQLException e) {
            // The checked SQLException is wrapped, so the helper can be called inside waitFor
            // lambdas.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void pointsOfAUserOnDutyArePostedEachHundredMetresAndKeptOfflineUntilTheNextStart() throws Exception {
        // Today as the integer yyyyMMdd, the form the schedules' ymd field is compared with;
        // Locale.US keeps the digits ASCII.
        int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
        JsonObject duty = HostApplication.backend().store.first("schedules", r -> Store.num(r, "member") == 3 && Store.num(r, "ymd") == today);
        // check_on is in seconds; an hour before now makes the user on duty before the app starts.
        duty.addProperty("check_on", System.currentTimeMillis() / 1000 - 3600);
        TourSteps.locateAt(32.0416, 118.7841);
        AppHost.startAndLogin("13800000003", "123456");
        // the first fix is far from the last stored point (the day before, at another station): it is posted
        assertTrue(Screens.waitFor(() -> newPoints().size() == 1, 15000));
        JsonObject first = newPoints().get(0);
        assertEquals(1, Store.num(first, "company"));
        assertEquals(today, Store.num(first, "ymd"));

        // under 100 m further: nothing; then 300 m on, with no network: kept on the phone
        Screens.pass(310000);
        // 0.0003 degrees north and 0.0002 degrees east is about 40 m from the first fix, under 100
        // m, so no point may be posted.
        TourSteps.locateAt(32.0419, 118.7843);
        // The condition never holds, so this only lets a second pass in which a wrongly posted
        // point would appear.
        Screens.waitFor(() -> false, 1000);
        assertEquals(1, newPoints().size());
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the next point must stay on the phone; the saved NetworkInfo is
        // restored later.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Screens.pass(310000);
        // 0.003 degrees of latitude north of the first fix is about 330 m, past the 100 m step.
        TourSteps.locateAt(32.0446, 118.7841);
        assertTrue(Screens.waitFor(() -> localPoints().size() == 1, 10000));
        assertEquals(1, newPoints().size());

        // online again, the next start of the app sends it and forgets it
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Only a new start of the app, now back online, sends the kept point: the backend count
        // reaches 2 and the local table empties.
        AppHost.launch();
        assertTrue(Screens.waitFor(() -> newPoints().size() == 2, 15000));
        assertTrue(Screens.waitFor(() -> localPoints().isEmpty(), 5000));
    }

    @Test
    public void aUserOnDutyIsStillTrackedAfterLeavingTheCheckInScreen() {
        int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
        HostApplication.backend().store.first("schedules", r -> Store.num(r, "member") == 3 && Store.num(r, "ymd") == today)
                .addProperty("check_on", System.currentTimeMillis() / 1000 - 3600);
        TourSteps.locateAt(32.0416, 118.7841);
        FragmentActivity main = (FragmentActivity) AppHost.startAndLogin("13800000003", "123456");
        assertTrue(Screens.waitFor(() -> newPoints().size() == 1, 15000));

        // the user opens the tour check-in screen and leaves it
        RecyclerView grid = Tabs.open(main, 1, OperationFragment.class).getView().findViewById(R.id.contentView);
        // The operation tab's grid needs its tiles before one can be found by title.
        assertTrue(Screens.waitFor(() -> grid.getChildCount() > 0, 5000));
        Tabs.tile(grid, main.getString(R.string.tourcheckinactivity)).performClick();
        assertTrue(Screens.waitFor(() -> Tabs.peekNext() != null, 10000));
        // The check-in activity is taken through its whole lifecycle up to destroy, so the next
        // posted point shows tracking does not depend on that screen.
        Robolectric.buildActivity(TourCheckInActivity.class, Tabs.next()).setup().pause().stop().destroy();
        Screens.waitFor(() -> false, 1500);

        // 300 m on, five minutes later: the point is posted
        Screens.pass(310000);
        // Same 330 m step as in the first test, now with the check-in screen gone.
        TourSteps.locateAt(32.0446, 118.7841);
        assertTrue(Screens.waitFor(() -> newPoints().size() == 2, 10000));
    }
}
