/*
 * Pairs the loaded stations with the initially checked ids for the view.
 */
package com.jalnolin.application.station.picker;

import com.jalnolin.common.model.Station;

import java.util.List;

public class StationPickerData {
    List<Station> mStations;
    long[] mCheckedStations;
}
