/*
 * Stores incoming batches of historical events in a local SQLite table through ORMLite, skipping
 * rows already stored, then announces the new ones. onHisEventArrived posts each batch to
 * mHandler, and that thread hands the database work to an io thread. The io step inserts new
 * events, replaces empty event text with "EMPTY" and records the last new event's number through
 * setEventNo. It then notifies mEventPublishSubject and mRxBus, and finally trims the table to at
 * most MAX_EVENT_COUNT rows, removing the oldest first.
 */
package com.jalnolin.common.app.service.core.message.backups;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.jalnolin.common.app.service.CoreService;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.db.UserDatabaseHelper;
import com.jalnolin.common.event.NewHisEvtEvent;
import com.jalnolin.common.model.HisEvent;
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

public class EventManagerImpl implements IEventManager{

    private static final String LOG_TAG = "EventManagerImpl";
    private static Logger sLogger = Logger.getLogger(CoreService.class);

    /**
     * Row ceiling for the event table: after each batch, rows are deleted oldest first while
     * countOf() exceeds this value.
     */
    private static final long MAX_EVENT_COUNT = 1000;

    private final CoreService mService;

    private final UserDatabaseHelper mDatabaseHelper;

    private final DataDictRepository mDataDictRepository;

    /**
     * Gets the list of newly stored events once per batch that reaches the database step, on the
     * io thread; the list may be empty.
     */
    private final PublishSubject<List<HisEvent>> mEventPublishSubject;

    private final RxBus mRxBus;

    /**
     * The no-argument constructor uses the constructing thread's Looper, so batches are handled on
     * that thread, and that thread must have a Looper.
     */
    private Handler mHandler = new Handler();

    /**
     * Number of the last event treated as new; set from the io thread through setEventNo and
     * returned by getEventNo, starting at 0.
     */
    private long mEventNo = 0;

    @Inject
    EventManagerImpl(CoreService service,
                     UserDatabaseHelper databaseHelper,
                     DataDictRepository dataDictRepository,
                     PublishSubject<List<HisEvent>> subject, RxBus rxBus) {
        mService = service;
        mDatabaseHelper = databaseHelper;
        mDataDictRepository = dataDictRepository;
        mEventPublishSubject = subject;
        mRxBus = rxBus;
    }

    @Override
    public long getEventNo() {
        return mEventNo;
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
    public void onAccountRemoved() {

    }

    @Override
    public void setEventNo(long id) {
        // The new number replaces the old one with no comparison against it.
        mEventNo = id;
    }

    @Override
    public void onHisEventArrived(List<HisEvent> events) {
        // Posting returns to the caller at once; the size check and chain setup happen later on
        // the handler's thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                int count = events.size();
                // An empty batch ends here with no query, notification or trimming.
                if (count <= 0) {
                    return;
                }
                // Holds only events whose create() call did not throw; the subject and the bus
                // both receive this list.
                final List<HisEvent> newEvents = new LinkedList<>();
                try {
                    final Dao<HisEvent, Void> dao = mDatabaseHelper.getDao(HisEvent.class);
                    // The map step runs on an io thread because of the first observeOn; the second
                    // observeOn delivers the result on the main thread.
                    Observable.just(dao)
                            .observeOn(Schedulers.io())
                            .map(new Func1<Dao<HisEvent, Void>, HisEvent>() {
                                @Override
                                public HisEvent call(Dao<HisEvent, Void> notificationEventVoidDao) {

                                    HisEvent notificationEvent = null;

                                    // Without a DAO the step returns null right away, skipping
                                    // notification and trimming.
                                    if (null == dao) {
                                        return notificationEvent;
                                    }

                                    for (int i = 0; i < events.size(); i++) {
                                        final HisEvent event = events.get(i);
                                        try {
                                            // ORMLite's queryForMatching matches on the event's
                                            // non-default field values, joined with AND. A hit
                                            // marks the event as already stored, and it is skipped
                                            // with no number update.
                                            List<HisEvent> existEvent = dao.queryForMatching(event);
                                            if (null != existEvent && existEvent.size() > 0) {
                                                sLogger.debug("event already exists");
                                                continue;
                                            } else {
                                                try {
                                                    dao.create(event);
                                                    if (!newEvents.contains(event)) {
                                                        newEvents.add(event);
                                                    }

                                                    // The returned value is the greatest newly inserted
                                                    // event under compareTo. With inserts A then B, it
                                                    // is B only if B.compareTo(A) > 0.
                                                    if (notificationEvent == null) {
                                                        notificationEvent = event;
                                                    }

                                                    if (event.compareTo(notificationEvent) > 0) {
                                                        notificationEvent = event;
                                                    }


                                                } catch (Exception x) {
                                                    // An insert failure is logged and the event stays
                                                    // out of newEvents, yet the text check and
                                                    // setEventNo below still run for it.
                                                    sLogger.warn(event.toString(), x);
                                                }

                                            }
                                        } catch (Exception e) {
                                            sLogger.error("", e);
                                            // A failed duplicate query skips the rest of the loop
                                            // body for this event.
                                            continue;
                                        }
                                        // This runs after create(), so a stored row keeps its
                                        // empty or null text, while the object later published
                                        // carries "EMPTY". TextUtils.isEmpty treats both null and
                                        // "" as empty.
                                        if (TextUtils.isEmpty(event.eventText)) {
                                            event.eventText = "EMPTY";
                                        }
                                        // Ends holding the number of the last non-duplicate event
                                        // in list order.
                                        setEventNo(event.eventNo);
                                    }
                                    // Both notifications happen on the io thread, before trimming,
                                    // even for an empty list.
                                    mEventPublishSubject.onNext(newEvents);
                                    mRxBus.post(new NewHisEvtEvent(newEvents));
                                    try {
                                        // keep the upper limit size so that the database size doesn't keep increasing
                                        long counts = dao.countOf();
                                        // Each pass deletes the row that sorts first by ymd and
                                        // then by hms, both ascending, and recounts. For example,
                                        // 1002 rows give two deletions and the loop stops at 1000.
                                        while (counts > MAX_EVENT_COUNT) {
                                            QueryBuilder<HisEvent, Void> builder = dao.queryBuilder();
                                            builder.limit(Long.valueOf(1));
                                            builder.orderBy("ymd", true).orderBy("hms", true);
                                            HisEvent oldest = dao.queryForFirst(builder.prepare());
                                            sLogger.debug("deleting 1 event from sqlite");
                                            int deleted = dao.delete(oldest);
                                            if (deleted != 1) {
                                                sLogger.error("delete failed");
                                            }
                                            counts = dao.countOf();
                                        }
                                    } catch (Exception e) {
                                        // A trimming failure is only logged and leaves the inserts
                                        // and notifications in place.
                                        sLogger.error("", e);
                                    }
                                    return notificationEvent;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SimpleSubscriber<HisEvent>(sLogger) {
                                @Override
                                public void onNext(HisEvent notificationEvent) {

                                }
                            });
                } catch (Exception e) {
                    // This catches errors from getDao or chain setup; exceptions raised inside map
                    // reach the subscriber's onError instead.
                    sLogger.error("", e);
                }
            }
        });
    }
}
