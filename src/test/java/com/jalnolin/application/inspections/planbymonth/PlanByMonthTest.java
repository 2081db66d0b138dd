package com.jalnolin.application.inspections.planbymonth;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalnolin.application.R;
import com.jalnolin.application.inspections.Shown;
import com.jalnolin.application.inspections.inspectionsplan.InspectionPlanTabsFragment;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManager;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManagerTest;
import com.jalnolin.application.inspections.planbyday.InspectionPlanByDayActivity;
import com.jalnolin.application.main.v2.operation.Tabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The plan of the month (issue 18, job 3): a day's team opens that team's plan of the day. */
@RunWith(RobolectricTestRunner.class)
public class PlanByMonthTest {

    @Test
    public void theMonthShowsEachDaysTeamsAndATeamOpensItsPlanOfTheDay() {
        InspectionsPlanManager manager = InspectionsPlanManagerTest.openManager("13800000001");
        InspectionsPlanManagerTest.page(manager, 2, InspectionPlanTabsFragment.class);
        InspectionByMonthFragmentKt month = Tabs.find(manager.getSupportFragmentManager(), InspectionByMonthFragmentKt.class);
        RecyclerView days = month.getView().findViewById(R.id.recycler_view);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int length = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        assertTrue(Screens.waitFor(() -> days.getAdapter().getItemCount() == length, 10000));

        // today route 7001 is planned for team 101
        View day = Shown.views(days).get(today - 1);
        RecyclerView teams = day.findViewById(R.id.item_recylew);
        String rows = Shown.all(teams);
        assertTrue(rows, rows.contains("运维一班"));
        Shown.row(teams, "运维一班").findViewById(R.id.linear_bg).performClick();
        Intent open = Tabs.next();
        assertEquals(InspectionPlanByDayActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(101, open.getIntExtra(InspectionPlanByDayActivity.Companion.getTEAM_ID(), 0));

        // the team's plan of that day: the stations of route 7001
        Activity plan = Screens.launch(open);
        RecyclerView stations = (RecyclerView) plan.findViewById(R.id.recycler_view);
        assertTrue(Screens.waitFor(() -> stations.getAdapter() != null && stations.getAdapter().getItemCount() == 2, 10000));
        String shown = Shown.all(stations);
        assertTrue(shown, shown.contains("鼓楼开闭所") && shown.contains("新街口配电房"));
        assertTrue(Screens.describe(plan).contains("运维一班"));
    }
}
