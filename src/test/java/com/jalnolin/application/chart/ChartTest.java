/*
 * Drives the history chart screens under Robolectric against the backend store. Each test opens a
 * device point's chart through ChartSteps, polls until the chart data arrives, then checks entry
 * counts, axis labels and values. Corrections go through EditChartActivity, which the chart's edit
 * menu starts by intent. The test launches it itself, and once it finishes, passes its result back
 * to the chart with receiveResult so the chart reloads from the store. Rows a test seeds go into
 * his_values before the screen that reads them loads. The read helpers return 0 or -1 while
 * nothing is loaded, so polling conditions never throw.
 */
package com.jalnolin.application.chart;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalnolin.application.R;
import com.jalnolin.application.chart.editdata.EditChartActivity;
import com.jalnolin.application.chart.editdata.EditChartFragment;
import com.jalnolin.application.chart.historybarcharts.HistoryBarChartActivity;
import com.jalnolin.application.chart.historylinechart.HistoryLineChartActivity;
import com.jalnolin.application.company.CompanySteps;
import com.jalnolin.application.device.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;
import java.util.Locale;
import java.util.function.IntSupplier;

import standin.backend.Store;
import standin.host.HostApplication;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** History charts of a device's points, opened from its real-time rows, and correcting their data. */
@RunWith(RobolectricTestRunner.class)
public class ChartTest {

    /**
     * Rows inserted into this store before a screen loads are the rows that screen's requests
     * read.
     */
    private static Store store() {
        return HostApplication.backend().store;
    }

    /**
     * MPAndroidChart's getEntryCount sums entries over every data set, so three sets of 10 count
     * as 30. With no data yet it returns 0, which keeps it usable inside waitFor conditions.
     */
    private static int entries(com.github.mikephil.charting.charts.Chart<?> chart) {
        return chart.getData() == null ? 0 : chart.getData().getEntryCount();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void lineChartShowsTheDayAndTheMonth() {
        // Opens the line chart for the seeded point picked by this id and name.
        HistoryLineChartActivity chart = ChartSteps.history(1011, "总有功功率");
        LineChart line = (LineChart) chart.findViewById(R.id.contentViewChart1);
        // The day before always has all 24 hours behind it, so the counts below do not depend on
        // when the test runs.
        ChartSteps.dayBefore(chart);
        LocalDate before = LocalDate.now().minusDays(1);
        // Data, title path and date label arrive separately, so all three are awaited together.
        // The date label has no zero padding: month 3 reads 3月, not 03月.
        assertTrue(Screens.waitFor(() -> entries(line) > 0 && Screens.describe(chart).contains("鼓楼开闭所/进线断路器/总有功功率")
                && Screens.describe(chart).contains(before.getYear() + "年" + before.getMonthValue() + "月" + before.getDayOfMonth() + "日"), 15000));
        assertEquals("one line a day", 1, line.getData().getDataSetCount());
        assertEquals("one value an hour of the day before", 24, entries(line));

        Screens.assertShown(line);
        Screens.tapShown(chart.findViewById(R.id.button_month));
        // The condition waits on the set count, since the day view's single set already has
        // entries and an entry check alone could pass on it.
        assertTrue(Screens.waitFor(() -> line.getData() != null && line.getData().getDataSetCount() == 3, 10000));
        // Days of this month so far, today included. On the 10th that is 3 sets × 10 = 30 entries.
        int days = LocalDate.now().getDayOfMonth();
        assertEquals("average, maximum and minimum of each day this month", 3 * days, entries(line));
        assertTrue(Screens.describe(chart).contains(LocalDate.now().getYear() + "年" + LocalDate.now().getMonthValue() + "月1日"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void barChartShowsTheEnergyOfEachHour() {
        // The hour is read before opening and again after loading, so the bar count may fall on
        // either side of an hour boundary.
        int hourBefore = LocalTime.now().getHour();
        HistoryBarChartActivity chart = ChartSteps.history(1012, "总有功电量");
        BarChart bar = (BarChart) chart.findViewById(R.id.contentViewChart);
        assertTrue(Screens.waitFor(() -> entries(bar) > 0
                && Screens.describe(chart).contains("鼓楼开闭所/进线电能表/总有功电量"), 15000));
        int hourAfter = LocalTime.now().getHour();
        // One bar for each hour begun today. Reading 14 before and 14 after, the count must be 14
        // or 15. Just after midnight the lower bound stays at 1.
        assertTrue("one bar an hour so far today: " + entries(bar),
                entries(bar) >= Math.max(1, hourBefore) && entries(bar) <= hourAfter + 1);
        assertTrue(Screens.describe(chart).contains("总用量"));

        // the sum / size choice shows its words; "size" loads the values kept for the marks
        assertTrue(Screens.describe(chart).contains("总和") && Screens.describe(chart).contains("大小"));
        // Today's midnight value of 77 for point 70111. ymd is the ISO date with its dashes
        // removed, read as an integer. It is inserted after the chart has loaded, so only the
        // reload that the size choice triggers can show it.
        JsonObject mark = new JsonObject();
        mark.addProperty("rdp", 70111);
        mark.addProperty("flag", 3);
        mark.addProperty("ymd", Integer.parseInt(LocalDate.now().toString().replace("-", "")));
        mark.addProperty("hms", 0);
        mark.addProperty("value", 77);
        store().insert("his_values", mark);
        Screens.tapShown(chart.findViewById(R.id.rb_size));
        // The seeded row is at hms 0, so it lands in the first bar.
        assertTrue("the first hour's marked value", Screens.waitFor(() -> firstValue(bar) == 77f, 10000));
    }

    /** On a phone the chart, its steps and the sum / size choice have room. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void barChartShowsHourlyBarsAfterTheMonthAndLoadsTheMinuteSteps() {
        HistoryBarChartActivity chart = ChartSteps.history(1012, "总有功电量");
        BarChart bar = (BarChart) chart.findViewById(R.id.contentViewChart);
        // Hourly data must be shown before the month button is tapped.
        assertTrue(Screens.waitFor(() -> entries(bar) > 0, 15000));
        Screens.assertShown(bar);
        Screens.assertShown(chart.findViewById(R.id.rb_sum));
        Screens.assertShown(chart.findViewById(R.id.rb_size));
        Screens.tapShown(chart.findViewById(R.id.button_month));
        LocalDate today = LocalDate.now();
        // Today's axis label is month.day with a two-digit day: the 5th of March gives 3.05.
        String todayLabel = String.format(Locale.US, "%d.%02d", today.getMonthValue(), today.getDayOfMonth());
        // the last bar labelled today: the hourly bars shown first may be as many as the days
        assertTrue("one bar a day", Screens.waitFor(() -> entries(bar) == today.getDayOfMonth()
                && todayLabel.equals(bar.getXAxis().getValueFormatter().getFormattedValue(entries(bar) - 1, null)), 10000));
        // Hour, half-hour and quarter-hour steps in turn, each checked against the seconds of
        // today that have begun.
        step(chart, bar, R.id.button_hour, 3600, TODAY);
        step(chart, bar, R.id.radio_time_density2, 1800, TODAY);
        step(chart, bar, R.id.radio_time_density3, 900, TODAY);
    }

    /** The seconds of the day shown that have begun: today's so far, or the whole day before. */
    private static final IntSupplier TODAY = () -> LocalTime.now().toSecondOfDay(), DAY_BEFORE = () -> 86399;

    /** Taps a step as shown: one bar for each of its periods begun in the day shown, the last labelled with its start. */
    private static void step(HistoryBarChartActivity chart, BarChart bar, int id, int seconds, IntSupplier day) {
        // The lower bound counts periods begun before the tap. At 10:20 (37200 s) with 3600 s,
        // 37200 / 3600 + 1 = 11. The upper bound is reread on each poll so the clock may move on.
        int low = day.getAsInt() / seconds + 1;
        Screens.tapShown(chart.findViewById(id));
        assertTrue(seconds + " s: " + entries(bar), Screens.waitFor(() -> {
            // start is the last bar's offset in seconds from midnight. With 900 s and 96 bars,
            // start = 95 × 900 = 85500, which formats as 23:45.
            int n = entries(bar), start = (n - 1) * seconds;
            // Hourly labels are the bare hour. Finer steps use H:MM with two-digit minutes.
            String last = seconds == 3600 ? String.valueOf(start / 3600)
                    : String.format(Locale.US, "%d:%02d", start / 3600, start / 60 % 60);
            return n >= low && n <= day.getAsInt() / seconds + 1
                    && last.equals(bar.getXAxis().getValueFormatter().getFormattedValue(n - 1, null));
        }, 10000));
    }

    /** A meter that saves every 15 minutes: at that step its bars are edited by start and end values, by an end value and a ratio, then by a start value and a ratio. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aMetersBarsAreEditedInBatchAtItsSaveInterval() {
        // This overload also picks the site by id and name before the point.
        HistoryBarChartActivity chart = ChartSteps.history(12, "新街口配电房", 2012, "总有功电量");
        BarChart bar = (BarChart) chart.findViewById(R.id.contentViewChart);
        ChartSteps.dayBefore(chart);
        // Quarter steps on the day before give all 96 bars, the step at which the edit action
        // shows.
        step(chart, bar, R.id.radio_time_density3, 900, DAY_BEFORE);

        // Mode 0 takes a start and an end value. The first bar becomes 10 and the last 80.
        batchEdit(chart, 0, "10", "80", null);
        assertTrue("the range from 10 to 80", Screens.waitFor(() -> value(bar, 0) == 10f && value(bar, entries(bar) - 1) == 80f, 10000));
        // Mode 2 takes an end value and a ratio. It counts back from 100 by 1, so the
        // second-to-last bar is 99.
        batchEdit(chart, 2, null, "100", "1");
        assertTrue("1 more a bar up to 100", Screens.waitFor(() -> value(bar, entries(bar) - 2) == 99f && value(bar, entries(bar) - 1) == 100f, 10000));
        // Mode 1 takes a start value and a ratio. It counts up from 5 by 2: 5, 7, 9, 11, and so
        // on.
        batchEdit(chart, 1, "5", null, "2");
        assertTrue("from 5, 2 more a bar", Screens.waitFor(() -> value(bar, 0) == 5f && value(bar, 1) == 7f, 10000));
        // an hour's bar sums the meter's four saved quarters, as edited (5 + 7 + 9 + 11)
        Screens.tapShown(chart.findViewById(R.id.radio_time_density1));
        // Switching to the hourly step reloads the bars, so the sum reflects the saved edit.
        assertTrue("the first hour: " + value(bar, 0), Screens.waitFor(() -> value(bar, 0) == 32f, 10000));
    }

    /** Edit → a mode of the batch edit: only that mode's fields show; typed, confirmed and saved, and the chart told. */
    private static void batchEdit(HistoryBarChartActivity chart, int mode, String start, String end, String ratio) {
        // Gives the chart time to build its options menu before the visibility check.
        Screens.pass(300);
        assertTrue("the edit action at the save interval", shadowOf(chart).getOptionsMenu().findItem(R.id.action_edit).isVisible());
        shadowOf(chart).clickMenuItem(R.id.action_edit);
        // The chart only starts the editor by intent. The test launches it from that intent and
        // later returns its result by hand.
        Intent editIntent = Screens.nextActivity();
        EditChartActivity edit = Screens.launch(editIntent);
        Screens.pass(300);
        shadowOf(edit).clickMenuItem(R.id.action_edit);
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000));
        // The mode is the item's position in the chooser list, in the order the test calls use: 0,
        // 1, 2.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(mode);
        // The chooser is done once the latest dialog holds the edit fields.
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.et_start_acc) != null, 5000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // the range ends at this time of day on the day shown: its end is picked at the day's last quarter
        Screens.tapShown(dialog.findViewById(R.id.tv_date_end));
        // The time picker is a separate support-library dialog, so it is read as the latest
        // dialog, not from the edit dialog.
        android.support.v7.app.AlertDialog picker = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        TimePicker time = CompanySteps.find(picker.getWindow().getDecorView(), TimePicker.class).get(0);
        // 23:45 is the start of the day's last quarter.
        time.setHour(23);
        time.setMinute(45);
        Screens.tapShown(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(((TextView) dialog.findViewById(R.id.tv_date_end)).getText().toString().endsWith(" 23:45:00"));
        // A field must be visible exactly when the caller gives it a text. A null therefore
        // asserts that the mode hides that field, and the field's resource name labels any
        // failure.
        String[] texts = {start, end, ratio};
        int[] fields = {R.id.et_start_acc, R.id.et_end_acc, R.id.et_rato};
        for (int i = 0; i < fields.length; i++) {
            EditText field = (EditText) dialog.findViewById(fields[i]);
            assertEquals(dialog.getContext().getResources().getResourceEntryName(fields[i]), texts[i] != null, field.isShown());
            if (texts[i] != null) {
                Screens.tapShown(field);
                field.setText(texts[i]);
            }
        }
        Screens.tapShown(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        ListView list = (ListView) edit.findViewById(R.id.list_bar_details);
        // Row 0 is the header. Given a start value, the first data row is checked; otherwise the
        // last row is checked against the end value. startsWith lets 10 match 10.0.
        assertTrue("the rows edited", Screens.waitFor(() -> list.getAdapter().getCount() > 1 && (start != null
                ? String.valueOf(((com.jalnolin.common.model.HisDataItem) list.getAdapter().getItem(1)).getValue()).startsWith(start)
                : String.valueOf(((com.jalnolin.common.model.HisDataItem) list.getAdapter().getItem(list.getAdapter().getCount() - 1)).getValue()).startsWith(end)), 10000));
        Screens.tapShown(edit.findViewById(R.id.tv_save));
        assertTrue("saved", Screens.waitFor(edit::isFinishing, 10000));
        // Hands the editor's result to the chart, which then reloads.
        shadowOf(chart).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    /**
     * Returns -1 for a missing set, a negative index or a missing entry. A call with entries - 2
     * before data arrives therefore fails the comparison instead of throwing.
     */
    private static float value(BarChart bar, int index) {
        if (bar.getData() == null || bar.getData().getDataSetCount() == 0 || index < 0) return -1;
        Entry e = bar.getData().getDataSetByIndex(0).getEntryForIndex(index);
        return e == null ? -1 : e.getY();
    }

    @Test
    public void withoutThePermissionTheDataCannotBeCorrected() {
        // Role 1's permission list is rebuilt without 124 before the chart opens. The test relies
        // on the screen reading this reduced list.
        JsonObject admin = store().byId("roles", 1);
        JsonArray kept = new JsonArray();
        for (JsonElement p : admin.getAsJsonArray("permissions")) if (p.getAsInt() != 124) kept.add(p);
        admin.add("permissions", kept);
        HistoryLineChartActivity chart = ChartSteps.history(1011, "总有功功率");
        LineChart line = (LineChart) chart.findViewById(R.id.contentViewChart1);
        ChartSteps.dayBefore(chart);
        assertTrue(Screens.waitFor(() -> entries(line) > 0, 15000));
        // Leaves time for an edit action to appear, so its absence means something.
        Screens.pass(500);
        // 编辑 is the edit action's title.
        assertFalse("no edit action", Screens.describe(chart).contains("编辑"));
    }

    @Test
    public void correctedValueIsStoredAndReadBack() {
        // the day before's first value has two decimals, shown with one
        JsonObject first = new JsonObject();
        // Midnight of the day before for point 50111, with two decimals. It becomes the chart's
        // first value and the editor's first data row.
        first.addProperty("rdp", 50111);
        first.addProperty("flag", 0);
        first.addProperty("ymd", Integer.parseInt(LocalDate.now().minusDays(1).toString().replace("-", "")));
        first.addProperty("hms", 0);
        first.addProperty("value", 12.34);
        store().insert("his_values", first);
        HistoryLineChartActivity chart = ChartSteps.history(1011, "总有功功率");
        LineChart line = (LineChart) chart.findViewById(R.id.contentViewChart1);
        ChartSteps.dayBefore(chart);
        assertTrue(Screens.waitFor(() -> entries(line) > 0
                && Screens.describe(chart).contains("鼓楼开闭所/进线断路器/总有功功率"), 15000));
        Screens.pass(500);
        shadowOf(chart).clickMenuItem(R.id.action_edit);
        Intent editIntent = Screens.nextActivity();
        assertEquals(EditChartActivity.class.getName(), editIntent.getComponent().getClassName());
        EditChartActivity edit = Screens.launch(editIntent);
        EditChartFragment page = Rows.page(edit, EditChartFragment.class);
        ListView list = (ListView) edit.findViewById(R.id.list_bar_details);

        // the value shown, confirmed as it is, leaves the row unchanged and nothing to save
        type(page, list, "12.3");
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("12.3", ((TextView) row.findViewById(R.id.tv_value)).getText().toString());
        assertEquals("未修改", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        // Non-numeric input is refused with a toast, and the row keeps its value.
        type(page, list, "abc");
        assertEquals("只能输入数字！", ShadowToast.getTextOfLatestToast());
        type(page, list, "123");
        edit.findViewById(R.id.tv_save).performClick();
        assertTrue("saved", Screens.waitFor(edit::isFinishing, 10000));
        // Exactly one stored row for the point, so saving replaced the value rather than adding a
        // row.
        List<JsonObject> stored = store().where("his_values", o -> Store.num(o, "rdp") == 50111);
        assertEquals(1, stored.size());
        assertEquals(123.0, stored.get(0).get("value").getAsDouble(), 0.001);

        shadowOf(chart).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // The chart shows the stored correction only after the result is passed back.
        assertTrue("read back", Screens.waitFor(() -> firstValue(line) == 123f, 10000));
    }

    private static float firstValue(com.github.mikephil.charting.charts.Chart<?> line) {
        if (line.getData() == null || line.getData().getDataSetCount() == 0) return -1;
        Entry e = line.getData().getDataSetByIndex(0).getEntryForIndex(0);
        return e == null ? -1 : e.getY();
    }

    /** Taps the first data row (under the header) and types the value into the input dialog. */
    private static void type(EditChartFragment page, ListView list, String value) {
        // getView builds a fresh view for the first data row. Clicking its layout opens the input
        // dialog in the page's child fragment manager.
        View row = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.linear_layout).performClick();
        Screens.waitFor(() -> page.getChildFragmentManager().findFragmentByTag("rx_input_dialog") != null, 5000);
        Fragment dialog = page.getChildFragmentManager().findFragmentByTag("rx_input_dialog");
        assertNotNull(dialog);
        Screens.pass(100);
        // A dialog fragment that shows a dialog has no fragment view, so its fields are looked up
        // in the dialog window's decor view.
        View view = ((DialogFragment) dialog).getDialog() != null && dialog.getView() == null
                ? ((DialogFragment) dialog).getDialog().getWindow().getDecorView() : dialog.getView();
        ((EditText) view.findViewById(com.jalnolin.common.R.id.text)).setText(value);
        view.findViewById(R.id.yes).performClick();
        Screens.pass(100);
    }
}
