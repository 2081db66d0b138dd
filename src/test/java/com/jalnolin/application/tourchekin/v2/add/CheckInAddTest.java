/*
 * Robolectric tests of the tour check-in page for the user signed in with the given number, with
 * the device placed near the station. One test checks the scheduled duty on and then off,
 * following the page's counter and label and the records stored in the backend. The other refuses
 * the location permission during a patrol check-in, checks that the page recovers, and then grants
 * it. `todaysDuty` looks up today's schedule record for a member and a station.
 */
package com.jalnolin.application.tourchekin.v2.add;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.JsonObject;
import com.jalnolin.application.R;
import com.jalnolin.application.tourchekin.v2.TourSteps;
import com.jalnolin.common.widget.LoadingDialogView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import standin.backend.Store;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The check-in page of the tour check-in screen. */
@RunWith(RobolectricTestRunner.class)
public class CheckInAddTest {

    /**
     * Finds today's schedule entry by matching member, station and the date as an eight-digit
     * year-month-day integer, formatted from the current time in the default time zone.
     */
    static JsonObject todaysDuty(long member, long station) {
        int ymd = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
        return HostApplication.backend().store.first("schedules", r -> Store.num(r, "member") == member
                && Store.num(r, "station") == station && Store.num(r, "ymd") == ymd);
    }

    @Test
    public void checksOnAndOffTheScheduledDutyNearItsStation() {
        // The device reports a position close to the station, so the page offers it for check-in.
        TourSteps.locateAt(32.0604, 118.7970);
        CheckInAddFragment screen = TourSteps.checkInPage("13800000002");
        View page = screen.getView();
        // The counter shows 1 before any tap, so each later tap is checked as one more.
        assertTrue(Screens.waitFor(() -> "1".equals(TourSteps.text(page, R.id.sign_in_count)), 10000));
        assertEquals("李娜", TourSteps.text(page, R.id.username));
        assertTrue(TourSteps.text(page, R.id.text_station_name).contains("鼓楼开闭所"));
        assertTrue(Screens.waitFor(() -> TourSteps.shown(page, R.id.linear_check_schedule), 10000));
        assertEquals("上班签到", TourSteps.text(page, R.id.tv_check_work_scheduling));
        // With a duty scheduled, only the schedule block is shown, and both the patrol check row
        // and the list row are hidden.
        assertTrue(!TourSteps.shown(page, R.id.rl_check) && !TourSteps.shown(page, R.id.rl_check_list));
        // the duty is checked on only once the page has the position (before it, a tap asks to wait)
        assertTrue(Screens.waitFor(() -> ReflectionHelpers.<Boolean>getField(screen, "isLocation"), 10000));

        page.findViewById(R.id.action_submit_schedule).performClick();
        // The first tap sets check_on on today's duty for member 2 at station 11.
        assertTrue(Screens.waitFor(() -> Store.num(todaysDuty(2, 11), "check_on") > 0, 10000));
        assertTrue(Screens.waitFor(() -> "2".equals(TourSteps.text(page, R.id.sign_in_count)), 10000));
        assertEquals("下班签退", TourSteps.text(page, R.id.tv_check_work_scheduling));
        JsonObject on = HostApplication.backend().store.first("checkins", c -> Store.num(c, "user") == 2
                && Store.num(c, "type") == 1 && Store.num(c, "id") > 100000);
        assertEquals(11, Store.num(on, "station"));

        // Lets 1500 ms pass, so the second tap is not issued straight after the first.
        Screens.pass(1500);
        page.findViewById(R.id.action_submit_schedule).performClick();
        // The second tap checks off the same duty, the counter goes to 3, and the label changes to
        // its final text.
        assertTrue(Screens.waitFor(() -> Store.num(todaysDuty(2, 11), "check_off") > 0, 10000));
        assertTrue(Screens.waitFor(() -> "3".equals(TourSteps.text(page, R.id.sign_in_count)), 10000));
        assertEquals("已签到", TourSteps.text(page, R.id.tv_check_work_scheduling));
    }

    @Test
    public void aRefusedLocationPermissionClosesTheLocatingDialogAndThePatrolCheckInCanBeTriedAgain() {
        TourSteps.locateAt(32.0604, 118.7970);
        CheckInAddFragment page = TourSteps.checkInPage("13800000002");
        FragmentActivity screen = page.getActivity();
        View track = page.getView().findViewById(R.id.action_track);
        // The permission is denied before the tap, so the page has to ask for it while the
        // locating dialog is open.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        track.performClick();
        // The dialog that comes up first is the loading dialog.
        Dialog locating = ShadowDialog.getLatestDialog();
        assertTrue(locating instanceof LoadingDialogView && locating.isShowing());

        // the user refuses: the dialog closes and the button takes taps again
        assertTrue(Screens.waitFor(() -> shadowOf(screen).getLastRequestedPermission() != null, 5000));
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // The denial is fed back with the request code and permissions the activity asked for, as
        // the system would return them.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(Screens.waitFor(() -> !locating.isShowing() && track.isClickable(), 5000));

        // allowed now, the next tap offers the stations near
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        track.performClick();
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 15000));
        // With permission, the tap offers the nearby stations in an alert list, and the station is
        // first.
        assertEquals("鼓楼开闭所", ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(0).toString());
    }
}
