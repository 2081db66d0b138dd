/*
 * Drives the work-order disposal screen through the manager's list and details screens. The first
 * test starts order 3002 and checks that finishing is refused until acceptance and work text are
 * filled. It then picks the real executor and the acceptor, finishes the order, and checks the
 * stored order and its linked trouble. The second test changes the finished order 3003 and then
 * deletes it. Each new screen is launched from the intent the app asked for, and the store is
 * checked after each request.
 */
package com.jalnolin.application.workorder.orderdispose;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.company.companyMemberList.CompanyMemberManagerActivity;
import com.jalnolin.application.device.Rows;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.application.workorder.orderlist.OrderListFragment;
import com.jalnolin.application.workorder.orderlist.WorkorderManagerActivity;
import com.jalnolin.application.workorder.workorderdetails.WorkOrderDetatilsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.host.Screens;

import static com.jalnolin.application.workorder.WorkOrderSteps.answer;
import static com.jalnolin.application.workorder.WorkOrderSteps.confirm;
import static com.jalnolin.application.workorder.WorkOrderSteps.listPage;
import static com.jalnolin.application.workorder.WorkOrderSteps.openFromList;
import static com.jalnolin.application.workorder.WorkOrderSteps.openManager;
import static com.jalnolin.application.workorder.WorkOrderSteps.pick;
import static com.jalnolin.application.workorder.WorkOrderSteps.pickShownDate;
import static com.jalnolin.application.workorder.WorkOrderSteps.shows;
import static com.jalnolin.application.workorder.WorkOrderSteps.store;
import static com.jalnolin.application.workorder.WorkOrderSteps.tap;
import static com.jalnolin.application.workorder.WorkOrderSteps.users;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.backend.Store.num;
import static standin.backend.Store.str;

/** Disposing of a work order: start, finish, change and delete. */
@RunWith(RobolectricTestRunner.class)
public class OrderDisposeTest {

    private static FragmentActivity launchWhenReady(Intent intent) {
        FragmentActivity dispose = Screens.launch(intent);
        // its form is built once the processing options are read
        shows(dispose, () -> dispose.findViewById(R.id.work_time_start).getTag() != null, 10000);
        return dispose;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anOrderIsStartedThenFinishedWithItsWorkAndAcceptance() {
        WorkorderManagerActivity manager = openManager("13800000001");
        OrderListFragment list = listPage(manager);
        FragmentActivity details = openFromList(manager, list, 3002);
        tap(details.findViewById(R.id.tv_dispose));
        // The tap only asks for the dispose screen. The intent is kept so that the dispose result
        // can later be handed back to details under it.
        Intent asked = Tabs.next();
        assertEquals(OrderDisposeActivity.class.getName(), asked.getComponent().getClassName());
        FragmentActivity dispose = launchWhenReady(asked);
        // each row shows its title
        assertEquals("[]", Rows.untitled(dispose.getWindow().getDecorView()).toString());

        // not started: it cannot be finished yet, and shows no end time
        TextView start = dispose.findViewById(R.id.order_start_btn);
        TextView end = dispose.findViewById(R.id.order_end_btn);
        assertEquals(dispose.getString(R.string.order_end), end.getText().toString());
        assertFalse(end.isEnabled());
        assertFalse(dispose.findViewById(R.id.tc_end_time).isShown());
        assertEquals(dispose.getString(R.string.order_start), start.getText().toString());
        tap(start);
        // Starting stores status 1 and a start date, and the screen then labels the start button
        // as dealing and enables the end button.
        shows(dispose, () -> dispose.getString(R.string.order_dealing).equals(start.getText().toString()) && end.isEnabled(), 10000);
        assertTrue(dispose.findViewById(R.id.tc_end_time).isShown());
        assertEquals(1, num(store().byId("work_orders", 3002), "status"));
        assertTrue(num(store().byId("work_orders", 3002), "real_start_date") > 0);

        // finishing asks for the acceptance and the work done, in that order
        tap(end);
        // The toast is read right after the tap, since tap has already let 600 ms pass.
        assertEquals(dispose.getString(R.string.work_order_dispose_accept_content), ShadowToast.getTextOfLatestToast());
        ((EditText) dispose.findViewById(R.id.work_accept_edit)).setText("验收合格");
        tap(end);
        assertEquals(dispose.getString(R.string.work_order_dispose_work_content), ShadowToast.getTextOfLatestToast());
        ((EditText) dispose.findViewById(R.id.work_info_edit)).setText("补油至标准油位并封堵渗漏点");
        // Opens the acceptance date picker, which is confirmed with the date it shows.
        tap(dispose.findViewById(R.id.work_accept_hint));
        pickShownDate();
        TextView person = dispose.findViewById(R.id.work_accept_person);
        // the acceptor is the user at first; the real executor and the acceptor are picked from the company's people
        assertTrue(Screens.waitFor(() -> person.getText().toString().contains("张伟"), 10000));
        tap(dispose.findViewById(R.id.tv_real_pro_user));
        // Answers the executor picker with user 2, which later shows up stored as real_proc_user
        // "2".
        answer(dispose, new Intent().putParcelableArrayListExtra("member_list_bean", users(2)));
        // Noting the current dialog first lets pick wait for the new list dialog rather than an
        // older one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        tap(person);
        pick(before, "邀请同事加入本部门");
        // Choosing that item leads to a member screen. The wait lasts until its intent is pending,
        // and it is then answered with user 3.
        assertTrue(Screens.waitFor(() -> Tabs.peekNext() != null, 10000));
        Intent members = answer(dispose, new Intent().putParcelableArrayListExtra("member_list_bean", users(3)));
        assertEquals(CompanyMemberManagerActivity.class.getName(), members.getComponent().getClassName());
        assertTrue(person.getText().toString().contains("王强"));
        // With acceptance, work text, date and people all set, this third tap on the end button
        // finishes the order.
        tap(end);

        assertTrue(Screens.waitFor(dispose::isFinishing, 10000));
        // Status 3 is finished. The same request marks the order's trouble 5002 as relieved.
        assertEquals(3, num(store().byId("work_orders", 3002), "status"));
        assertEquals("补油至标准油位并封堵渗漏点", str(store().byId("work_orders", 3002), "work_content"));
        assertEquals("2", str(store().byId("work_orders", 3002), "real_proc_user"));
        assertTrue(str(store().byId("work_orders", 3002), "accept_username").contains("王强"));
        // its trouble is relieved
        assertEquals(3, num(store().byId("troubles", 5002), "status"));
        // Returns the dispose screen's result to details under the intent that asked for it, as
        // the system would on finish, so details reloads the work text.
        shadowOf(details).receiveResult(asked, Activity.RESULT_OK, shadowOf(dispose).getResultIntent());
        assertTrue(Screens.waitFor(() -> Screens.describe(details).contains("补油至标准油位并封堵渗漏点"), 10000));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aFinishedOrderIsChangedAndThenDeleted() {
        WorkorderManagerActivity manager = openManager("13800000001");
        OrderListFragment list = listPage(manager);
        FragmentActivity details = openFromList(manager, list, 3003);
        WorkOrderDetatilsFragment shown = Tabs.find(details.getSupportFragmentManager(), WorkOrderDetatilsFragment.class);
        // Selects the change item directly, without a menu. The change screen's intent is then
        // pending and is launched once ready.
        shown.onOptionsItemSelected(new RoboMenuItem(R.id.action_change));
        FragmentActivity change = launchWhenReady(Tabs.next());
        ((EditText) change.findViewById(R.id.work_info_edit)).setText("特巡完成，2#柜温升偏高已记录");
        // On a finished order the end button is labeled save instead of finish.
        assertEquals(change.getString(R.string.save), ((TextView) change.findViewById(R.id.order_end_btn)).getText().toString());
        tap(change.findViewById(R.id.order_end_btn));
        assertTrue(Screens.waitFor(change::isFinishing, 10000));
        assertEquals("特巡完成，2#柜温升偏高已记录", str(store().byId("work_orders", 3003), "work_content"));
        // Saving a change keeps the order finished.
        assertEquals(3, num(store().byId("work_orders", 3003), "status"));

        shown.onOptionsItemSelected(new RoboMenuItem(R.id.action_change));
        // Reopens the change screen, this time to delete the order.
        FragmentActivity again = launchWhenReady(Tabs.next());
        tap(again.findViewById(R.id.order_delete));
        // Delete asks for confirmation, and confirm presses the dialog's positive button.
        confirm();
        // Deletion removes the stored row, so byId returns null.
        assertTrue(Screens.waitFor(() -> store().byId("work_orders", 3003) == null, 10000));
        assertTrue(Screens.waitFor(again::isFinishing, 10000));
        // After the delete, the app's next screen is the work-order manager.
        assertEquals(WorkorderManagerActivity.class.getName(), Tabs.next().getComponent().getClassName());
    }
}
