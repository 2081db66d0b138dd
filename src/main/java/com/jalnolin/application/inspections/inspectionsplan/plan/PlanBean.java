/*
 * Holds the plan list and the add-inspection flag that PlanPresenter fills and hands to the view.
 */
package com.jalnolin.application.inspections.inspectionsplan.plan;

import com.jalnolin.common.model.InspectionPlanDetails;

import java.util.ArrayList;
import java.util.List;

public class PlanBean {
    public List<InspectionPlanDetails> planList = new ArrayList<>();
    boolean addInspection = false;
}
