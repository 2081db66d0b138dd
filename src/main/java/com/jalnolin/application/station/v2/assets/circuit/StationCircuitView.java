/*
 * Load/content/error view for a device list, plus a hook that fills and adds a station header
 * node.
 */
package com.jalnolin.application.station.v2.assets.circuit;

import com.jalnolin.common.model.Device;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface StationCircuitView extends MvpLceView<List<Device>> {
    void addHeadStation(Device devive);
}
