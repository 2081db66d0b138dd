/*
 * Tests of the month plan and of the planned-days calendar reached from the statistics page. The
 * month test finds today's day row and opens one team's plan of the day. The calendar tests first
 * work out which seeded plan and inspection days fall in the shown month. They open the calendar
 * from its tile and check that both calendar pages hold exactly those days. Then they tap grid
 * cells by touch coordinates to list a day's teams and open the route map. Days are counted from
 * today, so near a month's end the helpers drop days outside the month, and the map test moves to
 * the next month.
 */
package com.jalnolin.application.inspections.planbymonth;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.inspectcalender.CalendarView;
import com.jalnolin.application.R;
import com.jalnolin.application.inspections.Shown;
import com.jalnolin.application.inspections.inspectionsplan.InspectionPlanTabsFragment;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManager;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManagerTest;
import com.jalnolin.application.inspections.planbyday.InspectionPlanByDayActivity;
import com.jalnolin.application.inspections.plancalendar.InspectionCalenderActivity;
import com.jalnolin.application.inspections.plancalendar.InspectionCalenderFragmentKt;
import com.jalnolin.application.inspections.planmap.PlanMapActivityKt;
import com.jalnolin.application.inspections.planmap.PlanMapFragmentKt2;
import com.jalnolin.application.inspections.statistic.InspectionStatisticFragmentKt;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.common.utils.CoordTransform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The plan of the month: a day's team opens that team's plan of the day; the calendar of planned days. */
@RunWith(RobolectricTestRunner.class)
public class PlanByMonthTest {

    @Test
    public void theMonthShowsEachDaysTeamsAndATeamOpensItsPlanOfTheDay() {
        InspectionsPlanManager manager = InspectionsPlanManagerTest.openManager("13800000001");
        // No inner tab is chosen. The month fragment is looked up directly in the fragment
        // manager.
        InspectionsPlanManagerTest.page(manager, 2, InspectionPlanTabsFragment.class);
        InspectionByMonthFragmentKt month = Tabs.find(manager.getSupportFragmentManager(), InspectionByMonthFragmentKt.class);
        RecyclerView days = month.getView().findViewById(R.id.recycler_view);
        // Today's day of month and the month's length come from the device calendar. The list must
        // hold one row per day.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int length = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        assertTrue(Screens.waitFor(() -> days.getAdapter().getItemCount() == length, 10000));
        // A width above zero shows the team button has been laid out.
        assertTrue("the team choice shows", Screens.waitFor(() -> month.getView().findViewById(R.id.btn_team).getWidth() > 0, 5000));

        // today route 7001 is planned for team 101
        View day = Shown.views(days).get(today - 1);
        // day is shown row today - 1, so on the 15th it is row 14. Its nested list holds that
        // day's teams.
        RecyclerView teams = day.findViewById(R.id.item_recylew);
        String rows = Shown.all(teams);
        assertTrue(rows, rows.contains("运维一班"));
        // The click goes to the team row's inner background view.
        Shown.row(teams, "运维一班").findViewById(R.id.linear_bg).performClick();
        Intent open = Tabs.next();
        assertEquals(InspectionPlanByDayActivity.class.getName(), open.getComponent().getClassName());
        // The key comes from TEAM_ID on the companion, and 101 is the team planned today.
        assertEquals(101, open.getIntExtra(InspectionPlanByDayActivity.Companion.getTEAM_ID(), 0));

        // the team's plan of that day: the stations of route 7001
        Activity plan = Screens.launch(open);
        RecyclerView stations = (RecyclerView) plan.findViewById(R.id.recycler_view);
        // The adapter may be set late, so null is checked first.
        assertTrue(Screens.waitFor(() -> stations.getAdapter() != null && stations.getAdapter().getItemCount() == 2, 10000));
        String shown = Shown.all(stations);
        assertTrue(shown, shown.contains("鼓楼开闭所") && shown.contains("新街口配电房"));
        assertTrue(Screens.describe(plan).contains("运维一班"));
    }

    private static InspectionCalenderFragmentKt calendarPage(InspectionCalenderActivity calendar, int position) {
        // Calendar pages are told apart by their position argument: position 0 is the planned
        // page, position 1 the inspected page.
        for (Fragment f : calendar.getSupportFragmentManager().getFragments()) {
            if (f instanceof InspectionCalenderFragmentKt && f.getArguments().getInt("position") == position) return (InspectionCalenderFragmentKt) f;
        }
        // Returns null when no attached page has that position.
        return null;
    }

    /** Taps the day on the calendar's grid of its month (six weeks of seven days, from Sunday). */
    private static void tapDay(CalendarView calendar, LocalDate day) {
        // The grid is the calendar's first child.
        View grid = calendar.getChildAt(0);
        // getValue gives Monday 1 to Sunday 7, and % 7 turns Sunday into 0. The cell index is the
        // first day's weekday plus the day index. For a month starting on Wednesday (3), day 10 is
        // cell 3 + 9 = 12, which is row 1, column 5.
        int cell = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        // Aims at the centre of the cell: column and row plus a half, scaled by width / 7 and
        // height / 6. For cell 12 that is x = 5.5 * width / 7 and y = 1.5 * height / 6.
        float x = (cell % 7 + 0.5f) * grid.getWidth() / 7, y = (cell / 7 + 0.5f) * grid.getHeight() / 6;
        // Both events share the down time, and the up event comes 50 ms later.
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The events go straight to the grid view.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The days of the month of the given day among these days from today. */
    private static Set<Integer> days(LocalDate month, int... fromToday) {
        Set<Integer> days = new HashSet<>();
        for (int d : fromToday) {
            LocalDate day = LocalDate.now().plusDays(d);
            // Keeps only days in the same year and month as month. On the 1st, for example, -1 and
            // -2 fall in the previous month and are dropped.
            if (YearMonth.from(day).equals(YearMonth.from(month))) days.add(day.getDayOfMonth());
        }
        return days;
    }

    /** Opens the calendar of the overview's month (that of the given day) from its planned-days tile; returns the planned and inspected pages. */
    private static InspectionCalenderFragmentKt[] calendar(View root, LocalDate month) {
        // plan 7101 (team 101) two days ago, today and in two days; plan 7102 (team 102) yesterday and in five days
        Set<Integer> planned = days(month, -2, -1, 0, 2, 5);
        // the inspected days: 7201, 7202 finished two days ago, 7203 today
        Set<Integer> inspected = days(month, -2, 0);
        // The tile must show the number of planned days. contains only checks that those digits
        // appear somewhere in its texts.
        assertTrue(Screens.waitFor(() -> Shown.texts(root.findViewById(R.id.two_should_inspection_days), new StringBuilder()).toString().contains(String.valueOf(planned.size())), 10000));
        Tabs.drain();
        root.findViewById(R.id.two_should_inspection_days).performClick();
        Intent open = Tabs.next();
        assertEquals(InspectionCalenderActivity.class.getName(), open.getComponent().getClassName());
        InspectionCalenderActivity calendar = Screens.launch(open);
        // The planned page and the inspected page, in that order.
        InspectionCalenderFragmentKt[] pages = {calendarPage(calendar, 0), calendarPage(calendar, 1)};
        // Waits for both data maps and for the grid's layout, because tapDay needs a nonzero
        // width.
        assertTrue(Screens.waitFor(() -> pages[0].getMData().size() == planned.size() && pages[1].getMData().size() == inspected.size()
                && pages[0].getCalendarView().getChildAt(0).getWidth() > 0, 10000));
        // The keys of each map are days of the month, compared as exact sets.
        assertEquals(planned, pages[0].getMData().keySet());
        assertEquals(inspected, pages[1].getMData().keySet());
        return pages;
    }

    @Test
    public void theCalendarOfPlannedDaysListsADaysTeamsAndMapsTheRouteLeftToInspect() {
        InspectionsPlanManager manager = InspectionsPlanManagerTest.openManager("13800000001");
        View root = InspectionsPlanManagerTest.page(manager, 1, InspectionStatisticFragmentKt.class).getView();
        // left is two days ahead, when route 7001 is planned but none of its stations is
        // inspected.
        LocalDate today = LocalDate.now(), left = today.plusDays(2);
        // Element 0 of the returned pair is the planned page.
        InspectionCalenderFragmentKt planned = calendar(root, today)[0];

        RecyclerView teams = planned.getView().findViewById(R.id.recyclerView);
        // Tapping today lists the team with one of its two stations inspected.
        tapDay(planned.getCalendarView(), today);
        String rows = Shown.all(teams);
        assertTrue(rows, rows.contains("运维一班") && rows.contains("巡检站点(1 / 2)") && rows.contains("李娜"));

        // in two days neither station of route 7001 is inspected: the map draws the driving route through both
        // (at a month's end that day is on the next month's calendar)
        if (!YearMonth.from(left).equals(YearMonth.from(today))) {
            // The right arrow is expected to move the overview to the next month. The calendar is
            // then reopened for that month.
            root.findViewById(R.id.iv_right).performClick();
            planned = calendar(root, left)[0];
            teams = planned.getView().findViewById(R.id.recyclerView);
        }
        tapDay(planned.getCalendarView(), left);
        // The location icon on the row with no stations inspected opens the map.
        Shown.row(teams, "巡检站点(0 / 2)").findViewById(R.id.location).performClick();
        Intent map = Tabs.next();
        assertEquals(PlanMapActivityKt.class.getName(), map.getComponent().getClassName());
        PlanMapActivityKt host = Screens.launch(map);
        // The map fragment is the activity's content fragment.
        PlanMapFragmentKt2 page = (PlanMapFragmentKt2) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        Polyline[] route = new Polyline[1];
        // Each poll counts markers and keeps the last polyline seen. Two markers, one per station,
        // and a route line are required.
        assertTrue(Screens.waitFor(() -> {
            int markers = 0;
            for (Overlay o : page.getMMapView().getMap().getOverlays()) {
                if (o instanceof Marker) markers++;
                if (o instanceof Polyline) route[0] = (Polyline) o;
            }
            return markers == 2 && route[0] != null;
        }, 10000));
        // The expected points are the two station coordinates passed through
        // CoordTransform.wgs84tobd09, in route order.
        assertEquals(Arrays.asList(CoordTransform.wgs84tobd09(32.0603, 118.7969), CoordTransform.wgs84tobd09(32.0416, 118.7841)), route[0].getPoints());
    }
}
