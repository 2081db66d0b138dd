/*
 * Loads the electrical test record screen. It resolves the current company, fetches the company's
 * stations and the add-record permission side by side, picks a station, then fetches that
 * station's test records and hands the filled Container to the view. All results are written into
 * the shared mContainer rather than passed down the Rx chain, which only carries placeholder
 * values, so each step depends on fields set by the step before it. Network work runs on the io
 * scheduler and view calls run on the main thread, each behind an attach check. The chosen station
 * is stored as JSON in shared preferences and restored on a later load.
 */
package com.jalnolin.application.electricaltest.testrecord;

import android.app.Application;

import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.model.ElecTest;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.schedule.commonutils.SharePreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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

public class TestRecordPresenter extends MvpBasePresenter<TestRecordView> implements MvpPresenter<TestRecordView> {


    public static final String ID_NAME = "id,name";
    private final Logger mLogger = Logger.getLogger(TestRecordPresenter.class);
    private final StationsRepository mStationsRepository;
    private final UserCompanyManager mUserCompanyManager;
    private final PermissionsController mPermissionsController;
    private Object qiniu;
    /**
     * Holds the state built up across calls (station, elecTests and canAddRecord), which setData
     * passes to the view as a whole.
     */
    private final Container mContainer;
    private final Application mContext;
    public static final String ELECTEST_RECORD_STATION = "electest_record_station";
    private final QiniuService mQiniuService;

    /**
     * Builds a per-company key by prefixing the company id, e.g. company 42 gives
     * "42#electest_record_station"; saveStation and getStationOfCompany use the unprefixed
     * constant instead.
     */
    public static String getTestShareKey(long company) {
        return company + "#" + ELECTEST_RECORD_STATION;
    }

    @Inject
    public TestRecordPresenter(Container container, StationsRepository stationsRepository,
                               UserCompanyManager userCompanyManager, Application context,
                               QiniuService qiniuService, PermissionsController permissionsController) {
        this.mContext = context;
        this.mContainer = container;
        this.mStationsRepository = stationsRepository;
        this.mUserCompanyManager = userCompanyManager;
        this.mQiniuService = qiniuService;
        this.mPermissionsController = permissionsController;

    }

    /**
     * 获取添加权限
     */
    public Observable<Object> getAddPermission() {
        // Resolves the company id, asks PermissionsController whether that company may add
        // records, and stores the answer in mContainer.canAddRecord; the emitted empty string only
        // signals completion.
        return mUserCompanyManager.currentCompanyId()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap(new Func1<Long, Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call(Long company) {
                    return mPermissionsController.canAddElecTestRecord(company);
                }
            })
            .flatMap(new Func1<Boolean, Observable<?>>() {
                @Override
                public Observable<?> call(Boolean aBoolean) {
                    // A null answer is stored as false.
                    mContainer.canAddRecord = aBoolean != null ? aBoolean.booleanValue() : false;
                    return Observable.just("");
                }
            });

    }

    public void loaddata(boolean pullToRefresh) {
        // Without an attached view the call does nothing.
        if (getView() != null && isViewAttached()) {
            getView().showLoading(pullToRefresh);
            // zip waits for one item from each source, so the record fetch starts only after both
            // the station and the permission are in mContainer; the combined value is discarded,
            // and an error from either source goes straight to onError.
            Observable.zip(getStationOfCompany(), getAddPermission(), new Func2<Object, Object, Object>() {
                @Override
                public Object call(Object o, Object o2) {
                    return "";
                }
            }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Object, Observable<?>>() {
                    @Override
                    public Observable<?> call(Object o) {
                        // Called inside flatMap because getTestRecord reads mContainer.station.id
                        // when it is built, and that field is only settled once
                        // getStationOfCompany has run.
                        return getTestRecord();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Object>(mLogger) {
                    @Override
                    public void onNext(Object o) {
                        // The view can detach while the request runs, so it is checked again
                        // before use.
                        if (getView() != null && isViewAttached()) {
                            getView().setData(mContainer);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber gets the error first; the view then shows a generic
                        // failure with pullToRefresh false.
                        super.onError(e);
                        if (getView() != null && isViewAttached()) {
                            getView().showError(new Exception("获取数据失败！"), false);
                        }
                    }
                });
        }
    }
    /**
     * Reloads only the records for the station already in mContainer, as after picking a station.
     */
    public void loadDataByPick () {
        if (getView() != null && isViewAttached()) {
            getView().showLoading(true);
            // Unlike loaddata, this skips the station and permission lookups and calls
            // getTestRecord at once, so mContainer.station must already be non-null.
            getTestRecord().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Object>(mLogger) {
                        @Override
                        public void onNext(Object o) {
                            if (getView() != null && isViewAttached()) {
                                getView().setData(mContainer);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (getView() != null && isViewAttached()) {
                                getView().showError(new Exception("获取数据失败！"), false);
                            }
                        }
                    });
        }

    }

    public Observable<Object> getStationOfCompany() {
        return mUserCompanyManager.currentCompanyId()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap(new Func1<Long, Observable<List<Station>>>() {
                @Override
                public Observable<List<Station>> call(Long company) {
                    // ID_NAME is passed as the third argument of the station list request.
                    return mStationsRepository.getStationListOfCompany(company, false, ID_NAME);
                }
            }).flatMap(new Func1<List<Station>, Observable<?>>() {
                @Override
                public Observable<?> call(List<Station> stations) {
                    if (stations == null) {
                        // An error observable, so a null list reaches onError in loaddata.
                        return Observable.error(new NullPointerException("stations"));
                    }
                    // A station already chosen during this presenter's life is kept; only when
                    // none is set is the saved one read back, with "{}" as the default when
                    // nothing was saved.
                    if(mContainer.station==null){
                        Gson gson = new Gson();
                        mContainer.station = gson.fromJson(SharePreferenceUtil.getString(mContext, ELECTEST_RECORD_STATION, "{}"), new TypeToken<Station>() {
                        }.getType());
                        // A saved station that is no longer in the company's list is dropped, e.g.
                        // saved id 7 against ids [3, 5] is cleared here.
                        if (mContainer.station != null && !containsStation(stations, mContainer.station.id)) {
                            mContainer.station = null;
                        }
                    }
                    // Falls back to the first station, so the example above ends with id 3; an
                    // empty list makes get(0) throw, and flatMap routes that exception to onError
                    // in loaddata.
                    if(mContainer.station==null||mContainer.station.id<1){
                        mContainer.station = stations.get(0);
                    }
                    return Observable.just("");
                }
            });

    }

    public Observable<Object> getTestRecord() {
        // mContainer.station.id is read when this method is called, not on subscription, so
        // station must be set beforehand.
        return mStationsRepository.getElecTestRecord(mContainer.station.id)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap(new Func1<List<ElecTest>, Observable<?>>() {
                @Override
                public Observable<?> call(List<ElecTest> elecTests) {
                    if (elecTests == null) {
                        return Observable.error(new NullPointerException("elecTests"));
                    }
                    // Replaces the previous list; the view reads it through setData(mContainer).
                    mContainer.elecTests = elecTests;
                    return Observable.just("");
                }

            });
    }

    /**
     * Linear scan by id that skips null entries; returns false for an empty list.
     */
    private static boolean containsStation(List<Station> stations, long id) {
        for (Station s : stations) {
            if (s != null && s.id == id) {
                return true;
            }
        }
        return false;
    }

    public QiniuService getQiniu() {
        return mQiniuService;
    }

    public Container getContainer() {
        return mContainer;
    }

    /**
     * Writes the current station as JSON under ELECTEST_RECORD_STATION so that getStationOfCompany
     * can restore it on a later load.
     */
    public void saveStation() {
        Gson gson = new Gson();
        SharePreferenceUtil.saveString(mContext, ELECTEST_RECORD_STATION, gson.toJson(mContainer.station));
    }
}
