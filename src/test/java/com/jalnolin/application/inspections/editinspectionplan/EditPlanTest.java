/*
 * Robolectric tests of inspection planning: the plan manager's add button opens the plan form,
 * where route and team are picked in alert dialogs, the user comes back from the user picker, and
 * today is tapped in the calendar. Saving must add one record to "inspection_plans" and open that
 * plan's details. One test removes every route before the form opens and still expects the creator
 * and teams. Another edits the saved plan, makes its work orders in the builder, checks one order
 * and one inspection record per station of the route, then passes results back builder to edit to
 * details, whose menu then offers only delete.
 */
package com.jalnolin.application.inspections.editinspectionplan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.inspections.dateplan.DatePlanFragment;
import com.jalnolin.application.inspections.Shown;
import com.jalnolin.application.inspections.inspectionsplan.InspectionPlanTabsFragment;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManager;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManagerTest;
import com.jalnolin.application.inspections.inspectionsplan.plan.PlanFragment;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.common.model.SysUser;

import com.google.gson.JsonObject;
import com.jalnolin.application.defect.SysUserPicker.UserPickerActivity;
import com.jalnolin.application.inspections.plandetails.InspectionPlanDetailsActivity;

import android.support.v4.app.FragmentActivity;
import com.jalnolin.application.inspections.plandetails.InspectionPlanDetailsFragment;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderActivity;
import com.jalnolin.application.workorder.workorderbuilder.inspection.InspectionBuilderOrderFragment;
import org.robolectric.fakes.RoboMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import standin.backend.Store;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Planning an inspection: a new plan of a route, its team, people and dates. */
@RunWith(RobolectricTestRunner.class)
public class EditPlanTest {

    /**
     * Waits up to 5 s for a showing dialog, clicks the first item whose text contains item, then
     * lets 100 ms pass so the choice applies; if no item matches it fails with an AssertionError.
     */
    private static void choose(String item) {
        assertTrue(item, Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < dialog.getListView().getCount(); i++) {
            if (dialog.getListView().getAdapter().getItem(i).toString().contains(item)) {
                shadowOf(dialog).clickOnItem(i);
                Screens.pass(100);
                return;
            }
        }
        throw new AssertionError(item + " not offered");
    }

    @Test
    public void aNewPlanForARouteTeamUserAndDayIsStoredAndItsDetailsOpen() {
        newPlanDetails();
    }

    /** Makes a plan of route 7002 for team 102, user 1 and today; returns its details screen. */
    private static Activity newPlanDetails() {
        InspectionsPlanManager manager = InspectionsPlanManagerTest.openManager("13800000001");
        EditInspectionPlanActivity edit = planForm(manager);
        // The form's title text confirms the plan form has loaded.
        assertTrue(Screens.waitFor(() -> Screens.describe(edit).contains(edit.getString(R.string.inspections_make_inspection_plan)), 5000));

        // the route, its team and the team's member (as the user picker hands them back), and today in the calendar
        assertTrue(Screens.waitFor(() -> edit.findViewById(R.id.tv_path_name).isShown(), 5000));
        edit.findViewById(R.id.tv_path_name).performClick();
        choose("河西变电站巡检");
        // Choosing route "河西变电站巡检" fills in its station's name.
        assertTrue(Screens.waitFor(() -> Screens.describe(edit).contains("河西变电站"), 5000));
        edit.findViewById(R.id.tv_exe_team).performClick();
        choose("运维二班");
        edit.findViewById(R.id.tv_exe_user).performClick();
        // Tapping the executor must start UserPickerActivity; the test returns user 1 as the
        // picker does, in a list under "member_list_bean".
        Intent picker = Tabs.next();
        assertEquals(UserPickerActivity.class.getName(), picker.getComponent().getClassName());
        SysUser user = new SysUser();
        user.id = 1;
        user.name = "张伟";
        ArrayList<SysUser> users = new ArrayList<>();
        users.add(user);
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("member_list_bean", users));
        RecyclerView days = (RecyclerView) edit.findViewById(R.id.recyleview);
        assertTrue(Screens.waitFor(() -> days.getAdapter() != null && days.getAdapter().getItemCount() > 0, 5000));
        Calendar now = Calendar.getInstance();
        int today = now.get(Calendar.DAY_OF_MONTH);
        // A one-element array lets the polling lambda hand back the cell it found.
        View[] day = new View[1];
        // today's cell takes a tap once the route's plan dates are in the calendar
        assertTrue(Screens.waitFor(() -> {
            for (View cell : Shown.views(days)) {
                TextView date = cell.findViewById(R.id.tv_date);
                // A cell is taken when its date text equals today's day number, its color is not
                // grey, and its root accepts taps; for the 5th, the cell reading "5" with a click
                // listener.
                if (date != null && String.valueOf(today).contentEquals(date.getText()) && date.getCurrentTextColor() != Color.GRAY
                        && cell.findViewById(R.id.linear_root).hasOnClickListeners()) day[0] = cell;
            }
            return day[0] != null;
        }, 10000));
        day[0].findViewById(R.id.linear_root).performClick();
        Screens.pass(100);

        // The count before saving shows that the save added a plan.
        int before = HostApplication.backend().store.all("inspection_plans").size();
        edit.findViewById(R.id.tv_save).performClick();
        assertTrue(Screens.waitFor(() -> HostApplication.backend().store.all("inspection_plans").size() > before, 10000));
        List<JsonObject> all = HostApplication.backend().store.all("inspection_plans");
        JsonObject plan = all.get(all.size() - 1);
        // The stored plan holds route 7002, team 102, user "1" as a string, and a single date.
        assertEquals(7002, Store.num(plan, "route"));
        assertEquals(102, Store.num(plan, "proc_team"));
        assertEquals("1", Store.str(plan, "proc_user"));
        assertEquals(1, plan.getAsJsonArray("proc_date").size());
        // proc_date holds seconds, so it is multiplied by 1000 for Calendar's milliseconds before
        // the day is compared.
        now.setTimeInMillis(plan.getAsJsonArray("proc_date").get(0).getAsLong() * 1000);
        assertEquals(today, now.get(Calendar.DAY_OF_MONTH));

        // the new plan's details are shown
        assertTrue(Screens.waitFor(() -> Tabs.peekNext() != null, 10000));
        Intent open = Tabs.next();
        assertEquals(InspectionPlanDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The details screen must be started with the stored plan's id under "plan_id".
        assertEquals(Store.num(plan, "id"), open.getIntExtra("plan_id", 0));
        Activity details = Screens.launch(open);
        assertTrue(Screens.waitFor(() -> Screens.describe(details).contains("河西变电站巡检") && Screens.describe(details).contains("运维二班"), 10000));
        return details;
    }

    /** Opens the plans page of the manager and taps its add button; returns the plan form. */
    private static EditInspectionPlanActivity planForm(InspectionsPlanManager manager) {
        // Page 2 of the manager holds the plan tabs; pager item 1 shows the PlanFragment whose add
        // button opens the form.
        InspectionPlanTabsFragment tabs = InspectionsPlanManagerTest.page(manager, 2, InspectionPlanTabsFragment.class);
        ((ViewPager) tabs.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        PlanFragment plans = Tabs.find(manager.getSupportFragmentManager(), PlanFragment.class);
        Tabs.drain();
        plans.getView().findViewById(R.id.plan_add).performClick();
        return Screens.launch(Tabs.next());
    }

    @Test
    public void aCompanyWithNoRouteYetStillGetsThePlanFormWithItsTeams() {
        InspectionsPlanManager manager = InspectionsPlanManagerTest.openManager("13800000001");
        // Every route is deleted after the manager opens but before the form, so the form loads
        // with no route.
        HostApplication.backend().store.delete("inspection_routes", r -> true);
        EditInspectionPlanActivity edit = planForm(manager);
        // the form, its creator the user, and the company's teams to pick from
        assertTrue(Screens.describe(edit), Screens.waitFor(() -> Shown.texts(edit.findViewById(R.id.tv_create_user), new StringBuilder()).toString().contains("张伟"), 10000));
        edit.findViewById(R.id.tv_exe_team).performClick();
        choose("运维二班");
    }

    /** The builder's calendar has read the plan's dates (its lists are not there before). */
    private static boolean datesShown(InspectionBuilderOrderFragment form) {
        // The two date lists do not exist until the calendar has loaded, so a NullPointerException
        // counts as "not yet".
        try {
            return !form.getPlanDate().isEmpty() && !form.getProData().isEmpty();
        } catch (NullPointerException notYet) {
            return false;
        }
    }

    @Test
    public void theWorkOrdersOfASavedPlanAreMadeInOneBatchAndReadBack() {
        FragmentActivity details = (FragmentActivity) newPlanDetails();
        int planId = details.getIntent().getIntExtra("plan_id", 0);
        InspectionPlanDetailsFragment shown = Tabs.find(details.getSupportFragmentManager(), InspectionPlanDetailsFragment.class);
        // The edit action is passed straight to the fragment's menu handler, without going through
        // the activity's menu.
        shown.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit));
        Intent editing = Tabs.next();
        EditInspectionPlanActivity edit = Screens.launch(editing);
        View create = edit.findViewById(R.id.tv_create_work_order);
        // The create-work-order button must become visible and enabled once the plan has loaded.
        assertTrue(Screens.waitFor(() -> create.getVisibility() == View.VISIBLE && create.isEnabled(), 10000));
        // the plan's day is taken into the selection when its cell is shown
        DatePlanFragment dates = Tabs.find(edit.getSupportFragmentManager(), DatePlanFragment.class);
        // The plan's day must be in the selection before creating, so the orders cover it.
        assertTrue(Screens.waitFor(() -> !dates.getScheduleDate().isEmpty(), 10000));
        create.performClick();

        // the plan is saved, then the builder makes the plan's orders (mode 10)
        assertTrue(Screens.waitFor(() -> Tabs.peekNext() != null, 30000));
        Intent asked = Tabs.next();
        assertEquals(WorkOrderBuilderActivity.class.getName(), asked.getComponent().getClassName());
        // The builder is asked for mode 10 with the plan's id under "inspection_details".
        assertEquals(10, asked.getIntExtra("create_mode", -1));
        assertEquals(planId, asked.getIntExtra("inspection_details", -1));
        FragmentActivity builder = Screens.launch(asked);
        InspectionBuilderOrderFragment form = Tabs.find(builder.getSupportFragmentManager(), InspectionBuilderOrderFragment.class);
        // Submit is tapped only after the order number, the enabled button and both date lists are
        // all in place.
        assertTrue(Screens.waitFor(() -> form.tv_order_number.getText().length() > 0 && form.tvSubmit.isEnabled() && datesShown(form), 15000));
        form.tvSubmit.performClick();
        Store store = HostApplication.backend().store;
        assertTrue(Screens.waitFor(() -> store.first("work_orders", o -> Store.num(o, "plan") == planId) != null, 10000));
        // The batch must hold exactly one order for the plan, with task_type 6, team 102 and user
        // "1".
        List<JsonObject> orders = store.where("work_orders", o -> Store.num(o, "plan") == planId);
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0);
        assertEquals(6, Store.num(order, "task_type"));
        assertEquals(102, Store.num(order, "proc_team"));
        assertEquals("1", Store.str(order, "proc_user"));
        // One inspection record per station of route 7002: a route with 3 stations gives 3 records
        // for the order.
        assertEquals(store.byId("inspection_routes", 7002).getAsJsonArray("stations").size(),
                store.where("inspection_records", r -> Store.num(r, "work_order") == Store.num(order, "id")).size());

        // the builder reports the change, the edit screen closes and the details read the plan again
        assertTrue(Screens.waitFor(builder::isFinishing, 10000));
        // Results are passed on by hand: the builder's result closes the edit screen, then the
        // edit screen's result reaches the details.
        shadowOf(edit).receiveResult(asked, Activity.RESULT_OK, shadowOf(builder).getResultIntent());
        assertTrue(edit.isFinishing());
        shadowOf(details).receiveResult(editing, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // with its order the plan can no longer be edited, only deleted
        assertTrue(Screens.waitFor(() -> {
            details.invalidateOptionsMenu();
            android.view.Menu menu = shadowOf(details).getOptionsMenu();
            return menu != null && menu.findItem(R.id.action_delete).isVisible() && !menu.findItem(R.id.action_edit).isVisible();
        }, 10000));
    }
}
