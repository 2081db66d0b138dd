/*
 * Drives the monitor map. On attach it listens on the RxBus for station reloads and station
 * counts. loadData and loadVehicles fetch districts, stations, work order numbers and vehicles off
 * the main thread and pass results to the view on the main thread. Every station update goes
 * through setStations, which writes into the injected station list in place, so zoomToStation and
 * the count check read the same list. A company change reloads everything through the listener
 * registered at injection. View calls are guarded by isViewAttached, so results that arrive after
 * detach reach no view.
 */
package com.jalnolin.application.main.v2.monitorcontrol.map;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.jalnolin.application.company.OnCompanyChangedListener;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.dagger.scopes.PerSubFragment;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.hisdata.HisDataRepository;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.vehicle.VehicleRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.data.workorder.WorkOrderRequest;
import com.jalnolin.common.event.StationCountsEvent;
import com.jalnolin.common.event.StationReloadEvent;
import com.jalnolin.common.model.Area;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.Vehicle;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.CoordTransform;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The map of the monitor tab: the user's stations and districts, the company's vehicles when the
 * role shows them, the user's open work orders, the user's position and a station's popup (days
 * run, energy of last month). The station list is shared with the other monitor views.
 */
@PerSubFragment
public class MapPresenter extends MvpBasePresenter<MapView> implements OnCompanyChangedListener {

    /**
     * Object type passed to the history repository when the energy of a station is asked for.
     */
    private static final int OBJTYPE_STATION = 1;
    private final Logger mLogger = Logger.getLogger(getClass());
    private final DataDictRepository mDataDictRepository;
    private final StationsRepository mStationsRepository;
    private final HisDataRepository mHisDataRepository;
    private final RxBus mRxBus;
    private final Context mContext;
    private final VehicleRepository mVehicleRepository;
    /**
     * Injected list that is filled in place and never replaced, so every holder of the same
     * instance sees the current stations.
     */
    private final List<Station> mStations;
    private final UserCompanyManager mUserCompanyManager;
    private final PermissionsController mPermissionsController;
    private final LocationRepository mLocationRepository;
    private final WorkOrderRepository mWorkOrderRepository;
    private final long mUserId;
    /**
     * Both subscriptions are created in attachView and released in detachView, so each attach has
     * its own pair.
     */
    private Subscription mReloadSubscription;
    private Subscription mCountSubscription;

    @Inject
    MapPresenter(DataDictRepository dataDictRepository, StationsRepository stationsRepository,
                 HisDataRepository hisDataRepository, RxBus rxBus, Context context,
                 VehicleRepository vehicleRepository, List<Station> stations,
                 UserCompanyManager userCompanyManager, PermissionsController permissionsController,
                 LocationRepository locationRepository, WorkOrderRepository workOrderRepository,
                 @UserId long userId) {
        mDataDictRepository = dataDictRepository;
        mStationsRepository = stationsRepository;
        mHisDataRepository = hisDataRepository;
        mRxBus = rxBus;
        mContext = context;
        mVehicleRepository = vehicleRepository;
        mStations = stations;
        mUserCompanyManager = userCompanyManager;
        mPermissionsController = permissionsController;
        mLocationRepository = locationRepository;
        mWorkOrderRepository = workOrderRepository;
        mUserId = userId;
    }

    /**
     * Runs by method injection after the constructor, so company changes are heard from injection
     * on; the listener is removed only when the view detaches without retaining the instance.
     */
    @Inject
    void setupListener() {
        mUserCompanyManager.registerOnCompanyChangedListener(this);
    }

    @Override
    public void attachView(MapView view) {
        super.attachView(view);
        // Station lists broadcast by other views replace the held stations on the main thread.
        mReloadSubscription = mRxBus.toObservable(StationReloadEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<StationReloadEvent>(mLogger) {
                    @Override
                    public void onNext(StationReloadEvent event) {
                        setStations(event.stations);
                    }
                });
        // Each count event is turned into a yes or no on an io thread, from the current company's
        // count compared with the number of stations held.
        mCountSubscription = mRxBus.toObservable(StationCountsEvent.class)
                .observeOn(Schedulers.io())
                .flatMap(new Func1<StationCountsEvent, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(final StationCountsEvent event) {
                        return mUserCompanyManager.currentCompanyId().map(new Func1<Long, Boolean>() {
                            @Override
                            public Boolean call(Long company) {
                                int count = event.getStationCount(company);
                                // A count of 12 with 10 stations held shows the badge; a count of
                                // 10, or any negative count, does not.
                                return count >= 0 && count != mStations.size();
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean changed) {
                        if (changed && isViewAttached()) {
                            getView().showStationCountBadge();
                        }
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (mReloadSubscription != null && !mReloadSubscription.isUnsubscribed()) {
            mReloadSubscription.unsubscribe();
        }
        if (mCountSubscription != null && !mCountSubscription.isUnsubscribed()) {
            mCountSubscription.unsubscribe();
        }
        // A retained presenter stays registered as company listener while it waits for its next
        // view.
        if (!retainInstance) {
            mUserCompanyManager.unregisterOnCompanyChangedListener(this);
        }
    }

    @Override
    public void onCompanyChanged() {
        // Refreshes the stations from the server and reloads the vehicles, since both depend on
        // the company.
        loadData(true);
        loadVehicles();
    }

    private void setStations(List<Station> stations) {
        // A null list is taken as no stations, so the held list and the count are cleared.
        if (stations == null) {
            stations = Collections.emptyList();
        }
        // Skipped when the event carries the held list itself: clearing it first would also empty
        // the source of addAll and leave no stations.
        if (mStations != stations) {
            mStations.clear();
            mStations.addAll(stations);
        }
        // The view always gets the count, the list and the content state from the held list, in
        // this order.
        if (isViewAttached()) {
            getView().setStationCount(mStations.size());
            getView().setData(mStations);
            getView().showContent();
        }
    }

    /**
     * Reads the districts, the stations (again from the server when refresh is set) and the
     * user's open work orders.
     */
    public void loadData(final boolean refresh) {
        // Without a view nothing is loaded, not even the server refresh.
        if (!isViewAttached()) {
            return;
        }
        if (refresh) {
            // Started before the district and station reads below.
            mStationsRepository.refreshStations();
        }
        mDataDictRepository.areaList()
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<Area>, SparseArray<Area>>() {
                    @Override
                    public SparseArray<Area> call(List<Area> areas) {
                        // Districts are keyed by id; a null list gives an empty map, and a
                        // repeated id keeps the last district.
                        SparseArray<Area> map = new SparseArray<>();
                        if (areas != null) {
                            for (Area area : areas) {
                                map.put(area.id, area);
                            }
                        }
                        return map;
                    }
                })
                .flatMap(new Func1<SparseArray<Area>, Observable<List<Station>>>() {
                    @Override
                    public Observable<List<Station>> call(final SparseArray<Area> areas) {
                        // The user's stations are read only after the districts arrive. setAreas
                        // runs on the main thread before the stations are passed on, so the view
                        // has its districts before setData.
                        return mStationsRepository.getStationListOfUser()
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(new Func1<List<Station>, List<Station>>() {
                                    @Override
                                    public List<Station> call(List<Station> stations) {
                                        if (isViewAttached()) {
                                            getView().setAreas(areas);
                                        }
                                        return stations;
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Station>>(mLogger) {
                    @Override
                    public void onNext(List<Station> stations) {
                        setStations(stations);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isViewAttached()) {
                            // Errors of the district read or the station read both end here.
                            getView().showError(e, false);
                        }
                    }
                });

        // This request runs apart from the station load, so either may finish first.
        mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<WorkOrderRequest.StatisticsByStatus>>() {
                    @Override
                    public Observable<WorkOrderRequest.StatisticsByStatus> call(Long company) {
                        // The last argument is the current time in seconds since 1970.
                        return mWorkOrderRepository.orderNumberByStatus(mUserId, company, -1, 0,
                                System.currentTimeMillis() / 1000L);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<WorkOrderRequest.StatisticsByStatus>(mLogger) {
                    @Override
                    public void onNext(WorkOrderRequest.StatisticsByStatus statistics) {
                        if (isViewAttached()) {
                            getView().setWorkOrderNumber(statistics);
                        }
                    }
                });
    }

    /**
     * The company's vehicles, when the role shows them.
     */
    public void loadVehicles() {
        mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<List<Vehicle>>>() {
                    @Override
                    public Observable<List<Vehicle>> call(final Long company) {
                        // The permission is read per company, and setVehicleVisible runs on the
                        // main thread before any vehicle request is made.
                        return mPermissionsController.canCheckVehicle(company)
                                .observeOn(AndroidSchedulers.mainThread())
                                .flatMap(new Func1<Boolean, Observable<List<Vehicle>>>() {
                                    @Override
                                    public Observable<List<Vehicle>> call(Boolean canCheck) {
                                        // A null answer counts as no permission.
                                        boolean visible = canCheck != null && canCheck;
                                        if (isViewAttached()) {
                                            getView().setVehicleVisible(visible);
                                        }
                                        // When vehicles are hidden, the empty stream completes
                                        // without an item, so setVehicles is not called.
                                        return visible ? mVehicleRepository.getVehiclesOfCompany(company)
                                                : Observable.<List<Vehicle>>empty();
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Vehicle>>(mLogger) {
                    @Override
                    public void onNext(List<Vehicle> vehicles) {
                        // A null list is not passed to the view.
                        if (isViewAttached() && vehicles != null) {
                            getView().setVehicles(vehicles);
                        }
                    }
                });
    }

    /**
     * Shows the popup of a station: how long it has run and its energy of last month.
     */
    public void prepareInfoWindow(final Station station) {
        // Days are worked out at once from the start date; only the energy is read in the
        // background.
        final int days = runDays(station.run_date);
        mHisDataRepository.getKWHOfLastMonthByObj(OBJTYPE_STATION, station.id, station.workspace, "month")
                .subscribeOn(Schedulers.io())
                .onErrorReturn(new Func1<Throwable, String>() {
                    // A failed energy read is logged and shown as N/A, so the popup still opens.
                    @Override
                    public String call(Throwable throwable) {
                        mLogger.error("", throwable);
                        return "N/A";
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>(mLogger) {
                    @Override
                    public void onNext(String energy) {
                        if (isViewAttached()) {
                            getView().showInfoWindow(station, days, energy);
                        }
                    }
                });
    }

    /**
     * Days since the station started running, -1 when its start date is unknown.
     */
    static int runDays(String runDate) {
        if (TextUtils.isEmpty(runDate)) {
            return -1;
        }
        Date date = null;
        String value = runDate.trim();
        // A string of nine or more digits is taken as seconds since 1970 and skips the patterns. A
        // shorter digit string such as 20170315 is tried as a date and matches yyyyMMdd.
        boolean epoch = TextUtils.isDigitsOnly(value) && value.length() >= 9;
        // Patterns are tried in order and the first that parses wins. For 2017/03/15 the first
        // three throw and yyyy/MM/dd matches.
        for (String pattern : epoch ? new String[0]
                : new String[]{"yyyy-MM-dd", "yyyyMMdd", "yyyy.MM.dd", "yyyy/MM/dd"}) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                // Strict parsing rejects dates such as a 13th month instead of rolling them over.
                format.setLenient(false);
                date = format.parse(value);
                break;
            } catch (ParseException e) {
                // the next pattern
            }
        }
        // Reached only in the seconds form, since other strings fail this test. For example,
        // 1500000000 becomes 1500000000000 milliseconds.
        if (date == null && TextUtils.isDigitsOnly(value) && value.length() >= 9) {
            // Seconds since 1970.
            date = new Date(Long.parseLong(value) * 1000L);
        }
        // A start date in the future counts as unknown, like one that no pattern parsed.
        if (date == null || date.getTime() > System.currentTimeMillis()) {
            return -1;
        }
        // Whole days, rounded down: a start 36 hours ago gives 1.
        return (int) TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - date.getTime());
    }

    /**
     * Centres the map on the station shown that has the given one's id.
     *
     * @return that station, null when it is not shown or has no position
     */
    public Station zoomToStation(Station station) {
        // Matching is by id, so the returned object is the held station, not the argument.
        for (Station shown : mStations) {
            if (shown.id == station.id) {
                // Plain coordinates both of 1 or less, with no Baidu latitude, count as no
                // position.
                if (shown.latitude <= 1 && shown.logitude <= 1 && shown.latitude_bd <= 0) {
                    return null;
                }
                // Missing Baidu coordinates are filled by CoordTransform.wgs84tobd09 from latitude
                // and logitude and stored on the held station, so later calls skip this step.
                if (shown.latitude_bd <= 0 || shown.longitude_bd <= 0) {
                    LatLng latLng = CoordTransform.wgs84tobd09(shown.latitude, shown.logitude);
                    shown.latitude_bd = latLng.latitude;
                    shown.longitude_bd = latLng.longitude;
                }
                if (isViewAttached()) {
                    // A station is shown at zoom level 17.
                    getView().zoomTo(new LatLng(shown.latitude_bd, shown.longitude_bd), 17f);
                }
                return shown;
            }
        }
        return null;
    }

    public void showMyLocation(Context context) {
        location(false);
    }

    public void zoomToMyLocation(Context context) {
        location(true);
    }

    /**
     * Shared by showMyLocation and zoomToMyLocation; the flag picks whether the view zooms to the
     * position or only sets it.
     */
    private void location(final boolean zoom) {
        // Only the first location is taken. A null location, or one that arrives with no view
        // attached, is ignored.
        mLocationRepository.getCurrentLocation()
                .first()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<BDLocation>(mLogger) {
                    @Override
                    public void onNext(BDLocation location) {
                        if (location == null || !isViewAttached()) {
                            return;
                        }
                        if (zoom) {
                            getView().zoomToMyLocation(location);
                        } else {
                            getView().setMyLocation(location);
                        }
                    }
                });
    }
}
