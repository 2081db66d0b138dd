/*
 * Wraps a Station with a map position so it can be placed and clustered on the map. It also
 * derives coarser region keys from the station's integer area code by zeroing its lower decimal
 * digits.
 */
package com.jalnolin.application.main.v2.monitorcontrol.map.cluster;

import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.jalnolin.application.R;
import com.jalnolin.common.model.Station;

public class StationClusterItem implements ClusterItem {

    protected final Station station;
    protected final LatLng position;

    public StationClusterItem(LatLng position, Station station) {
        this.station = station;
        this.position = position;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    public long getId() {
        return station.id;
    }

    public String getName() {
        return station.name;
    }

    public int getWorkspace() {
        return station.workspace;
    }

    public Station getStation() {
        return station;
    }

    public int getArea() {
        return station.area;
    }

    public int getCity() {
        // Integer division drops the last two digits, for example area 44030512 gives 44030500.
        return (station.area / 100) * 100;
    }

    public int getProvince() {
        // Keeps only the millions and above, for example 44030512 gives 44000000.
        return (station.area / 1000000) * 1000000;
    }

    public int getDistrict() {
        // Keeps only the ten-millions and above, for example 44030512 gives 40000000.
        return (station.area / 10000000) * 10000000;
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        // Builds a descriptor from the same drawable resource on every call.
        return BitmapDescriptorFactory.fromResource(R.drawable.ic_station_loc);
    }
}
