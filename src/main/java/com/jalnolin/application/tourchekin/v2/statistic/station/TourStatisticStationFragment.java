/*
 * Shows one station's check-in statistics for a month: a seven-column calendar grid, a highlighted
 * total count and the station marked on a Baidu map. The Container obtained from the presenter is
 * shared state. The fragment writes the month bounds and the chosen station into it, then asks the
 * presenter for check-in data. A Container passed to setData updates the station label, the grid
 * adapter, the count and the map. Arrow taps move one month back or forward, and the station label
 * opens a picker whose result is handled in onActivityResult. Map view lifecycle calls are
 * forwarded from pause, resume and destroy.
 */
package com.jalnolin.application.tourchekin.v2.statistic.station;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.clusterutil.ui.IconGenerator;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.station.picker2.StationPickActivity2;
import com.jalnolin.application.tourchekin.v2.NofityChildFragment;
import com.jalnolin.application.tourchekin.v2.map.TourMapFragment;
import com.jalnolin.application.tourchekin.v2.statistic.TourStatisticManagerFragment;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.utils.MapHelper;
import com.jalnolin.common.widget.ZoomControlView;
import com.jalnolin.common.widget.decorator.DividerGridItemDecorations;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.renbetro.android.client.common.DateUtil;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.Calendar;

import org.apache.log4j.Logger;

public class TourStatisticStationFragment
        extends MvpLceFragment<LinearLayout, Container, TourStatisticStationView, TourStatisticStationPresenter>
        implements TourStatisticStationView, NofityChildFragment {

    private final Logger mLogger = Logger.getLogger(TourStatisticStationFragment.class);

    /**
     * Degrees of latitude taken off the camera centre, so the station sits slightly above the
     * middle of the map.
     */
    private static final double TOP_OFFSET = 0.004;

    @BindView(R.id.tv_date)       TextView tv_date;
    @BindView(R.id.iv_arrow_left)  ImageView ivArrowLeft;
    @BindView(R.id.iv_arrow_right) ImageView ivArrowRight;
    @BindView(R.id.tv_switchover) TextView  tvSwitchover;
    @BindView(R.id.tv_trackin_count) TextView tvTrackinCount;
    @BindView(R.id.tv_station_area)  TextView tvStationArea;

    @BindView(R.id.sliding_view) SlidingUpPanelLayout mSlidingView;

    @BindView(R.id.fragment_map_path_station)     TextureMapView mMapView;
    @BindView(R.id.recyleview) RecyclerView recyleview;
    @BindView(R.id.zoom_view) ZoomControlView mZoomView;

    private TourMapFragment mapFragment;
    private Container       mContainer;

    private TourStatisticStationAdapter mAdapter;
    private ForegroundColorSpan blueSpan;

    public static Fragment newInstance() {
        return new TourStatisticStationFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tour_statistic_station, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before anything below touches them.
        ButterKnife.bind(this, view);
        mMapView.showZoomControls(false);

        // Taken before getDate, because getDate writes the month bounds into mContainer.
        mContainer = presenter.getContainer();
        Calendar calendar = Calendar.getInstance();
        getDate(calendar);

        initMapView();
        mZoomView.setMapView(mMapView);

        // Seven columns match the adapter's ROW_NUM, so the header cells fill exactly the first
        // row.
        recyleview.setLayoutManager(new GridLayoutManager(getContext(), 7, GridLayoutManager.VERTICAL, false));
        recyleview.setHasFixedSize(true);
        recyleview.addItemDecoration(new DividerGridItemDecorations(getContext(), 7));
        mAdapter = new TourStatisticStationAdapter(getActivity());
        recyleview.setAdapter(mAdapter);
        // Runs after the adapter is attached, so incoming data has a grid to fill.
        loadData(false);

        blueSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorPrimary));
    }

    private void initMapView() {
        // When the map view's second child is an ImageView or ZoomControls, it is hidden but still
        // takes up its space.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }

        MapHelper.unifyMapAppearance(mMapView);

        BaiduMap map = mMapView.getMap();
        map.setMyLocationEnabled(true);
        // NORMAL mode with direction off and a null icon, which shows the default location marker.
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,
                false, null);
        map.setMyLocationConfigeration(config);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // The LCE error view shows the exception's own localized message.
        return e.getLocalizedMessage();
    }

    @Override
    public TourStatisticStationPresenter createPresenter() {
        // Works only when the parent fragment is a TourStatisticManagerFragment; otherwise the
        // cast throws.
        return ((TourStatisticManagerFragment)getParentFragment())
                .getComponent()
                .tourStatisticStationComponent()
                .presenter();
    }

    @OnClick(R.id.tv_date)
    void clickDate(View view) {
    }

    @Override
    public void setData(Container data) {
        tvSwitchover.setText(data.station.name);
        nofityCheckInData(data);
        addMapStation(data);
    }

    private void addMapStation(Container data) {

        // Clears every overlay first, so switching stations leaves only the new station's markers.
        mMapView.getMap().clear();

        // station location marker
        LatLng point = new LatLng(data.station.latitude_bd, data.station.longitude_bd);
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_station_loc);
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap)
                .anchor(0.5f, 0.951f);

        mMapView.getMap().addOverlay(option);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.baidu_mark_view, null);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        tv.getPaint().setFakeBoldText(true);
        tv.setText(data.station.addr);
        tv.setTextColor(Color.RED);

        // map icon tips
        IconGenerator mClusterIconGenerator = new IconGenerator(getContext());
        mClusterIconGenerator.setContentView(view);

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(mClusterIconGenerator.makeIcon()))
                .anchor(0.5f, 0.5f)
                .position(new LatLng(data.station.latitude_bd, data.station.longitude_bd));

        mMapView.getMap().addOverlay(markerOptions);

        BaiduMap map = mMapView.getMap();

        // Zoom 17 centred TOP_OFFSET south; for example, a station at latitude 30.000 centres the
        // camera at 29.996.
        map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(
                new LatLng(data.station.latitude_bd - TOP_OFFSET,
                        data.station.longitude_bd), 17));

    }

    @Override
    public void nofityCheckInData(Container data) {
        // The grid range, dates, headers and check-in days all come from one Container, so they
        // stay consistent.
        mAdapter.setData(data.lastPosition, data.nextPostion, data.dateNumberList, data.headArray, data.checkDateList);
        setTotalCount(data.count);
    }


    void clickMapView(View view) {
        // Cycles the panel from collapsed to anchored, anchored to expanded, and expanded back to
        // collapsed; other panel states are left unchanged.
        switch (mSlidingView.getPanelState()) {
            case COLLAPSED:
                mSlidingView.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                break;
            case EXPANDED:
                mSlidingView.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                break;
            case ANCHORED:
                mSlidingView.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                break;
        }
    }

    @OnClick(R.id.tv_switchover)
    void onSwitchStation(View view) {
        StationPickActivity2.skipToPickStationByCompany(this, false, StationPickActivity2.PICK_BY_COMPANY);
    }

    @OnClick(R.id.iv_arrow_right)
    void clickArrowRight(View view) {
        Calendar calendar = Calendar.getInstance();

        // end is in seconds, so it is scaled to milliseconds; when the shown month ends now or
        // later, paging forward stops with a toast.
        if (mContainer.end * 1000 >= calendar.getTimeInMillis()) {
            Toast.makeText(getContext(), R.string.message_is_new, Toast.LENGTH_SHORT).show();
        } else {
            // The last second of a month plus one day is 23:59:59 on the first of the next month,
            // and getDate then widens that to the whole next month.
            long time = mContainer.end + 86400L;
            calendar.setTimeInMillis(time * 1000);
            getDate(calendar);
            presenter.getCheckInData();
        }
    }


    @OnClick(R.id.iv_arrow_left)
    void clickArrowLeft(View view) {
        Calendar calendar = Calendar.getInstance();
        // One day before 00:00:00 on the 1st falls on the last day of the previous month, which
        // getDate turns into that month.
        long time = mContainer.start - 86400L;
        calendar.setTimeInMillis(time * 1000);
        getDate(calendar);
        presenter.getCheckInData();
    }

    public void setTotalCount(int count) {
        String string = getString(R.string.has_checkin_times_station, count);
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(string);
        // Colours from index 3 and enlarges from index 4, both up to the last two characters; for
        // a 10-character string, indexes 3 to 7 are blue. The formatted text must be long enough
        // for these offsets.
        spannableBuilder.setSpan(blueSpan, 3, string.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The true flag makes 18 a size in dip rather than pixels.
        spannableBuilder.setSpan(new AbsoluteSizeSpan(18, true), 4, string.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTrackinCount.setText(spannableBuilder);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loaddata(getContext(), pullToRefresh);
    }

    /**
     * Changes the passed calendar. Sets mContainer.start to 00:00:00 on the 1st and mContainer.end
     * to 23:59:59 on the last day, both in seconds, and shows the year and month.
     */
    public void getDate(Calendar calendar) {
        int year  = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        calendar.set(year, month, 1, 0, 0, 0);
        // set does not clear the millisecond field, so the division by 1000 drops those leftover
        // milliseconds and gives whole seconds.
        mContainer.start = calendar.getTimeInMillis() / 1000;

        // Calendar months start at 0, hence month + 1.
        int MaxDay = DateUtil.getDaysByYearMonth(year, month + 1);
        calendar.set(year, month, MaxDay, 23, 59, 59);
        mContainer.end = calendar.getTimeInMillis() / 1000;

        tv_date.setText(getString(R.string.year_and_month, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from the station picker are handled, and data is read without a
        // null check.
        if (Activity.RESULT_OK == resultCode && requestCode == RequestCodes.REQUEST_CODE_PICKER_STATION) {
            Station station = data.getParcelableExtra("SELECTED_STATION");
            // A missing station keeps the current one and shows a short toast.
            if (station == null) {
                Toast.makeText(getContext(), "无效的电站", Toast.LENGTH_SHORT).show();
            } else {
                // The new station is stored in mContainer before the reload, so the reload uses
                // it.
                mContainer.station = station;
                tvSwitchover.setText(station.name);
                presenter.getCheckInData();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The map is hidden before it is paused, and onResume resumes it before showing it again.
        mMapView.setVisibility(View.GONE);
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against the map view not being bound, for example when onViewCreated never ran.
        if(mMapView != null) {
            mMapView.onDestroy();
        }
        presenter.saveCustomer(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        mMapView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefreshData() {
        // Refresh triggered through NofityChildFragment, passing false to the presenter.
        presenter.freshData(false);
    }
}
