/*
 * Keeps tour track records in the local database through an ORMLite DAO obtained from
 * AppDatabaseHelper, as the on-device side of the tour check-in data source. addTrackToDB creates
 * the TourTrack table on first use and inserts one record, getTrackFromDB reads back every stored
 * record, and deleteDBTrack removes a given batch, dropping the whole table if that delete fails.
 * SQL errors never reach the caller: each is written to the log4j logger at debug level and turned
 * into false or an empty list. Each result is computed before being wrapped with Observable.just,
 * so the database work happens at call time, not at subscription.
 */
package com.jalnolin.common.data.tourcheckin.local;

import com.jalnolin.common.data.tourcheckin.TourCheckInDataSource;
import com.jalnolin.common.db.AppDatabaseHelper;
import com.jalnolin.common.model.CheckInStatisticsTeam;
import com.jalnolin.common.model.CheckInTrack;
import com.jalnolin.common.model.TourChecKInAdd;
import com.jalnolin.common.model.TourCheckIn;
import com.jalnolin.common.model.TourCheckInDetails;
import com.jalnolin.common.model.TourCheckInStation;
import com.jalnolin.common.model.TourCheckInUserInfo;
import com.jalnolin.common.model.TourTrack;
import com.jalnolin.common.model.WillCheckInList;
import com.jalnolin.common.service.CommonResponse;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;

public class TourCheckInLocalDataSource implements TourCheckInDataSource {
    private final AppDatabaseHelper mDatabaseHelper;
    private final Logger mLogger;

    /**
     * Both collaborators come from injection; the helper supplies the connection source and the
     * DAOs used by the track methods below.
     */
    @Inject
    public TourCheckInLocalDataSource(AppDatabaseHelper databaseHelper, Logger logger) {
        mDatabaseHelper = databaseHelper;
        mLogger = logger;
    }

    @Override
    public Observable<CommonResponse<TourCheckIn>> checkIn(TourCheckIn tourCheckIn) {
        return null;
    }

    @Override
    public Observable<List<TourCheckIn>> checkInListByTeam(long start, long end, long team) {
        return null;
    }

    @Override
    public Observable<List<TourCheckIn>> checkInListByCompany(long start, long end, long company) {
        return null;
    }

    @Override
    public Observable<List<TourCheckIn>> checkInListByUser(long start, long end, long company, long user) {
        return null;
    }

    @Override
    public Observable<List<TourCheckIn>> checkInListByStation(long start, long end, long station) {
        return null;
    }

    @Override
    public Observable<List<CheckInStatisticsTeam>> checkInStatisticsListByTeam(long company, long team, long start, long end) {
        return null;
    }

    @Override
    public Observable<Boolean> addTourTrack(List<TourTrack> tourTrack) {
        return null;
    }

    @Override
    public Observable<Boolean> addTourIn(TourChecKInAdd tourChecKInAdd) {
        return null;
    }

    @Override
    public Observable<Integer> addTourInForId(TourChecKInAdd tourChecKInAdd) {
        return null;
    }

    @Override
    public Observable<TourCheckInStation> checkInListOfStation(long company, long station, long start, long end) {
        return null;
    }

    @Override
    public Observable<List<TourCheckInDetails>> checkInListByCompanyTeamUser(long company, long station, long team, String user, long start, long end) {
        return null;
    }

    @Override
    public Observable<List<TourCheckInUserInfo>> checkInUserInfoByTeamCompany(long company, long from, long to) {
        return null;
    }

    @Override
    public Observable<CheckInTrack> checkInTrackList(long company, long user, int date, int saveType) {
        return null;
    }

    @Override
    public Observable<Integer> checkInLastType(long company, long user) {
        return null;
    }

    @Override
    public Observable<Integer> checkInCountByUser(long company, long user, long start, long end) {
        return null;
    }

    @Override
    public Observable<Boolean> addTrackToDB(TourTrack track) {
        try {
            // Creating the table here lets a first insert succeed, and also one after
            // deleteDBTrack has dropped the table; on an existing table this does nothing.
            TableUtils.createTableIfNotExists(mDatabaseHelper.getConnectionSource(), TourTrack.class);
            Dao<TourTrack, ?> dao = mDatabaseHelper.getDao(TourTrack.class);
            // createIfNotExists leaves the table unchanged when a row with the same id is already
            // stored, and that still counts as success here.
            dao.createIfNotExists(track);
            return Observable.just(true);
        } catch (SQLException e) {
            // Any SQL failure, from table creation, DAO lookup or the insert, is logged and
            // reported as false rather than as an Observable error.
            mLogger.debug("track_record_insert_db_error:" + e.getMessage());
            return Observable.just(false);
        }
    }

    @Override
    public Observable<List<TourTrack>> getTrackFromDB() {
        List<TourTrack> tracks = new ArrayList<>();
        Dao<TourTrack, ?> dao;
        try {
            dao = mDatabaseHelper.getDao(TourTrack.class);
            // A missing table means nothing was stored yet or the table was dropped after a failed
            // delete; returning the empty list avoids querying a table that does not exist.
            if (!dao.isTableExists()) return Observable.just(tracks);
            QueryBuilder<TourTrack, ?> queryBuilder = dao.queryBuilder();
            // The builder has no where clause and no ordering, so this returns every stored row.
            tracks = queryBuilder.query();
        } catch (SQLException e) {
            // tracks is only reassigned after query returns, so on failure the caller still gets
            // the empty list created above.
            mLogger.debug("get_track_record_db_error:" + e.getMessage());
        }
        return Observable.just(tracks);
    }

    @Override
    public Observable<Boolean> deleteDBTrack(List<TourTrack> track) {
        try {
            Dao<TourTrack, ?> dao = mDatabaseHelper.getDao(TourTrack.class);
            // Rows are matched by the id of each TourTrack in the list.
            dao.delete(track);
            return Observable.just(true);
        } catch (SQLException e) {
            mLogger.debug("get_track_record_db_error:" + e.getMessage());
            try {
                // After a failed delete the whole table is dropped, discarding every stored track,
                // so getTrackFromDB then returns an empty list and the next addTrackToDB recreates
                // the table. The false argument makes drop errors throw, and they are only logged
                // below.
                TableUtils.dropTable(mDatabaseHelper.getConnectionSource(), TourTrack.class, false);
            } catch (SQLException ex) {
                mLogger.debug("delete_track_record_db_error:" + ex.getMessage());
            }
        }
        // Reached only when the delete threw, whether or not the drop that followed succeeded.
        return Observable.just(false);
    }

    @Override
    public Observable<TourTrack> trackLastRecord(long company, long user) {
        return null;
    }

    @Override
    public Observable<TourCheckInDetails> checkInDetails(long id) {
        return null;
    }

    @Override
    public Observable<List<TourCheckInDetails>> checkInListByIds(String Ids) {
        return null;
    }

    @Override
    public Observable<WillCheckInList> willCheckInList(long company, long user) {
        return null;
    }
}
