/*
 * Drives the check (audit) screen that is reached from a defect's details. One test picks an
 * option, a team and two members, then checks the status, team and users stored for the defect.
 * The other deletes an audited defect only after a positive answer. Under Robolectric a started
 * activity does not open by itself, so each intent is taken from Tabs.next and launched by hand,
 * and each result is handed back with receiveResult.
 */
package com.jalnolin.application.defect;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalnolin.application.R;
import com.jalnolin.application.defect.SysUserPicker.UserPickerActivity;
import com.jalnolin.application.defect.SysUserPicker.UserPickerMultipleFragment;
import com.jalnolin.application.defect.defectcheck.DefectCheckActivity;
import com.jalnolin.application.defect.defectcheck.DefectCheckFragment;
import com.jalnolin.application.main.v2.operation.Tabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.backend.Store;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checking (auditing) a defect from its details. */
@RunWith(RobolectricTestRunner.class)
public class DefectCheckTest {

    /**
     * Checks that the intent targets DefectCheckActivity and launches it. It then waits up to 15 s
     * for the form's contentView to become visible, which is taken as the sign that the defect has
     * loaded.
     */
    private static FragmentActivity launchCheck(Intent check) {
        assertEquals(DefectCheckActivity.class.getName(), check.getComponent().getClassName());
        FragmentActivity screen = (FragmentActivity) Screens.launch(check);
        TextView option = screen.findViewById(R.id.tv_defect_check_option);
        assertTrue(Screens.waitFor(() -> Tabs.find(screen.getSupportFragmentManager(), DefectCheckFragment.class)
                .getView().findViewById(R.id.contentView).getVisibility() == View.VISIBLE, 15000));
        assertNotNull(option);
        return screen;
    }

    /**
     * Waits for the latest AlertDialog to be showing, clicks the list item at the given index, and
     * then gives the click 50 ms to take effect.
     */
    private static void pickInDialog(int item) {
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        Screens.pass(50);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aCheckedDefectIsStoredWithItsTeamAndMembers() {
        Store store = HostApplication.backend().store;
        FragmentActivity details = DefectEditTest.openDetails(4003);
        View dispose = details.findViewById(R.id.dispose);
        assertEquals(View.VISIBLE, dispose.getVisibility());
        // The fixed screen size set by the Config qualifier lets layout give the button a real
        // width. The tap waits until it has one.
        assertTrue("it shows", Screens.waitFor(() -> dispose.getWidth() > 0, 5000));
        Screens.tapShown(dispose);
        FragmentActivity check = launchCheck(Tabs.next());
        assertTrue(Screens.describe(check).contains("进线电能表黑屏"));

        check.findViewById(R.id.tv_defect_check_option).performClick();
        pickInDialog(0);
        // Clears the option dialog recorded as the latest, so the next pickInDialog waits for the
        // team dialog and does not click the old one again.
        ShadowAlertDialog.reset();
        check.findViewById(R.id.tv_defect_check_team).performClick();
        pickInDialog(0);
        // Item 0 of the team dialog is expected to be team 101.
        String team = Store.str(store.byId("teams", 101), "name");
        assertEquals(team, ((TextView) check.findViewById(R.id.tv_defect_check_team)).getText().toString());

        // the team's members are offered; two are ticked
        check.findViewById(R.id.tv_defect_check_users).performClick();
        Intent pick = Tabs.next();
        assertEquals(UserPickerActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is limited to the chosen team by its id, 101, in the TEAM extra. The extra is
        // read as a Number so that either integer type passes.
        assertEquals(101L, ((Number) pick.getExtras().get(UserPickerActivity.TEAM)).longValue());
        FragmentActivity picker = (FragmentActivity) Screens.launch(pick);
        RecyclerView users = Tabs.find(picker.getSupportFragmentManager(), UserPickerMultipleFragment.class)
                .getView().findViewById(R.id.contentView);
        // At least two member rows must be bound before the first two can be ticked.
        assertTrue(Screens.waitFor(() -> users.getChildCount() >= 2, 10000));
        users.getChildAt(0).findViewById(R.id.name).performClick();
        users.getChildAt(1).findViewById(R.id.name).performClick();
        // The expected label joins the two ticked names with a comma, in row order.
        String chosen = ((TextView) users.getChildAt(0).findViewById(R.id.name)).getText() + ","
                + ((TextView) users.getChildAt(1).findViewById(R.id.name)).getText();
        Tabs.find(picker.getSupportFragmentManager(), UserPickerMultipleFragment.class)
                .onOptionsItemSelected(new RoboMenuItem(R.id.action_confirm));
        // The picker's result code and intent are handed to the check screen by hand, as if the
        // picker had returned to it.
        shadowOf(check).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(chosen, ((TextView) check.findViewById(R.id.tv_defect_check_users)).getText().toString());

        check.findViewById(R.id.btn_defect_check_confirm).performClick();
        // A confirmed check moves the defect to status 1. The remaining fields are read only after
        // this has happened.
        assertTrue(Screens.waitFor(() -> Store.num(store.byId("defects", 4003), "status") == 1, 10000));
        JsonObject stored = store.byId("defects", 4003);
        assertEquals(1, Store.num(stored, "audit_user"));
        assertEquals(101, Store.num(stored, "proc_team"));
        // proc_user is stored as a string of ids. Store.ids parses it, and both ticked members
        // must be in it.
        assertEquals(2, Store.ids(Store.str(stored, "proc_user")).size());
        assertTrue(Screens.waitFor(check::isFinishing, 10000));

        // the details read the check back: no more to check
        shadowOf(details).receiveResult(new Intent(details, DefectCheckActivity.class), Activity.RESULT_OK,
                shadowOf(check).getResultIntent());
        // Once the check result is read back, the dispose button disappears, so the defect can no
        // longer be checked.
        assertTrue(Screens.waitFor(() -> dispose.getVisibility() == View.GONE, 10000));
        assertTrue(Screens.describe(details), Screens.waitFor(() -> DefectEditTest.historyShows(details, "张伟", "审核"), 5000));
    }

    @Test
    public void anAuditedDefectIsDeletedOnlyWhenConfirmed() {
        Store store = HostApplication.backend().store;
        FragmentActivity details = DefectEditTest.openDetails(4004);
        // For audited defect 4004 the same menu item opens the check screen rather than the edit
        // form.
        assertTrue(DefectEditTest.editOffered(details));
        DefectEditTest.detailsOf(details).onOptionsItemSelected(new RoboMenuItem(R.id.menu_defect_delete));
        FragmentActivity check = launchCheck(Tabs.next());
        DefectCheckFragment form = Tabs.find(check.getSupportFragmentManager(), DefectCheckFragment.class);

        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete));
        Screens.pass(100);
        // The first answer is negative, and after 300 ms the defect must still be in the store.
        answer(check, DialogInterface.BUTTON_NEGATIVE);
        Screens.pass(300);
        assertNotNull(store.byId("defects", 4004));

        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete));
        Screens.pass(100);
        // The second delete is confirmed. The defect must leave the store and the screen must
        // finish.
        answer(check, DialogInterface.BUTTON_POSITIVE);
        assertTrue(Screens.waitFor(() -> store.byId("defects", 4004) == null, 10000));
        assertTrue(Screens.waitFor(check::isFinishing, 5000));
    }

    private static void answer(FragmentActivity screen, int button) {
        // The confirmation dialog is looked up by its tag in the activity's fragment manager. The
        // edit form keeps its own in the form's child fragment manager instead.
        DialogFragment confirm = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("rx_confirmation_dialog");
        assertNotNull(confirm);
        ((android.app.AlertDialog) confirm.getDialog()).getButton(button).performClick();
        Screens.pass(50);
    }
}
