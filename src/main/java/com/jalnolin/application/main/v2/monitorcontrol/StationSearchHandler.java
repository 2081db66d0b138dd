/*
 * A single-method callback; GroupStationAreaFragment implements it by opening StationActivityV2
 * for the given station.
 */
package com.jalnolin.application.main.v2.monitorcontrol;

import com.jalnolin.common.model.Station;

/*搜索列表点击后的回调接口*/
public interface StationSearchHandler {
    void onSearchStationResult(Station station);
}
