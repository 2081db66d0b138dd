/*
 * Declares what the inspection builder screen must give its presenter: the plan dates and
 * processing data read on submit, and a callback that shows a fetched route.
 */
package com.jalnolin.application.workorder.workorderbuilder.inspection;

import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderView;
import com.jalnolin.common.model.InspectionPlanDate;
import com.jalnolin.common.model.InspectionRoute;
import com.jalnolin.common.model.ProDate;

import java.util.List;

public interface InspectionBuilderOrderView extends WorkOrderBuilderView<InspectionBuilderContainer>{

    List<InspectionPlanDate> getPlanDate();

    List<ProDate> getProData();

    void setRouteDetails(InspectionRoute inspectionRoute);
}
