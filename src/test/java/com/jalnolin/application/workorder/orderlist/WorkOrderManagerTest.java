/*
 * Drives the work-order manager as the account 13800000001 and checks its order list against the
 * store. Both tests open the manager, take its list page and wait for the dropdown filter to
 * become visible before using it. Adapter counts are compared with rows counted directly in the
 * store, so the assertions follow whatever the seed holds. One test narrows the list by status
 * through the popup's checkboxes; the other narrows it by station through the filter-panel helpers
 * it shares with TroubleManagerTest.
 */
package com.jalnolin.application.workorder.orderlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.jalnolin.application.R;
import com.jalnolin.application.trouble.TroubleManagerTest;
import com.jalnolin.common.widget.screenview.workorderscreen.WorkOrderDropdownLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.host.Screens;

import static com.jalnolin.application.workorder.WorkOrderSteps.inSight;
import static com.jalnolin.application.workorder.WorkOrderSteps.listPage;
import static com.jalnolin.application.workorder.WorkOrderSteps.openManager;
import static com.jalnolin.application.workorder.WorkOrderSteps.rows;
import static com.jalnolin.application.workorder.WorkOrderSteps.store;
import static com.jalnolin.application.workorder.WorkOrderSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.backend.Store.num;

/** The work-order manager: the list of the company's orders and its filter; its filter panel by station. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderManagerTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theListShowsTheCompanysOrdersAndTheStatusFilterNarrowsIt() {
        WorkorderManagerActivity manager = openManager("13800000001");
        OrderListFragment list = listPage(manager);
        RecyclerView rows = list.getView().findViewById(R.id.order_recycler_view);
        // Counted from the store rather than fixed, so the next assertion holds for any seed size;
        // only rows with company 1 are counted.
        int ofCompany = store().where("work_orders", o -> num(o, "company") == 1).size();
        assertEquals(ofCompany, rows.getAdapter().getItemCount());
        // another company's order is not among them; a row shows its process option, not "null"
        assertFalse(Screens.describe(manager).contains("观前配电室"));
        // The screen description is also the failure message, so a stray "null" is reported in its
        // context.
        assertFalse(Screens.describe(manager), Screens.describe(manager).contains("null"));

        WorkOrderDropdownLayout filter = list.getView().findViewById(R.id.dropdown);
        // The dropdown is polled for up to 10000 ms before it is used; waitFor returns false on
        // timeout, which fails the assertion.
        assertTrue(Screens.waitFor(() -> filter.getVisibility() == View.VISIBLE, 10000));
        filter.findViewById(R.id.filter_lay).performClick();
        // Lets the popup opened by the click show before the latest popup window is fetched.
        Screens.pass(100);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LinearLayout states = popup.getContentView().findViewById(R.id.rg_state);
        ((CheckBox) states.findViewWithTag("3")).setChecked(true);
        // Confirms the checkbox tagged "3" ticked above; the store count below uses status 3 to
        // match that tag.
        tap(popup.getContentView().findViewById(R.id.btn_confirm));
        int finished = store().where("work_orders", o -> num(o, "company") == 1 && num(o, "status") == 3).size();
        // Guards the test itself: with no finished orders, or only finished ones, the list could
        // not show any narrowing.
        assertTrue(finished > 0 && finished < ofCompany);
        boolean narrowed = Screens.waitFor(() -> rows.getAdapter().getItemCount() == finished, 10000);
        assertTrue(narrowed);
        String shown = rows(rows);
        // One title must survive the filter and the other must not, so the right orders are shown
        // and not just the right number of them.
        assertTrue(shown, shown.contains("新街口配电房迎峰度夏特巡") && !shown.contains("新街口配电房变压器补油"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theFilterPanelNarrowsTheListToAStationsOrders() {
        WorkorderManagerActivity manager = openManager("13800000001");
        OrderListFragment list = listPage(manager);
        RecyclerView rows = list.getView().findViewById(R.id.order_recycler_view);
        WorkOrderDropdownLayout filter = list.getView().findViewById(R.id.dropdown);
        assertTrue(Screens.waitFor(() -> filter.getVisibility() == View.VISIBLE, 10000));
        // The filter panel and the station picking are driven by the helpers TroubleManagerTest
        // uses for the same kind of panel.
        View panel = TroubleManagerTest.filterPanel(filter);
        inSight(panel.findViewById(R.id.tv_station));
        TroubleManagerTest.pickStation(manager, panel, "河西变电站");
        tap(panel.findViewById(R.id.btn_confirm));
        // its electrical test and its inspection route, none of the other stations
        assertTrue(Screens.describe(manager), Screens.waitFor(() -> rows.getAdapter().getItemCount() == 2, 10000));
        String shown = rows(rows);
        assertTrue(shown, shown.contains("河西变电站年度电气试验") && shown.contains("巡检线路：河西变电站巡检"));
    }
}
