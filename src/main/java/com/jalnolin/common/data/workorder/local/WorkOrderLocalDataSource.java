/*
 * Implements the whole WorkOrderDataSource contract on the local side, so it can stand wherever
 * that interface is expected. Dagger creates it through WorkOrderLocalDataSource_Factory, which
 * passes a Logger into the constructor. Every operation returns an rx Observable. The add, start,
 * edit, proc, finish, delete, send and reply operations emit a Boolean. Paged lookups emit a
 * WorkOrderResponse, and detail lookups a WorkOrderDetail. Process options come as a SparseArray
 * of WorkOrderProc keyed by int. The statistics and listing calls emit WorkOrderRequest statistics
 * types or lists of WorkOrder and WorkOrderRecord.
 */
package com.jalnolin.common.data.workorder.local;

import android.util.SparseArray;

import com.jalnolin.common.data.workorder.WorkOrderDataSource;
import com.jalnolin.common.data.workorder.WorkOrderRequest;
import com.jalnolin.common.data.workorder.WorkOrderResponse;
import com.jalnolin.common.model.Task;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.model.WorkOrderDetail;
import com.jalnolin.common.model.WorkOrderProc;
import com.jalnolin.common.model.WorkOrderRecord;

import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;

public class WorkOrderLocalDataSource implements WorkOrderDataSource {

    @Inject WorkOrderLocalDataSource(Logger logger) {
    }

    @Override
    public Observable<Boolean> add(WorkOrder workOrder,List<? extends Task> tasks) {
        return null;
    }

    @Override
    public Observable<Boolean> start(WorkOrder workOrder) {
        return null;
    }

    @Override
    public Observable<Boolean> edit(WorkOrder workOrder) {
        return null;
    }

    @Override
    public Observable<Boolean> proc(WorkOrder workOrder) {
        return null;
    }

    /**
     * Differs from the single-argument proc by also taking a list of tasks; finish takes the same
     * pair of arguments.
     */
    @Override
    public Observable<Boolean> proc(WorkOrder workOrder, List<? extends Task> tasksUnfinished) {
        return null;
    }

    @Override
    public Observable<Boolean> finish(WorkOrder workOrder,List<? extends Task> tasksUnfinished) {
        return null;
    }

    @Override
    public Observable<Boolean> delete(long id) {
        return null;
    }

    @Override
    public Observable<Boolean> send(long workOrderId, String procUsers) {
        return null;
    }

    @Override
    public Observable<Boolean> reply(long workOrderId, String content) {
        return null;
    }


    @Override
    public Observable<WorkOrderResponse> query(int index, long user, long company, int taskType) {
        return null;
    }

    /**
     * Same as the four-argument query, plus a WorkOrderRequest.Filter; both emit one
     * WorkOrderResponse for the given index, user, company and task type.
     */
    @Override
    public Observable<WorkOrderResponse> query(int index, long user, long company, int taskType, WorkOrderRequest.Filter filter) {
        return null;
    }

    /**
     * The Class<T> argument fixes T at the call site, so callers get a WorkOrderDetail<T> of their
     * concrete Task subtype. The int-taskType overload instead yields WorkOrderDetail<? extends
     * Task>, which leaves any narrowing to the caller.
     */
    @Override
    public <T extends Task> Observable<WorkOrderDetail<T>> queryInfoById(long id, Class<T> clazz){
        return null;
    }


    @Override
    public Observable<WorkOrderDetail<? extends Task>> queryInfoById(long id, int taskType) {
        return null;
    }


    @Override
    public Observable<SparseArray<WorkOrderProc>> procOptions() {
        return null;
    }

    /**
     * This overload of procOptions takes an int task type; workProcess has the same parameter and
     * return type.
     */
    @Override
    public Observable<SparseArray<WorkOrderProc>> procOptions(int taskType) {
        return null;
    }

    @Override
    public Observable<SparseArray<WorkOrderProc>> workProcess(int taskType) {
        return null;
    }

    @Override
    public Observable<List<WorkOrderRequest.StatisticsRankByTeam>> orderNumberRankByTeam(long company, String status) {
        return null;
    }

    @Override
    public Observable<List<WorkOrderRequest.StatisticsRankByTeam>> orderNumberRankByTeamOverdue(long company, long start, long end) {
        return null;
    }

    @Override
    public Observable<WorkOrderRequest.StatisticsByStatus>  orderNumberByStatus(long company, long team, long start, long end) {
        return null;
    }

    /**
     * Same statistics result as the four-argument orderNumberByStatus, with an extra leading user
     * id.
     */
    @Override
    public Observable<WorkOrderRequest.StatisticsByStatus> orderNumberByStatus(long user, long company, long team, long start, long end) {
        return null;
    }

    @Override
    public Observable<WorkOrderRequest.StatisticsByTask> orderNumberByStatusTask(long company, long team, long start, long end) {
        return null;
    }

    @Override
    public Observable<WorkOrderRequest.StatisticsByTask> orderNumberFinishByRealDateTask(long company, long team, long start, long end) {
        return null;
    }

    @Override
    public Observable<List<WorkOrderRequest.StatisticsRankByStatus>> orderNumberRankByStatus(long company, long team, int mode, long start, long end) {
        return null;
    }

    @Override
    public Observable<WorkOrderRequest.StatisticsByTask> orderNumberByOverDue(long company, long team, long start, long end) {
        return null;
    }

    @Override
    public Observable<List<WorkOrder>> orderListByStatus(long company, long team, String status, int sort) {
        return null;
    }

    @Override
    public Observable<List<WorkOrder>> orderOverdueListByTeam(long company, long team, long start, long end, int order, int sort) {
        return null;
    }

    @Override
    public Observable<List<WorkOrder>> orderListToadyByStatus(long company, long team, int status, long start, long end, int sort) {
        return null;
    }

    /**
     * Same as the other overload except that status is a String rather than an int; Java chooses
     * between them by the static type of the status argument.
     */
    @Override
    public Observable<List<WorkOrder>> orderListToadyByStatus(long company, long team, String status, long start, long end, int sort) {
        return null;
    }

    /**
     * Takes fourteen positional parameters. Several adjacent longs and Strings share a type, so
     * swapped arguments still compile, and callers must keep this exact order.
     */
    @Override
    public Observable<List<WorkOrder>> orderListByCreateDate(long station, String proUser, String createType, long creater, int idx, int retsize, long company, long team, long start, long end, String status, String task_type, String overdue_status, String overdue_judge) {
        return null;
    }

    @Override
    public Observable<List<WorkOrderRecord>> orderRecordById(long workId) {
        return null;
    }

    @Override
    public Observable<List<WorkOrder>> orderListByIds(String ids) {
        return null;
    }


}
