/*
 * Load-content-error view whose content model is StationPickerData.
 */
package com.jalnolin.application.station.picker;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

interface StationPickerView extends MvpLceView<StationPickerData> {
}
