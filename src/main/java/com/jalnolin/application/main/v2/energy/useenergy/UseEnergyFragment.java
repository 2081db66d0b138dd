/*
 * Shows a station's usage values as a combined chart: grouped bars for the current and a
 * comparison period, plus a line for a third series scaled to the bar height, with headline totals
 * and a comparison panel. The period comes from radio buttons (day, week, month, year), from a
 * date-range picker, or from stepping back and forth with arrows. Each of these writes start and
 * end dates into the fragment's int fields and into the presenter's data object as yyyyMMdd
 * numbers before asking the presenter to load. Two small holders, TimeInterval (how the arrows
 * step) and TimeDensity (how data is bucketed and labelled), decide which lists of the loaded data
 * get drawn. The presenter calls back into setData or setNewData, which pass lists to notifyData
 * to rebuild the chart, and into setCompareElec for the panel.
 */
package com.jalnolin.application.main.v2.energy.useenergy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appeaser.sublimepickerlibrary.SublimePickerFragment;
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.energy.EnergyControlFragment;
import com.jalnolin.common.model.HisDataItem;
import com.jalnolin.energyanalyse.EnergyAnalyseArea;
import com.jalnolin.energyanalyse.EnergyAnalyseEquipment;
import com.jalnolin.energyanalyse.EnergyAnalyseRank;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.AxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.renbetro.android.client.common.DateUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Mosby's LCE base looks up its content view by the id contentView, which in this layout is the
 * chart, and it supplies the loadingView used by showLoading and closeLoading.
 */
public class UseEnergyFragment extends MvpLceFragment<CombinedChart, UseEnergyData, UseEnergyView, UseEnergyPresenter> implements UseEnergyView {
    /**
     * Taken from the parent EnergyControlFragment in onCreateView; createPresenter reads it, so it
     * must be set before the presenter is created.
     */
    private UseEnergyComponent component;
    @BindView(R.id.top_iv)
    ImageView topIv;
    @BindView(R.id.tag_top_elec)
    TextView tagTopElec;
    @BindView(R.id.tv_elec_today)
    TextView tvElecToday;
    @BindView(R.id.tag_top_money)
    TextView tagTopMoney;
    @BindView(R.id.tv_money_today)
    TextView tvMoneyToday;
    @BindView(R.id.tag_top_c)
    TextView tagTopC;
    @BindView(R.id.tv_carbon_today)
    TextView tvCarbonToday;
    @BindView(R.id.rb_day)
    RadioButton rbDay;
    @BindView(R.id.rb_week)
    RadioButton rbWeek;
    @BindView(R.id.rb_month)
    RadioButton rbMonth;
    @BindView(R.id.rb_year)
    RadioButton rbYear;
    @BindView(R.id.rb_custom)
    RadioButton rbCustom;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.img_last)
    ImageView imgLast;
    @BindView(R.id.text_show_time_start)
    TextView textShowTimeStart;
    @BindView(R.id.text_show_time_end)
    TextView textShowTimeEnd;
    @BindView(R.id.img_next)
    ImageView imgNext;
    @BindView(R.id.contentView)
    CombinedChart contentView;
    @BindView(R.id.energy_load)
    TextView energyLoad;
    @BindView(R.id.tag_01)
    TextView tag01;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_order_longth)
    TextView tvOrderLongth;
    @BindView(R.id.tag_use_elec_today)
    TextView tagUseElecToday;
    @BindView(R.id.tv_use_elec)
    TextView tvUseElec;
    @BindView(R.id.tag_use_elec_yesterday)
    TextView tagUseElecYesterday;
    @BindView(R.id.tv_use_elec_yesterday)
    TextView tvUseElecYesterday;
    @BindView(R.id.img_middle_left)
    ImageView imgMiddleLeft;
    @BindView(R.id.tag_save_money)
    TextView tagSaveMoney;
    @BindView(R.id.tv_save_money)
    TextView tvSaveMoney;
    @BindView(R.id.img_middle_right)
    ImageView imgMiddleRight;
    @BindView(R.id.tag_save_c)
    TextView tagSaveC;
    @BindView(R.id.tv_save_c)
    TextView tvSaveC;
    @BindView(R.id.energy_equipment)
    FrameLayout energyEquipment;
    @BindView(R.id.energy_area)
    FrameLayout energyArea;
    @BindView(R.id.energy_rank)
    FrameLayout energyRank;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * The longer of the two bar lists from the last notifyData; it sets the x-axis length and is
     * used by the axis labels and by the marker's placement.
     */
    private List<HisDataItem> chartInfos;
    /**
     * Last UseEnergyData passed to setData or setNewData.
     */
    private UseEnergyData mData;
    /**
     * Current-period and comparison-period lists from the last notifyData; the marker reads them
     * by slot index to label the touched bars.
     */
    private List<HisDataItem> mData1;
    private List<HisDataItem> mData2;
    /**
     * Third series from the last notifyData, drawn as the line and shown as the marker's third
     * row.
     */
    private List<HisDataItem> anaListToday;
    /**
     * Chooses which lists setData and setNewData draw, how the axis and marker label slots, and
     * where line points go.
     */
    private TimeDensity mTimeDensity;
    private EnergyControlFragment parentFragment;
    private SublimeOptions options;
    /**
     * Picker callback, created the first time the picker opens and reused after that.
     */
    private SublimePicker datePicker;
    /**
     * Start and end of the shown range as separate year, month (1 to 12) and day fields;
     * Calendar's zero-based month is converted with plus or minus one on every read and write.
     */
    private int startTimeYear;
    private int startTimeMonth;
    private int startTimeDay;
    private int endTimeYear;
    private int endTimeMonth;
    private int endTimeDay;
    /**
     * Groups thousands and has no fraction digits, so every value shown through it is rounded to a
     * whole number; 1234567.6 prints as 1,234,568.
     */
    private DecimalFormat decimalFormat;
    private int mYear;
    private int mMouth;
    private int mDay;
    /**
     * setCompareElec uses index 0 when wasteCarbon is zero or negative and index 1 when it is
     * positive; moneyString follows the same rule.
     */
    public static final String[] carbonString = {"降低碳排放", "增加碳排放"};
    public static final String[] moneyString = {"节省费用", "增加费用"};
    /**
     * Chooses how getlastYMD steps when the arrows are pressed, and whether setNewData draws the
     * custom lists.
     */
    private TimeInterval mTimeInterval;
    /**
     * The chart's x axis, fetched in chartSetting; notifyData gives it a new length and label
     * formatter on each redraw.
     */
    private XAxis xAxis;

    /**
     * Receives the range picked in the date picker; cancelling leaves everything as it was.
     */
    class SublimePicker implements SublimePickerFragment.Callback {
        @Override
        public void onCancelled() {
        }

        @Override
        public void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
            // Switches to custom-range mode, keeps the picked range from ending after today,
            // writes it to the fields, the presenter's data and both labels, then recomputes the
            // interval and confirms through tvSure.
            Calendar startDate = selectedDate.getStartDate();
            Calendar endDate = selectedDate.getEndDate();
            mTimeInterval.TIME_INTERVAL_TYPE = TimeInterval.TIME_INTERVAL_CUSTOM;
            mTimeInterval.isLookByInterval = false;
            custiomViewShow(View.VISIBLE);


            // A range that starts in the future is replaced by a single-day range of today.
            if (startDate.getTimeInMillis() > Calendar.getInstance().getTimeInMillis()) {
                Calendar startCalendar = Calendar.getInstance();
                startTimeYear = startCalendar.get(Calendar.YEAR);
                endTimeYear = startCalendar.get(Calendar.YEAR);

                startTimeMonth = startCalendar.get(Calendar.MONTH) + 1;
                endTimeMonth = startCalendar.get(Calendar.MONTH) + 1;

                startTimeDay = startCalendar.get(Calendar.DAY_OF_MONTH);
                endTimeDay = startCalendar.get(Calendar.DAY_OF_MONTH);
                // Dates are packed as year * 10000 + month * 100 + day, so month 3 and day 7 of
                // year Y become Y0307.
                presenter.getData().ymdCustomEnd = endTimeYear * 10000 + endTimeMonth * 100 + endTimeDay;
                textShowTimeEnd.setText(String.format(Locale.US, "%04d-%02d-%02d", endTimeYear, endTimeMonth, endTimeDay));
                presenter.getData().ymdCustomStart = startTimeYear * 10000 + startTimeMonth * 100 + startTimeDay;
                textShowTimeStart.setText(String.format(Locale.US, "%04d-%02d-%02d", startTimeYear, startTimeMonth, startTimeDay));

            } else if (endDate.getTimeInMillis() > Calendar.getInstance().getTimeInMillis()) {
                startTimeYear = startDate.get(Calendar.YEAR);
                startTimeMonth = startDate.get(Calendar.MONTH) + 1;
                startTimeDay = startDate.get(Calendar.DAY_OF_MONTH);
                presenter.getData().ymdCustomStart = startTimeYear * 10000 + startTimeMonth * 100 + startTimeDay;
                textShowTimeStart.setText(String.format(Locale.US, "%04d-%02d-%02d", startTimeYear, startTimeMonth, startTimeDay));
                Calendar calendar = Calendar.getInstance();
                endTimeYear = calendar.get(Calendar.YEAR);
                endTimeMonth = calendar.get(Calendar.MONTH) + 1;
                endTimeDay = calendar.get(Calendar.DAY_OF_MONTH);
                presenter.getData().ymdCustomEnd = endTimeYear * 10000 + endTimeMonth * 100 + endTimeDay;
                textShowTimeEnd.setText(String.format(Locale.US, "%04d-%02d-%02d", endTimeYear, endTimeMonth, endTimeDay));
            } else {
                // Otherwise the picked range is used unchanged.
                startTimeYear = startDate.get(Calendar.YEAR);
                startTimeMonth = startDate.get(Calendar.MONTH) + 1;
                startTimeDay = startDate.get(Calendar.DAY_OF_MONTH);
                presenter.getData().ymdCustomStart = startTimeYear * 10000 + startTimeMonth * 100 + startTimeDay;
                textShowTimeStart.setText(String.format(Locale.US, "%04d-%02d-%02d", startTimeYear, startTimeMonth, startTimeDay));
                endTimeYear = endDate.get(Calendar.YEAR);
                endTimeMonth = endDate.get(Calendar.MONTH) + 1;
                endTimeDay = endDate.get(Calendar.DAY_OF_MONTH);
                presenter.getData().ymdCustomEnd = endTimeYear * 10000 + endTimeMonth * 100 + endTimeDay;
                textShowTimeEnd.setText(String.format(Locale.US, "%04d-%02d-%02d", endTimeYear, endTimeMonth, endTimeDay));
            }
            // The interval has to be recomputed before the confirm click, because the tv_sure
            // branch of onClick classifies it through setInterval.
            getIntervalDays();
            // performClick runs the same onClick path as a tap, even though custiomViewShow has
            // made tvSure invisible.
            tvSure.performClick();
        }
    }

    //将yyyyMMdd格式的起止日期拆分并显示
    public void setTimeText(int startDate, int endDate) {
        // Splits each yyyyMMdd int back into fields: the year is value / 10000, the month is value
        // / 100 minus the year times 100, and the day is value minus value / 100 * 100; 12340506
        // gives 1234, 5 and 6. The labels use the Chinese year-month-day form without zero
        // padding.
        startTimeYear = startDate / 10000;
        startTimeMonth = startDate / 100 - startDate / 10000 * 100;
        startTimeDay = startDate - startDate / 100 * 100;
        endTimeYear = endDate / 10000;
        endTimeMonth = endDate / 100 - endDate / 10000 * 100;
        endTimeDay = endDate - endDate / 100 * 100;
        textShowTimeStart.setText(String.format(Locale.US, "%d年%d月%d日", startTimeYear, startTimeMonth, startTimeDay));
        textShowTimeEnd.setText(String.format(Locale.US, "%d年%d月%d日", endTimeYear, endTimeMonth, endTimeDay));
    }

    /**
     * Shows the headline total and a second figure equal to it multiplied by 0.404, both rounded
     * to whole numbers by decimalFormat.
     */
    public void setHeadText(float headData) {
        tvElecToday.setText(decimalFormat.format(headData));
        tvCarbonToday.setText(decimalFormat.format(headData * 0.404));
    }

    /**
     * Stores the number of days from start to end in mTimeInterval. Both dates are set on the same
     * Calendar, which keeps the current time of day, and the millisecond difference is divided by
     * a day and truncated. Start and end on the same day give 0, three days apart give 3, and an
     * end before the start gives a negative count, which setInterval rejects.
     */
    public void getIntervalDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(startTimeYear, startTimeMonth - 1, startTimeDay);

        long time1 = calendar.getTimeInMillis();
        calendar.set(endTimeYear, endTimeMonth - 1, endTimeDay);
        long time2 = calendar.getTimeInMillis();
        long between_days = (time2 - time1) / (1000 * 3600 * 24);
        mTimeInterval.mTimeInterval = (int) between_days;
    }

    /**
     * Plain factory; the fragment takes no arguments.
     */
    public static UseEnergyFragment instance() {
        return new UseEnergyFragment();
    }

    /**
     * The parent is cast to EnergyControlFragment, so this fragment only works nested inside one;
     * the component has to be taken here because createPresenter reads it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentFragment = ((EnergyControlFragment) getParentFragment());
        component = parentFragment.getComponent().useEnergyComponent();
        return inflater.inflate(R.layout.fragment_useenery, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Views are bound before the helpers and the chart are set up. loadData comes last because
        // it uses the bound radio buttons, mTimeInterval, mTimeDensity and the presenter.
        super.onViewCreated(view, savedInstanceState) ;
        ButterKnife.bind(this, view);
        mTimeDensity = new TimeDensity();
        mTimeInterval = new TimeInterval();
        decimalFormat = new DecimalFormat("###,###,###,###");
        chartSetting();
        loadData(false);
    }


    /**
     * 图表一些设置
     */
    private void chartSetting() {
        // Turns off the description, grid background and bar shadows; the legend is also off, so
        // data set labels are never shown.
        contentView.setDescription("");
        contentView.setDrawGridBackground(false);
        contentView.setDrawBarShadow(false);
        contentView.setHighlightFullBarEnabled(false);

        Legend legend = contentView.getLegend();
        legend.setEnabled(false);
        xAxis = contentView.getXAxis();

        // Granularity 1 with centred labels puts one label in the middle of each one-unit slot
        // that a bar group fills in notifyData.
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(true);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelCount(6);
        // Only the left axis is shown, and every data set built in notifyData is bound to it.
        YAxis axisLeft = contentView.getAxisLeft();
        axisLeft.setDrawGridLines(true);
        axisLeft.setLabelCount(4);

        YAxis axisRight = contentView.getAxisRight();
        axisRight.setLabelCount(4);
        axisRight.setEnabled(false);

        // The marker pops up over the touched slot with its dates and values.
        MyMakerViewAdapter mv = new MyMakerViewAdapter(getContext(), R.layout.energy_make_view);
        contentView.setMarkerView(mv);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // The error text is the throwable's own localized message.
        return e.getLocalizedMessage();
    }

    @Override
    public UseEnergyPresenter createPresenter() {
        // Presenter creation is handed to the injected component.
        return component.presenter();
    }

    @Override
    public void setData(UseEnergyData data) {
        mData = data;
        if (rbCustom.getVisibility() == View.GONE) {
            switch (mTimeDensity.TIME_DENSITY_TYPE) {
                case TimeDensity.TIME_DENSITY_DAY:
                    setHeadText(data.accValueToday);
                    // Day mode shows the single day as both start and end.
                    setTimeText(data.ymdToday, data.ymdToday);
                    notifyData(data.valueListToday, data.valueListYestoday, data.ANAListToday);
                    break;
                case TimeDensity.TIME_DENSITY_WEEK:
                    setHeadText(data.accValueWeek);
                    setTimeText(data.ymdWeekStart, data.ymdWeekEnd);
                    notifyData(data.valueListWeek, data.valueListWeekLast, data.ANAListWeekLast);
                    break;
                case TimeDensity.TIME_DENSITY_MONTH:
                    setHeadText(data.accValueMonth);
                    setTimeText(data.ymdMonthStart, data.ymdMonthEnd);
                    notifyData(data.valueListMonth, data.valueListMonthLast, data.ANAListMonthLast);
                    break;
                case TimeDensity.TIME_DENSITY_YEAR:
                    setHeadText(data.accValueYear);
                    setTimeText(data.ymdYearStart, data.ymdYearEnd);
                    notifyData(data.valueListYear, data.valueListYearLast, data.ANAListYearLast);
                    break;
            }
        } else {
            setHeadText(data.accValueCustom);
            setTimeText(data.ymdCustomStart, data.ymdCustomEnd);
            notifyData(data.valueListCustom, data.valueListCustomLast, data.ANAListCustomLast);
        }
    }

    @Override
    public void setCompareElec(UseEnergyData data) {
        if (data.compareYestoday == -1) {
            tvOrder.setText("N/A");
        } else {
            tvOrder.setText(decimalFormat.format(data.compareYestoday * 100) + " %");
        }
        tvUseElec.setText(decimalFormat.format(data.accValueToday));
        tvUseElecYesterday.setText(decimalFormat.format(data.accValueYestoday));

        tvOrderLongth.setText(decimalFormat.format(data.accValueToday - data.accValueYestoday));
        // A positive wasteCarbon picks the "increase" labels and unselects both icons; zero or
        // negative picks the "saving" labels, selects the icons and empties tvSaveMoney. The
        // carbon figure is shown as an absolute value either way.
        if (data.wasteCarbon > 0) {
            tagSaveC.setText(carbonString[1]);
            tagSaveMoney.setText(moneyString[1]);
            imgMiddleRight.setSelected(false);
            imgMiddleLeft.setSelected(false);
        } else {
            tagSaveC.setText(carbonString[0]);
            tagSaveMoney.setText(moneyString[0]);
            imgMiddleRight.setSelected(true);
            imgMiddleLeft.setSelected(true);
            tvSaveMoney.setText("");
        }
        tvSaveC.setText(decimalFormat.format(Math.abs(data.wasteCarbon)));
    }

    @Override
    public void showLoading() {
        // The loading view is brought in front of the chart so the chart does not cover it while
        // it is visible.
        loadingView.bringToFront();
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setNewData(UseEnergyData data) {
        mData = data;
        if (rbCustom.getVisibility() == View.GONE && !mTimeInterval.isLookByInterval) {
            switch (mTimeDensity.TIME_DENSITY_TYPE) {
                case TimeDensity.TIME_DENSITY_DAY:
                    setHeadText(data.accValueToday);
                    setTimeText(data.ymdToday, data.ymdToday);
                    notifyData(data.valueListToday, data.valueListYestoday, data.ANAListToday);
                    break;
                case TimeDensity.TIME_DENSITY_WEEK:
                    setHeadText(data.accValueWeek);
                    setTimeText(data.ymdWeekStart, data.ymdWeekEnd);
                    notifyData(data.valueListWeek, data.valueListWeekLast, data.ANAListWeekLast);
                    break;
                case TimeDensity.TIME_DENSITY_MONTH:
                    setHeadText(data.accValueMonth);
                    setTimeText(data.ymdMonthStart, data.ymdMonthEnd);
                    notifyData(data.valueListMonth, data.valueListMonthLast, data.ANAListMonthLast);
                    break;
                case TimeDensity.TIME_DENSITY_YEAR:
                    setHeadText(data.accValueYear);
                    setTimeText(data.ymdYearStart, data.ymdYearEnd);
                    notifyData(data.valueListYear, data.valueListYearLast, data.ANAListYearLast);
                    break;
            }
        } else {
            setHeadText(data.accValueCustom);
            setTimeText(data.ymdCustomStart, data.ymdCustomEnd);
            notifyData(data.valueListCustom, data.valueListCustomLast, data.ANAListCustomLast);
        }
    }

    @Override
    public void closeLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public boolean getSureButtonIsVisible() {
        return tvSure.getVisibility() == View.VISIBLE;
    }

    /**
     * Rebuilds the chart from three lists. Inside this method the parameter mData is the
     * comparison list and hides the field of the same name, while mData1 is the current list. The
     * longer bar list becomes chartInfos and sets the axis length: with 24 current points and 23
     * comparison points the axis runs from 0 to 24.
     */
    private void notifyData(List<HisDataItem> mData1, List<HisDataItem> mData, List<HisDataItem> ANAListToday) {
        chartInfos = mData1.size() > mData.size() ? mData1 : mData;
        this.mData1 = mData1;
        mData2 = mData;
        this.anaListToday = ANAListToday;

        // When the longer bar list is empty, the empty-state text is shown over the chart.
        if (chartInfos == null || chartInfos.isEmpty()) {
            if (parentFragment.getStation() == null) {
                tvEmpty.setText("数据未绑定");
            } else {
                tvEmpty.setText("数据未绑定");
            }
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
        // One x unit per slot, matching the group width of 1 set up below.
        xAxis.setAxisMaxValue(chartInfos.size());

        contentView.setDescription("");

        // Labels are looked up by slot index in chartInfos; an index outside the list gives an
        // empty label.
        xAxis.setValueFormatter(new AxisValueFormatter() {
            @Override
            public int getDecimalDigits() {
                return 0;
            }

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (chartInfos.isEmpty()) {
                    return "";
                } else if ((int) value < 0) {
                    return "";
                } else if ((int) value >= chartInfos.size()) {
                    return "";
                }

                HisDataItem info = chartInfos.get((int) value);
                switch (mTimeDensity.TIME_DENSITY_TYPE) {
                    case TimeDensity.TIME_DENSITY_DAY:
                        contentView.setDescription("");
                        // Day slots are labelled by hour, with hms read as hhmmss: 143000 / 10000
                        // gives 14.
                        return String.valueOf(info.hms / 10000);
                    case TimeDensity.TIME_DENSITY_WEEK:
                        // Week and month slots show the day of month, the last two digits of ymd;
                        // year slots show the month, the middle two digits.
                        return String.format(Locale.US, "%d", info.ymd - info.ymd / 100 * 100);
                    case TimeDensity.TIME_DENSITY_MONTH:
                        return String.format(Locale.US, "%d", info.ymd - info.ymd / 100 * 100);
                    case TimeDensity.TIME_DENSITY_YEAR:
                        return String.format(Locale.US, "%d", info.ymd / 100 - info.ymd / 10000 * 100);
                }
                return "";
            }
        });

        //柱状图与折线图数据
        ArrayList<BarEntry> entries1 = new ArrayList<BarEntry>();
        ArrayList<BarEntry> entries2 = new ArrayList<BarEntry>();
        ArrayList<Entry> lin = new ArrayList<Entry>();
        float maxValue = 0;

        // The comparison list goes into entries1 and the current list into entries2, one bar per
        // index with values rounded to whole numbers; both loops also keep the largest value
        // across the two lists.
        for (int i = 0; i < mData.size(); i++) {
            entries1.add(new BarEntry(i, Math.round(mData.get(i).getValue())));
            if (!(maxValue > mData.get(i).getValue())) {
                maxValue = mData.get(i).getValue();
            }
        }

        for (int i = 0; i < mData1.size(); i++) {
            entries2.add(new BarEntry(i, Math.round(mData1.get(i).getValue())));
            if (!(maxValue > mData1.get(i).getValue())) {
                maxValue = mData1.get(i).getValue();
            }
        }

        //折线按柱状图最大值等比缩放
        float maxLine = 0;
        // maxLine first collects the line list's largest value and then becomes the factor that
        // scales the line up to the tallest bar: with a tallest bar of 200 and a line peak of 50
        // the factor is 4, so a line value of 25 is drawn at 100. An empty or all-zero line list
        // uses factor 1.
        for (int z = 0; z < anaListToday.size(); z++) {
            if (!(maxLine > anaListToday.get(z).getValue())) {
                maxLine = anaListToday.get(z).getValue();
            }
        }
        if (maxLine != 0) {
            maxLine = maxValue / maxLine;
        } else {
            maxLine = 1;
        }

        // Line points sit in the middle of a slot (+0.5). In day mode the slot is the hour from
        // hms, so a point lands over its hour even if some hours are absent from the list; in
        // other modes the slot is the list index.
        switch (mTimeDensity.TIME_DENSITY_TYPE) {
            case TimeDensity.TIME_DENSITY_DAY:
                for (int z = 0; z < anaListToday.size(); z++) {
                    lin.add(new Entry(anaListToday.get(z).hms / 10000 + 0.5f, Math.round(anaListToday.get(z).getValue() * maxLine)));
                }
                break;
            default:
                for (int z = 0; z < anaListToday.size(); z++) {
                    lin.add(new Entry(z + 0.5f, Math.round(anaListToday.get(z).getValue() * maxLine)));
                }
        }

        BarDataSet set1, set2;
        // set1 (grey) holds the comparison list and set2 (blue) the current list; with the legend
        // off, these labels are not displayed.
        set1 = new BarDataSet(entries1, "累计用电");
        set2 = new BarDataSet(entries2, "上月累计用电");
        set1.setColor(Color.parseColor("#ADADAD"));
        set2.setColor(Color.parseColor("#2979ff"));
        set1.setDrawValues(false);
        set2.setDrawValues(false);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);

        LineDataSet setLine = new LineDataSet(lin, "最高负载");
        setLine.setLineWidth(2f);
        setLine.setCircleHoleRadius(1.5f);
        setLine.setCircleRadius(3f);
        setLine.setCircleColor(Color.parseColor("#f5a623"));
        setLine.setColor(Color.parseColor("#f5a623"));
        setLine.setFillColor(Color.parseColor("#f5a623"));
        setLine.setAxisDependency(YAxis.AxisDependency.LEFT);
        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set1);
        dataSets.add(set2);

        BarData barData = new BarData(dataSets);
        barData.setValueFormatter(new LargeValueFormatter());
        LineData lineData = new LineData(setLine);
        lineData.setDrawValues(false);
        lineData.setValueFormatter(new LargeValueFormatter());
        CombinedData data = new CombinedData();
        data.setData(barData);

        // The line data is added only when it has points, so an empty line list draws bars alone.
        if (!lin.isEmpty() && lin.size() != 0) {//有最高负载数据时才加入折线
            data.setData(lineData);
        }
        contentView.setData(data);

        // Bar width has to be set before grouping, since groupBars uses it to place the bars.
        contentView.getBarData().setBarWidth(0.3f);

        // Two bars of 0.3 with no bar space and a group space of 0.4 make each group 0.3 * 2 + 0.4
        // = 1.0 wide, so group i, starting from 0, spans i to i+1 with its middle at i+0.5, where
        // the line points and centred labels sit.
        contentView.getBarData().groupBars(0, 0.4f, 0);
        contentView.animateY(1200);
        contentView.zoom(0, 0, 0, 0);

        // The data is told it changed so the chart recomputes its ranges, then invalidate redraws
        // it.
        contentView.getData().notifyDataChanged();
        contentView.invalidate();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        rbDay.setChecked(true);
        // The three analysis entries are shown only for one particular station id and hidden for
        // every other station; with no station their visibility is left as it was.
        if (parentFragment.getStation() != null) {
            long id = parentFragment.getStation().id;
            if (id == 146800004) {
                energyEquipment.setVisibility(View.VISIBLE);
                energyArea.setVisibility(View.VISIBLE);
                energyRank.setVisibility(View.VISIBLE);
            } else {
                energyEquipment.setVisibility(View.GONE);
                energyArea.setVisibility(View.GONE);
                energyRank.setVisibility(View.GONE);
            }
        }
        mTimeInterval.isLookByInterval = false;
        mTimeInterval.TIME_INTERVAL_TYPE = TimeInterval.TIME_INTERVAL_DAY;
        custiomViewShow(View.GONE);

        mTimeDensity.TIME_DENSITY_TYPE = TimeDensity.TIME_DENSITY_DAY;
        presenter.loadData(pullToRefresh, parentFragment);
    }

    /**
     * One handler for every clickable view, dispatched by view id.
     */
    @OnClick({R.id.rb_day, R.id.rb_week, R.id.rb_month, R.id.rb_year,
            R.id.text_show_time_start, R.id.text_show_time_end,  //打开日历对话框
            R.id.tv_sure,
            R.id.img_last, R.id.img_next,  //左右切换日期
            R.id.energy_equipment, R.id.energy_area, R.id.energy_rank})  //跳转到能效分析子页面
    public void onClick(View view) {

        switch (view.getId()) {

            //近日，近一周，近一月，近一年
            case R.id.rb_day:
                // Each radio button leaves arrow mode, sets its interval and density and hides the
                // custom row. It then redraws from the presenter's cached data if its list is
                // non-empty, or asks the presenter to load if not.
                mTimeInterval.isLookByInterval = false;
                mTimeInterval.TIME_INTERVAL_TYPE = TimeInterval.TIME_INTERVAL_DAY;
                custiomViewShow(View.GONE);
                mTimeDensity.TIME_DENSITY_TYPE = TimeDensity.TIME_DENSITY_DAY;
                if (presenter.getData().valueListToday.isEmpty()) {
                    presenter.loadDataByType(false, mTimeDensity, parentFragment);
                } else {
                    setData(presenter.getData());
                }
                break;
            case R.id.rb_week:
                mTimeInterval.isLookByInterval = false;
                mTimeInterval.TIME_INTERVAL_TYPE = TimeInterval.TIME_INTERVAL_WEEK;
                custiomViewShow(View.GONE);
                mTimeDensity.TIME_DENSITY_TYPE = TimeDensity.TIME_DENSITY_WEEK;
                if (presenter.getData().valueListWeek.isEmpty()) {
                    presenter.loadDataByType(false, mTimeDensity, parentFragment);
                } else {
                    setData(presenter.getData());
                }
                break;
            case R.id.rb_month:
                mTimeInterval.isLookByInterval = false;
                mTimeInterval.TIME_INTERVAL_TYPE = TimeInterval.TIME_INTERVAL_MONTH;
                custiomViewShow(View.GONE);
                mTimeDensity.TIME_DENSITY_TYPE = TimeDensity.TIME_DENSITY_MONTH;
                if (presenter.getData().valueListMonth.isEmpty()) {
                    presenter.loadDataByType(false, mTimeDensity, parentFragment);
                } else {
                    setData(presenter.getData());
                }
                break;
            case R.id.rb_year:
                mTimeInterval.isLookByInterval = false;
                mTimeInterval.TIME_INTERVAL_TYPE = TimeInterval.TIME_INTERVAL_YEAR;
                custiomViewShow(View.GONE);
                mTimeDensity.TIME_DENSITY_TYPE = TimeDensity.TIME_DENSITY_YEAR;
                if (presenter.getData().valueListYear.isEmpty()) {
                    presenter.loadDataByType(false, mTimeDensity, parentFragment);
                } else {
                    setData(presenter.getData());
                }
                break;

            //com.appeaser.sublimepickerlibrary弹出的自定义时间范围选择器
            case R.id.text_show_time_start:
            case R.id.text_show_time_end:
                // The options and callback are built once and reused; each opening preloads the
                // picker with the range currently shown.
                if (options == null) {
                    options = new SublimeOptions()
                            .setIs24HourView(true)
                            .setCanPickDateRange(true)
                            .setPickerToShow(SublimeOptions.Picker.DATE_PICKER)
                            .setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER);
                }
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.set(startTimeYear, startTimeMonth - 1, startTimeDay);
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.set(endTimeYear, endTimeMonth - 1, endTimeDay);
                options.setDateParams(startCalendar, endCalendar);
                if (datePicker == null) {
                    datePicker = new SublimePicker();
                }
                SublimePickerFragment.show(getFragmentManager(), options, datePicker);
                break;
            //自定义时间确定
            case R.id.tv_sure:
                // setInterval picks the density from the interval length and returns true only for
                // a negative interval, after showing its own toast, in which case nothing is
                // loaded.
                if (!setInterval()) {
                    presenter.loadDataByType(true, mTimeDensity, parentFragment);
                }
                break;


            //左右调用自动计算上一天，上一周，上一月，上一年的计算
            case R.id.img_last:
                // Arrow mode makes setNewData draw the custom fields that getlastYMD fills. In
                // custom mode the density is reclassified first, and an invalid interval stops the
                // step. getlastYMD returning true means the step would pass today, so a toast
                // replaces the load.
                mTimeInterval.isLookByInterval = true;
                if (rbCustom.getVisibility() == View.VISIBLE) {
                    if (setInterval()) break;
                }
                if (getlastYMD(false)) {
                    Toast.makeText(getActivity(), "已是最新数据", Toast.LENGTH_SHORT).show();
                } else {
                    presenter.loadDataByType(true, mTimeDensity, parentFragment);
                }
                break;
            case R.id.img_next:
                mTimeInterval.isLookByInterval = true;
                if (rbCustom.getVisibility() == View.VISIBLE) {
                    if (setInterval()) break;
                }
                if (getlastYMD(true)) {
                    Toast.makeText(getActivity(), "已是最新数据", Toast.LENGTH_SHORT).show();
                } else {
                    presenter.loadDataByType(true, mTimeDensity, parentFragment);
                }
                break;
            case R.id.energy_equipment:  //跳转到能效分析子页面
                // The analysis entries open separate activities.
                Intent intent2 = new Intent(getActivity(), EnergyAnalyseEquipment.class);
                startActivity(intent2);
                break;
            case R.id.energy_area:
                Intent intent1 = new Intent(getActivity(), EnergyAnalyseArea.class);
                startActivity(intent1);
                break;
            case R.id.energy_rank:
                Intent intent = new Intent(getActivity(), EnergyAnalyseRank.class);
                startActivity(intent);
                break;
        }
    }

    //计算选择间隔
    private boolean setInterval() {
        // Maps the day count from getIntervalDays to a density: 0 gives day, 1 to 39 give week,
        // and 40 or more give year; month density is never chosen here.
        if (mTimeInterval.mTimeInterval < 0) {
            Toast.makeText(getActivity(), "请输入有效时间", Toast.LENGTH_SHORT).show();
            return true;
        } else if (mTimeInterval.mTimeInterval == 0) {
            mTimeDensity.TIME_DENSITY_TYPE = TimeDensity.TIME_DENSITY_DAY;
        } else if (mTimeInterval.mTimeInterval > 0 && mTimeInterval.mTimeInterval < 40) {
            mTimeDensity.TIME_DENSITY_TYPE = TimeDensity.TIME_DENSITY_WEEK;
        } else {
            mTimeDensity.TIME_DENSITY_TYPE = TimeDensity.TIME_DENSITY_YEAR;
        }
        return false;
    }

    private void custiomViewShow(int view) {
        // Shows or hides the custom radio button and checks it when shown; the confirm view is
        // made invisible in both cases.
        rbCustom.setVisibility(view);
        tvSure.setVisibility(View.INVISIBLE);
        if (view == View.VISIBLE) rbCustom.setChecked(true);
    }

    /**
     * @param direction true/false -> 下一段/上一段
     * @return true 表示下一段已超出最新数据
     */
    public boolean getlastYMD(boolean direction) {
        // Steps the shown range one period according to mTimeInterval, writing the new range and a
        // comparison range into the fields and into the presenter's data as yyyyMMdd ints. When it
        // returns true, nothing has been written. Steps add or subtract milliseconds on a Calendar
        // that keeps the current time of day.
        Calendar calendar = Calendar.getInstance();
        Calendar caldendarLast = Calendar.getInstance();
        switch (mTimeInterval.TIME_INTERVAL_TYPE) {
            case TimeInterval.TIME_INTERVAL_DAY:
                // Day step: forward checks the next day against ymdToday. The new day becomes both
                // start and end, and in both directions the comparison day is the day just before
                // it.
                calendar.set(startTimeYear, startTimeMonth - 1, startTimeDay);
                if (direction) {
                    caldendarLast.setTimeInMillis(calendar.getTimeInMillis());
                    calendar.setTimeInMillis(calendar.getTimeInMillis() + 1000 * 3600 * 24);
                    int ymdd = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100;
                    if (calendar.get(Calendar.DAY_OF_MONTH) + ymdd > presenter.getData().ymdToday) {
                        return true;
                    }
                } else {
                    calendar.setTimeInMillis(calendar.getTimeInMillis() - 1000 * 3600 * 24);
                    caldendarLast.setTimeInMillis(calendar.getTimeInMillis() - 1000 * 3600 * 24);
                }
                startTimeDay = endTimeDay = calendar.get(Calendar.DAY_OF_MONTH);
                startTimeMonth = endTimeMonth = calendar.get(Calendar.MONTH) + 1;
                startTimeYear = endTimeYear = calendar.get(Calendar.YEAR);
                presenter.getData().ymdCustomStart = presenter.getData().ymdCustomEnd = startTimeYear * 10000 + startTimeMonth * 100 + startTimeDay;
                presenter.getData().ymdCustomStartLast = presenter.getData().ymdCustomEndLast = caldendarLast.get(Calendar.YEAR) * 10000 + (caldendarLast.get(Calendar.MONTH) + 1) * 100 + caldendarLast.get(Calendar.DAY_OF_MONTH);
                break;
            case TimeInterval.TIME_INTERVAL_WEEK:
                // Week step: the new start is 7 days later or earlier and the end is 6 days after
                // it. A forward end past today is clamped to ymdToday. In both directions the
                // comparison week is the seven days just before the new start.
                calendar.set(startTimeYear, startTimeMonth - 1, startTimeDay);
                if (direction) {
                    caldendarLast.setTimeInMillis(calendar.getTimeInMillis());
                    calendar.setTimeInMillis(calendar.getTimeInMillis() + 7 * 1000 * 3600 * 24);
                    int ymdd = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100;
                    if (calendar.get(Calendar.DAY_OF_MONTH) + ymdd > presenter.getData().ymdToday) {
                        return true;
                    } else {//对比周期取当前周
                        presenter.getData().ymdCustomStartLast = caldendarLast.get(Calendar.YEAR) * 10000 + (caldendarLast.get(Calendar.MONTH) + 1) * 100 + caldendarLast.get(Calendar.DAY_OF_MONTH);
                        startTimeDay = calendar.get(Calendar.DAY_OF_MONTH);
                        startTimeMonth = calendar.get(Calendar.MONTH) + 1;
                        startTimeYear = calendar.get(Calendar.YEAR);
                        calendar.setTimeInMillis(calendar.getTimeInMillis() + 6 * 1000 * 3600 * 24);
                        caldendarLast.setTimeInMillis(caldendarLast.getTimeInMillis() + 6 * 1000 * 3600 * 24);
                        presenter.getData().ymdCustomEndLast = caldendarLast.get(Calendar.YEAR) * 10000 + (caldendarLast.get(Calendar.MONTH) + 1) * 100 + caldendarLast.get(Calendar.DAY_OF_MONTH);
                        ymdd = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100;
                        if (calendar.get(Calendar.DAY_OF_MONTH) + ymdd > presenter.getData().ymdToday) {
                            endTimeDay = presenter.getData().ymdToday - presenter.getData().ymdToday / 100 * 100;
                            endTimeMonth = presenter.getData().ymdToday / 100 - presenter.getData().ymdToday / 10000 * 100;
                            endTimeYear = presenter.getData().ymdToday / 10000;
                        } else {
                            endTimeDay = calendar.get(Calendar.DAY_OF_MONTH);
                            endTimeMonth = calendar.get(Calendar.MONTH) + 1;
                            endTimeYear = calendar.get(Calendar.YEAR);
                        }
                    }
                } else {
                    calendar.setTimeInMillis(calendar.getTimeInMillis() - 7 * 1000 * 3600 * 24);
                    caldendarLast.setTimeInMillis(calendar.getTimeInMillis() - 7 * 1000 * 3600 * 24);
                    presenter.getData().ymdCustomStartLast = caldendarLast.get(Calendar.YEAR) * 10000 + (caldendarLast.get(Calendar.MONTH) + 1) * 100 + caldendarLast.get(Calendar.DAY_OF_MONTH);
                    startTimeDay = calendar.get(Calendar.DAY_OF_MONTH);
                    startTimeMonth = calendar.get(Calendar.MONTH) + 1;
                    startTimeYear = calendar.get(Calendar.YEAR);

                    calendar.setTimeInMillis(calendar.getTimeInMillis() + 6 * 1000 * 3600 * 24);
                    caldendarLast.setTimeInMillis(caldendarLast.getTimeInMillis() + 6 * 1000 * 3600 * 24);
                    presenter.getData().ymdCustomEndLast = caldendarLast.get(Calendar.YEAR) * 10000 + (caldendarLast.get(Calendar.MONTH) + 1) * 100 + caldendarLast.get(Calendar.DAY_OF_MONTH);
                    endTimeDay = calendar.get(Calendar.DAY_OF_MONTH);
                    endTimeMonth = calendar.get(Calendar.MONTH) + 1;
                    endTimeYear = calendar.get(Calendar.YEAR);
                }
                presenter.getData().ymdCustomStart = startTimeYear * 10000 + startTimeMonth * 100 + startTimeDay;
                presenter.getData().ymdCustomEnd = endTimeYear * 10000 + endTimeMonth * 100 + endTimeDay;
                break;
            case TimeInterval.TIME_INTERVAL_MONTH: {
                calendar.set(startTimeYear, startTimeMonth - 1, startTimeDay);
                if (direction) {
                    caldendarLast.setTimeInMillis(calendar.getTimeInMillis());
                    // From a start on the 1st, 32 days later always falls in the next month; that
                    // month's first day is what is checked against ymdToday.
                    calendar.setTimeInMillis(calendar.getTimeInMillis() + 32L * 1000 * 3600 * 24);
                    int ymdd = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + 1;
                    if (ymdd > presenter.getData().ymdToday) {
                        return true;
                    }
                    presenter.getData().ymdCustomStartLast = caldendarLast.get(Calendar.YEAR) * 10000 + (caldendarLast.get(Calendar.MONTH) + 1) * 100 + 1;
                    // The start fields still hold the old month here, so the comparison range is
                    // the whole old month.
                    presenter.getData().ymdCustomEndLast = caldendarLast.get(Calendar.YEAR) * 10000 + (caldendarLast.get(Calendar.MONTH) + 1) * 100 + DateUtil.getMonthDays(startTimeYear, startTimeMonth);
                } else {
                    // Stepping 2 days back from the 1st lands in the previous month. The
                    // comparison date is then moved one calendar month earlier.
                    calendar.setTimeInMillis(calendar.getTimeInMillis() - 2 * 1000 * 3600 * 24);
                    caldendarLast.setTimeInMillis(calendar.getTimeInMillis() - 2 * 1000 * 3600 * 24);
                    caldendarLast.add(Calendar.MONTH, -1);
                    presenter.getData().ymdCustomStartLast = caldendarLast.get(Calendar.YEAR) * 10000 + (caldendarLast.get(Calendar.MONTH) + 1) * 100 + 1;
                    presenter.getData().ymdCustomEndLast = caldendarLast.get(Calendar.YEAR) * 10000 + (caldendarLast.get(Calendar.MONTH) + 1) * 100 + caldendarLast.getActualMaximum(Calendar.DAY_OF_MONTH);
                }

                // The new range begins on the 1st of the month the calendar landed in.
                startTimeDay = endTimeDay = 1;
                startTimeMonth = endTimeMonth = calendar.get(Calendar.MONTH) + 1;
                startTimeYear = endTimeYear = calendar.get(Calendar.YEAR);
                // ymdd plus the month's length is that month's last date; when it lies after today
                // the end is cut to today's day.
                int ymdd = endTimeYear * 10000 + endTimeMonth * 100;
                if (DateUtil.getMonthDays(startTimeYear, startTimeMonth) + ymdd > presenter.getData().ymdToday) {
                    endTimeDay = presenter.getData().ymdToday - presenter.getData().ymdToday / 100 * 100;
                } else {
                    endTimeDay = DateUtil.getMonthDays(startTimeYear, startTimeMonth);
                }
                presenter.getData().ymdCustomStart = startTimeYear * 10000 + startTimeMonth * 100 + startTimeDay;
                presenter.getData().ymdCustomEnd = endTimeYear * 10000 + endTimeMonth * 100 + endTimeDay;
                break;
            }
            case TimeInterval.TIME_INTERVAL_YEAR:
                if (direction) {
                    // Year forward is refused when 1 January of the next year is after today.
                    // Otherwise the new year runs from 1 January to 31 December, or to today when
                    // that comes first. Backward always gives the whole previous year.
                    if ((startTimeYear + 1) * 10000 + 100 + 1 > presenter.getData().ymdToday) {
                        return true;
                    } else {
                        startTimeDay = startTimeMonth = 1;
                        if ((startTimeYear + 1) * 10000 + 12 * 100 + 31 > presenter.getData().ymdToday) {
                            endTimeDay = presenter.getData().ymdToday - presenter.getData().ymdToday / 100 * 100;
                            endTimeMonth = presenter.getData().ymdToday / 100 - presenter.getData().ymdToday / 10000 * 100;
                        } else {
                            endTimeDay = 31;
                            endTimeMonth = 12;
                        }
                        ++startTimeYear;
                        endTimeYear = startTimeYear;
                    }
                } else {
                    startTimeDay = endTimeDay = endTimeMonth = startTimeMonth = 1;
                    endTimeYear = --startTimeYear;
                    endTimeDay = endTimeMonth = 31;
                    endTimeMonth = 12;
                }
                presenter.getData().ymdCustomStart = startTimeYear * 10000 + startTimeMonth * 100 + startTimeDay;
                // The comparison range is the same start and end dates one year earlier.
                presenter.getData().ymdCustomStartLast = (startTimeYear - 1) * 10000 + startTimeMonth * 100 + startTimeDay;
                presenter.getData().ymdCustomEndLast = (endTimeYear - 1) * 10000 + endTimeMonth * 100 + endTimeDay;
                presenter.getData().ymdCustomEnd = endTimeYear * 10000 + endTimeMonth * 100 + endTimeDay;
                break;
            //自定义跨度天计算
            case TimeInterval.TIME_INTERVAL_CUSTOM:
                // Custom step: moves by the interval plus one day and keeps the length, so a 7-day
                // range (interval 6) moves by 7 days and the new range starts the day after the
                // old end, or ends the day before the old start. Forward refuses a new start after
                // today and clamps the end to today. The comparison is the old range going forward
                // and the range just before the new one going back.
                calendar.set(startTimeYear, startTimeMonth - 1, startTimeDay);
                if (direction) {
                    caldendarLast.setTimeInMillis(calendar.getTimeInMillis());
                    calendar.setTimeInMillis(calendar.getTimeInMillis() + 1000L * 3600 * 24 * (mTimeInterval.mTimeInterval + 1));
                    int ymdd = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
                    if (ymdd > presenter.getData().ymdToday) {
                        return true;
                    } else {
                        startTimeDay = calendar.get(Calendar.DAY_OF_MONTH);
                        startTimeMonth = calendar.get(Calendar.MONTH) + 1;
                        startTimeYear = calendar.get(Calendar.YEAR);

                        presenter.getData().ymdCustomStartLast = caldendarLast.get(Calendar.YEAR) * 10000 + (caldendarLast.get(Calendar.MONTH) + 1) * 100 + caldendarLast.get(Calendar.DAY_OF_MONTH);

                        calendar.setTimeInMillis(calendar.getTimeInMillis() + 1000L * 3600 * 24 * mTimeInterval.mTimeInterval);
                        ymdd = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);

                        caldendarLast.setTimeInMillis(caldendarLast.getTimeInMillis() + 1000L * 3600 * 24 * mTimeInterval.mTimeInterval);
                        presenter.getData().ymdCustomEndLast = caldendarLast.get(Calendar.YEAR) * 10000 + (caldendarLast.get(Calendar.MONTH) + 1) * 100 + caldendarLast.get(Calendar.DAY_OF_MONTH);

                        if (ymdd > presenter.getData().ymdToday) {
                            endTimeDay = presenter.getData().ymdToday - presenter.getData().ymdToday / 100 * 100;
                            endTimeMonth = presenter.getData().ymdToday / 100 - presenter.getData().ymdToday / 10000 * 100;
                            endTimeYear = presenter.getData().ymdToday / 10000;
                        } else {
                            endTimeDay = calendar.get(Calendar.DAY_OF_MONTH);
                            endTimeMonth = calendar.get(Calendar.MONTH) + 1;
                            endTimeYear = calendar.get(Calendar.YEAR);
                        }
                    }
                } else {
                    calendar.setTimeInMillis(calendar.getTimeInMillis() - 1000L * 3600 * 24 * (mTimeInterval.mTimeInterval + 1));
                    caldendarLast.setTimeInMillis(calendar.getTimeInMillis() - 1000L * 3600 * 24 * (mTimeInterval.mTimeInterval + 1));
                    presenter.getData().ymdCustomStartLast = caldendarLast.get(Calendar.YEAR) * 10000 + (caldendarLast.get(Calendar.MONTH) + 1) * 100 + caldendarLast.get(Calendar.DAY_OF_MONTH);
                    startTimeDay = calendar.get(Calendar.DAY_OF_MONTH);
                    startTimeMonth = calendar.get(Calendar.MONTH) + 1;
                    startTimeYear = calendar.get(Calendar.YEAR);

                    calendar.setTimeInMillis(calendar.getTimeInMillis() + 1000L * 3600 * 24 * mTimeInterval.mTimeInterval);
                    caldendarLast.setTimeInMillis(caldendarLast.getTimeInMillis() + 1000L * 3600 * 24 * mTimeInterval.mTimeInterval);
                    presenter.getData().ymdCustomEndLast = caldendarLast.get(Calendar.YEAR) * 10000 + (caldendarLast.get(Calendar.MONTH) + 1) * 100 + caldendarLast.get(Calendar.DAY_OF_MONTH);
                    endTimeDay = calendar.get(Calendar.DAY_OF_MONTH);
                    endTimeMonth = calendar.get(Calendar.MONTH) + 1;
                    endTimeYear = calendar.get(Calendar.YEAR);
                }
                presenter.getData().ymdCustomStart = startTimeYear * 10000 + startTimeMonth * 100 + startTimeDay;
                presenter.getData().ymdCustomEnd = endTimeYear * 10000 + endTimeMonth * 100 + endTimeDay;
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Popup over the touched slot with up to three rows, for the current, comparison and line
     * series, each with a date, a colour mark and a value. A row is hidden when its list has no
     * entry for the slot.
     */
    class MyMakerViewAdapter extends MarkerView {

        private TextView tvContent;
        /**
         * These lookups run in field initializers, which Java executes after the MarkerView
         * constructor has inflated the layout, so the views already exist.
         */
        private final TextView tvdate1 = ((TextView) findViewById(R.id.tv_date_1));
        private final TextView tvdate2 = ((TextView) findViewById(R.id.tv_date_2));
        private final TextView tvdate3 = ((TextView) findViewById(R.id.tv_date_3));

        private final TextView tvmark1 = ((TextView) findViewById(R.id.iv_marker_color_today));
        private final TextView tvmark2 = ((TextView) findViewById(R.id.iv_marker_color_today1));
        private final TextView tvmark3 = ((TextView) findViewById(R.id.iv_marker_color_today2));
        TextView tvMarkerElecToday = (TextView) findViewById(R.id.tv_marker_elec_today);
        TextView tvMarkerLoadToday = (TextView) findViewById(R.id.tv_marker_load_today);
        private final TextView tvMarkerANA = ((TextView) findViewById(R.id.tv_marker_deman_three));

        private final TextView tv_marker_day = ((TextView) findViewById(R.id.tv_marker_day));

        public MyMakerViewAdapter(Context context, int layoutResource) {
            super(context, layoutResource);
        }

        private List<Integer> vs;
        private int maxSize;


        /**
         * Each setter shows or hides one row's date, mark and value together.
         */
        public void setTvdate1State(int isVisible) {
            tvdate1.setVisibility(isVisible);
            tvmark1.setVisibility(isVisible);
            tvMarkerElecToday.setVisibility(isVisible);
        }

        public void setTvdate2State(int isVisible) {
            tvdate2.setVisibility(isVisible);
            tvmark2.setVisibility(isVisible);
            tvMarkerLoadToday.setVisibility(isVisible);
        }

        public void setTvdate3State(int tvdate3State) {
            tvdate3.setVisibility(tvdate3State);
            tvmark3.setVisibility(tvdate3State);
            tvMarkerANA.setVisibility(tvdate3State);
        }


        @Override
        public void refreshContent(Entry e, Highlight highlight) {

            // x is the entry's x truncated to int; every bar and line point sits inside its
            // one-unit slot, for example 3.15 or 3.5, so this gives the slot index 3. The date
            // rows are filled per density first, and the value rows afterwards set each row's
            // visibility again.
            if (chartInfos == null || chartInfos.isEmpty()) {
                return;
            }
            if (e instanceof CandleEntry && e != null) {
                CandleEntry ce = (CandleEntry) e;
                y = (int) ce.getY();                        //获取数据源对应的Y值
                x = (int) ce.getX();                        //选中点的x坐标
            } else {
                y = (int) e.getY();                        //获取数据源对应的Y值
                x = (int) e.getX();                        //选中点的x坐标
            }

            switch (mTimeDensity.TIME_DENSITY_TYPE) {
                case TimeDensity.TIME_DENSITY_YEAR:
                    // Year slots show year and month, week and month slots show month and day, and
                    // day slots show day and hour; each row is shown only if its list reaches
                    // index x.
                    if (x <= mData1.size() - 1) {
                        setTvdate1State(View.VISIBLE);
                        tvdate1.setText(String.format(Locale.US, "%d年%02d月", mData1.get(x).ymd / 10000, mData1.get(x).ymd / 100 - mData1.get(x).ymd / 10000 * 100));
                    } else {
                        setTvdate1State(View.GONE);
                    }
                    if (x <= mData2.size() - 1) {
                        setTvdate2State(View.VISIBLE);
                        tvdate2.setText(String.format(Locale.US, "%d年%02d月", mData2.get(x).ymd / 10000, mData2.get(x).ymd / 100 - mData2.get(x).ymd / 10000 * 100));
                    } else {
                        setTvdate2State(View.GONE);
                    }
                    if (anaListToday.size() != 0 && x <= anaListToday.size() - 1) {
                        setTvdate3State(View.VISIBLE);
                        tvdate3.setText(String.format(Locale.US, "%d年%02d月", anaListToday.get(x).ymd / 10000, anaListToday.get(x).ymd / 100 - anaListToday.get(x).ymd / 10000 * 100));
                    } else {
                        setTvdate3State(View.GONE);
                    }
                    break;
                case TimeDensity.TIME_DENSITY_MONTH:
                case TimeDensity.TIME_DENSITY_WEEK:
                    if (x <= mData1.size() - 1) {
                        setTvdate1State(View.VISIBLE);
                        tvdate1.setText(String.format(Locale.US, "%d月%02d日", mData1.get(x).ymd / 100 - mData1.get(x).ymd / 10000 * 100, mData1.get(x).ymd - mData1.get(x).ymd / 100 * 100));
                    } else {
                        setTvdate1State(View.GONE);
                    }
                    if (x <= mData2.size() - 1) {
                        setTvdate2State(View.VISIBLE);
                        tvdate2.setText(String.format(Locale.US, "%d月%02d日", mData2.get(x).ymd / 100 - mData2.get(x).ymd / 10000 * 100, mData2.get(x).ymd - mData2.get(x).ymd / 100 * 100));
                    } else {
                        setTvdate2State(View.GONE);
                    }
                    if (anaListToday.size() != 0 && x <= anaListToday.size() - 1) {
                        setTvdate3State(View.VISIBLE);
                        tvdate3.setText(String.format(Locale.US, "%d月%02d日", anaListToday.get(x).ymd / 100 - anaListToday.get(x).ymd / 10000 * 100, anaListToday.get(x).ymd - anaListToday.get(x).ymd / 100 * 100));
                    } else {
                        setTvdate3State(View.GONE);
                    }
                    break;
                case TimeDensity.TIME_DENSITY_DAY:
                    if (x <= mData1.size() - 1) {
                        setTvdate1State(View.VISIBLE);
                        tvdate1.setText(String.format(Locale.US, "%d日%02d时", mData1.get(x).ymd - mData1.get(x).ymd / 100 * 100, mData1.get(x).hms / 10000));
                    } else {
                        setTvdate1State(View.GONE);
                    }
                    if (x <= mData2.size() - 1) {
                        setTvdate2State(View.VISIBLE);
                        tvdate2.setText(String.format(Locale.US, "%d日%02d时", mData2.get(x).ymd - mData2.get(x).ymd / 100 * 100, mData2.get(x).hms / 10000));
                    } else {
                        setTvdate2State(View.GONE);
                    }
                    // In day mode the line list is matched by hour rather than by index, so the
                    // third date comes from the entry whose hour equals x.
                    if (anaListToday.size() == 0) {
                        setTvdate3State(View.GONE);
                        break;
                    } else {
                        setTvdate3State(View.VISIBLE);
                    }

                    for (int i = 0; i < anaListToday.size(); i++) {
                        if (x == anaListToday.get(i).hms / 10000) {
                            tvdate3.setText(String.format(Locale.US, "%d日%02d时", anaListToday.get(i).ymd - anaListToday.get(i).ymd / 100 * 100, anaListToday.get(i).hms / 10000));
                        }
                    }
                    break;
            }


            if (x <= mData1.size() - 1) {
                setTvdate1State(View.VISIBLE);
                tvMarkerElecToday.setText(decimalFormat.format(mData1.get(x).getValue()));
            } else {
                setTvdate1State(View.GONE);
            }

            if (x <= mData2.size() - 1) {
                setTvdate2State(View.VISIBLE);
                tvMarkerLoadToday.setText(decimalFormat.format(mData2.get(x).getValue()));
            } else {
                setTvdate2State(View.GONE);
            }

            if (x <= mData2.size() - 1) {
                setTvdate2State(View.VISIBLE);
                tvMarkerLoadToday.setText(decimalFormat.format(mData2.get(x).getValue()));
            } else {
                setTvdate2State(View.GONE);
            }


            // Same hour match for the value: anaIndex stays -1 when no line entry has hour x,
            // which hides the third row.
            int anaIndex = x;
            if (mTimeDensity.TIME_DENSITY_TYPE == TimeDensity.TIME_DENSITY_DAY) {
                anaIndex = -1;
                for (int i = 0; i < anaListToday.size(); i++) {
                    if (x == anaListToday.get(i).hms / 10000) anaIndex = i;
                }
            }
            if (anaListToday.size() != 0 && anaIndex >= 0 && anaIndex <= anaListToday.size() - 1) {
                setTvdate3State(View.VISIBLE);
                tvMarkerANA.setText(decimalFormat.format(anaListToday.get(anaIndex).getValue()));
            } else {
                setTvdate3State(View.GONE);
            }
        }

        /**
         * Slot index and truncated value of the last touched entry; getXOffset reads x.
         */
        int x;
        int y;

        @Override
        public int getXOffset(float xpos) {
            if (chartInfos.size() == 1) {
                return -getWidth();
            } else {
                if (x < chartInfos.size() / 2) {
                    return (int) (getWidth() * 0.2);
                } else {
                    return (int) (-getWidth() * 1.2);
                }
            }
        }

        @Override
        public int getYOffset(float ypos) {
            // Moves the popup up by its own height so it appears above the touched point.
            return -getHeight();
        }
    }

    /**
     * Mutable state for arrow stepping: the interval kind, whether arrow mode is on, and the
     * custom range length in days set by getIntervalDays. Its constants (25 to 29) do not overlap
     * those of TimeDensity (15 to 18).
     */
    class TimeInterval {
        public static final int TIME_INTERVAL_DAY = 25;
        public static final int TIME_INTERVAL_WEEK = 26;
        public static final int TIME_INTERVAL_MONTH = 27;
        public static final int TIME_INTERVAL_YEAR = 28;
        public static final int TIME_INTERVAL_CUSTOM = 29;

        public int TIME_INTERVAL_TYPE = TIME_INTERVAL_DAY; //时间间隔

        public Boolean isLookByInterval = false;  //是否通过左右切换查看

        public int mTimeInterval = 0; //间隔天数

    }

    /**
     * Holds the one setting that picks which lists are drawn, how slots are labelled, where line
     * points go and how marker dates are formatted.
     */
    class TimeDensity {
        public static final int TIME_DENSITY_DAY = 15;
        public static final int TIME_DENSITY_WEEK = 16;
        public static final int TIME_DENSITY_MONTH = 17;
        public static final int TIME_DENSITY_YEAR = 18;

        public int TIME_DENSITY_TYPE = TIME_DENSITY_DAY; //时间密度
    }

}
