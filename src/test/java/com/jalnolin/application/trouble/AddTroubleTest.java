/*
 * Reaches the trouble report form the way a user does: operation tab, trouble manager tile, then
 * the history's add menu item. openAdd keeps the main screen and the tile grid in fields, so a
 * test can reopen the manager after submitting. One test checks that every form row has a title.
 * The other submits an empty form, then fills station, device type, device, description and
 * remark, and follows the stored trouble back into the manager and its details; the store is read
 * directly to see what a submit sent.
 */
package com.jalnolin.application.trouble;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jalnolin.application.R;
import com.jalnolin.application.device.Rows;
import com.jalnolin.application.main.v2.operation.OperationFragment;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.application.trouble.add.AddTroubleActivity;
import com.jalnolin.application.trouble.historysearch.TroubleHistoryFragment;
import com.jalnolin.common.model.Station;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.backend.Store;
import standin.host.AppHost;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reporting a trouble from the trouble manager. */
@RunWith(RobolectricTestRunner.class)
public class AddTroubleTest {

    /**
     * performClick returns true only when a listener took the tap, so a view with no handler fails
     * here. The short pass lets the tap's work run.
     */
    private static void click(View view) {
        assertTrue(view.performClick());
        Screens.pass(50);
    }

    /** Waits for a new list dialog and picks its first item. */
    private static void pickFirst(AlertDialog before) {
        // getLatestAlertDialog keeps returning the last dialog even after it closes, so the new
        // one must differ from before and must be showing.
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Screens.pass(50);
    }

    /**
     * Set by openAdd and reused after a submit to tap the manager tile again.
     */
    private FragmentActivity main;
    private RecyclerView grid;

    /** Logs in, opens the trouble manager from the operation tab's tile and its report form from the menu. */
    private Activity openAdd() {
        main = (FragmentActivity) AppHost.startAndLogin("13800000001", "123456");
        OperationFragment operation = Tabs.open(main, 1, OperationFragment.class);
        grid = operation.getView().findViewById(R.id.contentView);
        assertTrue(Screens.waitFor(() -> grid.getChildCount() > 0, 5000));
        Tabs.tile(grid, main.getString(R.string.troublemanageractivity)).performClick();
        // peekNext is polled until an intent is pending, without taking it; Tabs.next() takes it
        // on the next line.
        assertTrue(Screens.waitFor(() -> Tabs.peekNext() != null, 10000));
        FragmentActivity manager = (FragmentActivity) Screens.launch(Tabs.next());
        TroubleHistoryFragment history = Tabs.find(manager.getSupportFragmentManager(), TroubleHistoryFragment.class);
        Screens.pass(500);
        // The add item is handed to the fragment's menu handler directly rather than tapped on a
        // toolbar.
        history.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_trouble));
        Intent next = Tabs.next();
        assertEquals(AddTroubleActivity.class.getName(), next.getComponent().getClassName());
        return Screens.launch(next);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void eachRowOfTheFormShowsItsTitle() {
        Activity add = openAdd();
        assertTrue(Screens.waitFor(() -> add.findViewById(R.id.contentView).isShown(), 10000));
        Screens.pass(100);
        // A collection printed as [] means no form row lacks its title at this screen size.
        assertEquals("[]", Rows.untitled(add.getWindow().getDecorView()).toString());
    }

    @Test
    public void aReportedTroubleIsStoredAndListed() {
        Activity add = openAdd();
        Store store = HostApplication.backend().store;
        int before = store.all("troubles").size();

        // nothing chosen: nothing is sent
        click(add.findViewById(R.id.submit));
        Screens.pass(300);
        assertEquals(before, store.all("troubles").size());
        assertFalse("save and delete are the edit form's", add.findViewById(R.id.save).isShown() || add.findViewById(R.id.del).isShown());

        click(add.findViewById(R.id.trouble_substation));
        Intent pick = Tabs.next();
        assertNotNull(pick);
        Station station = new Station();
        station.id = 13;
        station.name = Store.str(store.byId("stations", 13), "name");
        // The picker is answered with a Station built here, holding id 13 and its stored name.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("SELECTED_STATION", station));
        Screens.pass(50);

        AlertDialog types = TroubleEditTest.pickFirstType(add);
        // The device row is tapped only when it shows once a type is chosen. Otherwise the type
        // dialog stays the newest one.
        if (add.findViewById(R.id.device_dev).getVisibility() == View.VISIBLE) {
            click(add.findViewById(R.id.device_dev));
            pickFirst(types);
        }
        // Whichever dialog was opened last, so pickFirst waits for the description list that opens
        // next.
        AlertDialog devs = ShadowAlertDialog.getLatestAlertDialog();
        click(add.findViewById(R.id.trouble_desc));
        pickFirst(devs);
        ((EditText) add.findViewById(R.id.other_message)).setText("围栏门锁损坏");
        click(add.findViewById(R.id.submit));

        assertTrue(Screens.waitFor(() -> store.first("troubles", t -> "围栏门锁损坏".equals(Store.str(t, "more_info"))) != null, 10000));
        // The stored trouble must carry the picked station, 13.
        assertEquals(13, Store.num(store.first("troubles", t -> "围栏门锁损坏".equals(Store.str(t, "more_info"))), "station"));

        assertTrue(Screens.waitFor(add::isFinishing, 5000));
        // the manager opened again lists it first; its details show its records with what was done
        Tabs.drain();
        Tabs.tile(grid, main.getString(R.string.troublemanageractivity)).performClick();
        assertTrue(Screens.waitFor(() -> Tabs.peekNext() != null, 10000));
        FragmentActivity again = (FragmentActivity) Screens.launch(Tabs.next());
        RecyclerView list = Tabs.find(again.getSupportFragmentManager(), TroubleHistoryFragment.class).getView().findViewById(R.id.contentView);
        assertTrue(Screens.waitFor(() -> Screens.describe(again).contains("围栏门锁损坏"), 15000));
        // Row 0 is expected to be the trouble just reported.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.pass(50);
        Activity details = Screens.launch(Tabs.next());
        // The details must show the registration record of the new trouble.
        assertTrue(Screens.describe(details), Screens.waitFor(() -> Screens.describe(details).contains("张伟  登记"), 15000));
    }
}
