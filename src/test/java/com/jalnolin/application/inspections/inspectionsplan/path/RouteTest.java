package com.jalnolin.application.inspections.inspectionsplan.path;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.jalnolin.application.R;
import com.jalnolin.application.inspections.Shown;
import com.jalnolin.application.inspections.addpath.AddPathActivity;
import com.jalnolin.application.inspections.inspectionsplan.InspectionPlanTabsFragment;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManager;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManagerTest;
import com.jalnolin.application.inspections.pathdetails.PathDetailsActivity;
import com.jalnolin.application.main.v2.operation.Tabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Inspection routes (issue 18, job 7): the company's routes, browsed with their stations. */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {

    @Test
    public void theRoutesAreListedAndBrowsedWithTheirStations() {
        InspectionsPlanManager manager = InspectionsPlanManagerTest.openManager("13800000001");
        InspectionPlanTabsFragment tabs = InspectionsPlanManagerTest.page(manager, 2, InspectionPlanTabsFragment.class);
        ((ViewPager) tabs.getView().findViewById(R.id.view_pager)).setCurrentItem(2);
        PathFragment routes = Tabs.find(manager.getSupportFragmentManager(), PathFragment.class);
        RecyclerView list = routes.getView().findViewById(R.id.recycler_view);
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 2, 10000));
        String rows = Shown.all(list);
        // company 1's routes with their area and station count; company 2's route is not among them
        assertTrue(rows, rows.contains("鼓楼片区日常巡检 | 鼓楼区 2 个电站") && rows.contains("河西变电站巡检 | 建邺区 1 个电站"));
        assertFalse(rows.contains("观前片区巡检"));

        Tabs.drain();
        Shown.row(list, "河西变电站巡检").performClick();
        Intent open = Tabs.next();
        assertEquals(PathDetailsActivity.class.getName(), open.getComponent().getClassName());
        Activity details = Screens.launch(open);
        assertTrue(Screens.waitFor(() -> Screens.describe(details).contains("新街口配电房")
                && Screens.describe(details).contains("河西变电站"), 10000));

        // a new route starts from the add button
        Tabs.drain();
        routes.getView().findViewById(R.id.path_add).performClick();
        assertEquals(AddPathActivity.class.getName(), Tabs.next().getComponent().getClassName());
    }
}
