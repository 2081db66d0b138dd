/*
 * Serves as the WorkOrderDataSource that callers use, holding a local and a remote source picked
 * by the @Local and @Remote qualifiers. Every method passes its arguments unchanged to the remote
 * source and returns that Observable as is. Threading, errors and caching are whatever the remote
 * implementation gives, and nothing is combined or stored here.
 */
package com.jalnolin.common.data.workorder;

import android.util.SparseArray;

import com.jalnolin.common.dagger.qualifiers.Local;
import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.model.Task;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.model.WorkOrderDetail;
import com.jalnolin.common.model.WorkOrderProc;
import com.jalnolin.common.model.WorkOrderRecord;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class WorkOrderRepository implements WorkOrderDataSource {

    private final WorkOrderDataSource mLocalDataSource;
    private final WorkOrderDataSource mRemoteDataSource;

    /**
     * Both parameters have the same type, so only the qualifiers tell Dagger which binding goes
     * where; the package-private constructor can still be called by Dagger from this package.
     */
    @Inject
    WorkOrderRepository(@Local WorkOrderDataSource localDataSource, @Remote WorkOrderDataSource remoteDataSource) {
        this.mLocalDataSource = localDataSource;
        this.mRemoteDataSource = remoteDataSource;
    }

    /**
     * The emitted Boolean is the remote result as is, and no local write follows it.
     */
    @Override
    public Observable<Boolean> add(WorkOrder workOrder, List<? extends Task> tasks) {
        return mRemoteDataSource.add(workOrder, tasks);
    }

    @Override
    public Observable<Boolean> start(WorkOrder workOrder) {
        return mRemoteDataSource.start(workOrder);
    }

    @Override
    public Observable<Boolean> edit(WorkOrder workOrder) {
        return mRemoteDataSource.edit(workOrder);
    }

    /**
     * Each proc overload is forwarded separately, so it reaches the matching remote overload.
     */
    @Override
    public Observable<Boolean> proc(WorkOrder workOrder) {
        return mRemoteDataSource.proc(workOrder);
    }

    @Override
    public Observable<Boolean> proc(WorkOrder workOrder, List<? extends Task> tasksUnfinished) {
        return mRemoteDataSource.proc(workOrder, tasksUnfinished);
    }

    @Override
    public Observable<Boolean> finish(WorkOrder workOrder, List<? extends Task> tasksUnfinished) {
        return mRemoteDataSource.finish(workOrder, tasksUnfinished);
    }

    /**
     * Deletion goes only to the remote source; nothing local is cleared here.
     */
    @Override
    public Observable<Boolean> delete(long id) {
        return mRemoteDataSource.delete(id);
    }

    @Override
    public Observable<Boolean> send(long workOrderId, String procUsers) {
        return mRemoteDataSource.send(workOrderId, procUsers);
    }

    @Override
    public Observable<Boolean> reply(long workOrderId, String content) {
        return mRemoteDataSource.reply(workOrderId, content);
    }

    /**
     * No result is cached here, so subscribing again repeats whatever the remote source does.
     */
    @Override
    public Observable<WorkOrderResponse> query(int index, long user, long company, int taskType) {
        return mRemoteDataSource.query(index, user, company, taskType);
    }

    @Override
    public Observable<WorkOrderResponse> query(int index, long user, long company, int taskType, WorkOrderRequest.Filter filter) {
        return mRemoteDataSource.query(index, user, company, taskType, filter);
    }

    @Override
    public <T extends Task> Observable<WorkOrderDetail<T>> queryInfoById(long id, Class<T> clazz) {
        return mRemoteDataSource.queryInfoById(id, clazz);
    }

    /**
     * taskType arrives here as a plain int and is passed on without any check.
     */
    @Override
    public Observable<WorkOrderDetail<? extends Task>> queryInfoById(long id, int taskType) {
        return mRemoteDataSource.queryInfoById(id, taskType);
    }

    /**
     * The process-option and workflow lookups return int-keyed maps of WorkOrderProc taken
     * straight from the remote source.
     */
    @Override
    public Observable<SparseArray<WorkOrderProc>> procOptions() {
        return mRemoteDataSource.procOptions();
    }

    @Override
    public Observable<SparseArray<WorkOrderProc>> procOptions(int taskType) {
        return mRemoteDataSource.procOptions(taskType);
    }

    @Override
    public Observable<SparseArray<WorkOrderProc>> workProcess(int taskType) {
        return mRemoteDataSource.workProcess(taskType);
    }

    @Override
    public Observable<List<WorkOrderRequest.StatisticsRankByTeam>> orderNumberRankByTeam(long company, String status) {
        return mRemoteDataSource.orderNumberRankByTeam(company, status);
    }

    @Override
    public Observable<List<WorkOrderRequest.StatisticsRankByTeam>> orderNumberRankByTeamOverdue(long company, long start, long end) {
        return mRemoteDataSource.orderNumberRankByTeamOverdue(company, start, end);
    }

    @Override
    public Observable<WorkOrderRequest.StatisticsByStatus> orderNumberByStatus(long company, long team, long start, long end) {
        return mRemoteDataSource.orderNumberByStatus(company, team, start, end);
    }

    /**
     * This overload adds a user id at the front; with five longs in a row, swapped arguments would
     * compile without error.
     */
    @Override
    public Observable<WorkOrderRequest.StatisticsByStatus> orderNumberByStatus(long user, long company, long team, long start, long end) {
        return mRemoteDataSource.orderNumberByStatus(user, company, team, start, end);

    }

    @Override
    public Observable<WorkOrderRequest.StatisticsByTask> orderNumberByStatusTask(long company, long team, long start, long end) {
        return mRemoteDataSource.orderNumberByStatusTask(company, team, start, end);
    }

    @Override
    public Observable<WorkOrderRequest.StatisticsByTask> orderNumberFinishByRealDateTask(long company, long team, long start, long end) {
        return mRemoteDataSource.orderNumberFinishByRealDateTask(company, team, start, end);
    }

    @Override
    public Observable<List<WorkOrderRequest.StatisticsRankByStatus>> orderNumberRankByStatus(long company, long team, int mode, long start, long end) {
        return mRemoteDataSource.orderNumberRankByStatus(company, team, mode, start, end);
    }

    @Override
    public Observable<WorkOrderRequest.StatisticsByTask> orderNumberByOverDue(long company, long team, long start, long end) {
        return mRemoteDataSource.orderNumberByOverDue(company, team, start, end);
    }

    @Override
    public Observable<List<WorkOrder>> orderListByStatus(long company, long team, String status, int sort) {
        return mRemoteDataSource.orderListByStatus(company, team, status, sort);
    }

    @Override
    public Observable<List<WorkOrder>> orderOverdueListByTeam(long company, long team, long start, long end, int order, int sort) {
        return mRemoteDataSource.orderOverdueListByTeam(company, team, start, end, order, sort);
    }

    /**
     * The int-status and String-status overloads reach the matching remote overload through the
     * static type of status.
     */
    @Override
    public Observable<List<WorkOrder>> orderListToadyByStatus(long company, long team, int status, long start, long end, int sort) {
        return mRemoteDataSource.orderListToadyByStatus(company, team, status, start, end, sort);
    }

    @Override
    public Observable<List<WorkOrder>> orderListToadyByStatus(long company, long team, String status, long start, long end, int sort) {
        return mRemoteDataSource.orderListToadyByStatus(company, team, status, start, end, sort);
    }

    /**
     * Arguments are forwarded in the declared order; many neighbours share a type, so reordering
     * them here would compile but send values into the wrong parameters.
     */
    @Override
    public Observable<List<WorkOrder>> orderListByCreateDate(long station, String proUser, String createType, long creater,
                                                             int idx, int retsize, long company, long team, long start, long end,
                                                             String status, String task_type, String overdue_status, String overdue_judge) {
        return mRemoteDataSource.orderListByCreateDate(station, proUser, createType, creater, idx, retsize, company, team,
                start, end, status, task_type, overdue_status, overdue_judge);
    }

    @Override
    public Observable<List<WorkOrderRecord>> orderRecordById(long workId) {
        return mRemoteDataSource.orderRecordById(workId);
    }

    /**
     * The id string is forwarded untouched, in whatever combined form the caller built.
     */
    @Override
    public Observable<List<WorkOrder>> orderListByIds(String ids) {
        return mRemoteDataSource.orderListByIds(ids);
    }
}
