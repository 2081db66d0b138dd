/*
 * Shows one measuring point's history as a bar chart with a total, and lets the user choose a time
 * range (recent day, week, month, year or a custom span), choose a bar density and page backward
 * or forward. onViewCreated binds the views and asks the presenter for the point's storage
 * interval on an IO thread. On the main thread it maps that interval to a density tag, prepares
 * the selectors and the chart, and calls loadData. Range buttons, density radios, arrows and the
 * confirm button lead to presenter load calls chosen from timeRangeTag and XAixValueTag. Results
 * return through setData or setReData, which rebuild the single bar data set via notifyData and
 * charShow. Dates are yyyymmdd ints, and showTime sets the paging window that getlastYMD moves.
 */
package com.jalnolin.application.chart.historybarcharts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.chart.ChartConstant;
import com.jalnolin.application.chart.editdata.EditChartActivity;
import com.jalnolin.application.chart.historylinechart.HistoryLineChartFragment;
import com.jalnolin.common.model.DasaccFullName;
import com.jalnolin.common.model.HisDataItem;
import com.jalnolin.common.model.PointInfo;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.AxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.renbetro.android.client.common.DateUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HistoryBarChartFragment extends MvpLceFragment<LinearLayout, HistoryBarChartMode,
        HistoryBarChartView, HistoryBarCharPresenter> implements HistoryBarChartView {

    /**
     * Passed to every SimpleSubscriber in this class, so errors from its subscriptions are logged
     * here.
     */
    public static final Logger mLogger = Logger.getLogger(HistoryLineChartFragment.class);

    /**
     * Filled by the view binder during onViewCreated and set to null by its unbind; code that runs
     * before binding or after unbinding sees null in these fields.
     */
    @BindView(R.id.button_hour) TextView buttonHour;
    @BindView(R.id.text_title) TextView textTitle;
    @BindView(R.id.button_week) TextView buttonWeek;
    @BindView(R.id.button_month) TextView buttonMonth;
    @BindView(R.id.button_year) TextView buttonYear;
    @BindView(R.id.button_custom) TextView buttonCustom;
    @BindView(R.id.button_sure) TextView buttonSure;
    @BindView(R.id.edit_time_start) TextView editTimeStart;
    @BindView(R.id.textview_tag_time) TextView textviewTagTime;
    @BindView(R.id.edit_time_end) TextView editTimeEnd;
    @BindView(R.id.relative_time_select) RelativeLayout relativeTimeSelect;
    @BindView(R.id.radio_time_density1) RadioButton radioTimeDensity1;
    @BindView(R.id.radio_time_density2) RadioButton radioTimeDensity2;
    @BindView(R.id.radio_time_density3) RadioButton radioTimeDensity3;
    @BindView(R.id.radio_time_density4) RadioButton radioTimeDensity4;
    @BindView(R.id.text_show_time_start) TextView textShowTimeStart;
    @BindView(R.id.text_show_time_end) TextView textShowTimeEnd;
    @BindView(R.id.text_circle1) TextView textCircle1;
    @BindView(R.id.text_circle2) TextView textCircle2;
    @BindView(R.id.text_circle3) TextView textCircle3;
    @BindView(R.id.text_unit) TextView text_unit;
    @BindView(R.id.activity_history_line_chart) FrameLayout activityHistoryLineChart;
    @BindView(R.id.radioGroup) RadioGroup radioGroup;
    @BindView(R.id.contentViewChart) BarChart contentViewChart;
    @BindView(R.id.img_last) ImageView imgLast;
    @BindView(R.id.img_next) ImageView imgNext;
    @BindView(R.id.tv_acc_value) TextView tvAccValue;
    @BindView(R.id.linear_layout) LinearLayout linear_layout;
    @BindView(R.id.rg_value_type) RadioGroup rgValueType;
    @BindView(R.id.rb_sum) RadioButton rbSum;
    @BindView(R.id.rb_size) RadioButton rbSize;

    /**
     * Taken from the host activity in onCreateView; createPresenter returns its presenter, so it
     * must be set before the base class asks for one.
     */
    private HistoryBarChartComponent component;
    /**
     * The host activity, cast in onCreateView, so the fragment only works inside
     * HistoryBarChartActivity. Its getBarChartMode supplies the shared mode with the preset range
     * bounds, point info and item lists that most methods read.
     */
    private HistoryBarChartActivity context;
    /**
     * The list given to BarData in charShow; notifyData rebuilds it and setComData filters it by
     * the legend flags.
     */
    private ArrayList<IBarDataSet> dataSets;
    /**
     * Only notifyData assigns a set here, to lineDataSet2; setTimeDensity sets all three to null
     * whenever the range layout changes.
     */
    private BarDataSet lineDataSet1;
    private BarDataSet lineDataSet2;
    private BarDataSet lineDataSet3;
    private AxisValueFormatter axisValueFormatter;
    /**
     * The custom span as yyyymmdd ints. Both start as today in onViewCreated; the picker callback
     * and the confirm handler overwrite them.
     */
    private int startYmd;
    private int endYmd;
    private int endMouth;
    private int endDay;
    private int endYear;
    private YAxis axisLeft;
    private XAxis xAxis;
    private HistoryBarChartMode mData;
    //按照1小时，1周，1月，一年为时间粒度的标志
    private int switchIntervalDays = 0;//切换的时候时间间隔的标志
    /**
     * With switchEndYmd this is the yyyymmdd window on screen: showTime sets it for each range
     * choice, getlastYMD moves it, and getShowTag and switchLoadData load exactly this window.
     * switchIntervalDays above is the page step: 0 for a day, 6 for a week, the month or year
     * marker constant, or the day count of a custom span.
     */
    private int switchStartYmd = 0;//切换的时候时间起点
    private int switchEndYmd = 0;//切换时时间终点

    /**
     * timeRangeTag picks the range family and XAixValueTag the bar granularity. Together they
     * decide which presenter call getShowTag and switchLoadData make, how the axis and marker
     * label each bar, and what getFlag and getInterval return.
     */
    public int timeRangeTag = ChartConstant.TIME_RANGE_NEAR_DAY;
    public int XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_HOUR;

    /**
     * Entry list reused across loads: notifyData clears and refills it with one BarEntry per item,
     * at x equal to the item's index.
     */
    ArrayList<BarEntry> line1= new ArrayList<>();
    /**
     * Show flags for the three legend items. All start on to match initSelectorView; text_circle1
     * toggles the first one and setComData reads all three.
     */
    Boolean[] chartNote = {true, true, true};

    /**
     * Stays -1 until the storage interval arrives, and for any interval other than 300, 900, 1800
     * or 3600 seconds; onCreateOptionsMenu and getFlag compare XAixValueTag with it.
     */
    private int SAVE_INTERVAL = -1;//存盘间隔对应的横轴标识
    /**
     * 0 until the presenter returns point info. While it matches none of the four known intervals,
     * showListView disables every density radio and onResume reloads nothing.
     */
    private int sfreq = 0;//存盘间隔（秒）

    /**
     * Factory for the fragment, which takes no arguments.
     */
    public static HistoryBarChartFragment instance() {
        return new HistoryBarChartFragment();
    }

    /**
     * Resolves the host activity and its component before inflating, because createPresenter
     * depends on component. The layout is inflated without attaching, and the fragment manager
     * adds the returned root.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = (HistoryBarChartActivity) getActivity();
        component = context.getComponent();
        return inflater.inflate(R.layout.activity_history_bar_char, container, false);
    }

    /**
     * super.onViewCreated runs first so the base class has its loading, content and error views
     * before showLoading is called. ButterKnife.bind must precede any use of a view field, and the
     * root is kept in mView for onActivityResult.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        ButterKnife.bind(this, view);
        mView = view;
        Calendar calendar = Calendar.getInstance();
        // Today as yyyymmdd: year * 10000 + month * 100 + day, with 1 added because Calendar.MONTH
        // counts from 0.
        startYmd = endYmd = (calendar.get(Calendar.YEAR) * 10000) + ((calendar.get(Calendar.MONTH) + 1) * 100) + calendar.get(Calendar.DAY_OF_MONTH);
        showLoading(false);
        // The storage interval is fetched on an IO thread and delivered on the main thread,
        // because the callback updates views and starts the first data load.
        presenter.getSfreq()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<PointInfo>>(mLogger) {
                    @Override
                    public void onNext(List<PointInfo> pointInfo) {
                        // A null or empty list shows the error screen and skips the selectors, the
                        // chart setup and the first load, so the fragment stays in the error
                        // state.
                        if (pointInfo == null || pointInfo.size() == 0) {
                            showError(new Exception("测点详情获取失败"), false);
                        } else {
                            // Only the first PointInfo is used. Storing it on the shared mode
                            // makes its unit and ratio available to setData, the marker view and
                            // the edit screen.
                            context.getBarChartMode().pointInfo = pointInfo.get(0);
                            sfreq = pointInfo.get(0).sfreq;
                            //根据存盘间隔确定对应的横轴标识
                            switch (sfreq) {
                                case 300:
                                    SAVE_INTERVAL = ChartConstant.TIME_DENSITY_SHOW_5MIN;
                                    break;
                                case 900:
                                    SAVE_INTERVAL = ChartConstant.TIME_DENSITY_SHOW_15MIN;
                                    break;
                                case 1800:
                                    SAVE_INTERVAL = ChartConstant.TIME_DENSITY_SHOW_30MIN;
                                    break;
                                case 3600:
                                    SAVE_INTERVAL = ChartConstant.TIME_DENSITY_SHOW_HOUR;
                                    break;
                            }
                            // The order matters. The radios and legend are labelled and selected
                            // first. initChartView then stores the axisLeft and xAxis that
                            // notifyData needs, and only after that does loadData request data.
                            setTimeDensity(ChartConstant.TIME_DENSITY_BY_HOUR);
                            setChartNote(ChartConstant.CHART_NOTE_BY_HOUR);
                            tvAccValue.setVisibility(View.VISIBLE);
                            initSelectorView();
                            initChartView();
                            // When the sum/size choice changes, the density radio currently
                            // checked in radioGroup is clicked, which reruns getShowTag for the
                            // current window; getMark then reports the new choice from rbSize.
                            rgValueType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    view.findViewById(radioGroup.getCheckedRadioButtonId()).performClick();
                                }
                            });
                            loadData(false);
                        }
                    }

                    // A failed request is logged by the base subscriber and then shows the error
                    // screen; nothing else is initialised.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showError(new Exception("存盘间隔获取失败"), false);
                    }
                });
    }

    /**
     * If the density on screen equals the storage interval, clicking its radio reloads the current
     * window on each resume. The pairs are 300 with radio 4, 900 with radio 3, 1800 with radio 2
     * and 3600 with radio 1. While sfreq is still 0 no case matches.
     */
    @Override
    public void onResume() {
        super.onResume();
        //当前维度为存盘间隔时重新加载数据
        switch (sfreq) {
            case 300:
                if (XAixValueTag == ChartConstant.TIME_DENSITY_SHOW_5MIN) {
                    radioTimeDensity4.performClick();
                }
                break;
            case 900:
                if (XAixValueTag == ChartConstant.TIME_DENSITY_SHOW_15MIN) {
                    radioTimeDensity3.performClick();
                }
                break;
            case 1800:
                if (XAixValueTag == ChartConstant.TIME_DENSITY_SHOW_30MIN) {
                    radioTimeDensity2.performClick();
                }
                break;
            case 3600:
                if (XAixValueTag == ChartConstant.TIME_DENSITY_SHOW_HOUR) {
                    radioTimeDensity1.performClick();
                }
                break;
        }
    }

    /**
     * The edit item is visible only when the mode allows editing and the bars are either at the
     * storage interval or per day. showListView calls invalidateOptionsMenu after each load, so
     * this check runs again.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_chart_data_edit, menu);
        final MenuItem item = menu.findItem(R.id.action_edit);
        if (context.getBarChartMode().canEdit && (XAixValueTag == SAVE_INTERVAL
                ||getIsShowEdit())){
            item.setVisible(true);
        }else {
            item.setVisible(false);
        }
    }

    /**
     * The edit item opens EditChartActivity with the mode's day list, the point ratio, the storage
     * interval, and getFlag and getInterval for the current density. Its result returns to
     * onActivityResult under REQUEST_CODE_EDIT_CHART. Other items go to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean next;
            if (item.getItemId() == R.id.action_edit) {
                Intent intent = new Intent(getActivity(), EditChartActivity.class);
                intent.putParcelableArrayListExtra("data", context.getBarChartMode().chartListDay);
                intent.putExtra("dafid", (short) 502);
                intent.putExtra("device_id", presenter.getDasfId());
                intent.putExtra("rato", context.getBarChartMode().pointInfo.getRatio());
                intent.putExtra("stref",sfreq);
                intent.putExtra("FLAG",getFlag());
                intent.putExtra("interval",getInterval());
                intent.putExtra("work_space", presenter.getWokSpace());
                startActivityForResult(intent, RequestCodes.REQUEST_CODE_EDIT_CHART);
                next = true;
            } else {
                next = super.onOptionsItemSelected(item);
            }

        return next;
    }

    @Override public HistoryBarCharPresenter createPresenter() {
        return component.presenter();
    }

    /**
     * Configures the chart once: no description, grid background or legend, the right axis turned
     * off and the left axis starting at 0, so all bars use the left axis.
     */
    private void initChartView(){

        contentViewChart.setDescription("");
        contentViewChart.setDrawGridBackground(false);
        contentViewChart.setHighlightPerDragEnabled(true);
        Legend mChartLegend= contentViewChart.getLegend();
        mChartLegend.setEnabled(false);

        YAxis axisRight = contentViewChart.getAxisRight();
        axisRight.setDrawGridLines(false);
        axisRight.setAxisMinValue(0);
        axisRight.setEnabled(false);
        axisLeft = contentViewChart.getAxisLeft();
        axisLeft.setDrawGridLines(false);
        axisLeft.setAxisMinValue(0f);
        axisLeft.setLabelCount(ChartConstant.CHART_LEFT_COUNTS);
        xAxis = contentViewChart.getXAxis();
        xAxis.setLabelCount(ChartConstant.CHART_BUTTOM_COUNT);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineWidth(1.5f);
        // Granularity 1 keeps one label per bar index. The minimum of -0.3 starts the axis left of
        // index 0, so the first bar, centred on 0 with the 0.625 width set in charShow, is not cut
        // in half.
        xAxis.setGranularity(1f);
        xAxis.setAxisMinValue(-0.3f);
        xAxis.setDrawGridLines(false);
        // The marker describes a tapped bar and reads the mode's item list at the moment of the
        // tap.
        mv = new MyMakerViewAdapter(getContext(),R.layout.history_linechart_marker_view1);
        contentViewChart.setMarkerView(mv);

    }


    /**
     * 根据时间纬度设置radio文字
     */
    private void setTimeDensity(int TAG){
        // Clears the three data sets, then labels and shows only the density radios that belong to
        // the range. The hour range shows radios 1 to 3 and the sum/size group; week and year show
        // radios 1 and 2; month shows only radio 1. Which of the visible radios are enabled is
        // decided separately by showListView from sfreq.
        lineDataSet1 = null;
        lineDataSet2 = null;
        lineDataSet3 = null;
        switch (TAG){
            case ChartConstant.TIME_DENSITY_BY_HOUR:
                radioTimeDensity1.setText(ChartConstant.timeDensityByHour[0]);
                radioTimeDensity2.setText(ChartConstant.timeDensityByHour[1]);
                radioTimeDensity3.setText(ChartConstant.timeDensityByHour[2]);
                radioTimeDensity4.setText(ChartConstant.timeDensityByHour[3]);
                radioTimeDensity2.setVisibility(View.VISIBLE);
                radioTimeDensity3.setVisibility(View.VISIBLE);
                radioTimeDensity4.setVisibility(View.GONE);
                rgValueType.setVisibility(View.VISIBLE);
                break;
            case ChartConstant.TIME_DENSITY_BY_WEEK:
                rgValueType.setVisibility(View.GONE);
                radioTimeDensity1.setText(ChartConstant.timeDensityByWeek[0]);
                radioTimeDensity2.setText(ChartConstant.timeDensityByWeek[1]);
                radioTimeDensity2.setVisibility(View.VISIBLE);
                radioTimeDensity3.setVisibility(View.GONE);
                radioTimeDensity4.setVisibility(View.GONE);
                break;
            case ChartConstant.TIME_DENSITY_BY_MONTH:
                rgValueType.setVisibility(View.GONE);
                radioTimeDensity1.setText(ChartConstant.timeDensityByMonth[0]);
                radioTimeDensity2.setVisibility(View.GONE);
                radioTimeDensity3.setVisibility(View.GONE);
                radioTimeDensity4.setVisibility(View.GONE);
                break;
            case ChartConstant.TIME_DENSITY_BY_YEAR:
                rgValueType.setVisibility(View.GONE);
                radioTimeDensity1.setText(ChartConstant.timeDensityByYear[0]);
                radioTimeDensity2.setText(ChartConstant.timeDensityByYear[1]);
                radioTimeDensity2.setVisibility(View.VISIBLE);
                radioTimeDensity3.setVisibility(View.GONE);
                radioTimeDensity4.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * 根据时间纬度设置window的文字
     */
    public void setChartNote(int TAG) {
        // Sets the first legend label from chartNoteByBar; the text is the same whatever TAG is
        // passed.
        textCircle1.setText(ChartConstant.chartNoteByBar[0]);
    }

    /**
     * Initial selection: the hour range is highlighted, density radio 1 is checked and all three
     * legend items are selected, matching chartNote's all-true start.
     */
    private void initSelectorView() {
        buttonHour.setSelected(true);
        radioGroup.check(R.id.radio_time_density1);
        textCircle1.setSelected(true);
        textCircle2.setSelected(true);
        textCircle3.setSelected(true);
    }



    /**
     * Root view from onViewCreated, kept so onActivityResult can find the checked radio by id.
     */
    private View mView;

    /**
     * After a successful return from the edit screen, clicking the checked density radio reloads
     * the current window so the edited values are drawn.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode){
            if (RequestCodes.REQUEST_CODE_EDIT_CHART == requestCode){
                View radioButton = mView.findViewById(radioGroup.getCheckedRadioButtonId());
                radioButton.performClick();
            }
        }
    }

    /**
     * The error screen shows the exception's own message, which is why callers wrap their text in
     * new Exception(...).
     */
    @Override protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    /**
     * First-load callback. It fills the unit, time labels, title and picker dates from the mode.
     * It then draws the bars if the item list has entries, or hides the unit and shows the error
     * screen if it is empty. showListView runs in both cases to enable densities and refresh the
     * menu.
     */
    @Override public void setData(final HistoryBarChartMode data) {
        text_unit.setText(String.format(Locale.US,"%s",data.pointInfo.unit));
        showTime(data.near24HourStartText, data.near24HourEndText,data.near48HourStart,data.near48HourEnd);
        setSubTitleName(data.dasaccFullName);
        setEditTimeText();
        if (!data.chartInfoOne.isEmpty()) {
            notifyData(data);
            text_unit.setVisibility(View.VISIBLE);
        } else {
            text_unit.setVisibility(View.GONE);
            showError(new Exception("无数据"), false);
        }
        showListView();
    }


    /**
     * Sum of the displayed values of all bars; notifyData resets and accumulates it, and charShow
     * prints it in tvAccValue.
     */
    float accValue = 0.0F;
    /**
     * 刷新数据的方法
     */
    private void notifyData(final HistoryBarChartMode data){
        // Rebuilds the chart from data: it sets the x axis end to the item count, installs a new
        // label formatter, adds one entry per item to line1 while summing the total, then places
        // the single data set in dataSets and draws it through charShow.
        accValue = 0;
        mData = data;
        // The axis runs to size, so the last bar at index size - 1 has room on its right.
        xAxis.setAxisMaxValue(data.chartInfoOne.size());
        // The formatter reads XAixValueTag each time the axis draws, not when it is created, so
        // labels follow whatever tag is current. Indexes at or past the end of the list get an
        // empty label.
        axisValueFormatter = new AxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if ((int) value < data.chartInfoOne.size()) {
                    HisDataItem xdata = data.chartInfoOne.get((int)value);
                    switch (XAixValueTag){
                        case ChartConstant.TIME_DENSITY_SHOW_DAY:
                            // ymd is yyyymmdd: ymd / 100 - ymd / 10000 * 100 drops the year and
                            // the day and leaves the month, and ymd - ymd / 100 * 100 keeps the
                            // day, giving month.day with a two-digit day.
                            return String.format(Locale.US,"%d.%02d",(int)xdata.ymd/100-(int)xdata.ymd/10000*100,xdata.ymd-(int)xdata.ymd/100*100);
                        case ChartConstant.TIME_DENSITY_SHOW_5MIN:
                        case ChartConstant.TIME_DENSITY_SHOW_15MIN:
                        case ChartConstant.TIME_DENSITY_SHOW_30MIN:
                            // hms is read as HHMMSS: hms / 10000 is the hour and hms / 100 - hms /
                            // 10000 * 100 the minute, so 143000 shows as 14:30.
                            return String.format(Locale.US,"%d:%02d",((int)xdata.hms)/10000,(int)xdata.hms/100-(int)xdata.hms/10000*100);
                        case ChartConstant.TIME_DENSITY_SHOW_MONTH:
                            // Month bars show year.month, and hour bars below show only the hour,
                            // so 143000 shows as 14.
                            return String.format(Locale.US,"%d.%02d",(int)xdata.ymd/10000,(int)xdata.ymd/100-(int)xdata.ymd/10000*100);
                        case ChartConstant.TIME_DENSITY_SHOW_HOUR:
                            return String.format(Locale.US,"%d",((int)xdata.hms)/10000);
                        default:
                            return "";
                    }
                } else {
                    return "";
                }
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        };
        xAxis.setValueFormatter(axisValueFormatter);
        //创建一条数据
        line1.clear();
        // Each bar's height is the item's display value for the point's ratio, and the same value
        // is added to accValue so the total matches the bars.
        double ratio =data.pointInfo.getRatio();
        // Both case groups build the same entries; any other XAixValueTag leaves line1 empty and
        // accValue at 0.
        switch (XAixValueTag){
            case ChartConstant.TIME_DENSITY_SHOW_HOUR:
            case ChartConstant.TIME_DENSITY_SHOW_30MIN:
            case ChartConstant.TIME_DENSITY_SHOW_15MIN:
            case ChartConstant.TIME_DENSITY_SHOW_5MIN:
                for (int i = 0; i< data.chartInfoOne.size(); i++){
                    line1.add(new BarEntry(i, data.chartInfoOne.get(i).getDisplayVaule(ratio)));
                    accValue += data.chartInfoOne.get(i).getDisplayVaule(ratio);
                }
                break;
            case ChartConstant.TIME_DENSITY_SHOW_DAY:
            case ChartConstant.TIME_DENSITY_SHOW_MONTH:
                for (int i = 0; i< data.chartInfoOne.size(); i++){
                    line1.add(new BarEntry(i, data.chartInfoOne.get(i).getDisplayVaule(ratio)));
                    accValue += data.chartInfoOne.get(i).getDisplayVaule(ratio);
                }
                break;
        }
        // This blue matches the label colour set in the marker view, so the tooltip and the bars
        // agree.
        lineDataSet2 = getLineDataSet(line1,"#FF2979FF");
        dataSets = new ArrayList<>();
        // The set is added only for the six listed tags; for any other tag, charShow draws an
        // empty chart.
        switch (XAixValueTag){
            case ChartConstant.TIME_DENSITY_SHOW_HOUR:
            case ChartConstant.TIME_DENSITY_SHOW_30MIN:
            case ChartConstant.TIME_DENSITY_SHOW_15MIN:
            case ChartConstant.TIME_DENSITY_SHOW_5MIN:
                dataSets.add(lineDataSet2);
                break;
            case ChartConstant.TIME_DENSITY_SHOW_DAY:
            case ChartConstant.TIME_DENSITY_SHOW_MONTH:
                dataSets.add(lineDataSet2);
                break;
        }
        charShow();
    }

    /**
     * 展示图表
     */
    private void charShow(){
        // Draws dataSets. A null list is replaced with an empty one so BarData can still be built
        // before any load. The chart is cleared before the new data goes in, and the total is
        // refreshed last.
        if(dataSets==null){
            dataSets = new ArrayList<>();
        }
        BarData lineData1 = new BarData(dataSets);
        // Bars take 0.625 of each one-unit slot, leaving gaps between neighbours; values are not
        // drawn on the bars, and the marker shows a tapped bar's value.
        lineData1.setBarWidth(0.625f); // set custom bar width
        lineData1.setDrawValues(false);
        contentViewChart.clear();
        contentViewChart.setData(lineData1);
        // The bars grow from the axis over 1200 ms each time data is set.
        contentViewChart.animateY(1200);
        contentViewChart.notifyDataSetChanged();
        tvAccValue.setText(getFromatValue(accValue));
    }


    /**
     * Wraps the entries in a one-colour set, given as #AARRGGBB, and ties it to the left axis
     * because the right axis is disabled.
     */
    private BarDataSet getLineDataSet(ArrayList<BarEntry> line, String color){
        BarDataSet setLine = new BarDataSet(line, "");
        //设置Y轴的类型
        setLine.setColor(Color.parseColor(color));
        setLine.setAxisDependency(YAxis.AxisDependency.LEFT);
        return setLine;
    }

    /**
     * If the launch intent's limit_type is month, data is loaded through loadDataByType and the
     * month button is then clicked to switch to the month range; otherwise the presenter's default
     * load runs. pullToRefresh is not read.
     */
    @Override public void loadData(boolean pullToRefresh) {
        String limitType = getActivity().getIntent().getStringExtra("limit_type");
        if (limitType != null && limitType.equals("month")) {
            presenter.loadDataByType(context).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Object>(mLogger) {
                        @Override
                        public void onNext(Object o) {
                            // Title and unit are set only when the mode already has a full name;
                            // this unit text gets a label prefix that setData does not add.
                            HistoryBarChartMode barChartMode = context.getBarChartMode();
                            if (barChartMode.dasaccFullName != null) {
                                text_unit.setText(String.format(Locale.US,"单位：%s", barChartMode.pointInfo.unit));
                                text_unit.setVisibility(View.VISIBLE);
                                setSubTitleName(barChartMode.dasaccFullName);
                            }
                            // Clicking the month button resets the range state and issues the
                            // month load itself.
                            buttonMonth.performClick();
                        }
                    });
        } else {
            presenter.loadData(context);
        }
    }

    /**
     * Single handler for every clickable view. Range buttons share one pattern: leave custom mode,
     * reset the legend, un-highlight all ranges, highlight their own, check radio 1, set
     * timeRangeTag and the density, show the preset window and load it.
     */
    @OnClick({R.id.button_hour, R.id.button_week, R.id.button_month, R.id.button_year, R.id
            .button_custom,
            R.id.edit_time_start, R.id.edit_time_end, R.id.radio_time_density1, R.id
                    .radio_time_density2,R.id.radio_time_density3,R.id.radio_time_density4,
            R.id.text_circle1, R.id.text_circle2, R.id.text_circle3, R.id.img_last, R.id
                    .img_next, R.id.button_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            // The day range shows hourly bars: near48HourStart to near48HourEnd is loaded with a
            // 3600-second step.
            case R.id.button_hour://点击小时按钮
                isCustomTime = false;
                makeTure();
                timeRangeSelect();
                buttonHour.setSelected(true);
                radioTimeDensity1.setChecked(true);
                // timeRangeTag and isCustomTime are set before showTime because showTime derives
                // switchIntervalDays from them; calling it earlier would keep the previous range's
                // page step.
                timeRangeTag = ChartConstant.TIME_RANGE_NEAR_DAY;
                setTimeDensity(ChartConstant.TIME_DENSITY_BY_HOUR);
                XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_HOUR;
                showTime(context.getBarChartMode().near24HourStartText, context.getBarChartMode()
                        .near24HourEndText,context.getBarChartMode().near48HourStart
                        ,context.getBarChartMode().near48HourEnd);
                presenter.loadDataByInstant(context, context.getBarChartMode().near48HourStart,
                        context.getBarChartMode().near48HourEnd, 3600,
                        XAixValueTag);
                break;
            // Week and month load per-day bars with the day tag; the year range below loads
            // per-month bars with the month tag.
            case R.id.button_week://点击周
                isCustomTime = false;
                makeTure();
                timeRangeSelect();
                buttonWeek.setSelected(true);
                radioTimeDensity1.setChecked(true);
                timeRangeTag = ChartConstant.TIME_RANGE_NEAR_WEEK;
                setTimeDensity(ChartConstant.TIME_DENSITY_BY_WEEK);
                XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_DAY;
                showTime(context.getBarChartMode().oneWeekStartText, context.getBarChartMode()
                                .oneWeekEndText, context.getBarChartMode().nearOneWeekStart,
                        context.getBarChartMode()
                        .nearOneWeekEnd);
                presenter.loadDataByTag(context, context.getBarChartMode().nearOneWeekStart,
                        context.getBarChartMode()
                        .nearOneWeekEnd,"day");
                break;
            case R.id.button_month://点击月
                isCustomTime = false;
                makeTure();
                timeRangeSelect();
                buttonMonth.setSelected(true);
                radioTimeDensity1.setChecked(true);
                timeRangeTag = ChartConstant.TIME_RANGE_NEAR_MONTH;
                setTimeDensity(ChartConstant.TIME_DENSITY_BY_MONTH);
                XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_DAY;
                showTime(context.getBarChartMode().near30DayStartText, context.getBarChartMode()
                                .near30DayEndText, context.getBarChartMode().near30DayStart, context
                                .getBarChartMode().near30DayEnd);
                presenter.loadDataByTag(context, context.getBarChartMode().near30DayStart, context
                        .getBarChartMode().near30DayEnd,"day");
                break;
            case R.id.button_year://点击年
                isCustomTime = false;
                makeTure();
                timeRangeSelect();
                buttonYear.setSelected(true);
                radioTimeDensity1.setChecked(true);
                timeRangeTag = ChartConstant.TIME_RANGE_NEAR_YEAR;
                setTimeDensity(ChartConstant.TIME_DENSITY_BY_YEAR);
                XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_MONTH;
                showTime(context.getBarChartMode().nearYearStartText, context.getBarChartMode()
                        .nearYearEndText, context.getBarChartMode().nearYearStart, context.getBarChartMode().nearYearEnd);
                presenter.loadDataByTag(context, context.getBarChartMode().nearYearStart, context.getBarChartMode().nearYearEnd,"month");
                break;
            // Opens the custom date row. isCustomTime is set after timeRangeSelect because that
            // call clears the flag when the row was already visible. Nothing is loaded until the
            // confirm button runs.
            case R.id.button_custom:
                timeRangeSelect();
                relativeTimeSelect.setVisibility(View.VISIBLE);
                isCustomTime = true;
                buttonCustom.setSelected(true);
                makeTure();
                break;
            // getlastYMD(true) moves the window forward and returns true only when that would go
            // past the latest available date; the window then stays as it was and a toast replaces
            // the reload.
            case R.id.img_next:
                if (getlastYMD(true)){//不用再读数据
                    Toast.makeText(context,"时间规则下已是最新数据",Toast
                            .LENGTH_SHORT).show();
                }else {
                    switchLoadData();
                }
                break;
            // Paging back has no lower limit, so the result of getlastYMD is not checked and the
            // earlier window is reloaded.
            case R.id.img_last:
                getlastYMD(false);
                switchLoadData();
                break;
            case R.id.button_sure://选择时间段确定
                // The confirm logic runs as a subscription on the main thread. An exception thrown
                // inside onNext, such as a NumberFormatException or a missing date part when the
                // texts don't parse, goes to onError and shows the error screen.
                Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<Integer>(mLogger) {
                            @Override
                            public void onNext(Integer integer) {
                                //更新数据的时候要清理掉原有的数据
                                contentViewChart.clear();
                                if (contentViewChart.getData()!=null){
                                    contentViewChart.getData().clearValues();
                                    contentViewChart.getData().notifyDataChanged();
                                }
                                contentViewChart.notifyDataSetChanged();
                                contentViewChart.invalidate();

                                int dayNum = 86400000;

                                String s = editTimeStart.getText().toString();
                                String e = editTimeEnd.getText().toString();
                                // Both texts are expected as year.month.day, the format the picker
                                // callback writes; the dot is escaped because split takes a
                                // regular expression.
                                String[] sp = s.split("\\.");
                                String[] ep = e.split("\\.");
                                Calendar calendar =Calendar.getInstance();

                                int startYear = Integer.parseInt(sp[0]);
                                int startMouth = Integer.parseInt(sp[1]);
                                int startDay = Integer.parseInt(sp[2]);
                                // calendar.set keeps the current time of day for both dates, so
                                // dividing the difference by the milliseconds in a day (86400000)
                                // gives the span: 0 for the same day, 7 for a week later.
                                calendar.set(startYear,startMouth-1,startDay);
                                long t1 = calendar.getTimeInMillis();
                                int endYear = Integer.parseInt(ep[0]);
                                int endMouth = Integer.parseInt(ep[1]);
                                int endDay = Integer.parseInt(ep[2]);
                                calendar.set(endYear, endMouth - 1, endDay);
                                long t2 = calendar.getTimeInMillis();
                                long interval = (t2 - t1) / dayNum;
                                startYmd = startYear * 10000 + startMouth * 100 + startDay;
                                endYmd = endYear * 10000 + endMouth * 100 + endDay;
                                // A start after the latest available date is rejected; an end
                                // after it is clamped to it.
                                if(startYmd>context.getBarChartMode().near48HourEnd){
                                    Toast.makeText(context,"日期超时无效，请输入有效日期",Toast.LENGTH_SHORT).show();
                                } else {
                                    if(endYmd>context.getBarChartMode().near48HourEnd){
                                        endYmd=context.getBarChartMode().near48HourEnd;
                                    }
                                    // The span picks the range family. 0 days gives hourly bars; 1
                                    // to 7 gives the week layout with daily bars; 8 to 31 the
                                    // month layout with daily bars; more than 31 the year layout
                                    // with monthly bars. A negative span (end before start) only
                                    // shows a toast.
                                    if (interval == 0) {
                                        showTime(String.format(Locale.US,"%d日%02d:%02d", startDay, 0, 0), String.format(Locale.US,"%d日%02d:%02d", endDay, 23, 0), startYmd,endYmd);
                                        makeTure();
                                        timeRangeTag = ChartConstant.TIME_RANGE_NEAR_DAY;
                                        setTimeDensity(ChartConstant.TIME_DENSITY_BY_HOUR);
                                        XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_HOUR;
                                        radioTimeDensity1.setChecked(true);
                                        presenter.loadDataByInstant(context,
                                                startYmd,endYmd,
                                                3600,XAixValueTag);
                                    } else if (interval < 0) {
                                        Toast.makeText(context, "日期输入有误", Toast.LENGTH_SHORT).show();
                                    } else if (interval > 0 && interval <= 7) {
                                        makeTure();
                                        timeRangeTag = ChartConstant.TIME_RANGE_NEAR_WEEK;
                                        radioTimeDensity1.setChecked(true);
                                        setTimeDensity(ChartConstant.TIME_DENSITY_BY_WEEK);
                                        XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_DAY;
                                        showTime(String.format(Locale.US,"%d月%02d日", startMouth, startDay), String.format(Locale.US,"%d月%02d日", endMouth, endDay), startYmd,endYmd);
                                        presenter.loadDataByTag(context,
                                                startYmd,endYmd, "day");
                                    } else if (interval > 7 && interval <= 31) {
                                        makeTure();
                                        timeRangeTag = ChartConstant.TIME_RANGE_NEAR_MONTH;
                                        setTimeDensity(ChartConstant.TIME_DENSITY_BY_MONTH);
                                        XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_DAY;
                                        radioTimeDensity1.setChecked(true);
                                        showTime(String.format(Locale.US,"%d月%02d日", startMouth, startDay), String.format(Locale.US,"%d月%02d日", endMouth, endDay), startYmd,endYmd);
                                        presenter.loadDataByTag(context,
                                                startYmd,endYmd, "day");
                                    } else if (interval > 31) {
                                        makeTure();
                                        timeRangeTag = ChartConstant.TIME_RANGE_NEAR_YEAR;
                                        setTimeDensity(ChartConstant.TIME_DENSITY_BY_YEAR);
                                        XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_MONTH;
                                        radioTimeDensity1.setChecked(true);
                                        showTime(String.format(Locale.US,"%04d年%02d月", startYear, startMouth), String.format(Locale.US,"%04d年%02d月", endYear, endMouth), startYmd, endYmd);
                                        presenter.loadDataByTag(context,
                                                startYmd,endYmd,"month");
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                showError(new Exception("数据获取失败"), false);
                            }
                        });

                break;

            case R.id.edit_time_start://点击开始时间
            case R.id.edit_time_end://点击结束时间
                // The picker options and callback are created on first use and reused. Each
                // opening presets the range from the editTime* fields, subtracting 1 because
                // Calendar months count from 0.
                if (options == null) {
                    options = new SublimeOptions().setIs24HourView(true)
                            .setCanPickDateRange(true).setPickerToShow(SublimeOptions
                                    .Picker.DATE_PICKER)
                            .setDisplayOptions
                                    (SublimeOptions.ACTIVATE_DATE_PICKER);
                }
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.set(editTimeStartYear, editTimeStartMonth - 1, editTimeStartDay);
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.set(editTimeEndYear, editTimeEndMonth - 1, editTimeEndDay);
                options.setDateParams(startCalendar, endCalendar);
                if (datePicker == null) {
                    datePicker = new SublimePicker();
                }

                SublimePickerFragment.show(getFragmentManager(), options, datePicker);
                break;
            // Density radios reset the legend and let getShowTag choose the load for the current
            // range and window.
            case R.id.radio_time_density1://点击维度1
                makeTure();
                getShowTag(R.id.radio_time_density1);

                break;
            case R.id.radio_time_density2://点击维度2
                makeTure();
                getShowTag(R.id.radio_time_density2);
                break;
            case R.id.radio_time_density3://点击维度3
                makeTure();
                getShowTag(R.id.radio_time_density3);
                break;
            case R.id.radio_time_density4://点击维度4
                makeTure();
                getShowTag(R.id.radio_time_density4);
                break;
                
            case R.id.text_circle1://点击图例
                // Legend taps are ignored while the second legend item is hidden, and the last
                // selected item can't be deselected, so at least one stays on.
                if (textCircle2.getVisibility()==View.GONE)
                    break;
                if (textCircle1.isSelected()) {
                    if (!textCircle2.isSelected() && !textCircle3.isSelected()) {
                        break;
                    }
                    textCircle1.setSelected(false);
                } else {
                    textCircle1.setSelected(true);
                }
                // The flag is flipped and dataSets refiltered, but the chart is redrawn only when
                // it already holds data.
                chartNote[0] = !chartNote[0];
                setComData();
                if (contentViewChart.getData() != null) {
                    charShow();
                }
                break;
         }

    }

    /**
     * Rounds to two decimals with %.2f, then groups thousands, so 1234.5 becomes 1,234.50 in a
     * locale that groups with commas; the integer part uses only #, so 0.5 becomes .50 with no
     * leading zero.
     */
    public String getFromatValue(float value){
        DecimalFormat decimalFormat = new DecimalFormat("###,###,###.00");
        return decimalFormat.format(Float.parseFloat(String.format(Locale.US,"%.2f",value)));
    }

    /**
     * Reloads the window that getlastYMD set, for the current range and density. The day range
     * maps each sub-day density to its step in seconds (3600, 1800, 900, 300); the other ranges
     * load per day or per month. A range and tag pair not listed loads nothing.
     */
    private void switchLoadData(){
        switch (timeRangeTag) {
            case ChartConstant.TIME_RANGE_NEAR_DAY:
                // Resets the step to 0, which getlastYMD treats as a one-day window on the next
                // page move.
                switchIntervalDays = 0;
                switch (XAixValueTag) {
                    case ChartConstant.TIME_DENSITY_SHOW_HOUR:
                        presenter.loadDataByInstant(context, switchStartYmd, switchEndYmd,
                                3600, XAixValueTag);
                        break;
                    case ChartConstant.TIME_DENSITY_SHOW_30MIN:
                        presenter.loadDataByInstant(context, switchStartYmd, switchEndYmd,
                                1800, XAixValueTag);
                        break;
                    case ChartConstant.TIME_DENSITY_SHOW_15MIN:
                        presenter.loadDataByInstant(context, switchStartYmd, switchEndYmd,
                                900, XAixValueTag);
                        break;
                    case ChartConstant.TIME_DENSITY_SHOW_5MIN:
                        presenter.loadDataByInstant(context, switchStartYmd, switchEndYmd,
                                300, XAixValueTag);
                        break;
                }

                break;
            case ChartConstant.TIME_RANGE_NEAR_WEEK:
                switch (XAixValueTag) {
                    case ChartConstant.TIME_DENSITY_SHOW_HOUR:
                        presenter.loadDataByInstant(context, switchStartYmd, switchEndYmd,
                                3600, XAixValueTag);
                        break;
                    case ChartConstant.TIME_DENSITY_SHOW_DAY:
                        presenter.loadDataByTag(context, switchStartYmd, switchEndYmd,
                                "day");
                        break;
                }

                break;
            case ChartConstant.TIME_RANGE_NEAR_MONTH:
                switch (XAixValueTag) {
                    case ChartConstant.TIME_DENSITY_SHOW_DAY:
                        presenter.loadDataByTag(context, switchStartYmd, switchEndYmd,
                                "day");
                        break;
                }

                break;
            case ChartConstant.TIME_RANGE_NEAR_YEAR:
                switch (XAixValueTag) {
                    case ChartConstant.TIME_DENSITY_SHOW_MONTH:
                        presenter.loadDataByTag(context, switchStartYmd, switchEndYmd,
                                "month");
                        break;
                    case ChartConstant.TIME_DENSITY_SHOW_DAY:
                        presenter.loadDataByTag(context, switchStartYmd, switchEndYmd,
                                "day");
                        break;
                }

                break;
        }
    }

    //时间段选择的样式改变
    private void timeRangeSelect() {
        buttonHour.setSelected(false);
        buttonWeek.setSelected(false);
        buttonMonth.setSelected(false);
        buttonYear.setSelected(false);
        buttonCustom.setSelected(false);
        if (relativeTimeSelect.getVisibility() == View.VISIBLE) {
            relativeTimeSelect.setVisibility(View.GONE);
            isCustomTime = false;
        }
    }

    /**
     * 通过标志位设置数据dataSet
     */
    private void setComData() {
        // Refills dataSets with each set whose legend flag is on and that exists; a null or empty
        // list is left as it is.
        if (dataSets != null && !dataSets.isEmpty()) {
            dataSets.clear();
            if (chartNote[0] && lineDataSet1 != null) {
                dataSets.add(lineDataSet1);
            }
            if (chartNote[1] && lineDataSet2 != null) {
                dataSets.add(lineDataSet2);
            }
            if (chartNote[2] && lineDataSet3 != null) {
                dataSets.add(lineDataSet3);
            }
        }
    }

    /**
     * 让图标回到默认位置
     */
    private void makeTure() {
        // Only the view's selected state changes; chartNote keeps its values.
        textCircle1.setSelected(true);
    }



    /**
     * Shows the window's labels and stores its yyyymmdd bounds as the paging window. For a custom
     * span the step is the day count between the two dates; for preset ranges it is 0 for a day, 6
     * for a week, or the month or year marker that getlastYMD switches on.
     */
    @Override public void showTime(String start, String end, int near48HourStart, int near48HourEnd) {
        textShowTimeStart.setText(start);
        textShowTimeEnd.setText(end);
        switchStartYmd = near48HourStart;
        switchEndYmd = near48HourEnd;
        if (isCustomTime) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(near48HourStart / 10000, (near48HourStart / 100 - near48HourStart / 10000 *
                            100)
                    - 1, near48HourStart - near48HourStart / 100 * 100);
            long t1 = calendar.getTimeInMillis();
            calendar.set(near48HourEnd / 10000, (near48HourEnd / 100 - near48HourEnd / 10000 * 100)
                    - 1, near48HourEnd - near48HourEnd / 100 * 100);
            long t2 = calendar.getTimeInMillis();
            switchIntervalDays = (int) ((t2 - t1) / 86400000L);
        } else {
            switch (timeRangeTag) {
                case ChartConstant.TIME_RANGE_NEAR_DAY:
                    switchIntervalDays = 0;
                    break;
                case ChartConstant.TIME_RANGE_NEAR_WEEK:
                    switchIntervalDays = 6;
                    break;
                case ChartConstant.TIME_RANGE_NEAR_MONTH:
                    switchIntervalDays = ChartConstant.SWITCH_INTERVAL_MONTH;
                    break;
                case ChartConstant.TIME_RANGE_NEAR_YEAR:
                    switchIntervalDays = ChartConstant.SWITCH_INTERVAL_YEAR;
                    break;
            }
        }
    }

    /**
     * Reload callback. It hides the loading view directly, refreshes the picker dates, and either
     * redraws or, for an empty result, clears the chart and its data without the error screen that
     * setData uses.
     */
    @Override public void setReData(HistoryBarChartMode mode) {
        loadingView.setVisibility(View.GONE);
        setEditTimeText();
        if (mode.chartInfoOne.isEmpty()) {

            contentViewChart.clear();
            if (contentViewChart.getData()!=null){
            contentViewChart.getData().clearValues();
            contentViewChart.getData().notifyDataChanged();
            }
            contentViewChart.notifyDataSetChanged();
            contentViewChart.invalidate();
        } else {
            notifyData(mode);
        }
        showListView();
    }

    private MarkerView mv;
    /**
     * Enables the density radios whose step is not finer than the storage interval: 300 enables
     * all four, 900 radios 1 to 3, 1800 radios 1 and 2, 3600 only radio 1, and any other value
     * none. Visibility comes from setTimeDensity, so a radio can be enabled but hidden.
     */
    private void showListView() {
        switch (sfreq){
            case 300:
                radioTimeDensity1.setEnabled(true);
                radioTimeDensity2.setEnabled(true);
                radioTimeDensity3.setEnabled(true);
                radioTimeDensity4.setEnabled(true);
                break;
            case 900:
                radioTimeDensity1.setEnabled(true);
                radioTimeDensity2.setEnabled(true);
                radioTimeDensity3.setEnabled(true);
                radioTimeDensity4.setEnabled(false);
                break;
            case 1800:
                radioTimeDensity1.setEnabled(true);
                radioTimeDensity2.setEnabled(true);
                radioTimeDensity3.setEnabled(false);
                radioTimeDensity4.setEnabled(false);
                break;
            case 3600:
                radioTimeDensity1.setEnabled(true);
                radioTimeDensity2.setEnabled(false);
                radioTimeDensity3.setEnabled(false);
                radioTimeDensity4.setEnabled(false);
                break;
            default:
                radioTimeDensity1.setEnabled(false);
                radioTimeDensity2.setEnabled(false);
                radioTimeDensity3.setEnabled(false);
                radioTimeDensity4.setEnabled(false);
                break;
        }
        // Rebuilding the menu reruns onCreateOptionsMenu, so the edit item follows the density
        // just loaded.
        getActivity().invalidateOptionsMenu();

    }

    private boolean isCustomTime = false;

    /**
     * Brings the loading view above the chart and shows it; the content and error views are not
     * changed.
     */
    @Override public void showLoading() {
        loadingView.bringToFront();
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean getMark() {
        return rbSize.isChecked();
    }


    /**
     * 获取当前应该显示的标志位
     */
    public void getShowTag(int radio_time_density1) {
        // Uses the current paging window rather than the preset bounds, so a density change keeps
        // the window the arrows moved to. Day maps radios 1 to 4 to hour, 30, 15 and 5 minutes
        // (steps 3600, 1800, 900, 300); week maps 1 to day and 2 to hour; month maps 1 to day;
        // year maps 1 to month and 2 to day. Any other radio changes neither the tag nor the data.
        int start = switchStartYmd;
        int end = switchEndYmd;
        switch (timeRangeTag) {
            case ChartConstant.TIME_RANGE_NEAR_DAY:
                switch (radio_time_density1){
                    case R.id.radio_time_density2:
                        XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_30MIN;
                        presenter.loadDataByInstant(context,start,end,1800,XAixValueTag);
                        break;
                    case R.id.radio_time_density3:
                        XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_15MIN;
                        presenter.loadDataByInstant(context,start,end,900,XAixValueTag);
                        break;
                    case R.id.radio_time_density4:
                        XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_5MIN;
                        presenter.loadDataByInstant(context,start,end,300,XAixValueTag);
                        break;
                    case R.id.radio_time_density1:
                        XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_HOUR;
                        presenter.loadDataByInstant(context,start,end,3600,XAixValueTag);
                        break;
                }
                break;
            case ChartConstant.TIME_RANGE_NEAR_WEEK:
                switch (radio_time_density1){
                    case R.id.radio_time_density2:
                        XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_HOUR;
                        presenter.loadDataByInstant(context,start,end,3600,XAixValueTag);
                        break;
                    case R.id.radio_time_density1:
                        XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_DAY;
                        presenter.loadDataByTag(context,start,end,"day");
                        break;
                }
                break;
            case ChartConstant.TIME_RANGE_NEAR_MONTH:
                switch (radio_time_density1){
                    case R.id.radio_time_density1:
                        XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_DAY;
                        presenter.loadDataByTag(context,start,end,"day");
                        break;
                }
                break;
            case ChartConstant.TIME_RANGE_NEAR_YEAR:
                switch (radio_time_density1) {
                    case R.id.radio_time_density2:
                        XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_DAY;
                        presenter.loadDataByTag(context,start,end,"day");
                        break;
                    case R.id.radio_time_density1:
                        XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_MONTH;
                        presenter.loadDataByTag(context,start,end,"month");
                        break;
                }
                break;
        }
    }

    public void setSubTitleName(DasaccFullName dasaccFullNames) {
        // Shows the point's combined name as the title; the argument must not be null.
        textTitle.setText(dasaccFullNames.getCombineName());
    }

    /**
     * Moves the paging window one step, backward when b is false and forward when it is true, and
     * writes the new bounds into the time labels. It returns true only when a forward step would
     * go past the latest date, leaving the window unchanged. Otherwise it clamps the end to
     * near48HourEnd and returns false.
     */
    public boolean getlastYMD(boolean b) {
        Calendar calendar =Calendar.getInstance();
        switch (switchIntervalDays){
            case ChartConstant.SWITCH_INTERVAL_MONTH:
                // Month windows start from day 1 of the current start month. Going back 2 days
                // lands in the previous month; going forward 32 days lands in the next month,
                // since no month has more than 31 days.
                calendar.set(switchStartYmd / 10000, (switchStartYmd / 100 - switchStartYmd / 10000 *
                                100)
                        - 1, 1);
                if (!b) {
                    calendar.setTimeInMillis(calendar.getTimeInMillis() - 2 * 86400000L);
                } else {
                    calendar.setTimeInMillis(calendar.getTimeInMillis() + 32 * 86400000L);
                    // The forward limit for months compares the new month's first day with
                    // near48HourStart.
                    if ((calendar.get(Calendar.YEAR) * 10000) + ((calendar.get(Calendar
                            .MONTH) + 1) * 100) + 1 > context.getBarChartMode().near48HourStart) {
                        return true;//到达上限
                    }
                }
                switchStartYmd = (calendar.get(Calendar.YEAR) * 10000) + ((calendar.get(Calendar
                        .MONTH) + 1) * 100) + 1;
                // The end is the start plus the month's length minus 1; a 30-day month gives day 1
                // + 30 - 1, day 30 of the same month.
                switchEndYmd = DateUtil.getMonthDays(calendar.get(Calendar.YEAR), calendar.get
                        (Calendar.MONTH) + 1) + switchStartYmd - 1;
                break;
            case ChartConstant.SWITCH_INTERVAL_YEAR:
                // Year windows cover January 1 to December 31 of the previous or next year,
                // written as newY * 10000 + 101 and + 1231. Forward stops once the year passes
                // that of near48HourEnd.
                int newY = 0;
                if (!b) {
                    newY = switchStartYmd / 10000;
                    newY -= 1;
                } else {
                    newY = switchStartYmd / 10000;
                    newY += 1;
                    if (newY > context.getBarChartMode().near48HourEnd / 10000) {
                        return true;//到达上限
                    }
                }
                switchStartYmd = newY * 10000+ 100 + 1;
                switchEndYmd = newY * 10000 + 1200 + 31;
                break;
            default:
                // Other steps, including 0 for a day, shift the window by its own length of
                // switchIntervalDays + 1 days. A week step of 6 moves the start by 7 days and puts
                // the end 6 days after the new start.
                calendar.set(switchStartYmd / 10000, (switchStartYmd / 100 - switchStartYmd / 10000 *
                                100)
                        - 1, switchStartYmd - switchStartYmd / 100 * 100);
                if (!b) {
                    calendar.setTimeInMillis(calendar.getTimeInMillis() - (switchIntervalDays + 1)
                            * 86400000L);
                    switchStartYmd = (calendar.get(Calendar.YEAR) * 10000) + ((calendar.get
                            (Calendar.MONTH) + 1) * 100) + calendar.get(Calendar.DAY_OF_MONTH);
                    calendar.setTimeInMillis(calendar.getTimeInMillis() + switchIntervalDays
                            * 86400000L);
                    switchEndYmd = (calendar.get(Calendar.YEAR) * 10000) + ((calendar.get(Calendar
                            .MONTH) + 1) * 100) + calendar.get(Calendar.DAY_OF_MONTH);
                } else {
                    calendar.setTimeInMillis(calendar.getTimeInMillis() + (switchIntervalDays + 1)
                            * 86400000L);
                    int switchStartYmdPlus = (calendar.get(Calendar.YEAR) * 10000) + ((calendar.get
                            (Calendar.MONTH) + 1) * 100) + calendar.get(Calendar.DAY_OF_MONTH);

                    // A forward move is refused when the new start would be after the latest
                    // available date.
                    if (switchStartYmdPlus > context.getBarChartMode().near48HourEnd) {
                        return true;//到达上限
                    } else {
                        switchStartYmd = switchStartYmdPlus;
                    }
                    calendar.setTimeInMillis(calendar.getTimeInMillis() + switchIntervalDays
                            * 86400000L);
                    switchEndYmd = (calendar.get(Calendar.YEAR) * 10000) + ((calendar.get(Calendar
                            .MONTH) + 1) * 100) + calendar.get(Calendar.DAY_OF_MONTH);
                }
                break;
        }

        // The end may not go past the latest available date; a later end, such as a year window's
        // December 31, is cut back to it.
        if (switchEndYmd > context.getBarChartMode().near48HourEnd){
            switchEndYmd = context.getBarChartMode().near48HourEnd;
        }

        // Labels show the year, month and day decoded from the yyyymmdd ints, without zero
        // padding.
        textShowTimeStart.setText(String.format(Locale.US,"%d年%d月%d日", switchStartYmd / 10000,
                switchStartYmd / 100 - switchStartYmd / 10000 * 100, switchStartYmd - switchStartYmd
                        / 100 * 100));
        textShowTimeEnd.setText(String.format(Locale.US,"%d年%d月%d日", switchEndYmd / 10000, switchEndYmd
                / 100 - switchEndYmd / 10000 * 100, switchEndYmd - switchEndYmd / 100 * 100));
        return false;
    }

    /**
     * Resets both picker dates and their texts to today, but only when the mode has nowTimeText
     * and no custom span is active, so a custom choice survives reloads.
     */
    public void setEditTimeText() {
        if (context.getBarChartMode().nowTimeText != null && !isCustomTime) {
            editTimeEndYear = editTimeStartYear = Calendar.getInstance().get(Calendar.YEAR);
            editTimeEndMonth = editTimeStartMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            editTimeEndDay = editTimeStartDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            editTimeStart.setText(context.getBarChartMode().nowTimeText);
            editTimeEnd.setText(context.getBarChartMode().nowTimeText);
        }
    }

    /**
     * Current picker dates with 1-based months. setEditTimeText and the picker callback set them,
     * and a click on a date text presets the picker from them.
     */
    private int editTimeStartYear, editTimeStartMonth, editTimeStartDay;
    private int editTimeEndYear, editTimeEndMonth, editTimeEndDay;

    /**
     * Picker callback that feeds the chosen span into the confirm button.
     */
    class SublimePicker implements SublimePickerFragment.Callback {
        /**
         * Cancelling leaves the current dates unchanged.
         */
        @Override public void onCancelled() {
        }

        /**
         * Future dates are pulled back to today before the fields, the texts and startYmd/endYmd
         * are set, and the confirm button is then clicked so the chosen span loads at once.
         */
        @Override
        public void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute,
                                            SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
            Calendar startCalendar = selectedDate.getStartDate();
            Calendar endCalendar = selectedDate.getEndDate();
            // A start in the future moves both ends to today. Otherwise an end in the future alone
            // is cut to today, and in the last case both picked dates are used as they are.
            if (startCalendar.getTimeInMillis() > Calendar.getInstance().getTimeInMillis()) {
                startCalendar = Calendar.getInstance();
                editTimeEndYear = editTimeStartYear = startCalendar.get(Calendar.YEAR);
                editTimeEndMonth = editTimeStartMonth = startCalendar.get(Calendar.MONTH) + 1;
                editTimeEndDay = editTimeStartDay = startCalendar.get(Calendar.DAY_OF_MONTH);
                startCalendar.set(Calendar.HOUR_OF_DAY, 0);
                startCalendar.set(Calendar.MINUTE, 0);
                startCalendar.set(Calendar.SECOND, 0);
                startYmd = (editTimeStartYear * 10000) + (editTimeStartMonth * 100) + editTimeStartDay;
                editTimeStart.setText(String.format(Locale.US,"%04d.%02d.%02d", editTimeStartYear, editTimeStartMonth, editTimeStartDay));
                endYmd = (editTimeEndYear * 10000) + (editTimeEndMonth * 100) + editTimeEndDay;
                editTimeEnd.setText(String.format(Locale.US,"%04d.%02d.%02d", editTimeEndYear, editTimeEndMonth, editTimeEndDay));
            } else if (endCalendar.getTimeInMillis() > Calendar.getInstance().getTimeInMillis()) {
                editTimeStartYear = startCalendar.get(Calendar.YEAR);
                editTimeStartMonth = startCalendar.get(Calendar.MONTH) + 1;
                editTimeStartDay = startCalendar.get(Calendar.DAY_OF_MONTH);
                startYmd = (editTimeStartYear * 10000) + (editTimeStartMonth * 100) + editTimeStartDay;
                editTimeStart.setText(String.format(Locale.US,"%04d.%02d.%02d", editTimeStartYear, editTimeStartMonth, editTimeStartDay));
                endCalendar = Calendar.getInstance();
                editTimeEndYear = endCalendar.get(Calendar.YEAR);
                editTimeEndMonth = endCalendar.get(Calendar.MONTH) + 1;
                editTimeEndDay = endCalendar.get(Calendar.DAY_OF_MONTH);
                endYmd = (editTimeEndYear * 10000) + (editTimeEndMonth * 100) + editTimeEndDay;
                editTimeEnd.setText(String.format(Locale.US,"%04d.%02d.%02d", editTimeEndYear, editTimeEndMonth, editTimeEndDay));
            } else {
                editTimeStartYear = startCalendar.get(Calendar.YEAR);
                editTimeStartMonth = startCalendar.get(Calendar.MONTH) + 1;
                editTimeStartDay = startCalendar.get(Calendar.DAY_OF_MONTH);
                startYmd = (editTimeStartYear * 10000) + (editTimeStartMonth * 100) + editTimeStartDay;
                editTimeStart.setText(String.format(Locale.US,"%04d.%02d.%02d", editTimeStartYear, editTimeStartMonth, editTimeStartDay));
                editTimeEndYear = endCalendar.get(Calendar.YEAR);
                editTimeEndMonth = endCalendar.get(Calendar.MONTH) + 1;
                editTimeEndDay = endCalendar.get(Calendar.DAY_OF_MONTH);
                endYmd = (editTimeEndYear * 10000) + (editTimeEndMonth * 100) + editTimeEndDay;
                editTimeEnd.setText(String.format(Locale.US,"%04d.%02d.%02d", editTimeEndYear, editTimeEndMonth, editTimeEndDay));
            }
            buttonSure.performClick();
        }
    }

    private SublimeOptions options;
    private SublimePicker datePicker;

    /**
     * Marker shown above a tapped bar. Its field initializers run after the superclass constructor
     * has inflated the layout, so findViewById finds the child rows. The second and third rows are
     * hidden in refreshContent.
     */
    class MyMakerViewAdapter extends MarkerView {
        TextView tvMarkerDay = (TextView) findViewById(R.id.tv_marker_day);
        TextView ivMarkerColorToday = (TextView) findViewById(R.id
                .iv_marker_color_today);
        TextView tvMarkerElecToday = (TextView) findViewById(R.id
                .tv_marker_elec_today);
        TextView ivMarkerTwo = (TextView) findViewById(R.id.iv_marker_two);
        TextView tvMarkerTwoValue = (TextView) findViewById(R.id
                .tv_marker_two_value);
        RelativeLayout relativeTwo = (RelativeLayout) findViewById(R.id
                .relative_two);
        TextView ivMarkerThree = (TextView) findViewById(R.id.iv_marker_three);
        TextView ivMarkerThreeValue = (TextView) findViewById(R.id
                .iv_marker_three_value);
        RelativeLayout relativeThree = (RelativeLayout) findViewById(R.id
                .relative_three);

        private int y;
        private int x;

        public MyMakerViewAdapter(Context context, int layoutResource) {
            super(context, layoutResource);
            ivMarkerColorToday.setText(ChartConstant.chartNoteByDay[0] + ":");
            ivMarkerColorToday.setTextColor(Color.parseColor("#FF2979FF"));
        }

        /**
         * Stores the bar's index and value, truncated to int. If the index is inside the mode's
         * item list, it shows that item's formatted value and a time label chosen by XAixValueTag.
         */
        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            if (e instanceof CandleEntry) {
                if (null != e) {
                    CandleEntry ce = (CandleEntry) e;
                    y = (int) ce.getY();
                    x = (int) ce.getX();
                }
            } else {
                y = (int) e.getY();
                x = (int) e.getX();
            }
            if (!context.getBarChartMode().chartInfoOne.isEmpty()) {
                if(x<context.getBarChartMode().chartInfoOne.size()){
                    HisDataItem xdata = context.getBarChartMode().chartInfoOne.get(x);
                    double ratio = context.getBarChartMode().pointInfo.getRatio();
                    ivMarkerColorToday.setText(ChartConstant.chartNoteByBar[0] + ":");
                    tvMarkerElecToday.setText(getFromatValue(xdata.getDisplayVaule(ratio)));
                    relativeTwo.setVisibility(View.GONE);
                    relativeThree.setVisibility(View.GONE);
                    // Day bars show month and day from ymd, hour bars day and hour, sub-hour bars
                    // add the minute from hms, and month bars show year and month.
                    switch (XAixValueTag){
                        case ChartConstant.TIME_DENSITY_SHOW_DAY:
                            tvMarkerDay.setText(String
                                    .format(Locale.US, "%d月%d日", (int) xdata.ymd/100-(int) xdata.ymd/10000*100, xdata.ymd- (int) xdata.ymd/100*100));
                            break;
                        case ChartConstant.TIME_DENSITY_SHOW_HOUR:
                            tvMarkerDay.setText(String
                                    .format(Locale.US,"%d日%d时", xdata.ymd- (int) xdata.ymd/100*100, (int) xdata.hms/10000));
                            break;
                        case ChartConstant.TIME_DENSITY_SHOW_30MIN:
                        case ChartConstant.TIME_DENSITY_SHOW_15MIN:
                        case ChartConstant.TIME_DENSITY_SHOW_5MIN:
                            tvMarkerDay.setText(String
                                    .format(Locale.US,"%d日%d时%d分", xdata.ymd- (int) xdata.ymd/100*100, (int) xdata.hms/10000, (int) xdata.hms/100-(int) xdata.hms/10000*100));
                            break;
                        case ChartConstant.TIME_DENSITY_SHOW_MONTH:
                            tvMarkerDay.setText(String
                                    .format(Locale.US,"%d年%d月", (int) xdata.ymd/10000, (int) xdata.ymd/100-(int) xdata.ymd/10000*100));
                            break;
                    }
                }
            }
        }

        /**
         * Keeps the marker on screen. For bars in the left half it sits 0.2 of its width to the
         * right of the point; for the right half it shifts 1.2 widths left. With 24 bars, indexes
         * 0 to 11 place it right and 12 to 23 left. A single bar uses the right-side placement.
         */
        @Override
        public int getXOffset(float xpos) {
            if (context.getBarChartMode().chartInfoOne.size() == 1)
                return (int) (getWidth() * 0.2);
            return x < context.getBarChartMode().chartInfoOne.size() / 2 ? (int)
                    (getWidth() * 0.2) : (int) (-getWidth() * 1.2);
        }

        @Override
        public int getYOffset(float ypos) {
            // Lifts the marker by its full height so it sits above the touch point.
            return -getHeight();
        }
    }

    /**
     * True only for per-day bars; onCreateOptionsMenu uses it as the second condition for showing
     * the edit item.
     */
    public boolean getIsShowEdit() {
        boolean showEdit = false;
        switch (XAixValueTag) {
            case ChartConstant.TIME_DENSITY_SHOW_DAY:
                showEdit = true;
                break;
        }
        return showEdit;
    }

    /**
     * 更新数据需要传的参数
     */
    public int getFlag() {
        // Returns 3 with size or 2 with sum when the bars are at the storage interval, 100 for
        // per-day bars, and -1 otherwise; the edit screen gets it as FLAG.
        return XAixValueTag==SAVE_INTERVAL?
                (rbSize.isChecked()?3:2):
                (XAixValueTag==ChartConstant.TIME_DENSITY_SHOW_DAY?100:-1);
    }
    /**
     * Seconds per bar for the hour and sub-hour densities; day and month densities give 0. The
     * edit screen gets it as interval.
     */
    public int getInterval(){
        int interval =0;
        switch (XAixValueTag){
            case ChartConstant.TIME_DENSITY_SHOW_HOUR:
                interval = 3600;
                break;
            case ChartConstant.TIME_DENSITY_SHOW_30MIN:
                interval = 1800;
                break;
            case ChartConstant.TIME_DENSITY_SHOW_15MIN:
                interval = 900;
                break;
            case ChartConstant.TIME_DENSITY_SHOW_5MIN:
                interval = 300;
                break;
        }
        return interval;
    }
}
