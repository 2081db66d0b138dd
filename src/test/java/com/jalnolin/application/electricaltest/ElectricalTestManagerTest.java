/*
 * Robolectric tests of the electrical-test manager's two tabs against seeded backend data. The
 * reminders tab buckets stations by the days left until their next test and offers a search text
 * and a voltage filter. The records tab shows the tests of one station at a time, chosen through a
 * picker. group() reads the header text of the bucket that holds a station, and stations()
 * flattens all child names so that a filter's outcome can be compared as one list.
 */
package com.jalnolin.application.electricaltest;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.jalnolin.application.R;
import com.jalnolin.application.electricaltest.testrecord.ElecTestRecordActivity;
import com.jalnolin.application.electricaltest.testrecord.TestRecordFragment;
import com.jalnolin.application.main.v2.operation.Tabs;
import com.jalnolin.common.model.Station;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import standin.host.AppHost;
import standin.host.Screens;

import static com.jalnolin.application.electricaltest.ElecSteps.openManager;
import static com.jalnolin.application.electricaltest.ElecSteps.recordPage;
import static com.jalnolin.application.electricaltest.ElecSteps.remindList;
import static com.jalnolin.application.electricaltest.ElecSteps.showStation;
import static com.jalnolin.application.electricaltest.ElecSteps.station;
import static com.jalnolin.application.statisticsreport.OperationTileSteps.store;
import static com.jalnolin.application.statisticsreport.OperationTileSteps.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Electrical-test reminders and records. */
@RunWith(RobolectricTestRunner.class)
public class ElectricalTestManagerTest {
    /**
     * Zero-padded year.month.day, the format of the records' date ranges; the due text in the
     * reminders is built unpadded instead.
     */
    private static final DateTimeFormatter RANGE = DateTimeFormatter.ofPattern("yyyy.MM.dd");

    private static String range(int startDaysAgo, int endDaysAgo) {
        LocalDate today = LocalDate.now();
        // Builds a record's date range counted back from today: range(345, 344) is the day 345
        // days ago, then " 至 ", then the day after it.
        return today.minusDays(startDaysAgo).format(RANGE) + " 至 " + today.minusDays(endDaysAgo).format(RANGE);
    }

    private static String group(ExpandableListView list, String station) {
        // showStation expands the station's group and fails the test if no station has that name;
        // the header is then built fresh through getGroupView with no recycled view.
        showStation(list, station);
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
                if (station.equals(((Station) list.getExpandableListAdapter().getChild(g, c)).name)) {
                    return ((TextView) list.getExpandableListAdapter().getGroupView(g, true, null, list).findViewById(R.id.tv_remind)).getText().toString();
                }
            }
        }
        // Only reached if showStation found the station but this loop does not, since a missing
        // name already fails above.
        return null;
    }

    @Test
    public void remindersGroupTheStationsByTheDaysLeftFromPeriodAndLastTest() {
        LocalDate today = LocalDate.now();
        // The first of next month: a six-month period added to a last test five months before this
        // month's first lands exactly there.
        LocalDate due = today.withDayOfMonth(1).plusMonths(1);
        // a six-month period whose last test was five months before this month began: due on the first of next month
        station(12, 6, today.withDayOfMonth(1).minusMonths(5));
        // a two-year period whose last test was 25 months before this month began: due a month ago
        station(11, 24, today.withDayOfMonth(1).minusMonths(25));
        // no period: its due day is unknown
        station(13, 0, today.minusMonths(3));
        ElectricalTestManagerActivity manager = openManager("13800000001");
        ExpandableListView list = remindList(manager);

        // Days from today to that first, from 1 to 31; 30 or fewer picks the first bucket. For
        // example, on the 2nd of a 31-day month 30 days are left, while on the 1st 31 are left.
        long left = ChronoUnit.DAYS.between(today, due);
        assertEquals(left <= 30 ? "一个月内到期" : "两个月内到期", group(list, "新街口配电房"));
        // The due text uses unpadded month and day values, unlike the records' date ranges.
        waitShown(manager, "到期：" + due.getYear() + "." + due.getMonthValue() + "." + due.getDayOfMonth());
        waitShown(manager, "剩余" + left + "天");

        // Station 11's last test, 25 months before this month's first, plus its 24-month period
        // gives the first of last month, and its overdue days count from there to today.
        LocalDate overdue = today.withDayOfMonth(1).minusMonths(1);
        assertEquals("已超期", group(list, "鼓楼开闭所"));
        waitShown(manager, "已超期" + ChronoUnit.DAYS.between(overdue, today) + "天");

        // Period 0 puts station 13 in the 其他 bucket, with no due day to show.
        assertEquals("其他", group(list, "河西变电站"));
        waitShown(manager, "到期时间未知");

        // a search text keeps the stations whose name has it
        ((EditText) manager.findViewById(R.id.et_test_remind_search)).setText("新街口");
        // Waits until the search leaves exactly one station, in one list.
        assertTrue(Screens.waitFor(() -> stations(list).equals(java.util.Collections.singletonList("新街口配电房")), 10000));
    }

    @Test
    public void aVoltageChosenInTheFilterKeepsOnlyItsStations() {
        // Seeds two dictionary codes for obj_station.volt_code so the voltage dialog has a 10kV
        // and a 35kV entry to list.
        for (int kv : new int[]{10, 35}) {
            JsonObject code = new JsonObject();
            code.addProperty("table", "obj_station");
            code.addProperty("field", "volt_code");
            code.addProperty("codeValue", kv);
            code.addProperty("dispValue", kv + "kV");
            store().insert("dict_codes", code);
        }
        ElectricalTestManagerActivity manager = openManager("13800000001");
        ExpandableListView list = remindList(manager);
        manager.findViewById(R.id.filter_lay).performClick();
        // The filter opens as a popup window, and its content view holds the filter's controls.
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        panel.findViewById(R.id.tv_volt_code).performClick();
        AlertDialog volts = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = volts.getListView();
        for (int i = 0; i < items.getCount(); i++) {
            // Items are matched by their text rather than by position.
            if ("35kV".equals(String.valueOf(items.getItemAtPosition(i)))) items.performItemClick(items.getChildAt(i), i, i);
        }
        volts.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        android.view.ViewGroup states = panel.findViewById(R.id.rg_state);
        // Every visible status box is checked so that no status is filtered out; hidden boxes are
        // left as they are.
        for (int i = 0; i < states.getChildCount(); i++) {
            if (states.getChildAt(i).getVisibility() == View.VISIBLE) ((android.widget.CheckBox) states.getChildAt(i)).setChecked(true);
        }
        panel.findViewById(R.id.btn_confirm).performClick();
        // the 35kV station alone, of every status, with no area or search text chosen
        assertTrue(Screens.waitFor(() -> stations(list).equals(java.util.Collections.singletonList("河西变电站")), 10000));
    }

    /**
     * Collects child names across all groups in group order; an empty list means no station passed
     * the filter.
     */
    private static java.util.List<String> stations(ExpandableListView list) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
                names.add(((Station) list.getExpandableListAdapter().getChild(g, c)).name);
            }
        }
        return names;
    }

    @Test
    public void recordsShowTheFirstStationsTestsAndAPickedStationsOrNone() {
        ElectricalTestManagerActivity manager = openManager("13800000001");
        TestRecordFragment page = recordPage(manager);
        TextView picked = page.getView().findViewById(R.id.tv_station);
        // The tab settles on a station without one being picked; with the seeded data that is
        // 鼓楼开闭所, whose test spans from 345 to 344 days ago.
        assertTrue(Screens.waitFor(() -> "鼓楼开闭所".contentEquals(picked.getText()), 10000));
        waitShown(manager, range(345, 344));
        waitShown(manager, "鼓楼开闭所电气试验报告.txt");

        // Drains earlier queued intents so the next Tabs.next returns the picker's launch.
        Tabs.drain();
        picked.performClick();
        Screens.pass(700);
        Intent pick = Tabs.next();
        assertEquals(4, pick.getIntExtra("PICK_MODE", -1));
        Station other = new Station();
        other.id = 12;
        other.name = "新街口配电房";
        // The picker's answer is a Station under SELECTED_STATION with only its id and name set.
        shadowOf(manager).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("SELECTED_STATION", other));
        waitShown(manager, range(190, 188));
        waitShown(manager, "新街口配电房电气试验报告.txt");
        // The first station's report must no longer appear once another station is picked.
        assertFalse(Screens.describe(manager).contains("鼓楼开闭所电气试验报告.txt"));

        // a station with no test shows that there is none
        picked.performClick();
        Screens.pass(700);
        Intent again = Tabs.next();
        other.id = 13;
        other.name = "河西变电站";
        shadowOf(manager).receiveResult(again, Activity.RESULT_OK, new Intent().putExtra("SELECTED_STATION", other));
        waitShown(manager, "暂无数据");
    }

    @Test
    public void theStationsRecordScreenShowsOnlyThatStation() {
        // Logs in directly, without going through the manager tile.
        AppHost.startAndLogin("13800000001", "123456");
        Tabs.drain();
        Station station = new Station();
        station.id = 12;
        station.name = "新街口配电房";
        // Launched with a STATION extra, the records screen keeps to that station: the picker text
        // shows its name and is disabled.
        FragmentActivity records = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), ElecTestRecordActivity.class)
                .putExtra(TestRecordFragment.STATION, station));
        waitShown(records, "新街口配电房电气试验报告.txt");
        TextView picked = (TextView) records.findViewById(R.id.tv_station);
        assertEquals("新街口配电房", picked.getText().toString());
        assertFalse(picked.isEnabled());
    }
}
