/*
 * Robolectric tests that drive the work-order builder end to end and check what the backend store
 * holds afterwards. A test opens the manager or a station's order list, uses newOrder to pick an
 * order kind from the add menu's dialog and launch the builder screen, then fills the form through
 * the team dialog and picker screens. Each picker screen is launched by hand, and its result
 * intent is fed back to the builder with receiveResult under the intent the builder asked for.
 * Executors can only be chosen after a team. The builder's own result goes back to the list under
 * the intent kept in the one-element asked array. Other tests cover editing and deleting from the
 * details screen, a question raised on sending, a notification seen after logging in as another
 * user, and the cases where sending stays disabled.
 */
package com.jalnolin.application.workorder.workorderbuilder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.jalnolin.application.R;
import com.jalnolin.application.StartupActivity;
import com.jalnolin.application.device.Rows;
import com.jalnolin.application.main.v2.mine.MineFragment;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.application.workorder.defectselect.DefectSelectActivity;
import com.jalnolin.application.workorder.defectselect.DefectSelectFragment;
import com.jalnolin.application.workorder.orderlist.OrderListFragment;
import com.jalnolin.application.workorder.orderlist.WorkorderManagerActivity;
import com.jalnolin.application.workorder.eventmanager.EventSelectActivity;
import com.jalnolin.application.workorder.eventmanager.EventSelectFragment;
import com.jalnolin.application.workorder.troubleselect.TroubleSelectActivity;
import com.jalnolin.application.workorder.vehiclepicker.VehiclePickerActivity;
import com.jalnolin.application.workorder.vehiclepicker.VehiclePickerFragment;
import com.jalnolin.application.workorder.workorderbuilder.defect.DefectBuilderOrderFragment;
import com.jalnolin.application.workorder.electestselect.ElecTestSelectActivity;
import com.jalnolin.application.workorder.workorderbuilder.electest.ElecTestBuilderOrderFragment;
import com.jalnolin.application.workorder.workorderbuilder.event.EventBuilderOrderFragment;
import com.jalnolin.application.workorder.workorderbuilder.follow.FollowBuilderOrderFragment;
import com.jalnolin.common.model.Station;
import com.jalnolin.application.workorder.workorderbuilder.trouble.TroubleBuilderOrderFragment;
import com.jalnolin.application.workorder.workorderdetails.WorkOrderDetatilsFragment;

import com.jalnolin.application.workorder.inspectionselect.InspectionSeleteActivity;
import com.jalnolin.application.workorder.workorderbuilder.inspection.InspectionBuilderOrderFragment;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Store;
import standin.host.AppHost;
import standin.host.Screens;

import static com.jalnolin.application.workorder.WorkOrderSteps.answer;
import static com.jalnolin.application.workorder.WorkOrderSteps.click;
import static com.jalnolin.application.workorder.WorkOrderSteps.confirm;
import static com.jalnolin.application.workorder.WorkOrderSteps.inRow;
import static com.jalnolin.application.workorder.WorkOrderSteps.inSight;
import static com.jalnolin.application.workorder.WorkOrderSteps.listPage;
import static com.jalnolin.application.workorder.WorkOrderSteps.openFromList;
import static com.jalnolin.application.workorder.WorkOrderSteps.openManager;
import static com.jalnolin.application.workorder.WorkOrderSteps.pick;
import static com.jalnolin.application.workorder.WorkOrderSteps.shows;
import static com.jalnolin.application.workorder.WorkOrderSteps.stationOrderList;
import static com.jalnolin.application.workorder.WorkOrderSteps.store;
import static com.jalnolin.application.workorder.WorkOrderSteps.tap;
import static com.jalnolin.application.workorder.WorkOrderSteps.text;
import static com.jalnolin.application.workorder.WorkOrderSteps.users;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.backend.Store.num;
import static standin.backend.Store.str;

/** Building a work order from the manager's "+", editing and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderBuilderTest {

    /** The manager's "+" → the kind of order → the builder screen, loaded. */
    private static <T extends WorkOrderBuilderFragment<?, ?, ?>> T newOrder(OrderListFragment list, String kind, int mode,
                                                                            Class<T> type, Intent[] asked) {
        // Taken before the menu tap so pick waits for a dialog other than this one; without it an
        // older dialog still showing could be searched for the kind.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // The add item is handed straight to the fragment's menu handler, so no toolbar needs to
        // be laid out or clicked.
        list.onOptionsItemSelected(new RoboMenuItem(R.id.ment_add));
        pick(before, kind);
        // Tabs.next takes the intent the app just asked to start; it is kept in asked[0] because
        // the caller later delivers the builder's result to the list under this same intent.
        asked[0] = Tabs.next();
        // The default of -1 makes the assert fail when the extra is missing. For example, the
        // defect kind must request mode 2, the repair kind 7, the alarm kind 4, the follow kind 5
        // and the electrical-test kind 9.
        assertEquals(mode, asked[0].getIntExtra("create_mode", -1));
        // Nothing launches requested screens on its own under Robolectric, so the builder is
        // started here from the intent.
        FragmentActivity builder = Screens.launch(asked[0]);
        T form = Tabs.find(builder.getSupportFragmentManager(), type);
        // An order number on the form is the sign that the builder has loaded; the wait allows up
        // to 15 seconds.
        shows(builder, () -> form.tv_order_number.getText().length() > 0, 15000);
        return form;
    }

    /**
     * Shorthand for the defect kind, which requests create_mode 2 and yields the defect builder
     * fragment.
     */
    private static DefectBuilderOrderFragment newDefectOrder(WorkorderManagerActivity manager, OrderListFragment list, Intent[] asked) {
        return newOrder(list, "消缺工单", 2, DefectBuilderOrderFragment.class, asked);
    }

    /** Picks the team in its dialog and the user as the user picker hands it back. */
    private static void team(WorkOrderBuilderFragment<?, ?, ?> form, String team, long user) {
        // Recorded before the tap so pick can tell the team dialog apart from any dialog shown
        // earlier.
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        tap(form.tv_execute_team);
        pick(shown, team);
        // The executor row asks for a user picker screen. The answer hands back a one-element
        // member_list_bean list built from the store's user row, with RESULT_OK.
        tap(form.tv_execute_user);
        answer(form.getActivity(), new Intent().putParcelableArrayListExtra("member_list_bean", users(user)));
    }

    /**
     * Builds a defect order through the team dialog, the user picker and the defect picker, sends
     * it, and checks the stored order, the defect's link to it and the list growing by one row.
     */
    @Test
    public void aDefectOrderBuiltWithThePickersIsStoredAndListed() {
        WorkorderManagerActivity manager = openManager("13800000001");
        OrderListFragment list = listPage(manager);
        RecyclerView rows = list.getView().findViewById(R.id.order_recycler_view);
        // Counted before building so the later wait can require exactly one more row once the list
        // reloads.
        int before = rows.getAdapter().getItemCount();
        Intent[] asked = new Intent[1];
        DefectBuilderOrderFragment form = newDefectOrder(manager, list, asked);
        FragmentActivity builder = form.getActivity();
        // each row shows its title; a repair order's vehicle and supplies are not among them
        assertFalse(form.tv_car.isShown());
        // The untitled-rows helper returning an empty list is taken here as every row having its
        // title.
        assertEquals("[]", Rows.untitled(form.getView()).toString());

        team(form, "运维一班", 2);
        // The executor row shows the stored name of user 2, as answered by team().
        assertEquals("李娜", form.tv_execute_user.getText().toString());

        // the defect picker: the company's defect waiting for an order is ticked and taken
        click(form.tvAddDefect);
        // The add-defect tap must have asked for the defect picker activity; the intent is kept to
        // route the picker's result back to the builder.
        Intent pickDefects = Tabs.next();
        assertEquals(DefectSelectActivity.class.getName(), pickDefects.getComponent().getClassName());
        FragmentActivity picker = Screens.launch(pickDefects);
        // The defect's more_info text is what its picker row shows, so it serves as the locator
        // for that row.
        String waiting = str(store().byId("defects", 4004), "more_info");
        shows(picker, () -> text(picker.getWindow().getDecorView(), waiting) != null, 15000);
        // inRow climbs from the matched text to the nearest ancestor holding an event_detail view;
        // clicking that view ticks the row.
        inRow(text(picker.getWindow().getDecorView(), waiting), R.id.event_detail).performClick();
        DefectSelectFragment select = Tabs.find(picker.getSupportFragmentManager(), DefectSelectFragment.class);
        // The done item makes the picker set its result intent, which the next line forwards to
        // the builder under the pickDefects intent.
        select.onOptionsItemSelected(new RoboMenuItem(R.id.action_done));
        shadowOf(builder).receiveResult(pickDefects, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Screens.pass(200);
        // The builder now lists the picked defect on its own screen.
        assertNotNull(text(builder.getWindow().getDecorView(), waiting));

        click(form.tvSubmit);
        // The builder finishes itself once the order was sent; a 10-second wait covers the round
        // trip to the store.
        assertTrue(Screens.waitFor(builder::isFinishing, 10000));
        // The new order is found by the code the form showed as its number, since its id is not
        // known to the test.
        JsonObject stored = store().first("work_orders", o -> form.tv_order_number.getText().toString().equals(str(o, "code")));
        assertNotNull(stored);
        // The asserts expect task_type 1 for this kind, proc_team 101 for the first team's name,
        // proc_user kept as the string "2", and defect 4004's work_order set to the new order's
        // id.
        assertEquals(1, num(stored, "task_type"));
        assertEquals(101, num(stored, "proc_team"));
        assertEquals("2", str(stored, "proc_user"));
        assertEquals(num(stored, "id"), num(store().byId("defects", 4004), "work_order"));

        // back on the list, which reads the orders again
        shadowOf(manager).receiveResult(asked[0], Activity.RESULT_OK, shadowOf(builder).getResultIntent());
        // Delivering the builder's result makes the list read the orders again; the wait needs
        // exactly one more row than before.
        assertTrue(Screens.waitFor(() -> rows.getAdapter().getItemCount() == before + 1, 10000));
        assertNotNull(text(list.getView(), str(stored, "task_content")));
    }

    /** A station's work-order record is the list on its own screen: an order built from its "+" is listed there. */
    @Test
    public void anOrderBuiltFromAStationsOrderListIsListedThere() {
        // Opens the station from the map and taps its work-order record; the returned list belongs
        // to the orders screen launched from that tap.
        OrderListFragment list = stationOrderList("河西变电站");
        FragmentActivity orders = list.getActivity();
        Intent[] asked = new Intent[1];
        DefectBuilderOrderFragment form = newOrder(list, "消缺工单", 2, DefectBuilderOrderFragment.class, asked);
        FragmentActivity builder = form.getActivity();
        team(form, "运维一班", 2);
        click(form.tvAddDefect);
        // Same defect picker round trip as in the manager test, here with no check of the picker
        // class.
        Intent pickDefects = Tabs.next();
        FragmentActivity picker = Screens.launch(pickDefects);
        String waiting = str(store().byId("defects", 4004), "more_info");
        shows(picker, () -> text(picker.getWindow().getDecorView(), waiting) != null, 15000);
        inRow(text(picker.getWindow().getDecorView(), waiting), R.id.event_detail).performClick();
        Tabs.find(picker.getSupportFragmentManager(), DefectSelectFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.action_done));
        shadowOf(builder).receiveResult(pickDefects, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        click(form.tvSubmit);
        assertTrue(Screens.waitFor(builder::isFinishing, 10000));
        String content = str(store().first("work_orders", o -> form.tv_order_number.getText().toString().equals(str(o, "code"))), "task_content");

        // The result goes to the station's orders screen, not the manager, because that screen
        // asked for the builder.
        shadowOf(orders).receiveResult(asked[0], Activity.RESULT_OK, shadowOf(builder).getResultIntent());
        shows(orders, () -> text(list.getView(), content) != null, 10000);
    }

    /**
     * Runs with a 360 by 640 dp screen configuration; the checks below depend on which rows are
     * shown.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aRepairOrderTakesATroubleAndAVehicleFromTheirPickers() {
        WorkorderManagerActivity manager = openManager("13800000001");
        OrderListFragment list = listPage(manager);
        TroubleBuilderOrderFragment form = newOrder(list, "抢修工单", 7, TroubleBuilderOrderFragment.class, new Intent[1]);
        FragmentActivity builder = form.getActivity();
        team(form, "运维二班", 1);
        // Unlike the defect kind, the repair form shows its vehicle and supplies rows.
        assertTrue(form.tv_car.isShown() && form.tv_things.isShown());
        // its planned start and end with their times, not the date-only rows
        assertTrue(form.tv_plan_solve_end_hms.isShown() && !form.tv_plan_solve_end.isShown());
        // the attached files' list has its heading
        inSight(form.docView.findViewById(R.id.tv_title));
        assertEquals("[]", Rows.untitled(form.getView()).toString());

        // The vehicle row asks for the vehicle picker; the plate is matched by text, clicked, and
        // the confirm item sets the picker's result.
        tap(form.tv_car);
        Intent pickCar = Tabs.next();
        assertEquals(VehiclePickerActivity.class.getName(), pickCar.getComponent().getClassName());
        FragmentActivity cars = Screens.launch(pickCar);
        shows(cars, () -> text(cars.getWindow().getDecorView(), "苏A12345") != null, 10000);
        text(cars.getWindow().getDecorView(), "苏A12345").performClick();
        Tabs.find(cars.getSupportFragmentManager(), VehiclePickerFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.action_confirm));
        shadowOf(builder).receiveResult(pickCar, Activity.RESULT_OK, shadowOf(cars).getResultIntent());
        Screens.pass(100);
        // The vehicle row now shows the picked plate.
        assertEquals("苏A12345", form.tv_car.getText().toString());

        // For this kind the add row asks for the trouble picker instead of the defect picker.
        tap(form.tvAddDefect);
        Intent pickTroubles = Tabs.next();
        assertEquals(TroubleSelectActivity.class.getName(), pickTroubles.getComponent().getClassName());
        FragmentActivity troubles = Screens.launch(pickTroubles);
        // Trouble 5003's more_info text is the locator for the offered row; trouble 5004's must
        // not appear.
        String open = str(store().byId("troubles", 5003), "more_info");
        shows(troubles, () -> text(troubles.getWindow().getDecorView(), open) != null, 10000);
        // another company's trouble is not offered
        assertNull(text(troubles.getWindow().getDecorView(), str(store().byId("troubles", 5004), "more_info")));
        ((android.view.View) inRow(text(troubles.getWindow().getDecorView(), open), R.id.cb_trouble).getParent()).performClick();
        // Here the confirm item is handled by the picker activity itself rather than by one of its
        // fragments.
        troubles.onOptionsItemSelected(new RoboMenuItem(R.id.action_confirm));
        shadowOf(builder).receiveResult(pickTroubles, Activity.RESULT_OK, shadowOf(troubles).getResultIntent());
        Screens.pass(100);

        tap(form.tvSubmit);
        assertTrue(Screens.waitFor(builder::isFinishing, 10000));
        JsonObject stored = store().first("work_orders", o -> form.tv_order_number.getText().toString().equals(str(o, "code")));
        // The asserts expect task_type 3, proc_team 102 for the second team's name, vehicle "1" as
        // a string, and trouble 5003 linked to the new order.
        assertEquals(3, num(stored, "task_type"));
        assertEquals(102, num(stored, "proc_team"));
        assertEquals("1", str(stored, "vehicle"));
        assertEquals(num(stored, "id"), num(store().byId("troubles", 5003), "work_order"));
    }

    /**
     * Builds an alarm order whose event comes from the event picker, and checks the stored type
     * and task.
     */
    @Test
    public void anAlarmOrderTakesAnEventFromTheEventPicker() {
        WorkorderManagerActivity manager = openManager("13800000001");
        OrderListFragment list = listPage(manager);
        EventBuilderOrderFragment form = newOrder(list, "告警工单", 4, EventBuilderOrderFragment.class, new Intent[1]);
        FragmentActivity builder = form.getActivity();
        team(form, "运维一班", 3);

        click(form.tvAddDefect);
        Intent pickEvents = Tabs.next();
        assertEquals(EventSelectActivity.class.getName(), pickEvents.getComponent().getClassName());
        // The picker must be asked with can_check set, or it would not offer rows to tick.
        assertTrue(pickEvents.getBooleanExtra("can_check", false));
        FragmentActivity events = Screens.launch(pickEvents);
        // Rows are found by their text, then ticked through the event_detail view of their row, as
        // with defects.
        shows(events, () -> text(events.getWindow().getDecorView(), "1#变压器温度") != null, 15000);
        inRow(text(events.getWindow().getDecorView(), "1#变压器温度"), R.id.event_detail).performClick();
        Tabs.find(events.getSupportFragmentManager(), EventSelectFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.action_done));
        shadowOf(builder).receiveResult(pickEvents, Activity.RESULT_OK, shadowOf(events).getResultIntent());
        Screens.pass(100);
        // The picked event's text now appears on the builder.
        assertNotNull(text(builder.getWindow().getDecorView(), "1#变压器温度"));

        click(form.tvSubmit);
        assertTrue(Screens.waitFor(builder::isFinishing, 10000));
        JsonObject stored = store().first("work_orders", o -> form.tv_order_number.getText().toString().equals(str(o, "code")));
        // The asserts expect task_type 2 and exactly one task whose objid is 1102.
        assertEquals(2, num(stored, "task_type"));
        assertEquals(1, stored.getAsJsonArray("tasks").size());
        assertEquals(1102, num(stored.getAsJsonArray("tasks").get(0).getAsJsonObject(), "objid"));
    }

    /**
     * Builds a follow order from a written task and station 12, and checks the stored type,
     * content and task.
     */
    @Test
    public void aFollowOrderTakesItsTaskAndStations() {
        WorkorderManagerActivity manager = openManager("13800000001");
        OrderListFragment list = listPage(manager);
        FollowBuilderOrderFragment form = newOrder(list, "随工工单", 5, FollowBuilderOrderFragment.class, new Intent[1]);
        FragmentActivity builder = form.getActivity();
        team(form, "运维一班", 2);
        // No row is missing its title on this kind either.
        assertEquals("[]", Rows.untitled(form.getView()).toString());
        // no task written: nothing to send
        assertFalse(form.tvSubmit.isEnabled());

        // The station must be added before the task text; send stays disabled while no task is
        // written.
        addStation12(form, builder);
        form.input_follow_task.getEtInput().setText("春节保电值守");
        click(form.tvSubmit);
        assertTrue(Screens.waitFor(builder::isFinishing, 10000));
        JsonObject stored = store().first("work_orders", o -> form.tv_order_number.getText().toString().equals(str(o, "code")));
        // The asserts expect task_type 4, the typed text as task_content, and the first task
        // holding station id 12.
        assertEquals(4, num(stored, "task_type"));
        assertEquals("春节保电值守", str(stored, "task_content"));
        assertEquals(12, num(stored.getAsJsonArray("tasks").get(0).getAsJsonObject(), "id"));
    }

    /** Sending while an attachment's upload is paused asks first; after a "no" the order can still be sent. */
    @Test
    public void anOrderIsSentAfterTheQuestionOnAPausedUploadWasAnsweredNo() throws Exception {
        // The follow order is built as in the previous test before an attachment is added.
        WorkorderManagerActivity manager = openManager("13800000001");
        FollowBuilderOrderFragment form = newOrder(listPage(manager), "随工工单", 5, FollowBuilderOrderFragment.class, new Intent[1]);
        FragmentActivity builder = form.getActivity();
        team(form, "运维一班", 2);
        addStation12(form, builder);
        form.input_follow_task.getEtInput().setText("变压器例行巡视");

        // An 8 MiB file (8 << 20 = 8,388,608 zero bytes) in the builder's cache directory is the
        // attachment to upload.
        java.io.File file = new java.io.File(builder.getCacheDir(), "巡视记录.pdf");
        java.nio.file.Files.write(file.toPath(), new byte[8 << 20]);
        // The upload tap asks for a file chooser; answer hands back the file's URI as the chosen
        // document.
        tap(form.docView.findViewById(R.id.tv_upload));
        answer(builder, new Intent().setData(android.net.Uri.fromFile(file)));
        // The document view's delete icon is clicked before sending, and the test then expects a
        // question dialog on the first send.
        form.docView.findViewById(R.id.iv_doc_delete).performClick();
        Screens.pass(300);

        // The first send shows a dialog, and its negative button is pressed.
        click(form.tvSubmit);
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000));
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.pass(300);
        // The second send asks for confirmation, and only after that does the builder finish and
        // the order reach the store under its task text.
        click(form.tvSubmit);
        confirm();
        assertTrue(Screens.waitFor(builder::isFinishing, 10000));
        assertNotNull(store().first("work_orders", o -> "变压器例行巡视".equals(str(o, "task_content"))));
    }

    /** Taps the follow order's add-station button and hands back station 12, as the picker would. */
    private static void addStation12(FollowBuilderOrderFragment form, FragmentActivity builder) {
        // The add tap asks for a station picker; the answer is built by hand with SELECTED_STATION
        // holding one Station with id 12 and the store's name for it.
        click(form.tvAddDefect);
        Station station = new Station();
        station.id = 12;
        station.name = str(store().byId("stations", 12), "name");
        ArrayList<Station> stations = new ArrayList<>();
        stations.add(station);
        answer(builder, new Intent().putParcelableArrayListExtra("SELECTED_STATION", stations));
    }

    /**
     * Sends a follow order to user 3, logs user 1 out, logs user 3 in, and waits for the new-order
     * notification.
     */
    @Test
    public void anOrderBuiltForAnotherUserReachesHisAppAsANotification() {
        // The main screen is kept so the test can later reach the Mine tab and log out from it.
        FragmentActivity main = (FragmentActivity) AppHost.startAndLogin("13800000001", "123456");
        FollowBuilderOrderFragment form = newOrder(listPage(openManager(main)), "随工工单", 5, FollowBuilderOrderFragment.class, new Intent[1]);
        FragmentActivity builder = form.getActivity();
        team(form, "运维一班", 3);
        addStation12(form, builder);
        form.input_follow_task.getEtInput().setText("配电房夜间巡视");
        click(form.tvSubmit);
        assertTrue(Screens.waitFor(builder::isFinishing, 10000));

        // user 1 logs out; 王强 (user 3) logs in on the phone and his app gets what was pushed to him
        Tabs.drain();
        // Tab index 4 holds the Mine fragment; tapping its head row asks for the profile screen,
        // launched next.
        Tabs.open(main, 4, MineFragment.class).getView().findViewById(R.id.linear_layout_head).performClick();
        Activity profile = Screens.launch(Tabs.next());
        click(profile.findViewById(R.id.btn_log_out));
        confirm();
        // Logging out must finish the main screen before the next login.
        assertTrue(Screens.waitFor(main::isFinishing, 10000));
        // Every started screen is drained, and the last startup screen requested is kept to begin
        // the new login.
        Intent startup = null;
        for (Intent i = Screens.nextActivity(); i != null; i = Screens.nextActivity()) {
            if (StartupActivity.class.getName().equals(i.getComponent().getClassName())) startup = i;
        }
        // User 3 logs in with the same password through the startup screen's login flow.
        AppHost.login(AppHost.loginScreen(Screens.launch(startup)), "13800000003", "123456");
        AppHost.mainScreen();
        // The wait needs notification id 2 with content text made of the new-order prefix and the
        // task text, and allows 20 seconds for the push to arrive.
        NotificationManager shown = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(Screens.waitFor(() -> shadowOf(shown).getNotification(2) != null
                && "新工单：配电房夜间巡视".contentEquals(shadowOf(shadowOf(shown).getNotification(2)).getContentText()), 20000));
    }

    /**
     * Builds an electrical-test order from the first due test and checks the stored order and its
     * station's link to it.
     */
    @Test
    public void anElectricalTestOrderTakesAStationDueForItsTest() {
        WorkorderManagerActivity manager = openManager("13800000001");
        OrderListFragment list = listPage(manager);
        ElecTestBuilderOrderFragment form = newOrder(list, "电试工单", 9, ElecTestBuilderOrderFragment.class, new Intent[1]);
        FragmentActivity builder = form.getActivity();
        team(form, "运维二班", 1);
        assertEquals("[]", Rows.untitled(form.getView()).toString());

        // The test row asks for the electrical-test picker; pickFirstDueTest taps a due row and
        // returns its station's name.
        click(form.tv_electtest_task);
        Intent pickTest = Tabs.next();
        assertEquals(ElecTestSelectActivity.class.getName(), pickTest.getComponent().getClassName());
        FragmentActivity tests = Screens.launch(pickTest);
        String station = pickFirstDueTest(tests);
        shadowOf(builder).receiveResult(pickTest, Activity.RESULT_OK, shadowOf(tests).getResultIntent());
        Screens.pass(100);

        click(form.tvSubmit);
        assertTrue(Screens.waitFor(builder::isFinishing, 10000));
        JsonObject stored = store().first("work_orders", o -> form.tv_order_number.getText().toString().equals(str(o, "code")));
        // The asserts expect task_type 5, and the first task's id must be the station whose name
        // the tapped row showed.
        assertEquals(5, num(stored, "task_type"));
        long id = num(stored.getAsJsonArray("tasks").get(0).getAsJsonObject(), "id");
        assertEquals(station, str(store().byId("stations", id), "name"));
        // the station's test is now planned by this order
        assertEquals(num(stored, "id"), num(store().byId("stations", id), "electest_work_order"));
    }

    /**
     * Edits an order not yet started from its details and saves, then opens the edit screen again
     * and deletes the order.
     */
    @Test
    public void anOrderNotStartedIsEditedFromItsDetailsAndThenDeleted() {
        WorkorderManagerActivity manager = openManager("13800000001");
        OrderListFragment list = listPage(manager);
        // Order 3002 is found in the list by its task content and opened; its details screen is
        // returned once it shows the order's code.
        FragmentActivity details = openFromList(manager, list, 3002);
        WorkOrderDetatilsFragment shown = Tabs.find(details.getSupportFragmentManager(), WorkOrderDetatilsFragment.class);

        // The edit item asks for the builder with edit set to true, meaning the builder opens an
        // existing order.
        shown.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit));
        Intent edit = Tabs.next();
        assertTrue(edit.getBooleanExtra("edit", false));
        FragmentActivity builder = Screens.launch(edit);
        WorkOrderBuilderFragment<?, ?, ?> form = Tabs.find(builder.getSupportFragmentManager(), WorkOrderBuilderFragment.class);
        // The form counts as loaded once it shows the order's code.
        shows(builder, () -> "GD3002".contentEquals(form.tv_order_number.getText()), 15000);
        form.tv_dispose_supplement_idea.setText("带两桶变压器油");
        click(form.tvSave);
        assertTrue(Screens.waitFor(builder::isFinishing, 10000));
        // The supplementary idea text is stored in the order's more_option field.
        assertEquals("带两桶变压器油", str(store().byId("work_orders", 3002), "more_option"));
        // The builder's result goes back to the details screen, which then reads the order again
        // and shows the new text.
        shadowOf(details).receiveResult(edit, Activity.RESULT_OK, shadowOf(builder).getResultIntent());
        assertTrue(Screens.waitFor(() -> Screens.describe(details).contains("带两桶变压器油"), 10000));

        // delete, from the edit screen
        shown.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit));
        // A second edit screen is opened the same way, this time to delete.
        FragmentActivity again = Screens.launch(Tabs.next());
        WorkOrderBuilderFragment<?, ?, ?> form2 = Tabs.find(again.getSupportFragmentManager(), WorkOrderBuilderFragment.class);
        assertTrue(Screens.waitFor(() -> "GD3002".contentEquals(form2.tv_order_number.getText()), 15000));
        click(form2.tv_delete);
        confirm();
        // Deleting removes the order row from the store; the wait allows for the request round
        // trip.
        assertTrue(Screens.waitFor(() -> store().byId("work_orders", 3002) == null, 10000));
        // its trouble waits for an order again
        assertEquals(0, num(store().byId("troubles", 5002), "work_order"));
        // After deleting, the app asks for the manager screen; the wait lets that request arrive
        // before it is taken.
        assertTrue(Screens.waitFor(() -> Tabs.peekNext() != null, 10000));
        assertEquals(WorkorderManagerActivity.class.getName(), Tabs.next().getComponent().getClassName());
    }

    /** An electrical-test order not started is edited from its details: the edit is stored on that order. */
    @Test
    public void anElectricalTestOrderIsEditedFromItsDetails() {
        // Same edit flow for order 3004, which opens the electrical-test builder fragment.
        WorkorderManagerActivity manager = openManager("13800000001");
        FragmentActivity details = openFromList(manager, listPage(manager), 3004);
        Tabs.find(details.getSupportFragmentManager(), WorkOrderDetatilsFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.action_edit));
        FragmentActivity builder = Screens.launch(Tabs.next());
        ElecTestBuilderOrderFragment form = Tabs.find(builder.getSupportFragmentManager(), ElecTestBuilderOrderFragment.class);
        shows(builder, () -> "GD3004".contentEquals(form.tv_order_number.getText()), 15000);

        // A due test is picked again on the edit screen before saving; the save must store the
        // idea on order 3004 itself.
        click(form.tv_electtest_task);
        Intent pickTest = Tabs.next();
        FragmentActivity tests = Screens.launch(pickTest);
        pickFirstDueTest(tests);
        shadowOf(builder).receiveResult(pickTest, Activity.RESULT_OK, shadowOf(tests).getResultIntent());
        Screens.pass(100);

        form.tv_dispose_supplement_idea.setText("带绝缘手套");
        click(form.tvSave);
        assertTrue(Screens.waitFor(builder::isFinishing, 10000));
        assertEquals("带绝缘手套", str(store().byId("work_orders", 3004), "more_option"));
    }

    /**
     * Checks that sending stays disabled without a team, an executor and a task, and that nothing
     * reaches the store.
     */
    @Test
    public void anOrderIsNotSentWithoutTeamExecutorAndTasks() {
        WorkorderManagerActivity manager = openManager("13800000001");
        OrderListFragment list = listPage(manager);
        DefectBuilderOrderFragment form = newDefectOrder(manager, list, new Intent[1]);
        // The store's order count is taken here so the end can prove that no order was added.
        int stored = store().all("work_orders").size();

        // no executor yet: nothing to send; the executor needs a team first
        assertFalse(form.tvSubmit.isEnabled());
        // Tapping the executor without a team only shows a toast; Tabs.next being null proves no
        // picker screen was asked for.
        click(form.tv_execute_user);
        assertEquals("请先选择执行团队", ShadowToast.getTextOfLatestToast());
        assertNull(Tabs.next());

        // The team is picked, then the executor through the user picker, without using team()
        // because the tap above already ran.
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        click(form.tv_execute_team);
        pick(shown, "运维一班");
        click(form.tv_execute_user);
        answer(form.getActivity(), new Intent().putParcelableArrayListExtra("member_list_bean", users(3)));
        // team and executor but no defect: still nothing to send
        assertFalse(form.tvSubmit.isEnabled());
        assertEquals(stored, store().all("work_orders").size());
    }

    /** The calendar has read the picked plan's dates (its lists are not there before). */
    /** Taps the first test of the first group that has one on the test picker, giving its station. */
    private static String pickFirstDueTest(FragmentActivity tests) {
        // The picker's expandable list is filled asynchronously, so the wait needs an adapter with
        // at least one group.
        android.widget.ExpandableListView due = tests.findViewById(R.id.test_remind_list);
        shows(tests, () -> due.getExpandableListAdapter() != null && due.getExpandableListAdapter().getGroupCount() > 0, 15000);
        // The loop takes the first group with a child; with group 0 empty and group 1 holding
        // children it stops at 1.
        int group = 0;
        while (due.getExpandableListAdapter().getChildrenCount(group) == 0) group++;
        // A group's children are laid out only after it is expanded.
        due.expandGroup(group);
        Screens.pass(100);
        // The packed child position is turned into a flat index, and getChildAt needs it relative
        // to the first visible row: a flat index of 3 with the first visible at 0 gives child 3.
        int flat = due.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(group, 0));
        View row = due.getChildAt(flat - due.getFirstVisiblePosition());
        String station = ((android.widget.TextView) row.findViewById(R.id.tv_station)).getText().toString();
        // The item click on that row is what selects the test in the picker.
        due.performItemClick(row, flat, 0);
        return station;
    }

    /**
     * Used as a wait condition: it returns false instead of throwing while the plan's lists are
     * still null, so the wait keeps polling.
     */
    private static boolean datesShown(InspectionBuilderOrderFragment form) {
        try {
            return !form.getPlanDate().isEmpty() && !form.getProData().isEmpty();
        } catch (NullPointerException notYet) {
            return false;
        }
    }

    /**
     * Inserts an inspection plan without orders, starts the builder in mode 11, picks that plan,
     * sends, and checks the stored order.
     */
    @Test
    public void anInspectionOrderTakesAPlanWithoutOrdersFromThePlanPicker() {
        WorkorderManagerActivity manager = openManager("13800000001");
        // a plan of route 7001 with the dates of plan 7101 and no work order yet (both seeded plans have theirs)
        JsonObject plan = Store.copy(store().byId("inspection_plans", 7101));
        plan.remove("id");
        store().insert("inspection_plans", plan);
        // The id is read back from the inserted object, which the store fills in.
        long planId = num(plan, "id");

        // no present screen offers the inspection kind: the builder is started with the mode it reads
        FragmentActivity builder = Screens.launch(new Intent(manager, WorkOrderBuilderActivity.class).putExtra("create_mode", 11));
        InspectionBuilderOrderFragment form = Tabs.find(builder.getSupportFragmentManager(), InspectionBuilderOrderFragment.class);
        shows(builder, () -> form.tv_order_number.getText().length() > 0, 15000);
        // Send starts out disabled, before any plan is picked.
        assertFalse(form.tvSubmit.isEnabled());
        // the plan's calendar gives the dates and stations: no planned start and end rows, no records to add
        assertFalse(form.tv_plan_solve_start_ymd.isShown() || form.tvAddDefect.isShown());
        team(form, "运维一班", 2);
        assertEquals("[]", Rows.untitled(form.getView()).toString());

        // The inspection record row on the builder asks for the plan picker.
        click(builder.findViewById(R.id.tv_inspection_record));
        Intent pickPlan = Tabs.next();
        assertEquals(InspectionSeleteActivity.class.getName(), pickPlan.getComponent().getClassName());
        FragmentActivity picker = Screens.launch(pickPlan);
        // Exactly one plan must be both in the adapter and laid out, since the row is clicked
        // through getChildAt(0).
        RecyclerView plans = picker.findViewById(R.id.contentView);
        // only the plan without work orders is offered
        shows(picker, () -> plans.getAdapter().getItemCount() == 1 && plans.getChildCount() == 1, 10000);
        // Clicking the row finishes the picker at once, with plan_id equal to the inserted plan's
        // id.
        plans.getChildAt(0).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(planId, shadowOf(picker).getResultIntent().getIntExtra("plan_id", 0));
        shadowOf(builder).receiveResult(pickPlan, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // the plan's route, stations and dates with their times are shown
        shows(builder, () -> form.tvSubmit.isEnabled() && text(builder.getWindow().getDecorView(), "鼓楼片区日常巡检") != null
                && datesShown(form), 10000);

        click(form.tvSubmit);
        // The order is found by its plan field, since that is the only value the test knows in
        // advance; the asserts expect task_type 6, proc_team 101 and proc_user "2".
        assertTrue(Screens.waitFor(() -> store().first("work_orders", o -> num(o, "plan") == planId) != null, 10000));
        JsonObject order = store().first("work_orders", o -> num(o, "plan") == planId);
        assertEquals(6, num(order, "task_type"));
        assertEquals(101, num(order, "proc_team"));
        assertEquals("2", str(order, "proc_user"));
        assertTrue(Screens.waitFor(builder::isFinishing, 10000));
    }
}
