/*
 * Callback that MainContainer.changeStation invokes with the newly set station.
 */
package com.jalnolin.application.main.v2;

import com.jalnolin.common.model.Station;

public interface MainStationChangeListener {
    void onStationChangeListener(Station station);
}
