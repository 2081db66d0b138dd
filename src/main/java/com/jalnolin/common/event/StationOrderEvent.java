/*
 * Carries a list of stations that the constructor copies before storing.
 */
package com.jalnolin.common.event;

import com.jalnolin.common.model.Station;

import java.util.ArrayList;

public class StationOrderEvent {

    public ArrayList<Station> stations;

    public StationOrderEvent(ArrayList<Station> stations) {
        // clone() makes a shallow copy, so later changes to the caller's list do not reach this
        // one, but the Station objects are shared; a null argument throws NullPointerException.
        this.stations = (ArrayList<Station>) stations.clone();
    }
}
