/*
 * LCE view contract for a device property list, implemented by DevicePropertiesFragment.
 */
package com.jalnolin.application.device.v2.properties;

import com.jalnolin.common.utils.DeviceHelper;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

interface DevicePropertiesView extends MvpLceView<List<DeviceHelper.DeviceProperty>> {

}
