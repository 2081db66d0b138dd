/*
 * Load-content-error view contract whose content is a list of device history log entries.
 */
package com.jalnolin.application.device.v2.business.maintenance.devicemaintainrecord;

import com.jalnolin.common.model.DevHisLog;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface DeviceMaintainRecordView extends MvpLceView<List<DevHisLog>> {
}
