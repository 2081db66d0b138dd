/*
 * Tests the duty list reached from the check-in page. Setup inserts a second duty for today, sets
 * the device location, opens the check-in page and taps the list action. The list panel is then
 * the last child of the activity's root view. Rows are read through view holders by adapter
 * position, and check-ons are confirmed in the store's schedules and checkins tables.
 * Choreographer frames stay paused from setup onward, so a test that leaves the panel up must
 * remove it, clear the distance animations and unpause, as the second test does in its finally
 * block.
 */
package com.jalnolin.schedule.temporary;

import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalnolin.application.R;
import com.jalnolin.application.tourchekin.v2.TourCheckInActivity;
import com.jalnolin.application.tourchekin.v2.TourSteps;
import com.jalnolin.application.tourchekin.v2.add.CheckInAddFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import standin.backend.Store;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Duty check-on and check-off from the list of the day's scheduled duties. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleCheckInTest {

    /**
     * Today as an eight-digit yyyyMMdd number, the form the ymd fields are compared in. It is
     * computed once at class load, so it does not follow the clock past midnight.
     */
    private static final int TODAY = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));

    /**
     * Member 2's duty today at the given station. Callers read check_on from it to see whether a
     * check-on was stored.
     */
    private static JsonObject duty(long station) {
        return HostApplication.backend().store.first("schedules", r -> Store.num(r, "member") == 2
                && Store.num(r, "station") == station && Store.num(r, "ymd") == TODAY);
    }

    /** A second duty today at 新街口配电房, then the check-in page's duty list opened near 鼓楼开闭所. */
    private static TourCheckInActivity openCheckInList() {
        // The added duty is at station 12 for team 101 with duty 1 and hours 800 to 1700. Together
        // with the seeded one at station 11, member 2 has two duties today.
        JsonObject second = new JsonObject();
        second.addProperty("team", 101);
        second.addProperty("ymd", TODAY);
        second.addProperty("member", 2);
        second.addProperty("station", 12);
        second.addProperty("duty", 1);
        second.addProperty("start_hms", 800);
        second.addProperty("end_hms", 1700);
        HostApplication.backend().store.insert("schedules", second);
        // Set before the page opens; the list's distances are measured from this location.
        TourSteps.locateAt(32.0604, 118.7970);
        CheckInAddFragment page = TourSteps.checkInPage("13800000002");
        View root = page.getView();
        assertTrue(Screens.waitFor(() -> TourSteps.shown(root, R.id.rl_check_list), 10000));
        // the list's distances blink without end: frames come only as the test lets time pass
        ShadowChoreographer.setPaused(true);
        root.findViewById(R.id.action_submit_list).performClick();
        return (TourCheckInActivity) page.getActivity();
    }

    /**
     * Yields "" when the position has no bound holder, so waitFor conditions keep returning false
     * instead of throwing while the list fills.
     */
    private static String row(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void theDutiesAreListedNearestFirstAndCheckedOnNearOrWithARemarkFar() {
        TourCheckInActivity activity = openCheckInList();
        // The panel is taken as the root's last child because the list action adds it on top of
        // the page.
        ScheduleCheckInFrameLayout panel = (ScheduleCheckInFrameLayout) activity.getRootView()
                .getChildAt(activity.getRootView().getChildCount() - 1);
        RecyclerView list = panel.contentView;
        // the distances come with the next fix (every 5 s): the near station first, then the farther ones
        // (the day's duties of every company of the user: the one in Suzhou comes last)
        boolean listed = Screens.waitFor(() -> list.getAdapter().getItemCount() == 3
                && row(list, 1, R.id.tv_distance).matches("\\d+米"), 20000);
        assertTrue(Screens.describe(activity), listed);
        assertEquals("鼓楼开闭所", row(list, 0, R.id.tv_station));
        assertEquals("运维一班", row(list, 0, R.id.tv_team));
        assertEquals("新街口配电房", row(list, 1, R.id.tv_station));
        assertEquals("上班签到", row(list, 0, R.id.tv_checkin));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_checkin).performClick();
        // A positive check_on means the check-on was stored; the row's button must then switch to
        // the check-off label.
        assertTrue(Screens.waitFor(() -> Store.num(duty(11), "check_on") > 0, 10000));
        assertTrue(Screens.waitFor(() -> "下班签退".equals(row(list, 0, R.id.tv_checkin)), 10000));

        // farther than 1000 m: a remark is asked for first, and sent with the check-in
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(Screens.waitFor(() -> inputDialog(activity) != null, 5000));
        DialogFragment dialog = inputDialog(activity);
        EditText remark = findEdit(dialog.getView());
        assertNotNull(remark);
        remark.setText("交通管制，远程签到");
        dialog.getView().findViewById(R.id.yes).performClick();
        assertTrue(Screens.waitFor(() -> Store.num(duty(12), "check_on") > 0, 10000));
        assertTrue(Screens.waitFor(() -> "下班签退".equals(row(list, 1, R.id.tv_checkin)), 10000));
        // New check-ins are told apart from seeded ones by an id above 100000. The one for station
        // 12 must carry the typed remark and type 1.
        JsonObject checkIn = HostApplication.backend().store.first("checkins", c -> Store.num(c, "station") == 12
                && Store.num(c, "id") > 100000);
        assertEquals("交通管制，远程签到", Store.str(checkIn, "remark"));
        assertEquals(1, Store.num(checkIn, "type"));
    }

    /** A duty near at first and then left far behind asks for a remark at its button (Mend ScheduleCheckAdapter). */
    @Test
    public void aDutyLeftFarBehindAsksForARemarkAtItsButton() {
        TourCheckInActivity activity = openCheckInList();
        ScheduleCheckInFrameLayout panel = (ScheduleCheckInFrameLayout) activity.getRootView()
                .getChildAt(activity.getRootView().getChildCount() - 1);
        RecyclerView list = panel.contentView;
        try {
            assertTrue(Screens.describe(activity), Screens.waitFor(() -> row(list, 0, R.id.tv_distance).matches("\\d+米")
                    && "鼓楼开闭所".equals(row(list, 0, R.id.tv_station)), 20000));

            // Moves the location so the first row's distance grows to four or more digits, that is
            // 1000 米 or more, while that row stays first.
            TourSteps.locateAt(32.1000, 118.8500);
            assertTrue(Screens.describe(activity), Screens.waitFor(() -> row(list, 0, R.id.tv_distance).matches("\\d{4,}米")
                    && "鼓楼开闭所".equals(row(list, 0, R.id.tv_station)), 20000));
            // A dispatched touch reaches the button through the list's own touch handling, which
            // performClick would skip.
            touch(list, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_checkin));
            assertTrue(Screens.waitFor(() -> inputDialog(activity) != null, 5000));
            // Only the dialog may follow the tap: station 11 still has no check-on.
            assertEquals(0, Store.num(duty(11), "check_on"));
        } finally {
            // the list left stops its polling, and its distances their blinking, before the next test
            activity.getRootView().removeView(panel);
            // Only the list's attached children get their animations cleared.
            for (int i = 0; i < list.getChildCount(); i++) list.getChildAt(i).findViewById(R.id.tv_distance).clearAnimation();
            ShadowChoreographer.setPaused(false);
        }
    }

    /** A finger's tap at the middle of the view, given to the list that holds it. */
    private static void touch(View list, View view) {
        int[] at = new int[2];
        int[] of = new int[2];
        view.getLocationInWindow(at);
        list.getLocationInWindow(of);
        // The position is relative to the list: the view's window position minus the list's, plus
        // half the view's size. A view at x 100 and 60 wide in a list at x 20 gives 80 + 30 = 110.
        float x = at[0] - of[0] + view.getWidth() / 2f;
        float y = at[1] - of[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN and UP share the down time t, with UP 50 ms later, so the pair reads as one short
        // tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Screens.pass(100);
    }

    /**
     * Returns the first dialog fragment whose dialog is showing, or null. Attached fragments whose
     * dialog is gone or hidden are skipped.
     */
    private static DialogFragment inputDialog(TourCheckInActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) return (DialogFragment) f;
        }
        return null;
    }

    /**
     * Depth-first search that returns the first EditText at or under the view, or null when there
     * is none.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
