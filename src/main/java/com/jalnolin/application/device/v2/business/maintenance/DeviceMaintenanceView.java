/*
 * View contract for the loading, error and content states over a list of maintenance logs.
 */
package com.jalnolin.application.device.v2.business.maintenance;

import com.jalnolin.common.model.DevMaintLog;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface DeviceMaintenanceView extends MvpLceView<List<DevMaintLog>> {
}
