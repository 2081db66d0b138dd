/*
 * Walks order 3002 through a redeployment. The redeploy screen is opened from the order's details
 * and another team is chosen. A send without a user is refused, and a send with user 1 rewrites
 * the order's executor and team in the store and adds a record. Finally the redeploy result is
 * handed back to the details screen, which then shows the new executor.
 */
package com.jalnolin.application.workorder.redeploy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.application.workorder.orderlist.OrderListFragment;
import com.jalnolin.application.workorder.orderlist.WorkorderManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.host.Screens;

import static com.jalnolin.application.workorder.WorkOrderSteps.answer;
import static com.jalnolin.application.workorder.WorkOrderSteps.click;
import static com.jalnolin.application.workorder.WorkOrderSteps.listPage;
import static com.jalnolin.application.workorder.WorkOrderSteps.openFromList;
import static com.jalnolin.application.workorder.WorkOrderSteps.openManager;
import static com.jalnolin.application.workorder.WorkOrderSteps.pick;
import static com.jalnolin.application.workorder.WorkOrderSteps.records;
import static com.jalnolin.application.workorder.WorkOrderSteps.store;
import static com.jalnolin.application.workorder.WorkOrderSteps.tap;
import static com.jalnolin.application.workorder.WorkOrderSteps.users;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.backend.Store.str;

/** Redeploying a work order to another team and user. */
@RunWith(RobolectricTestRunner.class)
public class RedeployTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anOrderIsSentToAnotherTeamsUserOnlyOnceAUserIsChosen() {
        WorkorderManagerActivity manager = openManager("13800000001");
        OrderListFragment list = listPage(manager);
        // Opens order 3002's details through the list, the way a user reaches them.
        FragmentActivity details = openFromList(manager, list, 3002);
        tap(details.findViewById(R.id.tv_redeploy));
        // The tap only starts an intent; it is checked and then launched by hand.
        Intent asked = Tabs.next();
        assertEquals(RedeployActivity.class.getName(), asked.getComponent().getClassName());
        Activity redeploy = Screens.launch(asked);
        assertTrue(Screens.describe(redeploy).contains("运维一班"));

        // another team: its members are chosen anew, and nothing is sent without one
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // the teams are read when the screen opens
        assertTrue(Screens.waitFor(() -> {
            // The teams may not be loaded yet, so a tap can show no dialog; the row is tapped
            // again on each poll until a dialog other than before appears.
            if (ShadowAlertDialog.getLatestAlertDialog() == before) redeploy.findViewById(R.id.tv_redeploy_team).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != before;
        }, 10000));
        // pick is given the dialog that was latest before the tap, the same convention team and
        // newOrder follow.
        pick(before, "运维二班");
        // Changing the team clears the chosen executor, so the next send has no user.
        assertEquals("", ((android.widget.TextView) redeploy.findViewById(R.id.tv_redeploy_users)).getText().toString());
        click(redeploy.findViewById(R.id.btn_redeploy_send));
        assertEquals(redeploy.getString(R.string.redeploy_no_user), ShadowToast.getTextOfLatestToast());
        // The refused send leaves the stored executor as it was, user 3.
        assertEquals("3", str(store().byId("work_orders", 3002), "proc_user"));
        assertFalse(redeploy.isFinishing());

        click(redeploy.findViewById(R.id.tv_redeploy_users));
        // Hands back user 1 as the member picker would, under the member_list_bean extra.
        answer(redeploy, new Intent().putParcelableArrayListExtra("member_list_bean", users(1)));
        click(redeploy.findViewById(R.id.btn_redeploy_send));
        assertTrue(Screens.waitFor(redeploy::isFinishing, 10000));
        assertEquals("1", str(store().byId("work_orders", 3002), "proc_user"));
        // 102 is the team id the builder tests also see for 运维二班, the team picked above.
        assertEquals(102, standin.backend.Store.num(store().byId("work_orders", 3002), "proc_team"));
        assertTrue(records(3002).contains("转派"));

        // The details screen refreshes only once it receives the redeploy screen's result, which
        // is delivered here by hand.
        shadowOf(details).receiveResult(asked, Activity.RESULT_OK, shadowOf(redeploy).getResultIntent());
        assertTrue(Screens.waitFor(() -> Screens.describe(details).contains("张伟"), 10000));
    }
}
