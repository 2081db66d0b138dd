/*
 * Base presenter for building or editing a work order. It fills a shared container (mContainer)
 * with processing options and company teams loaded on the io scheduler, seeds a new order's
 * defaults, and saves, edits or deletes the order through the work-order repository. procOptions
 * zips the option and team loads and then, on the main thread, shows either the container or an
 * error through the attached view. initWithNoDataWorkOrder reads the first processing option, so
 * getProOptionsData must have filled a non-empty disposeIdeaMAp first. Subclasses supply addData,
 * the insert that insertSave uses for new orders.
 */
package com.jalnolin.application.workorder.workorderbuilder;

import android.app.Application;
import android.support.annotation.Nullable;
import android.util.SparseArray;

import com.jalnolin.application.defect.DefectCommBean;
import com.jalnolin.common.dagger.qualifiers.User;
import com.jalnolin.common.data.datadictionary.DataDictDataSource;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.data.workorder.WorkOrderUtils;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.Team;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.model.WorkOrderProc;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Presenter 工单创建基类
 */
public abstract class WorkOrderBuilderPresenter<V extends WorkOrderBuilderView,M extends WorkOrderBuilderContainer> extends MvpBasePresenter<V> implements MvpPresenter<V> {
    /**
     * The logger is named after the runtime subclass, because getClass() is evaluated per
     * instance.
     */
    public Logger mLogger = Logger.getLogger(getClass());

    public final WorkOrderRepository mWorkOrderRepository;
    public final QiniuService mQiniuService;
    public final DataDictRepository mDataDictRepository;
    public final UserCompanyManager mUserCompanyManager;
    public final SysManRepository mSysManRepository;
    public final Application mContext;
    public final SysUser mSysUser;
    /**
     * Mutable state shared with the view: the loaders below write into it on io threads, and
     * setSuccessData hands this same object to the view.
     */
    public final M mContainer;

    public WorkOrderBuilderPresenter(M bean,
                                     WorkOrderRepository workOrderRepository,
                                     QiniuService qiniuService,
                                     DataDictRepository dataDictRepository,
                                     UserCompanyManager userCompanyManager,
                                     SysManRepository sysManRepository,
                                     Application context,
                                     @User SysUser sysUser) {
        this.mContainer = bean;
        this.mWorkOrderRepository = workOrderRepository;
        this.mDataDictRepository = dataDictRepository;
        this.mQiniuService = qiniuService;
        this.mUserCompanyManager = userCompanyManager;
        this.mSysManRepository = sysManRepository;
        this.mContext = context;
        this.mSysUser = sysUser;
    }

    public M getContainer() {
        return mContainer;
    }

    @Override
    @Nullable
    public V getView() {
        return super.getView();
    }

    /**
     * Loads the processing options for the task type and stores both the raw SparseArray and a
     * DefectCommBean list built from it. The emitted empty string only signals completion, so the
     * zip in procOptions ignores its value.
     */
    public Observable<Object> getProOptionsData(final int task_type) {
        return mWorkOrderRepository.procOptions(task_type).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).flatMap(new Func1<SparseArray<WorkOrderProc>, Observable<?>>() {
            @Override
            public Observable<?> call(SparseArray<WorkOrderProc> workOrderProcs) {
                // A new list replaces the old one on each load instead of being appended to, so
                // repeated loads do not duplicate options.
                mContainer.disposeIdeaMAp = new LinkedList<>();
                mContainer.disposeIdeaSparry = workOrderProcs;
                // SparseArray iterates by index in ascending key order. For keys 5 and 2 the list
                // gets option 2 first, and get(0) in initWithNoDataWorkOrder picks it.
                for (int i = 0; i < workOrderProcs.size(); i++) {
                    int key = workOrderProcs.keyAt(i);
                    mContainer.disposeIdeaMAp.add(new DefectCommBean(key, workOrderProcs.get(key).name, workOrderProcs.get(key).plan));
                }
                return Observable.just("");
            }
        });
    }

    /**
     * Resolves the current company id, then loads its teams and mirrors them into
     * mContainer.teamListBean as id/name pairs, passing the list on unchanged.
     */
    public Observable<List<Team>> getCompanyTeam() {
        return mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<List<Team>>>() {
                    @Override
                    public Observable<List<Team>> call(Long companyId) {
                        return mSysManRepository.teamListOfCompany(companyId)
                                .map(new Func1<List<Team>, List<Team>>() {
                                    @Override
                                    public List<Team> call(List<Team> teams) {
                                        // The list is cleared before refilling so a reload
                                        // replaces the teams. A null team list leaves teamListBean
                                        // empty but is still returned, and procOptions treats it
                                        // as having no team.
                                        mContainer.teamListBean.clear();
                                        if (teams != null) {
                                            for (int i = 0; i < teams.size(); i++) {
                                                // The long team id is narrowed to int for
                                                // DefectCommBean.
                                                mContainer.teamListBean.add(new DefectCommBean((int) teams.get(i).id, teams.get(i).name));
                                            }
                                        }
                                        return teams;
                                    }
                                });
                    }
                });
    }

    /**
     * Pushes the whole container into the view and switches the view to its content state; does
     * nothing when the view is detached.
     */
    public void setSuccessData() {
        if (getView() != null && isViewAttached()) {
            getView().setData(mContainer);
            getView().showContent();
        }
    }

    /**
     * A null or empty team list is shown as an error because an order cannot be built without a
     * team; the false argument is the LCE view's pullToRefresh flag.
     */
    public void setTeamSuccessView(List<Team> teams) {
        if (getView() == null || !isViewAttached())
            return;
        if (teams == null || teams.isEmpty()) {
            getView().showError(new Exception("没有所属团队，无法创建工单！"), false);
        } else {
            setSuccessData();
        }
    }

    public SysUser getSysUser() {
        return mSysUser;
    }

    public void setErrorView(Throwable throwable) {
        if (getView() != null && isViewAttached()) {
            getView().showError(throwable, false);
        }
    }

    /**
     * 初始化没有填充过数据的情况下的WorkOrder
     */
    public void initWithNoDataWorkOrder(int task_type) {
        // Seeds a fresh order with a generated code, the logged-in user as creator and the first
        // processing option. disposeIdeaMAp must already hold at least one entry, or get(0)
        // throws.
        mContainer.workOrder.task_type = task_type;
        mContainer.workOrder.code = WorkOrderUtils.workOrderCode(task_type);
        mContainer.workOrder.create_user = (int) mSysUser.id;
        mContainer.workOrder.create_username = mSysUser.name;
        mContainer.workOrder.more_option = "";
        // The two branches differ only in the deadline: a repair order ends three hours after its
        // start, and any other type ends 24 hours after. For a start of 1,000,000 seconds, a
        // repair ends at 1,010,800 and other types end at 1,086,400.
        if (task_type == WorkOrder.TaskType.REPAIR) {
            mContainer.workOrder.proc_option = (int) mContainer.disposeIdeaMAp.get(0).id;
            Calendar calendar = Calendar.getInstance();
            mContainer.workOrder.create_date = mContainer.workOrder.proc_start_date = (int) (calendar.getTimeInMillis() / 1000);
            // The end time comes from a fresh clock read plus the offset in milliseconds, then is
            // divided by 1000 to get seconds, like the start date.
            calendar.setTimeInMillis(Calendar.getInstance().getTimeInMillis() + 3 * 60 * 60 * 1000);
            mContainer.workOrder.proc_end_date = (int) (calendar.getTimeInMillis() / 1000);
        } else {
            mContainer.workOrder.proc_option = (int) mContainer.disposeIdeaMAp.get(0).id;
            Calendar calendar = Calendar.getInstance();
            mContainer.workOrder.create_date = mContainer.workOrder.proc_start_date = (int) (calendar.getTimeInMillis() / 1000);
            calendar.setTimeInMillis(Calendar.getInstance().getTimeInMillis() + 24 * 60 * 60 * 1000);
            mContainer.workOrder.proc_end_date = (int) (calendar.getTimeInMillis() / 1000);
        }
        mContainer.workOrder.proc_username = "";
    }

    /**
     * zip waits for one result from each loader, so the view is updated only after both options
     * and teams are stored. An error from either loader goes to onError and is shown.
     */
    public void procOptions(int type) {
        Observable<Boolean> procOptionsObservable = Observable.zip(getProOptionsData(type), getCompanyTeam(), new Func2<Object, List<Team>, Boolean>() {
            @Override
            public Boolean call(Object o, List<Team> teams) {
                // Returns true only when at least one team exists; a false result shows an error
                // instead of the content.
                return teams != null && teams.size() > 0;
            }
        });
        procOptionsObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(getClass()) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            setSuccessData();
                        } else {
                            setErrorView(new Exception("沒有团队"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setErrorView(e);
                    }
                });
    }


    /**
     * 获取工单的执行人id数组
     *
     * @return ArrayList<Integer>
     */
    public ArrayList<Integer> getProcUsers() {
        // proc_user holds comma-separated ids, so "3,7" yields [3, 7]. A null or empty value gives
        // an empty list, and any entry that is not an int throws NumberFormatException.
        String[] proc_user_message;
        ArrayList<Integer> arrayList = new ArrayList<>();
        if (mContainer.workOrder.proc_user != null && !mContainer.workOrder.proc_user.isEmpty()) {
            proc_user_message = mContainer.workOrder.proc_user.split(",");
            for (int i = 0; i < proc_user_message.length; i++) {
                arrayList.add(Integer.parseInt(proc_user_message[i]));
            }
        }
        return arrayList;
    }


    /**
     * Stamps the current company on the order, then either edits the existing record or, for a new
     * one, calls the subclass's addData. The Boolean result is delivered on the main thread.
     */
    public Observable<Boolean> insertSave(final boolean edit, final int task_type) {
        return mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Long company) {
                        mContainer.workOrder.company = company;
                        if (edit) {
                            return mWorkOrderRepository.edit(mContainer.workOrder);
                        } else {
                            // A new order with no creation time (a value below 1) gets the current
                            // time in seconds. An order seeded by initWithNoDataWorkOrder keeps
                            // its earlier stamp.
                            if (mContainer.workOrder.create_date < 1) {
                                mContainer.workOrder.create_date = Calendar.getInstance().getTimeInMillis() / 1000;
                            }
                            return addData();
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除工单
     */
    public Observable<Boolean> delete() {
        // Deletes by the id of the order currently in the container, running on io and reporting
        // on the main thread.
        return mWorkOrderRepository.delete(mContainer.workOrder.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 新增工单的相应数据库操作
     *
     * @return 插入结果为Boolean的Observable
     */
    public abstract Observable<Boolean> addData();


    public DataDictDataSource getDataDictRepository() {
        return mDataDictRepository;
    }


    public QiniuService qiniuService() {
        return mQiniuService;
    }
}
