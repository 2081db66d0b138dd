/*
 * Shows a bar chart of four values, labelled from name, for one of two months, with arrow buttons
 * to switch between the previous month and the current month. onCreate binds the views.
 * onCreateImpl sets up the toolbar, the month labels in duty and the chart's axes and formatters,
 * and initData then draws the current month. Each arrow click updates tag and the month label,
 * then reloads the chart through getBarAllData with value6 or value7. tag, duty and the shared
 * formatter are the state these handlers read and change.
 */
package com.jalnolin.energyanalyse;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.application.R;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.schedule.energyanalyse.FormattedStringCache;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.AxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class EnergyAnalyseArea extends BaseUserActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled by ButterKnife.bind in onCreate; each field stays null before that and again after
     * the unbinder clears it.
     */
    @BindView(R.id.toobar_energy_area)
    Toolbar toobar;
    @BindView(R.id.barchat_energy_area)
    BarChart barChart;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.workday_up)
    ImageView workdayUp;
    @BindView(R.id.tv_duty)
    TextView tvDuty;
    @BindView(R.id.workday_next)
    ImageView workdayNext;

    private BarData allBarData, allBarData1;
    private BarDataSet set1, set2, set3;
    BarData barData = new BarData();

    private MyAxisValueFormatter formatter;
    String[] name1 = {"机械与动力工程学院", "船舶海洋与建筑工程学院", "农业与生物学院", "航空航天学院", "材料科学与工程学院", "天文物理学院",
            "机械与动力工程学院", "船舶海洋与建筑工程学院", "农业与生物学院", "航空航天学院", "材料科学与工程学院", "", "天文物理学院"};
    String[] mouthday = {"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};
    float[] barAllValue = {50000, 45000, 35000, 36000, 42000, 48000, 51000, 55000, 55000, 48000, 40000, 46000};

    String[] name = {"", "办公区", "机房", "车库", "辅助区"};
    /**
     * Four bar values for the earlier month (value6) and the current month (value7). Their order
     * matches name[1] to name[4] on the x axis.
     */
    int[] value6 = {435000, 100000, 70000, 105000};
    int[] value7 = {495000, 120000, 80000, 115000};

    /**
     * Selects the shown month: 1 is the current month and 0 the one before. It indexes duty and
     * decides which array is drawn, and the click handler only ever sets these two values.
     */
    int tag = 1;
    /**
     * onCreateImpl overwrites both entries from the device clock, so the initial text is never
     * shown.
     */
    String[] duty = new String[]{"2016年10月", "2016年11月"};

    @Override
    protected void onSetupActionBar() {

    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, because Android throws once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_energy_analyse_area);
        toobar.setTitle("区域用电数据");
        toobar.setTitleTextColor(Color.parseColor("#ffffff"));
        toobar.setNavigationIcon(R.drawable.ic_workday_back);
        // With the layout disabled the pull gesture never fires, so user input never reaches
        // onRefresh. The offsets only place the spinner, from -20 to 100 pixels.
        swipeRefresh.setProgressViewOffset(true, -20, 100);
        swipeRefresh.setEnabled(false);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary);

        decimalFormat = new DecimalFormat("###,###,###");
        Calendar nowDay = Calendar.getInstance();
        int year = nowDay.get(Calendar.YEAR);
        int mouth = nowDay.get(Calendar.MONTH) + 1;

        // Example: on 10 January 2017, duty[1] becomes 2017年01月. Stepping back 10 days gives 31
        // December 2016, so duty[0] becomes 2016年12月. Locale.US keeps the digits ASCII.
        duty[1] = String.format(Locale.US, "%04d年%02d月", year, mouth);
        long yesterDay = nowDay.getTimeInMillis();
        // go back by the day of month to land on the last day of the previous month
        nowDay.setTimeInMillis(yesterDay - (24L * 60 * 60 * 1000 * nowDay.get(Calendar.DAY_OF_MONTH)));
        year = nowDay.get(Calendar.YEAR);
        mouth = nowDay.get(Calendar.MONTH) + 1;
        duty[0] = String.format(Locale.US, "%04d年%02d月", year, mouth);
        tvDuty.setText(duty[tag]);
        barChart.setDescription("");

        barChart.setDescriptionTextSize(Utils.convertDpToPixel(3));

        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);

        barChart.setDrawValueAboveBar(true);
        barChart.setPinchZoom(false);
        XAxis xAxis = barChart.getXAxis();
        // The negative top offset pulls the plot upward. The bottom offset, together with the
        // 10-pixel label offset, leaves room for the names under the bars.
        barChart.setExtraOffsets(0f, -20f, 0f, 20f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelCount(6);
        xAxis.setTextSize(12);
        // Granularity 1 stops labels at fractional x positions, so each label sits on an integer x
        // and maps to a whole entry of name.
        xAxis.setGranularity(1.0f);
        xAxis.setYOffset(10f);

        // Bars sit at x = 1 to 4, so the empty name[0] only shows for a label drawn at x = 0.
        xAxis.setValueFormatter(new SchoolNameValueFormatter(name));
        formatter = new MyAxisValueFormatter();

        YAxis leftAxis = barChart.getAxisLeft();
        // Up to five left-axis labels, not forced, starting at zero and formatted with thousands
        // separators by the shared formatter.
        leftAxis.setLabelCount(5, false);
        leftAxis.setValueFormatter(formatter);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceBottom(20f);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setEnabled(true);


        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setSpaceBottom(20f);
        rightAxis.setEnabled(false);

        Legend l = barChart.getLegend();
        l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        l.setForm(Legend.LegendForm.SQUARE);

        l.setEnabled(false);

        initData();
    }

    private void initData() {

        getBarAllData(value7);
    }

    public void getBarAllData(int name6[]) {
        barChart.zoom(0f, 0f, 0f, 0f);
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        // Entries start at x = 1. For value7 the bars are (1, 495000), (2, 120000), (3, 80000) and
        // (4, 115000), labelled name[1] to name[4].
        for (int i = 0; i < name6.length; i++) {
            yVals1.add(new BarEntry(i + 1, name6[i]));
        }
        ArrayList<BarEntry> yVals2 = new ArrayList<>();


        for (int i = 0; i < mouthday.length; i++) {
            yVals2.add(new BarEntry(i + 1f, barAllValue[i]));
        }
        ArrayList<BarEntry> yVals3 = new ArrayList<>();
        for (int i = 0; i < mouthday.length; i++) {
            yVals3.add(new BarEntry(i + 1f, barAllValue[i]));
        }

        set1 = new BarDataSet(yVals1, "Company A");

        set1.setColor(Color.parseColor("#2979ff"));

        set2 = new BarDataSet(yVals2, "Company B");
        set2.setColor(Color.rgb(164, 228, 251));

        set3 = new BarDataSet(yVals3, "Company C");
        set3.setColor(Color.rgb(242, 247, 158));

        set1.setDrawValues(true);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();

        dataSets.add(set1);

        // The data object is rebuilt on every call, so it fully replaces the previous month's bars
        // rather than adding to them.
        barData = new BarData(dataSets);
        // The formatter that labels the left axis also labels the bar tops, so 435000 is drawn as
        // 435,000.
        barData.setValueFormatter(formatter);
        barData.setValueTextSize(12);
        barData.setBarWidth(0.40f);

        barChart.setData(barData);

        // setFitBars widens the x range by half a bar width on each side so the outer bars of
        // width 0.40 are not clipped. animateY replays the growth animation on every month switch.
        barChart.setFitBars(true);
        barChart.animateY(1200);
        barChart.zoom(0.8f, 0f, 0.8f, 0f);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any use of the view fields; it also attaches onClick to the
        // toolbar and both arrows.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.toobar_energy_area, R.id.workday_up, R.id.workday_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toobar_energy_area:
                // A toolbar click closes the screen, and the slide animation replaces the default
                // exit transition.
                onBackPressed();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.workday_up:
                // Going back only works from the current month; from the earlier month a short
                // toast is shown and the chart stays as it is.
                if (tag == 1) {
                    tag = 0;
                    tvDuty.setText(duty[tag]);
                    getBarAllData(value6);
                } else {
                    Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.workday_next:
                // Going forward only works from the earlier month and draws value7 again; on the
                // current month the toast is shown instead.
                if (tag == 0) {
                    tag = 1;
                    tvDuty.setText(duty[tag]);
                    getBarAllData(value7);
                } else {
                    Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onUserComponentSetup(UserComponent userComponent) {

    }

    private DecimalFormat decimalFormat;

    /**
     * Formats both the axis labels and the bar values through one PrimFloat built on a grouping
     * pattern with no fraction digits, so both read alike.
     */
    class MyAxisValueFormatter implements AxisValueFormatter, ValueFormatter {

        private final FormattedStringCache.PrimFloat primFloat = new FormattedStringCache.PrimFloat(new DecimalFormat("###,###,###,###"));

        public MyAxisValueFormatter() {
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return primFloat.getFormattedValue(value);
        }

        @Override
        public int getDecimalDigits() {
            return 1;
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return primFloat.getFormattedValue(value);
        }

    }


    class SchoolNameValueFormatter implements AxisValueFormatter {
        private final String[] name;
        private BarLineChartBase<?> barChart;

        public SchoolNameValueFormatter(String[] name) {
            this.name = name;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The float x is truncated and then wrapped by the array length: x = 3.0 gives
            // name[3], and x = 6 gives name[1].
            return name[(int) value % (name.length)];
        }

        @Override
        public int getDecimalDigits() {
            return 0;
        }
    }


}
