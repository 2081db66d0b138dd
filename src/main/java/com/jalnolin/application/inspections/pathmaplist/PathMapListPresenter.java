/*
 * Loads the inspection routes for the current company and hands them to the attached list view
 * inside the shared Container. loaddata shows the loading state, then resolves the company id and
 * fetches that company's routes on an io thread. It then switches to the main thread to fill the
 * Container and show either content or an error. The view can detach while the request runs, so
 * each callback checks again that the view is attached before touching it.
 */
package com.jalnolin.application.inspections.pathmaplist;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.model.InspectionRoute;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PathMapListPresenter extends MvpBasePresenter<PathMapListView> implements MvpPresenter<PathMapListView> {
    private final Logger mLogger = Logger.getLogger(PathMapListPresenter.class);
    private final PermissionsController mPermissionsController;
    private final UserCompanyManager mUserCompanyManager;
    /**
     * This is the same instance the module provides, so anything else holding it sees the routes
     * written here.
     */
    private final Container mContainer;
    private final InspectionRepository mInspectionRepository;

    public Container getmContainer() {
        return mContainer;
    }

    public DataDictRepository getDataDictRepository() {
        return dataDictRepository;
    }

    private final DataDictRepository dataDictRepository;

    @Inject
    public PathMapListPresenter(Container container, DataDictRepository dataDictRepository, PermissionsController permissionsController, UserCompanyManager userCompanyManager, InspectionRepository inspectionRepository) {
        mContainer = container;
        this.dataDictRepository = dataDictRepository;
        mPermissionsController = permissionsController;
        mUserCompanyManager = userCompanyManager;
        mInspectionRepository = inspectionRepository;
    }
    public void loaddata(boolean hasChange,boolean pullToRefresh) {
        // With no attached view, nothing is requested and no loading state is shown.
        if (getView() != null && isViewAttached()){
            getView().showLoading(pullToRefresh);
            // observeOn(io) right after subscribeOn(io) keeps the flatMap and its repository call
            // on an io thread, not the thread that emitted the company id.
            mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(new Func1<Long, Observable<List<InspectionRoute>>>() {
                        @Override
                        public Observable<List<InspectionRoute>> call(Long company) {
                            return mInspectionRepository.getInspectionRouteList(company);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe(new SimpleSubscriber<List<InspectionRoute>>(mLogger){
                        @Override
                        public void onNext(List<InspectionRoute> inspectionRoutes) {
                            // The request is asynchronous, so the view may have detached by the
                            // time results arrive.
                            if (getView() == null || !isViewAttached()){
                                return;
                            }
                            // A null list and an empty list both end in the "no inspection routes"
                            // error with pullToRefresh false, and the Container keeps its previous
                            // routes.
                            if (inspectionRoutes == null){
                                getView().showError(new Exception("没有巡检路线"),false);
                                return;
                            }
                            if (inspectionRoutes.isEmpty()){
                                getView().showError(new Exception("没有巡检路线"),false);
                                return;
                            }
                            // Clearing and refilling the existing list, rather than assigning a
                            // new one, keeps every holder of mContainer.routeList looking at the
                            // current routes.
                            mContainer.routeList.clear();
                            mContainer.routeList.addAll(inspectionRoutes);
                            getView().setData(mContainer);
                            getView().showContent();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // SimpleSubscriber's own error handling runs first. The view then gets
                            // a generic fetch-failed message, not the original throwable.
                            super.onError(e);
                            if (getView() != null && isViewAttached()){
                                getView().showError(new Exception("获取失败"),false);
                            }
                        }
                    });

        }

    }
}
