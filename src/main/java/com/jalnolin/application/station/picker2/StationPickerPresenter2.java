/*
 * Drives a station picker screen through its attached view. loadData resolves the current company
 * id, then, by pick mode, fetches stations of a company, user, team or sub-company list and pushes
 * them to the view together with a key built from company, user and mode. Several modes fetch the
 * user's favorite stations first and hand them to the view before the list. The presenter also
 * keeps a per-key search history as JSON in shared preferences, links or reassigns stations to a
 * team, and caches the duty code list in dutyList and dutyMap. setPickMode and setIntent belong
 * before loadData, and the company field that the favorite calls read is only set once loadData
 * has received a company id.
 */
package com.jalnolin.application.station.picker2;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.jalnolin.application.R;
import com.jalnolin.common.dagger.qualifiers.AppType;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.datadictionary.DataDictItem;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.report.MonthReportRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.model.Company;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.Favorite;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.StationOfTeam;
import com.jalnolin.common.model.UpdateStationOfTeam;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.jalnolin.schedule.commonutils.SharePreferenceUtil;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

public class StationPickerPresenter2 extends MvpBasePresenter<StationPickerView2> {
    /**
     * Field list requested for the team's stations in the relate-stations mode, where only id and
     * name are needed.
     */
    public static final String ID_NAME = "id,name";
    private final Logger mLogger = Logger.getLogger(StationPickerPresenter2.class);
    private final StationsRepository mStationsRepository;
    private final UserCompanyManager mUserCompanyManager;
    private final SysManRepository mSysManRepository;
    private final DataDictRepository mDataDictRepository;
    private final MonthReportRepository monthReportRepository;

    private final long mUserId;
    private final Application mApplication;
    /**
     * Read only by the PICK_BY_CUSTOMER branch of loadData, so it must be set through setIntent
     * before that mode loads.
     */
    private Intent intent;
    /**
     * Set from the company id that loadData receives; getFavorites, getFavorite and
     * getFavoriteItem read it, so before that it is null.
     */
    private Long company;

    private final int appType;
    /**
     * Cache of duty choices filled by getStationOfTeamSetting; while it is null or empty, every
     * call queries the data dictionary again.
     */
    private List<DialogItem> dutyList;

    /**
     * Chooses the branch in loadData and is part of the key from pickerKey, so history and data
     * keys differ per mode.
     */
    private int mPickMode = StationPickActivity2.DEFAULT_PICK_MODE;
    /**
     * Maps each duty code value to its display text; filled together with dutyList and never
     * cleared, so a reload overwrites entries with the same code.
     */
    private Map<Integer, String> dutyMap = new HashMap<>();

    private boolean showStar = false;

    /**
     * Dagger constructor injection; userId and appType come from the UserId and AppType qualified
     * bindings.
     */
    @Inject
    public StationPickerPresenter2(StationsRepository stationsRepository,
                                   UserCompanyManager userCompanyManager,
                                   SysManRepository sysManRepository,
                                   @UserId long userId,
                                   MonthReportRepository monthReportRepository,
                                   @AppType int appType,
                                   DataDictRepository dataDictRepository, Application application) {
        mStationsRepository = stationsRepository;
        mUserCompanyManager = userCompanyManager;
        mUserId = userId;
        this.monthReportRepository = monthReportRepository;
        this.appType = appType;
        mSysManRepository = sysManRepository;
        mDataDictRepository = dataDictRepository;
        mApplication = application;
    }

    /**
     * Only values equal to one of the StationPickActivity2 mode constants make loadData fetch
     * anything; any other value leaves the view in its loading state.
     */
    public void setPickMode(int mode) {
        this.mPickMode = mode;
    }

    /**
     * teamId is used by the team and team-setting modes and stationFields by the repository calls
     * that take a field list. The company id is resolved first, then exactly one mode branch
     * builds its request, and every branch switches to the main thread before touching the view.
     */
    void loadData(final long teamId, final String stationFields, final int filterAreaId) {
        if (getView() != null && isViewAttached()) {
            getView().showLoading(false);
        }
        // onNext here runs on an io thread, and the view getters (getIncludeSub, getDuty,
        // getTeamId) are called from it.
        mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).subscribe(new SimpleSubscriber<Long>(mLogger) {
            @Override
            public void onNext(Long company) {
                // Stored so the favorite calls made later use the same company as the list.
                StationPickerPresenter2.this.company = company;
                // The same key is computed in saveSearchHistory and deleteSearchHistory, so the
                // list and its history share one key per company, user and mode.
                String key = StationPickActivity2.pickerKey(company, mUserId, mPickMode);
                if (mPickMode == StationPickActivity2.PICK_BY_USER_COMPANY) {
                    // Asks for stations of the user's company filtered by the view's include-sub
                    // flag and selected duty.
                    mStationsRepository.getStationListOfUserCompany(company, getView().getIncludeSub(),getView().getDuty(), stationFields)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<Station>>(mLogger) {
                        @Override
                        public void onNext(List<Station> stations) {
                            if (getView() != null && isViewAttached()) {
                                // Only this mode treats an empty or null list as an error with the
                                // string resource; the other modes just skip a null list.
                                if (stations != null && stations.size() != 0) {
                                    setFavouriteData(stations, key);
                                } else {
                                    getView().showError(new Exception((mApplication.getString(R.string.team_empty_inspection_station))), false);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getView() != null && isViewAttached()) {
                                // The original throwable is not passed to the view; every failure
                                // shows the same fixed message.
                                getView().showError(new Exception("数据获取失败"), false);
                            }
                        }
                    });
                } else if (mPickMode == StationPickActivity2.PICK_BY_COMPANY) {
                    // Company stations without a duty filter; a null result is ignored and the
                    // view keeps showing loading.
                    mStationsRepository.getStationListOfCompany(company, getView().getIncludeSub(), stationFields)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<Station>>(mLogger) {
                        @Override
                        public void onNext(List<Station> stations) {
                            if (stations != null && getView() != null && isViewAttached()) {
                                setFavouriteData(stations, key);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getView() != null && isViewAttached()) {
                                getView().showError(new Exception("数据获取失败"), false);
                            }
                        }
                    });
                } else if (mPickMode == StationPickActivity2.PICK_BY_USER) {
                    // The user's own stations; neither company nor stationFields goes into this
                    // request, only into the key.
                    mStationsRepository.getStationListOfUser().subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<Station>>(mLogger) {
                        @Override
                        public void onNext(List<Station> stations) {
                            if (stations != null && getView() != null && isViewAttached()) {
                                setFavouriteData(stations, key);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getView() != null && isViewAttached()) {
                                getView().showError(new Exception("数据获取失败"), false);
                            }
                        }
                    });
                } else if (mPickMode == StationPickActivity2.PICK_BY_TEAM) {
                    // With include-sub set, -1 is sent in place of the company id, e.g. company 12
                    // gives 12 when the flag is off and -1 when it is on.
                    boolean isChild = getView().getIncludeSub();
                    mStationsRepository.getStationListOfTeamByDuty(isChild ? -1 : company, teamId, stationFields, getView().getDuty())
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<Station>>(mLogger) {
                        @Override
                        public void onNext(List<Station> stations) {
                            if (stations != null && getView() != null && isViewAttached()) {
                                setFavouriteData(stations, key);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getView() != null && isViewAttached()) {
                                getView().showError(new Exception("数据获取失败"), false);
                            }
                        }
                    });
                }  else if (mPickMode == StationPickActivity2.PICK_BY_CUSTOMER) {
                    // Resolves the company id again and asks for its sub-companies, reading the
                    // type from the intent extra with 0 as default.
                    mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .flatMap(new Func1<Long, Observable<List<Company>>>() {
                                @Override
                                public Observable<List<Company>> call(Long companyId) {
                                    int type = intent.getIntExtra("PICK_ALL_STATION_TYPE", 0);
                                    return mSysManRepository.sub_company_list(companyId, 1, 1, type);
                                }
                            })
                            .map(new Func1<List<Company>, List<Station>>() {
                                @Override
                                public List<Station> call(List<Company> comList) {
                                    // Each company becomes a Station carrying only id and name;
                                    // other Station fields keep their defaults, and a null company
                                    // list makes the loop throw into onError.
                                    List<Station> stationList = new ArrayList<>();
                                    Station station;
                                    for (Company item : comList) {
                                        station = new Station();
                                        station.id = item.id;
                                        station.name = item.name;
                                        stationList.add(station);
                                    }
                                    return stationList;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SimpleSubscriber<List<Station>>(mLogger) {
                                @Override
                                public void onNext(List<Station> stations) {
                                    // Unlike the station modes, this one skips the favorites fetch
                                    // and shows content before setting data.
                                    if (stations != null && getView() != null && isViewAttached()) {
                                        getView().showContent();
                                        getView().setData(stations, key);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (getView() != null && isViewAttached()) {
                                        getView().showError(new Exception("数据获取失败"), false);
                                    }
                                }
                            });
                } else if (mPickMode == StationPickActivity2.PICK_RELATE_STATION_OF_TEAM) {
                    // Company stations are always requested with sub-companies included, and the
                    // team's current stations across all companies (-1) with only id and name.
                    Observable<List<Station>> observable1 = mStationsRepository.getStationListOfCompany(company, true, stationFields);
                    Observable<List<StationOfTeam>> observable2 = mStationsRepository.getStationDutyListOfTeam(-1, getView().getTeamId(), ID_NAME);

                    // zip emits once all three sources have emitted, so the duty cache is filled
                    // before the list reaches the view; an error in any source goes to onError.
                    Observable.zip(observable1, observable2, getStationOfTeamSetting(), new Func3<List<Station>, List<StationOfTeam>, List<DialogItem>, List<Station>>() {
                        @Override
                        public List<Station> call(List<Station> stations, List<StationOfTeam> stationOfTeams, List<DialogItem> dialogItems) {
                            // A null list counts as size 0, so the flag is true when the team
                            // holds at least as many stations as the company, e.g. 5 and 5 gives
                            // true, 5 company and 3 team gives false.
                            int requireSize = stations == null ? 0 : stations.size();
                            int relevanceSize = stationOfTeams == null ? 0 : stationOfTeams.size();
                            // Runs upstream of the switch to the main thread, before the list is
                            // delivered.
                            getView().setRelevanceStation(stationOfTeams, relevanceSize >= requireSize);
                            return stations;
                        }
                    }).subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SimpleSubscriber<List<Station>>(mLogger){
                                @Override
                                public void onNext(List<Station> stations) {
                                    if (stations != null && getView() != null && isViewAttached()) {
                                        getView().showContent();
                                        getView().setData(stations, key);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (getView() != null && isViewAttached()) {
                                        getView().showError(new Exception("数据获取失败"), false);
                                    }
                                }
                            });
                } else if (mPickMode == StationPickActivity2.PICK_SETTING_STATION_OF_TEAM) {
                    // Loads the team's stations with workspace and area fields, zipped with the
                    // duty list so that dutyMap is filled before setData runs.
                    Observable.zip(getStationOfTeamSetting(),
                            mStationsRepository.getStationDutyListOfTeam(-1, teamId, "id, name, workspace,area"),
                            new Func2<List<DialogItem>, List<StationOfTeam>, List<StationOfTeam>>() {
                                @Override
                                public List<StationOfTeam> call(List<DialogItem> dialogItems, List<StationOfTeam> stationOfTeams) {
                                    // The duty items are dropped here; they matter only for the
                                    // cache and map they fill.
                                    return stationOfTeams;
                                }
                            }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SimpleSubscriber<List<StationOfTeam>>(mLogger) {
                                // Errors are shown as in the other modes.
                                @Override
                                public void onError(Throwable e) {
                                    if (getView() != null && isViewAttached()) {
                                        getView().showError(new Exception("数据获取失败"), false);
                                    }
                                }

                                @Override
                                public void onNext(List<StationOfTeam> stations) {
                                    if (stations != null && getView() != null && isViewAttached()) {
                                        getView().showContent();
                                        // setData takes List<? extends Station>, so the
                                        // team-station list is passed as it is.
                                        getView().setData(stations, key);
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * Waits for getFavorites, which hands the favorites to the view and then emits on the main
     * thread, so favorites always reach the view before the station list.
     */
    private void setFavouriteData(final List<Station> stations, final String key) {
        getFavorites().subscribe(new SimpleSubscriber<Object>(mLogger) {
            @Override
            public void onNext(Object empy) {
                if (getView() != null && isViewAttached()) {
                    getView().setData(stations, key);
                    getView().showContent();
                }
            }
        });

    }

    /**
     * Moves the picked station to the front of the stored history for the current key, e.g. [A, B,
     * C] with B picked becomes [B, A, C] and with D picked becomes [D, A, B, C]. Membership uses
     * Station.equals, and this code sets no length limit.
     */
    void saveSearchHistory(final Context context, final Station station) {
        mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).subscribe(new SimpleSubscriber<Long>(mLogger) {
            @Override
            public void onNext(Long company) {
                Gson gson = new Gson();
                String key = StationPickActivity2.pickerKey(company, mUserId, mPickMode);
                // Reads and parses the stored JSON on an io thread, then writes the updated list
                // back under the same key.
                List<Station> stations = gson.fromJson(SharePreferenceUtil.getHisStationsString(context, String.valueOf(key)), new TypeToken<List<Station>>() {
                }.getType());
                // Both branches end with the station at index 0; removing it first keeps one entry
                // per station.
                if (!stations.contains(station)) {
                    stations.add(0, station);
                } else {
                    stations.remove(station);
                    stations.add(0, station);
                }
                SharePreferenceUtil.saveHisStationsString(context, String.valueOf(key), gson.toJson(stations));
            }
        });
    }

    /**
     * Writes an empty JSON list under the current key rather than removing it, so later reads
     * parse an empty history.
     */
    public void deleteSearchHistory(final Context context) {
        mUserCompanyManager.currentCompanyId().subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).subscribe(new SimpleSubscriber<Long>(mLogger) {
            @Override
            public void onNext(Long company) {
                Gson gson = new Gson();
                String key = StationPickActivity2.pickerKey(company, mUserId, mPickMode);
                List<Station> stations = new ArrayList<Station>();
                SharePreferenceUtil.saveHisStationsString(context, String.valueOf(key), gson.toJson(stations));
            }
        });

    }

    /**
     * Sends the picked station ids in list order; on success the repository's station data is
     * refreshed before the view hears the result.
     */
    public void linkStationToTeam(ArrayList<Station> mPickedStations, long teamId) {
        long[] ids = new long[mPickedStations.size()];
        for (int i = 0; i < mPickedStations.size(); i++) {
            ids[i] = mPickedStations.get(i).id;
        }
        mSysManRepository.link_stations_to_team(teamId, ids).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Runs even when no view is attached, so the next fetch sees the new
                        // links.
                        mStationsRepository.refreshStations();
                        if (getView() != null && isViewAttached()){
                            getView().showRelevateStation(aBoolean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null && isViewAttached()) {
                            // Unlike loadData, the original throwable goes to the view unchanged.
                            getView().showError(e, false);
                        }
                    }
                });
    }

    /**
     * Puts all picked ids under the one given duty in a single update entry; the returned
     * observable has no schedulers set, so the caller picks threads and subscribes.
     */
    public Observable<Boolean> stationOfTeamSetting(int duty, ArrayList<Station> mPickedStations, long teamId) {
        List<Long> stationIds= new ArrayList<>();
        int stationSize = mPickedStations.size();
        for(int j = 0; j < stationSize; j++){
            stationIds.add(mPickedStations.get(j).id);
        }
        List<UpdateStationOfTeam> update = new ArrayList<>();
        update.add(new UpdateStationOfTeam(duty, stationIds));
        return mSysManRepository.upd_stations_of_team(teamId, update);
    }

    /**
     * Returns the cached list when present; otherwise the dictionary query fills dutyList and
     * dutyMap as a side effect, which happens only once something subscribes.
     */
    public Observable<List<DialogItem>> getStationOfTeamSetting(){
        return dutyList == null || dutyList.size() == 0 ? mDataDictRepository.codeList("rel_team_station", "duty")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Func1<List<DataDictItem>, List<DialogItem>>() {
                    @Override
                    public List<DialogItem> call(List<DataDictItem> dataDictItems) {
                        // A null dictionary result is passed on as null and leaves the cache
                        // empty, so the next call queries again.
                        if (dataDictItems == null) return null;
                        // A fresh list replaces the cache on each load, while dutyMap keeps
                        // earlier entries.
                        dutyList = new ArrayList<>();
                        for (DataDictItem duty : dataDictItems) {
                            dutyMap.put(duty.codeValue, duty.dispValue); dutyList.add(new DialogItem(duty.codeValue, duty.dispValue));
                        }
                        return dutyList;
                    }
                }) : Observable.just(dutyList);
    }

    /**
     * Returns the live map, which stays empty until getStationOfTeamSetting has run to completion
     * once.
     */
    public Map<Integer, String> getDutyMap() {
        return dutyMap;
    }

    /**
     * Returns the repository call unsubscribed; threading and subscription are up to the caller.
     */
    public Observable<Boolean> deleteFavouriteStation(List<Favorite> pos) {
        return mSysManRepository.deleteFavorite(pos);
    }

    public Observable<Boolean> addFavouriteStation(List<Favorite> pos) {
        return mSysManRepository.addFavorite(pos);
    }

    /**
     * Uses the company stored by loadData, with the app type and user id from injection.
     */
    public Favorite getFavoriteItem(Station station) {
        return new Favorite(appType, company, mUserId, Favorite.Type.STATION.getValue(), station.id, station.name);
    }


    /**
     * Hands the fetched favorites to the view on an io thread inside map, then emits an empty
     * string on the main thread as a ready signal; nothing runs until a caller subscribes.
     */
    public Observable<String> getFavorites() {

        return mSysManRepository.userFavoriteList(company, mUserId, Favorite.Type.STATION.getValue())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).map(new Func1<List<Favorite>, String>() {
                    @Override
                    public String call(List<Favorite> list) {
                        if (getView() != null && isViewAttached()){
                            getView().setFavourite(list);
                        }
                        return "";
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same fetch as getFavorites but subscribed here, and the view is updated on an io thread with
     * no switch to the main thread.
     */
    public void getFavorite(){
        mSysManRepository.userFavoriteList(company, mUserId, Favorite.Type.STATION.getValue())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<List<Favorite>>(mLogger) {

                    @Override
                    public void onNext(List<Favorite> favorites) {
                        if (getView() != null && isViewAttached()) {
                            getView().setFavourite(favorites);
                        }
                    }
                });
    }

    /**
     * Stores the intent for the customer mode of loadData.
     */
    public void setIntent(Intent intent) {
        this.intent = intent;
    }
}
