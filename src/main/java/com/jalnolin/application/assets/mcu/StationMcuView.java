/*
 * Contract for the MCU screen: load, content and error states for a container list, plus a hook to
 * fill and add a station header.
 */
package com.jalnolin.application.assets.mcu;

import com.jalnolin.common.model.Container;
import com.jalnolin.common.model.Device;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface StationMcuView extends MvpLceView<List<Container>> {

    void addHeadStation(Device station);

}
