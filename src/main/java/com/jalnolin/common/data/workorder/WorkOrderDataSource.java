/*
 * Defines the work-order operations, all returned as Observables. Mutating calls emit a Boolean,
 * queries emit WorkOrderResponse or WorkOrderDetail, the process lookups emit int-keyed
 * SparseArray maps, and the statistics and list calls filter by company, team and start/end
 * bounds. WorkOrderRepository implements this contract and is injected with two more
 * implementations, told apart by the @Local and @Remote qualifiers.
 */
package com.jalnolin.common.data.workorder;

import android.util.SparseArray;

import com.jalnolin.common.model.Task;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.model.WorkOrderDetail;
import com.jalnolin.common.model.WorkOrderProc;
import com.jalnolin.common.model.WorkOrderRecord;

import java.util.List;

import rx.Observable;

public interface WorkOrderDataSource {

    /**
     * The wildcard lets callers pass a list of any Task subtype without upcasting it.
     */
    Observable<Boolean> add(WorkOrder workOrder, List<? extends Task> tasks);

    Observable<Boolean> start(WorkOrder workOrder);

    Observable<Boolean> edit(WorkOrder workOrder);

    Observable<Boolean> proc(WorkOrder workOrder);

    /**
     * Overload of proc that also carries the tasks not yet finished; callers choose it when they
     * have such a list.
     */
    Observable<Boolean> proc(WorkOrder workOrder, List<? extends Task> tasksUnfinished);

    Observable<Boolean> finish(WorkOrder workOrder, List<? extends Task> tasksUnfinished);

    Observable<Boolean> delete(long id);

    Observable<Boolean> send(long workOrderId, String procUsers);

    Observable<Boolean> reply(long workOrderId, String content);

    /**
     * index, user, company and taskType are all numeric, so swapping two of them still compiles.
     */
    Observable<WorkOrderResponse> query(int index, long user, long company, int taskType);

    Observable<WorkOrderResponse> query(int index, long user, long company, int taskType, WorkOrderRequest.Filter filter);

    <T extends Task> Observable<WorkOrderDetail<T>> queryInfoById(long id, Class<T> clazz);

    /**
     * The task type is an int limited by Task.TaskTypeDef, so the detail's task class is known
     * only as some subtype of Task.
     */
    Observable<WorkOrderDetail<? extends Task>> queryInfoById(long id, @Task.TaskTypeDef int taskType);

    /**
     * SparseArray maps int keys to WorkOrderProc without boxing the keys.
     */
    Observable<SparseArray<WorkOrderProc>> procOptions();

    Observable<SparseArray<WorkOrderProc>> procOptions(@Task.TaskTypeDef int taskType);

    Observable<SparseArray<WorkOrderProc>> workProcess(@Task.TaskTypeDef int taskType);

    Observable<List<WorkOrderRequest.StatisticsRankByTeam>> orderNumberRankByTeam(long company, String status);

    Observable<List<WorkOrderRequest.StatisticsRankByTeam>> orderNumberRankByTeamOverdue(long company, long start, long end);

    Observable<WorkOrderRequest.StatisticsByStatus> orderNumberByStatus(long company, long team, long start, long end);

    Observable<WorkOrderRequest.StatisticsByStatus> orderNumberByStatus(long user, long company, long team, long start, long end);

    Observable<WorkOrderRequest.StatisticsByTask> orderNumberByStatusTask(long company, long team, long start, long end);

    Observable<WorkOrderRequest.StatisticsByTask> orderNumberFinishByRealDateTask(long company, long team, long start, long end);

    Observable<List<WorkOrderRequest.StatisticsRankByStatus>> orderNumberRankByStatus(long company, long team, int mode, long start, long end);

    Observable<WorkOrderRequest.StatisticsByTask> orderNumberByOverDue(long company, long team, long start, long end);

    Observable<List<WorkOrder>> orderListByStatus(long company, long team, String status, int sort);

    Observable<List<WorkOrder>> orderOverdueListByTeam(long company, long team, long start, long end, int order, int sort);

    /**
     * Overloaded with the String-status variant below; an int status selects this one and a String
     * status selects the other.
     */
    Observable<List<WorkOrder>> orderListToadyByStatus(long company, long team, int status, long start, long end, int sort);

    Observable<List<WorkOrder>> orderListToadyByStatus(long company, long team, String status, long start, long end, int sort);

    /**
     * Fourteen parameters with several same-typed neighbours, so implementations and callers must
     * keep exactly this order.
     */
    Observable<List<WorkOrder>> orderListByCreateDate(long station, String proUser, String createType,
                                                      long creater, int idx, int retsize, long company, long team,
                                                      long start, long end, String status, String task_type, String overdue_status, String overdue_judge);

    Observable<List<WorkOrderRecord>> orderRecordById(long workId);

    /**
     * The ids arrive as one String, so the caller builds the combined form.
     */
    Observable<List<WorkOrder>> orderListByIds(String ids);
}
