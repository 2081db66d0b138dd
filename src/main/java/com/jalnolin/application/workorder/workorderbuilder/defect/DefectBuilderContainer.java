/*
 * Adds defect state to the work-order container: a single DefectBean, the defects attached to the
 * order, which the fragment's adapter displays directly, and a TempBean list.
 */
package com.jalnolin.application.workorder.workorderbuilder.defect;

import com.jalnolin.application.defect.defectcheck.TempBean;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderContainer;
import com.jalnolin.common.model.DefectBean;

import java.util.ArrayList;
import java.util.List;

public class DefectBuilderContainer extends WorkOrderBuilderContainer {

    public DefectBean defectbean;
    //添加的工单数据
    List<DefectBean> beanList = new ArrayList<>();

    List<TempBean> strinfo = new ArrayList<>();


}
