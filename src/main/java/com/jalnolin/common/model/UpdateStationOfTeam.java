/*
 * Holds a duty id with its list of station ids; both fields are package-private, and the
 * constructor keeps the list reference it is given.
 */
package com.jalnolin.common.model;

import java.util.List;

public class UpdateStationOfTeam {
    int duty;
    List<Long> stations;

    public UpdateStationOfTeam(int duty, List<Long> stationids) {
        this.duty = duty;
        this.stations = stationids;
    }
}
