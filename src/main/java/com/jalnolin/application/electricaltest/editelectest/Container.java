/*
 * Holds the record being edited, its copy, the station, two permission flags and the linked
 * work-order records, all shared between the edit presenter and its view.
 */
package com.jalnolin.application.electricaltest.editelectest;

import com.jalnolin.common.model.ElecTest;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.WorkOrderRecord;

import java.util.ArrayList;
import java.util.List;

class Container {

    //当前编辑的ElecTest对象
    ElecTest      elecTest;
    //ElecTest的副本
    ElecTest      elecTestColone;
    public Station     station;

    //是否有修改执检记录权限
    boolean                 canEditElecTestRecord   = false;
    //是否有删除执检记录权限
    boolean                 canDeleteElecTestRecord = false;

    //执检单详情
    List<WorkOrderRecord> workOrderRecords        = new ArrayList<>();
}
