/*
 * Checks inspection records that are finished while offline, driving the app under Robolectric.
 * finishedOffline goes from the home's operation grid through the plan manager and today's plan to
 * record 7204, then cuts the network, writes the work text and taps finish. The tests then look in
 * two places for the record: the backend store and the user's ORMLite table of
 * LocalInspectionRecord. network switches the shadow connectivity state, and backTo pauses and
 * resumes the main activity so the home runs again with that state. The two tests differ only in
 * whether the server still holds the record when the network returns.
 */
package com.jalnolin.application.inspections.stationrecord;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.j256.ormlite.dao.Dao;
import com.jalnolin.application.R;
import com.jalnolin.application.app.MainApplication;
import com.jalnolin.application.inspections.Place;
import com.jalnolin.application.inspections.Shown;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManager;
import com.jalnolin.application.inspections.planbyday.InspectionPlanByDayFragment;
import com.jalnolin.application.inspections.planbyday.PlanByDayTest;
import com.jalnolin.application.main.v2.operation.OperationFragment;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.common.model.LocalInspectionRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;
import standin.backend.Store;
import standin.host.AppHost;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Offline inspection records: kept in the user's database, listed on the home, uploaded when the network is back. */
@RunWith(RobolectricTestRunner.class)
public class OfflineRecordTest {

    /**
     * Both the detailed and the coarse state follow on, so any check of the active network gets
     * the same answer.
     */
    private static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /** The user comes back to the main screen: it pauses and resumes. */
    private static void backTo(FragmentActivity main) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pausing before resuming makes onResume run as if the user had come back from another
        // screen.
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        Screens.pass(100);
    }

    /** At the station, on duty, the user opens today's record of 新街口配电房 and, with the network gone, finishes it. */
    private static void finishedOffline(FragmentActivity main, OperationFragment operation) {
        RecyclerView grid = operation.getView().findViewById(R.id.contentView);
        // The grid fills after the fragment shows, so its tile is looked up only once it has
        // children.
        assertTrue(Screens.waitFor(() -> grid.getChildCount() > 0, 5000));
        Tabs.tile(grid, main.getString(R.string.inspectionsplanmanager)).performClick();
        // The tile's click queues a start intent; waiting on peekNext lets it appear before
        // Tabs.next takes it.
        assertTrue(Screens.waitFor(() -> Tabs.peekNext() != null, 10000));
        InspectionsPlanManager manager = Screens.launch(Tabs.next());
        InspectionPlanByDayFragment page = PlanByDayTest.today(manager);
        PlanByDayTest.goOnDuty(page);
        // Draining after going on duty leaves the row tap's intent as the one Tabs.next returns.
        Tabs.drain();
        Shown.row((RecyclerView) page.getView().findViewById(R.id.recycler_view), "新街口配电房").performClick();
        InspectionStationRecordDetailsActivity record = Screens.launch(Tabs.next());
        RecyclerView list = (RecyclerView) record.findViewById(R.id.recyleview);
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000));
        // The network is cut only after the rows have loaded, so the load reached the server and
        // only the finish has no connection.
        network(false);
        // The work field is in the last row, and scrolling there binds it so findViewById can
        // reach it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screens.pass(200);
        ((EditText) list.findViewById(R.id.work_info_edit)).setText("离线记录：开关柜无异常");
        record.findViewById(R.id.order_end_btn).performClick();
        // Only the save-success toast shows that the finish was handled; whether it reached the
        // server is checked afterwards.
        assertTrue(Screens.waitFor(() -> record.getString(R.string.save_success).equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    @Test
    public void aRecordFinishedOfflineIsKeptListedAndUploadedWhenTheNetworkIsBack() throws Exception {
        Place.at(32.0604, 118.7970);
        FragmentActivity main = (FragmentActivity) AppHost.startAndLogin("13800000002", "123456");
        OperationFragment operation = Tabs.open(main, 1, OperationFragment.class);
        // the network is gone: finishing keeps the record on the phone only
        finishedOffline(main, operation);
        // The later waits poll this same object, so status 1 here means the finish never reached
        // the server.
        JsonObject stored = HostApplication.backend().store.byId("inspection_records", 7204);
        assertEquals(1, Store.num(stored, "status"));
        // The phone's copy lives in the per-user database that is reached through the app
        // component.
        Dao<LocalInspectionRecord, Long> dao = ((MainApplication) RuntimeEnvironment.getApplication()).appComponent()
                .userManager().getUserComponent().userDatabaseHelper().getDao(LocalInspectionRecord.class);
        List<LocalInspectionRecord> local = dao.queryForEq("id", 7204L);
        assertEquals(1, local.size());
        // An upload_date of 0 marks the copy as not uploaded, and the last wait expects it to
        // become positive.
        assertEquals(0, local.get(0).upload_date);

        // back on the home, the record waiting for upload is listed
        backTo(main);
        View button = operation.getView().findViewById(R.id.btn_local_inspection);
        // The button that lists the waiting records must show after the resume.
        assertTrue(Screens.waitFor(() -> button.getVisibility() == View.VISIBLE, 10000));
        button.performClick();
        assertTrue(Screens.waitFor(() -> Screens.describe(main).contains("新街口配电房"), 5000));
        // Listing the record on the home does not send it; while offline the status stays 1.
        assertEquals(1, Store.num(stored, "status"));

        // the network is back: the next visit of the home uploads it
        network(true);
        backTo(main);
        // Status 2 and the typed text on the server show that the resume with the network on did
        // the upload.
        assertTrue(Screens.waitFor(() -> Store.num(stored, "status") == 2, 10000));
        assertEquals("离线记录：开关柜无异常", Store.str(stored, "work_content"));
        // queryForEq throws the checked SQLException, which the wait's lambda cannot throw, so a
        // failed query counts as not yet.
        assertTrue(Screens.waitFor(() -> {
            try {
                return dao.queryForEq("id", 7204L).get(0).upload_date > 0;
            } catch (java.sql.SQLException e) {
                return false;
            }
        }, 5000));
    }

    @Test
    public void aRecordFinishedOfflineThatTheServerRefusesIsKeptOnThePhone() throws Exception {
        Place.at(32.0604, 118.7970);
        FragmentActivity main = (FragmentActivity) AppHost.startAndLogin("13800000002", "123456");
        OperationFragment operation = Tabs.open(main, 1, OperationFragment.class);
        finishedOffline(main, operation);
        backTo(main);
        View button = operation.getView().findViewById(R.id.btn_local_inspection);
        assertTrue(Screens.waitFor(() -> button.getVisibility() == View.VISIBLE, 10000));

        // meanwhile the record is gone from the server, which refuses its upload: the phone's copy,
        // the only one of what was done, stays listed on the home visit after visit
        HostApplication.backend().store.delete("inspection_records", r -> Store.num(r, "id") == 7204);
        network(true);
        // Each poll resumes the home again, so the button must stay visible through repeated
        // visits for the whole 5 seconds; assertFalse expects the wait to time out.
        assertFalse(Screens.waitFor(() -> {
            backTo(main);
            return button.getVisibility() != View.VISIBLE;
        }, 5000));
        button.performClick();
        assertTrue(Screens.waitFor(() -> Screens.describe(main).contains("新街口配电房"), 5000));
    }
}
