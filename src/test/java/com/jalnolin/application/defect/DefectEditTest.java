/*
 * Edits and deletes a defect through its details, and holds the navigation helpers that the other
 * defect tests share. openDetails finds a defect's row in the manager's list, editOffered reads
 * the details' menu, and historyShows matches a history row of today. The edit flow goes from the
 * details to the edit form, saves there, hands the form's result back to the details and then
 * checks the history. Deleting returns to the defect manager.
 */
package com.jalnolin.application.defect;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.jalnolin.application.R;
import com.jalnolin.application.defect.add.DefectAddActivity;
import com.jalnolin.application.defect.add.DefectAddFragment;
import com.jalnolin.application.defect.defectdetails.DefectDetailsFragment;
import com.jalnolin.application.defect.defectdetails.DefectDetatilsActivity;
import com.jalnolin.application.defect.defectquery.DefectQueryFragment;
import com.jalnolin.application.main.v2.operation.Tabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import standin.backend.Store;
import standin.host.AppHost;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing and deleting a defect from its details. */
@RunWith(RobolectricTestRunner.class)
public class DefectEditTest {

    /** Opens the defect manager and, from its list, the details of the defect with the id. */
    static FragmentActivity openDetails(long id) {
        FragmentActivity manager = DefectManagerTest.openManager();
        DefectQueryFragment query = Tabs.find(manager.getSupportFragmentManager(), DefectQueryFragment.class);
        RecyclerView list = query.getView().findViewById(R.id.contentView);
        // The list loads from the backend, so rows are awaited before they are walked.
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() > 0, 15000));
        // Each row is clicked in turn because the list order is not fixed. Every click starts an
        // intent, and Tabs.next consumes it, so the intents of other defects are dropped.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling and a short pass bind the row's view holder. Without them
            // findViewHolderForAdapterPosition can return null for a row off screen.
            list.scrollToPosition(i);
            Screens.pass(20);
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent details = Tabs.next();
            // The default of -1 never equals a stored id, so a row whose intent has no id is
            // skipped.
            if (details.getLongExtra(DefectDetailsFragment.DEFECT_ID, -1) == id) {
                FragmentActivity shown = (FragmentActivity) Screens.launch(details);
                String info = Store.str(HostApplication.backend().store.byId("defects", id), "more_info");
                // The details count as loaded once the defect's more_info text appears on screen.
                assertTrue(Screens.waitFor(() -> Screens.describe(shown).contains(info), 15000));
                return shown;
            }
        }
        throw new AssertionError("defect " + id + " not listed");
    }

    static DefectDetailsFragment detailsOf(FragmentActivity details) {
        return Tabs.find(details.getSupportFragmentManager(), DefectDetailsFragment.class);
    }

    /** The details' menu item that edits (not yet audited) or checks (audited) the defect, if offered. */
    static boolean editOffered(FragmentActivity details) {
        // A fresh menu is inflated through the fragment each time, so the answer reflects the
        // details' state at the moment of the call. The item's id names deletion, but it edits or
        // checks the defect.
        RoboMenu menu = new RoboMenu(details);
        detailsOf(details).onCreateOptionsMenu(menu, details.getMenuInflater());
        return menu.findItem(R.id.menu_defect_delete).isVisible();
    }

    /** Whether the screen's history shows a row of today: its date and time, the user and the label of what was done. */
    public static boolean historyShows(Activity screen, String user, String label) {
        // Locale.US keeps the digits of today's date as ASCII digits.
        String today = new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(new Date());
        // A row has two spaces before the date, a space before the time, and two spaces before the
        // user and before the label. The user and label go into the pattern as given. The "\n"
        // added to the description lets the last line match as well.
        return Pattern.compile("\n  " + today + " \\d{2}:\\d{2}:\\d{2}  " + user + "  " + label + "\n")
                .matcher(Screens.describe(screen) + "\n").find();
    }

    /** Opens the edit form from the details' menu. */
    private static Activity openEdit(FragmentActivity details) {
        assertTrue(editOffered(details));
        detailsOf(details).onOptionsItemSelected(new RoboMenuItem(R.id.menu_defect_delete));
        Intent edit = Tabs.next();
        assertEquals(DefectAddActivity.class.getName(), edit.getComponent().getClassName());
        // The edit form must be opened in edit mode. A missing extra reads as 0.
        assertEquals(DefectAddFragment.MODEL_DEFECT_EDIT, edit.getIntExtra(DefectAddFragment.MODEL_DEFECT, 0));
        return Screens.launch(edit);
    }

    @Test
    public void aDefectIsEditedThenDeleted() {
        Store store = HostApplication.backend().store;
        FragmentActivity details = openDetails(4003);
        Activity edit = openEdit(details);
        EditText more = edit.findViewById(R.id.defect_other_message);
        assertEquals("进线电能表黑屏", more.getText().toString());
        more.setText("进线电能表黑屏，已断电");
        // Saving writes the new text to the stored defect's more_info. The test then waits for the
        // store rather than for the screen.
        edit.findViewById(R.id.save).performClick();
        assertTrue(Screens.waitFor(() -> "进线电能表黑屏，已断电".equals(Store.str(store.byId("defects", 4003), "more_info")), 10000));
        assertTrue(Screens.waitFor(edit::isFinishing, 5000));
        // the details read the change back
        shadowOf(details).receiveResult(new Intent(details, DefectAddActivity.class), Activity.RESULT_OK,
                shadowOf(edit).getResultIntent());
        assertTrue(Screens.waitFor(() -> Screens.describe(details).contains("进线电能表黑屏，已断电"), 10000));
        // The saved edit must show up as a new history row of today, made by the logged-in user.
        assertTrue(Screens.describe(details), Screens.waitFor(() -> historyShows(details, "张伟", "登记"), 5000));

        Activity again = openEdit(details);
        again.findViewById(R.id.del).performClick();
        Screens.pass(100);
        DefectAddFragment form = Tabs.find(((FragmentActivity) again).getSupportFragmentManager(), DefectAddFragment.class);
        // The delete confirmation lives in the form fragment's child fragment manager, under the
        // same tag as the check screen's.
        DialogFragment confirm = (DialogFragment) form.getChildFragmentManager().findFragmentByTag("rx_confirmation_dialog");
        assertNotNull(confirm);
        ((android.app.AlertDialog) confirm.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Screens.waitFor(() -> store.byId("defects", 4003) == null, 10000));
        // After the deletion the form starts the defect manager. The test waits for that intent
        // before taking it.
        assertTrue(Screens.waitFor(() -> Tabs.peekNext() != null, 10000));
        Intent back = Tabs.next();
        assertEquals(DefectManagerActivity.class.getName(), back.getComponent().getClassName());
    }

    @Test
    public void onlyADefectNotInAWorkOrderIsOfferedForEditing() {
        // 4002 is in a work order (status 2): neither edited nor checked from its details, whoever opens them
        AppHost.startAndLogin("13800000001", "123456");
        // The details are opened directly with NEED_EDIT set, so only the defect's own state can
        // hide the edit item.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DefectDetatilsActivity.class)
                .putExtra(DefectDetailsFragment.DEFECT_ID, 4002L).putExtra(DefectDetailsFragment.NEED_EDIT, true);
        FragmentActivity details = (FragmentActivity) Screens.launch(intent);
        assertTrue(Screens.waitFor(() -> Screens.describe(details).contains("1#变压器绕组温度高于85℃"), 15000));
        assertFalse(editOffered(details));
    }
}
