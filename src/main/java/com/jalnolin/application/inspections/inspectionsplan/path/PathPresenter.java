/*
 * Loads the route list for the current company. The company id is resolved on an I/O thread, then
 * the add-inspection permission and the route list are fetched together and merged into the shared
 * PathBean. The result reaches the view on the main thread. The bean is both the work area and the
 * view's model, so the view reads addInspection and routeList from it rather than from the emitted
 * list. An empty list is reported as an error, not shown as content.
 */
package com.jalnolin.application.inspections.inspectionsplan.path;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.model.InspectionRoute;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;

import org.apache.log4j.Logger;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Loads the company's inspection routes with their area names, and the add-inspection permission.
 */
public class PathPresenter extends MvpBasePresenter<PathView> {
    private final Logger mLogger = Logger.getLogger(getClass());
    private final PathBean mBean;
    private final InspectionRepository mInspectionRepository;
    private final UserCompanyManager mUserCompanyManager;
    private final PermissionsController mPermissionsController;
    private final DataDictRepository mDataDictRepository;

    @Inject
    public PathPresenter(PathBean bean, InspectionRepository inspectionRepository,
                         UserCompanyManager userCompanyManager, PermissionsController permissionsController,
                         DataDictRepository dataDictRepository) {
        mBean = bean;
        mInspectionRepository = inspectionRepository;
        mUserCompanyManager = userCompanyManager;
        mPermissionsController = permissionsController;
        mDataDictRepository = dataDictRepository;
    }

    public PathBean getBean() {
        return mBean;
    }

    public void loadData(final boolean pullToRefresh) {
        // Nothing is loaded without an attached view; the same check is repeated when results
        // arrive, because the view may detach while the request runs.
        if (getView() == null || !isViewAttached()) {
            return;
        }
        getView().showLoading(pullToRefresh);
        mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<List<InspectionRoute>>>() {
                    @Override
                    public Observable<List<InspectionRoute>> call(Long company) {
                        // zip waits for one value from each source and pairs them; if either
                        // source fails, the failure goes to onError instead.
                        return Observable.zip(mPermissionsController.canAddInspection(company),
                                mInspectionRepository.getInspectionRouteList(company),
                                new Func2<Boolean, List<InspectionRoute>, List<InspectionRoute>>() {
                                    @Override
                                    public List<InspectionRoute> call(Boolean canAdd, List<InspectionRoute> routes) {
                                        // A null permission counts as not allowed.
                                        mBean.addInspection = canAdd != null && canAdd;
                                        // Cleared before refilling, so a reload replaces the
                                        // previous routes instead of appending to them.
                                        mBean.routeList.clear();
                                        if (routes != null) {
                                            for (InspectionRoute route : routes) {
                                                // Only a route with a positive area id and no name
                                                // yet gets its name from the data dictionary; a
                                                // route with area 0 keeps a null area_name.
                                                if (route.area > 0 && route.area_name == null) {
                                                    route.area_name = mDataDictRepository.areaName(route.area);
                                                }
                                                mBean.routeList.add(route);
                                            }
                                        }
                                        // The bean's own list is emitted, so the routes seen in
                                        // onNext and mBean.routeList are the same object.
                                        return mBean.routeList;
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<InspectionRoute>>(mLogger) {
                    @Override
                    public void onNext(List<InspectionRoute> routes) {
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        getView().setCanAddInspection(mBean.addInspection);
                        // A null or empty server list leaves routeList empty and is reported
                        // through showError with a fixed message, not shown as empty content.
                        if (routes.isEmpty()) {
                            getView().showError(new Exception("没有巡检路线"), pullToRefresh);
                        } else {
                            getView().setData(mBean);
                            getView().showContent();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // SimpleSubscriber gets the original Throwable first; the view gets a
                        // fixed message instead, with the pullToRefresh flag kept so the LCE view
                        // can choose how to show it.
                        super.onError(e);
                        if (getView() != null && isViewAttached()) {
                            getView().showError(new Exception("获取失败"), pullToRefresh);
                        }
                    }
                });
    }
}
