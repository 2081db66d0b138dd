/*
 * Declares what the work order statistics screen must show. On top of the inherited content,
 * loading and error states for a WorkOrderStatisticsBean, it takes status-ranked lists,
 * team-ranked bar data, a per-task pie bean and separate loading states for several chart parts.
 */
package com.jalnolin.application.workorder.orderlist.workorderstatistics;

import com.jalnolin.common.data.workorder.WorkOrderRequest;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface WorkOrderStatisticsView extends MvpLceView<WorkOrderStatisticsBean>{
    /**
     * All four lists share one element type, so the compiler cannot catch a caller that passes
     * them out of parameter order.
     */
    void setCommbine(List<WorkOrderRequest.StatisticsRankByStatus> stdList, List<WorkOrderRequest.StatisticsRankByStatus> tpmList, List<WorkOrderRequest.StatisticsRankByStatus> insList, List<WorkOrderRequest.StatisticsRankByStatus> emergencyList);

    void setBarData(List<WorkOrderRequest.StatisticsRankByTeam> statisticsRankByTeamList);

    void setRecyleView(WorkOrderStatisticsBean bean);

    void showRecyleLoad();

    void showBarLoad();

    void setDataByTeam(WorkOrderStatisticsBean bean);

    void setPieTask(WorkOrderRequest.StatisticsByTask bean);

    void showPieTaskleLoad();

    void showLineLoad();
}
