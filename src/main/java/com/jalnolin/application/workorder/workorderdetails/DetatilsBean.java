/*
 * Plain mutable holder of the work order details screen's state. It is the data type of the
 * screen's load-content-error view. The module hands the same instance to everything built from
 * it, so these package-level fields are shared state that other code fills in and reads.
 */
package com.jalnolin.application.workorder.workorderdetails;

import android.util.SparseArray;

import com.jalnolin.application.defect.DefectCommBean;
import com.jalnolin.application.defect.defectcheck.TempBean;
import com.jalnolin.common.data.datadictionary.DataDictItem;
import com.jalnolin.common.model.InspectionStationRecordEx;
import com.jalnolin.common.model.StationElectricalTest;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.Task;
import com.jalnolin.common.model.UserPhoneDialog;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.model.WorkOrderDetail;
import com.jalnolin.common.model.WorkOrderProc;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

class DetatilsBean {
    /**
     * Declared as WorkOrder but starts as a WorkOrderDetail, so it is never null before loading.
     */
    public WorkOrder details = new WorkOrderDetail<>();
    ArrayList<Task> listNotFinish = new ArrayList<>();
    ArrayList<Task> listFinish = new ArrayList<>();
    SparseArray<WorkOrderProc> disposeIdeaSparry;
    SparseArray<DataDictItem> desc;
    SparseArray<DataDictItem> part;
    LinkedList<DefectCommBean> disposeIdeaMAp;
    List<TempBean> strinfo = new ArrayList<>();
    List<TempBean> disposeInfo = new ArrayList<>();
    //动态更新的图片七牛key
    List<String> imageKeys = new ArrayList<>();
    public SysUser sysUser;
    List<UserPhoneDialog> procUserInfo = new ArrayList<>();
    List<UserPhoneDialog> realProcUserInfo = new ArrayList<>();
    StationElectricalTest stationElectTest = new StationElectricalTest();
    boolean canEditWorkOrder = false;
    /**
     * These boxed Booleans start as false; assigning null later would make unboxing throw.
     */
    Boolean canRedeploy = false;
    Boolean canRefuse = false;
    ArrayList<InspectionStationRecordEx> stationRecordList = new ArrayList<>();
    SparseArray<WorkOrderProc> workdisposeIdeaSparry;
    public int inspectionPlanId = 0;
}
