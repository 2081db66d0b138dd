/*
 * Loads the current company's inspection plans and reports them to an attached PlanView. loaddata
 * resolves the company id and pairs the add-inspection permission with the plan list. On an io
 * thread it sorts the plans newest first and fills the shared PlanBean, then it switches to the
 * main thread to push the bean or an error to the view. The bean is the instance the module
 * provides, so the view reads planList and addInspection from it after setData.
 */
package com.jalnolin.application.inspections.inspectionsplan.plan;

import android.app.Application;

import com.jalnolin.application.R;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.model.InspectionPlanDetails;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class PlanPresenter extends MvpBasePresenter<PlanView> implements MvpPresenter<PlanView> {

    private final Logger mLogger = Logger.getLogger(PlanPresenter.class);

    /**
     * Written on an io thread inside zip and read on the main thread in onNext.
     */
    private final PlanBean mBean;
    private final InspectionRepository mInspectionRepository;
    private final PermissionsController mPermissionsController;
    private final UserCompanyManager mUserCompanyManager;
    private final DataDictRepository mDataDictRepository;

    private final Application application;

    @Inject
    public PlanPresenter(Application application, PlanBean bean, InspectionRepository inspectionRepository,
                         UserCompanyManager userCompanyManager,
                         PermissionsController permissionsController, DataDictRepository dataDictRepository) {
        this.mPermissionsController = permissionsController;
        this.application = application;
        this.mBean = bean;
        this.mInspectionRepository = inspectionRepository;
        this.mUserCompanyManager = userCompanyManager;
        this.mDataDictRepository = dataDictRepository;
    }

    public PlanBean getBean() {
        return mBean;
    }

    /**
     * When isSingle is true, only plans without a work order go into the bean; pullToRefresh is
     * passed to showLoading. The method does nothing when no view is attached.
     */
    public void loaddata(final boolean isSingle, boolean pullToRefresh) {
        if (getView() != null && isViewAttached()) {
            getView().showLoading(pullToRefresh);
            // Both the subscription and the zip work run on Schedulers.io(); only delivery to the
            // view moves to the main thread.
            mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .flatMap(new Func1<Long, Observable<List<InspectionPlanDetails>>>() {
                        @Override
                        public Observable<List<InspectionPlanDetails>> call(Long company) {
                            Observable<Boolean> addInspection = mPermissionsController.canAddInspection(company);
                            Observable<List<InspectionPlanDetails>> inspectionPlanList = mInspectionRepository.getInspectionPlanList(company);
                            // zip pairs the first emission of each source. If either source
                            // completes without emitting, nothing reaches onNext.
                            return Observable.zip(addInspection, inspectionPlanList, new Func2<Boolean, List<InspectionPlanDetails>, List<InspectionPlanDetails>>() {
                                @Override
                                public List<InspectionPlanDetails> call(Boolean aBoolean, List<InspectionPlanDetails> inspectionPlanDetailses) {
                                    // A null permission result counts as not allowed.
                                    mBean.addInspection = aBoolean == null ? false : aBoolean;
                                    // A null list is passed on unchanged and shows the no-records
                                    // error. The bean's list is cleared only in the else branch,
                                    // so the previous plans stay in it.
                                    if (inspectionPlanDetailses == null) {
                                        inspectionPlanDetailses = null;
                                    } else {
                                        // Newest plans first
                                        Collections.sort(inspectionPlanDetailses, new Comparator<InspectionPlanDetails>() {
                                            @Override
                                            public int compare(InspectionPlanDetails lhs, InspectionPlanDetails rhs) {
                                                // Newest first; compared as longs so large gaps keep their sign.
                                                return Long.compare(rhs.proDate(), lhs.proDate());
                                            }
                                        });
                                        mBean.planList.clear();
                                        for (InspectionPlanDetails item : inspectionPlanDetailses) {
                                            // figureWorkOrder runs before hasWorkOrder is read,
                                            // both by the filter below and by the adapter's icon.
                                            item.figureWorkOrder();
                                            // Single mode leaves out plans with a work order. For
                                            // example, three plans where one has a work order
                                            // leave two in the bean.
                                            if (isSingle) {
                                                if (!item.hasWorkOrder) {
                                                    mBean.planList.add(item);
                                                }
                                            } else {
                                                mBean.planList.add(item);
                                            }

                                        }
                                    }
                                    // Returns the full sorted list, not the filtered bean list, so
                                    // the empty checks in onNext look at all plans. In single
                                    // mode, if every plan has a work order, the view still gets
                                    // setData with an empty planList.
                                    return inspectionPlanDetailses;
                                }
                            });
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<InspectionPlanDetails>>(mLogger) {
                        @Override
                        public void onNext(List<InspectionPlanDetails> inspectionPlanDetailses) {
                            // The view may have detached while the request ran.
                            if (getView() == null || !isViewAttached()) {
                                return;
                            }
                            getView().setCanAddInspection(mBean.addInspection);
                            if (inspectionPlanDetailses == null) {
                                getView().showError(new Exception("无记录"), false);
                            } else if (inspectionPlanDetailses.size() == 0) {
                                // For an empty list, the message depends on the permission; only
                                // users who may add inspections get the message pointing to plan
                                // creation.
                                if (mBean.addInspection) {
                                    getView().showError(new Exception(application.getString(R.string.inspections_error_toast_empty_plan_create)), false);
                                } else {
                                    getView().showError(new Exception(application.getString(R.string.inspections_error_toast_empty_plan)), false);
                                }
                            } else {
                                // The whole bean goes to the view, carrying both the list and the
                                // flag.
                                getView().setData(mBean);
                                getView().showContent();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (getView() != null && isViewAttached()) {
                                getView().showError(new Exception("获取失败"), false);
                            }
                        }
                    });
        }
    }

    public DataDictRepository getDataDictRepository() {
        return mDataDictRepository;
    }
}
