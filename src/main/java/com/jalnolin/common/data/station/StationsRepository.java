/*
 * Provides station data by wrapping a remote and a local StationsDataSource, passing most calls
 * straight to the remote one. The user's station list is the exception: it is served from an
 * in-memory copy when that copy is filled and not marked dirty. Otherwise it is read from the
 * local store, falling back to the remote source when the local store is empty, or read straight
 * from the remote source when the copy is dirty. Each remote list rebuilds the memory copy with
 * one entry per station id and is written back to the local store in the background. Successful
 * station creates, updates and deletes mark the copy dirty, so the next list read goes to the
 * remote source.
 */
package com.jalnolin.common.data.station;

import android.util.LongSparseArray;

import com.jalnolin.common.dagger.qualifiers.Local;
import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.dagger.scopes.PerUser;
import com.jalnolin.common.model.Customer;
import com.jalnolin.common.model.ElecTest;
import com.jalnolin.common.model.ElecTestInfo;
import com.jalnolin.common.model.NodeStation;
import com.jalnolin.common.model.NodeStationInfo;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.StationOfTeam;
import com.jalnolin.common.model.StationTrans;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.Team;
import com.jalnolin.common.model.VideoInfo;
import com.jalnolin.common.service.CommonResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@PerUser
public class StationsRepository implements StationsDataSource {
    /**
     * Records errors from the remote write calls (with an empty message) and from the background
     * local sync.
     */
    private final Logger mLogger = Logger.getLogger(getClass());

    private final StationsDataSource mStationsRemoteDataSource;

    private final StationsDataSource mStationsLocalDataSource;

    /**
     * Shared between the reading thread and the io threads that call refreshCache; it is rebuilt
     * only inside a lock on itself and holds each station id at most once.
     */
    private final List<Station> mCachedStations = new ArrayList<>();

    /**
     * Volatile so a dirty mark set on one thread, for example when a write completes, is seen by
     * the thread that next reads the list; refreshStations sets it and refreshCache clears it.
     */
    private volatile boolean mCacheIsDirty = false;

    @Inject
    public StationsRepository(@Remote StationsDataSource stationsRemoteDataSource,
                              @Local StationsDataSource stationsLocalDataSource) {
        mStationsRemoteDataSource = stationsRemoteDataSource;
        mStationsLocalDataSource = stationsLocalDataSource;
    }

    @Override
    public void refreshStations() {
        // Only marks the copy; the cached list is kept until the next remote result replaces it.
        mCacheIsDirty = true;
    }

    @Override
    public Observable<CommonResponse<Station>> newStation(Station station) {
       // The dirty mark is set for every emitted response whatever it contains; doOnError only
       // logs, so the error still reaches the subscriber.
       return mStationsRemoteDataSource.newStation(station).doOnNext(new Action1<CommonResponse<Station>>() {
           @Override
           public void call(CommonResponse<Station> stationCommonResponse) {
               refreshStations();
           }
       }).doOnError(new Action1<Throwable>() {
           @Override
           public void call(Throwable throwable) {
               mLogger.error("", throwable);
           }
       });
    }

    @Override
    public Observable<Boolean> newStations(List<Station> stations) {
        return null;
    }

    @Override
    public Observable<CommonResponse<Station>> updateStation(Station station) {
        // Same pattern as newStation: each emitted response marks the list dirty, and errors are
        // logged and passed on.
        return mStationsRemoteDataSource.updateStation(station).doOnNext(new Action1<CommonResponse<Station>>() {
            @Override
            public void call(CommonResponse<Station> stationCommonResponse) {
                refreshStations();
            }
        }).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mLogger.error("", throwable);
            }
        });
    }

    @Override
    public Observable<List<Station>> getStationListOfUser() {
        Observable observable;
        // Worked cases: the cache is filled and not dirty, so a copy is returned with no I/O;
        // after newStation succeeds the flag is true, so the remote branch runs; on a first call
        // the cache is empty and the flag is false, so the local branch runs.
        if(!mCachedStations.isEmpty() && !mCacheIsDirty) {
            // Copying keeps callers from changing the cached list through the returned value.
            List<Station> stations = new ArrayList<>(mCachedStations);
            observable = Observable.just(stations);
        } else {
            if (mCacheIsDirty) {
                // observeOn moves the map step onto an io thread, so the cache rebuild and the
                // start of the local write do not run on the thread that delivers the remote
                // result.
                observable = mStationsRemoteDataSource.getStationListOfUser().observeOn(Schedulers.io())
                        .map(new Func1<List<Station>, List<Station>>() {
                            @Override
                            public List<Station> call(List<Station> stations) {
                                // The cache is rebuilt, which clears the dirty flag, before the
                                // local write starts; the list returned is the remote list as
                                // received, so it is not reduced to one entry per id as the cache
                                // is.
                                refreshCache(stations);
                                refreshLocalDataSource(stations);
                                return stations;
                            }
                        });
            } else {
                observable = mStationsLocalDataSource.getStationListOfUser().observeOn(Schedulers.io())
                        .flatMap(new Func1<List<Station>, Observable<List<Station>>>() {
                            @Override
                            public Observable<List<Station>> call(List<Station> stations) {
                                Observable<List<Station>> observable;
                                // A null or empty local result counts as no data and falls through
                                // to the remote source; a non-empty local result refreshes only
                                // the memory copy and leaves the local store as it is.
                                if (stations != null && !stations.isEmpty()) {
                                    refreshCache(stations);
                                    observable = Observable.just(stations);
                                } else {
                                    observable = mStationsRemoteDataSource.getStationListOfUser()
                                            .observeOn(Schedulers.io()).map(new Func1<List<Station>, List<Station>>() {
                                                @Override
                                                public List<Station> call(List<Station> stations) {
                                                    // If the remote list is empty the cache stays empty,
                                                    // so the next call takes the local branch again,
                                                    // finds nothing, and asks the remote source once
                                                    // more.
                                                    refreshCache(stations);
                                                    refreshLocalDataSource(stations);
                                                    return stations;
                                                }
                                            });
                                }

                                return observable;
                            }
                        });
            }
        }
        return observable;
    }

    @Override
    public Observable<List<Station>> getStationListOfUserCompany(long company, boolean includeSub,
                                                                 int duty, String fields) {
        // This and the other pass-through queries below neither read nor change the cached list or
        // the dirty flag.
        return mStationsRemoteDataSource.getStationListOfUserCompany(company, includeSub, duty, fields);
    }

    @Override
    public Observable<List<Station>> getStationListOfCompany(long company, boolean includeSub, String fields) {
        return mStationsRemoteDataSource.getStationListOfCompany(company, includeSub,fields);
    }

    @Override
    public Observable<List<Station>> getStationListOfTeam(long company, long teamId, String fields) {
        return mStationsRemoteDataSource.getStationListOfTeam(company, teamId, fields);
    }


    @Override
    public Observable<List<Station>> getStationListOfTeamByDuty(long company, long teamId, String fields, int duty) {
        return mStationsRemoteDataSource.getStationListOfTeamByDuty(company, teamId, fields,duty);
    }

    @Override
    public Observable<List<StationOfTeam>> getStationDutyListOfTeam(long company, long teamId, String fields) {
        return mStationsRemoteDataSource.getStationDutyListOfTeam(company, teamId, fields);
    }

    @Override
    public Observable<Station> stationInfo(long stationId) {
        return mStationsRemoteDataSource.stationInfo(stationId);
    }

    @Override
    public Observable<Boolean> deleteStation(long stationId) {
        // Any emitted value, including false, marks the list dirty.
        return mStationsRemoteDataSource.deleteStation(stationId).doOnNext(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                refreshStations();
            }
        }).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mLogger.error("", throwable);
            }
        });
    }

    @Override
    public Observable<Boolean> hasStationMonitorInfo(long stationId) {
        return mStationsRemoteDataSource.hasStationMonitorInfo(stationId);
    }

    @Override
    public Observable<List<SysUser>> customerListByMember(long memberId) {
        return mStationsRemoteDataSource.customerListByMember(memberId);
    }

    @Override
    public Observable<List<SysUser>> customerListByStation(long stationId) {
        return mStationsRemoteDataSource.customerListByStation(stationId);
    }

    @Override
    public Observable<Customer> addCustomer(Customer customer) {
        return mStationsRemoteDataSource.addCustomer(customer);
    }

    @Override
    public Observable<Boolean> deleteCustomer(long station) {
        return mStationsRemoteDataSource.deleteCustomer(station);
    }

    @Override
    public Observable<Boolean> setCustomerRole(long stationId, long customerId, int role) {
        return mStationsRemoteDataSource.setCustomerRole(stationId, customerId, role);
    }

    @Override
    public Observable<VideoInfo> videoInfo(long stationId) {
        return mStationsRemoteDataSource.videoInfo(stationId);
    }

    @Override
    public Observable<NodeStationInfo> queryNode(int node) {
        return mStationsRemoteDataSource.queryNode(node);
    }
    @Override
    public Observable<NodeStation> relNodeStation(int node, long station) {
        return mStationsRemoteDataSource.relNodeStation(node, station);
    }

    @Override
    public Observable<Boolean> deleteAllStations() {
        // Throws at call time, before any Observable exists; the local store is cleared only
        // through the local source's own deleteAllStations in refreshLocalDataSource.
        throw new RuntimeException("Not allowed");
    }

    @Override
    public Observable<Customer> customerInfoByStation(long stationId) {
        return mStationsRemoteDataSource.customerInfoByStation(stationId);
    }

    @Override
    public Observable<Boolean> setStationCustomer(long station, long customer) {
        return mStationsRemoteDataSource.setStationCustomer(station, customer);
    }

    @Override
    public Observable<List<StationTrans>> getStationsInfo(Set<Long> stationIds, String fields) {
        return mStationsRemoteDataSource.getStationsInfo(stationIds, fields);
    }

    @Override
    public Observable<List<Team>> teamListByStation(long stationId) {
        return mStationsRemoteDataSource.teamListByStation(stationId);
    }



    @Override
    public Observable<List<Station>> noRelNodeStations(long company, long user, int includeSub, String fields) {
        return mStationsRemoteDataSource.noRelNodeStations(company, user, includeSub, fields);
    }

    /**
     * Keeps the first station seen for each id, in input order. For example, [A(id 1), B(id 2),
     * A'(id 1)] becomes [A, B], and A' is dropped.
     */
    private void refreshCache(List<Station> stations) {
        synchronized (mCachedStations) {
            mCachedStations.clear();
            LongSparseArray<Boolean> stationMaps = new LongSparseArray<>();
            for (Station station : stations) {
                // An id not yet seen returns the default false, so the station is added and its id
                // recorded.
                if(!stationMaps.get(station.id, false)) {
                    stationMaps.put(station.id, true);
                    mCachedStations.add(station);
                }
            }
            // The flag is cleared inside the lock only after the list has been fully replaced.
            mCacheIsDirty = false;
        }
    }

    /**
     * Fire and forget: the subscription is not kept, the caller's list Observable does not wait
     * for it, and failures are only logged. The local store is cleared first and then refilled
     * with the given list.
     */
    private void refreshLocalDataSource(final List<Station> stations) {
        mStationsLocalDataSource.deleteAllStations()
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean aBoolean) {
                        // Runs once for each value the delete emits and ignores that value, so the
                        // insert follows even a false result; if the delete errors instead, the
                        // insert is skipped.
                        return mStationsLocalDataSource.newStations(stations);
                    }
                })
                .observeOn(Schedulers.io()).subscribe(Actions.empty(), new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mLogger.error("refreshLocalDataSource", throwable);
                    }
        });
    }

    /**
     * Electrical test calls go straight to the remote source and do not touch the cached list or
     * the dirty flag.
     */
    @Override
    public Observable<ElecTestInfo> getElecTest(long station) {
        return mStationsRemoteDataSource.getElecTest(station);
    }

    @Override
    public Observable<Boolean> updElecTest(long station, int lastDate, int period) {
        return mStationsRemoteDataSource.updElecTest(station, lastDate, period);
    }

    @Override
    public Observable<List<ElecTest>> getElecTestRecord(long station) {
        return mStationsRemoteDataSource.getElecTestRecord(station);
    }

    @Override
    public Observable<Boolean> addElecTestRecord(ElecTest record) {
        return mStationsRemoteDataSource.addElecTestRecord(record);
    }

    @Override
    public Observable<Boolean> updElecTestRecord(ElecTest record) {
        return mStationsRemoteDataSource.updElecTestRecord(record);
    }

    @Override
    public Observable<Boolean> delElecTestRecord(int recordId) {
        return mStationsRemoteDataSource.delElecTestRecord(recordId);
    }
}
