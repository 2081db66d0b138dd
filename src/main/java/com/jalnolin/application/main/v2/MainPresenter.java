/*
 * Drives the main screen's tab badges from RxBus events. subscribeView listens for station change
 * and reload events to show or hide the station badge. It also listens for four operation events,
 * each of which calls setWorkOrderBadgeDot; that method asks the badge number manager for a total
 * and passes it to the view on the main thread. unsubscribeRxView ends all six subscriptions.
 * Calling subscribeView twice without it would overwrite the fields and leave the earlier
 * subscriptions running.
 */
package com.jalnolin.application.main.v2;

import android.support.v7.app.AppCompatActivity;

import com.jalnolin.common.badgetree.BadgeNumberManager;
import com.jalnolin.common.dagger.scopes.PerActivity;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.event.DefectBadgeDot;
import com.jalnolin.common.event.InspectionBadgeDot;
import com.jalnolin.common.event.OperationBadge;
import com.jalnolin.common.event.StationChangeEvent;
import com.jalnolin.common.event.StationReloadEvent;
import com.jalnolin.common.event.WorkOrderBadgeDot;
import com.jalnolin.common.model.BadgeNumberCountResult;
import com.jalnolin.common.model.BadgeNumberTypeInterval;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@PerActivity
public class MainPresenter extends BaseMainPresenter<MainView> {
    /**
     * One handle per bus subscription made in subscribeView, kept so that unsubscribeRxView can
     * end it.
     */
    private Subscription mStationChangeSubscription;
    private Subscription mStationReloadSubscription;
    private Subscription mOperationFreshsubscribe;
    private Subscription mOperationDefectFreshsubscribe;
    private Subscription mOperationInspectionFreshsubscribe;
    private Subscription mOperationManagerSubscribe;


    @Inject
    MainPresenter(RxBus rxBus,
                  AppCompatActivity activity,
                  StationsRepository mStationsRepository,
                  MainContainer container,
                  BadgeNumberManager mBadgeNumberManager,
                  UserCompanyManager userCompanyManager
    ) {
        // Everything is passed to the base presenter; mRxBus, mBadgeNumberManager and mLogger,
        // used below, are not declared in this class.
        super(rxBus, activity, mStationsRepository, container, mBadgeNumberManager, userCompanyManager);
    }

    @Override
    protected void toObservableOperationBadge() {
        // The operation badge refresh hook runs the same count query as the bus events.
        setWorkOrderBadgeDot();
    }

    @Override
    public void subscribeView() {
        // Station events arrive through the injected mRxBus, while the four operation events below
        // use RxBus.getDefault().
        mStationChangeSubscription = mRxBus.toObservable(StationChangeEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<StationChangeEvent>(mLogger) {
            @Override
            public void onNext(StationChangeEvent stationChangeEvent) {
                // A station change marks the station tab, and a reload clears it; the attached
                // check drops events that arrive while no view is attached.
                if (getView() != null && isViewAttached()) {
                    getView().showStationBadge();
                }
            }
        });
        mStationReloadSubscription = mRxBus.toObservable(StationReloadEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<StationReloadEvent>(mLogger) {
            @Override
            public void onNext(StationReloadEvent stationReloadEvent) {
                if (getView() != null && isViewAttached()) {
                    getView().hideStationBadge();
                }
            }
        });
        // Nothing in the four operation events is read; any of them simply reruns the badge count
        // query.
        mOperationFreshsubscribe = RxBus.getDefault().toObservable(WorkOrderBadgeDot.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<WorkOrderBadgeDot>(mLogger) {
                    @Override
                    public void onNext(WorkOrderBadgeDot nofityBadgeDot) {
                        setWorkOrderBadgeDot();
                    }
                });
        mOperationDefectFreshsubscribe = RxBus.getDefault().toObservable(DefectBadgeDot.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<DefectBadgeDot>(mLogger) {
                    @Override
                    public void onNext(DefectBadgeDot nofityBadgeDot) {
                        setWorkOrderBadgeDot();
                    }
                });
        mOperationInspectionFreshsubscribe = RxBus.getDefault().toObservable(InspectionBadgeDot.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<InspectionBadgeDot>(mLogger) {
                    @Override
                    public void onNext(InspectionBadgeDot nofityBadgeDot) {
                        setWorkOrderBadgeDot();
                    }
                });
        mOperationManagerSubscribe = RxBus.getDefault().toObservable(OperationBadge.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<OperationBadge>(mLogger) {
                    @Override
                    public void onNext(OperationBadge operationBadge) {
                        setWorkOrderBadgeDot();
                    }
                });
    }

    /**
     * Each call starts a fresh query that is not stored, so unsubscribeRxView does not cancel it;
     * a late result is dropped by the view check instead.
     */
    public void setWorkOrderBadgeDot() {
        List<BadgeNumberTypeInterval> badgList = new ArrayList<>();
        // Asks for the total over one type interval bounded by these two values. The query runs on
        // the io scheduler, and the result is delivered on the main thread.
        BadgeNumberTypeInterval operationwork = new BadgeNumberTypeInterval(131073, 131076);
        badgList.add(operationwork);
        mBadgeNumberManager.getTotalBadgeNumberOnParent(badgList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<BadgeNumberCountResult>(mLogger) {
                    @Override
                    public void onNext(BadgeNumberCountResult badgeNumberCountResult) {
                        // The view is checked like in the station handlers; a null result is shown
                        // as 0, which hides the badge.
                        if (getView() != null && isViewAttached()) {
                            getView().showOperationBadge(badgeNumberCountResult == null ? 0 : badgeNumberCountResult.getTotalCount());
                        }
                    }
                });
    }

    @Override
    protected void unsubscribeRxView() {
        // Each handle is checked for null, since subscribeView may never have run, and for already
        // being ended before it is unsubscribed.
        if (mStationChangeSubscription != null && !mStationChangeSubscription.isUnsubscribed())
            mStationChangeSubscription.unsubscribe();
        if (mStationReloadSubscription != null && !mStationReloadSubscription.isUnsubscribed())
            mStationReloadSubscription.unsubscribe();

        if (mOperationFreshsubscribe != null && !mOperationFreshsubscribe.isUnsubscribed())
            mOperationFreshsubscribe.unsubscribe();
        if (mOperationDefectFreshsubscribe != null && !mOperationDefectFreshsubscribe.isUnsubscribed())
            mOperationDefectFreshsubscribe.unsubscribe();

        if (mOperationInspectionFreshsubscribe != null && !mOperationInspectionFreshsubscribe.isUnsubscribed())
            mOperationInspectionFreshsubscribe.unsubscribe();
        if (mOperationManagerSubscribe != null && !mOperationManagerSubscribe.isUnsubscribed())
            mOperationManagerSubscribe.unsubscribe();
    }
}
