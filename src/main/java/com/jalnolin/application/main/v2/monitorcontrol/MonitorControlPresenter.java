/*
 * Drives the monitor-control screen. It picks which of four station views to show (map, grouped
 * list, plain list or grouped area list) and stores that choice in SharedPreferences. It keeps the
 * title and the add-station menu item in step with the current company, and reloads stations,
 * broadcasting them on RxBus as StationReloadEvent. Most work runs in RxJava chains that do
 * repository or database access off the main thread and return to it, where each view call is
 * guarded by getView() and isViewAttached(). attachView opens a station-count subscription that
 * detachView cancels; the company listener is registered at injection and on each attach and
 * removed on detach.
 */
package com.jalnolin.application.main.v2.monitorcontrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.jalnolin.application.R;
import com.jalnolin.application.app.RequestCodes;
import com.jalnolin.application.company.OnCompanyChangedListener;
import com.jalnolin.application.main.v2.MainPresenter;
import com.jalnolin.application.main.v2.OnBackPressedListener;
import com.jalnolin.application.station.addeditstation.AddEditStationActivity;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.dagger.scopes.PerFragment;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.location.LocationUtil;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.db.AppDatabaseHelper;
import com.jalnolin.common.db.UserDatabaseHelper;
import com.jalnolin.common.event.StationChangeEvent;
import com.jalnolin.common.event.StationCountsEvent;
import com.jalnolin.common.event.StationReloadEvent;
import com.jalnolin.common.model.DeviceInfo;
import com.jalnolin.common.model.NodeStation;
import com.jalnolin.common.model.NodeStationInfo;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.CoordTransform;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.schedule.commonutils.SharePreferenceUtil;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@PerFragment
public class MonitorControlPresenter extends MvpBasePresenter<MonitorControlView>
        implements OnCompanyChangedListener, OnBackPressedListener {

    public final static Logger mLogger = Logger.getLogger(MonitorControlPresenter.class);

    /**
     * These tags double as the values stored under KEY_LAST_SHOWN_FRAGMENT, and start() matches
     * against them; any other passed or stored value falls back to the map.
     */
    private static final String FRAGMENT_TAG_MAP = "map";
    public static final String FRAGMENT_TAG_GROUP_STATION_LIST = "group_station_list";
    public static final String FRAGMENT_TAG_STATION_LIST = "station_list";
    public static final String FRAGMENT_TAG_GROUP_AREA_STATION_LIST = "group_station_area_list";
    private static final String KEY_LAST_SHOWN_FRAGMENT = "last_shown_fragment";

    /**
     * Station-count subscription opened in attachView and cancelled in detachView.
     */
    private Subscription mSubscription;

    /**
     * The presenter registers with MainPresenter for back presses during construction, so
     * onBackPressed can close an open search from the first moment the presenter exists.
     */
    @Inject
    MonitorControlPresenter(
            StationsRepository mStationsRepository
            , PermissionsController mPermissionsController
            , UserCompanyManager mUserCompanyManager
            , SharedPreferences mSharedPreferences
            , DevicesRepository mDevicesRepository
            , @UserId long userId
            , RxBus rxBus
            , UserDatabaseHelper userDatabaseHelper
            , AppDatabaseHelper appDatabaseHelper
            , LocationRepository locationRepository
            , MainPresenter mainPresenter) {
        this.mStationsRepository = mStationsRepository;
        this.mPermissionsController = mPermissionsController;
        this.mUserCompanyManager = mUserCompanyManager;
        this.mSharedPreferences = mSharedPreferences;
        this.mUserDatabaseHelper = userDatabaseHelper;
        this.mAppDatabaseHelper = appDatabaseHelper;
        this.mLocationRepository = locationRepository;
        this.mUserId = userId;
        this.mRxBus = rxBus;
        this.mDevicesRepository = mDevicesRepository;
        mainPresenter.registerOnBackPressedListener(this);
    }

    private final StationsRepository mStationsRepository;
    private final PermissionsController mPermissionsController;
    private final UserCompanyManager mUserCompanyManager;
    private final SharedPreferences mSharedPreferences;
    private final UserDatabaseHelper mUserDatabaseHelper;
    private final AppDatabaseHelper mAppDatabaseHelper;
    private final LocationRepository mLocationRepository;
    private final RxBus mRxBus;
    private final long mUserId;
    private final DevicesRepository mDevicesRepository;

    /**
     * Runs right after construction through member injection; the matching unregister is in
     * detachView, and attachView registers again for a reattached view.
     */
    @Inject
    void setupListener() {
        mUserCompanyManager.registerOnCompanyChangedListener(this);
    }

    /**
     * Besides the base attach, this registers for company changes again and listens for
     * StationCountsEvent. Each event is compared with the local Station table for the current
     * company, and only a differing count shows the refresh menu.
     */
    @Override
    public void attachView(MonitorControlView view) {
        super.attachView(view);
        mUserCompanyManager.registerOnCompanyChangedListener(this);
        mSubscription = mRxBus.toObservable(StationCountsEvent.class)
                .observeOn(Schedulers.io())
                .flatMap(new Func1<StationCountsEvent, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(final StationCountsEvent stations) {
                        return mUserCompanyManager.currentCompanyId()
                                .observeOn(Schedulers.io())
                                .map(new Func1<Long, Boolean>() {
                                    @Override
                                    public Boolean call(Long companyId) {
                                        // Example: the event reports 12 stations for this company.
                                        // If the table holds 12 rows the map returns false and
                                        // nothing is posted; if it holds 10 rows,
                                        // StationChangeEvent(12) is posted and true is returned.
                                        int newStationCount = stations.getStationCount(companyId);
                                        //若数据库表不存在或数量未变 则不考虑刷新
                                        try {
                                            Dao<Station, Long> dao = mUserDatabaseHelper.getDao(Station.class);
                                            if(!dao.isTableExists()){
                                                return false;
                                            }
                                            if(dao.countOf()==newStationCount){
                                                return false;
                                            }
                                        } catch (Exception e) {
                                            // A DAO failure is only logged, and control falls
                                            // through, so the event is posted and true returned
                                            // just as for a changed count.
                                            mLogger.error(e);
                                        }
                                        // Posted on an io thread, so bus subscribers that touch
                                        // the UI must switch threads themselves.
                                        mRxBus.post(new StationChangeEvent(newStationCount));
                                        return true;
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean changed) {
                        // The view may have detached while the count was checked off the main
                        // thread, so it is checked again here.
                        if(changed && getView()!=null && isViewAttached()){
                            getView().showRefreshMenu();
                        }
                    }
                });
    }


    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        mUserCompanyManager.unregisterOnCompanyChangedListener(this);
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public Observable<Station> checkIn(Activity activity) {
        // The caller must subscribe to the returned Observable for the check-in to take effect and
        // to receive the resulting Station.
        return LocationUtil.checkIn(mLocationRepository, mStationsRepository, mUserCompanyManager, activity);
    }

    /**
     * Loads the company title, asks for a station refresh if the local Station table does not
     * exist yet, then shows the requested view. A null or empty tag means the last view stored in
     * preferences, or the map on first use.
     */
    public void start(String fragmentTag) {
        updateCompanyName();

        try {
            Dao<Station,Long> dao =  mUserDatabaseHelper.getDao(Station.class);
            // Only a missing table triggers a refresh here; an existing table, even an empty one,
            // is left as it is.
            if(!dao.isTableExists()) mStationsRepository.refreshStations();
        } catch (Exception e) {
            mLogger.error(e);
        }

        if (fragmentTag == null || fragmentTag.isEmpty()) {
            fragmentTag = mSharedPreferences.getString(KEY_LAST_SHOWN_FRAGMENT, FRAGMENT_TAG_MAP);
        }

        // Without an attached view nothing is shown, and the stored preference keeps its old
        // value, because the doShow methods write it only after showing.
        if (getView() != null && isViewAttached()) {
            if (fragmentTag.equals(FRAGMENT_TAG_GROUP_STATION_LIST)) {
                doShowGroupStationList(FRAGMENT_TAG_GROUP_STATION_LIST);
            } else if (fragmentTag.equals(FRAGMENT_TAG_STATION_LIST)) {
                doShowStationList();
            } else if (fragmentTag.equals(FRAGMENT_TAG_GROUP_AREA_STATION_LIST)) {
                doShowGroupAreaStationList(FRAGMENT_TAG_GROUP_AREA_STATION_LIST);
            } else {
                doShowMap();
            }
        }
    }

    /**
     * Asks the repository to refresh, then loads the user's station list, fills in missing Baidu
     * coordinates, broadcasts the list as StationReloadEvent and hides the refresh menu. On error,
     * a toast replaces those last steps.
     */
    public void refreshStations() {
        mStationsRepository.refreshStations();
        mStationsRepository.getStationListOfUser()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Func1<List<Station>, List<Station>>() {
                    @Override
                    public List<Station> call(List<Station> stations) {
                        if (stations != null && !stations.isEmpty()) {
                            for (Station station : stations) {
                                // The stored BD-09 pair is kept only when both values are
                                // positive. Example: a latitude_bd of 0 or a negative longitude_bd
                                // makes the station convert from its WGS-84 latitude and logitude.
                                if (!(station.latitude_bd > 0 && station.longitude_bd > 0)) {
                                    //转换到百度坐标系中
                                    LatLng bd = CoordTransform.wgs84tobd09(station.latitude, station.logitude);
                                    station.latitude_bd = bd.latitude;
                                    station.longitude_bd = bd.longitude;
                                }
                            }
                        }
                        return stations;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Station>>(mLogger) {
                    @Override
                    public void onNext(List<Station> stations) {
                        // Posted before the view check, so other subscribers receive the reloaded
                        // list even when this view has gone.
                        mRxBus.post(new StationReloadEvent(stations));
                        if (getView() != null && isViewAttached()) {
                            getView().hideRefreshMenu();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null && isViewAttached()) {
                            // The toast needs the view's context, so no message appears once the
                            // view has detached.
                            Toast.makeText(getView().getContext(), R.string.refresh_stations_failed, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * The company name is loaded off the main thread and becomes the title only if a view is still
     * attached.
     */
    private void updateCompanyName() {
        mUserCompanyManager.currentCompanyName()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>(getClass()) {
                    @Override
                    public void onNext(String companyName) {
                        if (getView() != null && isViewAttached()) {
                            getView().setTitle(companyName);
                        }
                    }
                });
    }

    /**
     * Checks whether the current company allows creating a station. If it does,
     * AddEditStationActivity is opened for a result with RequestCodes.ADD_STATION, so the result
     * returns to the given activity, not to this presenter. Otherwise a permission toast is shown.
     */
    void addStation(final FragmentActivity activity) {
        mUserCompanyManager.currentCompanyId()
                .flatMap(new Func1<Long, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Long company) {
                        return mPermissionsController.canCreateStation(company);
                    }
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent intent = new Intent(activity, AddEditStationActivity.class);
                            activity.startActivityForResult(intent, RequestCodes.ADD_STATION);
                        } else {
                            Toast.makeText(activity, "抱歉，您没有该权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * This method and doShowGroupAreaStationList store whatever title they receive, so a caller
     * must pass the matching FRAGMENT_TAG constant if start() is to restore that view later.
     */
    void doShowGroupStationList(CharSequence title) {
        if (getView() != null && isViewAttached()) {
            getView().showGroupStationList();
            mSharedPreferences.edit().putString(KEY_LAST_SHOWN_FRAGMENT, title.toString()).apply();
        }

    }

    void doShowGroupAreaStationList(CharSequence title) {
        if (getView() != null && isViewAttached()) {
            getView().showGroupAreaStationList();
            mSharedPreferences.edit().putString(KEY_LAST_SHOWN_FRAGMENT, title.toString()).apply();
        }

    }

    /**
     * This method and doShowMap store their own fixed tag, so the stored value always matches what
     * start() looks for.
     */
    void doShowStationList() {
        if (getView() != null && isViewAttached()) {
            getView().showStationList();
            mSharedPreferences.edit().putString(KEY_LAST_SHOWN_FRAGMENT, FRAGMENT_TAG_STATION_LIST).apply();
        }

    }

    void doShowMap() {
        if (getView() != null && isViewAttached()) {
            getView().showMap();
            mSharedPreferences.edit().putString(KEY_LAST_SHOWN_FRAGMENT, FRAGMENT_TAG_MAP).apply();
        }

    }

    /**
     * Shows the add action only when the current company may create stations. Visibility is set
     * asynchronously, so the item keeps its inflated state until the check answers; a menu without
     * R.id.action_add is left untouched.
     */
    void updateMenu(Menu menu) {
        if (menu != null) {
            final MenuItem menuItem = menu.findItem(R.id.action_add);
            if (menuItem != null) {
                mUserCompanyManager.currentCompanyId()
                        .flatMap(new Func1<Long, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(Long company) {
                                return mPermissionsController.canCreateStation(company);
                            }
                        }).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                menuItem.setVisible(aBoolean);
                            }
                        });
            }
        }
    }

    @Override
    public void onCompanyChanged() {
        updateCompanyName();
        refreshStations();
    }

    @Override
    public boolean onBackPressed() {
        boolean closed = false;
        if (getView() != null && isViewAttached() && getView().isSearchOpen()) {
            getView().closeSearch();
            closed = true;
        }
        return closed;
    }

    /**
     * Looks up a node. A null result shows an error message, a nonzero substation sends the view
     * to that station with its name, and zero passes the node to bindingStationNode.
     */
    void query_node(final int node){
        mStationsRepository.queryNode(node)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<NodeStationInfo>(mLogger){
                    @Override
                    public void onNext(NodeStationInfo data) {
                        if(getView()!=null&&isViewAttached()){
                            if(data==null){
                                getView().showError("查询错误请重试！");
                            }else{
                                if(data.getSubstation()!=0){
                                    getView().skipStation(data.getSubstation(),data.getStation_name());
                                }else{
                                    getView().bindingStationNode(node);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Links the node to the station id in data; the view is told true when the repository returns
     * a NodeStation and false when it returns null.
     */
    void rel_node_station(final int node,final long data){
        mStationsRepository.relNodeStation(node,data)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<NodeStation>(mLogger){
                    @Override
                    public void onNext(NodeStation data) {
                        if(getView()!=null&&isViewAttached()){
                            if(data!=null){
                                getView().bindingSuccess(true);
                            }else{
                                getView().bindingSuccess(false);
                            }
                        }
                    }
                });
    }

    /**
     * Adds a station to the search history stored per company and user under the key
     * companyId#userId; for example, company 3 and user 42 give "3#42". The JSON list is read, the
     * station is put at the front, and the list is written back on an io thread.
     */
    void saveSearchHistory(final Context context,final Station station) {
        mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<Long>(mLogger) {
                    @Override
                    public void onNext(Long companyId) {
                        Gson gson = new Gson();
                        String key = companyId+"#"+mUserId;
                        String json = SharePreferenceUtil.getHisStationsString(context, String.valueOf(key));
                        List<Station> stations = gson.fromJson(json, new TypeToken<List<Station>>() {
                        }.getType());
                        // Membership uses Station.equals, and a station already present keeps its
                        // old position instead of moving to the front.
                        if (!stations.contains(station)) {
                            stations.add(0, station);
                        }
                        SharePreferenceUtil.saveHisStationsString(context, String.valueOf(key), gson.toJson(stations));
                    }
                });
    }

    /**
     * Clears the history of the current company and user by writing an empty JSON array under the
     * same companyId#userId key.
     */
    public void deleteSearchHistory(final Context context) {
        mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<Long>(mLogger) {
                    @Override
                    public void onNext(Long companyId) {
                        Gson g = new Gson();
                        String key = companyId+"#"+mUserId;
                        List<Station> stations = new ArrayList<>();
                        SharePreferenceUtil.saveHisStationsString(context, String.valueOf(key), g.toJson(stations));
                    }
                });

    }

    public Observable<DeviceInfo> startDevInfo(String category, String id) {
        // Both strings must be decimal integers; otherwise Integer.parseInt throws
        // NumberFormatException before the repository is called.
        return mDevicesRepository.deviceInfo(Integer.parseInt(category), Integer.parseInt(id));
    }
}
