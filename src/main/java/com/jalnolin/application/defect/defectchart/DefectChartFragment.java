/*
 * Draws the defect statistics tab of DefectManagerActivity as an MVP load-content-error fragment
 * whose presenter comes from the activity's component. On start it waits for the presenter's
 * source and equipment names, then loads everything; setData fills each section. Each section
 * keeps its period as start and end seconds in the presenter's DefectChartBean. The arrow handlers
 * move that period with shift, skip any period that has not begun, write it back into the bean,
 * refresh the labels and ask the presenter to reload only that section. The presenter answers
 * through the matching set or show callbacks. A station picked in StationPickActivity2 becomes
 * mStationId, which is passed to the section reloads.
 */
package com.jalnolin.application.defect.defectchart;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalnolin.application.R;
import com.jalnolin.application.defect.DefectManagerActivity;
import com.jalnolin.application.station.picker2.StationPickActivity2;
import com.jalnolin.common.model.DefectJsCount;
import com.jalnolin.common.model.DefectLine;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.AxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import butterknife.ButterKnife;

import org.apache.log4j.Logger;

import rx.Observable;

/**
 * Defect statistics of the company or of one station: unsolved ranking of stations, monthly
 * discovered and solved counts with the solved ratio, defects by source and by equipment of a
 * month, and the table of counts by level. Each chart has its own period arrows.
 */
public class DefectChartFragment extends MvpLceFragment<FrameLayout, DefectChartBean, DefectChartView, DefectChartPresenter>
        implements DefectChartView {

    /**
     * Matched in onActivityResult to recognise the station picker's answer.
     */
    private static final int REQUEST_PICK_STATION = 10034;
    /**
     * Compared with the picked station's id; this value means the whole company.
     */
    private static final int ALL_STATIONS = -1;
    /**
     * Pie slices take these colours in order; the bar charts use entries 0 and 2 and the ratio
     * line uses entry 3.
     */
    private static final int[] COLORS = {
            Color.parseColor("#FF5252"), Color.parseColor("#FFA726"), Color.parseColor("#29B6F6"),
            Color.parseColor("#66BB6A"), Color.parseColor("#AB47BC"), Color.parseColor("#8D6E63"),
            Color.parseColor("#26A69A"), Color.parseColor("#EC407A")};

    private final Logger mLogger = Logger.getLogger(getClass());
    /**
     * Uses the default time zone, the same one that shift uses to build the periods, so the labels
     * match the month or year that was computed.
     */
    private final SimpleDateFormat mMonthFormat = new SimpleDateFormat("yyyy.MM", Locale.US);
    private final SimpleDateFormat mYearFormat = new SimpleDateFormat("yyyy", Locale.US);

    TextView tvStationList;
    TextView tvStationCount;
    TextView tvNoSolveProblems;
    TextView ivLastBar;
    TextView tvDateBar;
    TextView ivNextBar;
    ProgressBar progressBarBar;
    BarChart barChart;
    TextView ivLastCombine;
    TextView tvDateCombine;
    TextView ivNextCombine;
    TextView tvDiscover;
    TextView tvSolve;
    TextView tvTotalEliminatingRatio;
    TextView ivLastPiechart;
    TextView tvDatePiechart;
    TextView ivNextPiechart;
    ProgressBar progressBarPie;
    ProgressBar progressBarPieEquip;
    PieChart pieChart;
    PieChart pieChartEquip;
    FrameLayout mFrameBar;
    RadioGroup rankRadioButton;
    LinearLayout rlRankTitle;
    RadioButton rbUnSolveBar;
    RadioButton rbTotalBar;
    RecyclerView mRecyclerView;
    TextView tvPieError;
    TextView tvPieErrorEquip;
    LinearLayout llBarDate;
    ProgressBar progressRecyle;
    TextView tvDatePiechartEq;
    FrameLayout flSearchView;
    TextView lineDate;
    Toolbar toolbar;
    TextView tvPieEqMax;
    TextView tvPieMax;
    TextView tvDateLineBar;
    TextView tvLastLineBar;
    TextView tvNextLineBar;
    CombinedChart combineChart;
    ScrollView scrollView;
    TextView defectBarNumber;
    LinearLayout llStationList;
    RelativeLayout relative_layout_rb;
    CheckBox cbOverDue;
    // The views of the load-content-error states, bound here by the view binder.
    TextView errorView;
    ProgressBar loadingView;

    /**
     * Passed to every section reload so that a period change stays on the chosen station.
     */
    private long mStationId = ALL_STATIONS;
    /**
     * These three flags are switched by the legend labels in onClick and read by drawCombine.
     */
    private boolean mShowDiscover = true;
    private boolean mShowSolved = true;
    private boolean mShowRatio = true;
    /**
     * The three series are kept here so that a legend toggle can redraw the combined chart without
     * a reload.
     */
    private List<DefectLine> mLineAll = new ArrayList<>();
    private List<DefectLine> mLineSolved = new ArrayList<>();
    private List<DefectLine> mLineRatio = new ArrayList<>();
    /**
     * One row of the level table per entry; cell 0 is the name and cell 1 is the value.
     */
    private String[][] mTable = new String[0][];
    private TableAdapter mTableAdapter;

    public static DefectChartFragment newInstance() {
        return new DefectChartFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_defect_chart, container, false);
    }

    @Override
    public DefectChartPresenter createPresenter() {
        return ((DefectManagerActivity) getActivity()).getComponent().defectChartComponent().presenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds all the view fields above; any use before this line would hit null views.
        ButterKnife.bind(this, view);
        toolbar.setVisibility(View.GONE);
        flSearchView.setVisibility(View.GONE);
        String noData = getString(R.string.no_data_text);
        barChart.setNoDataText(noData);
        combineChart.setNoDataText(noData);
        pieChart.setNoDataText(noData);
        pieChartEquip.setNoDataText(noData);
        // An empty description removes the chart library's default caption in the corner.
        barChart.setDescription("");
        combineChart.setDescription("");
        pieChart.setDescription("");
        pieChartEquip.setDescription("");
        // Bars and ratio points are placed at x = list index, so index i is labelled as month i +
        // 1.
        combineChart.getXAxis().setValueFormatter(new AxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The addition runs left to right, so value 0 gives the int 1 before the suffix is
                // appended, producing "1" followed by the suffix, not "01".
                return (int) value + 1 + getString(R.string.defect_chart_month_suffix);
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });
        mTableAdapter = new TableAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mTableAdapter);
        // The ranking starts with unsolved defects; barRadioClick and the overdue box read this
        // state later.
        rbUnSolveBar.setChecked(true);
        cbOverDue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reloads only the ranking, keeping whichever radio button is currently checked.
                presenter.loadBarData(rbUnSolveBar.isChecked(), isChecked);
            }
        });
        tvStationList.setText(R.string.all_stations_text);

        // The source and equipment names come first; the charts load after them.
        Observable<Boolean> names = presenter.getTemBeenObj();
        // A null observable means there are no names to wait for, so loading starts at once.
        if (names != null) {
            names.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            loadData(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Loading still goes ahead after an error; equipment slices then fall
                            // back to their type number as the label.
                            super.onError(e);
                            loadData(false);
                        }
                    });
        } else {
            loadData(false);
        }
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadData(pullToRefresh);
    }

    @Override
    public void setData(DefectChartBean data) {
        // A missing station list or status count shows as 0.
        tvStationCount.setText(String.valueOf(data.stationList == null ? 0 : data.stationList.size()));
        tvNoSolveProblems.setText(String.valueOf(data.allDefectCountByStatus == null ? 0
                : data.allDefectCountByStatus.statusunsolved));
        // The labels are read from the presenter's bean, not from data.
        showDates();
        setBarData(data.unSolveListByStation);
        setLineData(data.allCountListLineAndBar, data.solvedCountListLineAndBar, data.ratioCountListLineAndBar);
        setPieData(data.defectCountBySourcePie);
        setPieEquipData(data.equipPieData);
        setRecyleView(data);
    }

    /**
     * Bean times are in seconds and are multiplied by 1000 for the formatter. The combined chart
     * has two labels, and both show its year.
     */
    private void showDates() {
        DefectChartBean bean = presenter.getData();
        tvDateBar.setText(mYearFormat.format(bean.barDateStart * 1000L));
        tvDateCombine.setText(mYearFormat.format(bean.customLineStart * 1000L));
        lineDate.setText(mYearFormat.format(bean.customLineStart * 1000L));
        tvDateLineBar.setText(mMonthFormat.format(bean.customRecyleStart * 1000L));
        tvDatePiechart.setText(mMonthFormat.format(bean.pieDateStart * 1000L));
        tvDatePiechartEq.setText(mMonthFormat.format(bean.pieEqDateStart * 1000L));
    }

    /**
     * The period of the month or year of start moved by delta, in seconds: [first day, first day
     * of the next period), the end not after now.
     */
    private static long[] shift(long startSeconds, int field, int delta) {
        // Works in the default time zone, from the start's own month or year, moved by delta.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startSeconds * 1000L);
        // Resets to the first day, and for YEAR also to January. Milliseconds are not cleared, but
        // the division by 1000 drops them.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        if (field == Calendar.YEAR) {
            calendar.set(Calendar.MONTH, 0);
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.add(field, delta);
        long start = calendar.getTimeInMillis() / 1000L;
        // The end is the start of the following period, capped at now, so the current period ends
        // at the present moment.
        calendar.add(field, 1);
        // Moving forward from the current month gives a start after now and an end equal to now;
        // inFuture rejects that range before it is used.
        long end = Math.min(calendar.getTimeInMillis(), System.currentTimeMillis()) / 1000L;
        return new long[]{start, end};
    }

    /**
     * True when the period has not begun yet, which stops the forward arrows at the current month
     * or year.
     */
    private static boolean inFuture(long[] range) {
        return range[0] * 1000L > System.currentTimeMillis();
    }

    /**
     * The picker is allowed to offer an all-stations choice; the answer arrives in
     * onActivityResult.
     */
    void showStation(View view) {
        Intent intent = new Intent(getActivity(), StationPickActivity2.class);
        intent.putExtra(StationPickActivity2.All_STATION_ENABLE, true);
        startActivityForResult(intent, REQUEST_PICK_STATION);
    }

    /**
     * One handler serves every period arrow and the three legend labels. A view id that is not
     * listed does nothing.
     */
    void onClick(View view) {
        DefectChartBean bean = presenter.getData();
        long[] range;
        switch (view.getId()) {
            case R.id.iv_last_bar:
            case R.id.iv_next_bar:
                // The ranking and the combined chart step by year, while the two pies and the
                // table step by month.
                range = shift(bean.barDateStart, Calendar.YEAR, view.getId() == R.id.iv_last_bar ? -1 : 1);
                if (inFuture(range)) {
                    return;
                }
                bean.barDateStart = range[0];
                bean.barDateEnd = range[1];
                // A period applies to all defects of the stations, not only the unsolved ones.
                rbTotalBar.setChecked(true);
                showDates();
                // The false argument asks for the total ranking, which matches the radio button
                // just checked.
                presenter.loadBarData(false, cbOverDue.isChecked());
                break;
            case R.id.iv_last_combine:
            case R.id.iv_next_combine:
                range = shift(bean.customLineStart, Calendar.YEAR, view.getId() == R.id.iv_last_combine ? -1 : 1);
                if (inFuture(range)) {
                    return;
                }
                bean.customLineStart = range[0];
                bean.customLineEnd = range[1];
                showDates();
                presenter.loadLineData(mStationId, true);
                break;
            case R.id.iv_last_piechart:
            case R.id.iv_next_piechart:
                range = shift(bean.pieDateStart, Calendar.MONTH, view.getId() == R.id.iv_last_piechart ? -1 : 1);
                if (inFuture(range)) {
                    return;
                }
                bean.pieDateStart = range[0];
                bean.pieDateEnd = range[1];
                showDates();
                presenter.loadPieData(mStationId, true);
                break;
            case R.id.iv_last_piechart_eq:
            case R.id.iv_next_piechart_eq:
                range = shift(bean.pieEqDateStart, Calendar.MONTH, view.getId() == R.id.iv_last_piechart_eq ? -1 : 1);
                if (inFuture(range)) {
                    return;
                }
                bean.pieEqDateStart = range[0];
                bean.pieEqDateEnd = range[1];
                showDates();
                presenter.loadPieEqData(mStationId, true);
                break;
            case R.id.tv_discover:
                // A legend toggle only redraws from the cached lists. An alpha of 0.4 marks a
                // series as hidden.
                mShowDiscover = !mShowDiscover;
                view.setAlpha(mShowDiscover ? 1f : 0.4f);
                drawCombine();
                break;
            case R.id.tv_solve:
                mShowSolved = !mShowSolved;
                view.setAlpha(mShowSolved ? 1f : 0.4f);
                drawCombine();
                break;
            case R.id.tv_total_eliminating_ratio:
                mShowRatio = !mShowRatio;
                view.setAlpha(mShowRatio ? 1f : 0.4f);
                drawCombine();
                break;
        }
    }

    void barRadioClick(View view) {
        presenter.loadBarData(rbUnSolveBar.isChecked(), cbOverDue.isChecked());
    }

    /**
     * Any view other than iv_last_linebar moves the table's month forward.
     */
    void lineBarDate(View view) {
        DefectChartBean bean = presenter.getData();
        long[] range = shift(bean.customRecyleStart, Calendar.MONTH, view.getId() == R.id.iv_last_linebar ? -1 : 1);
        if (inFuture(range)) {
            return;
        }
        bean.customRecyleStart = range[0];
        bean.customRecyleEnd = range[1];
        showDates();
        presenter.loadRecyleData(mStationId, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_STATION && resultCode == Activity.RESULT_OK && data != null) {
            Station station = data.getParcelableExtra(StationPickActivity2.SELECTED_STATION);
            if (station == null) {
                return;
            }
            // Choosing all stations resets the label here and lets changeStation reload. A single
            // station is saved to the search history first and then loaded.
            if (station.id == ALL_STATIONS) {
                mStationId = ALL_STATIONS;
                tvStationList.setText(R.string.all_stations_text);
                presenter.changeStation(ALL_STATIONS);
            } else {
                mStationId = station.id;
                presenter.saveSearchHistory(getContext(), station);
                presenter.loadDataByStation(station.id);
            }
        }
    }

    @Override
    public void setPieData(DefectJsCount data) {
        progressBarPie.setVisibility(View.GONE);
        List<PieEntry> entries = new ArrayList<>();
        if (data != null) {
            addSlice(entries, data.sourcereport, getString(R.string.defect_source_report));
            addSlice(entries, data.sourcecruiser, getString(R.string.defect_source_cruiser));
            addSlice(entries, data.sourceoperation, getString(R.string.defect_source_operation));
            addSlice(entries, data.sourceother, getString(R.string.defect_source_other));
        }
        showPie(pieChart, entries, tvPieError, tvPieMax);
    }

    @Override
    public void setPieEquipData(List<DefectJsCount> data) {
        progressBarPieEquip.setVisibility(View.GONE);
        List<PieEntry> entries = new ArrayList<>();
        if (data != null) {
            DefectChartBean bean = presenter.getData();
            for (DefectJsCount item : data) {
                // The label is the item's own name, then the name looked up by obj_type in
                // temBeensObj, then the type number. For example, obj_type 3 with neither name
                // gives "3".
                String name = item.name;
                if (name == null && bean.temBeensObj != null) {
                    name = bean.temBeensObj.get(item.obj_type);
                }
                addSlice(entries, item.count, name == null ? String.valueOf(item.obj_type) : name);
            }
        }
        showPie(pieChartEquip, entries, tvPieErrorEquip, tvPieEqMax);
    }

    /**
     * Counts of 0 or less add no slice, so the pie has no empty or negative wedges.
     */
    private static void addSlice(List<PieEntry> entries, int count, String label) {
        if (count > 0) {
            entries.add(new PieEntry(count, label));
        }
    }

    private void showPie(PieChart chart, List<PieEntry> entries, TextView error, TextView max) {
        // With no slices the chart is hidden, the error text is shown and the largest-slice label
        // is cleared.
        if (entries.isEmpty()) {
            chart.clear();
            chart.setVisibility(View.GONE);
            error.setVisibility(View.VISIBLE);
            max.setText("");
            return;
        }
        PieEntry top = entries.get(0);
        int total = 0;
        for (PieEntry entry : entries) {
            total += (int) entry.getValue();
            // The strict comparison keeps the first of equal slices. Counts 5, 9 and 9 give a
            // total of 23, and the top slice is the first 9.
            if (entry.getValue() > top.getValue()) {
                top = entry;
            }
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        // More slices than colours make the library reuse the colours from the start.
        dataSet.setColors(COLORS);
        chart.setData(new PieData(dataSet));
        chart.setCenterText(getString(R.string.defect_chart_total, total));
        chart.setVisibility(View.VISIBLE);
        error.setVisibility(View.GONE);
        max.setText(getString(R.string.defect_chart_most, top.getLabel(), (int) top.getValue()));
        chart.invalidate();
    }

    @Override
    public void setDataByStation(DefectChartBean defectChartBean) {
        setData(defectChartBean);
    }

    @Override
    public void showStationName(Station data) {
        tvStationList.setText(data == null ? getString(R.string.all_stations_text) : data.name);
    }

    @Override
    public void showBarLoading() {
        progressBarBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRecyleProgress() {
        progressRecyle.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLineData(List<DefectLine> dataDiscover, List<DefectLine> dataEliminate, List<DefectLine> dataUnsolve) {
        // A null list becomes empty. The third list feeds the ratio line.
        mLineAll = dataDiscover == null ? new ArrayList<DefectLine>() : dataDiscover;
        mLineSolved = dataEliminate == null ? new ArrayList<DefectLine>() : dataEliminate;
        mLineRatio = dataUnsolve == null ? new ArrayList<DefectLine>() : dataUnsolve;
        drawCombine();
    }

    private void drawCombine() {
        List<BarEntry> discover = new ArrayList<>();
        List<BarEntry> solved = new ArrayList<>();
        List<Entry> ratio = new ArrayList<>();
        // Starting at 1 keeps the ratio scale above zero when every count is 0.
        int max = 1;
        for (int i = 0; i < mLineAll.size(); i++) {
            discover.add(new BarEntry(i, mLineAll.get(i).count));
            max = Math.max(max, mLineAll.get(i).count);
        }
        for (int i = 0; i < mLineSolved.size(); i++) {
            solved.add(new BarEntry(i, mLineSolved.get(i).count));
            max = Math.max(max, mLineSolved.get(i).count);
        }
        // The ratio (0..1) is drawn on the scale of the counts.
        for (int i = 0; i < mLineRatio.size(); i++) {
            // With a largest count of 40, a ratio of 0.25 is drawn at 10. The scale uses both
            // series even when one is hidden.
            ratio.add(new Entry(i, mLineRatio.get(i).ratio * max));
        }
        List<IBarDataSet> bars = new ArrayList<>();
        if (mShowDiscover && !discover.isEmpty()) {
            BarDataSet set = new BarDataSet(discover, getString(R.string.defect_chart_discover));
            set.setColor(COLORS[0]);
            bars.add(set);
        }
        if (mShowSolved && !solved.isEmpty()) {
            BarDataSet set = new BarDataSet(solved, getString(R.string.defect_chart_solved));
            set.setColor(COLORS[2]);
            bars.add(set);
        }
        CombinedData data = new CombinedData();
        data.setData(new BarData(bars));
        if (mShowRatio && !ratio.isEmpty()) {
            LineDataSet line = new LineDataSet(ratio, getString(R.string.defect_chart_ratio));
            line.setColor(COLORS[3]);
            data.setData(new LineData(line));
        }
        // When nothing is left to draw, the chart is cleared so that its no-data text appears.
        if (bars.isEmpty() && (!mShowRatio || ratio.isEmpty())) {
            combineChart.clear();
        } else {
            combineChart.setData(data);
        }
        combineChart.invalidate();
    }

    @Override
    public void setRecyleView(DefectChartBean defectChartBean) {
        progressRecyle.setVisibility(View.GONE);
        // A null table shows no rows.
        mTable = defectChartBean.recyleData == null ? new String[0][] : defectChartBean.recyleData;
        mTableAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLineLoading() {
        // The months of the new period replace the old ones when they arrive.
        combineChart.clear();
    }

    @Override
    public void showPieLoading() {
        progressBarPie.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPieEqLoading() {
        progressBarPieEquip.setVisibility(View.VISIBLE);
    }

    @Override
    public void setBarData(List<DefectJsCount> data) {
        progressBarBar.setVisibility(View.GONE);
        List<BarEntry> entries = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        int total = 0;
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                entries.add(new BarEntry(i, data.get(i).count));
                // The formatter keeps this list, so a null name shows a blank label instead of
                // failing.
                names.add(data.get(i).name == null ? "" : data.get(i).name);
                total += data.get(i).count;
            }
        }
        defectBarNumber.setText(getString(R.string.defect_chart_total, total));
        if (entries.isEmpty()) {
            barChart.clear();
        } else {
            BarDataSet set = new BarDataSet(entries, "");
            set.setColor(COLORS[0]);
            barChart.getXAxis().setValueFormatter(new AxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    int index = (int) value;
                    // Positions outside the list, which the axis can ask for at its edges, get an
                    // empty label.
                    return index >= 0 && index < names.size() ? names.get(index) : "";
                }

                @Override
                public int getDecimalDigits() {
                    return 0;
                }
            });
            barChart.setData(new BarData(set));
        }
        barChart.invalidate();
    }

    /**
     * Reads mTable directly, so every replacement of mTable has to be followed by
     * notifyDataSetChanged.
     */
    private class TableAdapter extends RecyclerView.Adapter<TableAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_defect_chart_table, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            String[] row = mTable[position];
            // A row with fewer than two cells, or with null cells, shows blanks instead of
            // failing.
            holder.name.setText(row.length > 0 && row[0] != null ? row[0] : "");
            holder.value.setText(row.length > 1 && row[1] != null ? row[1] : "");
        }

        @Override
        public int getItemCount() {
            return mTable.length;
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView value;

            Holder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.tv_table_name);
                value = (TextView) itemView.findViewById(R.id.tv_table_value);
            }
        }
    }
}
