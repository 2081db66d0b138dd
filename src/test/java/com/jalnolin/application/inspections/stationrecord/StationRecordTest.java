/*
 * Drives the station inspection record screen, InspectionStationRecordDetailsActivity, end to end
 * under Robolectric against the backend store. Each test reaches a record along a user's path:
 * today's plan after going on duty, the report tab, a work order's station list, or the check-in
 * from the home. The tap that opens it only queues an intent, and Screens.launch runs that intent.
 * The tests then work the record's rows, buttons and menu. They assert on backend JSON records
 * fetched by id, and on toasts, dialogs and result intents. Shared helpers find an EditText under
 * a row, search an expandable report list, wait for a new AlertDialog and return the device sort
 * list.
 */
package com.jalnolin.application.inspections.stationrecord;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.client.android.Intents;
import com.jalnolin.application.R;
import com.jalnolin.application.inspections.Shown;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManager;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManagerTest;
import com.jalnolin.application.inspections.planbyday.InspectionPlanByDayFragment;
import com.jalnolin.application.inspections.planbyday.PlanByDayTest;
import com.jalnolin.application.main.v2.operation.OperationFragment;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.application.statisticsreport.inspectionrecord.InspectionRecordFragment;
import com.jalnolin.application.tourchekin.v2.add.detail.TourCheckInDetailActivity;
import com.jalnolin.application.workorder.WorkOrderSteps;
import com.jalnolin.application.workorder.orderlist.WorkorderManagerActivity;
import com.jalnolin.common.widget.TextInputValueView;
import com.zxing.activity.ScannerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import standin.backend.Store;
import standin.host.AppHost;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recording an inspection at a station. */
@RunWith(RobolectricTestRunner.class)
public class StationRecordTest {

    @Test
    public void aStartedRecordOfTodaysPlanIsFilledInAndFinished() {
        // The device is placed before the plan is opened, as in every on-duty path here.
        com.jalnolin.application.inspections.Place.at(32.0604, 118.7970);
        InspectionsPlanManager manager = InspectionsPlanManagerTest.openManager("13800000002");
        InspectionPlanByDayFragment page = PlanByDayTest.today(manager);
        PlanByDayTest.goOnDuty(page);
        RecyclerView plan = page.getView().findViewById(R.id.recycler_view);
        Tabs.drain();
        Shown.row(plan, "新街口配电房").performClick();
        Intent open = Tabs.next();
        // Checking the component shows that the row opens the record screen and not another
        // activity.
        assertEquals(InspectionStationRecordDetailsActivity.class.getName(), open.getComponent().getClassName());
        InspectionStationRecordDetailsActivity record = Screens.launch(open);
        RecyclerView list = (RecyclerView) record.findViewById(R.id.recyleview);
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screens.pass(200);
        EditText work = null;
        // Only children that are already bound are searched, which is why the list is scrolled to
        // its end first; the first EditText found is taken as the work field.
        for (int i = 0; i < list.getChildCount() && work == null; i++) work = findEdit(list.getChildAt(i));
        work.setText("主变油温正常，柜门密封完好");
        record.findViewById(R.id.order_end_btn).performClick();
        JsonObject stored = HostApplication.backend().store.byId("inspection_records", 7204);
        // The finish is seen on the server as status 2, with the typed text and a positive
        // end_date.
        assertTrue(Screens.waitFor(() -> Store.num(stored, "status") == 2, 10000));
        assertEquals("主变油温正常，柜门密封完好", Store.str(stored, "work_content"));
        assertTrue(Store.num(stored, "end_date") > 0);
        // After a successful finish the record screen closes itself.
        assertTrue(Screens.waitFor(record::isFinishing, 5000));

        // the report tab lists the finished record with what was written
        InspectionRecordFragment report = InspectionsPlanManagerTest.page(manager, 3, InspectionRecordFragment.class);
        // The report tab may have loaded before the finish, so it is refreshed to fetch the
        // finished record.
        report.refrshFragment();
        ExpandableListView records = report.getView().findViewById(R.id.swipe_list);
        assertTrue(Screens.waitFor(() -> reportShows(records, "主变油温正常，柜门密封完好"), 10000));
    }

    @Test
    public void finishingWithoutWhatWasDoneIsRefused() {
        InspectionStationRecordDetailsActivity record = todaysRecord();
        record.findViewById(R.id.order_end_btn).performClick();
        // With the work field empty the refusal is immediate: the toast is read without waiting.
        assertEquals("工作情况不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A full second passes before the status is read, so any request the tap had sent would
        // already have changed it.
        Screens.pass(1000);
        JsonObject stored = HostApplication.backend().store.byId("inspection_records", 7204);
        assertEquals(1, Store.num(stored, "status"));
        // The finish button stays enabled, so the user can fill in the field and try again.
        assertTrue(record.findViewById(R.id.order_end_btn).isEnabled());
    }

    /** In a language that writes a decimal comma, a measurement typed into the record is kept and sent with the finished record. */
    @Test
    @Config(qualifiers = "de")
    public void aMeasurementTypedInALanguageWithADecimalCommaIsSent() {
        InspectionStationRecordDetailsActivity record = todaysRecord();
        RecyclerView list = (RecyclerView) record.findViewById(R.id.recyleview);
        TextInputValueView input = null;
        // Positions are scrolled to one at a time, because findViewHolderForAdapterPosition
        // returns null for unbound ones; the loop stops at the first row that is itself a
        // TextInputValueView.
        for (int i = 0; input == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Screens.pass(20);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (row instanceof TextInputValueView) input = (TextInputValueView) row;
        }
        // With no separator in the text, the check is that the value still parses to 12 under the
        // decimal-comma locale.
        input.getEtInput().setText("12");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screens.pass(200);
        EditText work = null;
        for (int i = 0; i < list.getChildCount() && work == null; i++) work = findEdit(list.getChildAt(i));
        work.setText("主变油温正常");
        record.findViewById(R.id.order_end_btn).performClick();
        assertTrue(Screens.waitFor(record::isFinishing, 10000));
        JsonObject stored = HostApplication.backend().store.byId("inspection_records", 7204);
        // Exactly one measurement is sent, namely the only one filled in.
        assertEquals(1, stored.getAsJsonArray("exRecords").size());
        // A delta of 0 requires exactly 12.0.
        assertEquals(12.0, stored.getAsJsonArray("exRecords").get(0).getAsJsonObject().get("value").getAsDouble(), 0);
    }

    /** The latest dialog once it is a new one and shows. */
    private static AlertDialog newDialog(AlertDialog before) {
        // Comparing with before keeps a dialog from an earlier step from being taken for the new
        // one, since getLatestAlertDialog would still return it; with null, any showing dialog
        // counts.
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog() != before
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 15000));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The device's geocoder names the place (Robolectric's names none): the check-in needs an address. */
    @Implements(Geocoder.class)
    public static class NamedPlace {
        @Implementation
        protected static boolean isPresent() {
            // Reporting a geocoder as present lets callers that check for one go on to ask it.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Every lookup gets this same single address, whatever the coordinates or maxResults.
            Address here = new Address(Locale.CHINA);
            here.setAddressLine(0, "南京市鼓楼区中山路1号");
            here.setFeatureName("鼓楼广场");
            return Collections.singletonList(here);
        }
    }

    @Test
    @Config(shadows = NamedPlace.class)
    public void aRecordIsStartedThroughTheCheckInForm() {
        com.jalnolin.application.inspections.Place.at(32.0604, 118.7970);
        FragmentActivity main = (FragmentActivity) AppHost.startAndLogin("13800000002", "123456");
        OperationFragment operation = Tabs.open(main, 1, OperationFragment.class);
        Tabs.drain();
        // The check-in is started by calling the fragment directly rather than through a view tap.
        operation.checkInSpection();
        AlertDialog near = newDialog(null);
        // The first dialog lists nearby stations, and picking its first item queues the record
        // screen.
        shadowOf(near).clickOnItem(0);
        assertTrue(Screens.waitFor(() -> Tabs.peekNext() != null, 5000));
        InspectionStationRecordDetailsActivity record = Screens.launch(Tabs.next());
        View start = record.findViewById(R.id.order_start_btn);
        // The screen's description is the failure message if the start button never becomes
        // usable.
        assertTrue(Screens.describe(record), Screens.waitFor(() -> start.isShown() && start.isEnabled(), 10000));
        start.performClick();
        // This dialog must differ from the station dialog, and its first entry must be the station
        // the record is for.
        AlertDialog choose = newDialog(near);
        assertEquals("鼓楼开闭所", choose.getListView().getAdapter().getItem(0).toString());
        shadowOf(choose).clickOnItem(0);
        assertTrue(Screens.waitFor(() -> Tabs.peekNext() != null, 5000));
        Intent check = Tabs.next();
        assertEquals(TourCheckInDetailActivity.class.getName(), check.getComponent().getClassName());
        TourCheckInDetailActivity form = Screens.launch(check);
        ((EditText) form.findViewById(R.id.edit_text_remark)).setText("到站开始巡检");
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(Screens.waitFor(form::isFinishing, 10000));
        // Robolectric does not return an activity's result by itself, so the form's code and
        // intent are delivered to the record as the system would on return.
        shadowOf(record).receiveResult(check, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());

        // a new record of station 11 is stored as started, with the check-in filled in on the form
        Store store = HostApplication.backend().store;
        // (the stand-in stores the record first, then fills in its check-in)
        assertTrue(Screens.waitFor(() -> store.first("inspection_records", r -> Store.num(r, "id") > 7205 && Store.num(r, "check_id") > 0) != null, 10000));
        // An id above 7205 marks the record created in this test, apart from the records the other
        // tests open.
        JsonObject stored = store.first("inspection_records", r -> Store.num(r, "id") > 7205);
        assertEquals(11, Store.num(stored, "station"));
        assertEquals(1, Store.num(stored, "status"));
        // The remark is reached through the check-in that the record's check_id points to.
        assertEquals("到站开始巡检", Store.str(store.byId("checkins", Store.num(stored, "check_id")), "remark"));
        View end = record.findViewById(R.id.order_end_btn);
        // Once started, the record offers its end button.
        assertTrue(Screens.describe(record), Screens.waitFor(end::isShown, 5000));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aFinishedRecordShowsWhatWasDoneAndIsDeletedBackToNotStarted() {
        InspectionsPlanManager manager = InspectionsPlanManagerTest.openManager("13800000001");
        InspectionRecordFragment report = InspectionsPlanManagerTest.page(manager, 3, InspectionRecordFragment.class);
        ExpandableListView records = report.getView().findViewById(R.id.swipe_list);
        String done = "设备运行正常，发现进线断路器分闸卡涩";
        assertTrue(Screens.waitFor(() -> reportShows(records, done), 10000));
        ExpandableListAdapter adapter = records.getExpandableListAdapter();
        // getChildView builds a new child view outside the list, and clicking its root fires the
        // row's listener; every child whose text holds the work is clicked.
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                View row = adapter.getChildView(g, c, false, null, records);
                if (Shown.texts(row, new StringBuilder()).toString().contains(done)) row.findViewById(R.id.linear_root).performClick();
            }
        }
        InspectionStationRecordDetailsActivity record = Screens.launch(Tabs.next());
        RecyclerView list = (RecyclerView) record.findViewById(R.id.recyleview);
        // More than 5 rows means the station rows and the sections after them have loaded.
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 5, 10000));
        // a finished record's station rows: no empty 执行团队 / 执行人员 rows
        assertTrue(Screens.waitFor(() -> Screens.describe(record).contains("巡检电站"), 10000));
        assertFalse(Screens.describe(record), Screens.describe(record).contains("执行团队") || Screens.describe(record).contains("执行人员"));
        // Position 2 brings the team, people and work rows into binding.
        list.scrollToPosition(2);
        Screens.pass(200);
        // what was done: the team, the people and the work (the seed record 7201 of work order 3101)
        String shown = Screens.describe(record);
        assertTrue(shown, shown.contains("运维一班") && shown.contains("李娜") && shown.contains(done));
        // the check-ins and the defects under their headings
        String[] words = {"签到记录", "缺陷记录"};
        int[] headings = {R.id.tv_check_record_title, R.id.tv_defect_record_title};
        // The check-in and defect sections are the last two positions; each is scrolled to in turn
        // so that its heading is bound, with words[i] paired to headings[i].
        for (int i = 0; i < 2; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 2 + i);
            Screens.pass(200);
            TextView heading = (TextView) record.findViewById(headings[i]);
            Screens.assertShown(heading);
            assertEquals(words[i], heading.getText().toString());
        }

        // the finished record is opened for editing and deleted: the planned record goes back to not started
        shadowOf(record).clickMenuItem(R.id.action_menu_edit);
        View delete = record.findViewById(R.id.order_delete);
        assertTrue(Screens.waitFor(delete::isShown, 5000));
        delete.performClick();
        // The positive button of the new dialog confirms the deletion.
        newDialog(null).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        JsonObject stored = HostApplication.backend().store.byId("inspection_records", 7201);
        assertTrue(Screens.waitFor(() -> Store.num(stored, "status") == 0, 10000));
        // The work text is cleared to null along with the status going back to 0.
        assertEquals(null, Store.str(stored, "work_content"));
        assertTrue(Screens.waitFor(record::isFinishing, 5000));
        // The default of 0 tells a missing extra apart from the -1 the screen sends back.
        assertEquals(-1, shadowOf(record).getResultIntent().getIntExtra("status", 0));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aFinishedRecordOfAWorkOrderIsSharedAsAPicture() throws Exception {
        WorkorderManagerActivity manager = WorkOrderSteps.openManager("13800000001");
        RecyclerView orders = WorkOrderSteps.listPage(manager).getView().findViewById(R.id.order_recycler_view);
        Intent pick = null;
        // Each order row is clicked in turn and its queued intent taken, so intents of other
        // orders are consumed and dropped; pick stays null if no intent carries id 3101.
        for (int i = 0; pick == null && i < orders.getAdapter().getItemCount(); i++) {
            orders.scrollToPosition(i);
            Screens.pass(20);
            orders.findViewHolderForAdapterPosition(i).itemView.performClick();
            Screens.pass(50);
            Intent next = Tabs.next();
            if (next != null && next.getLongExtra("id", -1) == 3101) pick = next;
        }
        FragmentActivity order = Screens.launch(pick);
        ListView stations = (ListView) order.findViewById(R.id.list_inspection_station_status);
        // The order shows exactly two stations.
        assertTrue(Screens.waitFor(() -> stations.isShown() && stations.getAdapter().getCount() == 2, 10000));
        // the station's row as shown: a tap target with room
        for (int i = 0; i < stations.getChildCount(); i++) {
            View row = stations.getChildAt(i).findViewById(R.id.line_root);
            String texts = Shown.texts(row, new StringBuilder()).toString();
            if (texts.contains("鼓楼开闭所")) {
                // A positive height shows that the row was laid out with room to tap.
                assertTrue(row.getHeight() > 0);
                // its finished record reads as such
                assertTrue(texts, texts.contains("已巡检"));
                row.performClick();
            }
        }
        Intent open = Tabs.next();
        // The station row opens record 7201.
        assertEquals(7201, open.getLongExtra("record_id", 0));
        InspectionStationRecordDetailsActivity record = Screens.launch(open);
        // The share item shows only after the record has loaded.
        assertTrue(Screens.describe(record), Screens.waitFor(() -> shadowOf(record).getOptionsMenu() != null
                && shadowOf(record).getOptionsMenu().findItem(R.id.action_share).isVisible(), 10000));
        // the customer with its account number, and the defect named by its part and description
        assertTrue(Screens.describe(record), Screens.waitFor(() -> Screens.describe(record).contains("南京鼓楼商业广场有限公司  3201060001")
                && Screens.describe(record).contains("进线断路器 操作机构 分合闸卡涩"), 10000));
        // as on Android 7 and later, a file:// URI handed to another app throws
        StrictMode.enableDeathOnFileUriExposure();
        try {
            shadowOf(record).clickMenuItem(R.id.action_share);
            assertTrue(Screens.waitFor(() -> Tabs.peekNext() != null, 10000));
        } finally {
            // The finally restores the policy, so a failing share does not leave later tests with
            // it on.
            StrictMode.disableDeathOnFileUriExposure();
        }
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvText);
        // The dialog's text is share_create_done once the picture has been made.
        assertEquals(record.getString(R.string.share_create_done), message.getText().toString());
        Intent chooser = Tabs.next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a plain ACTION_SEND whose stream is the picture.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = record.getContentResolver().openInputStream(picture)) {
            // read returns -1 at the end of a stream, so at least one readable byte proves the Uri
            // opens to a non-empty picture.
            assertTrue(in.read() >= 0);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aRecordInProgressOfAWorkOrderIsScrolledToItsDeviceSearchWhichFindsTheDevice() {
        RecordSearchView found = deviceSearch();
        RecyclerView rows = found.getMRecyleView();
        View search = found.getRootView().findViewById(R.id.rl_search);
        ((android.support.v7.widget.SearchView) found.getToolBar().getMenu().findItem(R.id.action_search).getActionView()).setQuery("进线电能表", true);
        // the device and its measurements, each bound as the list shows it
        assertTrue(Shown.all(rows), Screens.waitFor(() -> Shown.rows(rows).get(0).contains("进线电能表")
                && !Shown.all(rows).contains("进线断路器") && rows.getChildCount() == rows.getAdapter().getItemCount(), 10000));
        // its back chevron, seen on the bar's colour, closes the search
        Screens.tapBack(found.getToolBar());
        // After back, the search view hides and the search entry shows again.
        assertTrue(Screens.waitFor(() -> !found.isShown() && search.isShown(), 5000));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aNumberSearchedFindsOnlyTheRowsThatHoldIt() {
        RecordSearchView found = deviceSearch();
        RecyclerView rows = found.getMRecyleView();
        // 13 is in the number of 低压联络开关 (2013) alone, which has no measurement to enter
        ((android.support.v7.widget.SearchView) found.getToolBar().getMenu().findItem(R.id.action_search).getActionView()).setQuery("13", true);
        // equals means that the whole list text is this one name, with no measurement rows.
        assertTrue(Shown.all(rows), Screens.waitFor(() -> Shown.all(rows).equals("低压联络开关"), 10000));
    }

    /** The device search of work order 3102's record in progress at 新街口配电房, its rows shown. */
    private static RecordSearchView deviceSearch() {
        WorkorderManagerActivity manager = WorkOrderSteps.openManager("13800000002");
        FragmentActivity order = WorkOrderSteps.openFromList(manager, WorkOrderSteps.listPage(manager), 3102);
        ListView stations = (ListView) order.findViewById(R.id.list_inspection_station);
        // Exactly two stations must be shown before the rows are scanned.
        assertTrue(Screens.waitFor(() -> stations.isShown() && stations.getChildCount() == 2, 10000));
        // Draining first leaves the station tap's intent as the one Tabs.next returns.
        Tabs.drain();
        for (int i = 0; i < stations.getChildCount(); i++) {
            View row = stations.getChildAt(i).findViewById(R.id.line_root);
            if (Shown.texts(row, new StringBuilder()).toString().contains("新街口配电房")) Screens.tapShown(row);
        }
        Intent open = Tabs.next();
        // The station row must open record 7204.
        assertEquals(7204, open.getLongExtra("record_id", 0));
        InspectionStationRecordDetailsActivity record = Screens.launch(open);
        // the record in progress, its measurements not entered yet: 搜索设备 below its rows, reached by scrolling
        View search = record.findViewById(R.id.rl_search);
        assertTrue(Screens.describe(record), Screens.waitFor(search::isShown, 10000));
        Screens.tapShown(search);
        ViewGroup root = (ViewGroup) record.findViewById(R.id.inspection_record_root);
        // The search view is taken as the last child of the record's root after the tap.
        RecordSearchView found = (RecordSearchView) root.getChildAt(root.getChildCount() - 1);
        RecyclerView rows = found.getMRecyleView();
        // More than 6 rows shows that the search lists the station's devices.
        assertTrue(Screens.waitFor(() -> found.isShown() && rows.getAdapter().getItemCount() > 6, 10000));
        return found;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aRecordNotStartedShowsItsStartClockAndNoEndTime() {
        InspectionsPlanManager manager = InspectionsPlanManagerTest.openManager("13800000001");
        InspectionPlanByDayFragment page = InspectionsPlanManagerTest.page(manager, 0, InspectionPlanByDayFragment.class);
        RecyclerView plan = page.getView().findViewById(R.id.recycler_view);
        // yesterday's plan of user 1: station 13, not started (7205), asked for once today's has loaded
        assertTrue(Screens.waitFor(() -> ((TextView) page.getView().findViewById(R.id.tv_station_number)).length() > 0, 10000));
        // The left arrow steps the plan back one day.
        Screens.tapShown(page.getView().findViewById(R.id.iv_left));
        // The previous day's station must appear in the plan before it is tapped.
        assertTrue(Screens.waitFor(() -> Shown.row(plan, "河西变电站") != null, 10000));
        Tabs.drain();
        Shown.row(plan, "河西变电站").performClick();
        InspectionStationRecordDetailsActivity record = Screens.launch(Tabs.next());
        RecyclerView list = (RecyclerView) record.findViewById(R.id.recyleview);
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3, 10000));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // the start's clock, and no end time before the start
        assertTrue(Screens.describe(record), Screens.waitFor(() -> record.findViewById(R.id.tc_start_time) != null
                && record.findViewById(R.id.tc_start_time).isShown(), 10000));
        // Neither the end clock nor the end time field may show.
        assertFalse(record.findViewById(R.id.tc_end_time).isShown() || record.findViewById(R.id.work_time_end).isShown());
    }

    /** Today's started record of station 12 (7204), opened from the day's plan. */
    private static InspectionStationRecordDetailsActivity todaysRecord() {
        // The place is set before going on duty.
        com.jalnolin.application.inspections.Place.at(32.0604, 118.7970);
        InspectionsPlanManager manager = InspectionsPlanManagerTest.openManager("13800000002");
        InspectionPlanByDayFragment page = PlanByDayTest.today(manager);
        PlanByDayTest.goOnDuty(page);
        Tabs.drain();
        Shown.row((RecyclerView) page.getView().findViewById(R.id.recycler_view), "新街口配电房").performClick();
        InspectionStationRecordDetailsActivity record = Screens.launch(Tabs.next());
        RecyclerView list = (RecyclerView) record.findViewById(R.id.recyleview);
        // More than 3 rows means the record has loaded.
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3, 10000));
        return record;
    }

    @Test
    public void theDevicesAreSortedAndTheOrderIsKept() {
        InspectionStationRecordDetailsActivity record = todaysRecord();
        // The sort menu item opens the sort view; sortList fails if the view is missing.
        shadowOf(record).clickMenuItem(R.id.action_sort);
        RecyclerView sort = sortList(record);
        int last = sort.getAdapter().getItemCount() - 1;
        String moved = Shown.rows(sort).get(last);
        // a long press drags the last device to the top
        ((DragRecyleAdapter) sort.getAdapter()).onItemMove(last, 0);
        shadowOf(record).clickMenuItem(R.id.action_save);
        Store store = HostApplication.backend().store;
        assertTrue(Screens.waitFor(() -> !sortList(record).isShown(), 10000));
        // The saved order gives position 0 at station 12 to the moved device.
        JsonObject first = store.first("inspection_orders", o -> Store.num(o, "station") == 12 && Store.num(o, "order") == 0);
        assertEquals(moved, Store.str(store.byId("devices", Store.num(first, "objId")), "name"));
        // All 6 devices of the station get an order entry, not just the one that moved.
        assertEquals(6, store.where("inspection_orders", o -> Store.num(o, "station") == 12).size());

        // the record is loaded again: sorting starts from the kept order
        assertTrue(Screens.waitFor(() -> {
            shadowOf(record).clickMenuItem(R.id.action_sort);
            return moved.equals(Shown.rows(sortList(record)).get(0));
        }, 10000));
    }

    @Test
    public void aScannedCodeMustNameADeviceOfTheStation() {
        InspectionStationRecordDetailsActivity record = todaysRecord();
        // The first code should be accepted with no toast. The second should be refused as not a
        // device of this station, and the bare number should get the dialog_qr_binding_4 message.
        String[] codes = {"FR,1,22,2011", "FR,1,22,1011", "2011"};
        String[] said = {null, record.getString(R.string.have_no_this_device), record.getString(R.string.dialog_qr_binding_4)};
        for (int i = 0; i < codes.length; i++) {
            // The reset keeps a toast from the previous round from being read as this one, and
            // lets null mean that no toast showed.
            ShadowToast.reset();
            shadowOf(record).clickMenuItem(R.id.action_scanning);
            Intent scan = Tabs.next();
            assertEquals(ScannerActivity.class.getName(), scan.getComponent().getClassName());
            // The scan result is delivered as the scanner activity would return it.
            shadowOf(record).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, codes[i]));
            Screens.pass(500);
            // The code itself is the failure message, so it is clear which round failed.
            assertEquals(codes[i], said[i], ShadowToast.getTextOfLatestToast());
        }
    }

    private static RecyclerView sortList(InspectionStationRecordDetailsActivity record) {
        // A null sort view fails with the latest toast and the screen's description, so the reason
        // it did not open is visible.
        LinearDeviceSort sort = Tabs.find(record.getSupportFragmentManager(), InspectionRecordDetailsFragmentKt.class).getSortView();
        assertTrue(ShadowToast.getTextOfLatestToast() + "\n" + Screens.describe(record), sort != null);
        // The device list is the second child of the sort view.
        return (RecyclerView) sort.getChildAt(1);
    }

    private static boolean reportShows(ExpandableListView list, String text) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // A missing adapter returns false, so a polling wait keeps trying until the list is set.
        for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (Shown.texts(adapter.getChildView(g, c, false, null, list), new StringBuilder()).toString().contains(text)) return true;
            }
        }
        return false;
    }

    /**
     * The search is depth-first and returns the first EditText at or under v, or null when there
     * is none.
     */
    private static EditText findEdit(android.view.View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = findEdit(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
