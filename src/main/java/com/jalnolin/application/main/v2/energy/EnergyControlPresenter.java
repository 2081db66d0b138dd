/*
 * Presenter for the energy-control screen that keeps the selected power station in step with the
 * shared MainContainer. While a view is attached, it listens on the RxBus for StationReloadEvent
 * lists. For each list it picks the station matching stationId, or else the first one, and pushes
 * it to MainContainer and then to the view. After start(), station changes reported by
 * MainContainer are forwarded to the view. The last chosen station id is kept in shared
 * preferences under a key built from the current company id; getLocalStationId loads that id into
 * stationId for setStations to match.
 */
package com.jalnolin.application.main.v2.energy;

import android.app.Application;
import android.content.Context;

import com.jalnolin.application.company.OnCompanyChangedListener;
import com.jalnolin.application.main.v2.MainContainer;
import com.jalnolin.application.main.v2.MainPresenter;
import com.jalnolin.application.main.v2.MainStationChangeListener;
import com.jalnolin.application.main.v2.OnBackPressedListener;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.event.StationReloadEvent;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.schedule.commonutils.SharePreferenceUtil;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class EnergyControlPresenter extends MvpBasePresenter<EnergyControlView>
        implements OnBackPressedListener, OnCompanyChangedListener, MainStationChangeListener {

    public static final Logger mLogger = Logger.getLogger(EnergyControlPresenter.class);

    private final UserCompanyManager mUserCompanyManager;
    private final StationsRepository mStationsRepository;
    private final SysManRepository mSysManRepository;
    private final MainContainer mMainContainer;
    private final Application mApplication;

    /**
     * Remembered station id. -1 means none was saved, and setStations then skips matching. It
     * stays 0 until getLocalStationId has emitted.
     */
    private long stationId;
    private Station mStation;
    private Subscription mSubscription;
    private List<Station> stations = new ArrayList<>();
    /**
     * Station names, parallel by index to stations. Reset to null at the start of every
     * setStations call and rebuilt only for a non-empty list.
     */
    private String[] stationItem;

    private final long mUserId;
    private final RxBus mRxBus;

    @Inject
    public EnergyControlPresenter(UserCompanyManager userCompanyManager, StationsRepository stationsRepository,
                                  MainPresenter mainPresenter, SysManRepository sysManRepository,
                                  RxBus rxBus, @UserId long userId, MainContainer mainContainer,
                                  Application application) {
        mUserCompanyManager = userCompanyManager;
        mStationsRepository = stationsRepository;
        mSysManRepository = sysManRepository;
        // Registration happens in the constructor, so it happens once per presenter, not on every
        // attach.
        mainPresenter.registerOnBackPressedListener(this);
        mUserId = userId;
        mRxBus = rxBus;
        mMainContainer = mainContainer;
        mApplication = application;
    }

    @Inject
    void setupChangeCompangyListener() {
    }

    @Override
    public void attachView(EnergyControlView view) {
        super.attachView(view);
        mUserCompanyManager.registerOnCompanyChangedListener(this);
        // Events are delivered on the main thread because setStations touches the view. The
        // subscription is stored so detachView can end it, and each attach replaces it.
        mSubscription = mRxBus.toObservable(StationReloadEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<StationReloadEvent>(mLogger) {
                    @Override
                    public void onNext(StationReloadEvent event) {
                        setStations(event.stations);
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Covers a detach with no prior attach (null) and a subscription that has already ended.
        if (mSubscription!=null && !mSubscription.isUnsubscribed())
        mSubscription.unsubscribe();
    }

    /**
     * Picks the station whose id equals stationId, otherwise the first entry. Example: ids [3, 8,
     * 5] with stationId 8 selects id 8; with stationId 9 or -1 it selects id 3. A null or empty
     * list tells the view there is no station and leaves the previous stations list in place. With
     * no view attached, the only effect is clearing mStation and stationItem.
     */
    private void setStations(List<Station> stations) {
        mStation = null;
        stationItem = null;
        if (getView() != null && isViewAttached()) {
            if (stations != null && !stations.isEmpty()) {
                this.stations = stations;
                stationItem = new String[stations.size()];
                for (int i = 0; i < stationItem.length; i++) {
                    stationItem[i] = stations.get(i).name;
                    // The loop has no break, so if ids repeat, the last matching station wins.
                    if (stationId != -1) {
                        if (stations.get(i).id == stationId) {
                            mStation = stations.get(i);
                        }
                    }
                }

                if (mStation == null) {
                    mStation = stations.get(0);
                }

                mMainContainer.changeStation(mStation);
                getView().setStaionList(mStation);
            } else {
                getView().setStaionList(null);
            }
        }
    }


    /**
     * Shows the container's current station right away, then registers for later changes. It needs
     * an attached view, because getView() is dereferenced without a check.
     */
    public void start() {
        getView().setStaionList(mMainContainer.getStation());
        mMainContainer.addOnMainStationChangeListener(this);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onCompanyChanged() {
        if ("sample".equals("customer")) {
            mStationsRepository.refreshStations();
            Observable<List<Station>> stationListOfUser = mStationsRepository.getStationListOfUser();
            Observable.zip(stationListOfUser, getLocalSpStationId(mUserCompanyManager, mApplication), new Func2<List<Station>, Long, Station>() {
                @Override
                public Station call(List<Station> stations, Long savedStationId) {
                    Station mStation = null;
                    if (stations != null) {
                        Station station = null;
                        for (Station s : stations) {
                            if (s.id == savedStationId) {
                                station = s;
                                break;
                            }
                        }
                        mStation = station;
                        if (mStation == null) {
                            if (stations.size() > 0) {
                                mStation = stations.get(0);
                            }
                        }
                    }
                    return mStation;
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Station>(mLogger) {
                        @Override
                        public void onNext(Station station) {
                            if (station != null) {
                                mMainContainer.changeStation(station);
                            }
                        }
                    });
        }
    }

    /**
     * 获取sp中存储的电站id
     */
    public Observable<Boolean> getLocalStationId(final Context context) {
        // The returned Observable does nothing until subscribed. On emission it stores the id in
        // stationId (null becomes 0) and emits true as a done signal.
        return getLocalSpStationId(mUserCompanyManager, context)
                .map(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long localStationId) {
                        stationId = localStationId == null ? 0 : localStationId;
                        return true;
                    }
                });
    }

    /**
     * 获取最后一次选择的电站id
     */
    public static Observable<Long> getLocalSpStationId(UserCompanyManager userCompanyManager, final Context context) {
        // A missing entry defaults to "-1", so a company with nothing saved yields -1. A
        // non-numeric stored value makes Long.parseLong throw inside map, which reaches the
        // subscriber as an error.
        return getLocalStationKey(userCompanyManager)
                .map(new Func1<String, Long>() {
                    @Override
                    public Long call(String key) {
                        return Long.parseLong(SharePreferenceUtil.getString(context, key, "-1"));
                    }
                });
    }

    /**
     * 获取存储电站id的sp key
     */
    public static Observable<String> getLocalStationKey(UserCompanyManager userCompanyManager) {
        // The company id is fetched on the io scheduler and the key is built on the main thread.
        // For company id 7 the key is "energy_control_station&7", so each company remembers its
        // own station.
        return userCompanyManager.currentCompanyId().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, String>() {
                    @Override
                    public String call(Long companyId) {
                        return "energy_control_station&" + companyId;
                    }
                });
    }

    @Override
    public void onStationChangeListener(Station station) {
        // Changes that arrive while no view is attached are dropped.
        if (getView() != null && isViewAttached()) {
            getView().setStaionList(station);
        }
    }

    public MainContainer getMainContainer(){
        return mMainContainer;
    }

    public void saveStation(final Context context, final long id) {
        // The write happens once the company id arrives. The id is stored as a decimal string,
        // matching the parse in getLocalSpStationId.
        getLocalStationKey(mUserCompanyManager).subscribe(new SimpleSubscriber<String>(mLogger){
            @Override
            public void onNext(String key) {
                SharePreferenceUtil.saveString(context, key, String.valueOf(id));

            }
        });
    }
}
