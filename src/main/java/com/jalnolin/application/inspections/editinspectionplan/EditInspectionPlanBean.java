/*
 * Mutable holder of everything the edit-plan screen works with: company, user, routes and teams
 * with their dialog entries, a work-order flag and the plan details. The lists start empty so
 * callers can add to them without null checks.
 */
package com.jalnolin.application.inspections.editinspectionplan;

import com.jalnolin.application.defect.DefectCommBean;
import com.jalnolin.application.defect.defectcheck.TempBean;
import com.jalnolin.common.model.InspectionPlanDetails;
import com.jalnolin.common.model.InspectionRoute;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.Team;

import java.util.ArrayList;
import java.util.List;

/**用来存所有的信息 */
public class EditInspectionPlanBean {


    public long company;
    public SysUser sysUser;
    public List<TempBean> routeList = new ArrayList<>();
    /** 所有的路线*/
    public List<InspectionRoute> routesList = new ArrayList<>();
    public List<Team> teamList = new ArrayList<>();
    public List<DefectCommBean> teamDialog = new ArrayList<>();
    public List<DefectCommBean> routeDialog = new ArrayList<>();
    public boolean canCreateWorkOrder = false ;
    InspectionPlanDetails planDetails ;
}
