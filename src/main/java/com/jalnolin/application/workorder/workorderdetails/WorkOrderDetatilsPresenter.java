/*
 * Loads one work order for a details screen and turns it into display rows kept in the shared
 * DetatilsBean. loadData zips five sources: two dictionary lists, the order detail, and two
 * process-option lookups. The last two emit only a signal; their real output is the maps they
 * store in the bean. After the zip it loads send and reply permissions into the bean and checks
 * that the order belongs to the user's current company. setData then builds the header rows, the
 * handling rows and the task lists, fetches the edit permission, and only then passes the bean to
 * the view. Other methods crop and upload photos through Qiniu, map event groups to names, send a
 * refusal reply, and handle an older inspection-order load path.
 */
package com.jalnolin.application.workorder.workorderdetails;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalnolin.application.R;
import com.jalnolin.application.defect.DefectCommBean;
import com.jalnolin.application.defect.defectcheck.TempBean;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.data.datadictionary.DataDictItem;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.data.workorder.WorkOrderUtils;
import com.jalnolin.common.model.Defect;
import com.jalnolin.common.model.DefectBean;
import com.jalnolin.common.model.EmEventGroup;
import com.jalnolin.common.model.EventDisplay;
import com.jalnolin.common.model.InspectionStationRecordEx;
import com.jalnolin.common.model.ProcUser;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.StationElectricalTest;
import com.jalnolin.common.model.Task;
import com.jalnolin.common.model.Trouble;
import com.jalnolin.common.model.TroubleDisplay;
import com.jalnolin.common.model.UserPhoneDialog;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.model.WorkOrderDetail;
import com.jalnolin.common.model.WorkOrderProc;
import com.jalnolin.common.model.WorkOrderRecord;
import com.jalnolin.common.model.msg.Event;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserDataStore;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.common.utils.Utils;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.functions.Func5;
import rx.schedulers.Schedulers;

public class WorkOrderDetatilsPresenter extends MvpBasePresenter<WorkOrderDetatilsView> implements
        MvpPresenter<WorkOrderDetatilsView> {
    private static final Logger mLogger = Logger.getLogger(WorkOrderDetatilsPresenter.class);
    /**
     * The one mutable holder shared with the view. Each load clears its row lists before
     * refilling, so repeated loads replace rows instead of adding to them. Its dictionaries and
     * process maps are written on io threads inside the Rx chains and read later in setData.
     */
    private final DetatilsBean bean;
    private final UserDataStore muserDataStore;
    private final WorkOrderRepository mWorkOrderRepository;
    private final DataDictRepository mDataDictRepository;
    private final QiniuService mQiniuService;
    private final UserCompanyManager mUserCompanyManager;
    private final EventsRepository mEventsRepository;
    /**
     * Set by the zip functions when the detail query yields null and cleared when it yields data.
     * setErrorView reads it to choose the workorder_lose error view over the generic failure.
     */
    private boolean isDelete = false;
    private final PermissionsController mPermissionsController;
    /**
     * Cleared and refilled from the detail's records on every load, so it always mirrors the last
     * order loaded. It stays empty when the order has no records.
     */
    public List<WorkOrderRecord> recordlist = new ArrayList<>();

    @Inject
    public WorkOrderDetatilsPresenter(UserDataStore userDataStore,
                                      DetatilsBean bean,
                                      WorkOrderRepository workOrderRepository,
                                      DataDictRepository dataDictRepository,
                                      QiniuService qiniuService,
                                      EventsRepository eventsRepository,
                                      PermissionsController permissionsController,
                                      UserCompanyManager userCompanyManager) {
        this.mUserCompanyManager = userCompanyManager;
        this.muserDataStore = userDataStore;
        this.bean = bean;
        // The user is read from the store once, at construction, so a later change of user is not
        // seen by this presenter.
        this.bean.sysUser = muserDataStore.getUser();
        this.mWorkOrderRepository = workOrderRepository;
        this.mDataDictRepository = dataDictRepository;
        this.mQiniuService = qiniuService;
        this.mEventsRepository = eventsRepository;
        mPermissionsController = permissionsController;
    }

    /**
     * tasktype selects which dictionary lists to fetch, and id is passed to queryInfoById. Nothing
     * happens unless a view is attached, because the progress sources below ask the view for its
     * task type.
     */
    public void loadData(int tasktype, long id, boolean pullToRefresh) {
        if (getView() != null && isViewAttached()) {
            if (pullToRefresh) {
                getView().showLoading(true);
            } else {
                getView().showLoading(false);
            }
            Observable<List<DataDictItem>> dict1;
            Observable<List<DataDictItem>> dict2;
            // A previous load has already filled part or desc, so the dictionaries are not fetched
            // again. The zip function fills those maps only while they are still null, so the
            // cached maps are kept.
            if (bean.part != null || bean.desc != null) {
                List<DataDictItem> part = new ArrayList<>();
                dict1 = Observable.just(part);
                dict2 = Observable.just(part);
            } else {
                // zip emits only when every source has emitted once, so unused slots get
                // Observable.just of an empty list rather than an empty stream. Type 1 fetches
                // defect part and info codes, and type 3 fetches only trouble info codes.
                switch (tasktype) {
                    case 1:
                        dict1 = mDataDictRepository.codeList("biz_defect", "part");
                        dict2 = mDataDictRepository.codeList("biz_defect", "info");
                        break;
                    case 2:
                        List<DataDictItem> part1 = new ArrayList<>();
                        dict1 = Observable.just(part1);
                        dict2 = Observable.just(part1);
                        break;
                    case 3:
                        List<DataDictItem> part2 = new ArrayList<>();
                        dict1 = Observable.just(part2);
                        dict2 = mDataDictRepository.codeList("biz_trouble", "info");
                        break;
                    default:
                        List<DataDictItem> part3 = new ArrayList<>();
                        dict1 = Observable.just(part3);
                        dict2 = Observable.just(part3);
                }
            }
            Observable<WorkOrderDetail<? extends Task>> info = mWorkOrderRepository.queryInfoById(id, tasktype);

            // The five sources run together, and zip calls this function once with one item from
            // each. getProgressData and getWorkProgress emit only an empty string; they matter
            // because they set disposeIdeaSparry and workdisposeIdeaSparry, which setData reads
            // later.
            Observable.zip(dict1, dict2, info, getProgressData(), getWorkProgress(), new Func5<List<DataDictItem>, List<DataDictItem>, WorkOrderDetail<? extends Task>, Object, Object, WorkOrderDetail<? extends Task>>() {
                @Override
                public WorkOrderDetail<? extends Task> call(List<DataDictItem> part, List<DataDictItem> desc, WorkOrderDetail<? extends Task> workOrderDetail, Object o, Object o2) {
                    // recordlist is cleared before the null check, so a missing order also leaves
                    // it empty.
                    recordlist.clear();
                    if (workOrderDetail == null) {
                        isDelete = true;
                    } else {
                        isDelete = false;
                        if (workOrderDetail.records != null) {
                            recordlist.addAll(workOrderDetail.records);
                        }
                    }
                    // setData builds its header and handling rows from bean.details, and its task
                    // lists from the detail passed down the chain.
                    bean.details = WorkOrderUtils.cast(workOrderDetail);
                    switch (workOrderDetail.task_type) {
                        case WorkOrder.TaskType.DEFECT:
                            // Both maps are filled only when both are still null, keyed by each
                            // item's codeValue. For example, an item with codeValue 5 is later
                            // found by getDefectRecordItem through bean.part.get(5).
                            if (bean.part == null&&bean.desc==null) {
                                bean.part = new SparseArray<>();
                                bean.desc = new SparseArray<>();
                                if (part != null) {
                                    for (DataDictItem item : part) {
                                        bean.part.put(item.codeValue, item);
                                    }
                                }
                                if (desc != null) {
                                    for (DataDictItem item : desc) {
                                        bean.desc.put(item.codeValue, item);
                                    }
                                }
                            }
                            break;
                        case WorkOrder.TaskType.EVENT:
                            break;
                        case WorkOrder.TaskType.REPAIR:
                            // Repair rows need only the info dictionary, so only desc is filled,
                            // and only when it is still null.
                            if (bean.desc == null) {
                                bean.desc = new SparseArray<>();
                                if (desc != null) {
                                    for (DataDictItem item : desc) {
                                        bean.desc.put(item.codeValue, item);
                                    }
                                }
                            }
                            break;
                    }
                    // Contact lists and photo keys are filled here on the io thread, before the
                    // permission step and before the view ever receives the bean.
                    getProcUserPhone(workOrderDetail);
                    getImageKeys(workOrderDetail);
                    return workOrderDetail;
                }
            }).flatMap(new Func1<WorkOrderDetail<? extends Task>, Observable<WorkOrderDetail<? extends Task>>>() {
                @Override
                public Observable<WorkOrderDetail<? extends Task>> call(final WorkOrderDetail<? extends Task> wrap) {
                    return getPermission().map(new Func1<Object, WorkOrderDetail<? extends Task>>() {
                        @Override
                        public WorkOrderDetail<? extends Task> call(Object o) {
                            return wrap;
                        }
                    });
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<WorkOrderDetail<? extends Task>>(mLogger) {

                @Override
                public void onNext(final WorkOrderDetail<? extends Task> wrap) {
                    if (getView() != null && isViewAttached()) {
                        // The current company id is fetched again to compare it with the order's
                        // company. An order from another company shows the no_permissioin_look
                        // error view, and setData is not called for it.
                        mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Long>(mLogger) {
                            @Override
                            public void onNext(Long companyId) {
                                if (wrap.company == companyId) {
                                    setData(wrap);
                                } else {
                                    getView().showErrorView(R.string.no_permissioin_look);
                                }
                            }
                        });

                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    setErrorView();
                }
            });

        }
    }

    /**
     * The header and handling rows are built first, from the maps that the zipped sources stored.
     * Both task lists are then cleared and refilled for the order's task type. The view gets the
     * bean only after the edit permission below arrives.
     */
    private void setData(WorkOrderDetail<? extends Task> detail) {
        getOrderDispose(bean.details);
        getOrderDetailsExist(bean.details);
        bean.listNotFinish.clear();
        bean.listFinish.clear();
        switch (detail.task_type) {
            case WorkOrder.TaskType.DEFECT:
                // Each defect becomes a DefectBean through getDefectRecordItem, which reads
                // bean.part and bean.desc. Those maps must already be filled, which the defect
                // branch of the zip function does.
                if (detail.tasks_unfinished != null && detail.tasks_unfinished.size() > 0) {
                    for (Task task : detail.tasks_unfinished) {
                        bean.listNotFinish.add(getDefectRecordItem((Defect) task));
                    }
                }
                if (detail.tasks_finished != null && detail.tasks_finished.size() > 0) {
                    for (Task task : detail.tasks_finished) {
                        bean.listFinish.add(getDefectRecordItem((Defect) task));
                    }
                }
                break;
            case WorkOrder.TaskType.EVENT:
                // Event type names come from the view's dictionary, and a type missing from it is
                // shown as "?". For example, an event_type of 7 with no entry for 7 gets the name
                // "?".
                SparseArray<String> dispEventTypes = getView().getDict();

                if (detail.tasks_unfinished != null && detail.tasks_unfinished.size() > 0) {
                    for (Task task : detail.tasks_unfinished) {
                        Event event = (Event) task;
                        EventDisplay eventDisp = new EventDisplay(event);
                        eventDisp.event_type_display = dispEventTypes.get(eventDisp.event_type, "?");
                        bean.listNotFinish.add(eventDisp);
                    }
                }
                if (detail.tasks_finished != null && detail.tasks_finished.size() > 0) {
                    for (Task task : detail.tasks_finished) {
                        Event event = (Event) task;
                        EventDisplay eventDisp = new EventDisplay(event);
                        eventDisp.event_type_display = dispEventTypes.get(eventDisp.event_type, "?");
                        bean.listFinish.add(eventDisp);
                    }
                }
                break;
            case WorkOrder.TaskType.REPAIR:
                if (detail.tasks_unfinished != null && detail.tasks_unfinished.size() > 0) {
                    for (Task task : detail.tasks_unfinished) {
                        bean.listNotFinish.add(getTroubleRecordItem((Trouble) task));
                    }
                }
                if (detail.tasks_finished != null && detail.tasks_finished.size() > 0) {
                    for (Task task : detail.tasks_finished) {
                        bean.listFinish.add(getTroubleRecordItem((Trouble) task));
                    }
                }
                break;
            // Follow-up orders put their raw tasks into listFinish only, without converting them,
            // and listNotFinish stays empty.
            case WorkOrder.TaskType.FOLLOW:
                if (detail.tasks != null && detail.tasks.size() > 0) {
                    bean.listFinish.addAll(detail.tasks);
                }
                break;
            // Only the first task is used, wrapped as a StationElectricalTest, and both task lists
            // stay empty for this type.
            case WorkOrder.TaskType.ELECTEST:
                if (detail.tasks != null && detail.tasks.size() > 0) {
                    bean.stationElectTest = new StationElectricalTest((Station) detail.tasks.get(0));
                }
                break;
        }
        if (getView() != null && isViewAttached()) {
            if (detail == null) {
                getView().showError(new Exception("数据获取失败"), false);
            } else {
                // The edit permission for the current company is looked up on io and delivered on
                // main. A null answer is stored as false, and the bean goes to the view only after
                // this.
                mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).flatMap(new Func1<Long, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Long company_id) {
                        return mPermissionsController.canEditWorkOrder(company_id);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        bean.canEditWorkOrder = aBoolean == null ? false : aBoolean;
                        if (getView() != null && isViewAttached()) {
                            getView().setData(bean);
                        }
                    }
                });
            }
        }
    }

    /**
     * Copies the planned executors (proc_user_info) and the actual executors (real_proc_user_info)
     * into UserPhoneDialog entries of id, name and phone. Each list is cleared first, and a null
     * source list leaves it empty.
     */
    private void getProcUserPhone(WorkOrderDetail<? extends Task> detail) {
        //计划执行人
        bean.procUserInfo.clear();
        if (detail.proc_user_info != null) {
            for (ProcUser company : detail.proc_user_info) {
                bean.procUserInfo.add(new UserPhoneDialog(company.id, company.name, company.phone));
            }
        }
        //实际执行人
        bean.realProcUserInfo.clear();
        if (detail.real_proc_user_info != null) {
            for (ProcUser user : detail.real_proc_user_info) {
                bean.realProcUserInfo.add(new UserPhoneDialog(user.id, user.name, user.phone));
            }
        }
    }

    /**
     * Shared by both load paths after a failure or a missing order. It does nothing when no view
     * is attached.
     */
    private void setErrorView() {
        if (getView() != null && isViewAttached()) {
            if (isDelete) {
                getView().showErrorView(R.string.workorder_lose);
            } else {
                getView().showError(new Exception("数据获取失败"), false);
            }
        }
    }

    /**
     * Zips the send and reply permissions for the current company. The send answer is stored in
     * canRedeploy and the reply answer in canRefuse. The emitted empty string is only a signal,
     * and callers read the answers from the bean.
     */
    public Observable<Object> getPermission() {
        return mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).flatMap(new Func1<Long, Observable<?>>() {
                    @Override
                    public Observable<?> call(Long company_id) {
                        Observable<Boolean> canSendPermi = mPermissionsController.canSendWorkOrder(company_id);
                        Observable<Boolean> canReplyPermi = mPermissionsController.canReplyWorkOrder(company_id);
                        return Observable.zip(canSendPermi, canReplyPermi, new Func2<Boolean, Boolean, Object>() {
                            @Override
                            public Object call(Boolean aBoolean, Boolean aBoolean2) {
                                bean.canRedeploy = aBoolean;
                                bean.canRefuse = aBoolean2;
                                return "";
                            }
                        });

                    }
                });
    }

    /**
     * Wraps the station as a StationElectricalTest and calls computeItemDate on it before
     * returning it.
     */
    private StationElectricalTest getElectriTest(Station stationTest) {
        StationElectricalTest elect = new StationElectricalTest(stationTest);
        elect.computeItemDate();
        return elect;
    }

    /**
     * Loads the process options for the view's task type. It stores the map in disposeIdeaSparry
     * and stores (key, name) pairs in disposeIdeaMAp, in the map's ascending key order. For
     * example, keys 1 and 4 give two entries, 1 first. A null map is replaced by an empty one, so
     * the later lookups find nothing and fall back to an empty name.
     */
    Observable<Object> getProgressData() {
        return mWorkOrderRepository.procOptions(getView().getTaskType()).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).flatMap(new Func1<SparseArray<WorkOrderProc>, Observable<?>>() {
                    @Override
                    public Observable<?> call(SparseArray<WorkOrderProc> procUser) {
                        bean.disposeIdeaMAp = new LinkedList<>();
                        bean.disposeIdeaSparry = procUser;
                        if (procUser != null) {
                            for (int i = 0; i < procUser.size(); i++) {
                                int key = procUser.keyAt(i);
                                bean.disposeIdeaMAp.add(new DefectCommBean(key, procUser.get(key).name));
                            }
                        } else {
                            bean.disposeIdeaSparry = new SparseArray<WorkOrderProc>();
                        }
                        return Observable.just("");
                    }
                });
    }

    /**
     * Loads the work-process map for the view's task type and stores it as returned.
     * getOrderDispose looks up the order's work_process in it for orders with status 3.
     */
    public Observable<Object> getWorkProgress() {
        return mWorkOrderRepository.workProcess(getView().getTaskType()).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).flatMap(new Func1<SparseArray<WorkOrderProc>, Observable<?>>() {
                    @Override
                    public Observable<?> call(SparseArray<WorkOrderProc> procUser) {
                        bean.workdisposeIdeaSparry = procUser;
                        return Observable.just("");
                    }
                });
    }

    @NonNull
    private DefectBean getDefectRecordItem(Defect defect) {
        DefectBean defectItem = new DefectBean(defect);
        defectItem.levelDisplay = mDataDictRepository.displayValue("tb_defect_degree", defectItem.level);
        defectItem.findDateDisplay = TimeUtils.timeFormat(defectItem.find_date * 1000L, "yyyy.MM.dd HH:mm:ss");
        if (defectItem.obj_type == 1) {
            defectItem.contentText = getBean().part.get((int) defectItem.part).dispValue + " " + getBean().desc.get(defectItem.info).dispValue + " " + defectItem.more_info;
        } else {
            defectItem.contentText = defectItem.obj_name + " " + getBean().part.get((int) defectItem.part).dispValue + " " + getBean().desc.get(defectItem.info).dispValue + " " + defectItem.more_info;
        }
        defectItem.contentText = String.format(Locale.US, "【%s】%s", defectItem.station_name, defectItem.contentText);
        return defectItem;
    }

    /**
     * Works like getDefectRecordItem but has no part segment, and it reads only bean.desc. That
     * map is filled by the zip function for repair orders.
     */
    @NonNull
    private TroubleDisplay getTroubleRecordItem(Trouble trouble) {
        TroubleDisplay troubleDisplay = new TroubleDisplay(trouble);
        troubleDisplay.findDateDisplay = TimeUtils.timeFormat(troubleDisplay.find_date * 1000L, "yyyy.MM.dd HH:mm:ss");
        if (troubleDisplay.obj_type == 1) {
            troubleDisplay.contentText = getBean().desc.get(troubleDisplay.info).dispValue + " " + troubleDisplay.more_info;
        } else {
            troubleDisplay.contentText = troubleDisplay.obj_name + " " + getBean().desc.get(troubleDisplay.info).dispValue + " " + troubleDisplay.more_info;
        }
        troubleDisplay.contentText = String.format(Locale.US, "【%s】%s", troubleDisplay.station_name, troubleDisplay.contentText);
        return troubleDisplay;
    }

    /**
     * Rows are added only for status 3; for any other status disposeInfo is left empty. Follow-up
     * and electrical-test orders skip the process row. A work_process with no entry in the map
     * gives an empty name.
     */
    void getOrderDispose(WorkOrder details) {
        bean.disposeInfo.clear();
        if (details.status == 3) {
            bean.disposeInfo.add(new TempBean("工作情况", Utils.ToDBC(details.work_content)));
            switch (details.task_type) {
                case WorkOrder.TaskType.FOLLOW:
                case WorkOrder.TaskType.ELECTEST:
                    break;
                default:
                    WorkOrderProc workProc = bean.workdisposeIdeaSparry.get(details.work_process);
                    if (workProc != null) {
                        bean.disposeInfo.add(new TempBean("处理过程", workProc.name));
                    } else {
                        bean.disposeInfo.add(new TempBean("处理过程", ""));
                    }
                    break;
            }
            bean.disposeInfo.add(new TempBean("开始时间", TimeUtils.timeFormat(details.real_start_date * 1000L, "yyyy.MM.dd HH:mm:ss")));
            bean.disposeInfo.add(new TempBean("结束时间", TimeUtils.timeFormat(details.real_end_date * 1000L, "yyyy.MM.dd HH:mm:ss")));
            bean.disposeInfo.add(new TempBean("实际执行", details.real_proc_username));
            bean.disposeInfo.add(new TempBean("验收情况", details.accept_content));
            bean.disposeInfo.add(new TempBean("验收时间", TimeUtils.timeFormat(details.accept_date * 1000L, "yyyy.MM.dd HH:mm:ss")));
            bean.disposeInfo.add(new TempBean("验收人", details.accept_username));
        }
    }
    /**
     * Photo keys are read only for status 3. For other statuses imageKeys is not cleared, so it
     * keeps whatever an earlier call left. The keys are split on commas, so "a,b," gives a and b
     * (trailing empty parts are dropped), while "a,,b" keeps an empty middle key.
     */
    public void getImageKeys(WorkOrder orderDetail){
        if (orderDetail.status == 3) {
            bean.imageKeys.clear();
            String workimages = orderDetail.photos;
            if (orderDetail.photos != null && !TextUtils.isEmpty(orderDetail.photos)) {
                String[] images = workimages.split(",");
                for (int i = 0; i < images.length; i++) {
                    bean.imageKeys.add(images[i]);
                }
            }
        }
    }

    /**
     * Builds the header rows in display order. Four common rows come first, then rows for the task
     * type, then the extra info and the planned start and end. The last rows are team, staff,
     * vehicle and an empty supplies row for repairs, or team and planned executor for all other
     * types.
     */
    private void getOrderDetailsExist(WorkOrder data) {
        bean.strinfo.clear();
        bean.strinfo.add(new TempBean("工单类型", mDataDictRepository.displayValue("biz_work_order_task", data.task_type)));
        bean.strinfo.add(new TempBean("工单编号", data.code));
        bean.strinfo.add(new TempBean("创建人", data.create_username));
        bean.strinfo.add(new TempBean("创建时间", TimeUtils.timeFormat(data.create_date * 1000L, "yyyy.MM.dd HH:mm:ss")));
        switch (data.task_type) {
            case WorkOrder.TaskType.FOLLOW:
                // Follow-up orders look up proc_option in the process map too, but show it under
                // their own label and show task_content after ToDBC. A missing entry gives an
                // empty name.
                WorkOrderProc procTask = bean.disposeIdeaSparry.get(data.proc_option);
                if (procTask != null) {
                    bean.strinfo.add(new TempBean("随工类型", procTask.name));
                } else {
                    bean.strinfo.add(new TempBean("随工类型", ""));
                }
                bean.strinfo.add(new TempBean("随工任务", Utils.ToDBC(data.task_content)));
                break;
            case WorkOrder.TaskType.ELECTEST:
                bean.strinfo.add(new TempBean("电试任务", data.task_content));
                break;
            default:
                WorkOrderProc proc = bean.disposeIdeaSparry.get(data.proc_option);
                if (proc != null) {
                    bean.strinfo.add(new TempBean("处理意见", proc.name));
                } else {
                    bean.strinfo.add(new TempBean("处理意见", ""));
                }
                break;
        }
        bean.strinfo.add(new TempBean("补充信息", Utils.ToDBC(data.more_option)));
        bean.strinfo.add(new TempBean("计划起始", String.format(Locale.US, "%s",
                TimeUtils.timeFormat(data.proc_start_date * 1000L, "yyyy.MM.dd HH:mm:ss"))));
        bean.strinfo.add(new TempBean("计划终止", String.format(Locale.US, "%s",
                TimeUtils.timeFormat(data.proc_end_date * 1000L, "yyyy.MM.dd HH:mm:ss"))));
        // The team and vehicle names are replaced with empty strings when null. proc_username is
        // added as it is.
        if (data.task_type == WorkOrder.TaskType.REPAIR) {
            bean.strinfo.add(new TempBean("抢修团队", data.proc_teamname == null ? "" : data.proc_teamname));
            bean.strinfo.add(new TempBean("抢修人员", data.proc_username));
            bean.strinfo.add(new TempBean("抢修车辆", data.vehicle_name == null ? "" : data.vehicle_name));
            bean.strinfo.add(new TempBean("抢修物资", ""));
        } else {
            bean.strinfo.add(new TempBean("执行团队", data.proc_teamname == null ? "" : data.proc_teamname));
            bean.strinfo.add(new TempBean("计划执行", data.proc_username));
        }
    }

    /**
     * The same instance the presenter fills, so the view sees later loads through it without
     * another call.
     */
    public DetatilsBean getBean() {
        return bean;
    }

    public DataDictRepository getDataResponse() {
        return mDataDictRepository;
    }

    public QiniuService qiniuService() {
        return mQiniuService;
    }

    /**
     * The image view is made visible only for a non-empty key and is never hidden here. loadImage
     * is called with the key in either case.
     */
    public void loadImageInto(Context context, String key, ImageView imageView) {
        if (!TextUtils.isEmpty(key)) {
            imageView.setVisibility(View.VISIBLE);
        }
        mQiniuService.loadImage(key, imageView);
    }

    /**
     * Copies the cropped file into the public Downloads folder under a name made from the current
     * milliseconds and the file's last path segment, for example 1234_crop.jpg. It then uploads
     * the cropped file itself, not the copy, and adds the returned key to the view when the upload
     * completes. Stream errors are thrown to the caller as IOException.
     */
    public void handleCropResult(FragmentActivity context,FragmentManager fragmentManager,@NonNull Intent result) throws IOException {
        if (getView() != null && isViewAttached()) {
            final Uri resultUri = UCrop.getOutput(result);
            if (resultUri != null) {
                mLogger.debug(resultUri.toString());
                String savePath = Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                String dest = String.format(Locale.US, "%d_%s",
                        Calendar.getInstance().getTimeInMillis(), resultUri.getLastPathSegment());

                File saveFile = new File(savePath, dest);
                File file = new File(resultUri.getPath());

                FileInputStream fileinput = new FileInputStream(file);
                FileOutputStream fileOutput = new FileOutputStream(saveFile);

                FileChannel inputChannel = fileinput.getChannel();
                FileChannel outputChannel = fileOutput.getChannel();
                // transferTo is called once, asking for the whole input size, starting at position
                // 0.
                inputChannel.transferTo(0, inputChannel.size(), outputChannel);

                fileinput.close();
                fileOutput.close();

                mQiniuService.upload(file, fragmentManager, new QiniuService.CompleteHandler() {
                    @Override
                    public void onComplete(File file, String key) {
                        if (getView() != null && isViewAttached()) {
                            getView().addImageKey(key);
                        }
                    }
                });
            } else {
                // UCrop returned no output Uri, so nothing is copied or uploaded, and a toast is
                // shown instead.
                Toast.makeText(context, R.string.toast_cannot_retrieve_cropped_image,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds a map from each event group's event_type to its description. A null or empty list
     * gives an empty map. observeOn comes before map, so the mapping itself runs on the main
     * thread.
     */
    public Observable<SparseArray<String>> dictEventType() {
        return mEventsRepository.getEventGroups(false).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Func1<List<EmEventGroup>, SparseArray<String>>() {
            @Override
            public SparseArray<String> call(List<EmEventGroup> eventGroups) {
                SparseArray<String> disp = new SparseArray<>();
                if (eventGroups != null && !eventGroups.isEmpty()) {
                    for (EmEventGroup eventGroup : eventGroups) {
                        disp.put(eventGroup.event_type, eventGroup.event_type_desc);
                    }
                }
                return disp;
            }
        });
    }

    /**
     * Uses bean.details.id, so a load must have succeeded first. The reason is sent through reply,
     * and the result is delivered on the main thread.
     */
    public Observable<Boolean> refuseWorkOrder(String redeployReason) {
        return mWorkOrderRepository.reply(bean.details.id,redeployReason).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Load path for inspection orders. It zips the permissions, the process options and the
     * detail, and builds the rows inside the zip function on the io thread. A missing order makes
     * the function return null, which onNext turns into the error view. No company comparison is
     * made on this path.
     */
    @Deprecated
    public void loadInspectionStation(final int task_type, final long id) {
        if (getView() != null && isViewAttached()) {
            getView().showLoading(false);
            Observable.zip(getPermission(), getProgressData(), mWorkOrderRepository.queryInfoById(id, task_type), new Func3<Object, Object, WorkOrderDetail<? extends Task>, Object>() {
                @Override
                public Object call(Object object, Object object1, WorkOrderDetail<? extends Task> detailWorkOrderDetail) {
                    if (detailWorkOrderDetail == null) {
                        isDelete = true;
                        return null;
                    } else {
                        recordlist.clear();
                        isDelete = false;
                        if (detailWorkOrderDetail.records != null) {
                            recordlist.addAll(detailWorkOrderDetail.records);
                        }
                        WorkOrderDetail<InspectionStationRecordEx> inspectionStation = WorkOrderUtils.cast(detailWorkOrderDetail);
                        bean.stationRecordList.clear();
                        // The plan id is taken from the first station record and narrowed to int.
                        // It is left unchanged when there are no records.
                        bean.stationRecordList.addAll(inspectionStation.tasks);
                        if (bean.stationRecordList.size() > 0) {
                            bean.inspectionPlanId = (int) bean.stationRecordList.get(0).plan;
                        }
                        bean.details = inspectionStation;

                        // The handling rows and info rows are built here, after disposeIdeaSparry
                        // has been set by the zipped getProgressData.
                        getInspectionDisposeList(detailWorkOrderDetail);
                        getInspectionDetailsList(detailWorkOrderDetail);
                        getProcUserPhone(detailWorkOrderDetail);
                    }
                    return "";
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Object>(mLogger) {
                @Override
                public void onNext(Object o) {
                    if (o == null) {
                        setErrorView();
                    } else {
                        // As in setData, the edit permission is fetched and stored (null counts as
                        // false) before the bean is handed over. This path also calls showContent
                        // itself.
                        mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).flatMap(new Func1<Long, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(Long company_id) {
                                return mPermissionsController.canEditWorkOrder(company_id);
                            }
                        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                bean.canEditWorkOrder = aBoolean == null ? false : aBoolean;
                                if (getView() != null && isViewAttached()) {
                                    getView().setData(bean);
                                    getView().showContent();
                                }
                            }
                        });

                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    setErrorView();
                }
            });

        }
    }

    /**
     * Uses the same common header rows as getOrderDetailsExist, then the processing advice, the
     * inspection task, the extra info and the plan times. Here more_option is used without ToDBC,
     * and the team name falls back to an empty string.
     */
    private void getInspectionDetailsList(WorkOrderDetail<? extends Task> detailWorkOrderDetail) {
        bean.strinfo.clear();
        bean.strinfo.add(new TempBean("工单类型", mDataDictRepository.displayValue("biz_work_order_task", detailWorkOrderDetail.task_type)));
        bean.strinfo.add(new TempBean("工单编号", detailWorkOrderDetail.code));
        bean.strinfo.add(new TempBean("创建人", detailWorkOrderDetail.create_username));
        bean.strinfo.add(new TempBean("创建时间", TimeUtils.timeFormat(detailWorkOrderDetail.create_date * 1000L, "yyyy.MM.dd HH:mm:ss")));
        WorkOrderProc orderProc = bean.disposeIdeaSparry.get(detailWorkOrderDetail.proc_option);
        if (orderProc != null) {
            bean.strinfo.add(new TempBean("处理意见", orderProc.name));
        } else {
            bean.strinfo.add(new TempBean("处理意见", ""));
        }
        bean.strinfo.add(new TempBean("巡检任务", detailWorkOrderDetail.task_content));
        bean.strinfo.add(new TempBean("补充信息", detailWorkOrderDetail.more_option));
        bean.strinfo.add(new TempBean("计划起始", String.format(Locale.US, "%s",
                TimeUtils.timeFormat(detailWorkOrderDetail.proc_start_date * 1000L, "yyyy.MM.dd HH:mm:ss"))));
        bean.strinfo.add(new TempBean("计划终止", String.format(Locale.US, "%s",
                TimeUtils.timeFormat(detailWorkOrderDetail.proc_end_date * 1000L, "yyyy.MM.dd HH:mm:ss"))));
        bean.strinfo.add(new TempBean("执行团队", detailWorkOrderDetail.proc_teamname == null ? "" : detailWorkOrderDetail.proc_teamname));
        bean.strinfo.add(new TempBean("计划执行", detailWorkOrderDetail.proc_username));
    }

    /**
     * For status 3, only the executor and acceptance rows are listed. Work content, process and
     * times are not shown for inspection orders.
     */
    private void getInspectionDisposeList(WorkOrderDetail<? extends Task> detailWorkOrderDetail) {
        bean.disposeInfo.clear();
        if (detailWorkOrderDetail.status == 3) {
            bean.disposeInfo.add(new TempBean("实际执行", detailWorkOrderDetail.real_proc_username));
            bean.disposeInfo.add(new TempBean("验收情况", detailWorkOrderDetail.accept_content));
            bean.disposeInfo.add(new TempBean("验收时间", TimeUtils.timeFormat(detailWorkOrderDetail.accept_date * 1000L, "yyyy.MM.dd HH:mm:ss")));
            bean.disposeInfo.add(new TempBean("验收人", detailWorkOrderDetail.accept_username));
        }
    }

    /**
     * Returns the same repository as getDataResponse.
     */
    public DataDictRepository getDataDict() {
        return mDataDictRepository;
    }
}
