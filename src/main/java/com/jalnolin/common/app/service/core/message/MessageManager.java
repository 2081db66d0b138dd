/*
 * Receives JSON command messages, stores events and notifications in the per-user database, and
 * republishes them to subscribers. onMessageArrived parses each message and hands events and
 * event-type syncs to one single-thread executor, and notifications to another, so writes of each
 * kind run one at a time in submission order. Each handler then records the message id and number
 * in SharedPreferences under keys tied to the user. setEventMessageHelper must be called before
 * init, and init must run before messages arrive; finish tears down what init built. After every
 * 100 published items, a trim deletes the oldest rows so each table keeps at most 1000.
 */
package com.jalnolin.common.app.service.core.message;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.jalnolin.common.app.service.core.EventMessageHelper;
import com.jalnolin.common.app.service.core.message.entity.CmdMessage;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.db.UserDatabaseHelper;
import com.jalnolin.common.event.msg.EventMessage;
import com.jalnolin.common.event.msg.NotifyMessage;
import com.jalnolin.common.event.msg.SyncMessage;
import com.jalnolin.common.model.EmEventLevel;
import com.jalnolin.common.model.msg.Event;
import com.jalnolin.common.model.msg.Notify;
import com.jalnolin.common.model.msg.Sync;
import com.jalnolin.common.model.msg.SyncEvt;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.google.gson.JsonObject;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class MessageManager {

    private static Logger sLogger = Logger.getLogger(MessageManager.class);
    /**
     * Number of published items collected before a buffer trim check runs.
     */
    private static final int MESSAGE_BUFFER_COUNT = 100;
    private static final long MAX_EVENT_COUNT = 1000;
    private static final long MAX_NOTIFY_COUNT = 1000;

    /**
     * Both preference keys end with the user id, so each user keeps its own stored message id and
     * number.
     */
    private final String KEY_WS_MESSAGE_ID;
    private final String KEY_WS_MESSAGE_NO;

    /**
     * -1 means the value has not been read from preferences yet; the getters load it on first use.
     */
    private long messageId = -1;
    private long messageNo = -1;

    private final SharedPreferences pref;
    private final RxBus rxBus;
    private final UserDatabaseHelper databaseHelper;
    private final DataDictRepository dataDictRepository;
    private final MessageDelegate msgDelegate;

    /**
     * Event writes, the level backfill and event trims run on this single thread; notification
     * writes and trims run on the other one.
     */
    private ScheduledExecutorService writeEventExecutor;
    private ScheduledExecutorService writeNotifyExecutor;

    /**
     * Maps event type to event level. It stays null until loading finishes, and is set to null if
     * the dictionary query fails.
     */
    private SparseIntArray eventLevelDict;

    private PublishSubject<Event> evtPublish;
    private PublishSubject<Event> evtWarnPublish;
    private PublishSubject<Notify> nfyPublish;

    private Subscription evtDeleteSubscription;
    private Subscription nfyDeleteSubscription;

    private EventMessageHelper mEventMessageHelper;

    @Inject
    MessageManager(
            @UserId final long userId,
            final SharedPreferences pref,
            RxBus rxBus,
            UserDatabaseHelper databaseHelper,
            DataDictRepository dataDictRepository,
            MessageDelegate msgDelegate
    ) {
        this.pref = pref;
        this.rxBus = rxBus;
        this.databaseHelper = databaseHelper;
        this.dataDictRepository = dataDictRepository;
        this.msgDelegate = msgDelegate;

        KEY_WS_MESSAGE_ID = "ws_message_id_" + userId;
        KEY_WS_MESSAGE_NO = "ws_message_no_" + userId;
    }

    /**
     * Passes the number to the delegate and clears every stored event when the gap since the last
     * recorded number exceeds the preference limit. For example, with the default limit 500, a
     * last number of 1000 and msgNoToNotify 1600, the gap is 600, which is over 500, so the event
     * table is emptied.
     */
    public void setMsgNoToNotify(long msgNoToNotify) {
        msgDelegate.setMsgNoToNotify(msgNoToNotify);

        String maxRetSize = pref.getString("notifications_new_message_max_number", "500");
        long lastMessageNo = getMessageNo();
        if (msgNoToNotify - lastMessageNo > Integer.valueOf(maxRetSize)) {
            clearEventBuffer();
        }
    }

    public synchronized long getMessageId() {
        if (messageId < 0) {
            messageId = pref.getLong(KEY_WS_MESSAGE_ID, 0);
        }
        return messageId;
    }

    /**
     * Only values that changed are put into the editor. The first call after startup writes both
     * values, because the cached fields are still -1 then. apply() persists the values
     * asynchronously.
     */
    private synchronized void setMessageIdNo(long id, long no) {
        SharedPreferences.Editor edit = pref.edit();

        if (messageId != id) {
            messageId = id;
            edit.putLong(KEY_WS_MESSAGE_ID, messageId);
        }

        if (messageNo != no) {
            messageNo = no;
            edit.putLong(KEY_WS_MESSAGE_NO, messageNo);
        }

        edit.apply();
    }

    public synchronized long getMessageNo() {
        if (messageNo < 0) {
            messageNo = pref.getLong(KEY_WS_MESSAGE_NO, 0);
        }
        return messageNo;
    }

    public synchronized void resetMessageNo() {
        setMessageNo(0);
    }

    /**
     * Unlike setMessageIdNo, this writes the number even when it has not changed.
     */
    private synchronized void setMessageNo(long messageNo) {
        this.messageNo = messageNo;
        SharedPreferences.Editor edit = pref.edit();
        edit.putLong(KEY_WS_MESSAGE_NO, this.messageNo);
        edit.apply();
    }

    /**
     * The executors must exist before the dictionary pipeline below is built, because that
     * pipeline observes on writeEventExecutor.
     */
    public void init() {
        writeEventExecutor = Executors.newSingleThreadScheduledExecutor();
        writeNotifyExecutor = Executors.newSingleThreadScheduledExecutor();

        // Loads the event-level dictionary on an io thread, then fills in stored events that have
        // no level yet. Running on writeEventExecutor orders the backfill with incoming event
        // writes.
        dataDictRepository.getDao(EmEventLevel.class)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Func1<Dao<EmEventLevel, ?>, SparseIntArray>() {
                    @Override
                    public SparseIntArray call(Dao<EmEventLevel, ?> dao) {
                        // Returning null on a query failure makes onNext store a null dictionary
                        // and skip the backfill.
                        SparseIntArray array = null;

                        try {
                            List<EmEventLevel> types = dao.queryBuilder().query();
                            array = new SparseIntArray();
                            for (EmEventLevel type : types) {
                                array.put(type.id, type.evtlevel);
                            }
                        } catch (Exception e) {
                            sLogger.error("EmEventLevel.query", e);
                            array = null;
                        }

                        return array;
                    }
                }).observeOn(Schedulers.from(writeEventExecutor)).subscribe(new SimpleSubscriber<SparseIntArray>(sLogger) {

            @Override
            public void onNext(SparseIntArray sparseArray) {
                eventLevelDict = sparseArray;

                // An empty dictionary is kept, but no backfill is attempted with it.
                if (eventLevelDict != null && eventLevelDict.size() > 0) {
                    try {
                        Dao<Event, Long> dao = databaseHelper.getDao(Event.class);

                        List<Event> events = dao
                                .queryBuilder()
                                .where()
                                .isNull("event_level")
                                .or()
                                .eq("event_level", 0)
                                .query();

                        if (events != null && !events.isEmpty()) {
                            for (Event event : events) {
                                try {
                                    // Types missing from the dictionary get level 0, so the row
                                    // still matches the null-or-0 query the next time init runs.
                                    event.event_level = eventLevelDict.get(event.event_type, 0);

                                    UpdateBuilder<Event, Long> builder = dao.updateBuilder();
                                    builder.updateColumnValue("event_level", event.event_level);
                                    builder.where().idEq(event.id);
                                    // Each row is updated separately. A failure is logged and does
                                    // not stop the rest of the loop.
                                    int updatedRow = builder.update();
                                    if (updatedRow != 1 && sLogger.isDebugEnabled()) {
                                        sLogger.debug(String.format(Locale.US, "event level update failed: %s", event.toString()));
                                    }
                                } catch (Exception e) {
                                    sLogger.error("EmEventLevel.update", e);
                                }
                            }

                            // The whole queried list is posted and passed to the helper, even if
                            // some row updates failed.
                            rxBus.post(new EventMessage(null, events, null));
                            mEventMessageHelper.updateWarnLevel(events);
                        }
                    } catch (Exception e) {
                        sLogger.error("EmEventLevel.write", e);
                    }
                }
            }
        });

        evtWarnPublish = PublishSubject.create();
        evtPublish = PublishSubject.create();
        nfyPublish = PublishSubject.create();

        // The delegate and the helper receive the subjects here. mEventMessageHelper must already
        // be set, or this line throws.
        msgDelegate.initMessagePublish();
        msgDelegate.initEventPublish(evtPublish);
        msgDelegate.initNotifyPublish(nfyPublish);
        mEventMessageHelper.initEventWarnPublish(evtWarnPublish);

        // Runs one trim on each writer thread at startup, so tables already over the limit are cut
        // back before any new message arrives.
        Observable.just(1).observeOn(Schedulers.from(writeEventExecutor)).subscribe(integer -> MessageManager.this.onEventBufferCheck());

        Observable.just(1).observeOn(Schedulers.from(writeNotifyExecutor)).subscribe(integer ->
                MessageManager.this.onNotifyBufferCheck());

        // A trim runs only after every 100 published events. For example, the 100th event triggers
        // a trim, and events 101 to 199 do not.
        evtDeleteSubscription = evtPublish
                .observeOn(Schedulers.io())
                .buffer(MESSAGE_BUFFER_COUNT)
                .onBackpressureDrop()
                .observeOn(Schedulers.from(writeEventExecutor))
                .subscribe(new SimpleSubscriber<List<Event>>(sLogger) {
                    @Override
                    public void onNext(List<Event> events) {
                        onEventBufferCheck();
                    }
                });

        nfyDeleteSubscription = nfyPublish
                .observeOn(Schedulers.io())
                .buffer(MESSAGE_BUFFER_COUNT)
                .onBackpressureDrop()
                .observeOn(Schedulers.from(writeNotifyExecutor))
                .subscribe(new SimpleSubscriber<List<Notify>>(sLogger) {
                    @Override
                    public void onNext(List<Notify> notifies) {
                        onNotifyBufferCheck();
                    }
                });
    }

    /**
     * Completing the subjects first makes the arrival handlers stop publishing, since they check
     * hasCompleted. The executors are shut down last, and init can recreate everything afterwards.
     */
    public void finish() {
        evtPublish.onCompleted();
        nfyPublish.onCompleted();
        evtWarnPublish.onCompleted();

        if (msgDelegate != null) {
            msgDelegate.finish();
        }

        if (evtDeleteSubscription != null && !evtDeleteSubscription.isUnsubscribed()) {
            evtDeleteSubscription.unsubscribe();
        }

        if (nfyDeleteSubscription != null && !nfyDeleteSubscription.isUnsubscribed()) {
            nfyDeleteSubscription.unsubscribe();
        }

        evtDeleteSubscription = null;
        evtPublish = null;

        nfyDeleteSubscription = null;
        nfyPublish = null;

        evtWarnPublish = null;

        writeEventExecutor.shutdown();
        writeNotifyExecutor.shutdown();

        writeEventExecutor = null;
        writeNotifyExecutor = null;
    }

    /**
     * Runs on the caller's thread, not on writeEventExecutor. Failures are logged, not thrown.
     */
    public void clearEventBuffer() {
        try {
            int nums = databaseHelper.getDao(Event.class).executeRawNoArgs("delete from events where 1 = 1");
            sLogger.debug("clear event buffer (" + nums + " rows deleted)");
        } catch (Exception e) {
            sLogger.error("clearEventBuffer", e);
        }
    }

    /**
     * Deletes the oldest events above the limit and tells listeners which ones were removed.
     */
    private void onEventBufferCheck() {
        try {
            sLogger.debug("begin check event buffer");

            Dao<Event, Long> dao = databaseHelper.getDao(Event.class);
            long count = dao.countOf();

            // For example, with 1250 rows the limit is count - 1000 = 250. Only the ids of the 250
            // oldest rows by ymd then hms are fetched.
            if (count > MAX_EVENT_COUNT) {
                QueryBuilder<Event, Long> queryBuilder = dao.queryBuilder();
                queryBuilder.selectColumns("id");
                queryBuilder.limit(count - MAX_EVENT_COUNT);
                queryBuilder.orderBy("ymd", true);
                queryBuilder.orderBy("hms", true);
                List<Event> eventsToDelete = queryBuilder.query();

                if (!eventsToDelete.isEmpty()) {
                    int eventNums = eventsToDelete.size();
                    // Deletes in chunks of 100. The 250 rows from the example go in chunks of 100,
                    // 100 and 50.
                    for (int iEvt = 0; iEvt < eventNums; iEvt += 100) {
                        int toIndex = Math.min(iEvt + 100, eventNums);
                        int nums = dao.delete(eventsToDelete.subList(iEvt, toIndex));
                        sLogger.debug("onEventBufferCheck delete " + nums + " rows(" + (toIndex - iEvt) + ")");
                    }
                    // Listeners receive the removed events only after every chunk is deleted. If a
                    // chunk throws, nothing is posted.
                    rxBus.post(new EventMessage(null, null, eventsToDelete));
                    mEventMessageHelper.deleteWarnMsg(eventsToDelete);
                }
            }
        } catch (Exception e) {
            sLogger.error("onEventBufferCheck", e);
        }
    }

    /**
     * Same trim as for events, but for notifications: it orders by the time column and posts a
     * NotifyMessage instead of calling the warn helper.
     */
    private void onNotifyBufferCheck() {
        try {
            sLogger.debug("begin check notify buffer");

            Dao<Notify, Long> dao = databaseHelper.getDao(Notify.class);
            long count = dao.countOf();

            if (count > MAX_NOTIFY_COUNT) {
                QueryBuilder<Notify, Long> queryBuilder = dao.queryBuilder();
                queryBuilder.selectColumns("id");
                queryBuilder.limit(count - MAX_NOTIFY_COUNT);
                queryBuilder.orderBy("time", true);
                List<Notify> notifiesToDelete = queryBuilder.query();

                if (!notifiesToDelete.isEmpty()) {
                    int notifyNums = notifiesToDelete.size();
                    for (int iNfy = 0; iNfy < notifyNums; iNfy += 100) {
                        int toIndex = Math.min(iNfy + 100, notifyNums);
                        int nums = dao.delete(notifiesToDelete.subList(iNfy, toIndex));
                        sLogger.debug("onNotifyBufferCheck delete " + nums + " rows(" + (toIndex - iNfy) + ")");
                    }
                    rxBus.post(new NotifyMessage(null, notifiesToDelete));
                }
            }
        } catch (Exception e) {
            sLogger.error("onNotifyBufferCheck", e);
        }
    }

    /**
     * Moves the event onto writeEventExecutor, so the level lookup, the DB write and the publish
     * run in order with other event work.
     */
    private void onEventArrived(final Event event) {
        if (event == null) {
            return;
        }


        Observable.just(event).observeOn(Schedulers.from(writeEventExecutor)).subscribe(new SimpleSubscriber<Event>(sLogger) {
            @Override
            public void onNext(Event event) {
                onEventArrived_internal(event);
            }
        });
    }

    /**
     * Fills in a missing level, stores the event, publishes it to both subjects, and always
     * records its id and number.
     */
    private void onEventArrived_internal(Event event) {
        try {
            // the level is carried in the high byte of procstatus
            if (event.event_level == null && event.procstatus != null) {
                // For example, procstatus 0x03000000 shifted right by 24 gives level 3.
                event.event_level = event.procstatus >> 24;
            }

            // The dictionary is a fallback. It is used only when the level is still unknown or 0,
            // and only after it has loaded.
            if ((event.event_level == null || event.event_level == 0) && eventLevelDict != null) {
                event.event_level = eventLevelDict.get(event.event_type, 0);
            }

            // An event that was not stored is not published, but the finally block still records
            // its position.
            if (!updateEventDB(event)) {
                return;
            }

            // The placeholder text is set after the DB write, so the stored row keeps the original
            // text and only subscribers see "EMPTY".
            if (TextUtils.isEmpty(event.event_text)) event.event_text = "EMPTY";

            if (evtPublish != null && !evtPublish.hasCompleted()) {
                evtPublish.onNext(event);
            }
            if (evtWarnPublish != null && !evtWarnPublish.hasCompleted()) {
                evtWarnPublish.onNext(event);
            }
        } catch (Exception e) {
            sLogger.error("onEventArrived", e);
        } finally {
            // Runs on success, failure and early return alike, so the recorded position moves past
            // every event that is processed.
            setMessageIdNo(event.id, event.no);
        }
    }

    /**
     * Returns true when an existing row was updated, whatever the update count, or when an insert
     * wrote exactly one row. It returns false when an insert wrote a different number of rows or a
     * SQLException occurred; other exceptions reach the caller.
     */
    public boolean updateEventDB(Event event)
    {
        try
        {
            Dao<Event, Long> dao = databaseHelper.getDao(Event.class);

            Event itemInDB = dao.queryForId(event.id);
            if (itemInDB != null) {
                dao.update(event);

                if (sLogger.isDebugEnabled()) {
                    sLogger.debug(String.format(Locale.US, "event already exists: %s", itemInDB.toString()));
                }
            } else {
                int insertedRow = dao.create(event);
                if (insertedRow != 1) {
                    if (sLogger.isDebugEnabled()) {
                        sLogger.debug(String.format(Locale.US, "event insert failed: %s", event.toString()));
                    }
                    return false;
                } else {
                    if (sLogger.isDebugEnabled()) {
                        sLogger.debug(String.format(Locale.US, "new event inserted: %s", event.toString()));
                    }
                    return true;
                }
            }
            return true;
        }
        catch (SQLException exception)
        {
            sLogger.debug("event:" + exception.getLocalizedMessage());
            return false;
        }
    }

    /**
     * Event syncs are written on writeEventExecutor. Other syncs are posted on the bus right away
     * from the calling thread and are not stored.
     */
    private void onSyncArrived(final Sync sync) {
        if (sync != null) {
            if (sync.isEvt()) {
                Observable.just(sync).observeOn(Schedulers.from(writeEventExecutor)).subscribe(new SimpleSubscriber<Sync>(sLogger) {
                    @Override
                    public void onNext(Sync sync) {
                        onSyncEventArrived_internal(sync);
                    }
                });
            } else {
                rxBus.post(new SyncMessage(sync));
            }
        }
    }

    /**
     * Copies the sync data onto the stored event and republishes it marked as updated. Syncs for
     * events not in the DB are dropped.
     */
    private void onSyncEventArrived_internal(Sync sync) {
        try {
            SyncEvt evt = sync.getEvt();
            // The early return still runs the finally block, so the sync's id and number are
            // recorded.
            if (evt == null) {
                return;
            }

            Dao<Event, Long> dao = databaseHelper.getDao(Event.class);

            Event event = dao.queryForId(evt.id);
            if (event == null) {
                if (sLogger.isDebugEnabled()) {
                    sLogger.debug(String.format(Locale.US, "event not exists: %s", evt.toString()));
                }

                return;
            }

            evt.syncData(event);

            int updatedRow = dao.update(event);
            if (updatedRow != 1) {
                if (sLogger.isDebugEnabled()) {
                    sLogger.debug(String.format(Locale.US, "event sync update failed: %s", event.toString()));
                }

                return;
            } else {
                if (sLogger.isDebugEnabled()) {
                    sLogger.debug(String.format(Locale.US, "event sync updated: %s", evt.toString()));
                }
            }

            // The flag and the number are set only on the published object after the update, so
            // the DB row does not get them from this step.
            event.setUpdate(1);
            event.no = sync.no;

            if (evtPublish != null && !evtPublish.hasCompleted()) {
                evtPublish.onNext(event);
            }
        } catch (SQLException e) {
            sLogger.error("onSyncEventArrived", e);
        } finally {
            setMessageIdNo(sync.id, sync.no);
        }
    }

    /**
     * Notifications go to their own single-thread executor, so notification writes never wait
     * behind event writes.
     */
    private void onNotifyArrived(final Notify notify) {
        if (notify == null) {
            return;
        }

        Observable.just(notify).observeOn(Schedulers.from(writeNotifyExecutor)).subscribe(new SimpleSubscriber<Notify>(sLogger) {
            @Override
            public void onNext(Notify notify) {
                onNotifyArrived_internel(notify);
            }
        });
    }

    private void onNotifyArrived_internel(Notify notify) {
        try {
            Dao<Notify, Long> dao = databaseHelper.getDao(Notify.class);

            Notify itemInDB = dao.queryForId(notify.id);
            // Unlike events, a duplicate notification is neither updated nor republished.
            if (itemInDB != null) {
                if (sLogger.isDebugEnabled()) {
                    sLogger.debug(String.format(Locale.US, "notify already exists: %s", itemInDB.toString()));
                }
                return;
            }

            int insertedRow = dao.create(notify);
            if (insertedRow != 1) {
                if (sLogger.isDebugEnabled()) {
                    sLogger.debug(String.format(Locale.US, "notify insert failed: %s", notify.toString()));
                }
                return;
            } else {
                if (sLogger.isDebugEnabled()) {
                    sLogger.debug(String.format(Locale.US, "new notify inserted: %s", notify.toString()));
                }
            }

            if (nfyPublish != null && !nfyPublish.hasCompleted()) {
                nfyPublish.onNext(notify);
            }
        } catch (SQLException e) {
            sLogger.error("onNotifyArrived", e);
        } finally {
            // The position is recorded even for duplicates, failed inserts and SQL errors.
            setMessageIdNo(notify.id, notify.no);
        }
    }

    /**
     * Entry point for each raw message. Messages missing any of no, id, type or data are dropped
     * without updating the stored position. Parse and dispatch errors are logged, not thrown.
     */
    public void onMessageArrived(final JsonObject object) {
        try {
            CmdMessage cmdMessage = CmdMessage.fromJSON(object);
            if (cmdMessage == null || cmdMessage.no == null || cmdMessage.id == null || cmdMessage.type == null || cmdMessage.data == null) {
                return;
            }

            if (cmdMessage.isEvent()) {
                onEventArrived(cmdMessage.getEvent());
            } else if (cmdMessage.isSync()) {
                onSyncArrived(cmdMessage.getSync());
            } else if (cmdMessage.isNotify()) {
                onNotifyArrived(cmdMessage.getNotify());
            } else {
                sLogger.debug("unknown message type");
            }
        } catch (Exception e) {
            sLogger.error("onMessageArrived", e);
        }
    }

    /**
     * Must be called before init, because init and the event paths use the helper without a null
     * check.
     */
    public void setEventMessageHelper(EventMessageHelper eventMessageHelper)
    {
        mEventMessageHelper = eventMessageHelper;
    }

}
