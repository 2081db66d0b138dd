/*
 * Loads one electrical test's details and the user's work-order permissions into the injected
 * Container, then hands that container to a loading-content-error view. loadData zips
 * getElecTestDetails with getPermission, so content appears only after both have written to the
 * container. It then fetches the edit-work-order permission before calling setData and
 * showContent. getDetailsData reruns only the details part. Every fetch, and upLoadData, keys on
 * mContainer.mStationElectricalTest.id, so that test must already be on the container before any
 * of them is called.
 */
package com.jalnolin.application.electricaltest.details;

import android.app.Application;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.events.detail.TempBean;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.model.ElecTestInfo;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserDataStore;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Its only data is the shared container: each load changes it in place, and the view receives that
 * same object through setData.
 */
public class ElectricalTestDetailsPresenter extends MvpBasePresenter<ElectricalTestDetailsView>
        implements MvpPresenter<ElectricalTestDetailsView> {

    private final Logger              mLogger                      =
            Logger.getLogger(ElectricalTestDetailsPresenter.class);
    private final Container           mContainer;
    private final StationsRepository  mStationsRepository;
    /**
     * The Application context supplies string resources and the remaining-time and period texts,
     * so holding it does not tie the presenter to one screen.
     */
    private final Application         mContext;
    private final PermissionsController mPermissionsController;
    private final UserCompanyManager    mUserCompanyManager;

    /**
     * The current user is read from UserDataStore once, here, and stored on the container; later
     * loads do not refresh it.
     */
    @Inject
    public ElectricalTestDetailsPresenter(Container container, StationsRepository
            stationsRepository,
                                          Application context, PermissionsController
                                                  permissionsController,
                                          UserCompanyManager userCompanyManager,
                                          UserDataStore userDataStore) {

        mContainer = container;
        mStationsRepository = stationsRepository;
        mContext = context;
        mPermissionsController = permissionsController;
        mUserCompanyManager = userCompanyManager;
        mContainer.sysUser = userDataStore.getUser();
    }

    public Container getContainer() {
        return mContainer;
    }

    /**
     * Does nothing, not even showLoading, when no view is attached. pullToRefresh only affects
     * showLoading; the error path always passes false.
     */
    public void loadData(boolean pullToRefresh) {
        if (getView() == null || !isViewAttached()) {
            return;
        }

        getView().showLoading(pullToRefresh);
        // zip waits for one item from each source and discards both, since the sources work only
        // by writing to mContainer; an error from either one goes straight to onError below.
        Observable.zip(getElecTestDetails(), getPermission(), new Func2<Object, Object, Object>
                () {
            @Override
            public Object call(Object o, Object o2) {
                return "";
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Object>(mLogger) {
                    @Override
                    public void onNext(Object o) {

                        // Content waits for this second lookup: if it fails, only the default
                        // SimpleSubscriber handling runs and showContent is never called.
                        mUserCompanyManager.currentCompanyId()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .flatMap(new Func1<Long, Observable<Boolean>>() {
                                    @Override
                                    public Observable<Boolean> call(Long company) {
                                        return mPermissionsController.canEditWorkOrder(company);
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        // A null permission result counts as false.
                                        mContainer.canEditWorkOrder = aBoolean == null ? false :
                                                aBoolean.booleanValue();
                                        // The view may detach while the lookup runs, so the check
                                        // is repeated before touching it.
                                        if (!isViewAttached()) {
                                            return;
                                        }
                                        getView().setData(mContainer);
                                        getView().showContent();
                                    }

                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures from either zipped source, including a null details response,
                        // land here; the view gets a fixed message rather than e.
                        super.onError(e);
                        if (isViewAttached()) {
                            getView().showError(new Exception("无数据"), false);
                        }
                    }
                });
    }

    /**
     * Fetches the test by the id on the container and emits one placeholder once the container
     * holds the new info, rebuilt rows and history. Because observeOn comes before flatMap, those
     * container writes happen on the main thread.
     */
    public Observable<Object> getElecTestDetails() {

        return mStationsRepository.getElecTest(mContainer.mStationElectricalTest.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ElecTestInfo, Observable<?>>() {
                    @Override
                    public Observable<?> call(ElecTestInfo elecTestInfo) {
                        // A null response is turned into an error observable, so it reaches
                        // onError rather than onNext.
                        if (null == elecTestInfo) {
                            return Observable.error(new NullPointerException("elecTestInfo"));
                        }
                        // The info is stored first, though tissueBaseInfo builds its rows from
                        // mStationElectricalTest rather than from this object.
                        mContainer.elecTestInfo = elecTestInfo;
                        tissueBaseInfo();
                        // The history list is cleared and refilled in place, so holders of the
                        // same list see the new records; a null record list would make addAll
                        // throw and reach onError.
                        mContainer.hisList.clear();
                        mContainer.hisList.addAll(elecTestInfo.getRecords());
                        return Observable.just("");
                    }
                });
    }

    /**
     * Looks up the current company, then zips its create-work-order and edit-period checks; both
     * flags are stored on the container, and the emitted value is canCreateWorkOrder.
     */
    public Observable<Object> getPermission() {

        return mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Long company) {
                        Observable<Boolean> canCreateWorkOrder = mPermissionsController
                                .canCreateWorkOrder(company);

                        Observable<Boolean> canEditElectricalTestPeriod = mPermissionsController
                                .canEditElecTestPeriod(company);

                        return Observable.<Boolean, Boolean, Boolean>zip(
                                canCreateWorkOrder,
                                canEditElectricalTestPeriod,
                                new Func2<Boolean, Boolean, Boolean>() {
                                    @Override
                                    public Boolean call(Boolean aBoolean,
                                                        Boolean aBoolean2) {
                                        // Null results count as false for each flag, e.g. (null,
                                        // true) stores canCreateWorkOrder false and
                                        // canEditTestPeriod true.
                                        mContainer.canCreateWorkOrder =
                                                aBoolean == null
                                                        ? false : aBoolean.booleanValue();
                                        mContainer.canEditTestPeriod =
                                                aBoolean2 != null ? aBoolean2.booleanValue() :
                                                        false;
                                        return null;
                                    }
                                });
                    }
                }).flatMap(new Func1<Boolean, Observable<?>>() {
                    @Override
                    public Observable<?> call(Boolean aBoolean) {
                        return Observable.just(mContainer.canCreateWorkOrder);
                    }
                });
    }

    /**
     * Rebuilds mContainer.strinfo in place as four rows in fixed order: remaining time with an
     * empty value, due date, period, and operator with contact and phone. Clearing first stops
     * repeated loads from stacking rows.
     */
    public void tissueBaseInfo() {
        List<TempBean> temp = mContainer.strinfo;
        temp.clear();
        //预估下次测试剩余时间
        temp.add(new TempBean(mContainer.mStationElectricalTest.getRemainingText(mContext),
                ""));
        temp.add(new TempBean(mContext.getString(R.string.electrical_test_details_expire),
                mContainer.mStationElectricalTest.test_due_text));
        temp.add(new TempBean(mContext.getString(R.string.electrical_test_details_period),
                mContainer.mStationElectricalTest.getPeriod(mContext)));
        temp.add(new TempBean(mContext.getString(R.string.electrical_test_details_operation_user),
                mContainer.mStationElectricalTest.run_contact,
                mContainer.mStationElectricalTest.run_tel));
    }

    /**
     * Sends the new period for the current test id, with -1 as the middle argument. Only
     * subscribeOn is set, so results are not moved to the main thread here and the caller must
     * observe on it before updating views.
     */
    public Observable<Boolean> upLoadData(int period) {
        return mStationsRepository
                .updElecTest(mContainer.mStationElectricalTest.id, -1, period)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Reloads only the details, keeping the permission flags from the last loadData, and skips
     * showLoading; failures show the same fixed message.
     */
    public void getDetailsData() {
        if (getView() == null || !isViewAttached()) {
            return;
        }
        getElecTestDetails()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Object>(mLogger) {
                    @Override
                    public void onNext(Object o) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().setData(mContainer);
                        getView().showContent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isViewAttached()) {
                            getView().showError(new Exception("无数据"), false);
                        }
                    }
                });
    }
}
