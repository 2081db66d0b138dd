/*
 * Loading, content and error view for the station list, plus a call to redraw a range of
 * positions.
 */
package com.jalnolin.application.main.v2.monitorcontrol.stationlist;

import com.jalnolin.common.model.Station;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

interface StationListView extends MvpLceView<List<Station>> {
    void notifyFrom(int positionStart, int mPositionEnd);
}
