/*
 * Holds the statistics screen's shared state. This covers the selected company and team, the team
 * choices, the string tables for the recyle section, a start and end timestamp for each chart, and
 * the last statistics results stored for each chart. The class is package-private, and the module
 * hands out a single instance of it.
 */
package com.jalnolin.application.workorder.orderlist.workorderstatistics;

import com.jalnolin.application.defect.DefectCommBean;
import com.jalnolin.common.data.workorder.WorkOrderRequest;
import com.jalnolin.common.model.Team;

import java.util.ArrayList;
import java.util.List;

class WorkOrderStatisticsBean {

    /**
     * Both ids stay at -1 until a selection is stored in them.
     */
    long company = -1l;//公司
    long team = -1l;//班组
    public boolean canCreateWorkOrder = false;// 默认为无权限创建工单
    public List<Team> teams;// 选择的班组
    public List<DefectCommBean> teamList = new ArrayList<>();//班组集合

    public String[][] recyleAll;
    public String[][] recyleYear;
    public String[][] recyleMonth;
    public String[][] recyleOverDue;
    public String[][] recyleTitle;


    /**
     * Each start field pairs with the end field in the same position on the next declaration,
     * giving one time range per chart section.
     */
    long pieTodayTimeStart, pieStatusTimeStart,
            barTimeStart, combineTimeStart, recyleTimeStart,recyleYearStart;
    long pieTodayTimeEnd, pieStatusTimeEnd,
            barTimeEnd, combineTimeEnd, recyleTimeEnd,recyleYearEnd;
    public WorkOrderRequest.StatisticsByStatus pieTodayList;
    public WorkOrderRequest.StatisticsByTask pieTaskCreater;
    public List<WorkOrderRequest.StatisticsRankByStatus> createCombineList;
    public List<WorkOrderRequest.StatisticsRankByTeam> waitExeBarList;
    public List<WorkOrderRequest.StatisticsRankByTeam> overDueBarlist;
    public ArrayList<WorkOrderRequest.StatisticsRankByStatus> ratioCombineList;
    public List<WorkOrderRequest.StatisticsRankByStatus> finishRatioCombineList;

    public List<WorkOrderRequest.StatisticsRankByStatus> overDueRatioCombineList;
    public List<WorkOrderRequest.StatisticsRankByStatus> finishCombineList;


}
