/*
 * Loads the area dictionary and the user's station list together, caches them and hands them to
 * the attached GroupStationAreaView. loadData zips both repository streams, rebuilds the area map
 * keyed by id and the station list, and then shows content or a fixed error. While a view is
 * attached, StationReloadEvents from the RxBus replace the cached stations and are pushed to the
 * view. onRefresh asks the station repository to refresh before loading again. Each attachView
 * should be paired with detachView, which ends the bus subscription.
 */
package com.jalnolin.application.main.v2.monitorcontrol.groupstationarealist;

import android.support.v4.widget.SwipeRefreshLayout;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.event.StationReloadEvent;
import com.jalnolin.common.model.Area;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/*监控（v2）列表模式  分组 区域模式的presenter*/
public class GroupStationAreaPresenter extends MvpBasePresenter<GroupStationAreaView> implements SwipeRefreshLayout.OnRefreshListener {

    public static final Logger mLogger = Logger.getLogger(GroupStationAreaPresenter.class);

    private final DataDictRepository mDataDictRepository;
    private final StationsRepository mStationsRepository;
    private final RxBus mRxBus;

    /**
     * Cached results shared by loadData and the reload handler; the same instances are passed to
     * the view, so later clears and refills change what the view holds.
     */
    Map<Integer, Area> mAreas;
    List<Station> mStations;

    /**
     * Bus subscription opened in attachView and closed in detachView.
     */
    private Subscription mStationReloadSubscription;

    @Inject
    public GroupStationAreaPresenter(final DataDictRepository dataDictRepository, final StationsRepository stationsRepository,
                                     RxBus rxBus) {
        mAreas = new HashMap<>();
        mStations = new ArrayList<>();
        mDataDictRepository = dataDictRepository;
        mStationsRepository = stationsRepository;
        mRxBus = rxBus;
    }

    @Override
    public void onRefresh() {
        // If no view is attached, the refresh still runs, but loadData returns without loading.
        mStationsRepository.refreshStations();
        loadData();
    }

    @Override
    public void attachView(GroupStationAreaView view) {
        super.attachView(view);
        // A new subscription is made on each attach; events are observed on the main thread, so
        // the shared station list is only touched there.
        mStationReloadSubscription = mRxBus.toObservable(StationReloadEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<StationReloadEvent>(mLogger) {
                    @Override
                    public void onNext(StationReloadEvent event) {
                        // The cache is replaced before the view check, so an event that arrives
                        // with no view still updates mStations.
                        mStations.clear();
                        mStations.addAll(event.stations);
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        getView().showContent();
                        getView().setStations(mStations);
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (mStationReloadSubscription != null && !mStationReloadSubscription.isUnsubscribed()) {
            mStationReloadSubscription.unsubscribe();
        }
    }

    //监控（v2）列表模式  分组 区域模式 加载区域和电站列表数据并显示
    void loadData() {
        if (getView() == null || !isViewAttached()) {
            return;
        }
        // false marks a normal load rather than a pull-to-refresh in the Mosby LCE view.
        getView().showLoading(false);

        // zip waits for both areas and stations; if either fails, onError fires and neither is
        // shown.
        // Both sources deliver on the main thread so the shared collections are only touched there.
        Observable.zip(mDataDictRepository.areaList().observeOn(AndroidSchedulers.mainThread()),
                mStationsRepository.getStationListOfUser().observeOn(AndroidSchedulers.mainThread()), new Func2<List<Area>, List<Station>, Boolean>() {
            @Override
            public Boolean call(List<Area> areas, List<Station> stations) {
                // Rebuilds the map from scratch; a null area list leaves it empty, and a repeated
                // id keeps the later area, so two areas with id 5 leave only the second.
                mAreas.clear();
                if (areas != null) {
                    for (int i = 0; i < areas.size(); i++) {
                        Area area = areas.get(i);
                        mAreas.put(area.id, area);
                    }
                }
                mStations.clear();
                // A null station list makes addAll throw, which reaches onError below instead of
                // showing content.
                mStations.addAll(stations);
                return true;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The view can detach while the load runs, so it is checked again before
                        // use.
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        getView().showContent();
                        getView().setData(mAreas, mStations);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base SimpleSubscriber error handling runs before this presenter logs
                        // the error with its own logger.
                        super.onError(e);
                        mLogger.error(e);
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        // The user sees a fixed failure message, not the underlying cause.
                        getView().showError(new Exception("数据获取失败"), false);
                    }
                });
    }
}
