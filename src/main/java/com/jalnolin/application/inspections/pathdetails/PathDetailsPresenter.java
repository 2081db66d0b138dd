/*
 * Holds the route-details bean shared with the fragment, fills its display rows from the route,
 * and loads add/edit inspection permissions. loaddata takes the current company id, runs both
 * permission checks for it in parallel on the IO scheduler, writes the flags into the bean, and
 * then, on the main thread, hands the bean to the view and shows its content. The bean is the
 * shared state: the fragment reads route, routeInfoList and the flags straight from it.
 */
package com.jalnolin.application.inspections.pathdetails;

import com.jalnolin.application.defect.defectcheck.TempBean;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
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

public class PathDetailsPresenter extends MvpBasePresenter<PathDetailsView> implements MvpPresenter<PathDetailsView> {
    private final UserCompanyManager mUserCompanyManager;
    private final SysManRepository mSysManRepository;
    private final PermissionsController mPermissionsController;

    private final Logger mLogger = Logger.getLogger(PathDetailsPresenter.class);

    private final PathDetaisBean mBean;
    private final DataDictRepository mDataDictRepository;


    @Inject
    public PathDetailsPresenter(PathDetaisBean route, UserCompanyManager userCompanyManager,
                                SysManRepository sysManRepository, PermissionsController permissionsController, DataDictRepository dataDictRepository) {
        mBean = route;
        mUserCompanyManager = userCompanyManager;
        mSysManRepository = sysManRepository;
        mPermissionsController = permissionsController;
        mDataDictRepository = dataDictRepository;
    }

    public PathDetaisBean getBean() {
        return mBean;
    }

    /**
     * Clears and refills the same list object so an adapter that holds it sees the change. It adds
     * four rows: name, area (resolved through the data dictionary), creator and creation time.
     */
    public void trimCreateList() {
        if (mBean.route != null) {
            mBean.routeInfoList.clear();
            mBean.routeInfoList.add(new TempBean("路线名称", mBean.route.name));
            mBean.routeInfoList.add(new TempBean("路线区域", mDataDictRepository.areaName(mBean.route.area)));
            mBean.routeInfoList.add(new TempBean("创建人    ", mBean.route.create_username));
            // create_date is in seconds and is turned into milliseconds; for example, 1500000000
            // becomes 1500000000000. The long literal 1000l makes the product long, so it does not
            // overflow int.
            mBean.routeInfoList.add(new TempBean("创建时间", TimeUtils.timeFormat(mBean.route.create_date * 1000l, "yyyy-MM-dd HH:mm:ss")));
        }
    }

    public void loaddata(boolean pullToRefresh) {
        // Without an attached view nothing is subscribed, so no permission request is made.
        if (getView() == null || !isViewAttached()) {
            return;
        }
        // subscribeOn starts the company-id source on the IO scheduler, and observeOn keeps the
        // permission work on IO as well.
        mUserCompanyManager.currentCompanyId().observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).flatMap(new Func1<Long, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Long orgId) {
                Observable<Boolean> canAddInspectionObservable = mPermissionsController.canAddInspection(orgId);
                Observable<Boolean> canEditInspectionObservable = mPermissionsController.canEditInspection(orgId);
                // zip waits for one value from each permission check. A null flag is stored as
                // false, but the raw add value is what gets passed on, and onNext does not use it.
                return Observable.zip(canAddInspectionObservable, canEditInspectionObservable, new Func2<Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean canAddInspection, Boolean canEditInspection) {
                        mBean.addInspection = canAddInspection == null ? false : canAddInspection;
                        mBean.editInspection = canEditInspection == null ? false : canEditInspection;
                        return canAddInspection;
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
            @Override
            public void onNext(Boolean canAddInspection) {
                // The view may have detached while the checks ran on IO, so it is checked again on
                // the main thread before use.
                if (getView() == null || !isViewAttached()) {
                    return;
                }
                // setData reads the flags that were just written to the bean.
                getView().setData(mBean);
                getView().showContent();
            }

        });
    }
}
