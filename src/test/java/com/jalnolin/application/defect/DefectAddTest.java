/*
 * Exercises the defect report form opened from the defect manager's menu: filling its pickers,
 * submitting, checking the defects and sms_sent records in the Store, and choosing the finder from
 * a user picker or a by-hand form. openAdd reaches the form through DefectManagerTest.openManager
 * and the query fragment's add item. fillForm then chooses station 13 by handing a result back to
 * the station pick intent and answers each list dialog in turn. Started screens are read with
 * Tabs.next and opened with Screens.launch, and their results are handed back with receiveResult,
 * so each test decides when a picked value reaches the form.
 */
package com.jalnolin.application.defect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalnolin.application.defect.SysUserPicker.UserByHandActivity;
import com.jalnolin.application.defect.SysUserPicker.UserPickerActivity;
import com.jalnolin.application.defect.SysUserPicker.UserPickerSingleFragment;

import com.jalnolin.application.R;
import com.jalnolin.application.defect.add.DefectAddActivity;
import com.jalnolin.application.device.Rows;
import com.jalnolin.application.defect.defectquery.DefectQueryFragment;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.common.model.Station;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Store;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reporting a defect from the defect manager, its assignee pickers and the SMS to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DefectAddTest {

    private static void click(View view) {
        // Asserts that a listener handled the click, then lets 50 ms pass.
        assertTrue(view.performClick());
        Screens.pass(50);
    }

    /** The texts shown in the view and its children. */
    static String texts(View view) {
        // A TextView, EditText included, gives its own text; a group joins its children's texts,
        // each followed by a space, so two labels "a" and "b" give "a b "; any other view adds
        // nothing.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((android.view.ViewGroup) view).getChildAt(i))).append(' ');
            }
        }
        return all.toString();
    }

    /** Waits for a new list dialog and picks its first item. */
    private static void pickFirst(AlertDialog before) {
        // The new dialog must differ from the one passed in and be showing, so a dialog left from
        // the previous pick isn't clicked again; with null, any showing dialog will do.
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Screens.pass(50);
    }

    /** Opens the report form from the defect manager's menu. */
    static Activity openAdd() {
        FragmentActivity manager = DefectManagerTest.openManager();
        DefectQueryFragment query = Tabs.find(manager.getSupportFragmentManager(), DefectQueryFragment.class);
        android.support.v7.widget.RecyclerView list = query.getView().findViewById(R.id.contentView);
        // Waits for the defect list to hold items before the menu is used.
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() > 0, 15000));
        // The add item goes straight to the fragment's onOptionsItemSelected as a RoboMenuItem
        // rather than through a shown menu.
        query.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_defect));
        // Tabs.next gives the intent the fragment started, which must target DefectAddActivity.
        Intent next = Tabs.next();
        assertEquals(DefectAddActivity.class.getName(), next.getComponent().getClassName());
        return Screens.launch(next);
    }

    /** Chooses station 13, its first type, device, part and description, and writes the remark. */
    static void fillForm(Activity add, String remark) {
        Store store = HostApplication.backend().store;
        click(add.findViewById(R.id.defect_substation));
        Intent pick = Tabs.next();
        assertNotNull(pick);
        Station station = new Station();
        station.id = 13;
        station.name = Store.str(store.byId("stations", 13), "name");
        // The station pick is answered by sending RESULT_OK with a Station under SELECTED_STATION
        // back to the form.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("SELECTED_STATION", station));
        Screens.pass(50);

        click(add.findViewById(R.id.defect_type));
        pickFirst(null);
        // Each later pick waits for a dialog other than the last one seen.
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        // The device field is answered only when the form shows it for the chosen type.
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
        ((EditText) add.findViewById(R.id.defect_other_message)).setText(remark);
    }

    private static JsonObject defectWith(String remark) {
        return HostApplication.backend().store.first("defects", d -> remark.equals(Store.str(d, "more_info")));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void eachRowAndDegreeOfTheFormShowsItsTitle() {
        Activity add = openAdd();
        Screens.pass(100);
        // Rows.untitled lists the rows without a shown title; on the 360 by 640 dp screen the list
        // must be empty.
        assertEquals("[]", Rows.untitled(add.getWindow().getDecorView()).toString());
    }

    @Test
    public void aReportedDefectIsStored() {
        Activity add = openAdd();
        Store store = HostApplication.backend().store;
        // The count before any submit, used to show that an empty form adds no record.
        int before = store.all("defects").size();

        // nothing chosen: nothing is sent
        click(add.findViewById(R.id.submit));
        Screens.pass(300);
        assertEquals(before, store.all("defects").size());
        // The report form doesn't show the save and delete buttons.
        assertFalse("save and delete are the edit form's", add.findViewById(R.id.save).isShown() || add.findViewById(R.id.del).isShown());

        fillForm(add, "柜门铰链断裂");
        click(add.findViewById(R.id.submit));

        assertTrue(Screens.waitFor(() -> defectWith("柜门铰链断裂") != null, 10000));
        // The stored defect carries station 13, picked in fillForm.
        assertEquals(13, Store.num(defectWith("柜门铰链断裂"), "station"));
        assertTrue(Screens.waitFor(add::isFinishing, 10000));
        // After finishing, the form starts the defect manager.
        assertEquals(DefectManagerActivity.class.getName(), Tabs.next().getComponent().getClassName());
    }

    @Test
    public void theStandInIsToldBySmsAndAWrongNumberIsRefused() {
        Activity add = openAdd();
        Store store = HostApplication.backend().store;
        fillForm(add, "电缆终端有放电声");
        assertFalse(add.findViewById(R.id.edit_phone).isShown()); // the phone field goes with its box
        ((CheckBox) add.findViewById(R.id.checkin_checkbox)).setChecked(true);
        assertTrue(add.findViewById(R.id.edit_phone).isShown());

        ((EditText) add.findViewById(R.id.edit_phone)).setText("1380000");
        // A 7-digit phone is refused: no defect is stored and no SMS is sent.
        click(add.findViewById(R.id.submit));
        Screens.pass(300);
        assertNull(defectWith("电缆终端有放电声"));
        assertTrue(store.all("sms_sent").isEmpty());

        ((EditText) add.findViewById(R.id.edit_phone)).setText("13800000003");
        // With an 11-digit phone the defect is stored and an SMS request is logged.
        click(add.findViewById(R.id.submit));
        assertTrue(Screens.waitFor(() -> !store.all("sms_sent").isEmpty(), 10000));
        assertNotNull(defectWith("电缆终端有放电声"));
        JsonObject sms = store.all("sms_sent").get(0);
        assertEquals("sms/notification_add_defct", Store.str(sms, "kind"));
        String query = sms.get("query").toString();
        // The SMS query must carry the phone, the remark and the station's name.
        assertTrue(query, query.contains("13800000003") && query.contains("电缆终端有放电声")
                && query.contains(Store.str(store.byId("stations", 13), "name")));
        // after the message the form goes back to the manager
        assertTrue(Screens.waitFor(() -> Tabs.peekNext() != null, 5000));
        assertEquals(DefectManagerActivity.class.getName(), Tabs.next().getComponent().getClassName());
    }

    @Test
    public void theFinderIsPickedFromTheUsersOrTypedByHand() {
        Activity add = openAdd();
        View finder = add.findViewById(R.id.defect_find_user);

        // a source of the company's own people: a user is picked
        click(finder);
        Intent pick = Tabs.next();
        assertEquals(UserPickerActivity.class.getName(), pick.getComponent().getClassName());
        FragmentActivity picker = (FragmentActivity) Screens.launch(pick);
        RecyclerView users = Tabs.find(picker.getSupportFragmentManager(), UserPickerSingleFragment.class)
                .getView().findViewById(R.id.contentView);
        // Name of user 3, the row to pick; Screens.describe of the picker serves as the failure
        // message.
        String name = Store.str(HostApplication.backend().store.byId("users", 3), "name");
        assertTrue(Screens.describe(picker), Screens.waitFor(() -> Screens.describe(picker).contains(name), 10000));
        View row = null;
        // Scans only the rows the RecyclerView holds as children, stopping at the first whose
        // texts contain the name.
        for (int i = 0; i < users.getChildCount() && row == null; i++) {
            if (texts(users.getChildAt(i)).contains(name)) row = users.getChildAt(i);
        }
        assertNotNull(row);
        // Tapping the name closes the picker with its result, which is then handed back to the
        // form by hand.
        row.findViewById(R.id.name).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(add).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(texts(finder).contains(name));

        // a customer's report: the name is typed by hand, and an empty one is refused
        click(add.findViewById(R.id.defect_source));
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
        // Item 2 of the source dialog switches the finder to the by-hand form.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Screens.pass(50);
        click(finder);
        Intent byHand = Tabs.next();
        assertEquals(UserByHandActivity.class.getName(), byHand.getComponent().getClassName());
        Activity hand = Screens.launch(byHand);
        EditText typed = hand.findViewById(R.id.et_user_name);
        // The by-hand form starts with the name chosen before.
        assertEquals(name, typed.getText().toString());
        typed.setText("");
        // An empty name keeps the form open and raises the add_member_name_empty toast.
        hand.onOptionsItemSelected(new RoboMenuItem(R.id.action_confirm));
        assertFalse(hand.isFinishing());
        assertEquals(hand.getString(R.string.add_member_name_empty), ShadowToast.getTextOfLatestToast());
        typed.setText("王先生");
        hand.onOptionsItemSelected(new RoboMenuItem(R.id.action_confirm));
        assertTrue(hand.isFinishing());
        // The typed name is handed back and shown as the finder.
        shadowOf(add).receiveResult(byHand, shadowOf(hand).getResultCode(), shadowOf(hand).getResultIntent());
        assertTrue(texts(finder).contains("王先生"));
    }
}
