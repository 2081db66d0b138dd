/*
 * Robolectric tests that drive a station's screens and check both what the views show and what the
 * backend store holds afterwards. The customer test deletes the station's customer, picks another
 * from the company's list and adds a new customer. The station tests use the edit form to save an
 * address and a voltage level, and to refuse a blank name. After a save, RESULT_OK is handed back
 * to the station activity so the basic page reloads. The helpers `basic` and `editForm` give the
 * tests the loaded basic page and the edit form it opens.
 */
package com.jalnolin.application.station;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnolin.common.widget.CommToolbar;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.monitorcontrol.MonitorControlFragment;
import com.jalnolin.application.station.addeditcustomer.AddEditCustomerActivity;
import com.jalnolin.application.station.addeditstation.AddEditStationActivity;
import com.jalnolin.application.station.customer.customerlist.CustomerInfoListActivity;
import com.jalnolin.application.station.customer.customers.CustomerInfosActivity;
import com.jalnolin.application.station.v2.StationActivityV2;
import com.jalnolin.application.station.v2.basic.StationBasicFragment;
import com.jalnolin.common.widget.PickerView;
import com.jalnolin.common.widget.TextInputView;
import com.jalnolin.common.widget.TextItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.backend.Store;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A station's customer and its own record, reached from its basic page. */
@RunWith(RobolectricTestRunner.class)
public class StationRecordsTest {

    /**
     * Returns the station's basic page only once its loaded data is on screen, found by the
     * station's address in the page's text. Callers can then read rows without racing the first
     * load.
     */
    private static StationBasicFragment basic(StationActivityV2 station) {
        StationBasicFragment basic = StationSteps.waitForFragment(station, StationBasicFragment.class);
        Screens.waitFor(() -> StationSteps.texts(basic.getView()).contains("南京市鼓楼区中山路10号"), 10000);
        return basic;
    }

    /** The basic page's "more" row, once shown, opens the station's edit form. */
    private static Activity editForm(StationBasicFragment basic) {
        View more = basic.getView().findViewById(R.id.tiv_properties_more);
        // The row stays hidden until the page has loaded, so the wait has to pass before the click
        // can open anything.
        assertTrue(Screens.waitFor(() -> more.getVisibility() == View.VISIBLE, 10000));
        more.performClick();
        // The activity started by the click is taken from StationSteps, since the test drives the
        // screens itself.
        return StationSteps.next();
    }

    /**
     * Runs the whole customer path on a phone-sized screen: detail, delete, choose from the
     * company's list, then add a new customer.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void customerIsShownDeletedChosenFromTheCompanysListAndAdded() {
        StationActivityV2 station = StationSteps.openFromMap("鼓楼开闭所");
        Screens.tapShown(basic(station).getView().findViewById(R.id.customers_info));
        Activity customers = StationSteps.next();
        assertTrue(customers instanceof CustomerInfosActivity);
        // The current customer's company name showing means the detail page has loaded.
        assertTrue(Screens.waitFor(() -> StationSteps.texts(customers.getWindow().getDecorView()).contains("南京鼓楼商业广场有限公司"), 10000));
        // a station with a customer shows its details and the delete button, not the link to choose one
        View create = customers.findViewById(R.id.create_New_Customer);
        assertFalse(create.isShown());

        // The delete button asks first: the confirmation is a DialogFragment tagged
        // "rx_confirmation_dialog" in the child fragment manager of the page in content_frame, and
        // its positive button confirms.
        Screens.tapShown(customers.findViewById(R.id.deleteCustomer));
        Fragment page = ((FragmentActivity) customers).getSupportFragmentManager().findFragmentById(R.id.content_frame);
        DialogFragment confirm = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("rx_confirmation_dialog");
        ((android.app.AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // From here the test reads the backend store directly, so each UI action is also checked
        // against stored data.
        Store store = HostApplication.backend().store;
        // After the delete, station 11 stores 0 as its customer.
        assertTrue(Screens.waitFor(() -> Store.num(store.byId("stations", 11), "customer") == 0, 10000));
        // The choose link comes back only after the page learns that the station has no customer.
        assertTrue(Screens.waitFor(create::isShown, 5000));
        assertFalse(customers.findViewById(R.id.deleteCustomer).isShown());

        Screens.tapShown(create);
        Activity list = StationSteps.next();
        assertTrue(list instanceof CustomerInfoListActivity);
        ListView rows = (ListView) list.findViewById(R.id.mlistview);
        // Waits until the list has loaded exactly two entries, the customers this company offers.
        assertTrue(Screens.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2, 10000));
        // Each row is built through the adapter, and only the listitem view whose text matches the
        // wanted customer is clicked.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            TextView row = (TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.listitem);
            if (row.getText().toString().equals("新街口百货股份有限公司")) row.performClick();
        }
        // Picking that row stores customer 2 on station 11 and closes the list.
        assertTrue(Screens.waitFor(() -> Store.num(store.byId("stations", 11), "customer") == 2, 10000));
        assertTrue(Screens.waitFor(list::isFinishing, 5000));

        // The list activity is finishing, but its views can still be read, so its add button is
        // checked and tapped here.
        assertEquals("添加客户", ((TextView) list.findViewById(R.id.createCustomer)).getText().toString());
        list.findViewById(R.id.createCustomer).performClick();
        Activity add = StationSteps.next();
        assertTrue(add instanceof AddEditCustomerActivity);
        String form = StationSteps.texts(add.getWindow().getDecorView());
        // Each field title must appear followed by a line break in the collected text, so every
        // title has to end a text item.
        for (String title : new String[]{"客户名称", "客户地址", "联系人", "联系电话"}) assertTrue(form, form.contains(title + "\n"));
        ((TextInputView) add.findViewById(R.id.tiv_custom_name)).setText("鼓楼新客户");
        ((TextInputView) add.findViewById(R.id.tiv_custom_contact)).setText("李雷");
        Menu menu = shadowOf(add).getOptionsMenu();
        // Selecting the menu item through the window's options panel stands in for tapping the
        // toolbar's add action.
        add.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.action_add));
        assertTrue(Screens.waitFor(() -> store.first("customers", c -> "鼓楼新客户".equals(Store.str(c, "name"))) != null, 10000));
        // The new customer is stored under company 1, the signed-in user's company.
        assertEquals(1, Store.num(store.first("customers", c -> "鼓楼新客户".equals(Store.str(c, "name"))), "company"));
        assertTrue(Screens.waitFor(add::isFinishing, 5000));
    }

    /**
     * Checks that a blank name is refused, that a valid edit is saved and shown after the form
     * returns, and that the reload does not change the energy figure.
     */
    @Test
    public void stationEditIsStoredShownOnReturnAndAnEmptyNameRefused() {
        StationActivityV2 station = StationSteps.openFromMap("鼓楼开闭所");
        // no one may add a station: the monitor tab's add action stays hidden, even for an admin
        MonitorControlFragment monitor = StationSteps.fragment(StationSteps.lastMain.getSupportFragmentManager(), MonitorControlFragment.class);
        CommToolbar bar = (CommToolbar) monitor.getView().findViewById(R.id.comm_toolbar);
        // The add action of the monitor tab stays hidden.
        assertFalse(bar.getMenu().findItem(R.id.action_add).isVisible());

        StationBasicFragment basic = basic(station);
        TextView lastYear = basic.getView().findViewById(R.id.tv_lastyear_electric_quantity);
        assertTrue(Screens.waitFor(() -> lastYear.getText().length() > 0, 10000));
        // The energy figure is recorded before editing, so it can be compared after the page
        // reloads.
        String energy = lastYear.getText().toString();
        Activity edit = editForm(basic);
        assertTrue(edit instanceof AddEditStationActivity);
        EditText name = (EditText) edit.findViewById(R.id.station_name);
        EditText address = (EditText) edit.findViewById(R.id.station_address);
        assertTrue(Screens.waitFor(() -> "鼓楼开闭所".equals(name.getText().toString()), 10000));
        View team = edit.findViewById(R.id.station_team).findViewById(android.R.id.text2);
        // A width above zero shows the team's text view has been laid out, so the station's team
        // is filled in.
        assertTrue("the picked team shows", Screens.waitFor(() -> team.getWidth() > 0, 5000));
        Menu menu = shadowOf(edit).getOptionsMenu();

        // A single space counts as empty: the form shows its empty-name message and stays open.
        name.setText(" ");
        // The first options item is the save action.
        edit.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(0));
        assertTrue(Screens.waitFor(() -> StationSteps.texts(edit.getWindow().getDecorView())
                .contains(edit.getString(R.string.add_edit_station_name_empty)), 5000));
        assertFalse(edit.isFinishing());

        name.setText("鼓楼开闭所");
        address.setText("南京市鼓楼区中山路12号");
        edit.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(0));
        Store store = HostApplication.backend().store;
        // Station 11's stored address changes to the new value, and then the form finishes.
        assertTrue(Screens.waitFor(() -> "南京市鼓楼区中山路12号".equals(Store.str(store.byId("stations", 11), "addr")), 10000));
        assertTrue(Screens.waitFor(edit::isFinishing, 5000));
        // Handing RESULT_OK for the form's intent back to the station activity is what makes the
        // basic page load again.
        shadowOf(station).receiveResult(StationSteps.lastIntent, Activity.RESULT_OK, null);
        assertTrue(Screens.waitFor(() -> StationSteps.texts(basic.getView()).contains("南京市鼓楼区中山路12号"), 10000));
        // the page loaded again shows last year's energy as before, not summed onto it
        Screens.waitFor(() -> false, 2000);
        assertEquals(energy, lastYear.getText().toString());
    }

    /**
     * Changes the voltage level from 10kV to 35kV through the form's picker, then checks the
     * stored code and the basic page.
     */
    @Test
    public void anotherVoltageLevelPickedInTheEditFormIsStoredAndShownOnReturn() {
        StationActivityV2 station = StationSteps.openFromMap("鼓楼开闭所");
        StationBasicFragment basic = basic(station);
        TextItemView level = (TextItemView) basic.getView().findViewById(R.id.tiv_voltage_level);
        assertTrue(Screens.waitFor(() -> "10kV".equals(level.getText().toString()), 10000));
        Activity edit = editForm(basic);
        PickerView voltage = (PickerView) edit.findViewById(R.id.station_voltage);
        assertTrue(Screens.waitFor(() -> "10kV".equals(voltage.getSummary()), 10000));

        // Tapping the picker opens an alert dialog with a list, and the entry whose text is "35kV"
        // is clicked.
        Screens.tapShown(voltage);
        ListView levels = ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView();
        for (int i = 0; i < levels.getAdapter().getCount(); i++) {
            if ("35kV".equals(levels.getAdapter().getItem(i).toString())) levels.performItemClick(levels, i, i);
        }
        // The picker's summary shows the choice before any save.
        assertEquals("35kV", voltage.getSummary());
        edit.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, shadowOf(edit).getOptionsMenu().getItem(0));
        Store store = HostApplication.backend().store;
        assertTrue(Screens.waitFor(edit::isFinishing, 10000));
        // The stored volt_code is the number 35 for "35kV".
        assertEquals(35, Store.num(store.byId("stations", 11), "volt_code"));
        shadowOf(station).receiveResult(StationSteps.lastIntent, Activity.RESULT_OK, null);
        // After RESULT_OK is handed back, the basic page shows the new level.
        assertTrue(Screens.waitFor(() -> "35kV".equals(level.getText().toString()), 10000));
    }

    @Test
    public void theEditFormKeepsTheStationsAddressWhereTheMapNamesNoPlace() {
        EditText address = (EditText) editForm(basic(StationSteps.openFromMap("鼓楼开闭所"))).findViewById(R.id.station_address);
        assertTrue(Screens.waitFor(() -> "南京市鼓楼区中山路10号".equals(address.getText().toString()), 10000));
        // the map then settles on the station, where Robolectric's geocoder names no place
        Screens.waitFor(() -> false, 2000);
        // The address is read again after the pause, so an empty geocoder answer must not have
        // replaced it.
        assertEquals("南京市鼓楼区中山路10号", address.getText().toString());
    }
}
