/*
 * Keeps the currently selected station and hands each change to every registered listener, passing
 * the new station.
 */
package com.jalnolin.application.main.v2;

import com.jalnolin.common.model.Station;

import java.util.HashSet;
import java.util.Set;

public class MainContainer {


    private Set<MainStationChangeListener> mainStationChangeMap = new HashSet<>();

    public Station getStation() {

        return mStation;
    }

    private Station mStation;

    public void addOnMainStationChangeListener(MainStationChangeListener listener) {
        if (listener == null) return;
        // Null listeners are dropped, and a listener already present is not added twice; there is
        // no way to remove one.
        if (!mainStationChangeMap.contains(listener)) mainStationChangeMap.add(listener);
    }

    public void changeStation(Station station) {
        mStation = station;
        for (MainStationChangeListener l : mainStationChangeMap) {
            l.onStationChangeListener(mStation);
        }
    }

}
