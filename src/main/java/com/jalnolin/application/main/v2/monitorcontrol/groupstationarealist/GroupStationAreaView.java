/*
 * View contract for the area list: besides the Mosby loading/content/error calls, it receives
 * areas keyed by id together with stations, or stations alone after a reload.
 */
package com.jalnolin.application.main.v2.monitorcontrol.groupstationarealist;

import com.jalnolin.common.model.Area;
import com.jalnolin.common.model.Station;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;
import java.util.Map;

public interface GroupStationAreaView extends MvpLceView<List<Area>> {
    void setStations(List<Station> stations);

    void setData(Map<Integer, Area> areas, List<Station> stations);
}
