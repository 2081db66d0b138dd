/*
 * Loads work orders for a list screen and pushes them to an OrderListView. getOrderList first
 * waits for both the current company id and the progress-state options, caching them in fields. It
 * then refreshes the create-order menu and loads one of two things: the personal list for a tab
 * index, or, for index 5, a filtered list over a date range together with the team and option data
 * for the filter panel. getScreenData and getTeamList read the company cached by getOrderList, so
 * that call must have delivered first. Repository results arrive on the main thread except for the
 * team list, and most callbacks check that a view is still attached before touching it.
 */
package com.jalnolin.application.workorder.orderlist;

import android.util.SparseArray;

import com.jalnolin.application.defect.DefectCommBean;
import com.jalnolin.application.defect.defectquery.TemBeans;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.data.workorder.WorkOrderResponse;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.Team;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.model.WorkOrderProc;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.renbetro.android.client.common.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Several fields are written inside subscriber callbacks and read later by other methods or
 * outside callers: company, disposeIdeaMAp and disposeIdeaSparry.
 */
public class OrderListPresenter extends MvpBasePresenter<OrderListView> {

    /**
     * Dictionary keys passed to DataDictRepository.displayValue in getDropData to look up the
     * label for each numeric code.
     */
    public static final String BIZ_WORK_ORDER_STATUS = "biz_work_order_status";
    public static final String BIZ_WORK_ORDER_TASK = "biz_work_order_task";
    public static final String BIZ_WORK_ORDER_OVERDUE = "biz_work_order_overdue";
    public static final String BIZ_WORK_ORDER_OVERDUE_JUDGE = "biz_work_order_overdue_judge";
    public static final String BIZ_WORK_ORDER_UPDATE_CODE_TYPE = "biz_work_order_update_code_type";
    private final Logger mLogger = Logger.getLogger(getClass());
    private final WorkOrderRepository mWorkOrderRepository;
    private final DataDictRepository mDataDictRepository;
    private final UserCompanyManager mUserCompanyManager;
    /**
     * Injected user id; getMineData always sends it, while getScreenData sends it only when a type
     * filter is given.
     */
    private long mUserId;
    private final PermissionsController mPermissionsController;
    private final SysManRepository sysManRepository;
    /**
     * Null until the zip in getOrderList emits; getScreenData and getTeamList pass it on to the
     * repositories as it stands.
     */
    private Long company;

    /**
     * Rebuilt by getProgressData with one (key, name) entry per progress option, in the
     * SparseArray's key order; left empty when the repository emits null.
     */
    public LinkedList<DefectCommBean> disposeIdeaMAp;

    /**
     * Progress options by key: null before getProgressData runs, and an empty array if the
     * repository emitted null. Exposed through getSparseArray.
     */
    private SparseArray<WorkOrderProc> disposeIdeaSparry;

    @Inject
    public OrderListPresenter(WorkOrderRepository workOrderRepository,
                              DataDictRepository dataDictRepository,
                              UserCompanyManager userCompanyManager,
                              @UserId long userId,
                              PermissionsController permissionsController,
                              SysManRepository sysManRepository) {
        this.mWorkOrderRepository = workOrderRepository;
        this.mDataDictRepository = dataDictRepository;
        mUserCompanyManager = userCompanyManager;
        mUserId = userId;
        mPermissionsController = permissionsController;
        this.sysManRepository = sysManRepository;
    }

    /**
     * Entry point. It shows the loading state, then acts only once both the company id and the
     * progress options have arrived. Index 5 selects the date-range filtered list; any other index
     * selects a per-user tab.
     */
    void getOrderList(final long station_id, final int index, final int taskType) {
        if (getView() != null && isViewAttached()) {
            getView().showLoading(false);

            Observable<Long> companyObservable=mUserCompanyManager.currentCompanyId();

            // zip emits once per pair, so the branch below runs only after getProgressData has
            // filled its fields. The options value is dropped and only the company id passes on.
            Observable.zip(companyObservable,
                    getProgressData(),//进度状态下拉
                    new Func2<Long, Object, Long>() {
                        @Override
                        public Long call(Long company, Object list) {


                            return company;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Long>(mLogger) {
                        @Override
                        public void onNext(Long aLong) {
                            // Cached here for the later getScreenData and getTeamList calls.
                            company=aLong;
                            getCanCreateWorkOrder(aLong);
                            if (index == 5) {

                                //从上上个月一号到今天结束
                                Calendar calendar = Calendar.getInstance();
                                // end becomes today at 23:59:59; the milliseconds keep their
                                // current value because only hour, minute and second are set.
                                calendar.set(Calendar.HOUR_OF_DAY, 23);
                                calendar.set(Calendar.MINUTE, 59);
                                calendar.set(Calendar.SECOND, 59);
                                long end = calendar.getTimeInMillis();

                                int day_of_month = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                                long time = Calendar.getInstance().getTimeInMillis();
                                // Stepping back day_of_month + 2 days lands in the previous month,
                                // whose length becomes days; stepping back days more lands in the
                                // month before that. Example: on March 15, 17 days back is
                                // February 26; with February taken as 28 days, 45 days back is
                                // January 29, and the set call below moves start to January 1
                                // 00:00:00.
                                calendar.setTimeInMillis(time - ((day_of_month + 2) * 24 * 3600 * 1000L));
                                int year = calendar.get(Calendar.YEAR);
                                int month = calendar.get(Calendar.MONTH);
                                int days = DateUtil.getMonthDays(year, month + 1);
                                calendar.setTimeInMillis(time - ((day_of_month + days + 2) * 24 * 3600 * 1000L));
                                year = calendar.get(Calendar.YEAR);
                                month = calendar.get(Calendar.MONTH);
                                calendar.set(year, month, 1, 0, 0, 0);
                                long start = calendar.getTimeInMillis();

                                // An empty types string makes getScreenData send user id -1. Team
                                // -1 is the same id that getTeamList gives its first, catch-all
                                // entry.
                                getScreenData(station_id, "", "", -1, start, end, null, null, null, null);
                                getTeamList(start, end);

                            } else {
                                getMineData(aLong,index, taskType);

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (getView() != null && isViewAttached()) {
                                getView().showError(e, false);
                            }
                        }
                    });

        }
    }

    /**
     * Loads the filtered list for the filter panel. Dates come in as milliseconds and are divided
     * by 1000 before being sent. types must not be null because isEmpty is called on it. A
     * non-empty result is sorted by status and passed to setScreenData; an empty or null result is
     * shown as an error instead.
     */
    public void getScreenData(long station_id, String fromUser, String types, long team_id, long start_date, Long end_date, String status, String task_types, String overdue_status, String overdue_judge) {
        if (getView() != null && isViewAttached()) {

            // -1 is sent when there is no type filter; otherwise the current user's id goes along
            // with it.
            long userId = -1;
            if (!types.isEmpty()) {
                userId = mUserId;
            }
            mWorkOrderRepository.orderListByCreateDate(station_id, fromUser, types, userId, 0, 0,
                            company,
                            team_id,
                            start_date / 1000,
                            end_date / 1000,
                            status,
                            task_types,
                            overdue_status,
                            overdue_judge)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<WorkOrder>>(mLogger){
                        @Override
                        public void onNext(List<WorkOrder> beans) {
                            if (getView() != null && isViewAttached()) {

                                if (beans == null || beans.isEmpty()) {

                                    getView().showError(new Exception("无工单"), false);
                                } else {

                                    // Sorts ascending by status code, so statuses 3, 0, 1 come out
                                    // as 0, 1, 3.
                                    Collections.sort(beans, new Comparator<WorkOrder>() {
                                        @Override
                                        public int compare(WorkOrder lhs, WorkOrder rhs) {
                                            return lhs.status - rhs.status;
                                        }
                                    });

                                    getView().setScreenData(beans);
                                    getView().showContent();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (getView() != null && isViewAttached()) {
                                getView().showError(e, false);
                            }
                        }
                    });
        }
    }

    // 获取工单进度状态下拉内容
    public Observable<Object> getProgressData() {

        // Both subscribeOn and observeOn use io, so the field writes below happen off the main
        // thread. The emitted empty string only serves as the signal that the zip in getOrderList
        // waits for.
        return   mWorkOrderRepository.procOptions()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<SparseArray<WorkOrderProc>, Observable<?>>() {
                    @Override
                    public Observable<?> call(SparseArray<WorkOrderProc> wp) {

                        // A fresh list is made on each call, so repeated loads replace the options
                        // rather than append to them.
                        disposeIdeaMAp = new LinkedList<>();

                        disposeIdeaSparry = wp;

                        if (wp != null) {

                            for (int i = 0; i < wp.size(); i++) {
                                int key = wp.keyAt(i);
                                disposeIdeaMAp.add(new DefectCommBean(key, wp.get(key).name));
                            }
                        } else {
                            disposeIdeaSparry = new SparseArray<>();


                        }

                        return Observable.just("");

                    }
                });
    }

    /**
     * Loads a per-user tab by index. On failure, the view gets a fixed message in place of the
     * thrown error.
     */
    private void getMineData(Long company, final int index, int taskType) {
        mWorkOrderRepository.query(index, mUserId,company,taskType)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<WorkOrderResponse>(mLogger){
                    @Override
                    public void onNext(WorkOrderResponse beans) {
                        if (getView() != null && isViewAttached()) {
                            // A null response skips this check and goes straight to setData; a
                            // response whose data is null or empty picks an error message by tab
                            // index.
                            if (beans != null && (beans.data == null || beans.data.size() == 0)) {
                                // Index 5 shows nothing when empty, so the view stays in its
                                // loading state.
                                switch (index) {
                                    case 0:
                                        getView().showError(new Exception("今天没有待执行的工单"), false);
                                        break;
                                    case 1:
                                        getView().showError(new Exception("未来没有待执行的工单"), false);
                                        break;
                                    case 2:
                                        getView().showError(new Exception("以往没有已完成的工单"), false);
                                        break;
                                    case 3:
                                        getView().showError(new Exception("无工单"), false);
                                        break;
                                    case 4:
                                        getView().showError(new Exception("您没有发起的工单"), false);
                                        break;
                                    case 5:
                                        break;
                                }
                            } else {

                                getView().setData(beans);
                                getView().showContent();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null && isViewAttached()) {
                            getView().showError(new Exception("数据获取失败"),false);
                        }
                    }
                });
    }

    /**
     * Updates the menu from the permission check for the given company; a null result counts as
     * false.
     */
    private void getCanCreateWorkOrder(Long aLong) {
        mPermissionsController.canCreateWorkOrder(aLong)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger){
                    @Override
                    public void onNext(Boolean canCreateWorkOrder) {
                        if (getView() != null && isViewAttached()) {
                            getView().freshMenu(canCreateWorkOrder == null ? false : canCreateWorkOrder);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null && isViewAttached()) {
                            getView().showError(e, false);
                        }
                    }
                });
    }

    DataDictRepository getDataDictRepository() {
        return mDataDictRepository;
    }

    /*
    加载下拉框的数据
     */
    public void getDropData(List<DialogItem> teamList, long start_data, long end_data) {


        // Options are added in the order shown, so task codes appear as 1, 2, 4, 3, 5. Each label
        // comes from the dictionary by its code.
        List<TemBeans> task_data = new ArrayList<>();
        task_data.add(new TemBeans(String.valueOf(1), mDataDictRepository.displayValue(BIZ_WORK_ORDER_TASK, 1L)));
        task_data.add(new TemBeans(String.valueOf(2), mDataDictRepository.displayValue(BIZ_WORK_ORDER_TASK, 2L)));
        task_data.add(new TemBeans(String.valueOf(4), mDataDictRepository.displayValue(BIZ_WORK_ORDER_TASK, 4L)));
        task_data.add(new TemBeans(String.valueOf(3), mDataDictRepository.displayValue(BIZ_WORK_ORDER_TASK, 3L)));
        task_data.add(new TemBeans(String.valueOf(5), mDataDictRepository.displayValue(BIZ_WORK_ORDER_TASK, 5L)));

        List<TemBeans> status_data = new ArrayList<>();
        status_data.add(new TemBeans(String.valueOf(0), mDataDictRepository.displayValue(BIZ_WORK_ORDER_STATUS, 0L)));
        status_data.add(new TemBeans(String.valueOf(1), mDataDictRepository.displayValue(BIZ_WORK_ORDER_STATUS, 1L)));
        status_data.add(new TemBeans(String.valueOf(3), mDataDictRepository.displayValue(BIZ_WORK_ORDER_STATUS, 3L)));

        List<TemBeans> overDue_data = new ArrayList<>();
        overDue_data.add(new TemBeans(String.valueOf(0), mDataDictRepository.displayValue(BIZ_WORK_ORDER_OVERDUE_JUDGE, 0L)));
        overDue_data.add(new TemBeans(String.valueOf(1), mDataDictRepository.displayValue(BIZ_WORK_ORDER_OVERDUE_JUDGE, 1L)));

        List<TemBeans> updateCode_data = new ArrayList<>();
        // The first update-code option carries the value "0,1", joining codes 0 and 1 under the
        // label for 0.
        updateCode_data.add(new TemBeans(String.valueOf(0) + ",1", mDataDictRepository.displayValue(BIZ_WORK_ORDER_UPDATE_CODE_TYPE, 0L)));
        updateCode_data.add(new TemBeans(String.valueOf(3), mDataDictRepository.displayValue(BIZ_WORK_ORDER_UPDATE_CODE_TYPE, 3L)));

        // Runs on the caller's thread; when called from getTeamList, that is an io worker.
        getView().setDropViewData(teamList, start_data, end_data, task_data, status_data, overDue_data, updateCode_data);
    }

    /**
     * Loads the teams of the cached company, then hands them with the date range to getDropData.
     * Because observeOn is io, onNext and the view call in getDropData do not run on the main
     * thread. There is no onError override here.
     */
    public void getTeamList(long start, long end) {
        sysManRepository.teamListOfCompany(company)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<List<Team>>(mLogger){
                    @Override
                    public void onNext(List<Team> beans) {
                        if (getView() != null && isViewAttached()) {
                            List<DialogItem> list = new ArrayList<>();
                            // The catch-all entry with id -1 always comes first, so the list holds
                            // at least one item even when the company has no teams.
                            DialogItem alllDialog = new DialogItem(-1L,"全部"){
                                public String toString(){
                                    return super.toString();
                                }
                            };

                            list.add(alllDialog);
                            if (beans != null && !beans.isEmpty()) {
                                for (Team bean : beans) {
                                    DialogItem dia = new DialogItem(bean.id,bean.name) {
                                        public String toString() {
                                            return super.toString();
                                        }
                                    };

                                    list.add(dia);
                                }

                            }
                            getDropData(list, start, end);
                        }

                    }
                });
    }

    /**
     * Returns null until getProgressData has run.
     */
    public SparseArray<WorkOrderProc> getSparseArray(){
        return disposeIdeaSparry;
    }

    public long getUserId(){
        return mUserId;
    }
}
