/*
 * LCE view contract for a station's device list, plus a hook for adding a station header node.
 */
package com.jalnolin.application.assets.circuit;

import com.jalnolin.common.model.Device;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface StationCircuitView extends MvpLceView<List<Device>> {

  void addHeadStation(Device station);
}
