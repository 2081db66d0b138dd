package com.jalnolin.common.badgetree;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;
import com.jalnolin.common.db.UserDatabaseHelper;
import com.jalnolin.common.model.BadgeNumber;
import com.jalnolin.common.model.BadgeNumberCountResult;
import com.jalnolin.common.model.BadgeNumberTypeInterval;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.log4j.Logger;

import rx.Observable;

/**
 * The badge counts of the signed-in user, one row per badge type in the user's database
 * (BadgeNumber). A parent (a main tab) shows the sum of the types under it: as a number when one
 * of them is shown as a number, else as a dot.
 */
public class BadgeNumberManager {

    private final Logger mLogger;
    private final UserDatabaseHelper mDatabaseHelper;
    private volatile boolean mTableReady;

    public BadgeNumberManager(Logger logger, UserDatabaseHelper databaseHelper) {
        mLogger = logger;
        mDatabaseHelper = databaseHelper;
    }

    /**
     * The count stored for one type; 0 when none is stored.
     */
    public Observable<Integer> getBadgeNumberByType(final int type) {
        // No scheduler is set here; the database work runs on the subscriber's thread, so callers
        // choose it.
        return Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The badge type is the row's id.
                BadgeNumber badgeNumber = dao().queryForId(type);
                return badgeNumber == null ? 0 : badgeNumber.getCount();
            }
        });
    }

    /**
     * Stores the count and display mode of the badge's type; emits whether a row was written.
     */
    public Observable<Boolean> updateBadgeNumber(final BadgeNumber badgeNumber) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Inserts, or replaces the existing row that has this type as its id.
                Dao.CreateOrUpdateStatus status = dao().createOrUpdate(badgeNumber);
                return status.getNumLinesChanged() > 0;
            }
        });
    }

    /**
     * Sums the counts of all stored types that fall in one of the intervals.
     */
    public Observable<BadgeNumberCountResult> getTotalBadgeNumberOnParent(final List<BadgeNumberTypeInterval> intervals) {
        return Observable.fromCallable(new Callable<BadgeNumberCountResult>() {
            @Override
            public BadgeNumberCountResult call() throws Exception {
                int total = 0;
                boolean asNumber = false;
                // Null or empty intervals give 0 shown as a dot, without querying.
                if (intervals != null && !intervals.isEmpty()) {
                    for (BadgeNumber badgeNumber : dao().queryForAll()) {
                        // Zero and negative counts are skipped, so they neither lower the total
                        // nor switch the parent to a number.
                        if (badgeNumber.getCount() <= 0) {
                            continue;
                        }
                        for (BadgeNumberTypeInterval interval : intervals) {
                            if (interval.contains(badgeNumber.getType())) {
                                total += badgeNumber.getCount();
                                if (badgeNumber.getDisplayMode() == BadgeNumber.DISPLAY_MODE_ON_PARENT_NUMBER) {
                                    asNumber = true;
                                }
                                // A type inside two overlapping intervals is counted once.
                                break;
                            }
                        }
                    }
                }
                // Example: type A with 3 shown as a dot and type B with 2 shown as a number give
                // 5, shown as a number.
                return new BadgeNumberCountResult(total, asNumber
                        ? BadgeNumber.DISPLAY_MODE_ON_PARENT_NUMBER : BadgeNumber.DISPLAY_MODE_ON_PARENT_DOT);
            }
        });
    }

    private Dao<BadgeNumber, Integer> dao() throws SQLException {
        // The table is created once per manager. volatile makes other threads see the flag only
        // after creation; if creation throws, the flag stays false and the next call tries again.
        if (!mTableReady) {
            synchronized (this) {
                if (!mTableReady) {
                    TableUtils.createTableIfNotExists(mDatabaseHelper.getConnectionSource(), BadgeNumber.class);
                    mTableReady = true;
                    mLogger.debug("badge number table ready");
                }
            }
        }
        return mDatabaseHelper.getDao(BadgeNumber.class);
    }
}
