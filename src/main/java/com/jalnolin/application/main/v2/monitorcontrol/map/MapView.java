package com.jalnolin.application.main.v2.monitorcontrol.map;

import android.util.SparseArray;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.jalnolin.common.data.workorder.WorkOrderRequest;
import com.jalnolin.common.model.Area;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.Vehicle;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

/**
 * The map of the monitor tab: stations (the content), vehicles, districts, open work orders, the
 * user's position and the popups of a station or a vehicle.
 */
public interface MapView extends MvpLceView<List<Station>> {

    /**
     * Whether the user may see the company's vehicles on the map.
     */
    void setVehicleVisible(boolean isO_m);

    void setVehicles(List<Vehicle> data);

    /**
     * The user's work orders by status; null hides the banner.
     */
    void setWorkOrderNumber(WorkOrderRequest.StatisticsByStatus statisticsByStatus);

    /**
     * The districts, by id, for clustering stations by district.
     */
    void setAreas(SparseArray<Area> areas);

    /**
     * Moves the camera to one point at the given zoom level.
     */
    void zoomTo(LatLng latLng, float newZoom);

    /**
     * Moves the camera so that the whole bounding box is in view; no zoom level is given.
     */
    void zoomTo(LatLngBounds bounds);

    void setStationCount(int count);

    /**
     * The server counts other stations than those shown: they can be read again.
     */
    void showStationCountBadge();

    /**
     * @param totalRunDuration days the station has run, -1 when unknown
     */
    void showInfoWindow(Station station, int totalRunDuration, String energyUsedLastMonth);

    void showVehicleInfoWindow(Marker marker);

    /**
     * Takes the same Baidu location fix as zoomToMyLocation; the view decides how each one changes
     * the map.
     */
    void setMyLocation(BDLocation bdLocation);

    void zoomToMyLocation(BDLocation bdLocation);
}
