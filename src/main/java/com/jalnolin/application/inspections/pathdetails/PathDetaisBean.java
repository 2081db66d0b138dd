/*
 * State of one path-details screen: a route, its stations, TempBean rows, teams, and flags for add
 * or edit mode.
 */
package com.jalnolin.application.inspections.pathdetails;

import com.jalnolin.application.defect.defectcheck.TempBean;
import com.jalnolin.common.model.InspectionRoute;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.Team;

import java.util.ArrayList;
import java.util.List;

public class PathDetaisBean {
    InspectionRoute route = new InspectionRoute();
    /**
     * Unlike route and routeInfoList, this list starts null, so readers must check it before use.
     */
    ArrayList<Station> stationList;
    List<TempBean> routeInfoList = new ArrayList<>();
    public List<Team> teamList;
    public boolean addInspection = false;
    public boolean editInspection = false;

}
