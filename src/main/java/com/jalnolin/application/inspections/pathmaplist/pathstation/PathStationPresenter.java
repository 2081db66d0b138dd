/*
 * Backs the path station screen. It turns a route into the creator and creation-time rows that the
 * fragment lists, exposes the data dictionary for area names, and checks the current company's
 * permissions to add and edit inspections. start subscribes to the current company id, asks for
 * both permissions, and hands the results to the attached view's showCreater on the main thread.
 * The subscription is kept so that a new start replaces it and detachView cancels it.
 */
package com.jalnolin.application.inspections.pathmaplist.pathstation;

import com.jalnolin.application.defect.defectcheck.TempBean;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.model.InspectionRoute;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class PathStationPresenter implements MvpPresenter<PathStationView> {

    private final Logger mLogger = Logger.getLogger(PathStationPresenter.class);
    private final DataDictRepository dataDictRepository;
    private final UserCompanyManager mUserCompanyManager;

    private PathStationView mView;
    private boolean retainInstance;
    private final PermissionsController mPermissionsController;
    /**
     * Shared with the fragment's adapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    List<TempBean> routeInfoList = new ArrayList<>();
    /**
     * Written on an io thread inside the zip and read on the main thread in onNext.
     */
    boolean addInspection = false;
    private boolean editInspection;
    private Subscription mSubscription;

    @Inject
    public PathStationPresenter(DataDictRepository dataDictRepository, UserCompanyManager mUserCompanyManager, PermissionsController mPermissionsController) {
        this.dataDictRepository = dataDictRepository;
        this.mUserCompanyManager = mUserCompanyManager;
        this.mPermissionsController = mPermissionsController;
    }

    @Override
    public void attachView(PathStationView view) {
        mView = view;
    }

    @Override
    public void detachView(boolean retainInstance) {
        this.retainInstance = retainInstance;
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }

    }

    public DataDictRepository getDataDictRepository() {
        return dataDictRepository;
    }

    public void trimCreateList(InspectionRoute data) {
        if (data != null) {
            routeInfoList.clear();
            // A null route leaves the list unchanged. create_date is multiplied by 1000L to give
            // milliseconds as a long: 1,500,000,000 becomes 1,500,000,000,000, with no int
            // overflow.
            routeInfoList.add(new TempBean("创建人    ", data.create_username));
            routeInfoList.add(new TempBean("创建时间", TimeUtils.timeFormat(data.create_date * 1000L, "yyyy-MM-dd HH:mm:ss")));
        }
    }

    public void start() {
        if (mView != null || !retainInstance) {
            // Cancelling the earlier subscription keeps repeated start calls from delivering
            // duplicate showCreater calls.
            if (mSubscription != null) {
                mSubscription.unsubscribe();
            }
            mSubscription = mUserCompanyManager.currentCompanyId()
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .flatMap(new Func1<Long, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(Long aLong) {
                            Observable<Boolean> canAdd = mPermissionsController.canAddInspection(aLong);
                            Observable<Boolean> canEdit = mPermissionsController.canEditInspection(aLong);

                            // zip pairs each value of one permission stream with the matching
                            // value of the other; a null is treated as false.
                            return Observable.zip(canAdd, canEdit, new Func2<Boolean, Boolean, Boolean>() {
                                @Override
                                public Boolean call(Boolean aBoolean, Boolean aBoolean2) {
                                    addInspection = aBoolean == null ? false : aBoolean.booleanValue();
                                    editInspection = aBoolean2 == null ? false : aBoolean2.booleanValue();
                                    return addInspection;
                                }
                            });
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            // The emitted value is ignored; both flags are read from the fields
                            // that the zip set.
                            mView.showCreater(addInspection,editInspection);
                        }
                    });
        }
    }
}
