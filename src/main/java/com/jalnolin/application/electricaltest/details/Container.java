/*
 * Mutable holder for electrical test detail state: the test info, its history records, display
 * entries, the user and permission flags, which all start false.
 */
package com.jalnolin.application.electricaltest.details;

import com.jalnolin.application.main.v2.events.detail.TempBean;
import com.jalnolin.common.model.ElecTestInfo;
import com.jalnolin.common.model.ElecTestRecord;
import com.jalnolin.common.model.StationElectricalTest;
import com.jalnolin.common.model.SysUser;

import java.util.ArrayList;
import java.util.List;

class Container {
    public ElecTestInfo elecTestInfo;
    /**
     * The lists start empty rather than null, so callers can iterate them without checks.
     */
    public List<ElecTestRecord> hisList = new ArrayList<>();
    public List<TempBean> strinfo = new ArrayList<>();
    public SysUser sysUser;
    StationElectricalTest mStationElectricalTest;

    boolean hasChange = false;

    boolean canCreateWorkOrder = false;
    boolean canEditTestPeriod = false;
    public boolean notCanDispose = false;
    public boolean canEditWorkOrder = false;

}
