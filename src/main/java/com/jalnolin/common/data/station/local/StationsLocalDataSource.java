/*
 * Stores and reads Station records in a local per-user ORMLite table and hands each result back as
 * an RxJava Observable. newStation and newStations insert with createIfNotExists, which skips any
 * row whose id is already in the table. deleteAllStations empties and drops that table and bumps
 * the shared static counter, so that a batch insert already under way stops early.
 * getStationListOfUser reads every row, but only when the current company id is positive. Work
 * inside Observable.create bodies runs on whatever thread subscribes; only getStationListOfUser
 * picks its own schedulers, and stationInfo queries at call time.
 */
package com.jalnolin.common.data.station.local;

import com.jalnolin.common.data.station.StationsDataSource;
import com.jalnolin.common.db.AppDatabaseHelper;
import com.jalnolin.common.db.UserDatabaseHelper;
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
import com.jalnolin.common.user.UserCompanyManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class StationsLocalDataSource implements StationsDataSource {

    private final Logger mLogger;
    private final UserDatabaseHelper mUserDatabaseHelper;
    private final AppDatabaseHelper mAppDatabaseHelper;
    private final UserCompanyManager mUserCompanyManager;

    // Bumped by deleteAllStations so that a running newStations loop stops inserting.
    private static int newVersion = 1;

    /**
     * Built with its dependencies by StationsLocalDataSource_Factory, which takes one instance
     * from each provider.
     */
    @Inject
    StationsLocalDataSource(Logger logger,
                            UserDatabaseHelper databaseHelper,
                            AppDatabaseHelper appDatabaseHelper,
                            UserCompanyManager userCompanyManager) {
        mLogger = logger;
        mUserDatabaseHelper = databaseHelper;
        mAppDatabaseHelper = appDatabaseHelper;
        mUserCompanyManager = userCompanyManager;
    }

    @Override
    public Observable<CommonResponse<Station>> newStation(Station station) {

        // Nothing touches the database until someone subscribes, and each subscription repeats the
        // insert. On success the subscriber gets a single null item followed by completion, so
        // callers must not expect the stored station back.
        return Observable.create(new Observable.OnSubscribe<CommonResponse<Station>>() {
            @Override
            public void call(Subscriber<? super CommonResponse<Station>> subscriber) {
                try {
                    // A failure from getDao or from the insert lands in the catch below and
                    // reaches the subscriber through onError.
                    final Dao<Station, Long> dao = mUserDatabaseHelper.getDao(Station.class);
                    mLogger.debug(String.format(Locale.US, "station createIfNotExists, %d, %s", station.id, station.name));
                    dao.createIfNotExists(station);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<Boolean> newStations(final List<Station> stations) {

        // The counter is read when newStations is called, not when the result is subscribed. So a
        // deleteAllStations that runs between those two moments also stops this batch. Example: nv
        // is 1, a delete raises newVersion to 2, and the next loop pass sees 1 != 2 and breaks.
        final int nv = newVersion;

        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    final Dao<Station, Long> dao = mUserDatabaseHelper.getDao(Station.class);

                    // The table has to be recreated here because deleteAllStations drops it rather
                    // than only emptying it.
                    if (!dao.isTableExists()) {
                        TableUtils.createTableIfNotExists(dao.getConnectionSource(), Station.class);
                    }

                    for (Station station : stations) {
                        // Breaking out still leads to onNext(true) and completion. A true result
                        // therefore does not mean every station was written.
                        if (nv != newVersion) {
                            mLogger.debug(String.format(Locale.US, "break station creation-loop, %d, %d", nv, newVersion));
                            break;
                        }

                        mLogger.debug(String.format(Locale.US, "station createIfNotExists, %d, %s", station.id, station.name));
                        // The first row that fails ends the batch through onError, and the return
                        // skips onNext and onCompleted. Rows inserted before it stay in the table.
                        try {
                            dao.createIfNotExists(station);
                        } catch (Exception e) {
                            subscriber.onError(e);
                            return;
                        }
                    }
                    subscriber.onNext(true);
                    subscriber.onCompleted();

                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<Boolean> deleteStation(long stationId) {
        return null;
    }

    @Override
    public Observable<CommonResponse<Station>> updateStation(Station station) {
        return null;
    }

    @Override
    public Observable<Station> stationInfo(long stationId) {

        Observable<Station> observable;
        try {
            Dao<Station, Long> dao = mUserDatabaseHelper.getDao(Station.class);
            // The query runs right away on the calling thread, not on subscription, so the emitted
            // station is a snapshot from call time. ORMLite's queryForId gives null when no row
            // has the id, so a missing station arrives as a null item.
            observable = Observable.just(dao.queryForId(stationId));
        } catch (Exception e) {
            mLogger.error("", e);
            // Database failures are logged and turned into a null item instead of an error.
            // Callers see the same result as for a missing station.
            observable = Observable.just(null);
        }
        return observable;
    }

    @Override
    public Observable<List<Team>> teamListByStation(long stationId) {
        return null;
    }

    @Override
    public Observable<VideoInfo> videoInfo(long stationId) {
        return null;
    }

    @Override
    public Observable<Customer> customerInfoByStation(long stationId) {
        return null;
    }

    @Override
    public Observable<List<SysUser>> customerListByMember(long memberId) {
        return null;
    }

    @Override
    public Observable<Customer> addCustomer(Customer customer) {
        return null;
    }

    @Override
    public Observable<Boolean> deleteCustomer(long station) {
        return null;
    }

    @Override
    public Observable<Boolean> setStationCustomer(long station, long customer) {
        return null;
    }

    @Override
    public Observable<Boolean> setCustomerRole(long stationId, long customerId, int role) {
        return null;
    }

    @Override
    public Observable<Boolean> deleteAllStations() {

        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    // The counter is raised before the table is touched, so a newStations loop
                    // checks it and stops without inserting into a table that is being removed.
                    newVersion++;
                    final Dao<Station, Long> dao = mUserDatabaseHelper.getDao(Station.class);
                    if (dao.isTableExists()) {
                        // Rows are cleared and the table is then dropped, with the true flag
                        // telling ORMLite to ignore errors from the drop. If the table does not
                        // exist, the subscriber still receives true.
                        TableUtils.clearTable(dao.getConnectionSource(), Station.class);
                        TableUtils.dropTable(dao.getConnectionSource(), Station.class, true);
                    }
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    mLogger.error("", e);
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public void refreshStations() {
    }

    @Override
    public Observable<List<Station>> getStationListOfUser() {

        // Each company id emitted by currentCompanyId is mapped to a fresh station query. flatMap
        // merges those inner results into one stream of lists.
        return mUserCompanyManager.currentCompanyId().flatMap(new Func1<Long, Observable<List<Station>>>() {
            @Override
            public Observable<List<Station>> call(final Long companyId) {
                // A null, zero or negative id gives an empty list without opening the database.
                // Past this check the id is not used: the query below returns every stored
                // station, unfiltered.
                if (companyId == null || companyId <= 0) {
                    return Observable.just(Collections.<Station>emptyList());
                }

                try {
                    final Dao<Station, Long> dao = mUserDatabaseHelper.getDao(Station.class);
                    // just(dao) only starts the chain on the io scheduler. The map ignores its
                    // argument and queries the captured dao, and the list is delivered on the
                    // Android main thread.
                    return Observable.just(dao)
                            .subscribeOn(Schedulers.io())
                            .map(new Func1<Dao<Station, Long>, List<Station>>() {
                                @Override
                                public List<Station> call(Dao<Station, Long> stations) {
                                    List<Station> list = null;
                                    try {
                                        // A failing query is logged at info level and replaced by
                                        // an empty list, so subscribers never get onError from
                                        // this read.
                                        list = dao.queryForAll();
                                    } catch (Exception e) {
                                        mLogger.info(e.getLocalizedMessage());
                                        list = Collections.emptyList();
                                    }
                                    return list;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread());

                } catch (Exception e) {
                    // A getDao failure is handled the same way, so an error looks the same to the
                    // caller as having no stations.
                    mLogger.info(e.getLocalizedMessage());
                    return Observable.just(Collections.<Station>emptyList());
                }

            }
        });
    }

    @Override
    public Observable<List<Station>> getStationListOfUserCompany(long company, boolean includeSub, int duty, String fields) {
        return null;
    }

    @Override
    public Observable<List<Station>> getStationListOfTeam(long company, long teamId, String fields) {
        return null;
    }

    @Override
    public Observable<List<Station>> getStationListOfTeamByDuty(long company, long teamId, String fields, int duty) {
        return null;
    }

    @Override
    public Observable<List<StationOfTeam>> getStationDutyListOfTeam(long company, long teamId, String fields) {
        return null;
    }

    @Override
    public Observable<List<StationTrans>> getStationsInfo(Set<Long> stationIds, String fields) {
        throw new RuntimeException();
    }

    @Override
    public Observable<List<Station>> getStationListOfCompany(long company, boolean includeSub, String fields) {
        return null;
    }

    @Override
    public Observable<Boolean> hasStationMonitorInfo(long stationId) {
        return null;
    }

    @Override
    public Observable<List<SysUser>> customerListByStation(long stationId) {
        return null;
    }

    @Override
    public Observable<List<Station>> noRelNodeStations(long company, long user, int includeSub, String fields) {
        return null;
    }

    @Override
    public Observable<ElecTestInfo> getElecTest(long station) {
        return null;
    }

    @Override
    public Observable<Boolean> updElecTest(long station, int lastDate, int period) {
        return null;
    }

    @Override
    public Observable<List<ElecTest>> getElecTestRecord(long station) {
        return null;
    }

    @Override
    public Observable<Boolean> addElecTestRecord(ElecTest record) {
        return null;
    }

    @Override
    public Observable<Boolean> updElecTestRecord(ElecTest record) {
        return null;
    }

    @Override
    public Observable<Boolean> delElecTestRecord(int recordId) {
        return null;
    }

    @Override
    public Observable<NodeStationInfo> queryNode(int node) {
        return null;
    }

    @Override
    public Observable<NodeStation> relNodeStation(int node, long station) {
        return null;
    }

}
