package com.jalnolin.application.defect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.jalnolin.application.R;
import com.jalnolin.application.defect.add.DefectAddActivity;
import com.jalnolin.application.defect.defectquery.DefectQueryFragment;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.common.model.Station;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.backend.Store;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reporting a defect from the defect manager (issue 16, job 3). */
@RunWith(RobolectricTestRunner.class)
public class DefectAddTest {

    private static void click(View view) {
        assertTrue(view.performClick());
        Screens.pass(50);
    }

    /** Waits for a new list dialog and picks its first item. */
    private static void pickFirst(AlertDialog before) {
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Screens.pass(50);
    }

    @Test
    public void aReportedDefectIsStored() {
        FragmentActivity manager = DefectManagerTest.openManager();
        DefectQueryFragment query = Tabs.find(manager.getSupportFragmentManager(), DefectQueryFragment.class);
        android.support.v7.widget.RecyclerView list = query.getView().findViewById(R.id.contentView);
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() > 0, 15000));
        query.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_defect));
        Intent next = Tabs.next();
        assertEquals(DefectAddActivity.class.getName(), next.getComponent().getClassName());
        Activity add = Screens.launch(next);
        Store store = HostApplication.backend().store;
        int before = store.all("defects").size();

        // nothing chosen: nothing is sent
        click(add.findViewById(R.id.submit));
        Screens.pass(300);
        assertEquals(before, store.all("defects").size());

        click(add.findViewById(R.id.defect_substation));
        Intent pick = Tabs.next();
        assertNotNull(pick);
        Station station = new Station();
        station.id = 13;
        station.name = Store.str(store.byId("stations", 13), "name");
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("SELECTED_STATION", station));
        Screens.pass(50);

        click(add.findViewById(R.id.defect_type));
        pickFirst(null);
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        if (add.findViewById(R.id.defect_dev).getVisibility() == View.VISIBLE) {
            click(add.findViewById(R.id.defect_dev));
            pickFirst(last);
            last = ShadowAlertDialog.getLatestAlertDialog();
        }
        click(add.findViewById(R.id.defect_part));
        pickFirst(last);
        last = ShadowAlertDialog.getLatestAlertDialog();
        click(add.findViewById(R.id.defect_desc));
        pickFirst(last);
        ((EditText) add.findViewById(R.id.defect_other_message)).setText("柜门铰链断裂");
        click(add.findViewById(R.id.submit));

        assertTrue(Screens.waitFor(() -> store.first("defects", d -> "柜门铰链断裂".equals(Store.str(d, "more_info"))) != null, 10000));
        assertEquals(13, Store.num(store.first("defects", d -> "柜门铰链断裂".equals(Store.str(d, "more_info"))), "station"));
    }
}
