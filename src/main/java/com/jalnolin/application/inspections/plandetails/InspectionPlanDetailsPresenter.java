/*
 * Loads one inspection plan by id, fills a shared bean with label and value rows, records and
 * contact entries, then hands the bean to the attached view and afterward fetches the edit
 * permission. The bean is the shared state: loaddata fills it inside the switchMap, onNext passes
 * it to setData, and getPermisson writes editInspection into it before setPermission reads it.
 * getPathCreateino and getPlanExeList read planDetails, so they must run after it is assigned.
 * getDeleteInspection also depends on a plan already being loaded.
 */
package com.jalnolin.application.inspections.plandetails;

import com.jalnolin.application.defect.defectcheck.TempBean;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.model.InspectionPlanDetails;
import com.jalnolin.common.model.ProcUser;
import com.jalnolin.common.model.UserPhoneDialog;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class InspectionPlanDetailsPresenter extends MvpBasePresenter<InspectionPlanDetailsView> implements MvpPresenter<InspectionPlanDetailsView>{

    private final Logger mLogger = Logger.getLogger(InspectionPlanDetailsPresenter.class);
    /**
     * Holds the loaded plan and the lists the view renders; each load clears and rebuilds the
     * lists instead of appending to them.
     */
    private final InspectionPlanDetailsBean mBean;
    private DataDictRepository dataDictRepository;
    private final InspectionRepository inspectionRepository;
    private final UserCompanyManager mUserCompanyManager;
    private final PermissionsController mPermissionsController;

    @Inject
    public InspectionPlanDetailsPresenter(InspectionPlanDetailsBean bean,DataDictRepository dataDictRepository,
                                          InspectionRepository inspectionRepository,UserCompanyManager userCompanyManager,
                                          PermissionsController permissionsController) {
        this.mBean = bean;
        this.dataDictRepository = dataDictRepository;
        this.inspectionRepository = inspectionRepository;
        this.mUserCompanyManager = userCompanyManager;
        this.mPermissionsController = permissionsController;
    }

    public InspectionPlanDetailsBean getBean() {
        return mBean;
    }

    /**
     * Rebuilds routeList as two rows, route name and route area, with the area code turned into a
     * name through dataDictRepository; when planDetails or route_info is null the list keeps its
     * previous rows.
     */
    public void getPathCreateino(){
        if (mBean.planDetails !=null && mBean.planDetails.route_info!=null) {
            mBean.routeList.clear();
            mBean.routeList.add(new TempBean("路线名称", mBean.planDetails.route_info.name));
            mBean.routeList.add(new TempBean("路线区域", dataDictRepository.areaName(mBean.planDetails.route_info.area)));
        }
    }

    /**
     * Rebuilds planExeList with four rows: team, executor, creator and creation time; when no plan
     * is loaded the list is left untouched.
     */
    public void getPlanExeList(){
        if (mBean.planDetails !=null) {
            mBean.planExeList.clear();
            mBean.planExeList.add(new TempBean("执行团队", mBean.planDetails.proc_teamname));
            mBean.planExeList.add(new TempBean("执行人员", mBean.planDetails.proc_username));
            mBean.planExeList.add(new TempBean("编制人", mBean.planDetails.create_username));
            // create_date is multiplied by 1000L as seconds converted to milliseconds before
            // formatting, so a value of 1 becomes 1000.
            mBean.planExeList.add(new TempBean("编制时间", TimeUtils.timeFormat(mBean.planDetails.create_date * 1000L, "yyyy-MM-dd HH:mm:ss")));
        }
    }

    public DataDictRepository getDataDictRepository(){
        return dataDictRepository;
    }

    /**
     * errorDelete only chooses which message is shown when the plan comes back null; pullToRefresh
     * is not read here.
     */
    public void loaddata(final Boolean errorDelete , int planId,final boolean pullToRefresh){
        // With no attached view nothing is fetched.
        if (getView() == null || !isViewAttached()) return;
        // A negative id is rejected before any repository call; zero passes through.
        if (planId < 0){
            getView().showError(new Exception("传递数据错误"), false);
            return;
        }
        inspectionRepository.getInspectionPlanDetails(planId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).switchMap(new Func1<InspectionPlanDetails, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(InspectionPlanDetails inspectionPlan) {
                // A null plan shows the error view here and emits false, so onNext then also shows
                // one of the two error messages.
                if (inspectionPlan==null){
                    if (getView() != null && isViewAttached())
                        getView().showErrorView();
                    return Observable.just(false);
                } else{
                    // The bean is filled on the main thread before the main-thread subscriber reads
                    // it in setData.
                    mBean.planDetails = inspectionPlan;
                    getPathCreateino();
                    getPlanExeList();
                    mBean.recordList.clear();
                    // The records are copied into recordList, so the bean keeps its own list
                    // instance.
                    mBean.recordList.addAll(inspectionPlan.records);
                    mBean.userPhoneDialogList.clear();
                    // A null pro_user_info leaves userPhoneDialogList empty after the clear.
                    if (inspectionPlan.pro_user_info!=null){
                        for (ProcUser item : inspectionPlan.pro_user_info){
                            mBean.userPhoneDialogList.add(new UserPhoneDialog(item.id,item.name,item.phone));
                        }
                    }
                }
                return Observable.just(true);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
            @Override
            public void onNext(Boolean res) {
                if (getView() == null || !isViewAttached()) return;
                // A null result is treated the same as false.
                if (res!=null && res) {
                    getView().setData(mBean);
                    getView().showContent();
                    // Permission is fetched only after content is shown, so setPermission always
                    // follows setData.
                    getPermisson();
                }else if (errorDelete){
                    getView().showError(new Exception("本条巡检计划已被删除！"), false);
                } else {
                    getView().showError(new Exception("查询为空"), false);
                }

            }

            @Override
            public void onError(Throwable e) {
                // The base subscriber logs through mLogger before the view shows its error.
                super.onError(e);
                if (getView() != null && isViewAttached())
                    getView().showError(new Exception("获取失败"), false);
            }
        });
    }

    /**
     * Looks up the current company id, asks whether the user may edit inspections there, stores
     * the answer in mBean.editInspection and passes the stored flag to the view.
     */
    public void getPermisson(){
        mUserCompanyManager.currentCompanyId().observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
               .flatMap(new Func1<Long, Observable<Boolean>>() {
                   @Override
                   public Observable<Boolean> call(Long aLong) {
                   // The combiner below ignores this fixed value; only the edit permission affects
                   // the result.
                   Observable<Boolean> addInspection = Observable.just(true);//固定为true
           Observable<Boolean> editInspection = mPermissionsController.canEditInspection(aLong);
           return Observable.zip(addInspection, editInspection, new Func2<Boolean, Boolean, Boolean>() {
                       @Override
                       public Boolean call(Boolean aBoolean, Boolean aBoolean2) {
                   // A null permission is stored as false.
                   mBean.editInspection = aBoolean2 == null ? false :aBoolean2;
                   return aBoolean2;
               }
           });
       }
           }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
           @Override
           public void onNext(Boolean aBoolean) {
               // Reads the stored flag, not the emitted value, so the view receives false when the
               // permission was null.
               if (getView() != null && isViewAttached())
                   getView().setPermission(mBean.editInspection);
       }

           @Override
           public void onError(Throwable e) {
               super.onError(e);
               if (getView() != null && isViewAttached())
                   getView().showError(new Exception("获取失败"), false);
       }
       });
    }


    /**
     * Returns null rather than an observable when no plan is loaded, so callers must check before
     * subscribing; otherwise deletes by the loaded plan's id.
     */
    public Observable<Boolean> getDeleteInspection() {
        return mBean.planDetails == null ? null : inspectionRepository.deletePlan(mBean.planDetails.id);
    }

}
