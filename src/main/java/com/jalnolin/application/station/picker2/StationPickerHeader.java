/*
 * Mutable holder for a station list, which it stores by reference. setStations returns this so
 * calls can be chained.
 */
package com.jalnolin.application.station.picker2;

import com.jalnolin.common.model.Station;

import java.util.List;

public class StationPickerHeader {
    private List<Station> stations;

    public StationPickerHeader() {
    }

    public StationPickerHeader(List<Station> stations) {
        this.stations = stations;
    }

    public List<Station> getStations() {
        return stations;
    }

    public StationPickerHeader setStations(List<Station> stations) {
        this.stations = stations;
        return this;
    }
}
