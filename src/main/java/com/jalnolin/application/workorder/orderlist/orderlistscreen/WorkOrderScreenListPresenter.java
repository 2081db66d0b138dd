/*
 * Supplies the work order list screen with data. Each loader reads the current company id, queries
 * WorkOrderRepository for that company and a team through flatMap, and returns the Observable, so
 * nothing is queried until the caller subscribes. getProgressData fills two fields with the
 * process options, and getSparseArray later reads them, so that observable must be subscribed and
 * must emit first.
 */
package com.jalnolin.application.workorder.orderlist.orderlistscreen;

import android.util.SparseArray;

import com.jalnolin.application.defect.DefectCommBean;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.model.WorkOrderProc;
import com.jalnolin.common.user.UserCompanyManager;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WorkOrderScreenListPresenter extends MvpBasePresenter<WorkOrderScreenListView>
        implements MvpPresenter<WorkOrderScreenListView> {

    private final WorkOrderRepository mWorkOrderRepository;
    private final UserCompanyManager muserCompanyManager;
    /**
     * Process options as (key, name) beans in ascending key order; filled by getProgressData.
     */
    private LinkedList<DefectCommBean> disposeIdeaMAp;
    /**
     * The SparseArray last received by getProgressData; null until its observable has emitted.
     */
    private SparseArray<WorkOrderProc> disposeIdeaSparry;
    private final long userId;
    private DataDictRepository dataDictRepository;


    @Inject
    public WorkOrderScreenListPresenter(DataDictRepository dataDictRepository,WorkOrderRepository workOrderRepository, UserCompanyManager userCompanyManager, @UserId long userId) {
        this.dataDictRepository = dataDictRepository;
        mWorkOrderRepository = workOrderRepository;
        muserCompanyManager = userCompanyManager;
        this.userId = userId;
    }


    /**
     * Example: company id 7 and team 12 lead to orderListByStatus(7, 12, "0,1", 1). If
     * currentCompanyId emits several ids, flatMap runs one query per id and merges their lists.
     */
    public Observable<List<WorkOrder>> loadListByTeamWateExe(long team) {
        // subscribeOn puts the company lookup on io, the first observeOn runs the flatMap there,
        // and the last observeOn moves results to the main thread for the view; the next two
        // loaders chain the same way.
        return muserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<List<WorkOrder>>>() {
                    @Override
                    public Observable<List<WorkOrder>> call(Long company) {
                        return mWorkOrderRepository.orderListByStatus(company, team, "0,1", 1);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Passes the team and the time window straight to orderOverdueListByTeam with both trailing
     * arguments fixed at 1; the bounds are not checked here, so a start after the end reaches the
     * repository as is.
     */
    public Observable<List<WorkOrder>> loadListOverdue(long team, long startTime, long endTime){
        return muserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<List<WorkOrder>>>() {
                    @Override
                    public Observable<List<WorkOrder>> call(Long company) {
                        return mWorkOrderRepository.orderOverdueListByTeam(company,team, startTime,endTime,1,1);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * backlog is passed unchanged as the status filter string to orderListToadyByStatus, together
     * with company, team, the window and a fixed trailing 1.
     */
    public Observable<List<WorkOrder>> loadListTodayByStatus(long team, String backlog, long startTime, long endTime) {
        return muserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<List<WorkOrder>>>() {
                    @Override
                    public Observable<List<WorkOrder>> call(final Long company) {
                        return mWorkOrderRepository.orderListToadyByStatus(company,team, backlog, startTime, endTime, 1);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> getProgressData() {
        return mWorkOrderRepository.procOptions()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<SparseArray<WorkOrderProc>, Observable<?>>() {
                    @Override
                    public Observable<?> call(SparseArray<WorkOrderProc> progressMap) {
                        // A new list is made on every emission, so subscribing again replaces the
                        // beans instead of appending to them.
                        disposeIdeaMAp = new LinkedList<>();
                        disposeIdeaSparry = progressMap;
                        // SparseArray keeps its keys sorted, so keys {3, 1} give the bean for key
                        // 1 first, then the bean for key 3.
                        for (int i = 0; i < progressMap.size(); i++) {
                            int keyAt = progressMap.keyAt(i);
                            disposeIdeaMAp.add(new DefectCommBean(keyAt, progressMap.get(keyAt).name));
                        }
                        // The emitted item only signals that both fields are filled; callers read
                        // the data through getSparseArray.
                        return Observable.just("");
                    }
                });
    }

    public DataDictRepository getDataDictRepository() {
        return dataDictRepository;
    }

    /**
     * Only company, team, start, end and task_type vary; the remaining orderListByCreateDate
     * arguments are fixed at -1, 0 or empty strings, and task_type goes in as its decimal string,
     * so 2 becomes "2".
     */
    public Observable<List<WorkOrder>> loadListTaskType(long team, long start, long end, int task_type) {
        return muserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<List<WorkOrder>>>() {
                    @Override
                    public Observable<List<WorkOrder>> call(Long company) {
                        return mWorkOrderRepository.orderListByCreateDate(-1, "", "", -1, 0, 0,
                                company, team, start, end, "",
                                String.valueOf(task_type), "", "");
                    }
                });
    }

    /**
     * Returns the stored field itself, not a copy, so changes made by a caller are seen here too.
     */
    public SparseArray<WorkOrderProc> getSparseArray() {
        return disposeIdeaSparry;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Goes straight to the repository with the ids string, with no company lookup and no thread
     * switching here.
     */
    public Observable<List<WorkOrder>> loadListByIds(String mWorkOrderIds) {
        return mWorkOrderRepository.orderListByIds(mWorkOrderIds);
    }
}
