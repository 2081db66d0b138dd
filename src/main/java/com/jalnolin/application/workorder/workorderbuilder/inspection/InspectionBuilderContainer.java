/*
 * Adds inspection plan details to the shared work-order builder container, so the inspection
 * screen can fill its station list from them.
 */
package com.jalnolin.application.workorder.workorderbuilder.inspection;

import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderContainer;
import com.jalnolin.common.model.InspectionPlanDetails;

public class InspectionBuilderContainer extends WorkOrderBuilderContainer {

    /**
     * 巡检计划的相关信息
     */
    public InspectionPlanDetails planDetails;

}
