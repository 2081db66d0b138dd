/*
 * Holds the editor's station list. start seeds it from the intent and subscribes to
 * StationOrderEvent on the bus. Each event replaces the whole list, and each replacement pushes
 * the new size to an attached view. detachView without retaining ends the subscription.
 */
package com.jalnolin.application.inspections.editinspectionstation;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.jalnolin.common.event.StationOrderEvent;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.utils.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Keeps the route's stations in the order the drag list last reported (StationOrderEvent on the
 * bus), so the editor can hand that order back.
 */
public class EditInspectionStationPresenter extends MvpBasePresenter<EditInspectionStationView> {
    private final RxBus mRxBus;
    private final ArrayList<Station> mStations = new ArrayList<>();
    /**
     * Set by start; each call to start replaces it with a new subscription.
     */
    private Subscription mSubscription;

    @Inject
    public EditInspectionStationPresenter(RxBus rxBus) {
        mRxBus = rxBus;
    }

    public void start(List<Station> stations) {
        setStations(stations);
        // Events are observed on the main thread, so setStations and the view update run there.
        mSubscription = mRxBus.toObservable(StationOrderEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<StationOrderEvent>(getClass()) {
                    @Override
                    public void onNext(StationOrderEvent event) {
                        setStations(event.stations);
                    }
                });
    }

    private void setStations(List<Station> stations) {
        // Replaces rather than merges, and a null list leaves it empty; e.g. an event of 3
        // stations after 5 gives a count of 3.
        mStations.clear();
        if (stations != null) {
            mStations.addAll(stations);
        }
        if (getView() != null && isViewAttached()) {
            getView().setStationCount(mStations.size());
        }
    }

    public ArrayList<Station> getStations() {
        // Returns the held list itself, so later events change what a caller holds.
        return mStations;
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // When the view is retained, the subscription stays and orders keep arriving.
        if (!retainInstance && mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}
