/*
 * Exercises the main screen's energy tab. Each test logs in through AppHost, switches the bottom
 * bar to its third tab with energyTab, and waits for UseEnergyFragment's combined chart to get
 * data. It then drives the period buttons, the station picker or the analysis buttons. Started
 * screens are read from Screens.nextActivity and opened with Screens.launch, so each tap's intent
 * is taken before the next tap. Most tests pin a 360x640dp phone so that layout checks (shown,
 * readable, rows as wide as their list, the chart's share of the screen) are made at one size;
 * find, middle and the assert helpers hold those checks.
 */
package com.jalnolin.application.main.v2.energy;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.jalnolin.application.R;
import com.jalnolin.application.device.Rows;
import com.jalnolin.application.main.v2.energy.useenergy.UseEnergyFragment;
import com.jalnolin.application.station.AssetsManagerTest;
import com.jalnolin.energyanalyse.EnergyAnalyseArea;
import com.jalnolin.energyanalyse.EnergyAnalyseEquipment;
import com.jalnolin.energyanalyse.EnergyAnalyseRank;
import com.roughike.bottombar.BottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Locale;

import standin.host.AppHost;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's energy tab: the chosen station's energy use, and the analyses it opens. */
@RunWith(RobolectricTestRunner.class)
public class EnergyTest {

    /**
     * Depth-first search returning the first view, the root included, that is an instance of the
     * type, or null when none is.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Logs in and taps the energy tab (the third of the bottom bar). */
    static UseEnergyFragment energyTab(FragmentActivity main) {
        // Empties the intents queued while logging in, so the test's next nextActivity call
        // returns only what its own taps start; the empty body is on purpose.
        while (Screens.nextActivity() != null) {
            // what the main screen asked for is not this test's
        }
        // The bottom bar is found by type anywhere in the window, since the test has no id for it.
        BottomBar bar = find(main.getWindow().getDecorView(), BottomBar.class);
        ((ViewGroup) bar).getChildAt(2).performClick();
        // Waits until the fragment is attached and has its view. On timeout the fragment or its
        // view may still be missing, which energyTabShowsTheStationsUse guards with assertNotNull.
        Screens.waitFor(() -> Rows.page(main, UseEnergyFragment.class) != null
                && Rows.page(main, UseEnergyFragment.class).getView() != null, 10000);
        return Rows.page(main, UseEnergyFragment.class);
    }

    @Test
    public void energyTabShowsTheStationsUse() {
        FragmentActivity main = (FragmentActivity) AppHost.startAndLogin("13800000001", "123456");
        UseEnergyFragment use = energyTab(main);
        assertNotNull(use);
        CombinedChart chart = (CombinedChart) use.getView().findViewById(R.id.contentView);
        // Chart data gets a longer wait than other loads, and the test requires at least one
        // entry, not just a data object.
        assertTrue(Screens.waitFor(() -> chart.getData() != null && chart.getData().getEntryCount() > 0, 15000));
        String shown = Screens.describe(main);
        assertTrue(shown, shown.contains("鼓楼开闭所") && shown.contains("用能分析") && shown.contains("需量管理") && shown.contains("损耗分析"));
        String today = ((TextView) use.getView().findViewById(R.id.tv_elec_today)).getText().toString();
        // Grouping commas are removed first, so a figure such as "1,234.5" passes as digits and
        // dots.
        assertTrue(today, today.replace(",", "").matches("[0-9.]+"));
    }

    /** On a phone the chart and its periods have room; 年 shows the year from its first day. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneTheChartAndItsPeriodsShow() {
        FragmentActivity main = (FragmentActivity) AppHost.startAndLogin("13800000001", "123456");
        UseEnergyFragment use = energyTab(main);
        CombinedChart chart = (CombinedChart) use.getView().findViewById(R.id.contentView);
        assertTrue(Screens.waitFor(() -> chart.getData() != null && chart.getData().getEntryCount() > 0, 15000));
        Screens.assertShown(chart);
        Screens.tapShown(use.getView().findViewById(R.id.rb_year));
        TextView start = (TextView) use.getView().findViewById(R.id.text_show_time_start);
        // In 2024, for example, the start must read "2024年1月1日".
        assertTrue(start.getText().toString(), Screens.waitFor(() -> (LocalDate.now().getYear() + "年1月1日").equals(start.getText().toString()), 10000));
        Screens.assertShown(chart);
        // each figure has its caption
        String[] words = {"用电量", "费用", "碳排放", "较昨日", "今日用电量", "昨日用电量"};
        int[] captions = {R.id.tag_top_elec, R.id.tag_top_money, R.id.tag_top_c, R.id.tag_01, R.id.tag_use_elec_today, R.id.tag_use_elec_yesterday};
        for (int i = 0; i < captions.length; i++) {
            TextView caption = (TextView) use.getView().findViewById(captions[i]);
            Screens.assertShown(caption);
            assertEquals(words[i], caption.getText().toString());
        }
    }

    /** 月's back arrow pages through a year, each month loaded beside the month before it (January's is December). */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theMonthBackArrowPagesThroughAYear() {
        FragmentActivity main = (FragmentActivity) AppHost.startAndLogin("13800000001", "123456");
        UseEnergyFragment use = energyTab(main);
        CombinedChart chart = (CombinedChart) use.getView().findViewById(R.id.contentView);
        assertTrue(Screens.waitFor(() -> chart.getData() != null && chart.getData().getEntryCount() > 0, 15000));
        Screens.tapShown(use.getView().findViewById(R.id.rb_month));
        TextView start = (TextView) use.getView().findViewById(R.id.text_show_time_start);
        YearMonth month = YearMonth.now();
        // Thirteen rounds run. Round 0 checks the current month without a tap, and each later
        // round taps back once, so starting from March 2024 the last expected text is "2023年3月1日".
        // minusMonths carries the year over when stepping back from January to December.
        for (int i = 0; i <= 12; i++, month = month.minusMonths(1)) {
            if (i > 0) Screens.tapShown(use.getView().findViewById(R.id.img_last));
            String first = month.getYear() + "年" + month.getMonthValue() + "月1日";
            assertTrue(start.getText().toString(), Screens.waitFor(() -> first.equals(start.getText().toString()), 10000));
        }
    }

    /** The analyses are offered for station 146800004: picked on the energy tab, its three buttons open them. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theStationsAnalysesOpenFromTheEnergyTab() {
        FragmentActivity main = (FragmentActivity) AppHost.startAndLogin("13800000001", "123456");
        UseEnergyFragment use = energyTab(main);
        View equipment = use.getView().findViewById(R.id.energy_equipment);
        CombinedChart chart = (CombinedChart) use.getView().findViewById(R.id.contentView);
        assertTrue(Screens.waitFor(() -> chart.getData() != null, 15000));
        // Kept for an identity check: the wait below passes only when the chart holds a different
        // data object, not merely changed entries.
        Object before = chart.getData();
        Screens.tapShown(main.findViewById(R.id.energy_station_name));
        Intent pick = Screens.nextActivity();
        Activity picker = Screens.launch(pick);
        AssetsManagerTest.pickerRow(picker, "园区能源站").performClick();
        // The picker's result is delivered to the main activity by hand, matched to the intent
        // that started the picker.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The equipment button only shows once the picked station is in place, so its visibility
        // marks the pick as applied.
        assertTrue(Screens.waitFor(equipment::isShown, 10000));
        // the station's own energy replaces the first station's
        assertTrue(Screens.waitFor(() -> chart.getData() != before && chart.getData().getEntryCount() > 0, 15000));

        Screens.tapShown(equipment);
        // Each analysis button's intent is taken and launched right after its tap, so the three
        // launches do not mix.
        assertRowsSpanTheList(Screens.launch(Screens.nextActivity()), EnergyAnalyseEquipment.class);
        Screens.tapShown(use.getView().findViewById(R.id.energy_area));
        EnergyAnalyseArea area = Screens.launch(Screens.nextActivity());
        BarChart bars = (BarChart) area.findViewById(R.id.barchat_energy_area);
        assertTrue(bars.getData() != null && bars.getData().getEntryCount() > 0);
        Screens.assertShown(bars);
        assertAreaBarDateAndBack(area, bars);
        Screens.tapShown(use.getView().findViewById(R.id.energy_rank));
        assertRowsSpanTheList(Screens.launch(Screens.nextActivity()), EnergyAnalyseRank.class);
    }

    /**
     * The 区域 analysis has its own bar alone, readable, and the chart most of the screen; its arrows beside
     * the date switch the month, and a tap on the bar goes back.
     */
    private static void assertAreaBarDateAndBack(EnergyAnalyseArea area, BarChart bars) {
        // The area screen shows its own toolbar inside its layout, not as the activity's action
        // bar.
        assertNull(area.getSupportActionBar());
        Toolbar bar = (Toolbar) area.findViewById(R.id.toobar_energy_area);
        Screens.assertShown(bar);
        TextView title = find(bar, TextView.class);
        Screens.assertShown(title);
        assertEquals("区域用电数据", title.getText().toString());
        Screens.assertReadable(bar);
        // The chart must be at least half the root view's height: in a 1280 px root a 640 px chart
        // passes and a 639 px one fails.
        assertTrue(bars.getHeight() + " of " + bars.getRootView().getHeight(), bars.getHeight() * 2 >= bars.getRootView().getHeight());

        TextView date = (TextView) area.findViewById(R.id.tv_duty);
        View up = area.findViewById(R.id.workday_up);
        View next = area.findViewById(R.id.workday_next);
        for (View arrow : new View[]{up, next}) {
            Screens.assertShown(arrow);
            // Each arrow's vertical middle must equal the date's, which keeps the arrows level
            // with the date.
            assertEquals(middle(date), middle(arrow));
        }
        String month = date.getText().toString();
        YearMonth before = YearMonth.now().minusMonths(1);
        Screens.tapShown(up);
        // Locale.US with zero padding gives, for example, "2024年03月" when the month before is
        // March 2024.
        assertEquals(String.format(Locale.US, "%04d年%02d月", before.getYear(), before.getMonthValue()), date.getText().toString());
        Screens.tapShown(next);
        // Next after up must bring back exactly the text shown at the start.
        assertEquals(month, date.getText().toString());

        // A tap on the toolbar must start finishing the activity.
        Screens.tapShown(bar);
        assertTrue(area.isFinishing());
    }

    /** Where the view's middle stands on the screen, from its top. */
    private static int middle(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // getLocationInWindow puts x in at[0] and y in at[1]; a view at y 200 that is 50 px high
        // gives 225.
        return at[1] + view.getHeight() / 2;
    }

    /** Each of the analysis' chart rows, scrolled to, is as wide as its list. */
    private static void assertRowsSpanTheList(Activity analysis, Class<?> type) {
        assertEquals(type, analysis.getClass());
        RecyclerView rows = Rows.list(analysis.getWindow().getDecorView());
        // Each analysis is expected to list exactly five rows.
        assertTrue(Screens.waitFor(() -> rows.getAdapter().getItemCount() == 5, 5000));
        for (int i = 0; i < 5; i++) {
            // Rows off screen are not laid out, so each one is scrolled to and then polled for
            // before its size is read.
            rows.scrollToPosition(i);
            int at = i;
            assertTrue(Screens.waitFor(() -> rows.getLayoutManager().findViewByPosition(at) != null, 5000));
            View row = rows.getLayoutManager().findViewByPosition(i);
            assertEquals("row " + i, rows.getWidth(), row.getWidth());
            // Besides spanning the list's width, every row must be more than 100 px high.
            assertTrue("row " + i, row.getHeight() > 100);
        }
    }
}
