/*
 * Shows trouble statistics on a pull-to-refresh screen built on an MVP load-content-error
 * fragment. onViewCreated binds the views, sets up the date labels and the grid list through
 * initView, and asks for the first load. loadData passes the request to the presenter, which comes
 * from the hosting activity's component. setData receives a Container and turns its count, rank,
 * month, source and device data into text, bar, combined and pie charts, with showPie shared by
 * the two pies. The date fields hold the current year, or the current year and month, for the
 * charts' date labels.
 */
package com.jalnolin.application.trouble.statistic;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnolin.application.R;
import com.jalnolin.application.trouble.TroubleManagerActivity;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.MarqueeTextView;
import com.jalnolin.common.widget.decorator.DividerGridItemDecorations;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Calendar;
import java.util.Locale;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.schedulers.Schedulers;

public class TroubleStatisticFragment
        extends MvpLceFragment<SwipeRefreshLayout, Container, TroubleStatisticView, TroubleStatisticPresenter>
        implements TroubleStatisticView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Passed to the subscriber in onViewCreated.
     */
    private final Logger mLogger = Logger.getLogger(TroubleStatisticFragment.class);
    @BindView(R.id.tv_station)
    TextView tvStation;
    @BindView(R.id.tv_no_solve_problems)
    TextView tvNoSolveProblems;
    @BindView(R.id.tv_station_count)
    TextView tvStationCount;
    @BindView(R.id.ll_station_list)
    LinearLayout llStationList;
    @BindView(R.id.tite1)
    TextView tite1;
    @BindView(R.id.rl_rank_title)
    LinearLayout rlRankTitle;
    @BindView(R.id.rb_unsolve_bar)
    RadioButton rbUnSolveBar;
    @BindView(R.id.rb_total_bar)
    RadioButton rbTotalBar;
    @BindView(R.id.rank_radiobutton)
    RadioGroup rankRadiobutton;

    public static Fragment newInstance() {
        return new TroubleStatisticFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_trouble_statistical, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The base class runs first so that contentView is available. Binding follows, so initView
        // and loadData can use the annotated fields.
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Groups digits by thousands, for example 1234567 is formatted as 1,234,567.
        decimalFormat = new DecimalFormat("###,###,###");
        showLoading(false);
        // The swipe layout starts enabled and idle, and it calls onRefresh on this fragment when
        // the user pulls.
        contentView.setEnabled(true);
        contentView.setRefreshing(false);
        contentView.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary);
        contentView.setOnRefreshListener(this);
        initView();
        // The four chart-setting steps are delivered on an IO scheduler thread. Their completion
        // is therefore not ordered with initView or with the first loadData below.
        Observable.just("").observeOn(Schedulers.io()).subscribe(new SimpleSubscriber<String>(mLogger) {

            @Override
            public void onNext(String s) {
                settingBar();
                settingCommbine();
                settingPieToday();
                settingPie();
            }
        });
        showRankStation(0);
        // The first load passes true, so loadData does not turn the swipe spinner on.
        loadData(true);
    }

    private void settingPie() {

    }

    private void settingPieToday() {

    }

    private void settingCommbine() {

    }

    private void settingBar() {

    }

    private void showRankStation(int visible) {

    }

    private void initView() {
        combineChart.setNoDataText("无数据");
        // time is the year followed by its unit character. time1 adds the month, padded to two
        // digits, with 1 added because Calendar months start at 0.
        String time = String.format(Locale.US, "%d年", Calendar.getInstance().get(Calendar.YEAR));
        String time1 = String.format(Locale.US, "%d年%02d月", Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1);
        linBarDateNumber = barDateNumber = Calendar.getInstance().get(Calendar.YEAR);
        // Encodes year * 100 + month, so month 3 of year Y becomes Y*100 + 3, and % 100 gets the
        // month back.
        lineDateNumber = pieDateNumber = pieEqDateNumber = Calendar.getInstance().get(Calendar.YEAR) * 100 + Calendar.getInstance().get(Calendar.MONTH) + 1;
        tvDateBar.setText(time);
        // Starts with the unsolved option selected and the bar date row hidden. loadData applies
        // the same reset when the container's team is -1.
        rbUnSolveBar.setChecked(true);
        llBarDate.setVisibility(View.GONE);
        lineDate.setText(time);
        tvDateBar.setText(time);
        tvDateLineBar.setText(time);
        tvDateCombine.setText(time1);
        tvDatePiechart.setText(time1);
        tvDatePiechartEq.setText(time1);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // Every type the adapter returns maps to span 1, so each cell takes one of the seven
        // columns. The 0 fallback is never reached, because getItemViewType returns only the three
        // listed types.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanSize = 0;
                // The lookup reads statisticKindAdapter when the grid lays out. That happens after
                // the adapter is created below, so the field is set by then.
                switch (statisticKindAdapter.getItemViewType(position)) {
                    case StatisticKindAdapter.LEVEL_HEAD:
                    case StatisticKindAdapter.LEVEL_INFO:
                    case StatisticKindAdapter.CONTENT:
                        spanSize = 1;
                        break;
                }
                return spanSize;
            }
        });

        mRecyclerView.addItemDecoration(new DividerGridItemDecorations(getContext(), 6));
        statisticKindAdapter = new StatisticKindAdapter();
        mRecyclerView.setAdapter(statisticKindAdapter);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return null;
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        // Stops the swipe spinner before the base class shows the error, so a failed refresh does
        // not leave it spinning.
        contentView.setRefreshing(false);
        super.showError(e, pullToRefresh);
    }

    @Override
    public TroubleStatisticPresenter createPresenter() {
        // The hosting activity must be a TroubleManagerActivity, or the cast throws. A new
        // TroubleStatisticModule on each call gives each created subcomponent its own Container.
        return ((TroubleManagerActivity) getActivity()).getComponent()
                .troubleStatisticComponent(new TroubleStatisticModule()).presenter();
    }

    @Override
    public void setData(Container data) {
        contentView.setRefreshing(false);
        // A missing count shows 0 in all three totals instead of failing.
        tvDiscover.setText(String.valueOf(data.count == null ? 0 : data.count.count));
        tvNoSolveProblems.setText(String.valueOf(data.count == null ? 0 : data.count.findcount));
        tvSolve.setText(String.valueOf(data.count == null ? 0 : data.count.relievecount));
        // The station count is the number of rank entries, and 0 when the list is null.
        tvStationCount.setText(String.valueOf(data.rank == null ? 0 : data.rank.size()));
        // stations by troubles not relieved, troubles found by month, by source and by device type
        List<BarEntry> bars = new ArrayList<>();
        int total = 0;
        // The null check sits in the loop condition, so a null list yields no bars. Each station
        // is placed at its list index with its findcount as the height, and total sums those
        // heights. For example, findcounts 3, 0 and 5 give bars at x 0, 1 and 2 and a total of 8.
        for (int i = 0; data.rank != null && i < data.rank.size(); i++) {
            bars.add(new BarEntry(i, data.rank.get(i).findcount));
            total += data.rank.get(i).findcount;
        }
        barNumber.setText(getString(R.string.defect_chart_total, total));
        // An empty list sets null data, which leaves the chart in its no-data state rather than
        // drawing an empty set.
        barchart.setData(bars.isEmpty() ? null : new BarData(new BarDataSet(bars, "")));
        List<BarEntry> months = new ArrayList<>();
        for (int i = 0; data.byYm != null && i < data.byYm.size(); i++) {
            // month % 100 keeps the last two digits, so a value of Y*100 + 7 is plotted at x 7.
            months.add(new BarEntry(data.byYm.get(i).month % 100, data.byYm.get(i).count));
        }
        CombinedData combined = new CombinedData();
        combined.setData(new BarData(new BarDataSet(months, "")));
        // The combined data is always built, but it is handed to the chart only when there is at
        // least one month.
        combineChart.setData(months.isEmpty() ? null : combined);
        String[] sources = getResources().getStringArray(R.array.trouble_statistic_sources);
        List<PieEntry> bySource = new ArrayList<>();
        for (int i = 0; data.bySource != null && i < data.bySource.size(); i++) {
            // source indexes the resource label array, and an index outside the array falls back
            // to the number itself. For example, with three labels, source 1 gets the second label
            // and source 5 is labeled 5.
            int source = data.bySource.get(i).source;
            bySource.add(new PieEntry(data.bySource.get(i).count,
                    source >= 0 && source < sources.length ? sources[source] : String.valueOf(source)));
        }
        showPie(piechartSource, bySource, tvPieError, tvSourceMax);
        List<PieEntry> byDevice = new ArrayList<>();
        for (int i = 0; data.byDevice != null && i < data.byDevice.size(); i++) {
            byDevice.add(new PieEntry(data.byDevice.get(i).count, data.byDevice.get(i).name));
        }
        showPie(defectPiechartEq, byDevice, tvPieErrorEq, tvSourceEqMax);
    }

    /**
     * Shows either the chart or its error text, never both, and writes the largest slice into max.
     * Only a strictly greater value replaces top, so the first of equal values wins: values 4, 9,
     * 9 pick the first 9. The value is cut to an int for the string. With no entries, the chart
     * data is cleared and max is set to an empty string.
     */
    private void showPie(PieChart chart, List<PieEntry> entries, TextView error, TextView max) {
        error.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
        chart.setVisibility(entries.isEmpty() ? View.GONE : View.VISIBLE);
        chart.setData(entries.isEmpty() ? null : new PieData(new PieDataSet(entries, "")));
        PieEntry top = null;
        for (PieEntry entry : entries) {
            if (top == null || entry.getValue() > top.getValue()) top = entry;
        }
        max.setText(top == null ? "" : getString(R.string.defect_chart_most, top.getLabel(), (int) top.getValue()));
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // A team of -1 in the container resets the rank controls, selecting the unsolved option
        // and hiding the date row, before loading.
        if (presenter.getContainer().team == -1) {
            rbUnSolveBar.setChecked(true);
            llBarDate.setVisibility(View.GONE);
            showRankStation(0);
        }
        // Only a call with false turns the spinner on. A user pull already shows it, and setData
        // and showError turn it off.
        if (!pullToRefresh) {
            contentView.setRefreshing(true);
        }
        presenter.loaddata(pullToRefresh);

    }

    @Override
    public void onRefresh() {
        // A swipe reloads as a pull-to-refresh, so the spinner the gesture started is left as is.
        loadData(true);
    }

    @BindView(R.id.tv_solve)
    TextView tvSolve;
    @BindView(R.id.tv_total_eliminating_ratio)
    TextView tvTotalEliminatingRatio;
    @BindView(R.id.iv_last_piechart_eq)
    ImageView ivLastPiechartEq;
    @BindView(R.id.tv_date_piechart_eq)
    TextView tvDatePiechartEq;
    @BindView(R.id.iv_next_piechart_eq)
    ImageView ivNextPiechartEq;
    @BindView(R.id.defect_piechart_eq)
    PieChart defectPiechartEq;
    @BindView(R.id.progress_bar_pie_eq)
    ProgressBar progressBarPieEq;
    @BindView(R.id.tv_pie_error_eq)
    TextView tvPieErrorEq;
    @BindView(R.id.tv_source_eq_max)
    MarqueeTextView tvSourceEqMax;
    @BindView(R.id.iv_last_piechart_source)
    ImageView ivLastPiechartSource;
    @BindView(R.id.tv_date_piechart_source)
    TextView tvDatePiechart;
    @BindView(R.id.iv_next_piechart_source)
    ImageView ivNextPiechartSource;
    @BindView(R.id.piechart_source)
    PieChart piechartSource;
    @BindView(R.id.progress_bar_pie)
    ProgressBar progressBarPie;
    @BindView(R.id.tv_pie_error)
    TextView tvPieError;
    @BindView(R.id.tv_source_max)
    MarqueeTextView tvSourceMax;
    /**
     * Created in initView. The span lookup reads it during layout.
     */
    private StatisticKindAdapter statisticKindAdapter;
    @BindView(R.id.iv_last_bar)
    ImageView ivLastBar;
    @BindView(R.id.tv_date_bar)
    TextView tvDateBar;
    @BindView(R.id.iv_next_bar)
    ImageView ivNextBar;
    @BindView(R.id.ll_bar_date)
    LinearLayout llBarDate;
    @BindView(R.id.bar_number)
    TextView barNumber;
    @BindView(R.id.progress_bar_bar)
    ProgressBar progressBarBar;
    @BindView(R.id.barchart)
    BarChart barchart;
    @BindView(R.id.frame_bar)
    FrameLayout frameBar;

    @BindView(R.id.tv_discover)
    TextView tvDiscover;
    @BindView(R.id.iv_last_combine)
    ImageView ivLastCombine;
    @BindView(R.id.tv_date_combine)
    TextView tvDateCombine;
    @BindView(R.id.iv_next_combine)
    ImageView ivNextCombine;
    @BindView(R.id.progress_recyle)
    ProgressBar progressRecyle;

    @BindView(R.id.iv_last_linebar)
    ImageView ivLastLinebar;
    @BindView(R.id.tv_date_linebar)
    TextView tvDateLineBar;
    @BindView(R.id.iv_next_linebar)
    ImageView ivNextLinebar;
    @BindView(R.id.line_date)
    TextView lineDate;
    @BindView(R.id.errorView)
    TextView errorView;
    @BindView(R.id.loadingView)
    ProgressBar loadingView;
    @BindView(R.id.combineChart)
    CombinedChart combineChart;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private DecimalFormat decimalFormat;

    /**
     * All five are zero until initView sets them from the current date.
     */
    private int linBarDateNumber = 0;
    private int barDateNumber = 0;
    private int pieEqDateNumber = 0;
    private int pieDateNumber = 0;
    private int lineDateNumber = 0;

    /**
     * Rows for the grid. Each entry in data holds a head string at index 0 and a foot string at
     * index 1, and the item count is the number of entries.
     */
    private class StatisticKindAdapter extends RecyclerView.Adapter {

        public static final int LEVEL_HEAD = 1;
        public static final int LEVEL_INFO = 2;
        public static final int CONTENT = 3;
        private String[][] data;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, mRecyclerView.getHeight() / 8);
            // Inflated with no parent, so the layout attributes on the row's root in XML are not
            // applied.
            View view = View.inflate(getContext(), R.layout.defect_recyle_item, null);
            return new RowVH(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RowVH rowVH = (RowVH) holder;
            // Text colors depend only on position. Positions 1 to 4 get a gray head. Positions 5
            // to 9 get a red head and a green foot. Positions 10 to 19 get a light gray head and a
            // black foot. Position 0 and positions from 20 on get a yellow head.
            if (position > 0 && position < 5) {
                rowVH.tvHead.setTextColor(ContextCompat.getColor(getContext(), R.color.defect_recyle_gray));
            } else if (position >= 5 && position < 10) {
                rowVH.tvHead.setTextColor(ContextCompat.getColor(getContext(), R.color.defect_red));
                rowVH.tvFoot.setTextColor(ContextCompat.getColor(getContext(), R.color.defect_green));
            } else if (position >= 10 && position < 15) {
                rowVH.tvHead.setTextColor(ContextCompat.getColor(getContext(), R.color.defect_recyle_gray_light));
                rowVH.tvFoot.setTextColor(Color.BLACK);
            } else if (position >= 15 && position < 20) {
                rowVH.tvHead.setTextColor(ContextCompat.getColor(getContext(), R.color.defect_recyle_gray_light));
                rowVH.tvFoot.setTextColor(Color.BLACK);
            } else {
                rowVH.tvHead.setTextColor(ContextCompat.getColor(getContext(), R.color.chart_yellow));
            }
            // Each row must have at least two entries. A null or empty string hides that text
            // view, and the visible branch sets visibility again because a reused holder may
            // arrive hidden.
            String head = data[position][0];
            String foot = data[position][1];
            if (head == null || head.isEmpty()) {
                rowVH.tvHead.setVisibility(View.GONE);
            } else {
                rowVH.tvHead.setVisibility(View.VISIBLE);
                rowVH.tvHead.setText(head);
            }
            if (foot == null || foot.isEmpty()) {
                rowVH.tvFoot.setVisibility(View.GONE);
            } else {
                rowVH.tvFoot.setVisibility(View.VISIBLE);
                rowVH.tvFoot.setText(foot);
            }
        }


        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public int getItemViewType(int position) {
            // Positions 1 to 3 are LEVEL_HEAD, any multiple of 4 (including 0) is LEVEL_INFO, and
            // everything else is CONTENT. For example, 0 is info, 2 is head, 4 is info and 6 is
            // content. These types feed only the span lookup, while onBindViewHolder styles rows
            // by position bands.
            if (position > 0 && position < 4) {
                return LEVEL_HEAD;
            } else if (position % 4 == 0) {
                return LEVEL_INFO;
            } else {
                return CONTENT;
            }
        }

        @Override
        public int getItemCount() {
            // A null array yields no rows.
            return data == null ? 0 : data.length;
        }

        public void setData(String[][] data) {
            this.data = data;
        }
    }

    /**
     * Holds the head and foot text views, found once per inflated row, so binding does not search
     * the view each time.
     */
    class RowVH extends RecyclerView.ViewHolder {

        TextView tvHead;
        TextView tvFoot;

        public RowVH(View itemView) {
            super(itemView);
            tvHead = (TextView) itemView.findViewById(R.id.tv_head);
            tvFoot = (TextView) itemView.findViewById(R.id.tv_foot);
        }
    }
}
