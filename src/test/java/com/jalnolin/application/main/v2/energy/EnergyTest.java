package com.jalnolin.application.main.v2.energy;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.jalnolin.application.R;
import com.jalnolin.application.device.Rows;
import com.jalnolin.application.main.v2.energy.useenergy.UseEnergyFragment;
import com.jalnolin.energyanalyse.EnergyAnalyseArea;
import com.jalnolin.energyanalyse.EnergyAnalyseEquipment;
import com.jalnolin.energyanalyse.EnergyAnalyseRank;
import com.jalnolin.schedule.energyanalyse.EnergyAnalyseTotalActivity;
import com.roughike.bottombar.BottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

import standin.host.AppHost;
import standin.host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The main screen's energy tab: the chosen station's energy use, and the analyses it opens. */
@RunWith(RobolectricTestRunner.class)
public class EnergyTest {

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
        while (Screens.nextActivity() != null) {
            // what the main screen asked for is not this test's
        }
        BottomBar bar = find(main.getWindow().getDecorView(), BottomBar.class);
        ((ViewGroup) bar).getChildAt(2).performClick();
        Screens.waitFor(() -> Rows.page(main, UseEnergyFragment.class) != null
                && Rows.page(main, UseEnergyFragment.class).getView() != null, 10000);
        return Rows.page(main, UseEnergyFragment.class);
    }

    @Test
    public void energyTabShowsTheStationsUseAndOpensTheAnalyses() {
        FragmentActivity main = (FragmentActivity) AppHost.startAndLogin("13800000001", "123456");
        UseEnergyFragment use = energyTab(main);
        assertNotNull(use);
        CombinedChart chart = (CombinedChart) use.getView().findViewById(R.id.contentView);
        assertTrue(Screens.waitFor(() -> chart.getData() != null && chart.getData().getEntryCount() > 0, 15000));
        String shown = Screens.describe(main);
        assertTrue(shown, shown.contains("鼓楼开闭所") && shown.contains("用能分析") && shown.contains("需量管理") && shown.contains("损耗分析"));
        String today = ((TextView) use.getView().findViewById(R.id.tv_elec_today)).getText().toString();
        assertTrue(today, today.replace(",", "").matches("[0-9.]+"));

        use.getView().findViewById(R.id.energy_area).performClick();
        EnergyAnalyseArea area = Screens.launch(Screens.nextActivity());
        BarChart bars = (BarChart) area.findViewById(R.id.barchat_energy_area);
        assertTrue(bars.getData() != null && bars.getData().getEntryCount() > 0);

        use.getView().findViewById(R.id.energy_equipment).performClick();
        assertRows(Screens.launch(Screens.nextActivity()), EnergyAnalyseEquipment.class);
        use.getView().findViewById(R.id.energy_rank).performClick();
        assertRows(Screens.launch(Screens.nextActivity()), EnergyAnalyseRank.class);
    }

    /** On a phone the chart and its periods have room; 年 shows the year from its first day (issue 33, item 6). */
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
        assertTrue(start.getText().toString(), Screens.waitFor(() -> (LocalDate.now().getYear() + "年1月1日").equals(start.getText().toString()), 10000));
        Screens.assertShown(chart);
        // each figure has its caption (issue 38, item 2)
        String[] words = {"用电量", "费用", "碳排放", "较昨日", "今日用电量", "昨日用电量"};
        int[] captions = {R.id.tag_top_elec, R.id.tag_top_money, R.id.tag_top_c, R.id.tag_01, R.id.tag_use_elec_today, R.id.tag_use_elec_yesterday};
        for (int i = 0; i < captions.length; i++) {
            TextView caption = (TextView) use.getView().findViewById(captions[i]);
            Screens.assertShown(caption);
            assertEquals(words[i], caption.getText().toString());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void totalAnalysisShowsItsCharts() {
        AppHost.startAndLogin("13800000001", "123456");
        Activity total = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), EnergyAnalyseTotalActivity.class));
        android.support.v7.widget.RecyclerView rows = Rows.list(total.getWindow().getDecorView());
        assertTrue(rows.getAdapter().getItemCount() > 0);
        // the first chart row has the room of its chart on a phone (issue 33's sweep)
        assertTrue(Screens.waitFor(() -> rows.getChildCount() > 0 && rows.getChildAt(0).getWidth() > 0
                && rows.getChildAt(0).getHeight() > 100, 5000));
    }

    private static void assertRows(Activity analysis, Class<?> type) {
        assertEquals(type, analysis.getClass());
        assertTrue(Screens.waitFor(() -> Rows.list(analysis.getWindow().getDecorView()).getAdapter().getItemCount() > 0, 5000));
    }
}
