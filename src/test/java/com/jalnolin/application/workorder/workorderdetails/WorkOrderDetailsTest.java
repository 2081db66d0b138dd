/*
 * Drives a work order's details screen under Robolectric on a 360 by 640 dp screen. Each test
 * opens orders by number from an order list, checks what the details fragment shows, and refuses
 * an order through the reason dialog. The shared refuse helper taps the refuse view, finds the
 * input dialog among the fragment's child fragments, types the reason and presses yes. A refusal
 * is checked both in the order's records and in the details screen's text, and an empty reason
 * must leave the records unchanged. The last test hands the details activity's result back to the
 * list by hand, then checks that the list shows the order again.
 */
package com.jalnolin.application.workorder.workorderdetails;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.application.workorder.orderlist.OrderListFragment;
import com.jalnolin.application.workorder.orderlist.WorkorderManagerActivity;
import com.jalnolin.common.widget.IosInputDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.host.Screens;

import static com.jalnolin.application.workorder.WorkOrderSteps.listPage;
import static com.jalnolin.application.workorder.WorkOrderSteps.openFromList;
import static com.jalnolin.application.workorder.WorkOrderSteps.openManager;
import static com.jalnolin.application.workorder.WorkOrderSteps.records;
import static com.jalnolin.application.workorder.WorkOrderSteps.shows;
import static com.jalnolin.application.workorder.WorkOrderSteps.stationOrderList;
import static com.jalnolin.application.workorder.WorkOrderSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A work order's details and refusing it. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderDetailsTest {

    /** Taps refuse and answers the reason dialog with the text. */
    private static void refuse(WorkOrderDetatilsFragment shown, String reason) {
        tap(shown.getView().findViewById(R.id.tv_refuse));
        // The dialog is looked up among the details fragment's child fragments, not the
        // activity's. assertNotNull fails the test if tapping refuse opened no dialog.
        IosInputDialogFragment input = Tabs.find(shown.getChildFragmentManager(), IosInputDialogFragment.class);
        assertNotNull(input);
        Screens.pass(100);
        ((EditText) input.getView().findViewById(R.id.text)).setText(reason);
        // The reason is set before yes is clicked, so the dialog's confirm sees it. Passing an
        // empty string here is how the second test tries an empty reason.
        input.getView().findViewById(R.id.yes).performClick();
        Screens.pass(300);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anOrderShowsItsTasksAndPeopleAndIsRefusedWithAReason() {
        WorkorderManagerActivity manager = openManager("13800000001");
        OrderListFragment list = listPage(manager);
        // openFromList takes the manager and its list page and returns the activity showing order
        // 3002. The details fragment is then found in that activity's own fragment manager.
        FragmentActivity details = openFromList(manager, list, 3002);
        WorkOrderDetatilsFragment shown = Tabs.find(details.getSupportFragmentManager(), WorkOrderDetatilsFragment.class);
        // its executor, team and trouble task
        shows(details, () -> Screens.describe(details).contains("王强")
                && Screens.describe(details).contains("运维一班"), 10000);

        refuse(shown, "人员不足，请改派");
        // records(3002) is also the assertion message, so a timeout prints what was recorded for
        // the order instead of a bare failure.
        assertTrue(records(3002), Screens.waitFor(() -> records(3002).contains("人员不足，请改派"), 10000));
        // The same reason must also reach the details screen's text, not only the records.
        assertTrue(Screens.waitFor(() -> Screens.describe(details).contains("人员不足，请改派"), 10000));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anEmptyReasonIsNotSentAndAFinishedOrderCannotBeRefused() {
        WorkorderManagerActivity manager = openManager("13800000001");
        OrderListFragment list = listPage(manager);
        FragmentActivity details = openFromList(manager, list, 3002);
        WorkOrderDetatilsFragment shown = Tabs.find(details.getSupportFragmentManager(), WorkOrderDetatilsFragment.class);
        // not started: no dispose section or photos yet
        assertFalse(shown.getView().findViewById(R.id.work_photo_grid).isShown());
        // The records are captured before refusing so that an empty reason can be shown to change
        // nothing. With no change to wait for, a fixed pass follows instead of waitFor.
        String before = records(3002);
        refuse(shown, "");
        Screens.pass(500);
        assertEquals(before, records(3002));

        // Order 3003 is opened from the same list, and the assertions below treat it as finished.
        FragmentActivity finished = openFromList(manager, list, 3003);
        WorkOrderDetatilsFragment done = Tabs.find(finished.getSupportFragmentManager(), WorkOrderDetatilsFragment.class);
        // Fails only when the refuse view is both shown and enabled. A hidden refuse view passes,
        // and so does a disabled one.
        assertFalse(done.getView().findViewById(R.id.tv_refuse).isShown() && done.getView().findViewById(R.id.tv_refuse).isEnabled());
        // GONE is required exactly, which is stricter than not shown: the dispose input must take
        // no space, while the dispose list below must still be shown.
        assertEquals(View.GONE, done.getView().findViewById(R.id.ll_dispose).getVisibility());
        assertTrue(done.getView().findViewById(R.id.list_order_dispose).isShown());
        // the order's and its handling's headings
        TextView order = done.getView().findViewById(R.id.tv_order_subtitle), dispose = done.getView().findViewById(R.id.tv_dispose_subtitle);
        Screens.assertShown(order);
        assertEquals("工单信息", order.getText().toString());
        Screens.assertShown(dispose);
        assertEquals("处理信息", dispose.getText().toString());
    }

    /** A station's own order list: an order refused in its details is listed there again on the way back. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anOrderRefusedFromAStationsOrderListIsListedThereAgain() {
        OrderListFragment list = stationOrderList("河西变电站");
        FragmentActivity orders = list.getActivity();
        RecyclerView rows = list.getView().findViewById(R.id.order_recycler_view);
        // The station's list must have at least one row before order 3004 is opened from it.
        shows(orders, () -> rows.getAdapter().getItemCount() > 0, 15000);
        FragmentActivity details = openFromList(orders, list, 3004);
        refuse(Tabs.find(details.getSupportFragmentManager(), WorkOrderDetatilsFragment.class), "设备停运，改期试验");
        assertTrue(Screens.waitFor(() -> records(3004).contains("设备停运，改期试验"), 10000));
        details.onBackPressed();

        // Robolectric does not deliver one activity's result to another by itself, so the details
        // activity's result intent is handed to the list activity with RESULT_OK. receiveResult
        // matches details.getIntent() to the request under which the list started it.
        shadowOf(orders).receiveResult(details.getIntent(), Activity.RESULT_OK, shadowOf(details).getResultIntent());
        // After the result, the list must again have rows and its text must contain the expected
        // order text.
        shows(orders, () -> rows.getAdapter().getItemCount() > 0 && Screens.describe(orders).contains("河西变电站年度电气试验"), 15000);
    }
}
