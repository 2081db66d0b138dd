/*
 * Prepares a new inspection work order for the builder screen and submits it through
 * InspectionRepository, keeping all order data in the shared mContainer. loaddata fetches a plan
 * and the processing options in parallel, copies the plan into mContainer.workOrder, then loads
 * company teams. loadWithNoData fills the same order with defaults and no plan, and
 * loadRouteDatails fetches one route for the view. Each loader returns early when no view is
 * attached and shows a loading state first. addData sends whatever mContainer.workOrder holds when
 * it is called, together with the view's plan dates and processing data.
 */
package com.jalnolin.application.workorder.workorderbuilder.inspection;

import android.app.Application;

import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderPresenter;
import com.jalnolin.common.dagger.qualifiers.User;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.data.workorder.WorkOrderUtils;
import com.jalnolin.common.model.InspectionPlanDetails;
import com.jalnolin.common.model.InspectionRoute;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.Team;
import com.jalnolin.common.model.WorkOrder;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class InspectionBuilderOrderPresenter extends WorkOrderBuilderPresenter<InspectionBuilderOrderView,InspectionBuilderContainer> {

    /**
     * Source of plan details, route details and the batch submit used by addData; it is set once
     * in the constructor.
     */
    private final InspectionRepository mInspectionRepository;

    /**
     * Of the injected dependencies, only the inspection repository is kept here; the rest go to
     * WorkOrderBuilderPresenter.
     */
    @Inject
    public InspectionBuilderOrderPresenter(InspectionBuilderContainer bean, WorkOrderRepository workOrderRepository, QiniuService qiniuService, DataDictRepository dataDictRepository, UserCompanyManager userCompanyManager, SysManRepository sysManRepository, Application context, @User SysUser sysUser, InspectionRepository inspectionRepository) {
        super(bean, workOrderRepository, qiniuService, dataDictRepository, userCompanyManager, sysManRepository, context,sysUser);
        mInspectionRepository=inspectionRepository;
    }

    /**
     * Returns the repository's Observable without subscribing, so nothing is sent until the caller
     * subscribes. The plan dates and processing data are read from the view at call time, so
     * getView() must not be null then.
     */
    @Override
    public Observable<Boolean> addData() {
        return mInspectionRepository.batchAddInspection(mContainer.workOrder, getView().getPlanDate(),getView().getProData());
    }

    //加载巡检计划详情并初始化工单
    public void loaddata(final int planId) {
        if(getView() == null || !isViewAttached()) {
            return;
        }
        getView().showLoading(false);
        Observable<InspectionPlanDetails> planOb=mInspectionRepository.getInspectionPlanDetails(planId);
        // zip runs the combiner only once both the processing options and the plan details have
        // emitted, so the order is built after both arrive. If either source fails, the zip fails
        // and the team load never starts.
        Observable.zip(getProOptionsData(WorkOrder.TaskType.INSPECTION), planOb, new Func2<Object, InspectionPlanDetails, Object>() {
            @Override
            public Object call(Object o, InspectionPlanDetails planDetails) {
                // The plan is stored on the container for later steps. The empty string returned
                // below is not used; it only lets the flatMap continue.
                mContainer.planDetails=planDetails;
                initWithDataInspectionWorkOrder(planDetails);
                return "";
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Object, Observable<List<Team>>>() {
                    @Override
                    public Observable<List<Team>> call(Object o) {
                        return getCompanyTeam();
                    }
                })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SimpleSubscriber<List<Team>>(getClass()){
                @Override
                public void onNext(List<Team> teams) {
                    // Teams reach the view only after the order fields have been filled, because
                    // the flatMap runs after the zip combiner.
                    setTeamSuccessView(teams);
                }
            });
    }

   //根据计划详情生成工单数据
    private void initWithDataInspectionWorkOrder(InspectionPlanDetails planDetails) {
        mContainer.workOrder.task_type = WorkOrder.TaskType.INSPECTION;
        mContainer.workOrder.code = WorkOrderUtils.workOrderCode(WorkOrder.TaskType.INSPECTION);
        mContainer.workOrder.create_user=(int)mSysUser.id;
        mContainer.workOrder.create_username=mSysUser.name;
        // Converts to seconds since the epoch; integer division drops the remainder, so 12,345 ms
        // becomes 12.
        mContainer.workOrder.create_date= Calendar.getInstance().getTimeInMillis() / 1000L;
        // The first processing option's id becomes the default. This needs
        // mContainer.disposeIdeaMAp.get(0) to return a non-null entry; otherwise the line throws
        // inside the zip and the chain errors.
        mContainer.workOrder.proc_option=(int)mContainer.disposeIdeaMAp.get(0).id;
        mContainer.workOrder.more_option="";
        // Team and handler come straight from the plan, unlike initWithNoDataInspectionWorkOrder,
        // which sets no team or handler id.
        mContainer.workOrder.proc_team=planDetails.proc_team;
        mContainer.workOrder.proc_teamname=planDetails.proc_teamname;
        mContainer.workOrder.proc_user=planDetails.proc_user;
        mContainer.workOrder.proc_username=planDetails.proc_username;
        // Formatting with %s turns a null route name into the text "null", while a null route_info
        // throws.
        mContainer.workOrder.task_content=String.format(Locale.US,"%s",planDetails.route_info.name);
    }

    public void loadEditData() {
        if(getView() == null || !isViewAttached()) {
            return;
        }
        getView().showLoading(false);

    }

    //拉详情
    public void loadRouteDatails(int planId,int routeId) {
        if(getView() == null || !isViewAttached()) {
            return;
        }
        getView().showLoading(false);

        // The route is fetched on IO and delivered on the main thread. There the view is checked
        // again, because it may have detached while the request ran.
        mInspectionRepository.getInspectionRouteDetail(routeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<InspectionRoute>(mLogger) {
                    @Override
                    public void onNext(InspectionRoute inspectionRoute) {
                        if(getView() == null || !isViewAttached()) {
                            return;
                        }
                        if(inspectionRoute!=null){
                            getView().setRouteDetails(inspectionRoute);
                            setSuccessData();
                        }else{
                            // A null route shows an error instead of the route, and setSuccessData
                            // is not called.
                            getView().showError(new Exception("获取详情失败"),false);
                        }
                    }
                });

    }
    //没有指定工单做数据综合处理
    public void loadWithNoData() {
        if(getView() == null || !isViewAttached()) {
            return;
        }
        getView().showLoading(false);
        // zip waits for both the company teams and the processing options. The combiner fills in
        // the defaults and then passes the team list on as the emitted value. No subscribeOn is
        // set, so the sources are subscribed on the calling thread unless they choose a scheduler
        // themselves.
        Observable.zip(getCompanyTeam(), getProOptionsData(WorkOrder.TaskType.INSPECTION), new Func2<List<Team>, Object, Object>() {
            @Override
            public Object call(List<Team> teams, Object o) {
                initWithNoDataInspectionWorkOrder();
                return teams;
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SimpleSubscriber<Object>(mLogger){
            @Override
            public void onNext(Object model) {
                if(model==null) setErrorView(new Exception("沒有团队"));
                setSuccessData();
            }
            @Override
            public void onError(Throwable e) {
                // SimpleSubscriber handles the error first, then the error view is shown.
                super.onError(e);
                setErrorView(e);
            }
        });


    }
   //生成工单初始化数据
    private void initWithNoDataInspectionWorkOrder() {
        // Defaults only: no team or handler id is set, and the handler name is left blank.
        mContainer.workOrder.task_type = WorkOrder.TaskType.INSPECTION;
        mContainer.workOrder.code = WorkOrderUtils.workOrderCode(WorkOrder.TaskType.INSPECTION);
        mContainer.workOrder.create_user=(int)mSysUser.id;
        mContainer.workOrder.create_username=mSysUser.name;
        mContainer.workOrder.create_date=Calendar.getInstance().getTimeInMillis() / 1000L;
        mContainer.workOrder.proc_option=(int)mContainer.disposeIdeaMAp.get(0).id;
        mContainer.workOrder.more_option="";
        mContainer.workOrder.proc_username="";
    }
}
