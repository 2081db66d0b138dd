/*
 * Presents work-order statistics as a team ranking bar chart, two pie charts, a combined monthly
 * bar and line chart and a summary grid, acting as the view half of a Mosby LCE presenter pair.
 * The presenter's bean holds the selected team, each chart's period bounds in epoch seconds and
 * cached results; the click handlers write new bounds into that bean and then call the matching
 * presenter load method. The presenter pushes results back through setData (all teams) or
 * setDataByTeam (one team) and the per-chart setters. onViewCreated must configure the charts
 * before any data arrives, because the setters reuse axis objects captured during setup. Taps on
 * bars or slices open a filtered list screen, and its result is passed on to the hosting activity.
 */
package com.jalnolin.application.workorder.orderlist.workorderstatistics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.defect.DefectCommBean;
import com.jalnolin.application.defect.defectchart.CustomBarXAxisRender;
import com.jalnolin.application.workorder.orderlist.WorkorderManagerActivity;
import com.jalnolin.application.workorder.orderlist.orderlistscreen.WorkOrderScreenListActivity;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderActivity;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderFragment;
import com.jalnolin.common.data.workorder.WorkOrderRequest;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.utils.Utils;
import com.jalnolin.common.widget.MarqueeTextView;
import com.jalnolin.common.widget.decorator.DividerGridItemDecorations;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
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
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.AxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.listener.OnDrawLineChartTouchListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.renbetro.android.client.common.DateUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WorkOrderStatisticsFragment extends MvpLceFragment<SwipeRefreshLayout, WorkOrderStatisticsBean, WorkOrderStatisticsView, WorkOrderStatisticsPresenter> implements WorkOrderStatisticsView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Shared logger handed to every SimpleSubscriber created in this fragment.
     */
    private static final Logger mLogger = Logger.getLogger(WorkOrderStatisticsFragment.class);
    /**
     * Adapter for the summary grid; created in initView, and the grid's span lookup reads it
     * lazily, so it only has to exist before the first layout pass.
     */
    private StatisticKindAdapter statisticKindAdapter;
    @BindView(R.id.tv_total_eliminating_ratio)
    TextView tvTotalEliminatingRatio;
    @BindView(R.id.tv_over_finish_ratio)
    TextView tvOverFinishRatio;
    @BindView(R.id.tv_solve)
    TextView tvSolve;
    @BindView(R.id.tv_discover)
    TextView tvDiscover;
    @BindView(R.id.tv_team_count)
    TextView tvTeamCount;
    @BindView(R.id.tv_team_name)
    TextView tvTeamName;
    @BindView(R.id.defect_bar_number)
    TextView defectBarNumber;
    @BindView(R.id.piechart_status)
    PieChart piechartStatus;
    @BindView(R.id.rl_rank_title)
    LinearLayout rlRankTitle;
    @BindView(R.id.ll_station_list)
    LinearLayout llStationList;
    @BindView(R.id.rank_radiobutton)
    RadioGroup rankRadiobutton;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.progress_bar_bar)
    ProgressBar progressBarBar;
    @BindView(R.id.progress_bar_pie_today)
    ProgressBar progressBarPieToday;
    @BindView(R.id.progress_combine)
    ProgressBar progress_combine;
    @BindView(R.id.frame_bar)
    FrameLayout frameBar;
    @BindView(R.id.tv_pie_error_today)
    TextView tvPieErrorToday;
    @BindView(R.id.piechart_today)
    PieChart pieChartToday;
    @BindView(R.id.tv_date_bar)
    TextView tvDateBar;
    @BindView(R.id.iv_last_bar)
    ImageView ivLastBar;
    @BindView(R.id.iv_next_bar)
    ImageView ivNextBar;
    @BindView(R.id.barchart)
    BarChart barChart;

    @BindView(R.id.tv_pie_today)
    MarqueeTextView tvPieToday;
    @BindView(R.id.ll_bar_date)
    LinearLayout llBarDate;
    @BindView(R.id.tv_date_piechart_today)
    TextView tvDatePiechartToday;
    @BindView(R.id.iv_last_piechart_today)
    ImageView ivLastPiechartToday;
    @BindView(R.id.iv_next_piechart_today)
    ImageView ivNextPiechartToday;
    @BindView(R.id.tv_pie_creater_max)
    MarqueeTextView tvPieCreaterMax;

    @BindView(R.id.tv_date_linebar)
    TextView tvDateLinebar;
    @BindView(R.id.iv_last_linebar)
    ImageView ivLastLinebar;
    @BindView(R.id.iv_next_linebar)
    ImageView ivNextLinebar;
    @BindView(R.id.combineChart)
    CombinedChart combineChart;
    @BindView(R.id.tv_pie_error)
    TextView tvPieError;
    @BindView(R.id.tv_date_piechart)
    TextView tvDatePiechart;
    @BindView(R.id.iv_last_piechart)
    ImageView ivLastPiechart;
    @BindView(R.id.iv_next_piechart)
    ImageView ivNextPiechart;
    @BindView(R.id.tv_date_recyle)
    TextView tvDateRecyle;
    @BindView(R.id.iv_last_recyle)
    ImageView ivLastRecyle;
    @BindView(R.id.iv_next_recyle)
    ImageView ivNextRecyle;
    @BindView(R.id.progress_creater_pie)
    ProgressBar progressCreaterPie;
    @BindView(R.id.progress_recyle)
    ProgressBar progressRecyle;
    @BindView(R.id.rb_wait_exe)
    RadioButton rbWaitExe;
    @BindView(R.id.rb_unfinish)
    RadioButton rbUnfinish;
    /**
     * Team ranking currently drawn; bar i sits at x = i, so the x-axis formatter and the tap
     * handler both index this list by the bar's x value. After setBarData it is never null,
     * because null input is replaced by an empty list.
     */
    private List<WorkOrderRequest.StatisticsRankByTeam> mBarData;
    /**
     * Ranking chart x axis, captured in settingBar and reconfigured by setBarData on each update.
     */
    private XAxis xAxisBarChart;
    /**
     * Combined chart x axis, captured in settingCommbine; setCommbine dereferences it, so setup
     * must run first.
     */
    private XAxis combineXAxis;
    /**
     * Milliseconds in one day (1000 * 60 * 60 * 24 = 86,400,000); the month arrows step by whole
     * days so they cross month boundaries. It is a long, so multiplying by 33 cannot overflow int
     * arithmetic.
     */
    public long timeUnit = 1000 * 60 * 60 * 24;
    /**
     * Screen coordinates of the last ACTION_DOWN on the ranking chart, compared on ACTION_UP to
     * tell a tap from a drag.
     */
    private float rawX;
    private float rawY;
    /**
     * Year shown by the ranking chart in overdue mode, stepped one at a time by the arrows.
     */
    private int barDateNumber;
    /**
     * Year shown by the combined chart; setCommbine and MarkView also read it to stop the ratio
     * lines and the marker at the current month when it equals the current year.
     */
    private int linBarDateNumber;
    /**
     * Month shown by the summary grid, encoded as year * 100 + month (1-based), so month 3 of year
     * Y is Y * 100 + 3.
     */
    private int lineDateNumber;
    /**
     * Month shown by the task-type pie, in the same year * 100 + month encoding.
     */
    private int pieDateNumber;
    private int pieEqDateNumber;

    /**
     * Grouping pattern with no fraction digits, so a percentage such as 25.6 is rendered as "26";
     * used by the right-axis and marker percent labels and must be created before setCommbine
     * runs.
     */
    private DecimalFormat decimalFormat;
    /**
     * Last lists given to setCommbine; MarkView indexes all four by month position when a point is
     * highlighted.
     */
    private List<WorkOrderRequest.StatisticsRankByStatus> createCombineList;
    private List<WorkOrderRequest.StatisticsRankByStatus> finishCombineList;
    private List<WorkOrderRequest.StatisticsRankByStatus> finishRatioCombineList;
    private List<WorkOrderRequest.StatisticsRankByStatus> overDueCombineList;
    private WorkOrderRequest.StatisticsByTask pieTaskCreater;
    private WorkOrderRequest.StatisticsByStatus pieTodayList;

    /**
     * Maps a status-pie slice label back to the status code sent to the list screen; labels
     * include the count, e.g. "name(4)".
     */
    Map<String, Integer> todayPieMap = new HashMap<>();
    /**
     * Maps a task-type slice label back to its WorkOrder.TaskType code; cleared and refilled by
     * every setPieTask call that draws slices.
     */
    Map<String, Integer> taskTypePieMap = new HashMap<>();
    /**
     * Set by the ranking chart's touch listener and read by its selection listener; true only when
     * the finger lifted within 5 px of where it went down.
     */
    private boolean isClick = false;
    /**
     * Team label sent with the list-screen intents; starts as a fixed literal and is replaced with
     * the name chosen in the team dialog.
     */
    private String teamName = "全部";

    /**
     * Takes no arguments; every period and team setting lives in the presenter's bean.
     */
    public static Fragment newInstance() {
        return new WorkOrderStatisticsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.work_order_statistics_fragment, container, false);
        // Binds the annotated view fields; none of them may be touched before this returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed before any data arrives, since the combined chart's right axis and the marker
        // format percentages with it.
        decimalFormat = new DecimalFormat("###,###,###");
        // Hides the LCE loading view; progress is shown instead by the swipe spinner and the
        // per-chart progress bars.
        showLoading(false);
        contentView.setEnabled(true);
        contentView.setRefreshing(false);
        contentView.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary);
        // A swipe gesture calls onRefresh, which reloads everything through loadData(false).
        contentView.setOnRefreshListener(this);
        // Sets the period counters, date labels and grid adapter before the chart setup below,
        // which relies on none of them but runs after.
        initView();
        // The chart setup runs on the calling main thread before the data load starts.
        Observable.just("").observeOn(Schedulers.immediate()).subscribe(new SimpleSubscriber<String>(mLogger) {
            @Override
            public void onNext(String s) {
                // The order matters only in that settingBar and settingCommbine capture
                // xAxisBarChart and combineXAxis, which setBarData and setCommbine dereference;
                // all four run synchronously here before loadData.
                settingBar();
                settingCommbine();
                settingPieToday();
                settingPie();
            }
        });
        // Starts in all-teams mode, so the ranking block is shown.
        showRankStation(View.VISIBLE);
        // Passing true keeps the swipe spinner off for the first load; only a false argument turns
        // it on.
        loadData(true);
    }

    /**
     * Configures the task-type pie (percent values, legend on the right) and makes a slice tap
     * open the list screen filtered by team, the month in pieStatusTimeStart and pieStatusTimeEnd,
     * show_mode 4 and the slice's task type.
     */
    private void settingPie() {
        piechartStatus.setUsePercentValues(true);
        piechartStatus.setDescription("");
        piechartStatus.setNoDataText(getString(R.string.chart_no_data));
        piechartStatus.setDescriptionTextSize(15);

        piechartStatus.setDragDecelerationFrictionCoef(0.98f);
        piechartStatus.setExtraOffsets(0.f, 5.f, 0.f, 5.f);
        piechartStatus.setTransparentCircleRadius(Utils.convertDpToPixel(80, getContext()));
        piechartStatus.setDrawHoleEnabled(false);

        piechartStatus.setRotationAngle(45);
        // enable rotation of the chart by touch
        piechartStatus.setRotationEnabled(true);
        piechartStatus.setHighlightPerTapEnabled(true);

        piechartStatus.getLegend().setEnabled(true);
        piechartStatus.getLegend().setPosition(Legend.LegendPosition.RIGHT_OF_CHART_INSIDE);

        piechartStatus.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                PieEntry entry = (PieEntry) e;

                Intent intent = new Intent(getContext(), WorkOrderScreenListActivity.class);
                intent.putExtra("team", presenter.getBean().team);
                intent.putExtra("team_name", teamName);
                intent.putExtra("start", presenter.getBean().pieStatusTimeStart);
                intent.putExtra("end", presenter.getBean().pieStatusTimeEnd);
                intent.putExtra("show_mode", 4);
                // The label was built as "name(count)" in setPieTask, so it matches the key stored
                // for that slice in taskTypePieMap.
                Integer tasktype = taskTypePieMap.get(entry.getLabel());
                if (tasktype >= 0) {
                    intent.putExtra("task_type", tasktype);
                }
                startActivityForResult(intent, RequestCodes.WORK_ORDER_STATISTICS);
            }

            @Override
            public void onNothingSelected() {

            }
        });

    }

    /**
     * Takes any visibility constant despite the parameter name. The ranking date row is shown only
     * when the block is visible and the overdue radio button is checked, because waiting-execution
     * mode has no period to step.
     */
    private void showRankStation(int gone) {
        llStationList.setVisibility(gone);
        rlRankTitle.setVisibility(gone);
        frameBar.setVisibility(gone);
        if (gone == View.VISIBLE && rbUnfinish.isChecked()) {
            llBarDate.setVisibility(View.VISIBLE);
        } else {
            llBarDate.setVisibility(View.GONE);
        }
        rankRadiobutton.setVisibility(gone);
    }

    /**
     * Configures the status pie as a ring (hole radius 35 inside a transparent circle of 45) with
     * no legend; setPieTodayData puts the total in the centre. A slice tap opens the list screen
     * with show_mode 3, the pieTodayTimeStart/End period and the slice's status.
     */
    private void settingPieToday() {
        pieChartToday.setUsePercentValues(true);
        pieChartToday.setDescription("");
        pieChartToday.setDescriptionTextSize(12);
        pieChartToday.setNoDataText(getString(R.string.chart_no_data));

        pieChartToday.setDragDecelerationFrictionCoef(0.98f);
        pieChartToday.setExtraOffsets(0.f, 5.f, 0.f, 5.f);

        pieChartToday.setDrawHoleEnabled(true);
        pieChartToday.setHoleColor(Color.TRANSPARENT);
        pieChartToday.setTransparentCircleColor(Color.TRANSPARENT);
        pieChartToday.setTransparentCircleAlpha(50);

        pieChartToday.setHoleRadius(35);
        pieChartToday.setTransparentCircleRadius(45);


        pieChartToday.setRotationAngle(45);
        // enable rotation of the chart by touch
        pieChartToday.setRotationEnabled(true);
        pieChartToday.setHighlightPerTapEnabled(true);

        pieChartToday.getLegend().setEnabled(false);
        pieChartToday.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                PieEntry pieEntry = (PieEntry) e;
                // Slices are only created for counts above zero, so every drawn slice passes this
                // check.
                int y = (int) e.getY();
                if (y >= 0) {
                    Intent intent = new Intent(getContext(), WorkOrderScreenListActivity.class);
                    intent.putExtra("team", presenter.getBean().team);
                    intent.putExtra("team_name", teamName);
                    intent.putExtra("start", presenter.getBean().pieTodayTimeStart);
                    intent.putExtra("end", presenter.getBean().pieTodayTimeEnd);
                    intent.putExtra("show_mode", 3);
                    // Turns the label back into the status code (0, 1 or 3) recorded by
                    // setPieTodayData; it is sent as a string extra.
                    Integer status = todayPieMap.get(pieEntry.getLabel());
                    if (status >= 0) {
                        intent.putExtra("status", "" + status);
                    }
                    startActivityForResult(intent, RequestCodes.WORK_ORDER_STATISTICS);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

    }

    /**
     * Configures the combined chart: one x unit per month with centred labels, an integer-only
     * left axis, and the right axis hidden until setCommbine gives it a percent formatter. Tapping
     * a point shows MarkView.
     */
    private void settingCommbine() {
        combineChart.setDescription("");
        combineChart.setNoDataText(getString(R.string.chart_no_data));
        combineChart.setDrawGridBackground(false);
        combineChart.setDrawBarShadow(false);
        combineChart.setHighlightFullBarEnabled(false);
        combineChart.getLegend().setEnabled(false);
        combineXAxis = combineChart.getXAxis();
        combineXAxis.setGranularity(1f);
        combineXAxis.setCenterAxisLabels(true);
        combineXAxis.setDrawGridLines(false);
        combineXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Up to 12 labels, one per month of the year.
        combineXAxis.setLabelCount(12);
        YAxis axisLeft = combineChart.getAxisLeft();
        axisLeft.setLabelCount(4);
        axisLeft.setGranularity(1f);
        axisLeft.setValueFormatter(new AxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.valueOf((int) value);
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });
        axisLeft.setDrawGridLines(true);
        YAxis axisRight = combineChart.getAxisRight();
        axisRight.setLabelCount(4);
        axisRight.setEnabled(false);
        MarkView mv = new MarkView(getContext(), R.layout.work_order_marker);
        combineChart.setMarkerView(mv);
    }

    /**
     * Each time the fragment becomes visible to the user, the scroll view jumps back to the top;
     * the presenter check skips this while the fragment is not yet set up, and post defers the
     * scroll until after the pending layout.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (presenter != null && isVisibleToUser) {
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                }
            });
        }

    }

    /**
     * Switches the ranking chart between waiting-execution and overdue modes, reusing the list
     * cached in the bean when it is non-empty and otherwise asking the presenter to load it. Only
     * overdue mode shows the year row, because only that request uses barTimeStart and barTimeEnd.
     */
    @OnClick({R.id.rb_wait_exe, R.id.rb_unfinish})
    void clickRadioButtom(View view) {
        switch (view.getId()) {
            case R.id.rb_wait_exe:
                rbWaitExe.setChecked(true);
                llBarDate.setVisibility(View.GONE);
                if (presenter.getBean().waitExeBarList != null && !presenter.getBean().waitExeBarList.isEmpty()) {
                    setBarData(presenter.getBean().waitExeBarList);
                } else {
                    presenter.loadBarData(true);
                }
                break;
            case R.id.rb_unfinish:
                rbUnfinish.setChecked(true);
                llBarDate.setVisibility(View.VISIBLE);
                if (presenter.getBean().overDueBarlist != null && !presenter.getBean().overDueBarlist.isEmpty()) {
                    setBarData(presenter.getBean().overDueBarlist);
                } else {
                    presenter.loadOverDueBarData(false);
                }
                break;
        }
    }

    /**
     * Steps the ranking year or the task-type pie month or the summary grid month backward or
     * forward, refusing to move past the present. Year steps write start = 1 January of the year
     * and end = 1 January of the next year, in epoch seconds; month steps go through loadPieDate
     * or loadLineDate.
     */
    @OnClick({R.id.iv_next_bar, R.id.iv_last_bar, R.id.iv_last_piechart, R.id.iv_next_piechart, R.id.iv_last_recyle, R.id.iv_next_recyle})
    void clickImage(View view) {
        Calendar calendar = Calendar.getInstance();
        switch (view.getId()) {
            case R.id.iv_next_bar:
                // Forward stepping stops at the current year and shows a toast instead.
                if (barDateNumber == Calendar.getInstance().get(Calendar.YEAR)) {
                    Toast.makeText(getContext(), R.string.message_is_new, Toast.LENGTH_SHORT).show();
                    return;
                }
                barDateNumber = barDateNumber + 1;
                calendar.set(barDateNumber, 0, 1);
                presenter.getBean().barTimeStart = calendar.getTimeInMillis() / 1000;
                calendar.set(barDateNumber + 1, 0, 1);
                tvDateBar.setText(String.format(Locale.US, getString(R.string.defect_bar_date), barDateNumber));
                presenter.getBean().barTimeEnd = calendar.getTimeInMillis() / 1000;
                // For the current year the end is capped at now, so the request never covers
                // future time.
                if (presenter.getBean().barTimeEnd > Calendar.getInstance().getTimeInMillis() / 1000) {
                    presenter.getBean().barTimeEnd = Calendar.getInstance().getTimeInMillis() / 1000;
                }
                presenter.loadOverDueBarData(false);
                break;
            case R.id.iv_last_bar:
                barDateNumber = barDateNumber - 1;
                calendar.set(barDateNumber, 0, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                presenter.getBean().barTimeStart = calendar.getTimeInMillis() / 1000;
                calendar.set(barDateNumber + 1, 0, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                tvDateBar.setText(String.format(Locale.US, getString(R.string.defect_bar_date), barDateNumber));
                presenter.getBean().barTimeEnd = calendar.getTimeInMillis() / 1000;
                presenter.loadOverDueBarData(false);
                break;
            case R.id.iv_last_piechart:
                // Decodes the stored year * 100 + month into a Calendar on day 1; for Y * 100 + 12
                // this is year Y, zero-based month 11.
                calendar.set(pieDateNumber / 100, pieDateNumber % 100 - 1, 1);
                // Going back two days from the first of a month always lands in the previous
                // month, e.g. the first of month 3 minus two days falls late in month 2, and the
                // next line snaps it back to day 1.
                calendar.setTimeInMillis(calendar.getTimeInMillis() - timeUnit * 2);
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
                loadPieDate(calendar);
                break;
            case R.id.iv_next_piechart:

                calendar.set(pieDateNumber / 100, pieDateNumber % 100 - 1, 1);
                // From day 1 of any month, 33 days ahead lands in the next month (months have at
                // most 31 days, and two months together have at least 59), so snapping to day 1
                // gives exactly the following month.
                calendar.setTimeInMillis(calendar.getTimeInMillis() + timeUnit * 33);
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
                // A month whose first day is still in the future is refused.
                if (calendar.getTimeInMillis() > Calendar.getInstance().getTimeInMillis()) {
                    Toast.makeText(getContext(), R.string.message_is_new, Toast.LENGTH_SHORT).show();
                    return;
                }
                loadPieDate(calendar);
                break;
            case R.id.iv_last_recyle:
                calendar.set(lineDateNumber / 100, lineDateNumber % 100 - 1, 1);
                calendar.setTimeInMillis(calendar.getTimeInMillis() - timeUnit * 2);
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
                loadLineDate(calendar);
                break;
            case R.id.iv_next_recyle:
                calendar.set(lineDateNumber / 100, lineDateNumber % 100 - 1, 1);
                calendar.setTimeInMillis(calendar.getTimeInMillis() + timeUnit * 33);
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
                if (calendar.getTimeInMillis() > Calendar.getInstance().getTimeInMillis()) {
                    Toast.makeText(getContext(), R.string.message_is_new, Toast.LENGTH_SHORT).show();
                    return;
                }
                loadLineDate(calendar);
                break;
        }
    }

    /**
     * Expands a month into bounds from day 1 at 00:00:00 to the last day at 23:59:59, stores them
     * in seconds as the task-type pie period, updates its label and counter, then reloads that
     * pie.
     */
    private void loadPieDate(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        presenter.getBean().pieStatusTimeStart = calendar.getTimeInMillis() / 1000;
        // DateUtil.getMonthDays takes a 1-based month, hence the + 1 on Calendar's zero-based
        // month.
        int days = DateUtil.getMonthDays(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), days);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        presenter.getBean().pieStatusTimeEnd = calendar.getTimeInMillis() / 1000;
        tvDatePiechart.setText(String.format(Locale.US, "%04d年%02d月", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1));
        // Saved so the arrows can decode it later, e.g. month 3 of year Y is stored as Y * 100 +
        // 3.
        pieDateNumber = calendar.get(Calendar.YEAR) * 100 + calendar.get(Calendar.MONTH) + 1;
        presenter.loadPieData(true);
    }

    /**
     * Same month expansion as loadPieDate for the summary grid, plus whole-year bounds for the
     * same year (1 January 00:00:00 to 31 December 23:59:59, capped at now), then asks the
     * presenter to reload the grid.
     */
    private void loadLineDate(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        presenter.getBean().recyleTimeStart = calendar.getTimeInMillis() / 1000;
        int days = DateUtil.getMonthDays(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), days);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        presenter.getBean().recyleTimeEnd = calendar.getTimeInMillis() / 1000;
        tvDateRecyle.setText(String.format(Locale.US, "%04d年%02d月", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1));
        lineDateNumber = calendar.get(Calendar.YEAR) * 100 + calendar.get(Calendar.MONTH) + 1;

        // Reuses the calendar after the month has been read; from here on only its year is used.
        calendar.set(calendar.get(Calendar.YEAR), 0, 1, 0, 0, 0);
        presenter.getBean().recyleYearStart = calendar.getTimeInMillis() / 1000;
        calendar.set(calendar.get(Calendar.YEAR), 11, 31, 23, 59, 59);
        presenter.getBean().recyleYearEnd = calendar.getTimeInMillis() / 1000;
        if (presenter.getBean().recyleYearEnd > Calendar.getInstance().getTimeInMillis() / 1000) {
            presenter.getBean().recyleYearEnd = Calendar.getInstance().getTimeInMillis() / 1000;
        }
        presenter.loadRecyleData(true);
    }

    /**
     * Steps the combined chart's year and reloads it with start = 1 January 00:00:00 of that year
     * and end = 1 January 00:00:00 of the next, in seconds. Forward stepping stops at the current
     * year.
     */
    @OnClick({R.id.iv_last_linebar, R.id.iv_next_linebar})
    void lineBarDate(View view) {
        Calendar calendar = Calendar.getInstance();
        switch (view.getId()) {
            case R.id.iv_next_linebar:
                if (linBarDateNumber == Calendar.getInstance().get(Calendar.YEAR)) {
                    Toast.makeText(getContext(), R.string.message_is_new, Toast.LENGTH_SHORT).show();
                    return;
                }
                linBarDateNumber = linBarDateNumber + 1;
                break;
            case R.id.iv_last_linebar:
                linBarDateNumber = linBarDateNumber - 1;
                break;
            default:
                break;
        }
        calendar.set(linBarDateNumber, 0, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        presenter.getBean().combineTimeStart = calendar.getTimeInMillis() / 1000;
        calendar.set(linBarDateNumber + 1, 0, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        tvDateLinebar.setText(String.format(Locale.US, getString(R.string.defect_bar_date), linBarDateNumber));
        presenter.getBean().combineTimeEnd = calendar.getTimeInMillis() / 1000;
        presenter.loadLineData(true);
    }

    /**
     * Configures the ranking bar chart with bars drawn from x = 0 and integer labels on a left
     * axis that starts at 0. It installs a touch listener that tells taps from drags, and a
     * selection listener that opens the list screen for the tapped team.
     */
    private void settingBar() {
        barChart.setDescription("");
        barChart.setNoDataText(getString(R.string.chart_no_data));
        barChart.setDescriptionTextSize(com.github.mikephil.charting.utils.Utils.convertDpToPixel(3));
        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        barChart.setPinchZoom(true);
        xAxisBarChart = barChart.getXAxis();
        barChart.setExtraOffsets(0f, -20f, 0f, 20f);

        xAxisBarChart.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisBarChart.setDrawGridLines(false);
        xAxisBarChart.setDrawAxisLine(true);
        xAxisBarChart.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisBarChart.setLabelCount(5);
        xAxisBarChart.setTextSize(12f);
        xAxisBarChart.setGranularity(1f);//最小间隔
        // Bars are 0.3 wide (set in setBarData), so the first bar spans -0.15 to 0.15; a minimum
        // of -0.2 keeps it clear of the left edge.
        xAxisBarChart.setAxisMinValue(-0.2f);
        xAxisBarChart.setYOffset(10);
        xAxisBarChart.setCenterAxisLabels(false);

        YAxis axisLeft = barChart.getAxisLeft();
        axisLeft.setLabelCount(5, false);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setGranularity(1f);
        axisLeft.setValueFormatter(new AxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.valueOf((int) value);
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });
        axisLeft.setSpaceBottom(20);
        axisLeft.setAxisMinValue(0);
        axisLeft.setEnabled(true);

        YAxis axisRight = barChart.getAxisRight();
        axisRight.setSpaceBottom(20);
        axisRight.setEnabled(false);
        Legend legend2 = barChart.getLegend();
        legend2.setEnabled(false);
        // A View touch listener runs before the chart's own touch handling, so isClick is already
        // decided when a tap highlights a bar and onValueSelected fires.
        barChart.setOnTouchListener(new OnDrawLineChartTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reset on every event, so moves and other actions clear it and only a qualifying
                // ACTION_UP leaves it true.
                isClick = false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        rawX = event.getRawX();
                        rawY = event.getRawY();
                        break;

                    case MotionEvent.ACTION_UP:
                        float rawX1 = event.getRawX();
                        float rawY1 = event.getRawY();
                        // Movement under 5 px on both axes counts as a tap.
                        if (Math.abs(rawX1 - rawX) < 5 && Math.abs(rawY1 - rawY) < 5) {
                            isClick = true;
                        }
                        break;
                    default:
                        break;
                }

                return super.onTouch(v, event);
            }
        });

        GestureDetector.SimpleOnGestureListener listener = new GestureDetector.SimpleOnGestureListener();
        // This later call turns pinch zoom back off, overriding the earlier setPinchZoom(true).
        barChart.setPinchZoom(false);
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                float x = e.getX();
                // Ignores selections caused by dragging or by an empty ranking.
                if (!isClick || mBarData.isEmpty()) {
                    return;
                }
                // x is the bar index given to BarEntry in setBarData; indexes outside the current
                // list are ignored.
                if ((int) x >= mBarData.size()) {
                    return;
                }
                if (mBarData.get((int) x) == null) {
                    return;
                }
                // Waiting-execution mode opens the list with show_mode 1 and no period; overdue
                // mode sends show_mode 2 with the selected year's bounds.
                if (rbWaitExe.isChecked()) {
                    Intent intent = new Intent(getContext(), WorkOrderScreenListActivity.class);
                    intent.putExtra("team", mBarData.get((int) x).proc_team);
                    intent.putExtra("team_name", mBarData.get((int) x).name);
                    intent.putExtra("show_mode", 1);
                    startActivityForResult(intent, RequestCodes.WORK_ORDER_STATISTICS);
                } else {
                    Intent intent = new Intent(getContext(), WorkOrderScreenListActivity.class);
                    intent.putExtra("team", mBarData.get((int) x).proc_team);
                    intent.putExtra("team_name", mBarData.get((int) x).name);
                    intent.putExtra("start", presenter.getBean().barTimeStart);
                    intent.putExtra("end", presenter.getBean().barTimeEnd);
                    intent.putExtra("show_mode", 2);
                    startActivityForResult(intent, RequestCodes.WORK_ORDER_STATISTICS);
                }

            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Sets every period counter and date label to the current year or month, selects
     * waiting-execution ranking mode, and builds the summary grid. The fixed no-data text set
     * first is replaced by settingCommbine, which runs afterwards.
     */
    private void initView() {
        combineChart.setNoDataText("无数据");
        String time = String.format(Locale.US, "%d年", Calendar.getInstance().get(Calendar.YEAR));
        String time1 = String.format(Locale.US, "%d年%02d月", Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1);
        linBarDateNumber = barDateNumber = Calendar.getInstance().get(Calendar.YEAR);
        // Month counters use year * 100 + month (1-based), e.g. year Y month 3 gives Y * 100 + 3.
        lineDateNumber = pieEqDateNumber = pieDateNumber = Calendar.getInstance().get(Calendar.YEAR) * 100 + Calendar.getInstance().get(Calendar.MONTH) + 1;
        tvDateBar.setText(time);
        rbWaitExe.setChecked(true);
        llBarDate.setVisibility(View.GONE);
        tvDateBar.setText(time);
        tvDateLinebar.setText(time);
        tvDateRecyle.setText(time1);
        tvDatePiechart.setText(time1);
        // Eight spans per row: position 0 (LEVEL_INFO) takes 3 spans and positions 1 to 5 take 1
        // each, so 3 + 5 = 8 fills a row; every later group of six does the same, starting with
        // its LEVEL_INFO cell at a multiple of 6.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 8);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanCount;
                switch (statisticKindAdapter.getItemViewType(position)) {
                    case StatisticKindAdapter.LEVEL_HEAD:
                    case StatisticKindAdapter.CONTENT:
                        spanCount = 1;
                        break;
                    case StatisticKindAdapter.LEVEL_INFO:
                        spanCount = 3;
                        break;
                    default:
                        // View types other than the three above get zero spans.
                        spanCount = 0;
                }
                return spanCount;
            }
        });
        mRecyclerView.addItemDecoration(new DividerGridItemDecorations(getContext(), 6));
        statisticKindAdapter = new StatisticKindAdapter();
        mRecyclerView.setAdapter(statisticKindAdapter);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // Mosby shows this text when a load fails; it is the throwable's localized message.
        return e.getLocalizedMessage();
    }

    @Override
    public WorkOrderStatisticsPresenter createPresenter() {
        // Requires the host to be WorkorderManagerActivity, whose component supplies the
        // presenter.
        return ((WorkorderManagerActivity) getActivity()).getComponent().WorkOrderStatisticsComponent().presenter();
    }

    /**
     * Full update for all-teams mode: rebuilds the options menu so canCreateWorkOrder is re-read,
     * shows the team count, stops the swipe spinner and redraws every chart and the grid from the
     * bean.
     */
    @Override
    public void setData(WorkOrderStatisticsBean data) {
        getActivity().invalidateOptionsMenu();
        // A null team list counts as zero teams.
        setNum(data.teams == null ? 0 : data.teams.size());
        contentView.setRefreshing(false);
        // All-teams data always arrives as the waiting-execution ranking, matching the radio reset
        // done in loadData.
        setBarData(data.waitExeBarList);
        setRecyleView(data);
        setPieTodayData(data.pieTodayList);
        setCommbine(data.createCombineList, data.finishCombineList, data.finishRatioCombineList, data.overDueRatioCombineList);
        setPieTask(data.pieTaskCreater);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps items from accumulating each time invalidateOptionsMenu rebuilds
        // the menu.
        menu.clear();// 清除原有menu
        inflater.inflate(R.menu.orderlist_fragment, menu);
        MenuItem item = menu.findItem(R.id.ment_add);
        // Reads the presenter's bean, so the menu can only be built once the presenter exists.
        item.setVisible(presenter.getBean().canCreateWorkOrder);

    }

    /**
     * Shows the team list; choosing a different team stores its id and name and reloads. A
     * specific team hides the ranking block and calls loadByTeam, while id -1 restores
     * waiting-execution mode, shows the ranking and runs a full loadData(false).
     */
    @OnClick(R.id.team_layout)
    void clickTeam(View view) {
        Rx.listDialog(getContext(), "团队列表", presenter.getBean().teamList).subscribe(new SimpleSubscriber<DialogItem>(mLogger) {
            @Override
            public void onNext(DialogItem defectCommBean) {
                // Choosing the team already selected changes nothing and triggers no request.
                if (presenter.getBean().team != defectCommBean.id) {
                    presenter.getBean().team = defectCommBean.id;
                    teamName = defectCommBean.name;
                    tvTeamName.setText(defectCommBean.name);
                    // The spinner stays on until setData or setDataByTeam turns it off.
                    contentView.setRefreshing(true);
                    if (-1 != defectCommBean.id) {
                        showRankStation(View.GONE);
                        presenter.loadByTeam();
                    } else {
                        rbWaitExe.setChecked(true);
                        llBarDate.setVisibility(View.GONE);
                        showRankStation(View.VISIBLE);
                        loadData(false);
                    }
                }
            }
        });
    }

    /**
     * The add item shows a two-entry dialog whose ids 0 and 1 map to the defect and event builder
     * modes; the builder is started for a result so a created order can refresh the host in
     * onActivityResult.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.ment_add) {
            List<DefectCommBean> menuDialog = new ArrayList<>();
            menuDialog.add(new DefectCommBean(0, "消缺工单"));
            menuDialog.add(new DefectCommBean(1, "告警工单"));
            Rx.listDialog(getContext(), "新建工单", menuDialog).map(new Func1<DialogItem, DialogItem>() {
                @Override
                public DialogItem call(DialogItem defectCommBean) {
                    return defectCommBean;
                }
            }).subscribe(new SimpleSubscriber<DialogItem>(mLogger) {
                @Override
                public void onNext(DialogItem defectCommBean) {
                    Intent intent = new Intent(getActivity(), WorkOrderBuilderActivity.class);
                    switch ((int) defectCommBean.id) {
                        case 0:
                            intent.putExtra("create_mode", WorkOrderBuilderFragment.MODE_DEFECT_NO_DATA);
                            break;
                        case 1:
                            intent.putExtra("create_mode", WorkOrderBuilderFragment.MODE_EVENT_NO_DATA);
                            break;
                    }
                    startActivityForResult(intent, RequestCodes.REQUEST_CODE_WORKORDER_BUILDER);
                }
            });
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Draws the task-type pie for the month in pieStatusTimeStart: one slice per task type with a
     * positive count, labelled "name(count)" with names from the biz_work_order_task dictionary
     * (codes 1 to 5). The header shows the month and the type or types with the highest count. A
     * null payload or a total below 1 clears the chart.
     */
    @Override
    public void setPieTask(WorkOrderRequest.StatisticsByTask pieTaskCreater) {
        this.pieTaskCreater = pieTaskCreater;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(presenter.getBean().pieStatusTimeStart * 1000);
        // The header first gets a zero text so the null and empty paths still show the month.
        tvPieCreaterMax.setText(String.format(Locale.US, getString(R.string.workorder_statistic_today), calendar.get(Calendar.MONTH) + 1, "0 个"));
        progressCreaterPie.setVisibility(View.GONE);
        if (pieTaskCreater == null) {
            emptyPieCreater();
        } else {
            int sum = pieTaskCreater.countevent + pieTaskCreater.countdefect + pieTaskCreater.countrepair + pieTaskCreater.countpolling + pieTaskCreater.countelectest;

            if (sum < 1) {
                emptyPieCreater();
                return;
            }
            // Colours are assigned to slices in the order the slices are added, not per task type,
            // so a skipped type shifts the colours of the types after it.
            ArrayList<Integer> colors = new ArrayList<>();
            colors.add(Color.parseColor("#FF0A9C60"));
            colors.add(Color.parseColor("#00838f"));
            colors.add(Color.parseColor("#00bfa5"));
            colors.add(Color.parseColor("#FFFBBE78"));
            colors.add(Color.parseColor("#FFFF7C7A"));
            colors.add(Color.parseColor("#7e57c2"));
            colors.add(Color.parseColor("#8d6e63"));
            colors.add(Color.parseColor("#03a9f4"));
            int maxValue = 0;
            String equipename = "";
            ArrayList<PieEntry> pieEntries = new ArrayList<>();
            taskTypePieMap.clear();
            // The first positive count always becomes the current maximum, because maxValue starts
            // at 0.
            if (pieTaskCreater.countdefect > 0) {
                String defectString = presenter.getDict().displayValue("biz_work_order_task", 1);
                String countStr = String.format(Locale.US, "%s(%d)", defectString, pieTaskCreater.countdefect);
                taskTypePieMap.put(countStr, WorkOrder.TaskType.DEFECT);
                pieEntries.add(new PieEntry(pieTaskCreater.countdefect, countStr));
                maxValue = maxValue > pieTaskCreater.countdefect ? maxValue : pieTaskCreater.countdefect;
                equipename = defectString;
            }
            if (pieTaskCreater.countevent > 0) {
                String eventString = presenter.getDict().displayValue("biz_work_order_task", 2);
                String countStr = String.format(Locale.US, "%s(%d)", eventString, pieTaskCreater.countevent);
                taskTypePieMap.put(countStr, WorkOrder.TaskType.EVENT);
                pieEntries.add(new PieEntry(pieTaskCreater.countevent, countStr));
                // Ties extend the name list instead of replacing it. With defect 4, event 4 and
                // repair 2: defect sets max 4 and its name, event equals 4 and appends "、" plus
                // its name, and repair (2 < 4) leaves both unchanged.
                if (maxValue < pieTaskCreater.countevent) {
                    maxValue = pieTaskCreater.countevent;
                    equipename = eventString;
                } else if (maxValue == pieTaskCreater.countevent) {
                    equipename += "、" + eventString;
                }
                maxValue = maxValue > pieTaskCreater.countevent ? maxValue : pieTaskCreater.countevent;
            }
            if (pieTaskCreater.countrepair > 0) {
                String repairString = presenter.getDict().displayValue("biz_work_order_task", 3);
                String countStr = String.format(Locale.US, "%s(%d)", repairString, pieTaskCreater.countrepair);
                taskTypePieMap.put(countStr, WorkOrder.TaskType.REPAIR);
                pieEntries.add(new PieEntry(pieTaskCreater.countrepair, countStr));
                if (maxValue < pieTaskCreater.countrepair) {
                    maxValue = pieTaskCreater.countrepair;
                    equipename = repairString;
                } else if (maxValue == pieTaskCreater.countrepair) {
                    equipename += "、" + repairString;
                }
                maxValue = maxValue > pieTaskCreater.countrepair ? maxValue : pieTaskCreater.countrepair;
            }
            if (pieTaskCreater.countpolling > 0) {
                String pollingString = presenter.getDict().displayValue("biz_work_order_task", 4);
                String pollingSoloString = String.format(Locale.US, "%s(%d)", pollingString, pieTaskCreater.countpolling);
                taskTypePieMap.put(pollingSoloString, WorkOrder.TaskType.FOLLOW);
                pieEntries.add(new PieEntry(pieTaskCreater.countpolling, pollingSoloString));
                if (maxValue < pieTaskCreater.countpolling) {
                    maxValue = pieTaskCreater.countpolling;
                    equipename = pollingString;
                } else if (maxValue == pieTaskCreater.countpolling) {
                    equipename += "、" + pollingString;
                }
                maxValue = maxValue > pieTaskCreater.countpolling ? maxValue : pieTaskCreater.countpolling;
            }
            if (pieTaskCreater.countelectest > 0) {
                String electest = presenter.getDict().displayValue("biz_work_order_task", 5);
                String electestSoloString = String.format(Locale.US, "%s(%d)", electest, pieTaskCreater.countelectest);
                taskTypePieMap.put(electestSoloString, WorkOrder.TaskType.ELECTEST);
                pieEntries.add(new PieEntry(pieTaskCreater.countelectest, electestSoloString));
                if (maxValue < pieTaskCreater.countelectest) {
                    maxValue = pieTaskCreater.countelectest;
                    equipename = electest;
                } else if (maxValue == pieTaskCreater.countelectest) {
                    equipename += "、" + electest;
                }
                maxValue = maxValue > pieTaskCreater.countelectest ? maxValue : pieTaskCreater.countelectest;
            }

            if (!equipename.isEmpty() && equipename.substring(0, 1).equals("、")) {
                equipename = equipename.substring(1);
            }
            // The month is 1-based, taken from pieStatusTimeStart; the second argument joins the
            // top type names and the max count.
            tvPieCreaterMax.setText(String.format(Locale.US, getString(R.string.workorder_statistic_today), calendar.get(Calendar.MONTH) + 1, equipename + " " + maxValue + "个"));
            PieDataSet dataSet = new PieDataSet(pieEntries, "");
            dataSet.setSliceSpace(-5f);
            dataSet.setSelectionShift(5f);
            dataSet.setColors(colors);

            dataSet.setValueLinePart1OffsetPercentage(70.f);
            dataSet.setValueLinePart1Length(0.6f);
            dataSet.setValueLinePart2Length(0.6f);
            // Type names are drawn inside the slices and percentages outside them, on leader
            // lines.
            dataSet.setXValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

            PieData data = new PieData(dataSet);
            // Together with setUsePercentValues(true) in settingPie, slice values are shown as
            // shares of the total.
            data.setValueFormatter(new PercentFormatter());
            data.setValueTextSize(14f);
            // Each slice's value text uses that slice's colour.
            data.setValueTextColors(colors);
            piechartStatus.setData(data);

            piechartStatus.animateY(1400, Easing.EasingOption.EaseInOutQuad);
            piechartStatus.invalidate();
        }
    }

    /**
     * Removing the data lets the chart show its no-data text.
     */
    private void emptyPieCreater() {
        piechartStatus.clear();
        piechartStatus.invalidate();
    }

    /**
     * Draws the status pie: one slice per positive count among not started, started and finished,
     * mapped to status codes 0, 1 and 3 for the tap handler, with the total in the header and the
     * ring centre. For counts 2, 0 and 5 there are two slices, labelled "(2)" and "(5)", and the
     * total is 7.
     */
    private void setPieTodayData(WorkOrderRequest.StatisticsByStatus pieTodayList) {
        this.pieTodayList = pieTodayList;
        tvPieToday.setText(String.format(Locale.US, getString(R.string.workorder_exe_today), 0));
        progressBarPieToday.setVisibility(View.GONE);
        if (pieTodayList == null) {
            emptyPieEquip();
        } else {
            // The total includes zero counts, so it matches the header even when some slices are
            // skipped.
            int sum = pieTodayList.countnotstart + pieTodayList.countstart + pieTodayList.countfinish;
            // As in the task pie, colours follow slice order; with no not-started slice, the
            // started slice takes the first colour.
            ArrayList<Integer> colors = new ArrayList<>();
            colors.add(Color.parseColor("#FFFF7C7A"));
            colors.add(Color.parseColor("#00838f"));
            colors.add(Color.parseColor("#00bfa5"));
            ArrayList<PieEntry> pieEntries = new ArrayList<>();

            if (pieTodayList.countnotstart > 0) {
                String notStartStr = String.format(Locale.US, "%s(%d)", "未开始", pieTodayList.countnotstart);
                pieEntries.add(new PieEntry(pieTodayList.countnotstart, notStartStr));
                todayPieMap.put(notStartStr, 0);
            }

            if (pieTodayList.countstart > 0) {
                String startStr = String.format(Locale.US, "%s(%d)", "执行中", pieTodayList.countstart);
                pieEntries.add(new PieEntry(pieTodayList.countstart, startStr));
                todayPieMap.put(startStr, 1);
            }

            if (pieTodayList.countfinish > 0) {
                String finishStr = String.format(Locale.US, "%s(%d)", "已完成", pieTodayList.countfinish);
                pieEntries.add(new PieEntry(pieTodayList.countfinish, finishStr));
                todayPieMap.put(finishStr, 3);
            }
            tvPieToday.setText(String.format(Locale.US, getString(R.string.workorder_exe_today), sum));
            PieDataSet dataSet = new PieDataSet(pieEntries, "");
            dataSet.setSliceSpace(-5f);
            dataSet.setSelectionShift(5f);

            dataSet.setColors(colors);

            dataSet.setValueLinePart1OffsetPercentage(70.f);
            dataSet.setValueLinePart1Length(0.6f);
            dataSet.setValueLinePart2Length(0.6f);
            dataSet.setXValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

            PieData data = new PieData(dataSet);
            data.setValueFormatter(new PercentFormatter());
            data.setValueTextSize(14f);
            data.setValueTextColors(colors);
            data.setHighlightEnabled(true);

            // The centre text shows the plain total, while the slices show percentages.
            pieChartToday.setCenterText(sum + "个");
            pieChartToday.setData(data);

            pieChartToday.animateY(1400, Easing.EasingOption.EaseInOutQuad);
            pieChartToday.invalidate();

        }
    }

    /**
     * Clearing lets the status pie show its no-data text.
     */
    private void emptyPieEquip() {
        pieChartToday.clear();
        pieChartToday.invalidate();
    }

    /**
     * Builds the combined chart for one year: monthly created and finished counts as bars, and the
     * finish and overdue ratios as lines scaled by the largest bar value so they share the left
     * axis. The right axis divides that scale back out to label percentages. The lists must be
     * non-null, and the two ratio lists are indexed by the overdue list's positions, so they need
     * at least as many elements.
     */
    @Override
    public void setCommbine(List<WorkOrderRequest.StatisticsRankByStatus> createCombineList, List<WorkOrderRequest.StatisticsRankByStatus> finishCombineList, List<WorkOrderRequest.StatisticsRankByStatus> finishRatioCombineList, List<WorkOrderRequest.StatisticsRankByStatus> overDueCombineList) {
        this.createCombineList = createCombineList;
        this.finishCombineList = finishCombineList;
        this.finishRatioCombineList = finishRatioCombineList;
        this.overDueCombineList = overDueCombineList;
        progress_combine.setVisibility(View.GONE);

        // The x axis runs from 0 to the number of months, one unit per month.
        combineXAxis.setAxisMaxValue(createCombineList.size());
        combineXAxis.setValueFormatter(new AxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String s = "";
                // Labels come from each element's month value modulo 100, so 7 gives "7" and any
                // value ending in 12 gives "12"; positions outside the list get an empty label.
                if ((int) value >= 0 && ((int) value) < createCombineList.size()) {
                    WorkOrderRequest.StatisticsRankByStatus defectJsCount = createCombineList.get((int) value);
                    s = String.valueOf(defectJsCount.month % 100);
                }
                return s;
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });

        ArrayList<BarEntry> entryListCreater = new ArrayList<>();
        ArrayList<BarEntry> entryListFinish = new ArrayList<>();
        // Largest count across both bar series; it becomes the scale that maps a ratio of 1.0 to
        // the tallest bar.
        int maxValue = 0;
        int i;
        for (i = 0; i < createCombineList.size(); i++) {
            entryListCreater.add(new BarEntry(i, createCombineList.get(i).count));
            maxValue = maxValue > createCombineList.get(i).count ? maxValue : createCombineList.get(i).count;
        }
        for (i = 0; i < finishCombineList.size(); i++) {
            entryListFinish.add(new BarEntry(i, finishCombineList.get(i).count));
            maxValue = maxValue > finishCombineList.get(i).count ? maxValue : finishCombineList.get(i).count;
        }
        BarDataSet barCreaterSet = new BarDataSet(entryListCreater, "");
        BarDataSet barFinishSet = new BarDataSet(entryListFinish, "");
        barCreaterSet.setColor(Color.parseColor("#FFFF7C7A"));
        barFinishSet.setColor(Color.parseColor("#0091ea"));

        barCreaterSet.setDrawValues(false);
        barFinishSet.setDrawValues(false);
        barCreaterSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barFinishSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        List<IBarDataSet> dataSets = new ArrayList<>();
        // Empty series are left out, and with no bars at all the chart stops taking touches.
        if (!entryListCreater.isEmpty()) {
            dataSets.add(barCreaterSet);
        }
        if (!entryListFinish.isEmpty()) {
            dataSets.add(barFinishSet);
        }
        combineChart.setTouchEnabled(true);
        if (dataSets.isEmpty()) {
            combineChart.setTouchEnabled(false);
        }
        BarData barData = new BarData(dataSets);
        barData.setDrawValues(false);

        CombinedData combinedData = new CombinedData();
        combinedData.setData(barData);

        ArrayList<Entry> entryListRatioFinish = new ArrayList<>();
        ArrayList<Entry> entryListRatioOver = new ArrayList<>();

        for (i = 0; i < overDueCombineList.size(); i++) {
            // For the current year, points stop at the current month (zero-based index up to
            // Calendar.MONTH), so months still to come get no ratio points; other years plot every
            // month.
            if (linBarDateNumber == Calendar.getInstance().get(Calendar.YEAR)) {
                if (i <= Calendar.getInstance().get(Calendar.MONTH)) {
                    // x = i + 0.5 puts a point in the middle of month i's unit. A ratio is
                    // multiplied by maxValue: with maxValue 40, a ratio of 0.25 is plotted at 10.
                    entryListRatioFinish.add(new Entry(0.5f + i, finishRatioCombineList.get(i).ratio * maxValue));
                    entryListRatioOver.add(new Entry(0.5f + i, overDueCombineList.get(i).ratio * maxValue));
                }
            } else {
                entryListRatioFinish.add(new Entry(0.5f + i, finishRatioCombineList.get(i).ratio * maxValue));
                entryListRatioOver.add(new Entry(0.5f + i, overDueCombineList.get(i).ratio * maxValue));
            }
        }
        YAxis axisRight = combineChart.getAxisRight();
        axisRight.setLabelCount(4);
        axisRight.setGranularity(1f);
        final int finalMaxValue = maxValue;
        axisRight.setValueFormatter(new AxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return decimalFormat.format(value / finalMaxValue * 100) + "%";
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });
        axisRight.setEnabled(true);
        LineDataSet ratioFinishSet = getLineDataSet(entryListRatioFinish, "#FFE69218");
        LineDataSet ratioOverdueSet = getLineDataSet(entryListRatioOver, "#FF0A9C60");
        // Lines use the left axis on purpose so they share the bars' scale; the right axis only
        // relabels that scale.
        ratioFinishSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        ratioOverdueSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        ArrayList<ILineDataSet> ratioFinishSets = new ArrayList<>();
        if (!entryListRatioFinish.isEmpty()) {
            ratioFinishSets.add(ratioFinishSet);
        }
        if (!entryListRatioOver.isEmpty()) {
            ratioFinishSets.add(ratioOverdueSet);
        }
        // With no ratio points the whole chart is cleared, bars included.
        if (ratioFinishSets.isEmpty()) {
            combineChart.setTouchEnabled(false);
            combineChart.clear();
        } else {
            LineData lineData = new LineData(ratioFinishSets);
            lineData.setDrawValues(false);
            combinedData.setData(lineData);

            combineChart.setData(combinedData);
            // Two bar series get width 0.4 and are grouped with group space 0.2 and bar space 0,
            // so each group is 2 * 0.4 + 0.2 = 1.0 wide, exactly one month unit; for month 0 the
            // bars are centred at 0.3 and 0.7, around the line point at 0.5.
            float width = 0.6f;
            if (dataSets.size() > 1) {
                width = 0.4f;
            }
            combineChart.getBarData().setBarWidth(width);
            if (dataSets.size() == 2) {
                combineChart.getBarData().groupBars(0, 0.2f, 0);
            }
            invalidateChart();
        }
    }

    @Override
    public void showRecyleLoad() {
        // Brought to the front so the spinner draws over the grid while it reloads.
        progressRecyle.bringToFront();
        progressRecyle.setVisibility(View.VISIBLE);
    }

    /**
     * One colour is used for the line, its circles and its fill.
     */
    private LineDataSet getLineDataSet(ArrayList<Entry> line, String color) {
        LineDataSet setLine = new LineDataSet(line, "");
        setLine.setLineWidth(2f);
        setLine.setCircleHoleRadius(1.5f);
        setLine.setCircleRadius(3f);
        setLine.setCircleColor(Color.parseColor(color));
        setLine.setColor(Color.parseColor(color));
        setLine.setFillColor(Color.parseColor(color));
        setLine.setAxisDependency(YAxis.AxisDependency.LEFT);
        return setLine;
    }

    /**
     * Animates the combined chart and applies a zero zoom factor, which the viewport clamps to its
     * minimum scale, undoing any earlier zoom. Both notify calls make the chart recompute its data
     * bounds before redrawing.
     */
    private void invalidateChart() {
        combineChart.animateY(1200);
        combineChart.zoom(0.f, 0.f, 0.f, 0.f);
        combineChart.getData().notifyDataChanged();
        combineChart.notifyDataSetChanged();
        combineChart.invalidate();
    }

    /**
     * In all-teams mode (team -1), resets the ranking to waiting-execution mode and shows it
     * before asking the presenter to reload. A non-pull-to-refresh load turns the swipe spinner on
     * explicitly.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        if (presenter.getBean().team == -1) {
            rbWaitExe.setChecked(true);
            llBarDate.setVisibility(View.GONE);
            showRankStation(View.VISIBLE);
        }
        if (!pullToRefresh) {
            contentView.setRefreshing(true);
        }
        presenter.loaddata(pullToRefresh);
    }

    @Override
    public void onRefresh() {
        // Passing false keeps the spinner on until setData or setDataByTeam turns it off.
        loadData(false);
    }

    /**
     * Shows the number of teams in the count label's format.
     */
    public void setNum(int sum) {
        tvTeamCount.setText(String.format(Locale.CANADA, getString(R.string.workorder_chart_team_count), sum));
    }

    /**
     * Draws the team ranking: one bar per team at x = i, labelled with the team name, with the
     * total count in the header. An empty or null list clears the chart and shows 0.
     */
    @Override
    public void setBarData(List<WorkOrderRequest.StatisticsRankByTeam> barDataes) {
        mBarData = barDataes;
        mBarData = mBarData == null ? Collections.emptyList() : mBarData;
        progressBarBar.setVisibility(View.GONE);
        if (mBarData.size() == 0) {

            barChart.clear();
            barChart.invalidate();
            defectBarNumber.setText(String.format(Locale.US, getString(R.string.defect_bar_number), 0));

        } else {
            int defectTotalCount = 0;
            List<BarEntry> barEntryList = new ArrayList<>();
            for (int i = 0; i < mBarData.size(); i++) {
                WorkOrderRequest.StatisticsRankByTeam defectCount = mBarData.get(i);
                defectTotalCount += defectCount.count;
                barEntryList.add(new BarEntry((float) i, defectCount.count));
            }
            defectBarNumber.setText(String.format(Locale.US, getString(R.string.defect_bar_number), defectTotalCount));
            // Fewer than five teams still get room for five slots: with 3 teams the axis spans
            // -0.2 to 4.5 and bars sit at 0, 1 and 2. With 8 teams the maximum is 7.5.
            if (mBarData.size() < 5) {
                xAxisBarChart.setAxisMaxValue(4.5f);
            } else {
                xAxisBarChart.setAxisMaxValue(mBarData.size() - 0.5f);
            }
            xAxisBarChart.setTextSize(9f);
            xAxisBarChart.setValueFormatter(new AxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    String s = "";
                    if (value >= 0 && ((int) value) < mBarData.size()) {
                        WorkOrderRequest.StatisticsRankByTeam defectJsCount = mBarData.get((int) value);
                        s = defectJsCount.name;
                    }
                    return s;
                }

                @Override
                public int getDecimalDigits() {
                    return 0;
                }
            });
            BarDataSet set1 = new BarDataSet(barEntryList, "");
            set1.setColor(Color.parseColor("#2979ff"));
            set1.setDrawValues(true);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData barData = new BarData(dataSets);
            // Bar values are shown as whole numbers.
            barData.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return String.valueOf((int) value);
                }
            });
            barData.setValueTextSize(12);
            barData.setBarWidth(0.3f);

            // The custom renderer is rebuilt on each update with the current team count.
            barChart.setXAxisRenderer(new CustomBarXAxisRender(getContext(), barChart.getViewPortHandler(), barChart.getXAxis(),
                    barChart.getTransformer(YAxis.AxisDependency.LEFT), mBarData.size()));
            barChart.setData(barData);

            barChart.animateY(1200);
            // The zero zoom undoes previous zooming first; with more than five teams the x zoom
            // becomes teams / 5, e.g. 10 teams gives factor 2, so about five bars fit on screen at
            // once.
            barChart.zoom(0.f, 0.f, 0.f, 0.f);
            if (mBarData.size() > 5) {
                barChart.zoom(mBarData.size() / 5f, 0.f, mBarData.size() / 5f, 0.f);
            }
        }
    }

    /**
     * Update for a single team: same as setData without the ranking chart, team count and menu,
     * since the ranking block is hidden in this mode.
     */
    @Override
    public void setDataByTeam(WorkOrderStatisticsBean data) {
        contentView.setRefreshing(false);
        setRecyleView(data);
        setPieTodayData(data.pieTodayList);
        setCommbine(data.createCombineList, data.finishCombineList, data.finishRatioCombineList, data.overDueRatioCombineList);
        setPieTask(data.pieTaskCreater);
    }

    @Override
    public void showLineLoad() {
        progress_combine.bringToFront();
        progress_combine.setVisibility(View.VISIBLE);
    }

    /**
     * The item count is the total length of the five row arrays, e.g. five arrays of 6 give 30
     * items, or five grid rows. The adapter later reads the cell text from presenter.getBean(),
     * not from the bean passed here.
     */
    @Override
    public void setRecyleView(WorkOrderStatisticsBean bean) {
        statisticKindAdapter.setData(bean.recyleTitle.length + bean.recyleMonth.length + bean.recyleYear.length + bean.recyleAll.length + bean.recyleOverDue.length);
        progressRecyle.setVisibility(View.GONE);
        statisticKindAdapter.notifyDataSetChanged();
    }

    @Override
    public void showPieTaskleLoad() {
        progressCreaterPie.bringToFront();
        progressCreaterPie.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBarLoad() {
        progressBarBar.bringToFront();
        progressBarBar.setVisibility(View.VISIBLE);
    }

    /**
     * Only RESULT_OK results are handled: request code 10035 always notifies the host activity,
     * while the builder and statistics-list results notify it only when their boolean extra is
     * true.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10035) {
                ((WorkorderManagerActivity) getActivity()).notifyChild();
            } else if (requestCode == RequestCodes.REQUEST_CODE_WORKORDER_BUILDER) {
                if (data.getBooleanExtra("workorder_builder", false)) {
                    ((WorkorderManagerActivity) getActivity()).notifyChild();
                }
            } else if (requestCode == RequestCodes.WORK_ORDER_STATISTICS) {
                if (data.getBooleanExtra("has_change", false)) {
                    ((WorkorderManagerActivity) getActivity()).notifyChild();
                }
            }
        }

    }

    /**
     * Feeds the summary grid from presenter.getBean(): position / 6 selects the row array (title,
     * month, year, all, overdue) and position % 6 the column. Column 0 uses the left-column holder
     * and layout. Its size comes only from setData.
     */
    private class StatisticKindAdapter extends RecyclerView.Adapter {

        public static final int LEVEL_HEAD = 1;
        /**
         * Cells per grid row and the stride used to pick the row array.
         */
        public static final int LINE_INT = 6;
        public static final int LEVEL_INFO = 2;
        public static final int CONTENT = 3;

        private int size;

        public StatisticKindAdapter() {
            size = 0;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            // LEVEL_INFO cells (column 0) get the left-column layout; LEVEL_HEAD and CONTENT cells
            // share the default one.
            switch (viewType) {
                default:
                    holder = new RowVH(View.inflate(getContext(), R.layout.defect_recyle_item, null));
                    break;
                case LEVEL_INFO:
                    holder = new RowVHLeft(View.inflate(getContext(), R.layout.item_work_order_recyle_left, null));
                    break;

            }


            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                default:
                    RowVH holder1 = (RowVH) holder;
                    getItemByType(holder1, position);
                    break;
                case LEVEL_INFO:
                    RowVHLeft holderLeft = (RowVHLeft) holder;
                    getItemByType(holderLeft, position);
                    break;

            }
        }

        /**
         * Fills a cell according to its row. The title row shows only the head text, the month and
         * year rows show head and foot, and the all row adds the supplement. The overdue row hides
         * the head and shows its two values in foot and supplement. For example, position 14 falls
         * in 12 to 17, so it reads recyleYear[14 % 6] = recyleYear[2].
         */
        private void getItemByType(RowVH holder1, int position) {
            if (position >= 0 && position < LINE_INT) {
                holder1.tvHead.setTextColor(ContextCompat.getColor(getContext(), R.color.defect_recyle_gray));
                String head = presenter.getBean().recyleTitle[position][0];
                holder1.tvHead.setText(head);
                holder1.tvFoot.setVisibility(View.GONE);
                holder1.tvSupplement.setVisibility(View.GONE);
            } else if (position >= LINE_INT && position < LINE_INT * 2) {
                holder1.tvHead.setTextColor(ContextCompat.getColor(getContext(), R.color.defect_recyle_gray_light));
                holder1.tvHead.setVisibility(View.VISIBLE);
                holder1.tvFoot.setVisibility(View.VISIBLE);
                holder1.tvSupplement.setVisibility(View.GONE);
                String head = presenter.getBean().recyleMonth[position % LINE_INT][0];
                String foot = presenter.getBean().recyleMonth[position % LINE_INT][1];
                holder1.tvHead.setText(head);
                holder1.tvFoot.setText(foot);
                holder1.tvHead.setTextColor(Color.parseColor("#FFFF7C7A"));
                holder1.tvFoot.setTextColor(Color.parseColor("#0091ea"));
            } else if (position >= LINE_INT * 2 && position < LINE_INT * 3) {
                holder1.tvHead.setTextColor(ContextCompat.getColor(getContext(), R.color.defect_recyle_gray_light));
                holder1.tvHead.setVisibility(View.VISIBLE);
                holder1.tvFoot.setVisibility(View.VISIBLE);
                holder1.tvSupplement.setVisibility(View.GONE);
                String head = presenter.getBean().recyleYear[position % LINE_INT][0];
                String foot = presenter.getBean().recyleYear[position % LINE_INT][1];
                holder1.tvHead.setText(head);
                holder1.tvFoot.setText(foot);
                holder1.tvFoot.setTextColor(Color.BLACK);
            } else if (position >= LINE_INT * 3 && position < LINE_INT * 4) {
                holder1.tvHead.setTextColor(ContextCompat.getColor(getContext(), R.color.defect_recyle_gray_light));
                holder1.tvSupplement.setTextColor(ContextCompat.getColor(getContext(), R.color.defect_recyle_gray_light));
                holder1.tvHead.setVisibility(View.VISIBLE);
                holder1.tvFoot.setVisibility(View.VISIBLE);
                holder1.tvSupplement.setVisibility(View.VISIBLE);
                String head = presenter.getBean().recyleAll[position % LINE_INT][0];
                String foot = presenter.getBean().recyleAll[position % LINE_INT][1];
                String supllement = presenter.getBean().recyleAll[position % LINE_INT][2];
                holder1.tvHead.setText(head);
                holder1.tvFoot.setText(foot);
                holder1.tvSupplement.setText(supllement);
                holder1.tvSupplement.setTextColor(Color.parseColor("#FFE69218"));
                holder1.tvFoot.setTextColor(Color.BLACK);
            } else {
                holder1.tvSupplement.setTextColor(ContextCompat.getColor(getContext(), R.color.defect_recyle_gray_light));
                holder1.tvHead.setVisibility(View.GONE);
                holder1.tvFoot.setVisibility(View.VISIBLE);
                holder1.tvSupplement.setVisibility(View.VISIBLE);
                String head = presenter.getBean().recyleOverDue[position % LINE_INT][0];
                String foot = presenter.getBean().recyleOverDue[position % LINE_INT][1];
                holder1.tvFoot.setText(head);
                holder1.tvSupplement.setText(foot);
                holder1.tvFoot.setTextColor(Color.BLACK);
                holder1.tvSupplement.setTextColor(Color.parseColor("#FF0A9C60"));
            }
        }

        /**
         * Same row mapping for the left-column holder, which receives positions 0, 6, 12, 18 and
         * 24.
         */
        private void getItemByType(RowVHLeft holder1, int position) {
            if (position >= 0 && position < LINE_INT) {
                holder1.tvHead.setTextColor(ContextCompat.getColor(getContext(), R.color.defect_recyle_gray));
                String head = presenter.getBean().recyleTitle[position][0];
                holder1.tvHead.setText(head);
                holder1.tvFoot.setVisibility(View.GONE);
                holder1.tvSupplement.setVisibility(View.GONE);
            } else if (position >= LINE_INT && position < LINE_INT * 2) {
                holder1.tvHead.setTextColor(ContextCompat.getColor(getContext(), R.color.defect_recyle_gray_light));
                holder1.tvHead.setVisibility(View.VISIBLE);
                holder1.tvFoot.setVisibility(View.VISIBLE);
                holder1.tvSupplement.setVisibility(View.GONE);
                String head = presenter.getBean().recyleMonth[position % LINE_INT][0];
                String foot = presenter.getBean().recyleMonth[position % LINE_INT][1];
                holder1.tvHead.setText(head);
                holder1.tvFoot.setText(foot);
                holder1.tvHead.setTextColor(Color.parseColor("#FFFF7C7A"));
                holder1.tvFoot.setTextColor(Color.parseColor("#0091ea"));
            } else if (position >= LINE_INT * 2 && position < LINE_INT * 3) {
                holder1.tvHead.setTextColor(ContextCompat.getColor(getContext(), R.color.defect_recyle_gray_light));
                holder1.tvHead.setVisibility(View.VISIBLE);
                holder1.tvFoot.setVisibility(View.VISIBLE);
                holder1.tvSupplement.setVisibility(View.GONE);
                String head = presenter.getBean().recyleYear[position % LINE_INT][0];
                String foot = presenter.getBean().recyleYear[position % LINE_INT][1];
                holder1.tvHead.setText(head);
                holder1.tvFoot.setText(foot);
                holder1.tvFoot.setTextColor(Color.BLACK);
            } else if (position >= LINE_INT * 3 && position < LINE_INT * 4) {
                holder1.tvHead.setTextColor(ContextCompat.getColor(getContext(), R.color.defect_recyle_gray_light));
                holder1.tvSupplement.setTextColor(ContextCompat.getColor(getContext(), R.color.defect_recyle_gray_light));
                holder1.tvHead.setVisibility(View.VISIBLE);
                holder1.tvFoot.setVisibility(View.VISIBLE);
                holder1.tvSupplement.setVisibility(View.VISIBLE);
                String head = presenter.getBean().recyleAll[position % LINE_INT][0];
                String foot = presenter.getBean().recyleAll[position % LINE_INT][1];
                String supllement = presenter.getBean().recyleAll[position % LINE_INT][2];
                holder1.tvHead.setText(head);
                holder1.tvFoot.setText(foot);
                holder1.tvSupplement.setText(supllement);
                holder1.tvSupplement.setTextColor(Color.parseColor("#FFE69218"));
                holder1.tvFoot.setTextColor(Color.BLACK);
            } else {
                holder1.tvSupplement.setTextColor(ContextCompat.getColor(getContext(), R.color.defect_recyle_gray_light));
                holder1.tvHead.setVisibility(View.GONE);
                holder1.tvFoot.setVisibility(View.VISIBLE);
                holder1.tvSupplement.setVisibility(View.VISIBLE);
                String head = presenter.getBean().recyleOverDue[position % LINE_INT][0];
                String foot = presenter.getBean().recyleOverDue[position % LINE_INT][1];
                holder1.tvFoot.setText(head);
                holder1.tvSupplement.setText(foot);
                holder1.tvFoot.setTextColor(Color.BLACK);
                holder1.tvSupplement.setTextColor(Color.parseColor("#FF0A9C60"));
            }
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 and every multiple of 6 are LEVEL_INFO, positions 1 to 5 are LEVEL_HEAD,
            // and all others are CONTENT; the span lookup in initView relies on this split.
            return position > 0 && position < 6 ? LEVEL_HEAD : position % 6 == 0 ? LEVEL_INFO : CONTENT;
        }

        @Override
        public int getItemCount() {
            return size;
        }

        /**
         * The caller must notify the adapter afterwards, as setRecyleView does.
         */
        public void setData(int size) {
            this.size = size;
        }
    }

    /**
     * Holder for the default cell layout, holding its head, foot and supplement text views.
     */
    class RowVH extends RecyclerView.ViewHolder {
        TextView tvHead;
        TextView tvFoot;
        TextView tvSupplement;

        public RowVH(View itemView) {
            super(itemView);
            tvHead = (TextView) itemView.findViewById(R.id.tv_head);
            tvFoot = (TextView) itemView.findViewById(R.id.tv_foot);
            tvSupplement = (TextView) itemView.findViewById(R.id.tv_supplement);
        }
    }

    /**
     * Holder for the left-column layout, using the same three view ids.
     */
    class RowVHLeft extends RecyclerView.ViewHolder {
        TextView tvHead;
        TextView tvFoot;
        TextView tvSupplement;

        public RowVHLeft(View itemView) {
            super(itemView);
            tvHead = (TextView) itemView.findViewById(R.id.tv_head);
            tvFoot = (TextView) itemView.findViewById(R.id.tv_foot);
            tvSupplement = (TextView) itemView.findViewById(R.id.tv_supplement);
        }
    }

    /**
     * Marker for the combined chart that shows a month's created and finished counts and its
     * finish and overdue percentages. x and y keep the last highlighted point so getXOffset can
     * place the marker.
     */
    class MarkView extends MarkerView {
        int x;
        int y;
        private final TextView tv_overdue_radio;
        private final TextView tv_finish_radio;
        private final TextView tv_finish;
        private final TextView tv_creater;
        private final TextView tvDate;

        public MarkView(Context context, int layoutResource) {
            super(context, layoutResource);
            tv_overdue_radio = (TextView) findViewById(R.id.tv_overdue_radio);
            tv_finish_radio = (TextView) findViewById(R.id.tv_finish_radio);
            tv_finish = (TextView) findViewById(R.id.tv_finish);
            tv_creater = (TextView) findViewById(R.id.tv_creater);
            tvDate = (TextView) findViewById(R.id.tv_date);
        }


        // callbacks every time the MarkerView is redrawn, can be used to update the
        // content (user-interface)
        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            if (e instanceof CandleEntry) {
                if (e == null) {
                    return;
                }
                CandleEntry ce = (CandleEntry) e;
                y = (int) ce.getY();
                x = (int) ce.getX();
            } else {
                // Truncating x maps every element of month i to index i: grouped bars at 0.3 and
                // 0.7 and the line point at 0.5 all give month 0.
                y = (int) e.getY();
                x = (int) e.getX();

            }

            int year = Calendar.getInstance().get(Calendar.YEAR);
            int MONTH = Calendar.getInstance().get(Calendar.MONTH);
            // In the current year, months after the current one are skipped, and the marker keeps
            // its previous text.
            if (linBarDateNumber == year && x > MONTH) {
                return;
            }
            tvDate.setText(String.format(Locale.US, "%d月", x + 1));
            tv_creater.setText(String.format(Locale.US, "%d条", createCombineList.get(x).count));
            tv_finish.setText(String.format(Locale.US, "%d条", finishCombineList.get(x).count));
            // Ratios are multiplied by 100 and formatted without fractions, e.g. 0.256 shows as
            // "26%".
            tv_finish_radio.setText(decimalFormat.format(finishRatioCombineList.get(x).ratio * 100) + "%");
            tv_overdue_radio.setText(decimalFormat.format(overDueCombineList.get(x).ratio * 100) + "%");
        }

        /**
         * An offset of 0.1 widths puts the marker just right of the point; -1.1 widths puts its
         * right edge one tenth of its width left of the point.
         */
        @Override
        public int getXOffset(float xpos) {
            // first half of the year: marker right of the point, otherwise left of it
            return x < 6 ? (int) (getWidth() * 0.1) : (int) (-getWidth() * 1.1);
        }

        @Override
        public int getYOffset(float ypos) {
            // this will cause the marker-view to be above the selected value
            return -getHeight();
        }
    }

}
