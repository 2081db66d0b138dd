/*
 * Drives the electrical-test form under Robolectric, from the manager's record page through to the
 * backend store. The page starts the form with an intent that Tabs.next() hands back, and Screens
 * launches that intent. The first test adds a record: saving is refused without a start day, then
 * succeeds once both days are picked. The second test opens a seeded record in check mode,
 * switches it to editing, is refused an end before the start, saves a later end, and finally
 * deletes the record after confirming. Robolectric does not deliver results, so each form's result
 * intent is fed back to the manager by hand, which makes its list reload.
 */
package com.jalnolin.application.electricaltest.editelectest;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.jalnolin.application.R;
import com.jalnolin.application.electricaltest.ElectricalTestManagerActivity;
import com.jalnolin.application.electricaltest.testrecord.TestRecordFragment;
import com.jalnolin.application.main.v2.operation.Tabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import standin.host.Screens;

import static com.jalnolin.application.electricaltest.ElecSteps.openManager;
import static com.jalnolin.application.electricaltest.ElecSteps.recordPage;
import static com.jalnolin.application.electricaltest.ElecSteps.seconds;
import static com.jalnolin.application.statisticsreport.OperationTileSteps.store;
import static com.jalnolin.application.statisticsreport.OperationTileSteps.text;
import static com.jalnolin.application.statisticsreport.OperationTileSteps.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.backend.Store.num;
import static standin.backend.Store.str;

/** Recording, editing and deleting an electrical test. */
@RunWith(RobolectricTestRunner.class)
public class EditElecTestTest {
    /**
     * Must match the pattern the record list prints dates in, because range() builds the exact
     * text that waitShown searches for.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy.MM.dd");

    /**
     * Formats both days with DAY and joins them with the separator the list rows use, giving the
     * whole date span of one row.
     */
    private static String range(LocalDate start, LocalDate end) {
        return start.format(DAY) + " 至 " + end.format(DAY);
    }

    /** Taps the date field and picks the day in the date dialog. */
    private static void pickDay(EditElecTestFragment form, int field, LocalDate day) {
        // The click is what makes the form open its DatePickerDialog, and the pass gives the
        // dialog time to show before getLatestDialog reads it.
        form.getView().findViewById(field).performClick();
        Screens.pass(100);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero and LocalDate months from one, so a March day is set
        // as month 2.
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // Only the positive button hands the chosen date to the form, and the second pass lets the
        // field's text update before the caller saves.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.pass(100);
    }

    private static EditElecTestFragment form(FragmentActivity screen) {
        // The fragment is added after launch, so the lookup waits up to five seconds for it. The
        // wait on loadingView then makes sure the form's data has arrived before any field is
        // touched.
        assertTrue(Screens.waitFor(() -> Tabs.find(screen.getSupportFragmentManager(), EditElecTestFragment.class) != null, 5000));
        EditElecTestFragment form = Tabs.find(screen.getSupportFragmentManager(), EditElecTestFragment.class);
        assertTrue(Screens.waitFor(() -> form.getView() != null && form.getView().findViewById(R.id.loadingView).getVisibility() != View.VISIBLE, 10000));
        return form;
    }

    /**
     * Inflates a fresh RoboMenu through the form's own onCreateOptionsMenu, so the visibility it
     * returns follows the form's current mode. An item the form did not inflate comes back null
     * and makes this throw.
     */
    private static boolean shown(EditElecTestFragment form, int item) {
        RoboMenu menu = new RoboMenu(form.getActivity());
        form.onCreateOptionsMenu(menu, form.getActivity().getMenuInflater());
        return menu.findItem(item).isVisible();
    }

    /**
     * Reads the backend store directly, not the UI, returning every test record whose station
     * field equals the given id.
     */
    private static List<JsonObject> tests(long station) {
        return store().where("electests", t -> num(t, "station") == station);
    }

    @Test
    public void aNewTestIsRecordedForTheStationAndListed() {
        ElectricalTestManagerActivity manager = openManager("13800000001");
        TestRecordFragment page = recordPage(manager);
        // Waiting for the seeded record's document name shows the list has loaded before the
        // page's menu is built.
        waitShown(manager, "鼓楼开闭所电气试验报告.txt");
        RoboMenu menu = new RoboMenu(manager);
        page.onCreateOptionsMenu(menu, manager.getMenuInflater());
        assertTrue(menu.findItem(R.id.action_add).isVisible());
        page.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        Intent add = Tabs.next();
        // The -1 default makes a missing view_mode extra fail the check instead of matching a
        // mode.
        assertEquals(EditElecTestActivity.ViewMode.SUBMIT.getValue(), add.getIntExtra("view_mode", -1));
        FragmentActivity screen = Screens.launch(add);
        EditElecTestFragment form = form(screen);
        waitShown(screen, "鼓楼开闭所");

        // no start day: refused as the form checks it, nothing sent
        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertEquals(screen.getString(R.string.elec_test_no_start), ShadowToast.getTextOfLatestToast());
        // The count stays at the one record already seeded for station 11, which shows the refused
        // save sent nothing.
        assertEquals(1, tests(11).size());

        // Days are taken relative to today, so the test does not depend on the day it runs.
        LocalDate start = LocalDate.now().minusDays(10);
        pickDay(form, R.id.tv_elec_test_start, start);
        pickDay(form, R.id.tv_elec_test_end, start.plusDays(1));
        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        // The form finishes only once the save has gone through, so later store checks come after
        // the write.
        assertTrue(Screens.waitFor(screen::isFinishing, 10000));
        // The new record is found by its station and its start date, converted with seconds() into
        // the unit the store keeps.
        JsonObject stored = store().first("electests", t -> num(t, "station") == 11 && num(t, "start_date") == seconds(start));
        assertNotNull(stored);
        assertEquals(seconds(start.plusDays(1)), num(stored, "end_date"));
        // Saving also sets the station's last test date, and the expected value is the end day,
        // not the start day.
        assertEquals(seconds(start.plusDays(1)), num(store().byId("stations", 11), "lastelecttest_date"));

        // The result is fed back under the same intent the page started, so the manager treats it
        // as the form's answer and reloads its list.
        shadowOf(manager).receiveResult(add, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        waitShown(manager, range(start, start.plusDays(1)));
    }

    /**
     * The seeded record for this test spans 345 to 344 days before today, and its id in the store
     * is 1.
     */
    @Test
    public void aShownTestIsEditedWithItsDatesInOrderAndThenDeleted() {
        ElectricalTestManagerActivity manager = openManager("13800000001");
        TestRecordFragment page = recordPage(manager);
        LocalDate start = LocalDate.now().minusDays(345);
        String seeded = range(start, LocalDate.now().minusDays(344));
        waitShown(manager, seeded);
        RecyclerView rows = page.getView().findViewById(R.id.contentView);
        ((View) text(rows, seeded).getParent()).performClick();
        Intent check = Tabs.next();
        assertEquals(EditElecTestActivity.ViewMode.CHECK.getValue(), check.getIntExtra("view_mode", -1));
        FragmentActivity screen = Screens.launch(check);
        EditElecTestFragment form = form(screen);
        waitShown(screen, start.format(DAY));
        // In check mode the date fields are disabled until editing is chosen.
        assertFalse(form.getView().findViewById(R.id.tv_elec_test_start).isEnabled());
        // The edit and delete items appear only after the record has loaded, so their visibility
        // is polled.
        assertTrue(Screens.waitFor(() -> shown(form, R.id.action_edit) && shown(form, R.id.action_delete), 10000));

        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit));
        assertTrue(form.getView().findViewById(R.id.tv_elec_test_start).isEnabled());
        // an end before the start is refused
        pickDay(form, R.id.tv_elec_test_end, start.minusDays(1));
        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertEquals(screen.getString(R.string.elec_test_end_before_start), ShadowToast.getTextOfLatestToast());
        // The store still holds the seeded end date, which shows the refused save sent nothing.
        assertEquals(seconds(LocalDate.now().minusDays(344)), num(store().byId("electests", 1), "end_date"));

        pickDay(form, R.id.tv_elec_test_end, start.plusDays(3));
        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertTrue(Screens.waitFor(screen::isFinishing, 10000));
        assertEquals(seconds(start.plusDays(3)), num(store().byId("electests", 1), "end_date"));
        // The document name survives the edit even though only the dates were changed.
        assertEquals("鼓楼开闭所电气试验报告.txt", str(store().byId("electests", 1), "doc_name"));
        shadowOf(manager).receiveResult(check, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        String edited = range(start, start.plusDays(3));
        waitShown(manager, edited);

        // delete it, confirmed
        ((View) text(rows, edited).getParent()).performClick();
        // The row that is tapped here is the reloaded one showing the edited range, so the form
        // opens on the updated record.
        Intent again = Tabs.next();
        FragmentActivity second = Screens.launch(again);
        EditElecTestFragment shownForm = form(second);
        assertTrue(Screens.waitFor(() -> shown(shownForm, R.id.action_delete), 10000));
        shownForm.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete));
        // Delete asks for confirmation first, and nothing is removed until the dialog's positive
        // button is clicked.
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Screens.waitFor(second::isFinishing, 10000));
        assertNull(store().byId("electests", 1));
        shadowOf(manager).receiveResult(again, Activity.RESULT_OK, shadowOf(second).getResultIntent());
        // With its only record gone, the page shows its empty-list text.
        waitShown(manager, "暂无数据");
    }
}
