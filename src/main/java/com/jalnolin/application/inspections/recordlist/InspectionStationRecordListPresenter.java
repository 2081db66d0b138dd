/*
 * Loads inspection station records for the current company and tells a loading/content/error view
 * what to show. Both queries start from currentCompanyId(), which is flat-mapped into either the
 * repository list call or the permission check. loadData runs both through zip and also runs the
 * list call on its own, each subscribed on the io scheduler and observed on the main thread. Both
 * paths write into the shared data list, which the no-argument getRecordList hands out directly.
 * The view is checked before each use because results can arrive after it detaches.
 */
package com.jalnolin.application.inspections.recordlist;

import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.model.InspectionStationRecordItem;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class InspectionStationRecordListPresenter extends MvpBasePresenter<InspectionStationRecordListView> implements MvpPresenter<InspectionStationRecordListView> {

    private final UserCompanyManager mUserCompanyManager;
    private final InspectionRepository mInspectionRepository;
    private final DataDictRepository mDataDictRepository;
    private final PermissionsController mPermissionsController;

    private final long mUserId;

    /**
     * Shared by both subscriptions in loadData and returned by reference from getRecordList(), so
     * callers see every later clear and refill.
     */
    List<InspectionStationRecordItem> data=new ArrayList<>();
    @Inject
    public InspectionStationRecordListPresenter(UserCompanyManager userCompanyManager, InspectionRepository mInspectionRepository, DataDictRepository mDataDictRepository, @UserId long userId,PermissionsController permissionsController) {
        this.mUserCompanyManager = userCompanyManager;
        this.mInspectionRepository = mInspectionRepository;
        this.mDataDictRepository = mDataDictRepository;
        this.mPermissionsController = permissionsController;
        this.mUserId=userId;
    }

    /**
     * Resolves the company id first and then asks the repository for the full list, forwarding
     * status, station, proc_user, team and both date bounds, with the two trailing -1 values
     * passed unchanged. Each company id emitted leads to a separate repository call.
     */
    public Observable<List<InspectionStationRecordItem>> getRecordList(final String status, final long station, final long create_user, final long proc_user, final long team, final long create_date_start, final long create_date_end) {
        return mUserCompanyManager.currentCompanyId().flatMap(new Func1<Long, Observable<List<InspectionStationRecordItem>>>() {
            @Override
            public Observable<List<InspectionStationRecordItem>> call(Long company) {
                return mInspectionRepository.inspectionStationRecordTotalList(status,company,station,mUserId,proc_user,team,create_date_start,create_date_end,-1,-1);
            }
        });
    }
    /**
     * Same company-first chain, returning whether PermissionsController allows adding an
     * inspection station for that company.
     */
    public Observable<Boolean> canAddInspectionStationRecord() {
        return mUserCompanyManager.currentCompanyId().flatMap(new Func1<Long, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Long companyId) {
                return mPermissionsController.canAddInspectionStation(companyId);
            }
        });
    }

    public void loadData(long station_id, boolean pullToRefresh) {
        // With no attached view the method returns without showing loading or starting any
        // request.
        if (getView() == null||!isViewAttached()) return;
        getView().showLoading(pullToRefresh);
        // zip emits only after both sources have emitted, pairing the first permission answer with
        // the first record list. It copies the list into data and passes the permission flag on.
        // The status argument formats to "1,2" under Locale.US, and -1 fills each unused filter.
        Observable.zip(canAddInspectionStationRecord().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), getRecordList(String.format(Locale.US,"%d,%d", 1, 2),station_id,-1,-1,-1,-1,-1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), new Func2<Boolean, List<InspectionStationRecordItem>, Boolean>() {
            @Override
            public Boolean call(Boolean aBoolean, List<InspectionStationRecordItem> inspectionStationRecordItems) {
                // Cleared and refilled on the main thread, while the second subscription below also
                // clears and fills the same list, so the two writes are not ordered.
                data.clear();
                // A null list leaves data empty, which later shows the no-data error instead of
                // content.
                if(inspectionStationRecordItems!=null){
                    data.addAll(inspectionStationRecordItems);
                }
                return aBoolean;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(this.getClass()) {
            @Override
            public void onNext(Boolean aBoolean) {
                if (getView() == null||!isViewAttached()) return;
                // A null permission flag is treated as false.
                getView().setCanAdd(aBoolean != null ? aBoolean : false);
                // An empty result is reported through showError with a fixed message rather than
                // shown as empty content.
                if (data.isEmpty()) {
                    getView().showError(new Exception("无数据"), false);
                } else {
                    getView().setData(data);
                    getView().showContent();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The SimpleSubscriber handling runs before the view check, so it happens even
                // when the view has gone.
                super.onError(e);
                if (getView() == null||!isViewAttached()) return;
                getView().showError(e, false);
            }
        });
        // This second, independent request fills the list and the view on its own, so content can
        // appear before the permission check returns; the repository is queried twice per
        // loadData.
        getRecordList(String.format(Locale.US,"%d,%d", 1, 2),station_id,-1,-1,-1,-1,-1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<InspectionStationRecordItem>>(getClass()) {
            @Override
            public void onNext(List<InspectionStationRecordItem> inspectionStationRecordItems) {
                data.clear();
                if(inspectionStationRecordItems!=null){
                    data.addAll(inspectionStationRecordItems);
                }

                // Unlike the zip path, data is refilled before this view check, so the list
                // updates even when no view is attached.
                if (getView() == null||!isViewAttached()) return;
                if (data.isEmpty()) {
                    getView().showError(new Exception("无数据"), false);
                } else {
                    getView().setData(data);
                    getView().showContent();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() == null||!isViewAttached()) return;
                getView().showError(e, false);
            }
        });
    }

    /**
     * Hands out the dictionary repository so callers can query it directly; the presenter itself
     * does not use it.
     */
    public DataDictRepository getDictDataResponse() {
        return mDataDictRepository;
    }

    /**
     * Returns the live list, not a copy, so it changes when loadData results arrive.
     */
    public List<InspectionStationRecordItem> getRecordList() {
        return data;
    }

}
