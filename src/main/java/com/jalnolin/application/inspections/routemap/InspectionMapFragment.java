/*
 * Draws the stations of one route on a MapView. Every station source (arguments, refreshData and
 * bus events) goes through add, which fills mPoints. draw then rebuilds the overlays from mPoints
 * and moves the camera to fit them. The fragment's lifecycle calls are passed on to the MapView,
 * and the bus subscription lasts from onViewCreated to onDestroyView.
 */
package com.jalnolin.application.inspections.routemap;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.jalnolin.application.R;
import com.jalnolin.application.app.MainApplication;
import com.jalnolin.common.event.StationOrderEvent;
import com.jalnolin.common.model.InspectionStationExtend;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.utils.CoordTransform;
import com.jalnolin.common.utils.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.rxbus.RxBus;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A route on the map: its stations as markers in tour order, joined by a line. The stations come
 * as the "STATION_ROUTE" argument, later through refreshData, or in a new order from the station
 * list by a StationOrderEvent. With "can_skip" a station without a position is left out of the
 * route; without it the route is not drawn and the missing position is reported.
 */
public class InspectionMapFragment extends Fragment {
    /**
     * Filled by the app component's inject call; the bus subscription is made only when it is
     * non-null.
     */
    RxBus mRxBus;

    private MapView mMapView;
    private boolean mCanSkip;
    private final List<LatLng> mPoints = new ArrayList<>();
    private Subscription mOrderSubscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_inspection_route_map, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainApplication) getActivity().getApplication()).appComponent().inject(this);
        mMapView = (MapView) view.findViewById(R.id.route_map);
        Bundle args = getArguments();
        // Without arguments, nothing is skipped and no stations are shown at first.
        mCanSkip = args != null && args.getBoolean("can_skip", false);
        ArrayList<InspectionStationExtend> stations = args == null ? null
                : args.<InspectionStationExtend>getParcelableArrayList("STATION_ROUTE");
        // A null list still reaches draw, which clears the map and stops at the empty point list.
        refreshData(stations);
        if (mRxBus != null) {
            mOrderSubscription = mRxBus.toObservable(StationOrderEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<StationOrderEvent>(getClass()) {
                        @Override
                        public void onNext(StationOrderEvent event) {
                            showStations(event.stations);
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView needs the fragment's resume and pause passed on to it.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        // Passed on before the fragment's own onPause runs.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mOrderSubscription != null) {
            // Ends the bus subscription together with the view, so events no longer reach a
            // destroyed MapView.
            mOrderSubscription.unsubscribe();
        }
        mMapView.onDestroy();
        super.onDestroyView();
    }

    public void refreshData(List<InspectionStationExtend> stations) {
        // Each call replaces the route instead of extending it.
        mPoints.clear();
        if (stations != null) {
            for (InspectionStationExtend station : stations) {
                // The loop stops without drawing at the first station that may not be skipped.
                // With three stations, the second at 0,0 and no can_skip, only the first point is
                // kept, add has already cleared the map, and a toast names the second station.
                if (!add(station.name, station.latitude, station.logitude)) {
                    return;
                }
            }
        }
        draw();
    }

    private void showStations(List<Station> stations) {
        mPoints.clear();
        if (stations != null) {
            for (Station station : stations) {
                if (!add(station.name, station.latitude, station.logitude)) {
                    return;
                }
            }
        }
        draw();
    }

    /**
     * Adds a station (WGS-84) to the route; false when it has no position and may not be skipped.
     */
    private boolean add(String name, double lat, double lon) {
        // Only the exact pair 0,0 counts as no position; a station with just one zero coordinate
        // is still drawn.
        if (lat == 0 && lon == 0) {
            if (mCanSkip) {
                return true;
            }
            mMapView.getMap().clear();
            if (getContext() != null) {
                Toast.makeText(getContext(), getString(R.string.route_map_no_position, name), Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        // Points are kept only in the form CoordTransform.wgs84tobd09 returns.
        mPoints.add(CoordTransform.wgs84tobd09(lat, lon));
        return true;
    }

    private void draw() {
        // Guards calls made while no MapView has been set.
        if (mMapView == null) {
            return;
        }
        mMapView.getMap().clear();
        if (mPoints.isEmpty()) {
            return;
        }
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (LatLng point : mPoints) {
            bounds.include(point);
            // The anchor puts the bottom centre of the icon on the point.
            mMapView.getMap().addOverlay(new MarkerOptions().position(point).anchor(0.5f, 1f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_station_loc)));
        }
        // A line needs at least two points, so a single station is shown as a marker only.
        if (mPoints.size() >= 2) {
            mMapView.getMap().addOverlay(new PolylineOptions().points(mPoints).width(4).color(Color.parseColor("#2979FF")));
        }
        // The camera moves to fit every point; with one point, the bounds shrink to that point.
        mMapView.getMap().animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds.build()));
    }
}
