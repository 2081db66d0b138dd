/*
 * Drives the basic page through an LCE presenter: loadData checks that a station exists, shows the
 * loading state and asks the presenter to start, which calls back view methods such as
 * setStationInfo, setUseEnergy, setChartData, setPhyNode and the counts. The chart follows
 * fragment state: the mode, average or maximum, current or previous period, and the selected
 * breaker in demand mode. The radio and arrow handlers change that state and call reloadChart,
 * which draws from the presenter's data or asks for a load. The shortcut handlers open other
 * screens with the presenter's station id and name.
 */
package com.jalnolin.application.station.v2.basic;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.fangxu.allangleexpandablebutton.AllAngleExpandableButton;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.jalnolin.application.R;
import com.jalnolin.application.defect.defectlist.DefectListActivity;
import com.jalnolin.application.device.v2.business.maintenance.DeviceMaintenanceActivity;
import com.jalnolin.application.electricaltest.testrecord.ElecTestRecordActivity;
import com.jalnolin.application.electricaltest.testrecord.TestRecordFragment;
import com.jalnolin.application.inspections.recordlist.InspectionStationRecordListActivity;
import com.jalnolin.application.main.v2.MainActivity;
import com.jalnolin.application.station.addeditstation.AddEditStationActivity;
import com.jalnolin.application.station.v2.StationActivityV2;
import com.jalnolin.application.station.v2.StationModuleV2;
import com.jalnolin.application.station.v2.basic.alarm.AlarmActivity;
import com.jalnolin.application.trouble.TroubleManagerActivity;
import com.jalnolin.application.workorder.eventmanager.EventHistoryActivity;
import com.jalnolin.application.workorder.eventmanager.EventSelectFragmentNew;
import com.jalnolin.application.workorder.orderlist.OrderListActivity;
import com.jalnolin.application.workorder.orderlist.OrderListFragment;
import com.jalnolin.common.data.realdata.RealData;
import com.jalnolin.common.model.Breaker;
import com.jalnolin.common.model.HisDataItem;
import com.jalnolin.common.model.PhyNode;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.widget.TextItemView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Basic page of a station: info, energy summary, the energy/load/demand chart of this and the
 * previous period, demand of the chosen breaker, node status, and the shortcuts to the station's
 * records. Inside StationActivityV2 the station comes from the intent; inside MainActivity it
 * follows the main container's station and the page shows its own toolbar.
 */
public class StationBasicFragment extends MvpLceFragment<View, StationBasicContainer, StationBasicViewReplace, StationBasicPresenter>
        implements StationBasicViewReplace {

    /**
     * Chart modes: accumulated energy, load and demand; onClick sets one and setChartData turns it
     * into chart-map keys.
     */
    private static final int CHOOSE_ACC = 0;
    private static final int CHOOSE_LOAD = 1;
    private static final int CHOOSE_DEMAND = 2;
    /**
     * Request code of the station edit screen; a RESULT_OK answer reloads the page.
     */
    private static final int REQUEST_EDIT_STATION = 10010;

    /**
     * Every bound view is null until ButterKnife.bind runs in onViewCreated, so no view callback
     * may run earlier.
     */
    @BindView(R.id.image_view) ImageView mImageView;
    @BindView(R.id.tv_safe_day) TextView mTvSafeDay;
    @BindView(R.id.tv_wire_test_date) TextView mTvWireTestDate;
    @BindView(R.id.tv_count_unthread_report) TextView mTvCountUnthreadReport;
    @BindView(R.id.linear_unthreaded_report) LinearLayout mLinearUnthreadedReport;
    @BindView(R.id.tv_count_untreaded_defect) TextView mTvCountUntreadedDefect;
    @BindView(R.id.linear_unthreaded_defect) LinearLayout mLinearUnthreadedDefect;
    @BindView(R.id.tv_nowmonth_electric_quantity) TextView mTvNowmonthElectricQuantity;
    @BindView(R.id.tv_nowmonth_maxload) TextView mTvNowmonthMaxload;
    @BindView(R.id.tv_nowmonth_maxload_time) TextView mTvNowmonthMaxloadTime;
    @BindView(R.id.tv_lastmonth_electric_quantity) TextView mTvLastmonthElectricQuantity;
    @BindView(R.id.tv_lastmonth_maxload) TextView mTvLastmonthMaxload;
    @BindView(R.id.tv_lastmonth_maxload_time) TextView mTvLastmonthMaxloadTime;
    @BindView(R.id.tv_nowyear_electric_quantity) TextView mTvNowyearElectricQuantity;
    @BindView(R.id.tv_nowyear_maxload) TextView mTvNowyearMaxload;
    @BindView(R.id.tv_nowyear_maxload_time) TextView mTvNowyearMaxloadTime;
    @BindView(R.id.tv_lastyear_electric_quantity) TextView mTvLastyearElectricQuantity;
    @BindView(R.id.tv_lastyear_maxload) TextView mTvLastyearMaxload;
    @BindView(R.id.tv_lastyear_maxload_time) TextView mTvLastyearMaxloadTime;
    @BindView(R.id.tiv_station_maintain_log) TextItemView mTivStationMaintainLog;
    @BindView(R.id.tiv_main_room) TextItemView mTivMainRoom;
    @BindView(R.id.tiv_voltage_level) TextItemView mTivVoltageLevel;
    @BindView(R.id.customers_info) TextItemView mCustomersInfo;
    @BindView(R.id.tiv_middle_or_low_level) TextItemView mTivMiddleOrLowLevel;
    @BindView(R.id.tiv_low_level) TextItemView mTivLowLevel;
    @BindView(R.id.tiv_station_address) TextItemView mTivStationAddress;
    @BindView(R.id.map_view) ImageView mMapView;
    @BindView(R.id.map_mask) View mMapMask;
    @BindView(R.id.action_zoom_in) ImageButton mActionZoomIn;
    @BindView(R.id.action_zoom_out) ImageButton mActionZoomOut;
    @BindView(R.id.tv_empty) TextView mTvEmpty;
    @BindView(R.id.radio_electricity_acc) RadioButton radioElectricityAcc;
    @BindView(R.id.radio_electricity_load) RadioButton radioElectricityLoad;
    @BindView(R.id.radio_electricity_demand) RadioButton radioElectricityDemand;
    @BindView(R.id.recycler_view) RecyclerView mRecyleView;
    @BindView(R.id.chart_error) TextView mChartError;
    @BindView(R.id.tv_unit) TextView mTvUnit;
    @BindView(R.id.tv_detal_now_month) TextView mTvDetalNowMonth;
    @BindView(R.id.tv_detal_last_month) TextView mTvDetalLastMonth;
    @BindView(R.id.btn_updata_node_data) Button btnUpdataNode;
    /**
     * rb_timer is the average button and rb_real_time the maximum one, as switchTimerMode reads
     * them.
     */
    @BindView(R.id.rb_timer) RadioButton cbAve;
    @BindView(R.id.rb_real_time) RadioButton cbMax;
    @BindView(R.id.tv_breaker) TextView tvBreaker;
    @BindView(R.id.ll_switch_breaker) LinearLayout llSwitchBreaker;
    @BindView(R.id.rg_timer) RadioGroup rgTimer;
    @BindView(R.id.recycler_fragment) FrameLayout recyleFragment;
    @BindView(R.id.combinedChart) CombinedChart combinedChart;
    @BindView(R.id.iv_breaker_next) ImageView iv_breaker_next;
    @BindView(R.id.iv_breaker_last) ImageView iv_breaker_last;
    @BindView(R.id.progress_combine) ProgressBar progressBar;
    @BindView(R.id.tv_station_hisevent) TextView tv_station_hisevent;
    @BindView(R.id.tv_smart_node) TextView tv_station_smart_node;
    @BindView(R.id.iv_smart_arrow) ImageView iv_smart_arrow;
    @BindView(R.id.tv_smart_title) TextView tv_smart_title;
    @BindView(R.id.tiv_station_area) TextItemView tivStationArea;
    @BindView(R.id.tiv_station_company) TextItemView tivStationCompany;
    @BindView(R.id.linear_layout_content) LinearLayout linear_layout_content;
    @BindView(R.id.linear_layout_safe) LinearLayout linear_layout_safe;
    @BindView(R.id.tiv_properties_more) TextItemView tiv_properties_more;
    @BindView(R.id.tv_inspection_record) TextView tv_inspection_record;
    @BindView(R.id.tv_inspection_trouble) TextView tv_inspection_trouble;
    @BindView(R.id.tv_inspection) AllAngleExpandableButton tv_inspection;
    @BindView(com.jalnolin.application.huayun.R.id.app_bar) AppBarLayout app_bar;
    @BindView(R.id.tool_bar) Toolbar tool_bar;
    @BindView(R.id.toolbar_title) Button mToolbarTitle;

    /**
     * Built in createPresenter and injected into this fragment before the presenter is taken from
     * it.
     */
    private StationBasicComponent mComponent;
    /**
     * True inside MainActivity: the page has its own toolbar and follows the main container.
     */
    private boolean mShowToolBar;
    /**
     * Starts in accumulated-energy mode with average values, matching the buttons checked in
     * onViewCreated.
     */
    private int mChooseMode = CHOOSE_ACC;
    /**
     * True selects the day-average keys, false the day-maximum ones; ignored in accumulated-energy
     * mode.
     */
    private boolean mIsAve = true;
    /**
     * Index into the container's breaker list; setStationInfo resets it when the list shrinks and
     * switchBreker wraps it around.
     */
    private int mBreakerIndex = 0;
    /**
     * False shows the current-period curve, true the previous one.
     */
    private boolean mShowLast = false;

    @NonNull
    @Override
    public StationBasicPresenter createPresenter() {
        // In StationActivityV2 the page uses the screen's graph and hides its own toolbar; any
        // other host is cast to MainActivity, so the page can live only in these two activities.
        if (getActivity() instanceof StationActivityV2) {
            mShowToolBar = false;
            mComponent = ((StationActivityV2) getActivity()).stationComponent().stationBasicComponent();
        } else {
            mShowToolBar = true;
            mComponent = ((MainActivity) getActivity()).getComponent()
                    .stationBasicComponent(new StationModuleV2(0, 0, 0, 0));
        }
        mComponent.inject(this);
        return mComponent.presenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_station_basic, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Binding must come after the base call and before any view is touched; the app bar shows
        // only in MainActivity.
        app_bar.setVisibility(mShowToolBar ? View.VISIBLE : View.GONE);
        mRecyleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter reads the presenter's breaker list directly, so the notifyDataSetChanged in
        // setStationInfo is enough to refresh it.
        mRecyleView.setAdapter(new BreakerAdapter());
        radioElectricityAcc.setChecked(true);
        cbAve.setChecked(true);
        // The breaker switch and the average/maximum group start hidden, as onClick keeps them in
        // accumulated-energy mode.
        llSwitchBreaker.setVisibility(View.GONE);
        rgTimer.setVisibility(View.GONE);
        loadData(false);
    }

    @Override
    public void onDestroy() {
        // The presenter is told of the destroy before the base class runs; the null check covers a
        // fragment that never got one.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // The throwable's localized message is shown as is, and it can be null.
        return e.getLocalizedMessage();
    }

    @Override
    public void setData(StationBasicContainer data) {
        setStationInfo(data);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // In MainActivity there is nothing to show until the main container holds a station.
        if (mShowToolBar && presenter.getContainer().getStation() == null) {
            showError(new Exception(getString(R.string.station_basic_no_station)), false);
            return;
        }
        // The presenter receives the host flag, the chart mode and the average flag, so its first
        // load matches the chart controls.
        showLoading(pullToRefresh);
        presenter.start(mShowToolBar, mChooseMode, mIsAve);
    }

    @Override
    public void onStationChangeListener(Station station) {
        presenter.setStationid(station.id);
        presenter.setWorkSpace(station.workspace);
        // Drops the previous station's chart data and container before the reload and starts again
        // from the first breaker of the new list.
        presenter.getData().chartMap.clear();
        presenter.getData().clear();
        mBreakerIndex = 0;
        loadData(false);
    }

    @Override
    public void setStationInfo(StationBasicContainer container) {
        Station station = container.station;
        if (station == null) {
            return;
        }
        presenter.getStationArea(station);
        presenter.getStationCompany(station);
        mTivStationAddress.setText(station.addr);
        mTivVoltageLevel.setText(container.voltageLevel);
        mTivMainRoom.setText(String.valueOf(station.transformer_num));
        mTivMiddleOrLowLevel.setText(String.valueOf(station.power_dist_panel_num_10kv));
        mTivLowLevel.setText(String.valueOf(station.power_dist_panel_num_400v));
        mCustomersInfo.setText(container.customer == null ? "" : container.customer.name);
        if (station.safe_run_time > 0) {
            // safe_run_time is in seconds: with now at 1,000,086,400 s and a start of
            // 1,000,000,000 s, the 86,400 s difference gives 1 day; a start in the future is
            // clamped to 0 days.
            long days = (System.currentTimeMillis() / 1000 - station.safe_run_time) / (24 * 3600);
            mTvSafeDay.setText(String.valueOf(Math.max(days, 0)));
            linear_layout_safe.setVisibility(View.VISIBLE);
        } else {
            linear_layout_safe.setVisibility(View.GONE);
        }
        // The test date is in seconds and is formatted by formatSeconds; 0 or less shows --.
        mTvWireTestDate.setText(station.lastelecttest_date > 0 ? formatSeconds(station.lastelecttest_date, "yyyy-MM-dd") : "--");
        btnUpdataNode.setVisibility(container.canUpdataNodeData ? View.VISIBLE : View.GONE);
        tiv_properties_more.setVisibility(container.canModifyStation ? View.VISIBLE : View.GONE);
        if (container.breakList != null && !container.breakList.isEmpty()) {
            // Keeps the index valid when a reload returns a shorter list: index 4 with 3 breakers
            // goes back to 0.
            if (mBreakerIndex >= container.breakList.size()) {
                mBreakerIndex = 0;
            }
            // The chosen breaker is stored in the container, where setChartData reads its id for
            // the demand keys.
            container.breaker = container.breakList.get(mBreakerIndex);
            tvBreaker.setText(container.breaker.name);
        } else {
            // Without breakers the demand keys end in -1.
            container.breaker = null;
            tvBreaker.setText(R.string.station_basic_no_breaker);
        }
        mRecyleView.getAdapter().notifyDataSetChanged();
        presenter.zoomIn();
        presenter.zoomOut();
    }

    @Override
    public void setPhyNode(PhyNode phyNode) {
        if (phyNode == null) {
            tv_smart_title.setText(R.string.station_basic_no_node);
            tv_station_smart_node.setText("");
        } else {
            tv_smart_title.setText(phyNode.nodedesc);
            // invalid 0 shows as valid and any other value as invalid; notifyPhyNode later
            // overwrites this text with the online state.
            tv_station_smart_node.setText(phyNode.invalid == 0 ? R.string.station_basic_node_valid : R.string.station_basic_node_invalid);
        }
    }

    @Override
    public void notifyPhyNode(RealData phyNode) {
        // Status 1 reads online, anything else offline, in the same text view that setPhyNode
        // writes.
        tv_station_smart_node.setText(phyNode.status == 1 ? R.string.station_basic_node_online : R.string.station_basic_node_offline);
    }

    @Override
    public void setCompanyName(String name) {
        tivStationCompany.setText(name);
    }

    @Override
    public void setArea(String area) {
        tivStationArea.setText(area);
    }

    @Override
    public void setUseEnergy(StationBasicContainer c) {
        // Energy totals are shown with two decimals; peak loads go through showAna together with
        // their time.
        mTvNowmonthElectricQuantity.setText(formatValue(c.nowMonthACC));
        mTvLastmonthElectricQuantity.setText(formatValue(c.lastMonthACC));
        mTvNowyearElectricQuantity.setText(formatValue(c.nowYearACC));
        mTvLastyearElectricQuantity.setText(formatValue(c.lastYearACC));
        showAna(c.nowMonthANA, mTvNowmonthMaxload, mTvNowmonthMaxloadTime);
        showAna(c.lastMonthANA, mTvLastmonthMaxload, mTvLastmonthMaxloadTime);
        showAna(c.nowYearANA, mTvNowyearMaxload, mTvNowyearMaxloadTime);
        showAna(c.lastYearANA, mTvLastyearMaxload, mTvLastyearMaxloadTime);
    }

    private void showAna(HisDataItem item, TextView value, TextView time) {
        // A missing or invalid item shows -- and clears the time.
        if (item == null || !item.isValidValue()) {
            value.setText("--");
            time.setText("");
            return;
        }
        value.setText(formatValue(item.getValue()));
        // Prints ymd and hms as numbers, with hms padded to six digits: an hms of 93005 appears as
        // 093005 after the ymd.
        time.setText(String.format(Locale.US, "%d %06d", item.ymd, item.hms));
    }

    @Override
    public void showCombineLoading(int stationId) {
        // setChartData hides the spinner again, on both its drawn and its empty path.
        progressBar.setVisibility(View.VISIBLE);
        mChartError.setVisibility(View.GONE);
    }

    /**
     * Shows the current or previous period of the chosen mode as a line; the keys are those the
     * presenter fills in the container's chart map.
     */
    @Override
    public void setChartData(StationBasicContainer c) {
        progressBar.setVisibility(View.GONE);
        String now;
        String last;
        // Load and demand use day keys that pick average or maximum; accumulated energy uses the
        // monthly keys and ignores mIsAve.
        switch (mChooseMode) {
            case CHOOSE_LOAD:
                now = mIsAve ? StationBasicContainer.LOAD_NOW_DAY_AVE : StationBasicContainer.LOAD_NOW_DAY_MAX;
                last = mIsAve ? StationBasicContainer.LOAD_LAST_DAY_AVE : StationBasicContainer.LOAD_LAST_DAY_MAX;
                mTvUnit.setText("kW");
                break;
            case CHOOSE_DEMAND:
                long breaker = c.breaker == null ? -1 : c.breaker.id;
                // Demand keys are per breaker: the constant's text followed by the breaker id, so
                // breaker 12 yields the constant plus "12".
                now = (mIsAve ? StationBasicContainer.DEMAND_NOW_DAY_AVE : StationBasicContainer.DEMAND_NOW_DAY_MAX) + breaker;
                last = (mIsAve ? StationBasicContainer.DEMAND_LAST_DAY_AVE : StationBasicContainer.DEMAND_LAST_DAY_MAX) + breaker;
                mTvUnit.setText("kW");
                break;
            default:
                now = StationBasicContainer.ELECTRIC_QUANTITY_NOW_MONTH;
                last = StationBasicContainer.ELECTRIC_QUANTITY_LAST_MONTH;
                mTvUnit.setText("kWh");
                break;
        }
        // Only one period is drawn at a time, chosen by mShowLast.
        List<HisDataItem> items = c.chartMap.get(mShowLast ? last : now);
        // A missing or empty series hides the chart and shows the no-data message instead.
        if (items == null || items.isEmpty()) {
            combinedChart.setVisibility(View.GONE);
            mChartError.setVisibility(View.VISIBLE);
            mChartError.setText(R.string.station_basic_no_chart);
            return;
        }
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            HisDataItem item = items.get(i);
            // x is the item's position in the list; invalid values are plotted as 0 so later
            // points keep their places.
            entries.add(new Entry(i, item.isValidValue() ? item.getValue() : 0f));
        }
        // The legend reuses the text of the period labels that onClick sets, and the two periods
        // get different colors.
        LineDataSet set = new LineDataSet(entries, mShowLast ? mTvDetalLastMonth.getText().toString()
                : mTvDetalNowMonth.getText().toString());
        set.setColor(Color.parseColor(mShowLast ? "#ADADAD" : "#2979ff"));
        set.setDrawValues(false);
        CombinedData data = new CombinedData();
        data.setData(new LineData(set));
        combinedChart.setData(data);
        combinedChart.setVisibility(View.VISIBLE);
        mChartError.setVisibility(View.GONE);
        combinedChart.invalidate();
    }

    @Override
    public void setEventCount(Integer integer) {
        mTvCountUnthreadReport.setText(String.valueOf(integer));
    }

    @Override
    public void setDefectNumber(int number) {
        mTvCountUntreadedDefect.setText(String.valueOf(number));
    }

    @Override
    public void setTitleText(Station station) {
        if (station != null) {
            mToolbarTitle.setText(station.name);
        }
    }

    @Override
    public ImageView getMapView() {
        return mMapView;
    }

    private void reloadChart() {
        // When the presenter reports data for this mode and average flag, the chart is drawn from
        // it at once; otherwise the presenter is asked to load it.
        if (presenter.getPagerData(mChooseMode, mIsAve)) {
            setChartData(presenter.getData());
        } else {
            presenter.loadData(mChooseMode, mIsAve);
        }
    }

    void testTime(View view) {
        // Same as tapping the electrical test record.
        clickElectRecord(view);
    }

    void toAlarmActivity() {
        // Like the other shortcuts that read presenter.getStation().name, this needs a loaded
        // station.
        Intent intent = new Intent(getActivity(), AlarmActivity.class);
        intent.putExtra(AlarmActivity.STATION_ID, presenter.getStationId());
        intent.putExtra(AlarmActivity.STATION_NAME, presenter.getStation().name);
        intent.putExtra(AlarmActivity.WORK_SPACE, presenter.getWorkSpace());
        intent.putExtra(AlarmActivity.EVENT_TYPE_LIST, presenter.getData().eventTypes);
        startActivity(intent);
    }

    void linearUnthreadedDefect(View view) {
        Intent intent = new Intent(getActivity(), DefectListActivity.class);
        intent.putExtra("stationid", presenter.getStationId());
        intent.putExtra(DefectListActivity.STATIONNAME, presenter.getStation().name);
        // Asks for defects from 0 up to the current time in milliseconds.
        intent.putExtra("start", 0L);
        intent.putExtra("end", System.currentTimeMillis());
        intent.putExtra(DefectListActivity.TITLE, getString(R.string.defect_home_defect_list));
        startActivity(intent);
    }

    /**
     * Maintenance type 122 is the station's own maintenance log.
     */
    void openStationMaintainLog() {
        presenter.toActivity(getActivity(), DeviceMaintenanceActivity.class, 122);
    }

    void onShowCustomersInfo() {
        StationBasicContainer c = presenter.getData();
        // A missing customer passes a null name.
        presenter.showCustomersInfo(getContext(), c.customer == null ? null : c.customer.name);
    }

    void zoomIn() {
        presenter.zoomIn();
    }

    void zoomOut() {
        presenter.zoomOut();
    }

    void location() {
        Station station = presenter.getStation();
        // Without a station or an address the tap does nothing.
        if (station == null || station.addr == null) {
            return;
        }
        Toast.makeText(getContext(), station.addr, Toast.LENGTH_SHORT).show();
    }

    void onClick(View view) {
        int id = view.getId();
        // Any other view id falls back to accumulated energy.
        if (id == R.id.radio_electricity_load) {
            mChooseMode = CHOOSE_LOAD;
        } else if (id == R.id.radio_electricity_demand) {
            mChooseMode = CHOOSE_DEMAND;
        } else {
            mChooseMode = CHOOSE_ACC;
        }
        // Average or maximum applies only to load and demand, and the breaker switch only to
        // demand.
        rgTimer.setVisibility(mChooseMode == CHOOSE_ACC ? View.GONE : View.VISIBLE);
        llSwitchBreaker.setVisibility(mChooseMode == CHOOSE_DEMAND ? View.VISIBLE : View.GONE);
        // Accumulated energy compares this month with last month, load and demand compare today
        // with yesterday; these labels also name the chart legend.
        mTvDetalNowMonth.setText(mChooseMode == CHOOSE_ACC ? R.string.station_basic_now_month : R.string.station_basic_today);
        mTvDetalLastMonth.setText(mChooseMode == CHOOSE_ACC ? R.string.station_basic_last_month : R.string.station_basic_yesterday);
        reloadChart();
    }

    void showLine(View view) {
        // Only the last-month label selects the previous period; the chart is redrawn from the
        // data already held, with no new load.
        mShowLast = view.getId() == R.id.tv_detal_last_month;
        setChartData(presenter.getData());
    }

    void updataNodeData(View view) {
        presenter.updataNodeData().subscribe(new SimpleSubscriber<Boolean>(getClass()) {
            @Override
            public void onNext(Boolean ok) {
                // A null result counts as failure; on success the presenter fetches the nodes
                // again.
                Toast.makeText(getContext(), ok != null && ok ? R.string.station_basic_node_updated
                        : R.string.station_basic_node_update_failed, Toast.LENGTH_SHORT).show();
                if (ok != null && ok) {
                    presenter.getAllNodes();
                }
            }
        });
    }

    void switchTimerMode(View view) {
        // rb_timer means average, any other button maximum.
        mIsAve = view.getId() == R.id.rb_timer;
        reloadChart();
    }

    void switchBreker(View view) {
        StationBasicContainer c = presenter.getData();
        if (c.breakList == null || c.breakList.isEmpty()) {
            return;
        }
        int size = c.breakList.size();
        // Wraps around both ways: with 3 breakers, next from index 2 gives 0 and previous from 0
        // gives (0 - 1 + 3) % 3 = 2.
        mBreakerIndex = view.getId() == R.id.iv_breaker_next ? (mBreakerIndex + 1) % size : (mBreakerIndex - 1 + size) % size;
        // Stored in the container so that setChartData builds the demand keys for this breaker.
        c.breaker = c.breakList.get(mBreakerIndex);
        tvBreaker.setText(c.breaker.name);
        reloadChart();
    }

    void toHiseventActivity(View view) {
        Intent intent = new Intent(getActivity(), EventHistoryActivity.class);
        intent.putExtra(EventSelectFragmentNew.STATION, presenter.getStationId());
        intent.putExtra(EventSelectFragmentNew.STATION_NAME, presenter.getStation().name);
        // Both the station filter and the check option are passed as false.
        intent.putExtra(EventSelectFragmentNew.CAN_FILTER_STATION, false);
        intent.putExtra(EventSelectFragmentNew.CAN_CHECK, false);
        startActivity(intent);
    }

    void toSmartNodeControl(View view) {
        presenter.toSmartNodeStateActivity(getActivity());
    }

    void clickPropertiesMore(View view) {
        Intent intent = new Intent(getActivity(), AddEditStationActivity.class);
        intent.putExtra(AddEditStationActivity.STATION_ID, presenter.getStationId());
        // Started for a result, so a saved edit answered with RESULT_OK reloads the page in
        // onActivityResult.
        startActivityForResult(intent, REQUEST_EDIT_STATION);
    }

    void clickTvInspectionRecord(View view) {
        Intent intent = new Intent(getActivity(), InspectionStationRecordListActivity.class);
        intent.putExtra(InspectionStationRecordListActivity.STATION_ID, presenter.getStationId());
        intent.putExtra(InspectionStationRecordListActivity.STATION_NAME, presenter.getStation().name);
        startActivity(intent);
    }

    void clickTroubleRecord(View view) {
        Intent intent = new Intent(getActivity(), TroubleManagerActivity.class);
        intent.putExtra("station_id", presenter.getStationId());
        intent.putExtra("station_name", presenter.getStation().name);
        startActivity(intent);
    }

    void clickElectRecord(View view) {
        Intent intent = new Intent(getActivity(), ElecTestRecordActivity.class);
        // Passes the whole Station object rather than its id and name.
        intent.putExtra(TestRecordFragment.STATION, presenter.getStation());
        startActivity(intent);
    }

    void clickWorkOrderRecord(View view) {
        Intent intent = new Intent(getActivity(), OrderListActivity.class);
        intent.putExtra(OrderListFragment.STATION_ID, presenter.getStationId());
        intent.putExtra(OrderListFragment.STATION_NAME, presenter.getStation().name);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled edits are ignored.
        if (requestCode == REQUEST_EDIT_STATION && resultCode == android.app.Activity.RESULT_OK) {
            loadData(false);
        }
    }

    /**
     * Edits the declared demand of a breaker; the value must be a whole number.
     */
    private void editDeclaredValue(final Breaker breaker) {
        final EditText input = new EditText(getContext());
        // TYPE_CLASS_NUMBER without the signed or decimal flags offers digits only.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        new AlertDialog.Builder(getContext())
                .setTitle(breaker.name)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        String text = input.getText().toString().trim();
                        // Blank input is rejected before any request; otherwise the text is sent
                        // as typed, with surrounding spaces trimmed.
                        if (text.isEmpty()) {
                            Toast.makeText(getContext(), R.string.station_basic_demand_empty, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        presenter.updateDeclareValue(text, breaker.id).subscribe(new SimpleSubscriber<Boolean>(getClass()) {
                            @Override
                            public void onNext(Boolean ok) {
                                // A null result counts as failure.
                                Toast.makeText(getContext(), ok != null && ok ? R.string.station_basic_demand_saved
                                        : R.string.station_basic_demand_failed, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }).show();
    }

    private static String formatValue(float value) {
        // The US locale keeps a dot as the decimal separator: 1234.5 becomes 1234.50.
        return String.format(Locale.US, "%.2f", value);
    }

    private static String formatSeconds(long seconds, String pattern) {
        // Takes seconds and multiplies them into the milliseconds that Date expects, then formats
        // with the China locale.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * The station's breakers with their load, limit and, when allowed, the declared-demand edit.
     */
    private class BreakerAdapter extends RecyclerView.Adapter<BreakerAdapter.Holder> {
        class Holder extends RecyclerView.ViewHolder {
            final TextView text;

            Holder(View itemView) {
                super(itemView);
                text = (TextView) itemView.findViewById(android.R.id.text1);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // Reads the presenter's current breaker list on every bind, with no copy held here.
            final Breaker breaker = presenter.getData().breakList.get(position);
            holder.text.setText(getString(R.string.station_basic_breaker_item, breaker.name, breaker.value, breaker.limit_value));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Editing is offered only when the container allows it; otherwise the tap does
                    // nothing.
                    if (presenter.getData().canEditDemand) {
                        editDeclaredValue(breaker);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 while there is no presenter or no breaker list.
            List<Breaker> list = presenter == null ? null : presenter.getData().breakList;
            return list == null ? 0 : list.size();
        }
    }
}
