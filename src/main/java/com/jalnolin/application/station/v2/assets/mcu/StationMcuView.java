/*
 * Loading, content and error contract for a container list, plus a hook that adds a station header
 * node.
 */
package com.jalnolin.application.station.v2.assets.mcu;

import com.jalnolin.common.model.Container;
import com.jalnolin.common.model.Device;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface StationMcuView extends MvpLceView<List<Container>> {
    void addHeadStation(Device station);
}
