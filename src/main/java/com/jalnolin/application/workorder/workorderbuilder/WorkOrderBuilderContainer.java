/*
 * Mutable state holder with public fields that callers read and change in place. The sparse arrays
 * map int keys to teams and processing records, and workOrder starts as an empty instance.
 */
package com.jalnolin.application.workorder.workorderbuilder;

import android.util.SparseArray;

import com.jalnolin.application.defect.DefectCommBean;
import com.jalnolin.common.model.Team;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.model.WorkOrderProc;

import java.util.ArrayList;
import java.util.List;

/**
 * 构建工单时使用到的所有成员变量都将在这里进行处理
 */
public class WorkOrderBuilderContainer {
    public SparseArray<Team> reg_userTeams = new SparseArray<>();
    public SparseArray<Team> userTeams = new SparseArray<>();
    /**
     * Starts null, like disposeIdeaMAp, so code must assign it or check for null before use.
     */
    public SparseArray<WorkOrderProc> disposeIdeaSparry;    //存放处理意见
    public WorkOrder workOrder = new WorkOrder();
    public List<DefectCommBean> disposeIdeaMAp;
    List<DefectCommBean> teamListBean = new ArrayList<>();

}
