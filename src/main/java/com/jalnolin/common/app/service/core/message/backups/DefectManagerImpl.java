/*
 * Stores incoming batches of defect notifications in a local SQLite table through ORMLite,
 * skipping items already stored, then announces the newly stored ones. onDefectArrived posts each
 * batch to mHandler, and that thread hands the database work to an io thread. The io step inserts
 * new items and records the last new item's defect number through setDefectNo. It then pushes the
 * new items to both mDefectPublishSubject and mRxBus, and finally trims the table to at most
 * MAX_DEFECT_COUNT rows, removing the oldest first.
 */
package com.jalnolin.common.app.service.core.message.backups;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.jalnolin.common.app.service.CoreService;
import com.jalnolin.common.db.UserDatabaseHelper;
import com.jalnolin.common.event.NewDefectEvent;
import com.jalnolin.common.model.DefectNotification;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class DefectManagerImpl implements IDefectManager {

    private static Logger sLogger = Logger.getLogger(CoreService.class);

    /**
     * Row ceiling for the defect table: after each batch, rows are deleted oldest first while
     * countOf() exceeds this value.
     */
    private static final long MAX_DEFECT_COUNT = 100;

    private final CoreService mService;

    private final UserDatabaseHelper mDatabaseHelper;

    /**
     * Receives the list of newly stored defects once per batch that reaches the database step, on
     * the io thread; the list can be empty when every item was a duplicate or failed to insert.
     */
    private final PublishSubject<List<DefectNotification>> mDefectPublishSubject;

    private final RxBus mRxBus;

    /**
     * The no-argument constructor binds to the Looper of the thread that builds this manager, so
     * posted work runs on that thread, and construction throws if the thread has no Looper.
     */
    private Handler mHandler = new Handler();

    /**
     * Number of the last defect treated as new by onDefectArrived; written on the io thread
     * through setDefectNo.
     */
    private long mDefectNo = 0;

    @Inject
    DefectManagerImpl(CoreService service,
                      UserDatabaseHelper databaseHelper,
                      PublishSubject<List<DefectNotification>> subject, RxBus rxBus) {
        mService = service;
        mDatabaseHelper = databaseHelper;
        mDefectPublishSubject = subject;
        mRxBus = rxBus;
    }

    public long getEventNo() {
        return mDefectNo;
    }

    @Override
    public void onAccountRemoved() {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return 0;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onDefectArrived(List<DefectNotification> events) {
        // Posting returns to the caller at once; the size check, DAO lookup and chain setup all
        // run later on the handler's thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                final List<DefectNotification> defects = events;
                int count = defects.size();
                // An empty batch ends here, so nothing is queried, published or trimmed.
                if (count <= 0) {
                    return;
                }
                // Holds only defects whose create() call did not throw; it is filled on the io
                // thread and then handed to both the subject and the bus.
                final List<DefectNotification> newDefects = new LinkedList<>();
                try {
                    final Dao<DefectNotification, Void> dao = mDatabaseHelper.getDao(DefectNotification.class);
                    // observeOn(Schedulers.io()) moves the map step off the handler thread, and
                    // the later observeOn moves the result to the main thread.
                    Observable.just(dao)
                            .observeOn(Schedulers.io())
                            .map(new Func1<Dao<DefectNotification, Void>, DefectNotification>() {
                                @Override
                                public DefectNotification call(Dao<DefectNotification, Void> notificationEventVoidDao) {
                                    DefectNotification notificationDefect = null;

                                    // Without a DAO the step returns null at once, with no
                                    // publishing and no trimming.
                                    if (null == dao) {
                                        return notificationDefect;
                                    }

                                    for (int i = 0; i < defects.size(); i++) {
                                        final DefectNotification de = defects.get(i);
                                        try {
                                            // ORMLite's queryForMatching builds a query from the
                                            // fields of de that hold non-default values, joined
                                            // with AND. Any stored row that agrees on those fields
                                            // makes de a duplicate, and de is then skipped without
                                            // updating the defect number.
                                            List<DefectNotification> existDefect = dao.queryForMatching(de);
                                            if (null != existDefect && existDefect.size() > 0) {
                                                sLogger.debug("defect already exists");
                                                continue;
                                            } else {
                                                try {
                                                    dao.create(de);
                                                    if (!newDefects.contains(de)) {
                                                        newDefects.add(de);
                                                    }

                                                    // The returned value is the greatest newly inserted
                                                    // defect under compareTo. For inserts A then B with
                                                    // B.compareTo(A) > 0 it ends as B; otherwise it
                                                    // stays A.
                                                    if (notificationDefect == null) {
                                                        notificationDefect = de;
                                                    }

                                                    if (de.compareTo(notificationDefect) > 0) {
                                                        notificationDefect = de;
                                                    }


                                                } catch (Exception x) {
                                                    // A failed insert is logged and the item is left out
                                                    // of newDefects, but control still falls through to
                                                    // setDefectNo below.
                                                    sLogger.warn(de.toString(), x);
                                                }

                                            }
                                        } catch (Exception e) {
                                            sLogger.error("", e);
                                            // A failing duplicate query skips the item entirely,
                                            // including setDefectNo.
                                            continue;
                                        }
                                        // Reached for each item not found as a duplicate, whether
                                        // or not its insert succeeded, so the stored number ends
                                        // as that of the last such item in list order.
                                        setDefectNo(de.defectNo);
                                    }
                                    // Both notifications run on the io thread, before trimming,
                                    // and happen even when newDefects is empty.
                                    mDefectPublishSubject.onNext(newDefects);
                                    mRxBus.post(new NewDefectEvent(newDefects));
                                    try {
                                        // keep the upper limit size so that the database size doesn't keep increasing
                                        long counts = dao.countOf();
                                        // Each pass deletes the single row with the smallest
                                        // logged_date and then recounts. For example, 103 rows
                                        // give three deletions and the loop stops at 100.
                                        while (counts > MAX_DEFECT_COUNT) {
                                            QueryBuilder<DefectNotification, Void> builder =
                                                    dao.queryBuilder();
                                            builder.limit(Long.valueOf(1));
                                            builder.orderBy("logged_date", true);
                                            DefectNotification oldest = dao.queryForFirst(builder.prepare());
                                            sLogger.debug("deleting 1 defect from sqlite");
                                            int deleted = dao.delete(oldest);
                                            if (deleted != 1) {
                                                sLogger.error("delete failed");
                                            }
                                            counts = dao.countOf();
                                        }
                                    } catch (Exception e) {
                                        // A trimming error is only logged; the inserts and
                                        // notifications already done stay in place.
                                        sLogger.error("", e);
                                    }
                                    return notificationDefect;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SimpleSubscriber<DefectNotification>(sLogger) {
                                @Override
                                public void onNext(DefectNotification notificationEvent) {

                                }
                            });
                } catch (Exception e) {
                    // This catches failures in getDao or in building the chain; exceptions thrown
                    // inside map surface through the subscriber's onError on the later threads
                    // instead.
                    sLogger.error("", e);
                }
            }
        });
    }

    @Override
    public void setDefectNo(long id) {
        // The new number replaces the old one with no comparison, so a lower number can overwrite
        // a higher one.
        mDefectNo = id;
    }

    @Override
    public long getDefectNo() {
        return 0;
    }
}
