/*
 * Shows a scrolling list of five energy charts built from fixed arrays held in fields: two bar
 * charts, two pie charts and one line chart. onCreate sets up the list and then starts initData.
 * initData builds every chart's data object on a background thread and, back on the main thread,
 * raises the adapter's item count from zero to five. The adapter maps each position to a view
 * type, creates one of three holder classes for it, and on bind configures the chart and gives it
 * the matching prebuilt data field. Taps on a card go from its holder to the activity, which shows
 * a toast with the position.
 */
package com.jalnolin.schedule.energyanalyse;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnolin.application.R;
import com.jalnolin.schedule.callbackinterfaceiewiew.RecyleItemClickListener;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.AxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Acts as its own swipe-refresh listener and as the item click target that initView hands to the
 * adapter.
 */
public class EnergyAnalyseTotalActivity extends AppCompatActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, RecyleItemClickListener {
    /**
     * Holds this activity and serves as the Context for the background chain in initData, the
     * adapter and the toast.
     */
    private EnergyAnalyseTotalActivity context;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyle;
    private MyAdapter adapter;
    /**
     * Written by MyAdapter.setOnItemClickListener and copied into each holder when that holder is
     * constructed.
     */
    private RecyleItemClickListener recyleItemClickListener;
    public static Logger mlogger = Logger.getLogger(EnergyAnalyseTotalActivity.class);
    
    /**
     * Ranking bar data shown at list position 0, built in getBarRankData.
     */
    private BarData barData;
    /**
     * Pie data for list position 1, built from things and pieNonValue.
     */
    private PieData pieNunData;
    /**
     * Monthly bar data for list position 2, built from barAllValue.
     */
    private BarData allBarData;//整体能耗
    /**
     * Pie data for list position 3, built from averageWord and averageValue.
     */
    private PieData pieData;
    /**
     * Two-series line data for list position 4.
     */
    private LineData lineData;
    /**
     * Slice labels for the pie at position 1, paired by index with pieNonValue.
     */
    String[] things = new String[]{
            "空调", "动力", "照明"
    };
    /**
     * Slice labels for the pie at position 3, paired by index with averageValue; getAveragePieData
     * reads exactly three of each.
     */
    String[] averageWord = new String[]{
            "园区","西区","东区",
    };
    float[] averageValue = new float[]{
        51,22,23,
    };
    float[] pieNonValue = new float[]{
          30,10,60
    };
    /**
     * Twelve month labels; getBarAllData loops over this array's length and reads barAllValue at
     * the same index, so barAllValue needs at least as many entries.
     */
    String[] mouthday = new String[]{
            "1月", "2月", "3月", "4月", "5月",
            "6月", "7月", "8月", "9月", "10月", "11月", "12月",
    };
    /**
     * Monthly totals used by the overview bar chart and also as the first series of the line
     * chart.
     */
    float[] barAllValue=new float[]{
            50000,45000,35000,36000,42000,48000,51000,55000,55000,48000,40000,46000
    };
    /**
     * Second line-chart series; its own length decides how many points that series gets.
     */
    float[] linevalues = new float[]{
            48000,46000,40000,37000,41500,45000,50000,52000,54000,49000,41000,45000
    };

    /**
     * Only the first five values are read, by getBarRankData.
     */
    float[] value = new float[]{
                    18000, 15000, 12000, 10000, 5000, 2000,1000, 500, 400, 1000, 500, 400,
    };
    String[] name = new String[]{
            "机械","船舶","农业","航空","材料"
    };
    /**
     * Axis labels for the ranking chart, looked up by the bar's x value minus one, so the bar at
     * x = 1 shows index 0.
     */
    String[] name1 = new String[]{
            "机械与动力工程学院", "船舶海洋与建筑工程学院", "农业与生物学院", "航空航天学院", "材料科学与工程学院", "天文物理学院","机械与动力工程学院", "船舶海洋与建筑工程学院", "农业与生物学院", "航空航天学院", "材料科学与工程学院", "", "天文物理学院"
    };




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_energy_analyse_totall);
        context = this;
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setTitle("用能分析");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Plays the slide-in-from-right entrance animation for this screen.
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // initView must run before initData, because onNext needs the adapter and refresh view
        // that initView looks up and creates.
        initView();
        initData();
    }

    private void initData() {
        // Runs all five data builders once on a new background thread; the later
        // observeOn(mainThread) moves onNext and onError to the UI thread, where the adapter and
        // refresh view can be touched.
        Observable.just(null).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread()).flatMap(new Func1<Object, Observable<?>>() {
            @Override
            public Observable<?> call(Object o) {
                // Initialises the chart library's Utils with this context before any data set is
                // built.
                Utils.init(context);
                getBarRankData();
                getPieNumData();
                getBarAllData();
                getAveragePieData();
                getContrastLineData();
                return Observable.just(null);
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the item count stays at zero, so the list remains empty, but
                        // the spinner is still stopped.
                        mlogger.debug(e);
                        swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onNext(Object o) {
                        // size goes from 0 to 5 only after every data field has been filled, so
                        // onBindViewHolder never reads one that has not been built yet.
                        size = 5;
                        adapter.notifyDataSetChanged();
                        swipeRefresh.setRefreshing(false);
                    }
                });
    }

    //设置折线图数据
    public void getContrastLineData() {
        ArrayList<Entry> entries = new ArrayList<Entry>();
        // The first series takes twelve points from barAllValue at x = 0 to 11, while the same
        // totals sit at x = 1 to 12 in the bar chart at position 2.
        for (int i = 0; i < 12; i++) {
            entries.add(new Entry(i, barAllValue[i]));
        }
        LineDataSet d1 = new LineDataSet(entries, "2015年");
        d1.setLineWidth(2.5f);
        d1.setCircleRadius(4.5f);
        d1.setHighLightColor(Color.rgb(244, 117, 117));
        d1.setDrawValues(true);

        ArrayList<Entry> e2 = new ArrayList<Entry>();
        for (int i = 0; i < linevalues.length; i++) {
            e2.add(new Entry(i, linevalues[i]));
        }
        LineDataSet d2 = new LineDataSet(e2, "2014年");
        d2.setLineWidth(2.5f);
        d2.setCircleRadius(4.5f);
        d2.setHighLightColor(Color.rgb(244, 117, 117));
        // Only the second series gets an explicit line and circle color; the first keeps the data
        // set's default color.
        d2.setColor(ColorTemplate.VORDIPLOM_COLORS[0]);
        d2.setCircleColor(ColorTemplate.VORDIPLOM_COLORS[0]);
        d2.setDrawValues(true);

        ArrayList<ILineDataSet> sets = new ArrayList<>();
        sets.add(d1);
        sets.add(d2);
        lineData = new LineData(sets);
    }

    //获取饼状图的占比
    public void getAveragePieData() {
        ArrayList<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            entries.add(new PieEntry(averageValue[i], averageWord[i]));
        }
        PieDataSet da = new PieDataSet(entries, "测试");
        da.setSliceSpace(2f);
        da.setColors(ColorTemplate.COLORFUL_COLORS);
        pieData = new PieData(da);
    }

    //获取整体能耗柱状图
    public void getBarAllData() {
        ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        for (int i = 0; i < mouthday.length; i++) {
            // x starts at 1, so month i + 1 sits at x = i + 1; for example 3月 is at x = 3 with
            // value 35000.
            entries.add(new BarEntry(i + 1, barAllValue[i]));
        }
        BarDataSet bar = new BarDataSet(entries, "园区总能耗");
        bar.setHighLightAlpha(155);
        allBarData = new BarData(bar);
        // A bar width of 0.8 of the one-unit spacing between x values leaves a gap between
        // neighbouring bars.
        allBarData.setBarWidth(0.8f);
    }

    //获取饼状图
    public void getPieNumData() {
        List<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            entries.add(new PieEntry(pieNonValue[i], things[i]));
        }
        PieDataSet da = new PieDataSet(entries, "测试");
        da.setSliceSpace(2f);
        da.setColors(ColorTemplate.VORDIPLOM_COLORS);
        pieNunData = new PieData(da);
    }

    //获取柱状图数据
    public void getBarRankData() {
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Bars sit at x = 1 to 5 because SchoolNameValueFormatter labels x with name1[x - 1];
            // the bar at x = 1 has value 18000 and label name1[0].
            entries.add(new BarEntry(1 + i, value[i]));
        }
        BarDataSet barDataSet = new BarDataSet(entries, "园区总能耗");
        barDataSet.setHighLightAlpha(155);
        barData = new BarData(barDataSet);
        barData.setBarWidth(0.8f);
    }

    private void initView() {
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.activity_energy_total_swipeRefresh);
        recyle = (RecyclerView) findViewById(R.id.activity_energy_total_recyle);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(this);
        adapter = new MyAdapter();
        recyle.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyle.setAdapter(adapter);
        // The activity becomes the click target here, before any holder exists, because each
        // holder copies the listener only in its constructor.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * Item count reported by the adapter: 0 until initData finishes, then 5. It must stay at most
     * 5, since getItemViewType leaves positions beyond 4 at the default type 0, which
     * onCreateViewHolder has no case for.
     */
    private int size = 0;

    /**
     * View types 1 to 5 match list positions 0 to 4 one to one; the three named constants cover
     * types 1 to 3 and the literals 4 and 5 cover the rest.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public static final int BAR = 1;
        public static final int CIRCLE = 2;
        public static final int LINE = 3;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            View view = null;
            // Types showing the same kind of chart share a layout and holder: 1 and 3 get a bar
            // chart in VH, 2 and 4 a pie chart in VH2, and 5 a line chart in VH1.
            switch (viewType) {
                case BAR:
                case LINE:
                    view = View.inflate(context, R.layout.energy_rank_bar_fragment, null);
                    holder = new VH(view, recyleItemClickListener);
                    break;
                case CIRCLE:
                case 4:
                    view = View.inflate(context, R.layout.energy_nun_piefragment, null);
                    holder = new VH2(view, recyleItemClickListener);
                    break;
                case 5:
                    view = View.inflate(context, R.layout.energy_line_item, null);
                    holder = new VH1(view, recyleItemClickListener);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each case casts holder to the class that onCreateViewHolder built for the same type,
            // so the two switches must change together.
            switch (getItemViewType(position)) {
                case BAR:
                    //柱状图
                    VH barholder = (VH) holder;
                    // Stored so the holder's click callback can report the position this card was
                    // last bound to.
                    barholder.position = position;
                    barholder.tv.setText("上海交大院系能耗排名");
                    barholder.barChart.setDescription("");
                    barholder.barChart.setDrawGridBackground(false);
                    barholder.barChart.setDrawBarShadow(false);

                    // Replaces the x-axis renderer with MyXAnder, built from the chart's own
                    // viewport handler, x axis and left-axis transformer.
                    barholder.barChart.setXAxisRenderer(new MyXAnder(barholder.barChart.getViewPortHandler(), barholder.barChart.getXAxis(),
                            barholder.barChart.getTransformer(YAxis.AxisDependency.LEFT)));

                    XAxis xAxis = barholder.barChart.getXAxis();
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis.setDrawGridLines(false);
                    xAxis.setDrawAxisLine(true);
                    // Granularity 1 keeps labels on whole x values, which the formatter truncates
                    // to an index; the label count of 6 is also the value that the formatter
                    // leaves blank.
                    xAxis.setLabelCount(6);
                    xAxis.setGranularity(1f);
                    xAxis.setValueFormatter(new SchoolNameValueFormatter(name1));
                    YAxis leftAxis = barholder.barChart.getAxisLeft();

                    leftAxis.setLabelCount(5, false);
                    // Leaves 10 percent headroom above the tallest bar, and the minimum of 0 makes
                    // the bars rise from zero.
                    leftAxis.setSpaceTop(10f);
                    leftAxis.setAxisMinValue(0f);

                    Legend l = barholder.barChart.getLegend();
                    l.setEnabled(true);

                    barholder.barChart.setData(EnergyAnalyseTotalActivity.this.barData);
                    // Fit-bars pads the x range by half a bar width on each side, so the bars at x
                    // = 1 and x = 5 are not cut off.
                    barholder.barChart.setFitBars(true);
                    barholder.barChart.animateY(700);
                    break;
                case CIRCLE:
                    VH2 pieholder = (VH2) holder;
                    pieholder.position = position;
                    pieholder.tv.setText("机械与动力学院办公能耗");
                    pieholder.pieChart.setDescription("测试");
                    pieholder.pieChart.setHoleRadius(52f);
                    pieholder.pieChart.setTransparentCircleRadius(57f);

                    pieholder.pieChart.setCenterText("2015年7月");
                    pieholder.pieChart.setCenterTextSize(9f);

                    // With percent mode off, the PercentFormatter set below prints the raw entry
                    // values (30, 10, 60) with a percent sign rather than shares it computes
                    // itself.
                    pieholder.pieChart.setUsePercentValues(false);
                    pieholder.pieChart.setExtraOffsets(5, 10, 50, 10);

                    // The formatter, text size and color are set on the shared pieNunData object,
                    // so each rebind applies them again to the same data.
                    PieData pdata = EnergyAnalyseTotalActivity.this.pieNunData;
                    pdata.setValueFormatter(new PercentFormatter());
                    pdata.setValueTextSize(11f);
                    pdata.setValueTextColor(Color.WHITE);

                    Legend lp = pieholder.pieChart.getLegend();
                    // Unlike the pie at position 3, this legend is placed below the chart on the
                    // right.
                    lp.setPosition(Legend.LegendPosition.BELOW_CHART_RIGHT);
                    lp.setYEntrySpace(0f);
                    lp.setYOffset(0f);
                    lp.setEnabled(true);
                    pieholder.pieChart.setData(pdata);
                    pieholder.pieChart.animateY(900);
                    break;
                case LINE:
                    // Type 3 reuses the bar layout and VH, so the holder is cast to VH even though
                    // the constant is named LINE.
                    VH barHolder = (VH) holder;
                    barHolder.position = position;
                    barHolder.tv.setText("上海交大园区能耗总览");
                    barHolder.barChart.setDescription("测试");
                    barHolder.barChart.setDrawGridBackground(false);
                    barHolder.barChart.setDrawBarShadow(false);

                    // No custom renderer or value formatter is set for this chart, so its x axis
                    // shows the numeric x values 1 to 12.
                    XAxis xAxis_1 = barHolder.barChart.getXAxis();
                    xAxis_1.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis_1.setDrawGridLines(false);
                    xAxis_1.setDrawAxisLine(true);
                    YAxis leftAxis_1 = barHolder.barChart.getAxisLeft();

                    leftAxis_1.setLabelCount(5, false);
                    leftAxis_1.setSpaceTop(10f);
                    leftAxis_1.setAxisMinValue(0f);

                    barHolder.barChart.setData(EnergyAnalyseTotalActivity.this.allBarData);
                    barHolder.barChart.setFitBars(true);
                    barHolder.barChart.animateY(700);
                    break;
                case 4:
                    // Same setup as the pie at position 1, but it reads pieData and leaves the
                    // legend at its default position.
                    VH2 pieHolder = (VH2) holder;
                    pieHolder.position = position;
                    pieHolder.tv.setText("上海交大园区能耗分摊");
                    pieHolder.pieChart.setDescription("测试");
                    pieHolder.pieChart.setHoleRadius(52f);
                    pieHolder.pieChart.setTransparentCircleRadius(57f);

                    pieHolder.pieChart.setCenterText("2015年7月");
                    pieHolder.pieChart.setCenterTextSize(9f);

                    pieHolder.pieChart.setUsePercentValues(false);
                    pieHolder.pieChart.setExtraOffsets(5, 10, 50, 10);

                    PieData pdata1 = EnergyAnalyseTotalActivity.this.pieData;
                    pdata1.setValueFormatter(new PercentFormatter());
                    pdata1.setValueTextSize(11f);
                    pdata1.setValueTextColor(Color.WHITE);

                    Legend lp1 = pieHolder.pieChart.getLegend();
                    lp1.setYEntrySpace(0f);
                    lp1.setYOffset(0f);
                    lp1.setEnabled(true);
                    pieHolder.pieChart.setData(pdata1);
                    pieHolder.pieChart.animateY(900);
                    break;
                case 5:
                    VH1 l_holder = (VH1) holder;
                    l_holder.position = position;
                    l_holder.lineChat.setDescription("测试");
                    l_holder.lineChat.setDrawGridBackground(false);

                    XAxis xAxis_c = l_holder.lineChat.getXAxis();
                    xAxis_c.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis_c.setDrawGridLines(false);
                    xAxis_c.setDrawAxisLine(true);
                    YAxis leftAxis_c = l_holder.lineChat.getAxisLeft();
                    // The left axis picks its own rounded label steps (force false), while the
                    // right axis is forced to exactly five evenly spaced labels with its grid
                    // lines off, so only the left axis draws a grid.
                    leftAxis_c.setLabelCount(5, false);
                    leftAxis_c.setAxisMinValue(0f);
                    YAxis rightAxis_c = l_holder.lineChat.getAxisRight();

                    rightAxis_c.setLabelCount(5, true);
                    rightAxis_c.setDrawGridLines(false);
                    rightAxis_c.setAxisMinValue(0f);

                    Legend l_c = l_holder.lineChat.getLegend();
                    l_c.setEnabled(true);

                    l_holder.lineChat.setData(EnergyAnalyseTotalActivity.this.lineData);
                    // Reveals both series from left to right over 750 ms.
                    l_holder.lineChat.animateX(750);
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // super returns the default type 0, which stays in place for any position outside 0 to
            // 4.
            int viewtype = super.getItemViewType(position);
            switch (position) {
                case 0:
                    viewtype = BAR;
                    break;
                case 1:
                    viewtype = CIRCLE;
                    break;
                case 2:
                    viewtype = LINE;
                    break;
                case 3:
                    viewtype = 4;
                    break;
                case 4:
                    viewtype = 5;
            }
            return viewtype;
        }

        @Override
        public int getItemCount() {
            return size;
        }

        public void setOnItemClickListener(RecyleItemClickListener recyleItemClickListener) {
            // Stores the listener on the activity's field rather than in the adapter;
            // onCreateViewHolder reads that field each time it builds a holder.
            EnergyAnalyseTotalActivity.this.recyleItemClickListener = recyleItemClickListener;
        }
    }

    @Override
    public void OnItemClikListener(int view, int position) {
        // Shows a short toast ending with the tapped position, so a tap on the third card ends
        // with 2.
        Toast.makeText(context, "点击了条目" + position, Toast.LENGTH_SHORT).show();
    }


    //饼状图ViewHoler
    class VH2 extends RecyclerView.ViewHolder implements View.OnClickListener {
        int position;
        TextView tv;
        PieChart pieChart;
        private final RecyleItemClickListener recyleItemClickListener;

        public VH2(View itemView, RecyleItemClickListener recyleItemClickListener) {
            super(itemView);
            pieChart = (PieChart) itemView.findViewById(R.id.pieChart_energy_nun_item);
            tv = (TextView) itemView.findViewById(R.id.tv_energy_rank_item);
            this.recyleItemClickListener = recyleItemClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyleItemClickListener != null) {
                // Reports 2 for every pie card, whether it shows type 2 or 4, together with the
                // position stored at bind time.
                recyleItemClickListener.OnItemClikListener(2, position);
            }
        }
    }

    //折线图ViewHoler
    class VH1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        int position;
        TextView tv;
        LineChart lineChat;
        private final RecyleItemClickListener recyleItemClickListener;

        public VH1(View itemView, RecyleItemClickListener recyleItemClickListener) {
            super(itemView);
            lineChat = (LineChart) itemView.findViewById(R.id.lineChart_energy_rank_item);
            tv = (TextView) itemView.findViewById(R.id.tv_energy_rank_item);
            this.recyleItemClickListener = recyleItemClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyleItemClickListener != null) {
                recyleItemClickListener.OnItemClikListener(3, position);
            }
        }
    }

    //柱状图ViewHoler
    class VH extends RecyclerView.ViewHolder implements View.OnClickListener {
        int position;
        TextView tv;
        BarChart barChart;
        private final RecyleItemClickListener recyleItemClickListener;

        public VH(View itemView, RecyleItemClickListener recyleItemClickListener) {
            super(itemView);
            barChart = (BarChart) itemView.findViewById(R.id.barChart_energy_rank_item);
            tv = (TextView) itemView.findViewById(R.id.tv_energy_rank_item);
            this.recyleItemClickListener = recyleItemClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (recyleItemClickListener != null) {
                recyleItemClickListener.OnItemClikListener(1, position);
            }
        }
    }

    /**
     * Maps an x value to a label in name by truncating it to an int. The values 0, the axis label
     * count, and anything at or beyond the array length all give an empty label. For example, x =
     * 3.0 gives name[2], while x = 6 with a label count of 6 gives "".
     */
    class SchoolNameValueFormatter implements AxisValueFormatter {
        private final String[] name;
        private BarLineChartBase<?> barChart;

        public SchoolNameValueFormatter(String[] name) {
            this.name = name;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            String format = "";
            if (value == 0) {
                return format;
            }
            if (value == axis.getLabelCount()) {
                return format;
            }
            if (value >= name.length)
                return format;
            // For x from 1 up to name.length - 1 the modulo leaves the index unchanged; for
            // example x = 5.0 gives name[4].
            return name[((int) value - 1) % name.length];
        }

        @Override
        public int getDecimalDigits() {
            // Zero decimal digits, since the labels are names rather than numbers.
            return 0;
        }
    }

    /**
     * Formats axis values through a cached PrimFloat whose pattern groups thousands and prints no
     * fraction digits, so 45000 becomes 45,000 with the default locale's separator.
     */
    class MyAxisValueFormatter implements AxisValueFormatter {
        private final FormattedStringCache.PrimFloat primFloat =
                new FormattedStringCache.PrimFloat(new DecimalFormat("###,###,###,###"));

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return primFloat.getFormattedValue(value);
        }

        @Override
        public int getDecimalDigits() {
            return 1;
        }

    }

}
