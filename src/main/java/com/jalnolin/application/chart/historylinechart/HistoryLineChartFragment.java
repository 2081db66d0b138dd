/*
 * Shows one measuring point's history as an MPAndroidChart line chart inside a Mosby LCE fragment.
 * The screen offers 24-hour, week, month, year and custom ranges, a density radio group,
 * previous/next paging and per-series toggles. After the view is created it fetches point info and
 * records the sample frequency. It then sets up the selectors and the chart and asks the presenter
 * to load data; loaded data arrives through the view methods setData and setReData, which build
 * entries in notifyData and draw them in charShow. Range state lives in timeRangeTag,
 * XAixValueTag, the yyyymmdd integers startYmd/endYmd and switchIntervalDays, and most handlers
 * set these before calling the presenter. The host activity's HistoryLineChartMode is shared: it
 * supplies range bounds and point info and holds the loaded series that the marker reads.
 */
package com.jalnolin.application.chart.historylinechart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import com.jalnolin.common.model.DasaccFullName;
import com.jalnolin.common.model.HisDataItem;
import com.jalnolin.common.model.PointInfo;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.AxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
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

/**
 * An LCE fragment whose content view is a LinearLayout and whose model is HistoryLineChartMode.
 * The presenter comes from the host activity's component, so the fragment only works inside a
 * HistoryLineChartActivity.
 */
public class HistoryLineChartFragment extends MvpLceFragment<LinearLayout, HistoryLineChartMode, HistoryLineChartView, HistoryLineChartPresenter> implements HistoryLineChartView {
    /**
     * Passed to every SimpleSubscriber created in this class.
     */
    public static final Logger mLogger = Logger.getLogger(HistoryLineChartFragment.class);

    @BindView(R.id.img_last)
    ImageView imgLast;
    @BindView(R.id.img_next)
    ImageView imgNext;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_circle1)
    TextView textCircle1;
    @BindView(R.id.text_circle2)
    TextView textCircle2;
    @BindView(R.id.text_circle3)
    TextView textCircle3;
    @BindView(R.id.text_show_time_start)
    TextView textShowTimeStart;
    @BindView(R.id.text_show_time_end)
    TextView textShowTimeEnd;
    @BindView(R.id.activity_history_line_chart)
    FrameLayout activityHistoryLineChart;
    @BindView(R.id.button_hour)
    TextView buttonHour;
    @BindView(R.id.button_week1)
    TextView buttonWeek1;
    @BindView(R.id.button_month)
    TextView buttonMonth;
    @BindView(R.id.button_year)
    TextView buttonYear;
    @BindView(R.id.button_custom)
    TextView buttonCustom;
    @BindView(R.id.button_sure)
    TextView buttonSure;
    @BindView(R.id.textview_tag_time)
    TextView textviewTagTime;
    @BindView(R.id.edit_time_start)
    TextView editTimeStart;
    @BindView(R.id.edit_time_end)
    TextView editTimeEnd;
    @BindView(R.id.relative_time_select)
    RelativeLayout relativeTimeSelect;
    @BindView(R.id.radio_time_density1)
    RadioButton radioTimeDensity1;
    @BindView(R.id.radio_time_density2)
    RadioButton radioTimeDensity2;
    @BindView(R.id.radio_time_density3)
    RadioButton radioTimeDensity3;
    @BindView(R.id.radio_time_density4)
    RadioButton radioTimeDensity4;
    /**
     * Assigned in onCreateView; createPresenter reads it, so it must be set before the presenter
     * is created.
     */
    private HistoryLineChartComponent component;
    /**
     * The host activity, cast once in onCreateView. Most handlers reach the shared
     * HistoryLineChartMode through it and pass it to the presenter.
     */
    private HistoryLineChartActivity context;
    @BindView(R.id.contentViewChart1)
    LineChart contentViewCart1;
    /**
     * The three series built by notifyData. setTimeDensity nulls them and setComData skips nulls,
     * so a stale series can't be re-added after a range change until new data is built.
     */
    private LineDataSet lineDataSet1;
    private LineDataSet lineDataSet2;
    private LineDataSet lineDataSet3;
    private LineData lineData1;
    private LineData lineData2;
    private LineData lineData3;
    /**
     * comData is never touched by this class's methods; the chart is fed from lineData1 in
     * charShow.
     */
    private CombinedData comData;
    @BindView(R.id.linear_layout)
    LinearLayout linear_layout;
    @BindView(R.id.text_unit)
    TextView text_unit;
    /**
     * The sets currently drawn. notifyData rebuilds it for each load, setComData filters it by
     * chartNote, and charShow wraps it in LineData.
     */
    private ArrayList<ILineDataSet> dataSets;
    private MarkerView mv;
    /**
     * Start of the shown window as year*10000 + month*100 + day, for example 20240315. Set by
     * showTime, by paging in getlastYMD and by the custom picker, and read by switchLoadData and
     * getShowTag when isCustomTime is true.
     */
    private int startYmd;
    /**
     * End of the shown window in the same yyyymmdd form. Paging and the custom flow clamp it to
     * the model's near48HourEnd.
     */
    private int endYmd;
    private int endYear;
    private int endMouth;
    private int endDay;
    /**
     * The last model handed to notifyData.
     */
    private HistoryLineChartMode mData;
    /**
     * Set from sfreq once point info arrives: 900, 1800, 3600 or 300 seconds map to the matching
     * density constant. Any other frequency leaves it at -1.
     */
    private int SAVE_INTERVAL = -1;
    private YAxis axisLeft;
    private XAxis xAxis;
    private AxisValueFormatter axisValueFormatter;
    public int timeRangeTag = ChartConstant.TIME_RANGE_NEAR_DAY; //0x75===117 按小时（24小时） //0x76===118  按天（一个周） //0x77===119  按月（30天） //0x78===120  按年（封顶  365天）
    public int XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_HOUR;//0x79===121  时间点密度 每十五分钟 //0x7a==122 时间点密度 每半个小时 //0x7b==123 时间点密度 每小时 //0x7c==124 时间点密度 每天 //0x7d==125时间点密度 每月 //0x7e==126 时间点密度 每五分钟
    /**
     * Entry lists reused across loads; notifyData clears them before refilling, with x equal to
     * the index into the matching chartInfo list.
     */
    ArrayList<Entry> line1 = new ArrayList<>();
    ArrayList<Entry> line2 = new ArrayList<>();
    ArrayList<Entry> line3 = new ArrayList<>();
    /**
     * Per-series visibility for lines one to three. It mirrors the selected state of
     * textCircle1..3, and makeTure resets both to all on.
     */
    Boolean[] chartNote = {true, true, true};
    /**
     * True when the window comes from the custom picker or from paging. It makes showTime compute
     * the paging span from the dates, makes getShowTag use startYmd/endYmd instead of the model's
     * built-in bounds, stops setEditTimeText from overwriting the typed dates, and disables the
     * 24-hour last-point trim in notifyData.
     */
    private boolean isCustomTime = false;
    /**
     * Groups thousands and always prints two decimals, for example 1234567.8 becomes
     * "1,234,567.80".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("###,###,###.00");
    /**
     * Picker options and callback are created on first use and reused for later opens of the date
     * picker.
     */
    private SublimeOptions options;
    private SublimePicker datePicker;
    /**
     * The last chosen custom range as year, 1-based month and day; used to preselect the range
     * when the picker opens.
     */
    private int editTimeStartYear;
    private int editTimeStartMonth;
    private int editTimeStartDay;
    private int editTimeEndYear;
    private int editTimeEndMonth;
    private int editTimeEndDay;
    /**
     * Root view kept so onActivityResult can look up the checked radio button.
     */
    private View mView;

    public static HistoryLineChartFragment instance() {
        return new HistoryLineChartFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast fails with ClassCastException if the host is any other activity; the component
        // and the shared model both come from it.
        context = (HistoryLineChartActivity) getActivity();
        component = context.getComponent();
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.activity_history_line_chart, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every @BindView field is null until this bind, so no view code may run earlier.
        ButterKnife.bind(this, view);
        mView = view;
        setHasOptionsMenu(true);
        // Shows the loading state until point info and chart data arrive.
        showLoading(false);
        Calendar calendar = Calendar.getInstance();
        // Today as yyyymmdd; for 15 March 2024 this is 2024*10000 + 3*100 + 15 = 20240315. End
        // starts equal to it.
        startYmd = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
        endYmd = startYmd;
        // The point-info request runs on the io scheduler, and results come back on the main
        // thread because the callback touches views.
        presenter.getSfreq()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<PointInfo>>(mLogger) {
                    @Override
                    public void onNext(List<PointInfo> pointInfo) {
                        // With no point info there is no frequency or ratio to work with, so the
                        // screen shows an error and stops here; nothing else gets initialised.
                        if (pointInfo == null || pointInfo.size() == 0) {
                            showError(new Exception("测点详情获取失败"), false);
                        } else {
                            //获取到测点的频率
                            sfreq = pointInfo.get(0).sfreq;
                            //把从后台获取到的测点详情保存到当前活动界面里面供其他界面调用
                            context.getLineChartMode().pointInfo = pointInfo.get(0);
                            // Maps the sample interval to a density constant, e.g. 1800 to the
                            // 30-minute constant.
                            switch (sfreq) {
                                case 900:
                                    SAVE_INTERVAL = ChartConstant.TIME_DENSITY_SHOW_15MIN;
                                    break;
                                case 1800:
                                    SAVE_INTERVAL = ChartConstant.TIME_DENSITY_SHOW_30MIN;
                                    break;
                                case 3600:
                                    SAVE_INTERVAL = ChartConstant.TIME_DENSITY_SHOW_HOUR;
                                    break;
                                case 300:
                                    SAVE_INTERVAL = ChartConstant.TIME_DENSITY_SHOW_5MIN;
                                    break;
                            }
                            //启用操作栏菜单
                            setHasOptionsMenu(true);
                            // Order matters: radio labels and series notes first, then selector
                            // state, then the chart axes. loadData runs last because notifyData
                            // uses xAxis, which initChartView assigns.
                            setTimeDensity(ChartConstant.TIME_DENSITY_BY_HOUR);
                            setChartNote(ChartConstant.CHART_NOTE_BY_HOUR);
                            initSelectorView();
                            initChartView();
                            loadData(false);
                        }

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When EditChartActivity returns OK, clicking the checked density radio again reloads the
        // same density through onClick, so edited values show up.
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCodes.REQUEST_CODE_EDIT_CHART) {
            View view = mView.findViewById(radioGroup.getCheckedRadioButtonId());
            view.performClick();
        }


    }

    /**
     * One-time chart setup. It keeps axisLeft and xAxis in fields because notifyData later sets
     * the x-axis maximum and label formatter.
     */
    private void initChartView() {
        //设置图表描述
        contentViewCart1.setDescription("");
        //不绘制图表中背景的网格
        contentViewCart1.setDrawGridBackground(false);
        //拖动时高亮显示数据点
        contentViewCart1.setHighlightPerDragEnabled(true);
        //设置图例
        Legend legend = contentViewCart1.getLegend();
        // The legend is off; the textCircle views act as the legend and also toggle series.
        legend.setEnabled(false);
        //右边的y轴
        YAxis axisRight = contentViewCart1.getAxisRight();
        //右侧y轴不展示网格线
        axisRight.setDrawGridLines(false);
        // The right axis is off because getLineDataSet puts every series on the left axis.
        axisRight.setEnabled(false);
        //左边的y轴
        axisLeft = contentViewCart1.getAxisLeft();
        //左侧y轴不展示网格线
        axisLeft.setDrawGridLines(false);
        //设置y轴展示6个描述信息
        axisLeft.setLabelCount(ChartConstant.CHART_LEFT_COUNTS);
        //x轴
        xAxis = contentViewCart1.getXAxis();
        //x轴的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置x轴展示几个点
        xAxis.setLabelCount(ChartConstant.CHART_BUTTOM_COUNT);
        // X values are integer indexes into chartInfoOne, so a granularity of 1 keeps label
        // positions on whole indexes that the formatter can map to a data item.
        xAxis.setGranularity(1);

        // The marker reads the shared model directly, so it shows the same points the chart was
        // built from.
        mv = new MyMakerViewAdapter(getContext(), R.layout.history_linechart_marker_view1);
        contentViewCart1.setMarkerView(mv);
    }


    /**
     * Popup shown over a touched point. It shows the time of that index and the values of one
     * series (sub-day densities) or three series (day and month densities) from the shared model.
     */
    class MyMakerViewAdapter extends MarkerView {


        /**
         * Index and truncated value of the last touched entry; getXOffset reads x to decide which
         * side the popup goes.
         */
        private int x;
        private int y;

        /**
         * super inflates the marker layout. The by-day series names and the three colours here
         * match the hex colours notifyData gives lines one to three.
         */
        public MyMakerViewAdapter(Context context, int layoutResource) {
            super(context, layoutResource);
            ivMarkerColorToday.setText(ChartConstant.chartNoteByDay[0] + ":");
            ivMarkerColorToday.setTextColor(Color.parseColor("#FFE69218"));
            ivMarkerTwo.setText(ChartConstant.chartNoteByDay[1] + ":");
            ivMarkerTwo.setTextColor(Color.parseColor("#FF2979FF"));
            ivMarkerThree.setText(ChartConstant.chartNoteByDay[2] + ":");
            ivMarkerThree.setTextColor(Color.parseColor("#FF7ED321"));
        }

        /**
         * These initialisers run after super(context, layoutResource) has inflated the layout and
         * before the rest of the constructor body, so findViewById finds the inflated views and
         * the constructor can already use them.
         */
        TextView tvMarkerDay = (TextView) findViewById(R.id.tv_marker_day);
        TextView ivMarkerColorToday = (TextView) findViewById(R.id.iv_marker_color_today);
        TextView tvMarkerElecToday = (TextView) findViewById(R.id.tv_marker_elec_today);

        //第二根折线
        TextView ivMarkerTwo = (TextView) findViewById(R.id.iv_marker_two);
        TextView tvMarkerTwoValue = (TextView) findViewById(R.id.tv_marker_two_value);
        RelativeLayout relativeTwo = (RelativeLayout) findViewById(R.id.relative_two);

        //第三根折线
        TextView ivMarkerThree = (TextView) findViewById(R.id.iv_marker_three);
        TextView ivMarkerThreeValue = (TextView) findViewById(R.id.iv_marker_three_value);
        RelativeLayout relativeThree = (RelativeLayout) findViewById(R.id.relative_three);

        /**
         * The entry supplies only the index. Values are re-read from chartInfoOne, chartInfoTwo
         * and chartInfoThree and scaled with the same ratio notifyData used, then formatted by
         * getFromatValue.
         */
        @Override
        public void refreshContent(Entry e, Highlight highlight) {


            // Both branches take x and y from the entry truncated to int; x is the list index used
            // below.
            if ((e instanceof CandleEntry) && e != null) {
                CandleEntry ce = (CandleEntry) e;
                y = (int) ce.getY();
                x = (int) ce.getX();

            } else {
                y = (int) e.getY();
                x = (int) e.getX();
            }
            // Guards the index so a touch past the end of chartInfoOne leaves the popup text
            // unchanged.
            if (!context.getLineChartMode().chartInfoOne.isEmpty() && x <= context.getLineChartMode().chartInfoOne.size() - 1) {
                HisDataItem xdata = context.getLineChartMode().chartInfoOne.get(x);

                double ratio = context.getLineChartMode().pointInfo.getRatio();
                // Sub-day densities draw only line one, so rows two and three are hidden. Day and
                // month densities fill each extra row only when that list has an item at the same
                // index.
                switch (XAixValueTag) {
                    case ChartConstant.TIME_DENSITY_SHOW_15MIN:
                    case ChartConstant.TIME_DENSITY_SHOW_30MIN:
                    case ChartConstant.TIME_DENSITY_SHOW_HOUR:
                    case ChartConstant.TIME_DENSITY_SHOW_5MIN:
                        ivMarkerColorToday.setText(ChartConstant.chartNoteByHour[0] + ":");
                        tvMarkerElecToday.setText(getFromatValue(xdata.getDisplayVaule(ratio)));
                        relativeTwo.setVisibility(View.GONE);
                        relativeThree.setVisibility(View.GONE);
                        break;
                    case ChartConstant.TIME_DENSITY_SHOW_DAY:
                    case ChartConstant.TIME_DENSITY_SHOW_MONTH:
                        ivMarkerColorToday.setText(ChartConstant.chartNoteByDay[0] + ":");
                        tvMarkerElecToday.setText(getFromatValue(xdata.getDisplayVaule(ratio)));
                        if (!context.getLineChartMode().chartInfoTwo.isEmpty() && x < context.getLineChartMode().chartInfoTwo.size()) {
                            tvMarkerTwoValue.setText(getFromatValue(context.getLineChartMode().chartInfoTwo.get(x).getDisplayVaule(ratio)));
                        }
                        if (!context.getLineChartMode().chartInfoThree.isEmpty() && x < context.getLineChartMode().chartInfoThree.size()) {
                            ivMarkerThreeValue.setText(getFromatValue(context.getLineChartMode().chartInfoThree.get(x).getDisplayVaule(ratio)));
                        }
                        relativeTwo.setVisibility(View.VISIBLE);
                        relativeThree.setVisibility(View.VISIBLE);
                        break;
                }

                // Time text is built from the packed ymd (yyyymmdd) and hms (hhmmss) fields with
                // integer division.
                switch (XAixValueTag) {

                    case ChartConstant.TIME_DENSITY_SHOW_15MIN:
                    case ChartConstant.TIME_DENSITY_SHOW_30MIN:
                    case ChartConstant.TIME_DENSITY_SHOW_5MIN:
                        // Example: ymd 20240315 and hms 143000 give day 20240315 - 202403*100 =
                        // 15, hour 14, and minute 1430 - 14*100 = 30, so the text is "15日14时30分".
                        tvMarkerDay.setText(String.format(Locale.US, "%d日%d时%d分", xdata.ymd - (int) xdata.ymd / 100 * 100, (int) xdata.hms / 10000,
                                (int) xdata.hms / 100 - ((int) xdata.hms / 10000) * 100));
                        break;
                    case ChartConstant.TIME_DENSITY_SHOW_HOUR:
                        tvMarkerDay.setText(String.format(Locale.US, "%d日%d时", xdata.ymd - (int) xdata.ymd / 100 * 100, xdata.hms / 10000L));
                        break;
                    case ChartConstant.TIME_DENSITY_SHOW_DAY:
                        // Example: ymd 20240315 gives month 202403 - 2024*100 = 3 and day 15, so
                        // the text is "3月15日".
                        tvMarkerDay.setText(String.format(Locale.US, "%d月%d日", xdata.ymd / 100L - xdata.ymd / 10000L * 100L
                                , xdata.ymd - (int) xdata.ymd / 100 * 100));
                        break;
                    case ChartConstant.TIME_DENSITY_SHOW_MONTH:
                        // Example: ymd 20240315 gives year 2024 and month 3, so the text is
                        // "2024年3月".
                        tvMarkerDay.setText(String.format(Locale.US, "%d年%d月", xdata.ymd / 10000L, (int) xdata.ymd / 100 - (int) xdata.ymd / 10000 * 100));
                        break;
                }
            }

        }

        /**
         * Puts the popup to the right of points in the left half and to the left of points in the
         * right half. With 10 points, x=3 is below 10/2=5 and gets +0.2*width; x=7 gets
         * -1.2*width. A single point always goes right.
         */
        @Override
        public int getXOffset(float xpos) {
            if (context.getLineChartMode().chartInfoOne.size() == 1) {
                return (int) (getWidth() * (0.2));
            }

            return ((float) x < context.getLineChartMode().chartInfoOne.size() / 2) ? (int) (getWidth() * (0.2)) : (int) (-getWidth() * (1.2));
        }

        @Override
        public int getYOffset(float ypos) {
            // this will cause the marker-view to be above the selected value
            return -getHeight();
        }
    }

    /**
     * Sample interval in seconds from point info; 0 until it arrives. showListView reads it to
     * disable finer densities.
     */
    private Integer sfreq = 0;
    /**
     * Controls the edit menu item. showListView sets it, and onCreateOptionsMenu reads it after
     * invalidateOptionsMenu.
     */
    private boolean showEdit = false;

    /**
     * Relabels the density radios for a range and hides the unused ones: four for 24 hours, two
     * for week, one for month, two for year. It also drops the three built series so setComData
     * can't bring back lines from the previous range.
     */
    private void setTimeDensity(int TAG) {
        lineDataSet1 = null;
        lineDataSet2 = null;
        lineDataSet3 = null;
        switch (TAG) {
            case ChartConstant.TIME_DENSITY_BY_HOUR:
                radioTimeDensity1.setText(ChartConstant.timeDensityByHour[0]);
                radioTimeDensity2.setText(ChartConstant.timeDensityByHour[1]);
                radioTimeDensity3.setText(ChartConstant.timeDensityByHour[2]);
                radioTimeDensity4.setText(ChartConstant.timeDensityByHour[3]);
                radioTimeDensity2.setVisibility(View.VISIBLE);
                radioTimeDensity3.setVisibility(View.VISIBLE);
                radioTimeDensity4.setVisibility(View.VISIBLE);
                break;
            case ChartConstant.TIME_DENSITY_BY_WEEK:
                radioTimeDensity1.setText(ChartConstant.timeDensityByWeek[0]);
                radioTimeDensity2.setText(ChartConstant.timeDensityByWeek[1]);
                radioTimeDensity2.setVisibility(View.VISIBLE);
                radioTimeDensity3.setVisibility(View.GONE);
                radioTimeDensity4.setVisibility(View.GONE);
                break;
            case ChartConstant.TIME_DENSITY_BY_MONTH:
                radioTimeDensity1.setText(ChartConstant.timeDensityByMonth[0]);
                radioTimeDensity2.setVisibility(View.GONE);
                radioTimeDensity3.setVisibility(View.GONE);
                radioTimeDensity4.setVisibility(View.GONE);
                break;
            case ChartConstant.TIME_DENSITY_BY_YEAR:
                radioTimeDensity1.setText(ChartConstant.timeDensityByYear[0]);
                radioTimeDensity2.setText(ChartConstant.timeDensityByYear[1]);
                radioTimeDensity2.setVisibility(View.VISIBLE);
                radioTimeDensity3.setVisibility(View.GONE);
                radioTimeDensity4.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Sets the series-note labels by a note constant: one label for hourly views, three for daily
     * views.
     */
    public void setChartNote(int TAG) {

        switch (TAG) {

            case ChartConstant.CHART_NOTE_BY_HOUR:
                textCircle1.setText(ChartConstant.chartNoteByHour[0]);
                textCircle2.setVisibility(View.GONE);
                textCircle3.setVisibility(View.GONE);
                break;
            case ChartConstant.CHART_NOTE_BY_DAY:
                textCircle1.setText(ChartConstant.chartNoteByDay[0]);
                textCircle2.setText(ChartConstant.chartNoteByDay[1]);
                textCircle3.setText(ChartConstant.chartNoteByDay[2]);
                textCircle2.setVisibility(View.VISIBLE);
                textCircle3.setVisibility(View.VISIBLE);
                break;
        }
    }


    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    /**
     * Initial selection: the 24-hour button, the first density radio and all three series notes,
     * matching chartNote's all-true start.
     */
    private void initSelectorView() {
        buttonHour.setSelected(true);
        //初始化密度描述信息
        radioGroup.check(R.id.radio_time_density1);

        textCircle1.setSelected(true);
        textCircle2.setSelected(true);
        textCircle3.setSelected(true);
    }

    /**
     * Called by Mosby to obtain the presenter; it depends on component from onCreateView.
     */
    @Override
    public HistoryLineChartPresenter createPresenter() {
        return component.presenter();
    }

    /**
     * The error view shows the exception's message, so the Exceptions built in this class show
     * their own text.
     */
    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }


    /**
     * The edit item is inflated every time but shown only when showEdit is true.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_chart_data_edit, menu);
        MenuItem item = menu.findItem(R.id.action_edit);
        item.setVisible(showEdit);
    }

    /**
     * Opens the editor with the day list, the ratio and the current densities. The result returns
     * to onActivityResult under REQUEST_CODE_EDIT_CHART.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_edit) {
            Intent intent = new Intent(getActivity(), EditChartActivity.class);
            intent.putParcelableArrayListExtra("data", context.getLineChartMode().chartListDay);
            intent.putExtra("dafid", (short) 500);
            intent.putExtra("device_id", presenter.getDasfId());
            intent.putExtra("work_space", presenter.getWokSpace());
            intent.putExtra("rato", context.getLineChartMode().pointInfo.getRatio());
            // Both extras are in seconds: stref comes from the checked radio id, interval from the
            // current x-axis density.
            intent.putExtra("stref", getCheckId());
            intent.putExtra("interval", getInterval());
            startActivityForResult(intent, RequestCodes.REQUEST_CODE_EDIT_CHART);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns 900, 1800, 3600 or 300 seconds for the sub-day densities, and 0 for day or month
     * density.
     */
    public int getInterval() {
        int interval = 0;
        // 根据横轴密度标识返回时间间隔（秒）
        switch (XAixValueTag) {
            case ChartConstant.TIME_DENSITY_SHOW_15MIN:
                interval = 900;//15分钟
                break;
            case ChartConstant.TIME_DENSITY_SHOW_30MIN:
                interval = 1800;//半小时
                break;
            case ChartConstant.TIME_DENSITY_SHOW_HOUR:
                interval = 3600;//小时
                break;
            case ChartConstant.TIME_DENSITY_SHOW_5MIN:
                interval = 300;//5分钟
                break;
        }
        return interval;
    }

    /**
     * Handles the first full load. It sets the unit, range labels and title first, then draws the
     * chart or shows "no data". showListView runs in both cases, so radio states and the edit item
     * always match the current density.
     */
    @Override
    public void setData(final HistoryLineChartMode data) {
        text_unit.setText(String.format(Locale.US, "单位：%s", data.pointInfo.unit));
        text_unit.setVisibility(View.VISIBLE);
        // showTime also stores the 48-hour bounds into startYmd/endYmd and derives the paging
        // span.
        showTime(data.near24HourStartText, data.near24HourEndText, data.near48HourStart, data.near48HourEnd);
        setSubTitleName(data.dasaccFullName);
        setEditTimeText();
        if (!data.chartInfoOne.isEmpty()) {
            notifyData(data);
        } else {
            showError(new Exception("无数据"), false);
        }
        showListView();
    }

    /**
     * Re-enables every density radio, then, when the model allows editing and the density is
     * sub-day, disables the radios finer than the stored interval. Example: sfreq 1800 disables
     * the 15-minute and 5-minute radios and leaves hour and 30 minutes.
     */
    private void showListView() {
        radioTimeDensity1.setEnabled(true);
        radioTimeDensity2.setEnabled(true);
        radioTimeDensity3.setEnabled(true);
        radioTimeDensity4.setEnabled(true);
        if (context.getLineChartMode().canEdit) {

            switch (XAixValueTag) {
                case ChartConstant.TIME_DENSITY_SHOW_15MIN:
                case ChartConstant.TIME_DENSITY_SHOW_30MIN:
                case ChartConstant.TIME_DENSITY_SHOW_HOUR:
                case ChartConstant.TIME_DENSITY_SHOW_5MIN:
                    showEdit = true;
                    switch (sfreq) {
                        case 3600://频率为1小时的 更细密度的单选按钮置灰（不可编辑）
                            radioTimeDensity2.setEnabled(false);
                            radioTimeDensity3.setEnabled(false);
                            radioTimeDensity4.setEnabled(false);
                            break;
                        case 1800:
                            radioTimeDensity3.setEnabled(false);
                            radioTimeDensity4.setEnabled(false);
                            break;
                        case 900:
                            radioTimeDensity4.setEnabled(false);
                            break;
                    }
                    break;
                default:
                    showEdit = false;
                    break;
            }
        } else {
            showEdit = false;
        }


        // Makes the activity rebuild the options menu, so onCreateOptionsMenu picks up the new
        // showEdit.
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Builds series and axis labels from a model, using the current XAixValueTag to choose one or
     * three lines and the label format, then hands off to charShow.
     */
    private void notifyData(final HistoryLineChartMode data) {
        mData = data;

        //24小时情况下再加工数据
        if (buttonHour.isSelected() && !isCustomTime) {

            //获取最后一个点
            HisDataItem dataItem = data.chartInfoOne.get(data.chartInfoOne.size() - 1);
            if (dataItem.getValue() == 0) {
                data.chartInfoOne.remove(data.chartInfoOne.size() - 1);
            }
        }

        //设置x轴的长度为数据点的个数
        xAxis.setAxisMaxValue(data.chartInfoOne.size());
        // The formatter captures this load's model; any index past the end of chartInfoOne gets an
        // empty label.
        axisValueFormatter = new AxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if ((int) value < data.chartInfoOne.size()) {

                    HisDataItem xdata = data.chartInfoOne.get((int) value);
                    switch (XAixValueTag) {
                        case ChartConstant.TIME_DENSITY_SHOW_15MIN:
                        case ChartConstant.TIME_DENSITY_SHOW_30MIN:
                        case ChartConstant.TIME_DENSITY_SHOW_5MIN:
                            //五分钟、十五分钟、半小时使用时分
                            return String.format(Locale.US, "%d:%02d", (int) xdata.hms / 10000,
                                    (int) xdata.hms / 100 - ((int) xdata.hms / 10000) * 100);
                        case ChartConstant.TIME_DENSITY_SHOW_HOUR:
                            //小时使用时
                            return String.format(Locale.US, "%d", (int) xdata.hms / 10000);
                        case ChartConstant.TIME_DENSITY_SHOW_DAY:
                            //按天使用月 日
                            return String.format(Locale.US, "%d.%02d", (int) xdata.ymd / 100 - ((int) xdata.ymd / 10000) * 100, xdata.ymd - (int) xdata.ymd / 100 * 100);
                        case ChartConstant.TIME_DENSITY_SHOW_MONTH:
                            //按月使用年月
                            return String.format(Locale.US, "%d.%02d", (int) xdata.ymd / 10000, (int) xdata.ymd / 100 - (int) xdata.ymd / 10000 * 100);
                    }
                }
                return "";
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        };
        xAxis.setValueFormatter(axisValueFormatter);

        line1.clear();
        line2.clear();
        line3.clear();
        // The ratio scales every displayed value; the marker uses the same ratio so popup values
        // match the line.
        double ratio = data.pointInfo.getRatio();
        // Sub-day densities fill only line one. Day and month fill all three lists, each at its
        // own length, so the lines can end at different indexes.
        switch (XAixValueTag) {
            case ChartConstant.TIME_DENSITY_SHOW_15MIN:
            case ChartConstant.TIME_DENSITY_SHOW_30MIN:
            case ChartConstant.TIME_DENSITY_SHOW_HOUR:
            case ChartConstant.TIME_DENSITY_SHOW_5MIN:
                for (int i = 0; i < data.chartInfoOne.size(); i++) {
                    line1.add(new Entry(i, data.chartInfoOne.get(i).getDisplayVaule(ratio)));
                }
                break;
            case ChartConstant.TIME_DENSITY_SHOW_DAY:
            case ChartConstant.TIME_DENSITY_SHOW_MONTH:
                for (int i = 0; i < data.chartInfoOne.size(); i++) {
                    line1.add(new Entry(i, data.chartInfoOne.get(i).getDisplayVaule(ratio)));
                }
                for (int i = 0; i < data.chartInfoTwo.size(); i++) {
                    line2.add(new Entry(i, data.chartInfoTwo.get(i).getDisplayVaule(ratio)));
                }
                for (int i = 0; i < data.chartInfoThree.size(); i++) {
                    line3.add(new Entry(i, data.chartInfoThree.get(i).getDisplayVaule(ratio)));
                }
                break;
        }

        // The colours match the marker's row colours; empty lists still produce a data set.
        lineDataSet1 = getLineDataSet(line1, "#FFE69218");
        lineDataSet2 = getLineDataSet(line2, "#FF2979FF");
        lineDataSet3 = getLineDataSet(line3, "#FF7ED321");

        // Starts a fresh list each load; sub-day densities draw one set, day and month densities
        // draw all three.
        dataSets = new ArrayList<>();
        switch (XAixValueTag) {
            case ChartConstant.TIME_DENSITY_SHOW_15MIN:
            case ChartConstant.TIME_DENSITY_SHOW_30MIN:
            case ChartConstant.TIME_DENSITY_SHOW_HOUR:
            case ChartConstant.TIME_DENSITY_SHOW_5MIN:
                dataSets.add(lineDataSet1);
                break;
            case ChartConstant.TIME_DENSITY_SHOW_DAY:
            case ChartConstant.TIME_DENSITY_SHOW_MONTH:
                dataSets.add(lineDataSet1);
                dataSets.add(lineDataSet2);
                dataSets.add(lineDataSet3);
                break;
        }
        charShow();
    }

    /**
     * Redraws from the current dataSets. clear() before setData removes the old data.
     */
    private void charShow() {
        lineData1 = new LineData(dataSets);
        //设置折线的数据在折线上面是否显示
        lineData1.setDrawValues(false);
        contentViewCart1.clear();
        contentViewCart1.setData(lineData1);
        // Each redraw animates the y values over 1200 ms.
        contentViewCart1.animateY(1200);
        contentViewCart1.notifyDataSetChanged();
        //清除缩放
        contentViewCart1.zoom(0, 0, 0, 0);
    }

    /**
     * Builds a styled line on the left axis, with the given ARGB hex used for line, fill and
     * circles.
     */
    private LineDataSet getLineDataSet(ArrayList<Entry> line, String color) {
        LineDataSet setLine = new LineDataSet(line, "");
        setLine.setLineWidth(2);
        setLine.setCircleHoleRadius(1.5f);
        setLine.setCircleRadius(3.0f);
        setLine.setCircleColor(Color.parseColor(color));

        //设置曲线的颜色
        setLine.setColor(Color.parseColor(color));
        //设置曲线填充色
        setLine.setFillColor(Color.parseColor(color));
        //设置数据在哪个坐标轴
        setLine.setAxisDependency(YAxis.AxisDependency.LEFT);
        return setLine;
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The host activity's intent decides the first load: "month" runs the presenter's typed
        // load and then simulates the month button; any other value, or none, uses the default
        // load.
        String limitType = getActivity().getIntent().getStringExtra("limit_type");
        if (limitType != null && limitType.equals("month")) {
            presenter.loadDataByType(context)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Object>(mLogger) {
                        @Override
                        public void onNext(Object o) {
                            // Unit and title are only set when the model has a name; the month
                            // click then loads and draws the 30-day range.
                            HistoryLineChartMode lineChartMode = context.getLineChartMode();
                            if (lineChartMode.dasaccFullName != null) {
                                text_unit.setText(String.format(Locale.US, "单位：%s", lineChartMode.pointInfo.unit));
                                text_unit.setVisibility(View.VISIBLE);
                                setSubTitleName(lineChartMode.dasaccFullName);
                            }
                            buttonMonth.performClick();
                        }
                    });
        } else {
            // The default load's results reach this fragment through the view interface methods
            // such as setData.
            presenter.loadData(context);
        }
    }

    /**
     * 按钮点击时   图表表头单位的显示的设置
     */
    public void showChartNote() {
        switch (XAixValueTag) {
            case ChartConstant.TIME_DENSITY_SHOW_15MIN:
            case ChartConstant.TIME_DENSITY_SHOW_30MIN:
            case ChartConstant.TIME_DENSITY_SHOW_HOUR:
            case ChartConstant.TIME_DENSITY_SHOW_5MIN:
                textCircle1.setText(ChartConstant.chartNoteByHour[0]);
                textCircle2.setVisibility(View.GONE);
                textCircle3.setVisibility(View.GONE);
                break;
            case ChartConstant.TIME_DENSITY_SHOW_DAY:
            case ChartConstant.TIME_DENSITY_SHOW_MONTH:
                textCircle1.setText(ChartConstant.chartNoteByDay[0]);
                textCircle2.setText(ChartConstant.chartNoteByDay[1]);
                textCircle3.setText(ChartConstant.chartNoteByDay[2]);
                textCircle2.setVisibility(View.VISIBLE);
                textCircle3.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Resets both date fields to today and shows the model's nowTimeText, so the picker opens on
     * today. It returns without changes while a custom range is active, so the user's dates stay.
     */
    public void setEditTimeText() {
        if (context.getLineChartMode().nowTimeText == null || isCustomTime) {
            return;
        }
        editTimeEndYear = editTimeStartYear = Calendar.getInstance().get(Calendar.YEAR);
        editTimeEndMonth = editTimeStartMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        editTimeEndDay = editTimeStartDay = Calendar.getInstance().get(Calendar.DATE);
        editTimeStart.setText(context.getLineChartMode().nowTimeText);
        editTimeEnd.setText(context.getLineChartMode().nowTimeText);
    }

    @OnClick({R.id.button_hour, R.id.button_week1, R.id.button_month, R.id.button_year, R.id.button_custom,
            R.id.button_sure, R.id.edit_time_start, R.id.edit_time_end, R.id.text_circle1, R.id.text_circle2,
            R.id.text_circle3, R.id.radio_time_density1, R.id.radio_time_density2, R.id.radio_time_density3,
            R.id.radio_time_density4, R.id.img_last, R.id.img_next})
    public void onClick(View view) {
        // Every range handler keeps the same order: reset series toggles (makeTure), clear range
        // buttons (timeRangeSelect), set timeRangeTag, then call showTime, which reads
        // timeRangeTag to set the paging span, and only then load.
        switch (view.getId()) {

            case R.id.button_hour:

                // makeTure turns all three series back on so a new load isn't drawn with series
                // hidden from the last view.
                makeTure();
                //将自定义变量置为false标识按钮的点击切换时间段
                isCustomTime = false;
                timeRangeSelect();
                buttonHour.setSelected(true);
                //初始化密度描述信息
                radioTimeDensity1.setChecked(true);
                //标识点击了小时按钮
                timeRangeTag = ChartConstant.TIME_RANGE_NEAR_DAY;
                //把密度描述信息替换为小时的相应信息并展示
                setTimeDensity(ChartConstant.TIME_DENSITY_BY_HOUR);
                //密度刷新T 标识变为按小时刷新
                XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_HOUR;
                //按当前密度展示图表的顶部文字描述信息
                showChartNote();
                // With isCustomTime false and the 24-hour range, showTime copies the model's
                // 48-hour bounds into startYmd/endYmd and sets the paging span to 0 extra days.
                showTime(context.getLineChartMode().near24HourStartText, context.getLineChartMode().near24HourEndText,
                        context.getLineChartMode().near48HourStart, context.getLineChartMode().near48HourEnd);
                // Loads hourly points, i.e. 3600 seconds, for the built-in window.
                presenter.loadDataByInstant(context, context.getLineChartMode().near48HourStart, context.getLineChartMode().near48HourEnd, 3600, XAixValueTag);
                break;

            case R.id.button_week1:

                isCustomTime = false;
                makeTure();
                timeRangeSelect();
                buttonWeek1.setSelected(true);
                radioTimeDensity1.setChecked(true);
                timeRangeTag = ChartConstant.TIME_RANGE_NEAR_WEEK;
                setTimeDensity(ChartConstant.TIME_DENSITY_BY_WEEK);
                XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_DAY;
                showChartNote();
                showTime(context.getLineChartMode().oneWeekStartText, context.getLineChartMode().oneWeekEndText,
                        context.getLineChartMode().nearOneWeekStart, context.getLineChartMode().nearOneWeekEnd);
                // Week and month both use day density; they differ in window bounds and paging
                // span (6 days versus by month).
                presenter.loadDataByTag(context, context.getLineChartMode().nearOneWeekStart, context.getLineChartMode().nearOneWeekEnd, HistoryLineChartPresenter.LOAD_BY_DAY);
                break;
            case R.id.button_month:
                isCustomTime = false;
                makeTure();
                timeRangeSelect();
                buttonMonth.setSelected(true);
                radioTimeDensity1.setChecked(true);
                timeRangeTag = ChartConstant.TIME_RANGE_NEAR_MONTH;
                setTimeDensity(ChartConstant.TIME_DENSITY_BY_MONTH);
                XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_DAY;
                showChartNote();
                showTime(context.getLineChartMode().near30DayStartText, context.getLineChartMode().near30DayEndText,
                        context.getLineChartMode().near30DayStart, context.getLineChartMode().near30DayEnd);
                presenter.loadDataByTag(context, context.getLineChartMode().near30DayStart, context.getLineChartMode().near30DayEnd, HistoryLineChartPresenter.LOAD_BY_DAY);


                break;
            case R.id.button_year:
                isCustomTime = false;
                makeTure();
                timeRangeSelect();
                buttonYear.setSelected(true);
                radioTimeDensity1.setChecked(true);
                timeRangeTag = ChartConstant.TIME_RANGE_NEAR_YEAR;
                setTimeDensity(ChartConstant.TIME_DENSITY_BY_YEAR);
                XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_MONTH;
                showChartNote();
                showTime(context.getLineChartMode().nearYearStartText, context.getLineChartMode().nearYearEndText,
                        context.getLineChartMode().nearYearStart, context.getLineChartMode().nearYearEnd);
                // The year range loads monthly points; paging then moves one calendar year at a
                // time.
                presenter.loadDataByTag(context, context.getLineChartMode().nearYearStart, context.getLineChartMode().nearYearEnd, HistoryLineChartPresenter.LOAD_BY_MONTH);
                break;
            case R.id.button_custom:
                // timeRangeSelect may hide the panel and reset isCustomTime, so isCustomTime is
                // set to true only after it. Nothing loads until the user confirms.
                timeRangeSelect();
                relativeTimeSelect.setVisibility(View.VISIBLE);
                isCustomTime = true;
                buttonCustom.setSelected(true);
                makeTure();
                break;

            case R.id.button_sure://点击确认，开始时间和结束时间结合判断计算
                // Posts the work to the main thread, so it runs after the current click handling
                // returns. Any exception thrown in onNext, such as an unparsable date, goes to
                // onError below and shows the error view.
                Observable.just(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<Integer>(mLogger) {
                            @Override
                            public void onNext(Integer integer) {
                                // Hides the soft keyboard if a view in the activity has focus.
                                if (context.getCurrentFocus() != null) {
                                    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 0);
                                }
                                // Empties the chart and its data first, so the previous series
                                // stay off screen while the new range loads.
                                contentViewCart1.clear();
                                if (contentViewCart1.getData() != null) {
                                    contentViewCart1.getData().clearValues();
                                    contentViewCart1.getData().notifyDataChanged();
                                }
                                contentViewCart1.notifyDataSetChanged();
                                contentViewCart1.invalidate();
                                String s = editTimeStart.getText().toString();
                                String s1 = editTimeEnd.getText().toString();
                                // The date fields hold "yyyy.MM.dd" text; the dot is escaped
                                // because split takes a regex.
                                String[] split = s.split("\\.");//使用split把TextView获取到的字符串进行分割
                                String[] split1 = s1.split("\\.");
                                // 0x5265c00 is 86,400,000 ms, one day. Both dates are set on the
                                // same Calendar, so the time of day cancels out and days is a whole
                                // number of days.
                                int dayMillis = 0x5265c00;
                                Calendar calendar = Calendar.getInstance();
                                int startYear = Integer.parseInt(split[0]);
                                int startMouth = Integer.parseInt(split[1]);
                                int startDay = Integer.parseInt(split[2]);
                                calendar.set(startYear, startMouth - 1, startDay);
                                long timeStart = calendar.getTimeInMillis();//计算开始时间的毫秒数
                                int endYear = Integer.parseInt(split1[0]);
                                int endMouth = Integer.parseInt(split1[1]);
                                int endDay = Integer.parseInt(split1[2]);
                                calendar.set(endYear, endMouth - 1, endDay);
                                long timeEnd = calendar.getTimeInMillis();//计算结束时间的毫秒数
                                // Example: 2024.03.01 to 2024.03.10 gives 9 days. This count is
                                // taken from the typed end date, before any clamping below.
                                long days = (timeEnd - timeStart) / dayMillis;//计算相差多少天
                                startYmd = startYear * 10000 + startMouth * 100 + startDay;
                                endYmd = endYear * 10000 + endMouth * 100 + endDay;

                                // A start after the latest available day (the model's
                                // near48HourEnd) is refused and nothing loads.
                                if (startYmd > context.getLineChartMode().near48HourEnd) {
                                    Toast.makeText(context, "日期超时无效，请输入有效日期", Toast.LENGTH_SHORT).show();
                                } else if (endYmd > context.getLineChartMode().near48HourEnd) {

                                    endYmd = context.getLineChartMode().near48HourEnd;
                                    // Ranges map by length: 0 days loads hourly for one day, 1 to
                                    // 7 days uses the week layout by day, 8 to 31 uses the month
                                    // layout by day, and more than 31 uses the year layout by
                                    // month.
                                    if (days == 0) {
                                        //相差0天时按24小时（每小时密度）加载
                                        showTime(String.format(Locale.US, "%d日%02d:%02d", startDay, 0, 0), String.format(Locale.US, "%d日%02d:%02d", endDay, 23, 0), startYmd, endYmd);
                                        makeTure();
                                        timeRangeTag = ChartConstant.TIME_RANGE_NEAR_DAY;
                                        setTimeDensity(ChartConstant.TIME_DENSITY_BY_HOUR);
                                        XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_HOUR;
                                        showChartNote();
                                        radioTimeDensity1.setChecked(true);
                                        presenter.loadDataByInstant(context, startYmd, endYmd, 3600, XAixValueTag);
                                    } else if (days > 0 && days <= 0x7) {
                                        makeTure();
                                        timeRangeTag = ChartConstant.TIME_RANGE_NEAR_WEEK;
                                        radioTimeDensity1.setChecked(true);
                                        setTimeDensity(ChartConstant.TIME_DENSITY_BY_WEEK);
                                        XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_DAY;
                                        showChartNote();
                                        showTime(String.format(Locale.US, "%d月%02d日", startMouth, startDay), String.format(Locale.US, "%d月%02d日", endMouth, endDay), startYmd, endYmd);
                                        presenter.loadDataByTag(context, startYmd, endYmd, HistoryLineChartPresenter.LOAD_BY_DAY);
                                    } else if (days > 0x7 && days <= 0x1f) {
                                        makeTure();
                                        timeRangeTag = ChartConstant.TIME_RANGE_NEAR_MONTH;
                                        setTimeDensity(ChartConstant.TIME_DENSITY_BY_MONTH);
                                        XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_DAY;
                                        showChartNote();
                                        radioTimeDensity1.setChecked(true);
                                        showTime(String.format(Locale.US, "%d月%02d日", startMouth, startDay), String.format(Locale.US, "%d月%02d日", endMouth, endDay), startYmd, endYmd);
                                        presenter.loadDataByTag(context, startYmd, endYmd, HistoryLineChartPresenter.LOAD_BY_DAY);
                                    } else if (days > 0x1f) {
                                        makeTure();
                                        timeRangeTag = ChartConstant.TIME_RANGE_NEAR_YEAR;
                                        setTimeDensity(ChartConstant.TIME_DENSITY_BY_YEAR);
                                        XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_MONTH;
                                        showChartNote();
                                        radioTimeDensity1.setChecked(true);
                                        showTime(String.format(Locale.US, "%04d年%02d月", startYear, startMouth), String.format(Locale.US, "%04d年%02d月", endYear, endMouth), startYmd, endYmd);
                                        presenter.loadDataByTag(context, startYmd, endYmd, HistoryLineChartPresenter.LOAD_BY_MONTH);
                                    }

                                } else {
                                    // Same classification as the clamped branch, with an extra
                                    // case that rejects an end date before the start.
                                    if (days == 0) {
                                        //相差0天时按24小时（每小时密度）加载
                                        showTime(String.format(Locale.US, "%d日%02d:%02d", startDay, 0, 0), String.format(Locale.US, "%d日%02d:%02d", endDay, 23, 0), startYmd, endYmd);
                                        makeTure();
                                        timeRangeTag = ChartConstant.TIME_RANGE_NEAR_DAY;
                                        setTimeDensity(ChartConstant.TIME_DENSITY_BY_HOUR);
                                        XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_HOUR;
                                        showChartNote();
                                        radioTimeDensity1.setChecked(true);
                                        presenter.loadDataByInstant(context, startYmd, endYmd, 3600, XAixValueTag);
                                    } else if (days < 0) {
                                        Toast.makeText(context, "日期输入有误", Toast.LENGTH_SHORT).show();
                                    } else if (days > 0 && days <= 0x7) {
                                        makeTure();
                                        timeRangeTag = ChartConstant.TIME_RANGE_NEAR_WEEK;
                                        radioTimeDensity1.setChecked(true);
                                        setTimeDensity(ChartConstant.TIME_DENSITY_BY_WEEK);
                                        XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_DAY;
                                        showChartNote();
                                        showTime(String.format(Locale.US, "%d月%02d日", startMouth, startDay), String.format(Locale.US, "%d月%02d日", endMouth, endDay), startYmd, endYmd);

                                        presenter.loadDataByTag(context, startYmd, endYmd, HistoryLineChartPresenter.LOAD_BY_DAY);

                                    } else if (days > 0x7 && days <= 0x1f) {
                                        makeTure();
                                        timeRangeTag = ChartConstant.TIME_RANGE_NEAR_MONTH;
                                        setTimeDensity(ChartConstant.TIME_DENSITY_BY_MONTH);
                                        XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_DAY;
                                        showChartNote();
                                        radioTimeDensity1.setChecked(true);
                                        showTime(String.format(Locale.US, "%d月%02d日", startMouth, startDay), String.format(Locale.US, "%d月%02d日", endMouth, endDay), startYmd, endYmd);

                                        presenter.loadDataByTag(context, startYmd, endYmd, HistoryLineChartPresenter.LOAD_BY_DAY);
                                    } else if (days > 0x1f) {
                                        makeTure();
                                        timeRangeTag = ChartConstant.TIME_RANGE_NEAR_YEAR;
                                        setTimeDensity(ChartConstant.TIME_DENSITY_BY_YEAR);
                                        XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_MONTH;
                                        showChartNote();
                                        radioTimeDensity1.setChecked(true);
                                        showTime(String.format(Locale.US, "%04d年%02d月", startYear, startMouth), String.format(Locale.US, "%04d年%02d月", endYear, endMouth), startYmd, endYmd);

                                        presenter.loadDataByTag(context, startYmd, endYmd, HistoryLineChartPresenter.LOAD_BY_MONTH);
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

            // The start field falls through to the end field's case, so both open the same range
            // picker.
            case R.id.edit_time_start:

            case R.id.edit_time_end:
                // The options are built once; every open shows the date picker with range
                // selection allowed.
                if (options == null) {
                    options = new SublimeOptions()
                            .setIs24HourView(true)
                            .setCanPickDateRange(true)
                            .setPickerToShow(SublimeOptions.Picker.DATE_PICKER)
                            .setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER);
                }
                // Preselects the last chosen range; month fields are 1-based, so 1 is subtracted
                // for Calendar.
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.set(editTimeStartYear, editTimeStartMonth - 1, editTimeStartDay);
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.set(editTimeEndYear, editTimeEndMonth - 1, editTimeEndDay);
                options.setDateParams(startCalendar, endCalendar);

                // The callback is reused; it writes the chosen dates back into the fields and
                // confirms them.
                if (datePicker == null) {
                    datePicker = new SublimePicker();
                }
                SublimePickerFragment.show(getFragmentManager(), options, datePicker);
                break;
            case R.id.text_circle1:
                // When line two's note is hidden (sub-day densities), only one series exists, so
                // its toggle does nothing.
                if (textCircle2.getVisibility() == View.GONE) {
                    return;
                }
                // A series can be hidden only while at least one other is visible, so the chart
                // never ends up with no lines.
                if (textCircle1.isSelected()) {
                    if (textCircle2.isSelected() || textCircle3.isSelected()) {
                        textCircle1.setSelected(false);
                    } else {
                        return;
                    }
                } else {
                    textCircle1.setSelected(true);
                }
                // The flag flips together with the selected state, keeping chartNote in step with
                // the circles.
                chartNote[0] = !chartNote[0];
                setComData();

                // Redraws only when the chart has data; otherwise the filtered list waits for the
                // next load.
                if (contentViewCart1.getData() != null) {
                    charShow();
                }
                break;
            // Same rule as the first note: the last visible series can't be hidden.
            case R.id.text_circle2:
                if (textCircle2.isSelected()) {
                    if (textCircle1.isSelected() || textCircle3.isSelected()) {
                        textCircle2.setSelected(false);
                    } else {
                        return;
                    }
                } else {
                    textCircle2.setSelected(true);
                }
                chartNote[1] = !chartNote[1];
                setComData();

                if (contentViewCart1.getData() != null) {
                    charShow();
                }
                break;
            // Same rule for line three.
            case R.id.text_circle3:
                if (textCircle3.isSelected()) {
                    if (textCircle1.isSelected() || textCircle2.isSelected()) {
                        textCircle3.setSelected(false);
                    } else {
                        return;
                    }
                } else {
                    textCircle3.setSelected(true);
                }
                chartNote[2] = !chartNote[2];
                setComData();

                if (contentViewCart1.getData() != null) {
                    charShow();
                }
                break;

            case R.id.radio_time_density1:
                // Changing density resets the series toggles, then getShowTag sets XAixValueTag
                // and reloads for the current range and window.
                makeTure();
                getShowTag(R.id.radio_time_density1);
                showChartNote();
                break;
            case R.id.radio_time_density2:
                makeTure();
                getShowTag(R.id.radio_time_density2);
                showChartNote();
                break;
            case R.id.radio_time_density3:
                makeTure();
                getShowTag(R.id.radio_time_density3);
                showChartNote();
                break;
            case R.id.radio_time_density4:
                makeTure();
                getShowTag(R.id.radio_time_density4);
                break;
            case R.id.img_last:
                // Paging makes the window custom, so later density changes reuse the paged
                // startYmd/endYmd. getlastYMD with add=false never returns true, so moving back
                // always reloads.
                isCustomTime = true;
                getlastYMD(false);
                switchLoadData();
                break;
            case R.id.img_next:
                //已经是最新的时间段时不再刷新图表
                isCustomTime = true;
                // A true result means the next window would start after the latest data;
                // startYmd/endYmd stay unchanged and nothing reloads.
                if (getlastYMD(true)) {
                    Toast.makeText(context, "时间规则下已是最新数据", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    //从数据源加载数据
                    switchLoadData();
                }
                break;
        }
    }

    /**
     * Reloads the paged window at the current range and density. Combinations without a case load
     * nothing.
     */
    private void switchLoadData() {
        switch (timeRangeTag) {
            //按小时刷新
            case ChartConstant.TIME_RANGE_NEAR_DAY:
                // A 24-hour window is a single day, so paging moves one day at a time.
                switchIntervalDays = 0;
                switch (XAixValueTag) {
                    case ChartConstant.TIME_DENSITY_SHOW_15MIN:
                        presenter.loadDataByInstant(context, startYmd, endYmd, 900, XAixValueTag);
                        break;
                    case ChartConstant.TIME_DENSITY_SHOW_30MIN:
                        presenter.loadDataByInstant(context, startYmd, endYmd, 1800, XAixValueTag);
                        break;
                    case ChartConstant.TIME_DENSITY_SHOW_HOUR:
                        presenter.loadDataByInstant(context, startYmd, endYmd, 3600, XAixValueTag);
                        break;
                    case ChartConstant.TIME_DENSITY_SHOW_5MIN:
                        presenter.loadDataByInstant(context, startYmd, endYmd, 300, XAixValueTag);
                        break;
                }

                break;
            //按周刷新
            case ChartConstant.TIME_RANGE_NEAR_WEEK:
                switch (XAixValueTag) {
                    case ChartConstant.TIME_DENSITY_SHOW_HOUR:
                        presenter.loadDataByInstant(context, startYmd, endYmd, 3600, XAixValueTag);
                        break;
                    case ChartConstant.TIME_DENSITY_SHOW_DAY:
                        presenter.loadDataByTag(context, startYmd, endYmd, HistoryLineChartPresenter.LOAD_BY_DAY);
                        break;
                }
                break;
            //按月刷新
            case ChartConstant.TIME_RANGE_NEAR_MONTH:
                switch (XAixValueTag) {
                    case ChartConstant.TIME_DENSITY_SHOW_DAY:
                        presenter.loadDataByTag(context, startYmd, endYmd, HistoryLineChartPresenter.LOAD_BY_DAY);
                        break;
                }
                break;
            //按年刷新
            case ChartConstant.TIME_RANGE_NEAR_YEAR:
                switch (XAixValueTag) {
                    case ChartConstant.TIME_DENSITY_SHOW_DAY:
                        presenter.loadDataByTag(context, startYmd, endYmd, HistoryLineChartPresenter.LOAD_BY_DAY);
                        break;
                    case ChartConstant.TIME_DENSITY_SHOW_MONTH:
                        presenter.loadDataByTag(context, startYmd, endYmd, HistoryLineChartPresenter.LOAD_BY_MONTH);
                        break;
                }
                break;
        }
    }

    /**
     * 前后翻页的间隔天数，10001 表示按月翻页，10002 表示按年翻页
     */
    private int switchIntervalDays = 0;

    /**
     * Moves startYmd/endYmd one window back (add=false) or forward (add=true), clamps the end to
     * the latest day and updates both range labels. It returns true only for a forward move that
     * would go past the latest data, and then leaves the fields untouched.
     */
    public boolean getlastYMD(boolean add) {

        Calendar calendar = Calendar.getInstance();
        switch (switchIntervalDays) {
            case ChartConstant.SWITCH_INTERVAL_MONTH:
                // Month paging anchors on the first of the current start month. Going back
                // subtracts 172800000 ms (two days), which lands in the previous month: 20240301
                // becomes 28 Feb, so startYmd is 20240201.
                calendar.set(startYmd / 10000, (startYmd / 100 - (startYmd / 10000) * 100) - 1, 1);
                if (!add) {
                    calendar.setTimeInMillis(calendar.getTimeInMillis() - 172800000);
                } else {
                    // Going forward adds 2764800000 ms (32 days) to the first of the month, which
                    // always lands in the next month: 1 Jan plus 32 days is 2 Feb, so startYmd is
                    // 20240201.
                    calendar.setTimeInMillis(calendar.getTimeInMillis() + 2764800000L);
                    if ((calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + 1) > context.getLineChartMode().near48HourStart) {
                        return true;
                    }
                }
                startYmd = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + 1;
                // The end is the last day of that month: for 20240201 with 29 days, 29 + 20240201
                // - 1 = 20240229.
                endYmd = DateUtil.getMonthDays(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1) + startYmd - 1;
                break;
            case ChartConstant.SWITCH_INTERVAL_YEAR:
                // Year paging covers 1 January to 31 December, e.g. 20230101 to 20231231. Forward
                // paging stops once the year passes the latest day's year.
                int year = startYmd / 10000;
                if (!add) {
                    year -= 1;
                } else {
                    year += 1;
                    if (year > context.getLineChartMode().near48HourEnd / 10000) {
                        return true;
                    }
                }
                startYmd = year * 10000 + 100 + 1;
                endYmd = year * 10000 + 1200 + 31;
                break;
            default:
                // Other spans are windows of switchIntervalDays + 1 days. Going back from 20240108
                // with a span of 6 moves 7 days to 20240101, and the end is 6 days later,
                // 20240107.
                calendar.set(startYmd / 10000, (startYmd / 100 - (startYmd / 10000) * 100) - 1, startYmd - (startYmd / 100) * 100);
                if (!add) {
                    calendar.setTimeInMillis(calendar.getTimeInMillis() - ((switchIntervalDays + 1) * 86400000L));
                    startYmd = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
                    calendar.setTimeInMillis(calendar.getTimeInMillis() + (switchIntervalDays * 86400000L));
                    endYmd = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
                } else {
                    // Going forward from 20240101 with a span of 6 gives a start of 20240108 and
                    // an end of 20240114; if the new start is past the latest day the method
                    // returns true.
                    calendar.setTimeInMillis(calendar.getTimeInMillis() + ((switchIntervalDays + 1) * 86400000L));
                    int ymd = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
                    if (ymd > context.getLineChartMode().near48HourEnd) {
                        return true;
                    }
                    startYmd = ymd;
                    calendar.setTimeInMillis(calendar.getTimeInMillis() + (switchIntervalDays * 86400000L));
                    endYmd = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
                }
                break;

        }
        // Keeps the end from passing the latest day the model reports.
        if (endYmd > context.getLineChartMode().near48HourEnd) {
            endYmd = context.getLineChartMode().near48HourEnd;
        }
        // Labels show the yyyymmdd values as year, month and day without padding, e.g. 20240305
        // shows as "2024年3月5日".
        textShowTimeStart.setText(String.format(Locale.US, "%d年%d月%d日", startYmd / 10000, startYmd / 100 - (startYmd / 10000) * 100, startYmd - (startYmd / 100) * 100));
        textShowTimeEnd.setText(String.format(Locale.US, "%d年%d月%d日", endYmd / 10000, endYmd / 100 - (endYmd / 10000) * 100, endYmd - (endYmd / 100) * 100));

        return false;

    }


    /**
     * Deselects every range button. Hiding an open custom panel also ends custom mode.
     */
    private void timeRangeSelect() {
        buttonHour.setSelected(false);
        buttonWeek1.setSelected(false);
        buttonMonth.setSelected(false);
        buttonYear.setSelected(false);
        buttonCustom.setSelected(false);
        if (relativeTimeSelect.getVisibility() == View.VISIBLE) {
            relativeTimeSelect.setVisibility(View.GONE);
            isCustomTime = false;
        }
    }

    /**
     * Rebuilds the drawn list from the three series, keeping only those whose chartNote flag is
     * on. Nothing changes when no sets exist yet.
     */
    private void setComData() {
        if (dataSets == null || dataSets.isEmpty()) {
            return;
        }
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


    /**
     * Turns every series back on, both the flags and the note views.
     */
    private void makeTure() {
        chartNote[0] = true;
        chartNote[1] = true;
        chartNote[2] = true;
        textCircle1.setSelected(true);
        textCircle2.setSelected(true);
        textCircle3.setSelected(true);
    }


    /**
     * Sets the range labels and adopts the given yyyymmdd bounds as startYmd/endYmd, then sets the
     * paging span. In custom mode the span is the day count between the bounds, e.g. 20240301 to
     * 20240310 gives 9, so paging moves by 10 days. Otherwise the span comes from timeRangeTag,
     * which callers must set first.
     */
    @Override
    public void showTime(String start, String end, int near48HourStart, int near48HourEnd) {
        textShowTimeStart.setText(start);
        textShowTimeEnd.setText(end);
        startYmd = near48HourStart;
        endYmd = near48HourEnd;
        if (isCustomTime) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(near48HourStart / 10000, (near48HourStart / 100 - (near48HourStart / 10000) * 100) - 1, near48HourStart - (near48HourStart / 100) * 100);
            long startTimeInMillis = calendar.getTimeInMillis();
            calendar.set(near48HourEnd / 10000, (near48HourEnd / 100 - (near48HourEnd / 10000) * 100) - 1, near48HourEnd - (near48HourEnd / 100) * 100);
            long endTimeInMillis = calendar.getTimeInMillis();
            // 86400000 ms is one day; the span is the whole-day difference between the two dates.
            switchIntervalDays = (int) ((endTimeInMillis - startTimeInMillis) / 86400000);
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

    @Override
    public void setReData(HistoryLineChartMode mode) {
        setEditTimeText();
        // Hides the loading view that showLoading brought to the front.
        loadingView.setVisibility(View.GONE);
        if (mode.chartInfoOne.isEmpty()) {
            contentViewCart1.clear();
            if (contentViewCart1.getData() != null) {
                contentViewCart1.getData().clearValues();
                contentViewCart1.getData().notifyDataChanged();
            }
            contentViewCart1.notifyDataSetChanged();
            contentViewCart1.invalidate();
        } else {
            notifyData(mode);
        }
        showListView();

    }

    @Override
    public void showLoading() {
        // Brings the loading view in front of the chart so it isn't hidden while a reload runs.
        loadingView.bringToFront();
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Maps the clicked density radio to a density and presenter call for the current range. The
     * window is startYmd/endYmd in custom mode, otherwise the model's built-in bounds. Example: in
     * the week range, radio two loads hourly (3600 s) over the week. Combinations without a case
     * load nothing.
     */
    public void getShowTag(int radioId) {
        switch (timeRangeTag) {
            case ChartConstant.TIME_RANGE_NEAR_DAY:
                int start, end;
                if (isCustomTime) {
                    start = startYmd;
                    end = endYmd;
                } else {
                    start = context.getLineChartMode().near48HourStart;
                    end = context.getLineChartMode().near48HourEnd;
                }
                switch (radioId) {
                    case R.id.radio_time_density1:
                        XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_HOUR;
                        presenter.loadDataByInstant(context, start, end, 3600, XAixValueTag);
                        break;
                    case R.id.radio_time_density2:
                        XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_30MIN;
                        presenter.loadDataByInstant(context, start, end, 1800, XAixValueTag);
                        break;
                    case R.id.radio_time_density3:
                        XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_15MIN;
                        presenter.loadDataByInstant(context, start, end, 900, XAixValueTag);
                        break;
                    case R.id.radio_time_density4:
                        XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_5MIN;
                        presenter.loadDataByInstant(context, start, end, 300, XAixValueTag);
                        break;
                }
                break;
            case ChartConstant.TIME_RANGE_NEAR_WEEK:
                if (isCustomTime) {
                    start = startYmd;
                    end = endYmd;
                } else {
                    start = context.getLineChartMode().nearOneWeekStart;
                    end = context.getLineChartMode().nearOneWeekEnd;
                }
                switch (radioId) {
                    case R.id.radio_time_density1:
                        XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_DAY;
                        presenter.loadDataByTag(context, start, end, HistoryLineChartPresenter.LOAD_BY_DAY);
                        break;
                    case R.id.radio_time_density2:
                        XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_HOUR;
                        presenter.loadDataByInstant(context, start, end, 3600, XAixValueTag);
                        break;
                }
                break;
            case ChartConstant.TIME_RANGE_NEAR_MONTH:
                if (isCustomTime) {
                    start = startYmd;
                    end = endYmd;
                } else {
                    start = context.getLineChartMode().near30DayStart;
                    end = context.getLineChartMode().near30DayEnd;
                }
                switch (radioId) {
                    case R.id.radio_time_density1:
                        XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_DAY;
                        presenter.loadDataByTag(context, start, end, HistoryLineChartPresenter.LOAD_BY_DAY);
                        break;
                }
                break;
            case ChartConstant.TIME_RANGE_NEAR_YEAR:
                if (isCustomTime) {
                    start = startYmd;
                    end = endYmd;
                } else {
                    start = context.getLineChartMode().nearYearStart;
                    end = context.getLineChartMode().nearYearEnd;
                }
                switch (radioId) {
                    case R.id.radio_time_density1:
                        XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_MONTH;
                        presenter.loadDataByTag(context, start, end, HistoryLineChartPresenter.LOAD_BY_MONTH);
                        break;
                    case R.id.radio_time_density2:
                        XAixValueTag = ChartConstant.TIME_DENSITY_SHOW_DAY;
                        presenter.loadDataByTag(context, start, end, HistoryLineChartPresenter.LOAD_BY_DAY);
                        break;
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //从编辑页面返回后按当前密度重新加载
        if (XAixValueTag == ChartConstant.TIME_DENSITY_SHOW_5MIN) {
            radioTimeDensity4.performClick();
        } else if (XAixValueTag == ChartConstant.TIME_DENSITY_SHOW_15MIN) {
            radioTimeDensity3.performClick();
        } else if (XAixValueTag == ChartConstant.TIME_DENSITY_SHOW_30MIN) {
            radioTimeDensity2.performClick();
        } else if (XAixValueTag == ChartConstant.TIME_DENSITY_SHOW_HOUR && timeRangeTag == ChartConstant.TIME_RANGE_NEAR_WEEK) {
            radioTimeDensity2.performClick();
        } else if (XAixValueTag == ChartConstant.TIME_DENSITY_SHOW_HOUR) {
            radioTimeDensity1.performClick();
        }
    }


    /**
     * Receives the picker's result. A start in the future resets both dates to today, and an end
     * in the future is cut back to today. The dates are written as "yyyy.MM.dd" and then confirmed
     * through the sure button.
     */
    class SublimePicker implements SublimePickerFragment.Callback {
        @Override
        public void onCancelled() {

        }

        @Override
        public void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay,
                                            int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                            String recurrenceRule) {
            Calendar startCalendar = selectedDate.getStartDate();
            Calendar endCalendar = selectedDate.getEndDate();
            // Example: picking a start of tomorrow sets both fields to today, which gives a 0-day
            // range and so an hourly load.
            if (startCalendar.getTimeInMillis() > Calendar.getInstance().getTimeInMillis()) {
                startCalendar = Calendar.getInstance();
                editTimeStartYear = editTimeEndYear = startCalendar.get(Calendar.YEAR);
                editTimeStartMonth = editTimeEndMonth = startCalendar.get(Calendar.MONTH) + 1;
                editTimeStartDay = editTimeEndDay = startCalendar.get(Calendar.DATE);
                startCalendar.set(Calendar.HOUR_OF_DAY,0);
                startCalendar.set(Calendar.MINUTE,0);
                startCalendar.set(Calendar.SECOND,0);
                startYmd = editTimeStartYear * 10000 + editTimeStartMonth * 100 + editTimeStartDay;
                editTimeStart.setText(String.format(Locale.US, "%04d.%02d.%02d",
                        editTimeStartYear, editTimeStartMonth, editTimeStartDay));
                endYmd = editTimeEndYear * 10000 + editTimeEndMonth * 100 + editTimeEndDay;
                editTimeEnd.setText(String.format(Locale.US, "%04d.%02d.%02d",
                        editTimeEndYear, editTimeEndMonth, editTimeEndDay));

            } else if (endCalendar.getTimeInMillis() > Calendar.getInstance().getTimeInMillis()) {
                editTimeStartYear = startCalendar.get(Calendar.YEAR);
                editTimeStartMonth = startCalendar.get(Calendar.MONTH) + 1;
                editTimeStartDay = startCalendar.get(Calendar.DATE);
                startYmd = editTimeStartYear * 10000 + editTimeStartMonth * 100 + editTimeStartDay;
                editTimeStart.setText(String.format(Locale.US, "%04d.%02d.%02d",
                        editTimeStartYear, editTimeStartMonth, editTimeStartDay));
                Calendar calendar = Calendar.getInstance();
                editTimeEndYear = calendar.get(Calendar.YEAR);
                editTimeEndMonth = calendar.get(Calendar.MONTH) + 1;
                editTimeEndDay = calendar.get(Calendar.DATE);
                endYmd = editTimeEndYear * 10000 + editTimeEndMonth * 100 + editTimeEndDay;
                editTimeEnd.setText(String.format(Locale.US, "%04d.%02d.%02d",
                        editTimeEndYear, editTimeEndMonth, editTimeEndDay));

            } else {
                editTimeStartYear = startCalendar.get(Calendar.YEAR);
                editTimeStartMonth = startCalendar.get(Calendar.MONTH) + 1;
                editTimeStartDay = startCalendar.get(Calendar.DATE);
                startYmd = editTimeStartYear * 10000 + editTimeStartMonth * 100 + editTimeStartDay;
                editTimeStart.setText(String.format(Locale.US, "%04d.%02d.%02d",
                        editTimeStartYear, editTimeStartMonth, editTimeStartDay));
                editTimeEndYear = endCalendar.get(Calendar.YEAR);
                editTimeEndMonth = endCalendar.get(Calendar.MONTH) + 1;
                editTimeEndDay = endCalendar.get(Calendar.DATE);
                endYmd = editTimeEndYear * 10000 + editTimeEndMonth * 100 + editTimeEndDay;
                editTimeEnd.setText(String.format(Locale.US, "%04d.%02d.%02d",
                        editTimeEndYear, editTimeEndMonth, editTimeEndDay));

            }
            // Runs the confirm handler with the new text, so the picked range is validated,
            // classified and loaded in one place.
            buttonSure.performClick();
        }
    }


    /**
     * Adds 0.005 before formatting to two places, then groups thousands. Example: 1234.561 becomes
     * 1234.566, which formats as "1234.57" and then as "1,234.57".
     */
    public String getFromatValue(float value) {
        Log.e("曲线", "《==》" + value);
        String format = String.format(Locale.US, "%.2f", value + 0.005);
        float formartValue = Float.parseFloat(format);
        return decimalFormat.format(formartValue);
    }


    /**
     * Title text is the full name's combined form.
     */
    public void setSubTitleName(DasaccFullName dasaccFullNames) {
        textTitle.setText(dasaccFullNames.getCombineName());
    }

    /**
     * Returns seconds by the checked radio: 300, 900, 1800 or 3600 for radios four to one, and 0
     * when no radio is checked.
     */
    public int getCheckId() {
        int saveTimeInterval = 0;
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.radio_time_density4:
                saveTimeInterval = 300;

                break;
            case R.id.radio_time_density3:
                saveTimeInterval = 900;
                break;
            case R.id.radio_time_density2:
                saveTimeInterval = 1800;
                break;
            case R.id.radio_time_density1:
                saveTimeInterval = 3600;
                break;
        }
        return saveTimeInterval;
    }
}
