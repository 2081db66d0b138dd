package com.jalnolin.application.inspections.statistic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalnolin.application.R;
import com.jalnolin.application.inspections.Shown;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManager;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManagerTest;
import com.jalnolin.application.inspections.planresult.PlanResultActivity;
import com.jalnolin.application.main.v2.operation.Tabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The inspection overview (issue 18, job 4): the month's counts and the stations behind one of them. */
@RunWith(RobolectricTestRunner.class)
public class StatisticTest {

    private static String shown(View page, int id) {
        return Shown.texts(page.findViewById(id), new StringBuilder()).toString();
    }

    @Test
    public void theOverviewCountsTheMonthsRecordsAndOpensTheInspectedStations() {
        InspectionsPlanManager manager = InspectionsPlanManagerTest.openManager("13800000001");
        InspectionStatisticFragmentKt page = InspectionsPlanManagerTest.page(manager, 1, InspectionStatisticFragmentKt.class);
        View root = page.getView();
        // this month: 7201, 7202 and 7203 finished, 7204 started today, 7205 missed yesterday
        boolean ok = Screens.waitFor(() -> shown(root, R.id.first_already_inspection_station).contains("3"), 10000);
        assertTrue(shown(root, R.id.first_already_inspection_station), ok);
        assertTrue(shown(root, R.id.first_wait_inspection_station), shown(root, R.id.first_wait_inspection_station).contains("1"));
        assertTrue(shown(root, R.id.first_forget_inspection_station), shown(root, R.id.first_forget_inspection_station).contains("1"));

        Tabs.drain();
        root.findViewById(R.id.first_already_inspection_station).performClick();
        Intent open = Tabs.next();
        assertEquals(PlanResultActivity.class.getName(), open.getComponent().getClassName());
        Activity result = Screens.launch(open);
        boolean listed = Screens.waitFor(() -> Screens.describe(result).contains("鼓楼开闭所") && Screens.describe(result).contains("新街口配电房"), 10000);
        assertTrue(Screens.describe(result), listed);
    }
}
