/*
 * Mutable holder for the plan-details screen's data: the plan itself, route and execution TempBean
 * lists, inspection records, an edit flag and phone-dialog entries.
 */
package com.jalnolin.application.inspections.plandetails;

import com.jalnolin.application.defect.defectcheck.TempBean;
import com.jalnolin.common.model.InspectionPlanDetails;
import com.jalnolin.common.model.InspectionPlanRecord;
import com.jalnolin.common.model.UserPhoneDialog;

import java.util.ArrayList;
import java.util.List;

public class InspectionPlanDetailsBean {
    public InspectionPlanDetails planDetails;
    public List<TempBean> routeList = new ArrayList<>();
    public List<TempBean> planExeList = new ArrayList<>();
    public List<InspectionPlanRecord> recordList = new ArrayList<>();
    public boolean editInspection = false;
    /**
     * Package-private, unlike the other fields. Every list here starts empty rather than null.
     */
    List<UserPhoneDialog> userPhoneDialogList = new ArrayList<>();
}
