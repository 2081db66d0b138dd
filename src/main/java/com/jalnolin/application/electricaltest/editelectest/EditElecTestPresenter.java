/*
 * Drives the electrical-test record edit screen around a shared Container. loadData zips the
 * linked work-order records with the user's edit and delete permissions, and shows content once
 * both have written into the container. saveData, addData and deleteElecTest send the container's
 * current record to the stations repository and leave threading and result handling to the caller.
 * addData first writes the station id onto the record, so station must be set before it runs.
 */
package com.jalnolin.application.electricaltest.editelectest;

import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.model.WorkOrderRecord;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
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
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class EditElecTestPresenter extends MvpBasePresenter<EditElecTestView> implements
        MvpPresenter<EditElecTestView> {

    private final Logger mLogger = Logger.getLogger(EditElecTestPresenter.class);
    private final Container mContainer;
    /**
     * Not used by the presenter itself; it is only handed out through getQiniuService.
     */
    private final QiniuService mQiniuService;
    private final StationsRepository mStationsRepository;
    private final UserCompanyManager mUserCompanyManager;
    private final PermissionsController mPermissionsController;
    private final WorkOrderRepository mWorkOrderRepository;

    @Inject
    public EditElecTestPresenter(Container container, QiniuService qiniuService, StationsRepository
            stationsRepository,
                                 UserCompanyManager userCompanyManager,
                                 PermissionsController permissionsController,
                                 WorkOrderRepository workOrderRepository) {
        mContainer = container;
        mQiniuService = qiniuService;
        mStationsRepository = stationsRepository;
        mUserCompanyManager = userCompanyManager;
        mPermissionsController = permissionsController;
        mWorkOrderRepository = workOrderRepository;
    }

    public Container getContainer() {
        return mContainer;
    }

    public QiniuService getQiniuService() {
        return mQiniuService;
    }

    /**
     * Deletes by the record id on the container and turns a null result into false, so subscribers
     * always get a non-null Boolean, delivered on an io thread.
     */
    public Observable<Boolean> deleteElecTest() {
        return mStationsRepository.delElecTestRecord(mContainer.elecTest.id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean aBoolean) {
                        return Observable.just(aBoolean == null ? false :
                                aBoolean.booleanValue());
                    }
                });
    }

    /**
     * No scheduler is applied here, so the request runs on the subscribing thread unless the
     * repository switches threads itself.
     */
    public Observable<Boolean> saveData() {
        return mStationsRepository
                .updElecTestRecord(mContainer.elecTest);
    }

    /**
     * The station id is written onto the record before sending, so the new record is linked to the
     * container's station; both elecTest and station must be non-null or this throws before any
     * request.
     */
    public Observable<Boolean> addData() {
        mContainer.elecTest.station = (int) mContainer.station.id;
        return mStationsRepository
                .addElecTestRecord(mContainer.elecTest);
    }

    /**
     * For the current company, zips the update and delete permission checks and stores both flags
     * on the container. The zip result is then replaced by an empty string, so callers only learn
     * that the flags are set.
     */
    public Observable<Object> getModifyPerm() {
        return mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Long company) {
                        Observable<Boolean> editObservable
                                = mPermissionsController.canUpdElecTestRecord(company);

                        Observable<Boolean> delObservable
                                = mPermissionsController.canDelElecTestRecord(company);

                        return Observable.zip(editObservable, delObservable,
                                new Func2<Boolean, Boolean, Boolean>() {
                                    @Override
                                    public Boolean call(Boolean aBoolean,
                                                        Boolean aBoolean2) {
                                        // Null counts as false, e.g. (true, null) enables editing
                                        // and disables deleting.
                                        mContainer.canEditElecTestRecord =
                                                aBoolean == null ? false : aBoolean.booleanValue();
                                        mContainer.canDeleteElecTestRecord =
                                                aBoolean2 == null ? false : aBoolean2
                                                        .booleanValue();
                                        return false;
                                    }
                                });
                    }
                }).flatMap(new Func1<Boolean, Observable<?>>() {
                    @Override
                    public Observable<?> call(Boolean aBoolean) {
                        return Observable.just("");
                    }
                });
    }

    /**
     * With no record, or a work_order of 0 or less, emits a single null without any request, so
     * the zip in loadData still gets its item and the record list keeps its previous contents.
     * Otherwise the list is cleared and refilled in place with WorkOrderRecord.getRecords of the
     * response.
     */
    public Observable<Object> getWorkOrderRecord() {
        return mContainer.elecTest != null && mContainer.elecTest.work_order > 0
                ? mWorkOrderRepository.orderRecordById(mContainer.elecTest.work_order)
                .map(new Func1<List<WorkOrderRecord>, Object>() {
                    @Override
                    public Object call(List<WorkOrderRecord> workOrderRecords) {
                        mContainer.workOrderRecords.clear();
                        mContainer.workOrderRecords.addAll(WorkOrderRecord.getRecords
                                (workOrderRecords));
                        return mContainer.workOrderRecords;
                    }
                })
                : Observable.just(null);

    }

    /**
     * Returns early when no view is attached; pullToRefresh is final so the error handler can pass
     * it to showError.
     */
    public void loadData(final boolean pullToRefresh) {
        if (getView() == null || !isViewAttached()) {
            return;
        }

        getView().showLoading(pullToRefresh);
        // Content is shown only after both records and permissions emit; on failure the error is
        // logged by SimpleSubscriber and shown on the view.
        Observable.zip(getWorkOrderRecord(), getModifyPerm(), new Func2<Object, Object, Object>
                () {
            // The combined value is unused, because both sources work only by writing to
            // mContainer.
            @Override
            public Object call(Object o, Object o2) {
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Object>(mLogger) {
                    @Override
                    public void onNext(Object o) {
                        // The view can detach before the result arrives on the main thread, so it
                        // is checked again here.
                        if (!isViewAttached() || getView() == null) {
                            return;
                        }
                        getView().setData(mContainer);
                        getView().showContent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isViewAttached() && getView() != null) {
                            getView().showError(e, pullToRefresh);
                        }
                    }
                });
    }
}
