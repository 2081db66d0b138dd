/*
 * Covers editing a trouble's remark and then deleting it from its details, and reporting a trouble
 * from an event's details, which leads on to building a work order. Details screens reach the edit
 * form through openEdit, which builds the options menu on a RoboMenu and selects the edit item.
 * pickFirst and pickFirstType drive the form's list dialogs in order. Each waits for a dialog
 * newer than the one it is given and picks the first item, so the dialog it returns is passed to
 * the next call. Store changes are checked by polling, and started screens are taken from Tabs and
 * launched by hand.
 */
package com.jalnolin.application.trouble;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.jalnolin.application.R;
import com.jalnolin.application.defect.DefectEditTest;
import com.jalnolin.application.main.v2.events.detail.EventsDetailActivity;
import com.jalnolin.application.main.v2.events.evt.EventsFragment;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.application.trouble.add.AddTroubleActivity;
import com.jalnolin.application.trouble.add.AddTroubleFragment;
import com.jalnolin.application.trouble.details.TroubleDetailsFragment;
import com.jalnolin.application.trouble.historysearch.TroubleHistoryFragment;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderActivity;
import com.jalnolin.common.model.msg.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import com.google.gson.JsonObject;

import standin.backend.Store;
import standin.host.AppHost;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing and deleting a trouble from its details, and reporting one from an event's details. */
@RunWith(RobolectricTestRunner.class)
public class TroubleEditTest {

    /**
     * Builds the fragment's menu into a RoboMenu so the edit item's visibility can be asserted,
     * then selects that item. The form opens as AddTroubleActivity in edit mode.
     */
    private static Activity openEdit(FragmentActivity details) {
        TroubleDetailsFragment fragment = Tabs.find(details.getSupportFragmentManager(), TroubleDetailsFragment.class);
        RoboMenu menu = new RoboMenu(details);
        fragment.onCreateOptionsMenu(menu, details.getMenuInflater());
        assertTrue(menu.findItem(R.id.action_edit).isVisible());
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit));
        Intent edit = Tabs.next();
        assertEquals(AddTroubleActivity.class.getName(), edit.getComponent().getClassName());
        return Screens.launch(edit);
    }

    @Test
    public void aTroubleIsEditedThenDeleted() {
        Store store = HostApplication.backend().store;
        FragmentActivity manager = TroubleStatisticTest.openManager();
        TroubleHistoryFragment history = Tabs.find(manager.getSupportFragmentManager(), TroubleHistoryFragment.class);
        RecyclerView list = history.getView().findViewById(R.id.contentView);
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() > 0, 15000));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = Tabs.next();
        // The first history row must be trouble 5003, and every later assert relies on that id.
        assertEquals(5003, intent.getLongExtra(TroubleDetailsFragment.TROUBLE_ID, -1));
        FragmentActivity details = (FragmentActivity) Screens.launch(intent);
        assertTrue(Screens.waitFor(() -> Screens.describe(details).contains("断路器外壳锈蚀"), 15000));

        Activity edit = openEdit(details);
        // the form shows the trouble (its remark is not filled in)
        assertTrue(Screens.waitFor(() -> Screens.describe(edit).contains("设备外壳锈蚀"), 10000));
        EditText more = edit.findViewById(R.id.other_message);
        more.setText("断路器外壳锈蚀，已除锈");
        // Saving must write the new remark onto 5003 in place, so the same id is polled in the
        // store.
        edit.findViewById(R.id.save).performClick();
        assertTrue(Screens.waitFor(() -> "断路器外壳锈蚀，已除锈".equals(Store.str(store.byId("troubles", 5003), "more_info")), 10000));
        assertTrue(Screens.waitFor(edit::isFinishing, 5000));
        // The form's own result intent is handed to the details screen as the answer to an
        // AddTroubleActivity request, so the details reload as they would after a real edit.
        shadowOf(details).receiveResult(new Intent(details, AddTroubleActivity.class), Activity.RESULT_OK,
                shadowOf(edit).getResultIntent());
        assertTrue(Screens.waitFor(() -> Screens.describe(details).contains("断路器外壳锈蚀，已除锈"), 10000));
        // After the edit, the record history must still show the registration record.
        assertTrue(Screens.describe(details), Screens.waitFor(() -> DefectEditTest.historyShows(details, "张伟", "登记"), 5000));

        Activity again = openEdit(details);
        again.findViewById(R.id.del).performClick();
        Screens.pass(100);
        // The confirm dialog lives in the form fragment's child fragment manager under the tag
        // rx_confirmation_dialog. The pass above gives it time to be added.
        AddTroubleFragment form = Tabs.find(((FragmentActivity) again).getSupportFragmentManager(), AddTroubleFragment.class);
        DialogFragment confirm = (DialogFragment) form.getChildFragmentManager().findFragmentByTag("rx_confirmation_dialog");
        assertNotNull(confirm);
        ((android.app.AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once deleted, 5003 is gone from the store and the manager screen is started.
        assertTrue(Screens.waitFor(() -> store.byId("troubles", 5003) == null, 10000));
        assertTrue(Screens.waitFor(() -> Tabs.peekNext() != null, 10000));
        assertEquals(TroubleManagerActivity.class.getName(), Tabs.next().getComponent().getClassName());
    }

    /** Waits for a new list dialog, picks its first item and returns the dialog. */
    private static AlertDialog pickFirst(AlertDialog before) {
        // The latest dialog lingers after closing, so a new one must differ from before and be
        // showing. Passing null accepts any showing dialog.
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(0);
        Screens.pass(50);
        // Returned so the next call can wait for a dialog newer than this one.
        return dialog;
    }

    /** Taps the device type until its list shows (a first tap may only load the types), picks the first. */
    static AlertDialog pickFirstType(Activity add) {
        // The lambda taps the type row again on each poll until some dialog shows, so a first tap
        // that only loads the types is followed by another.
        assertTrue(Screens.waitFor(() -> {
            if (ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()) return true;
            add.findViewById(R.id.device_type).performClick();
            return false;
        }, 10000));
        return pickFirst(null);
    }

    /** Logs in, opens the events tab and taps the recent event with the id. */
    private static Activity openEvent(long id) {
        FragmentActivity main = (FragmentActivity) AppHost.startAndLogin("13800000001", "123456");
        // Tab 3 is opened. The events fragment is then found by its own class once both it and its
        // view exist.
        Tabs.open(main, 3, android.support.v4.app.Fragment.class);
        assertTrue(Screens.waitFor(() -> Tabs.find(main.getSupportFragmentManager(), EventsFragment.class) != null
                && Tabs.find(main.getSupportFragmentManager(), EventsFragment.class).getView() != null, 10000));
        EventsFragment page = Tabs.find(main.getSupportFragmentManager(), EventsFragment.class);
        ExpandableListView events = page.getView().findViewById(R.id.event_exlist);
        assertTrue(Screens.waitFor(() -> events.getExpandableListAdapter() != null
                && events.getExpandableListAdapter().getGroupCount() > 0, 15000));
        ExpandableListAdapter adapter = events.getExpandableListAdapter();
        // Searches every group's children for the event with the given id.
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (((Event) adapter.getChild(g, c)).id == id) {
                    // The group is expanded first so its child has a flat list position to click.
                    events.expandGroup(g);
                    int flat = events.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                    // The click goes through the list's item-click path with the flat position and
                    // the child id, as a tap on that row would.
                    events.performItemClick(null, flat, adapter.getChildId(g, c));
                    Intent next = Tabs.next();
                    assertEquals(EventsDetailActivity.class.getName(), next.getComponent().getClassName());
                    return Screens.launch(next);
                }
            }
        }
        // Reached only when no row in any group holds that event.
        throw new AssertionError("no row for event " + id);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aTroubleIsReportedFromAnEventsDetails() {
        Store store = HostApplication.backend().store;
        JsonObject event = store.byId("events", 1);
        Activity detail = openEvent(1);
        View create = detail.findViewById(R.id.tv_create_work_order);
        // the event's operations are set up once it is loaded
        assertTrue(Screens.waitFor(() -> create.hasOnClickListeners() && create.getVisibility() == View.VISIBLE, 10000));
        Screens.tapShown(create);
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
        // Item 1 of the operations dialog is expected to open the trouble form.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Screens.pass(50);
        // Forgets the operations dialog, which is still the latest dialog, so pickFirstType does
        // not take it for the type list.
        ShadowAlertDialog.reset();
        Intent next = Tabs.next();
        assertEquals(AddTroubleActivity.class.getName(), next.getComponent().getClassName());
        Activity add = Screens.launch(next);
        // The form must show the name of the event's substation, looked up by id in the store.
        String station = Store.str(store.byId("stations", Store.num(event, "substation")), "name");
        assertTrue(Screens.describe(add).contains(station));
        int before = store.all("troubles").size();

        // the event's point is bound to no device: nothing is sent until one is chosen
        add.findViewById(R.id.submit).performClick();
        Screens.pass(300);
        assertEquals(before, store.all("troubles").size());

        AlertDialog types = pickFirstType(add);
        // last tracks the newest list dialog, so the description pick waits for one opened after
        // it.
        AlertDialog last = types;
        if (add.findViewById(R.id.device_dev).getVisibility() == View.VISIBLE) {
            add.findViewById(R.id.device_dev).performClick();
            last = pickFirst(types);
        }
        add.findViewById(R.id.trouble_desc).performClick();
        pickFirst(last);
        add.findViewById(R.id.submit).performClick();
        assertTrue(Screens.waitFor(() -> store.all("troubles").size() == before + 1, 10000));
        // The new trouble is read at index before, where it is expected to land at the end of the
        // list.
        JsonObject stored = store.all("troubles").get(before);
        assertEquals(Store.num(event, "substation"), Store.num(stored, "station"));
        assertEquals(1, Store.num(stored, "find_user"));
        // the repair order for it is built next
        assertTrue(Screens.waitFor(() -> Tabs.peekNext() != null, 5000));
        Intent order = Tabs.next();
        assertEquals(WorkOrderBuilderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(6, order.getIntExtra("create_mode", 0));
    }
}
