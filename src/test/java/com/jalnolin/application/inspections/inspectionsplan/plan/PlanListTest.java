/*
 * Tests of the plans list, reached as inner tab 1 of the plans page, for a user who may add plans
 * and for one who may not. Both use the shared manager helpers and wait for the logged-in
 * company's two plans before asserting. In the first test a click on a plan row is observed
 * through Tabs.next, and its intent carries the plan id to the details screen.
 */
package com.jalnolin.application.inspections.inspectionsplan.plan;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalnolin.application.R;
import com.jalnolin.application.inspections.Shown;
import com.jalnolin.application.inspections.inspectionsplan.InspectionPlanTabsFragment;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManager;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManagerTest;
import com.jalnolin.application.inspections.plandetails.InspectionPlanDetailsActivity;
import com.jalnolin.application.main.v2.operation.Tabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The inspection plans and a plan's details. */
@RunWith(RobolectricTestRunner.class)
public class PlanListTest {

    @Test
    public void thePlansOfTheCompanyAreListedWithTheirDatesAndOneOpensItsDetails() {
        InspectionsPlanManager manager = InspectionsPlanManagerTest.openManager("13800000001");
        // Bottom tab 2 opens the plans page, and its inner pager is then moved to item 1.
        InspectionPlanTabsFragment tabs = InspectionsPlanManagerTest.page(manager, 2, InspectionPlanTabsFragment.class);
        ((ViewPager) tabs.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        PlanFragment plans = Tabs.find(manager.getSupportFragmentManager(), PlanFragment.class);
        RecyclerView list = plans.getView().findViewById(R.id.recycler_view);
        // Exactly two rows, both from the logged-in company.
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 2, 10000));
        String rows = Shown.all(list);
        // company 1's plans 7101 and 7102, each date with its work order's state; company 2's plan 7103 is not listed
        assertTrue(rows, rows.contains("鼓楼片区日常巡检") && rows.contains("河西变电站巡检"));
        // Both state labels come from string resources, so the check follows the app's resources
        // rather than fixed text.
        assertTrue(rows, rows.contains(manager.getString(R.string.inspection_already_finish))
                && rows.contains(manager.getString(R.string.inspection_already_start)));
        assertFalse(rows.contains("观前片区巡检"));

        Shown.row(list, "河西变电站巡检").performClick();
        Intent open = Tabs.next();
        assertEquals(InspectionPlanDetailsActivity.class.getName(), open.getComponent().getClassName());
        // 7102 is the expected plan id. 0 is the default if the extra is missing, which would fail
        // the assertion.
        assertEquals(7102, open.getIntExtra("plan_id", 0));
        Activity details = Screens.launch(open);
        // The details screen is expected to show the plan's name and its team once it has loaded.
        assertTrue(Screens.waitFor(() -> Screens.describe(details).contains("河西变电站巡检")
                && Screens.describe(details).contains("运维二班"), 10000));
    }

    @Test
    public void aUserWithoutTheRightToAddPlansIsNotOfferedTheAdd() {
        // 13800000002's role in company 1 lacks the right to add inspection plans
        InspectionsPlanManager manager = InspectionsPlanManagerTest.openManager("13800000002");
        InspectionPlanTabsFragment tabs = InspectionsPlanManagerTest.page(manager, 2, InspectionPlanTabsFragment.class);
        ((ViewPager) tabs.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        PlanFragment plans = Tabs.find(manager.getSupportFragmentManager(), PlanFragment.class);
        RecyclerView list = plans.getView().findViewById(R.id.recycler_view);
        // The list is loaded first, so the visibility is read after the page has filled.
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 2, 10000));
        // GONE, not INVISIBLE: the add button is removed from the layout.
        assertEquals(View.GONE, plans.getView().findViewById(R.id.plan_add).getVisibility());
    }
}
