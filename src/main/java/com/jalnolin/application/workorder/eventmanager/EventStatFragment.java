/*
 * Shows event statistics in six FrChart charts, together with a station selector and an event-type
 * filter. It is the view side of an MVP pair whose presenter comes from the hosting activity's
 * component. onViewCreated binds the views, passes the activity intent and the chart ids to the
 * presenter, starts the first load and registers the fragment as each chart's period listener. The
 * presenter answers through showChart, showStationNum, showStationTypes and the loading and error
 * methods. Pull to refresh, station picks, period changes and event-type checks go back to it as
 * calls that reload one chart or all of them.
 */
package com.jalnolin.application.workorder.eventmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.main.v2.events.EventBean;
import com.jalnolin.application.station.picker2.StationPickActivity2;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.chart.chartdatas.ChartDatas;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.utils.ToastSingle;
import com.jalnolin.common.widget.FrChart;
import com.jalnolin.common.widget.WeightAutoLineView;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.ArrayList;
import java.util.List;

public class EventStatFragment extends MvpLceFragment<SwipeRefreshLayout, EventStatBean, EventChartView, EventStatPresenter>
        implements EventChartView, SwipeRefreshLayout.OnRefreshListener, FrChart.OnTimePeriodChanged {
    /**
     * Holds the last bean passed to setData by the MVP framework; nothing else in this class reads
     * it.
     */
    private EventStatBean mEventStatBean;

    public static final String STATION_ID = "station_id";
    public static final String STATION_NAME = "station_name";
    public static final String WORKSPACE = "workspace";

    public static Fragment newInstance() {
        return new EventStatFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.event_stat_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The superclass call must come first, because contentView, errorView and presenter used
        // below are inherited fields set up there.
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The presenter reads its starting values from the activity intent before periods are set
        // up and the first load begins, so the first charts use those values.
        presenter.setDefaultDatas(getActivity().getIntent());
        contentView.setEnabled(true);
        contentView.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary);
        contentView.setOnRefreshListener(this);
        // These are the six chart ids that showChart and onTimePeriodChanged handle.
        presenter.initPeriods(new int[]{R.id.unfree_chart, R.id.unconfirmed_chart, R.id.annual_chart, R.id.closed_chart, R.id.event_distribution_chart, R.id.event_processed_details_chart});
        presenter.loadDatas();
        initListeners();
    }

    /**
     * 设置电站名字
     */
    @Override
    public void setStationName(String stationName) {
        tvStation.setText(stationName);
    }

    /**
     * 禁用电站选择
     */
    @Override
    public void setStationEnable(boolean enable) {
        tvStation.setEnabled(false);
        tvStation.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    private void initCharts() {
    }

    /**
     * Makes this fragment the period listener for all six charts, so each chart reports its own
     * view id to onTimePeriodChanged.
     */
    private void initListeners() {
        unresolvedChart.setOnTimePeriodChanged(this);
        unconfirmedChart.setOnTimePeriodChanged(this);
        annualChart.setOnTimePeriodChanged(this);
        closedChart.setOnTimePeriodChanged(this);
        processedDetailsChart.setOnTimePeriodChanged(this);
        distributionChart.setOnTimePeriodChanged(this);
    }

    /**
     * The period is stored before the reload so that loadChart uses it. The false flag marks this
     * as a single-chart reload rather than a pull to refresh.
     */
    private void changePeriodAndLoadDatas(String timePeriod, int viewId) {
        presenter.setPeriod(viewId, timePeriod);
        presenter.loadChart(viewId, false);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // The localized message replaces the text the superclass put in errorView. Hiding
        // contentView leaves only the error visible.
        errorView.setText(e.getLocalizedMessage());
        errorView.bringToFront();
        errorView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        // The swipe spinner shows only for a pull to refresh; a false value stops any spinner that
        // is running.
        contentView.setRefreshing(pullToRefresh);
    }

    /**
     * Fills the type filter with checkboxes that act as a single-choice group. When isStation is
     * true and groupId is not null, rules whose id is not in groupId are hidden.
     */
    private void initEventGroupView(boolean isStation, List<Integer> groupId, List<EventBean> eventRules) {
        eventTypeVg.removeAllViews();
        // At least four boxes are always added. With two rules, boxes 0 and 1 show rule names,
        // while boxes 2 and 3 are hidden and have no tag.
        for (int i = 0; i < Math.max(4, eventRules.size()); i++) {
            final CheckBox inflate = (CheckBox) LayoutInflater.from(getContext())
                    .inflate(R.layout.view_dropdown_gv_item, eventTypeVg, false);
            // The first box is checked before its listener is attached, so this starting choice
            // does not call changeEventType.
            if (i == 0) {
                inflate.setChecked(true);
            }
            inflate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    // Only a box becoming checked does anything. It unchecks every other child,
                    // whose listeners then receive checked=false and ignore it, and sends this
                    // box's rule id to the presenter.
                    if (checked && eventTypeVg != null) {
                        final int childCount = eventTypeVg.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            final CheckBox child = (CheckBox) eventTypeVg.getChildAt(i);
                            if (compoundButton == child) {
                                presenter.changeEventType((Integer) inflate.getTag());
                            } else {
                                child.setChecked(false);
                            }
                        }
                    }
                }
            });
            if (i < eventRules.size()) {
                final EventBean eventRule = eventRules.get(i);
                inflate.setText(eventRule.name);
                inflate.setTag(eventRule.id);
                //按电站过滤掉隐藏的事件Rule
                if (isStation && groupId != null) {
                    if (!groupId.contains(eventRule.id)) {
                        inflate.setVisibility(View.GONE);
                    }
                }
            } else {
                inflate.setVisibility(View.GONE);
            }
            eventTypeVg.addView(inflate);
        }
    }

    @Override
    public void showChart(int viewId, ChartDatas datas, String totalCount) {
        // The chart is looked up under contentView, so viewId must be one of the chart ids in this
        // layout.
        FrChart chart = (FrChart) contentView.findViewById(viewId);
        boolean empty = TextUtils.isEmpty(totalCount);
        switch (viewId) {
            case R.id.unfree_chart:
                // For the unresolved, unconfirmed and annual charts, totalCount must be empty or a
                // decimal integer. For example, "12" is formatted into the string with 12, and ""
                // is formatted with 0.
                totalCount = String.format(getString(R.string.unresolved_rank_event_count),
                        empty ? 0 : Integer.valueOf(totalCount));
                break;
            case R.id.unconfirmed_chart:
                totalCount = String.format(getString(R.string.unconfirmed_rank_event_count),
                        empty ? 0 : Integer.valueOf(totalCount));
                break;
            case R.id.annual_chart:
                totalCount = String.format(getString(R.string.annual_rank_event_count),
                        empty ? 0 : Integer.valueOf(totalCount));
                break;
            case R.id.closed_chart:
                // The closed chart keeps the raw totalCount and only gets its marker style.
                setMarkerStyle(chart);
                break;
            case R.id.event_distribution_chart:
                // The distribution count goes into its format as a string, with "0" standing in
                // for an empty value.
                totalCount = String.format(getString(R.string.distribution_max_count), empty ? "0" : totalCount);
                break;
            default:
                break;
        }
        chart.setTotalCount(totalCount);
        // A null data set still reaches setDatas after the toast, so the chart is given the empty
        // result.
        if (datas == null) {
            ToastSingle.showToast(getContext(), "无数据~", Toast.LENGTH_SHORT);
        }
        chart.setDatas(datas);

    }

    /**
     * Each marker line is a label followed by a "%d" value. The six colours are therefore in
     * pairs, so entries 0–1, 2–3 and 4–5 share a colour with their label.
     */
    private void setMarkerStyle(FrChart chart) {
        String dataColor = "#ff999999";
        String handledColor = "#FFFF7C7A";
        String deletedColor = "#0091ea";
        String[] mColors = new String[]{dataColor, dataColor, handledColor, handledColor, deletedColor, deletedColor};
        String[] mTexts = new String[]{"已处理: ", "%d", "已解除: ", "%d", "已确认: ", "%d"};
        String mTitle = "%d月";
        chart.setMarkerColors(mColors);
        chart.setMarkerTexts(mTexts);
        chart.setMarkerTitle(mTitle);
    }

    @Override
    public void showStationNum(int num) {
        tvStationCount.setText(String.format(getString(R.string.defect_home_station_count), num));
    }

    @Override
    public void showStationTypes(ArrayList<EventBean> typeGroups) {
        // Passing false skips filtering by station, so every rule in typeGroups gets a box that
        // can be seen.
        initEventGroupView(false, null, typeGroups);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return null;
    }

    @Override
    public EventStatPresenter createPresenter() {
        // The fragment must be hosted by EventHistoryActivity, because the cast fails otherwise. A
        // new EventStatModule is passed each time the subcomponent is built.
        return ((EventHistoryActivity) getActivity()).getEventHistoryComponent()
                .getEventStatComponent(new EventStatModule())
                .getChartPresenter();
    }

    @Override
    public void setData(EventStatBean data) {
        this.mEventStatBean = data;
    }

    @Override
    public void loadData(boolean pullToRefresh) {
    }

    @Override
    public void onRefresh() {
        // The spinner is started here because this reload comes from the swipe gesture; true marks
        // it as a pull to refresh.
        contentView.setRefreshing(true);
        presenter.loadAllChart(true);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        contentView.setRefreshing(refreshing);
    }

    @BindView(R.id.unfree_chart)
    FrChart unresolvedChart;
    @BindView(R.id.closed_chart)
    FrChart closedChart;
    @BindView(R.id.annual_chart)
    FrChart annualChart;
    @BindView(R.id.event_distribution_chart)
    FrChart distributionChart;
    @BindView(R.id.unconfirmed_chart)
    FrChart unconfirmedChart;
    @BindView(R.id.event_processed_details_chart)
    FrChart processedDetailsChart;

    @BindView(R.id.event_tv_station)
    TextView tvStation;
    @BindView(R.id.tv_station_count)
    TextView tvStationCount;
    @BindView(R.id.rg_type)
    WeightAutoLineView eventTypeVg;

    private ArrayList<EventBean> eventGroupList = new ArrayList<>();

    @OnClick(R.id.event_tv_station)
    void showStation(View v) {
        Intent intent = new Intent(getActivity(), StationPickActivity2.class);
        // Asks the picker to choose by company and to allow the all-stations option. The result
        // comes back in onActivityResult under REQUEST_CODE_PICKER_STATION.
        intent.putExtra("PICK_MODE", StationPickActivity2.PICK_BY_COMPANY);
        intent.putExtra("All_STATION_ENABLE", true);
        startActivityForResult(intent, RequestCodes.REQUEST_CODE_PICKER_STATION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RequestCodes.REQUEST_CODE_PICKER_STATION) {
                Station station = (Station) data.getParcelableExtra("SELECTED_STATION");
                // A missing station shows a toast and leaves the current station and charts as
                // they were.
                if (station == null) {
                    Toast.makeText(getContext(), "无效的电站", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The new station is set on the presenter before the reload, so every chart is
                // fetched for it.
                presenter.setCurrentStationInfo(station);
                presenter.loadAllChart(true);
                ToastSingle.showToast(getContext(), station.name + ":" + station.id, Toast.LENGTH_SHORT);
                tvStation.setText(station.name);
            }
        }
    }

    @Override
    public boolean onTimePeriodChanged(int viewId, String timePeriod, String valueFromDate) {
        String date = null;
        switch (viewId) {
            case R.id.event_distribution_chart:
            case R.id.event_processed_details_chart:
            case R.id.closed_chart:
            case R.id.annual_chart:
                // valueFromDate must be a decimal epoch value in a form that timeFormatYmd
                // accepts. It is formatted as a date and combined with timePeriod. If it is empty,
                // date stays null and nothing reloads.
                if (!TextUtils.isEmpty(valueFromDate)) {
                    long d1 = Long.valueOf(valueFromDate);
                    String d2 = String.valueOf(TimeUtils.timeFormatYmd(d1));
                    date = TimeUtils.getPeriodFromYmd(timePeriod, d2);
                }
                break;
            case R.id.unfree_chart:
            case R.id.unconfirmed_chart:
                // The unresolved and unconfirmed charts use timePeriod as given, with no date.
                date = timePeriod;
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(date)) {
            changePeriodAndLoadDatas(date, viewId);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // The presenter is torn down before the superclass destroys the view, so it stops while
        // the bound views are still present.
        presenter.onDestroy();
        super.onDestroyView();
    }
}
