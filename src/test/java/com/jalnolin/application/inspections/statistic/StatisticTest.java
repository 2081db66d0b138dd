/*
 * Drives the inspection statistics page under Robolectric. Each test opens the plan manager as
 * user 13800000001 and waits for a tile on page 1 to show its count. It then taps the tile and
 * checks the intent the tap queued, launching that intent to inspect the screen it opens. Counts
 * are polled with Screens.waitFor because the page fills in later, and Tabs.drain runs before each
 * tap so that Tabs.next returns that tap's intent. Expected counts depend on today's day of month,
 * so the tests hold on the 1st and 2nd as well.
 */
package com.jalnolin.application.inspections.statistic;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;

import com.jalnolin.application.R;
import com.jalnolin.application.inspections.Shown;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManager;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManagerTest;
import com.jalnolin.application.inspections.planmap.PlanMapActivityKt;
import com.jalnolin.application.inspections.planmap.PlanMapFragmentKt2;
import com.jalnolin.application.inspections.planmap.PlanMapPresenterKt;
import com.jalnolin.application.inspections.planresult.PlanResultActivity;
import com.jalnolin.application.inspections.planuser.PlanUserActivity;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.common.model.InspectionUserOnline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The inspection overview: the month's counts and the stations behind one of them, today's planned users and the online users' map. */
@RunWith(RobolectricTestRunner.class)
public class StatisticTest {

    /**
     * Joins the text Shown.texts collects under the view with this id into one string; callers
     * test it with contains, so a count matches wherever it sits in the tile's text.
     */
    private static String shown(View page, int id) {
        return Shown.texts(page.findViewById(id), new StringBuilder()).toString();
    }

    @Test
    public void theOverviewCountsTheMonthsRecordsAndOpensTheInspectedStations() {
        InspectionsPlanManager manager = InspectionsPlanManagerTest.openManager("13800000001");
        InspectionStatisticFragmentKt page = InspectionsPlanManagerTest.page(manager, 1, InspectionStatisticFragmentKt.class);
        View root = page.getView();
        // those of this month: 7201, 7202 (two days ago) and 7203 finished, 7204 started today, 7205 missed yesterday
        LocalDate today = LocalDate.now();
        // Records from earlier days only fall in this month once enough days have passed. On the
        // 1st the finished count is 1 (7203 alone) and the missed count is 0. On the 2nd it is 1
        // and 1. From the 3rd on it is 3 and 1.
        boolean twoDaysAgo = today.getDayOfMonth() > 2, yesterday = today.getDayOfMonth() > 1;
        // The wait both holds the later asserts back until data has arrived and checks the
        // finished count; the assert below shows the tile's text if it never matches.
        boolean ok = Screens.waitFor(() -> shown(root, R.id.first_already_inspection_station).contains(twoDaysAgo ? "3" : "1"), 10000);
        assertTrue(shown(root, R.id.first_already_inspection_station), ok);
        assertTrue(shown(root, R.id.first_wait_inspection_station), shown(root, R.id.first_wait_inspection_station).contains("1"));
        assertTrue(shown(root, R.id.first_forget_inspection_station), shown(root, R.id.first_forget_inspection_station).contains(yesterday ? "1" : "0"));

        // Empties the queue of recorded intents so Tabs.next returns the one this click starts.
        Tabs.drain();
        root.findViewById(R.id.first_already_inspection_station).performClick();
        Intent open = Tabs.next();
        assertEquals(PlanResultActivity.class.getName(), open.getComponent().getClassName());
        Activity result = Screens.launch(open);
        // 新街口配电房 is required only when the records from two days ago lie in this month.
        boolean listed = Screens.waitFor(() -> Screens.describe(result).contains("鼓楼开闭所") && (!twoDaysAgo || Screens.describe(result).contains("新街口配电房")), 10000);
        assertTrue(Screens.describe(result), listed);
        // the plan and inspection date columns show days of the month, today's (record 7203) among them
        String day = today.getDayOfMonth() + "日";
        for (int column : new int[]{R.id.tv_plan_date, R.id.tv_proc_date}) {
            List<String> days = new ArrayList<>();
            byId(result.getWindow().getDecorView(), column, days);
            // Every cell must be empty or a comma-separated list of one- or two-digit days each
            // ending in 日, such as "3日,15日". At least one cell must list today.
            assertTrue(days.toString(), days.stream().allMatch(d -> d.matches("((\\d{1,2}日,)*\\d{1,2}日)?"))
                    && days.stream().anyMatch(d -> Arrays.asList(d.split(",")).contains(day)));
        }
    }

    /**
     * Depth-first walk that appends, in tree order, the text of every view carrying the id; the
     * cast means a matching view must be a TextView.
     */
    private static void byId(View v, int id, List<String> out) {
        if (v.getId() == id) out.add(((android.widget.TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) byId(((android.view.ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** Opens the overview and taps the tile once it shows the count. */
    private static void tap(int tile, String count) {
        InspectionsPlanManager manager = InspectionsPlanManagerTest.openManager("13800000001");
        View root = InspectionsPlanManagerTest.page(manager, 1, InspectionStatisticFragmentKt.class).getView();
        // The assert message is the tile's current text, so a timeout shows what was counted
        // instead.
        assertTrue(shown(root, tile), Screens.waitFor(() -> shown(root, tile).contains(count), 10000));
        // Drained here so the caller's Tabs.next sees only the intent of the click below.
        Tabs.drain();
        root.findViewById(tile).performClick();
    }

    @Test
    public void todaysInspectorsTileListsThePlannedUsersOfTheShownDay() {
        // today plan 7101 of team 101 goes to 李娜; yesterday plan 7102 of team 102 to 张伟
        tap(R.id.inspection_number, "1");
        Intent open = Tabs.next();
        assertEquals(PlanUserActivity.class.getName(), open.getComponent().getClassName());
        PlanUserActivity users = Screens.launch(open);
        RecyclerView list = (RecyclerView) users.findViewById(R.id.recyle_view);
        // Exactly one planned user is expected for today, so the list must settle at a single row.
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 1, 10000));
        assertEquals("李娜", Shown.all(list));

        // iv_left moves the shown day back, so yesterday's plan for 张伟 replaces today's 李娜 in the
        // same list.
        users.findViewById(R.id.iv_left).performClick();
        assertTrue(Screens.waitFor(() -> "张伟".equals(Shown.all(list)), 10000));
    }

    @Test
    public void theOnlineTileMapsTheUsersWhosePositionCameInToday() {
        // 李娜 sent her position today, 王强 only yesterday
        tap(R.id.inspection_online, "1");
        Intent open = Tabs.next();
        assertEquals(PlanMapActivityKt.class.getName(), open.getComponent().getClassName());
        PlanMapActivityKt map = Screens.launch(open);
        // The map activity puts its fragment straight into android.R.id.content, so it is looked
        // up by that id.
        PlanMapFragmentKt2 page = (PlanMapFragmentKt2) map.getSupportFragmentManager().findFragmentById(android.R.id.content);
        List<Marker> markers = new ArrayList<>();
        // Markers are collected afresh on each poll because overlays arrive later; settling on
        // exactly one shows that 王强's day-old position was left off the map.
        assertTrue(Screens.waitFor(() -> {
            markers.clear();
            for (Overlay o : page.getMMapView().getMap().getOverlays()) if (o instanceof Marker) markers.add((Marker) o);
            return markers.size() == 1;
        }, 10000));
        // The marker's extra bundle carries the online user as a Parcelable under the presenter's
        // MARK_INFO key.
        InspectionUserOnline user = markers.get(0).getExtraInfo().getParcelable(PlanMapPresenterKt.Companion.getMARK_INFO());
        assertEquals("李娜", user.getName());
    }
}
