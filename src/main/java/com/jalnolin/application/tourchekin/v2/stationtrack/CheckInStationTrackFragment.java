/*
 * Shows one station's check-ins for a chosen calendar month as markers on a Baidu map and as a
 * list. When the view is created, it binds the views, locks the map against gestures, sets
 * currStart and currEnd to the current month's bounds in epoch seconds, and asks the presenter to
 * pick a station and load its data. The presenter answers through setStation and setData. Tapping
 * the date label opens a month dialog that recomputes the bounds and reloads; tapping the station
 * label opens a station picker whose result changes currStationId and reloads. An empty result
 * makes the presenter fetch the device location, which comes back through setLocation.
 */
package com.jalnolin.application.tourchekin.v2.stationtrack;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.station.picker2.StationPickActivity2;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.TourCheckIn;
import com.jalnolin.common.utils.CoordTransform;
import com.jalnolin.common.widget.DateSpinnerDialog;
import com.jalnolin.common.widget.decorator.SimpleLinearLayoutItemDecoration;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;

import java.util.Calendar;
import java.util.List;

public class CheckInStationTrackFragment extends MvpLceFragment<CoordinatorLayout, List<TourCheckIn>, CheckInStationTrackView, CheckInStationTrackPresenter> implements CheckInStationTrackView {

    /**
     * These fields are package-private because the view binder in this package assigns them
     * directly.
     */
    @BindView(R.id.check_in_team_map_view)
    MapView mMapView;
    @BindView(R.id.check_in_floating_date)
    TextView floatDate;
    @BindView(R.id.check_in_floating_station)
    TextView floatStation;
    @BindView(R.id.check_in_floating_other)
    TextView floatOther;
    @BindView(R.id.check_in_recycle_view)
    RecyclerView mRecyclerView;

    /**
     * Inclusive start of the selected month, as local midnight on day 1 in seconds (milliseconds
     * divided by 1000).
     */
    private long currStart;
    /**
     * Local midnight on the first day of the following month, in seconds; it is the upper bound of
     * the range that is sent to the presenter.
     */
    private long currEnd;
    /**
     * Station used for reloads when the month changes; setStation or the picker result writes it,
     * and it stays 0 until then.
     */
    long currStationId;

    CheckInTrackAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_check_in_track_station, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because setupMap, initDate and the recycler setup below all use
        // the bound views.
        ButterKnife.bind(this, view);
        setupMap();
        initDate();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        mRecyclerView.addItemDecoration(new SimpleLinearLayoutItemDecoration(this.getContext(), LinearLayoutManager.VERTICAL, Color.parseColor("#F1F1F1"), 2));
        // The adapter gets its dependencies from the host activity's component before it is
        // attached; the cast requires the host to be a CheckInStationTrackActivity.
        adapter = new CheckInTrackAdapter(getActivity());
        ((CheckInStationTrackActivity) getActivity()).component.inject(adapter);
        mRecyclerView.setAdapter(adapter);
        // The first load goes through presenter.initDate, which chooses the station itself instead
        // of using currStationId.
        loadData(false);
    }

    private void setupMap() {
        BaiduMap map = mMapView.getMap();
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        // All gestures are turned off, so the map is display-only and moves only through the
        // camera animations in setLocation and setData.
        uiSettings.setAllGesturesEnabled(false);
        map.setMyLocationEnabled(true);
        mMapView.showZoomControls(false);
        // Normal mode with no compass heading and a null custom marker.
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,
                false, null);
        map.setMyLocationConfigeration(config);
    }

    @Override
    public void setLocation(BDLocation location) {
        // Centres on the location at zoom level 15, after the coordinates are converted by
        // CoordTransform.toLatLng.
        mMapView.getMap().animateMapStatus(
                MapStatusUpdateFactory.newLatLngZoom(CoordTransform.toLatLng(location), 15));

        // The location's radius is passed as the accuracy of the my-location overlay.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mMapView.getMap().setMyLocationData(locData);
    }

    /**
     * Computes the current month's range. Example: on the 17th of a 30-day month, the start
     * becomes 00:00:00 on day 1; the day is then set to 30, and adding one day rolls over to day 1
     * of the next month, which becomes the end. In December this also rolls into January of the
     * next year.
     */
    public void initDate() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        long date = cal.getTimeInMillis();
        // MILLISECOND is never cleared, but the division by 1000 drops the leftover milliseconds,
        // so the value lands on a whole second.
        currStart = cal.getTimeInMillis() / 1000;
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        cal.add(Calendar.DATE, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        currEnd = cal.getTimeInMillis() / 1000;
        // The label is formatted from the start of the month, captured before the calendar is
        // moved forward.
        floatDate.setText(TimeUtils.timeFormat(date, "yyyy-MM"));
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getLocalizedMessage();
    }

    @NonNull
    @Override
    public CheckInStationTrackPresenter createPresenter() {
        return ((CheckInStationTrackActivity) getActivity()).component.presenter();
    }

    @Override
    public void setData(List<TourCheckIn> data) {
        // The other label shows how many check-ins the loaded list holds.
        floatOther.setText(String.format("本月已签到%d次", data.size()));
        adapter.setData(data);
        // Clearing removes every overlay from the previous month or station before the new markers
        // are drawn.
        mMapView.getMap().clear();
        // With no check-ins there is nothing to fit, so the map goes to the device's own location
        // instead.
        if (data == null || data.size() == 0) {
            presenter.zoomToMyLocation(getContext());
        } else {
            // The bounds collect every marker position, so the camera animation below fits all of
            // the month's check-ins; with a single check-in the bounds shrink to that point.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (int i = 0; i < data.size(); i++) {
                final TourCheckIn tourCheckIn = data.get(i);
                double lat = tourCheckIn.lat;
                double lon = tourCheckIn.lon;
                LatLng latLng = new LatLng(lat, lon);
                builder.include(latLng);
                // Each marker uses a centred anchor (0.5, 0.5), so the middle of the icon sits on
                // the check-in coordinate.
                OverlayOptions markerOptions = new MarkerOptions().flat(true)
                        .anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location))
                        .position(latLng);
                // Old markers are cleared above, so only markers for the current month and
                // station are shown.
                Marker marker = (Marker) mMapView.getMap().addOverlay(markerOptions);
            }
            LatLngBounds bounds = builder.build();
            mMapView.getMap().animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.initDate(getContext(), currStart, currEnd);
    }


    public static CheckInStationTrackFragment newInstance() {
        return new CheckInStationTrackFragment();
    }

    @Override
    public void setStation(Station station) {
        // The presenter calls this after it chooses the initial station, so later month changes
        // reload the same station.
        this.currStationId = station.id;
        floatStation.setText(station.name);
    }

    @OnClick(R.id.check_in_floating_date)
    void setDate() {
        // Builds the same month range as initDate, but for the picked year and month; the day,
        // hour and minute the dialog passes are ignored.
        DateSpinnerDialog dialog = new DateSpinnerDialog(getContext(), new DateSpinnerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(int year, int month, int day, int hour, int minute) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.DATE, 1);
                cal.set(Calendar.MONTH, month);
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                currStart = cal.getTimeInMillis() / 1000;
                floatDate.setText(TimeUtils.timeFormat(cal.getTimeInMillis(), "yyyy-MM"));
                cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
                cal.add(Calendar.DATE, 1);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                currEnd = cal.getTimeInMillis() / 1000;
                // Only the picked month changes here; the station stays the last one set.
                presenter.loadData(currStart, currEnd, currStationId);
            }
        });
        dialog.setBeforeNow().pickMonth();
    }

    @OnClick(R.id.check_in_floating_station)
    void setStation() {
        Intent intent = new Intent(getContext(), StationPickActivity2.class);
        // The picked station comes back in onActivityResult under this request code.
        startActivityForResult(intent, RequestCodes.REQUEST_CODE_PICKER_STATION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or another request code leaves the current station and data as they
        // are.
        if (Activity.RESULT_OK == resultCode && RequestCodes.REQUEST_CODE_PICKER_STATION == requestCode) {
            Station station = data.getParcelableExtra("SELECTED_STATION");
            if (station == null) {
                // A result without a station shows a short toast and keeps the current station.
                Toast.makeText(getContext(), "无效的电站", Toast.LENGTH_SHORT).show();
            } else {
                this.currStationId = station.id;
                floatStation.setText(station.name);
                // The current month range is reused, so only the station changes.
                presenter.loadData(currStart, currEnd, currStationId);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Baidu MapView needs its lifecycle calls forwarded from the fragment's lifecycle here
        // and in onPause and onResume.
        mMapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }
}
