/*
 * Decides which stored and incoming events should raise an alert, and turns them into a system
 * notification plus an EventWarnMsg posted on RxBus. onCreate loads the saved warn map and fetches
 * warning and normal event groups, indexing both by event_type. Once both lists arrive, it scans
 * the database for unnotified events, calls connectionWs and starts a once-a-minute recheck; a
 * failure retries after 3 seconds. Live events enter through initEventWarnPublish, are judged on a
 * single-thread executor and are batched. mNotifyMap is shared by every path, and isWarning,
 * updateWarnLevel and deleteWarnMsg all write to it.
 */
package com.jalnolin.common.app.service.core;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.LongSparseArray;
import android.util.SparseArray;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.MainActivity;
import com.jalnolin.common.app.service.core.message.MessageManager;
import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.db.UserDatabaseHelper;
import com.jalnolin.common.event.EventWarnMsg;
import com.jalnolin.common.event.ResumeWarnEvent;
import com.jalnolin.common.model.EmEventGroup;
import com.jalnolin.common.model.msg.Event;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class EventMessageHelper {
    NetworkManager mNetworkManager;
    EventsRepository mEventsRepository;
    private UserDatabaseHelper mUserDatabaseHelper;
    private ScheduledExecutorService addEventWarnExecutor;
    private PublishSubject<Event> evtWarnPublish;
    private Subscription evtWarnSubscribe;
    private Subscription intervalSubscribe;
    private Subscription resumeSubscribe;
    private Logger mLogger = Logger.getLogger(EventMessageHelper.class);
    private PublishSubject<Object> intervalPublish;
    /**
     * Warning groups keyed by event_type. getEventGroupType fills this on an io thread and every
     * isWarning caller reads it. An event whose type has no key here never alerts.
     */
    private SparseArray<List<EmEventGroup>> groupTypeWarn = new SparseArray<>();
    /**
     * Normal groups keyed by event_type; only fiterEvent reads them.
     */
    private SparseArray<List<EmEventGroup>> groupTypeNormal = new SparseArray<>();
    /**
     * Events seen by isWarning, keyed by event id. onCreate replaces the whole map with the
     * repository's stored one.
     */
    private ConcurrentHashMap<Long, Event> mNotifyMap = new ConcurrentHashMap<>();
    private MessageManager mMessageManager;
    private Application application;
    private SharedPreferences pref;

    /**
     * Upper size of one batch in initEventWarnPublish. A batch is emitted after one second or
     * after ten events, whichever comes first.
     */
    private static final int MESSAGE_PUBLISH_COUNT = 10;

    /**
     * Sets the four collaborators only. The package-private constructor below also takes the
     * Application and preferences that sendEvent reads.
     */
    public EventMessageHelper(NetworkManager mNetworkManager,
                       EventsRepository mEventsRepository, 
                       UserDatabaseHelper mUserDatabaseHelper,
                       MessageManager mMessageManager){
        this.mNetworkManager = mNetworkManager;
        this.mEventsRepository = mEventsRepository;
        this.mUserDatabaseHelper = mUserDatabaseHelper;
        this.mMessageManager = mMessageManager;
    }

    /**
     * The Application is used to build and post notifications, and pref decides whether sendEvent
     * notifies and with which vibration and sound.
     */
    EventMessageHelper(NetworkManager mNetworkManager,
                       EventsRepository mEventsRepository,
                       UserDatabaseHelper mUserDatabaseHelper,
                       MessageManager mMessageManager,
                       Application application,
                       SharedPreferences pref){
        this.mNetworkManager = mNetworkManager;
        this.mEventsRepository = mEventsRepository;
        this.mNetworkManager = mNetworkManager;
        this.mEventsRepository = mEventsRepository;
        this.mUserDatabaseHelper = mUserDatabaseHelper;
        this.mMessageManager = mMessageManager;
        this.application = application;
        this.pref = pref;
    }

    /**
     * Must run before initEventWarnPublish, because that method schedules work on the
     * addEventWarnExecutor created here.
     */
    public void onCreate() {
        intervalPublish = PublishSubject.create();
        //获取本地保存的告警事项ID
        mNotifyMap = mEventsRepository.getWarnEvent();
        //获取所有事项分组，存放SparseArray
        getEventGroupType();
        // A single thread, so the filter step in initEventWarnPublish judges and saves live events
        // one at a time, in arrival order.
        addEventWarnExecutor = Executors.newSingleThreadScheduledExecutor();
        // Every ResumeWarnEvent posted on RxBus triggers a full rescan of mNotifyMap on a new
        // thread.
        resumeSubscribe = RxBus.getDefault().toObservable(ResumeWarnEvent.class)
                .subscribeOn(Schedulers.newThread())
                .subscribe(new SimpleSubscriber<ResumeWarnEvent>(mLogger) {
                    @Override
                    public void onNext(ResumeWarnEvent resumeWarnEvent) {
                        checkNewNotify();
                    }
                });
    }
    //首次拉取数据库中的未通知告警事项
    private void initWarnMap(final String warnSize){
        // warnSize is the comma-joined list of warning types built in getEventGroupType, for
        // example "3,7". When it is empty, only rows with a null is_notify are loaded; otherwise
        // rows matched on event_type against warnSize are loaded as well.
        try {
            Dao<Event,Long> dao = mUserDatabaseHelper.getDao(Event.class);
            List<Event> events=null;
            if (!dao.isTableExists()){

            }
            if (warnSize.isEmpty()){
                events = dao.queryBuilder().where().isNull("is_notify").query();
            }else{
                events = dao.queryBuilder().where().isNull("is_notify").or().in("event_type", warnSize).query();
            }
            if(events!=null&&events.size()>0){
                List<Event> addWarnList = new ArrayList<>();
                for (Event item:events){
                    // Events whose type has no warning group are skipped.
                    List<EmEventGroup> emEventGroups = groupTypeWarn.get(item.event_type, null);
                    if (emEventGroups!=null){
                        boolean warning = isWarning(emEventGroups,item);
                        // Each alerting, not-yet-notified event is marked and saved before it is
                        // collected, so later scans skip it.
                        if(warning&&item.isNotNotify()){
                            item.is_notify = 1;
                            mMessageManager.updateEventDB(item);
                            addWarnList.add(item);
                        }
                    }
                }
                // Only the last collected event gets a system notification. The whole list goes
                // out as new items in one EventWarnMsg.
                if (addWarnList.size()>0){
                    sendEvent(addWarnList.get(addWarnList.size() - 1));
                    RxBus.getDefault().post(new EventWarnMsg(addWarnList,null,null));
                }
            }
        }catch (SQLException e){
            // A database failure is only printed. The zip function still returns success, so
            // connectionWs and the minute check still start.
            e.printStackTrace();
        }
    }

    /**
     * Waits for both group lists. A null list makes the zip function return null, which onNext
     * turns into onError. Any error, including single() finding no result, schedules a new attempt
     * after 3 seconds, so loading repeats until both lists arrive.
     */
    private void getEventGroupType() {
        Observable.zip(
                mEventsRepository.getEventGroups(EmEventGroup.EventGroupType.EVENT_WARNING.getValue()),
                mEventsRepository.getEventGroups(EmEventGroup.EventGroupType.EVENT_NORMAL.getValue()),
                new Func2<List<EmEventGroup>, List<EmEventGroup>, String>() {
                    @Override
                    public String call(List<EmEventGroup> groupWarn, List<EmEventGroup> groupNormal) {
                        if (groupWarn!=null&&groupNormal!=null){
                            StringBuilder evtTypeStr = new StringBuilder();
                            for (EmEventGroup item:groupWarn){
                                // get with a new list as its default returns either the existing
                                // list for this type or a fresh one, and put stores it back, so
                                // all groups of one type share one list.
                                List<EmEventGroup> emEventGroups = groupTypeWarn.get(item.event_type, new ArrayList<EmEventGroup>());
                                emEventGroups.add(item);
                                groupTypeWarn.put(item.event_type, emEventGroups);
                            }
                            // Keys are distinct event types. For example, warning groups of types
                            // 3, 3 and 7 give two keys and the string "3,7".
                            int warnSize = groupTypeWarn.size();
                            for (int iW=0;iW<warnSize;iW++){
                                if (evtTypeStr.length()>0){
                                    evtTypeStr.append(",");
                                }
                                evtTypeStr.append(groupTypeWarn.keyAt(iW));
                            }
                            // The database scan runs inside the zip function on the io thread, and
                            // before groupTypeNormal is filled.
                            initWarnMap(evtTypeStr.toString());
                            for (EmEventGroup item:groupNormal){
                                List<EmEventGroup> emEventGroups = groupTypeNormal.get(item.event_type, new ArrayList<EmEventGroup>());
                                emEventGroups.add(item);
                                groupTypeNormal.put(item.event_type, emEventGroups);
                            }
                            // An empty string only signals success; its value is not read.
                            return "";
                        }else{
                            return null;
                        }
                    }
                }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .single().subscribe(new SimpleSubscriber<String>(mLogger) {
            @Override
            public void onNext(String s) {
                if (s==null){
                    this.onError(new Exception("事项分组getEventGroups 错误"));
                }else{
                    // The socket connection and the periodic check start only after both group
                    // lists are in place.
                    mNetworkManager.connectionWs();
                    intervalCheckNotify();
                }
            }
            @Override
            public void onError(Throwable e) {
                // After logging, the whole load is retried in 3 seconds. A null result routed here
                // from onNext ends in the same retry.
                super.onError(e);
                Observable.timer(3, TimeUnit.SECONDS)
                        .single()
                        .observeOn(Schedulers.io())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new SimpleSubscriber<Long>(mLogger) {
                            @Override
                            public void onNext(Long aLong) {
                                getEventGroupType();
                            }
                        });
            }
        });
    }

    /**
     * Rescans mNotifyMap every minute, with the first scan one minute after the start. On error it
     * subscribes again, unless onDestroy has already cleared intervalSubscribe.
     */
    private void intervalCheckNotify(){
        intervalSubscribe = Observable.interval(1, 1,TimeUnit.MINUTES)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<Long>(mLogger) {
                    @Override
                    public void onNext(Long aLong) {
                        checkNewNotify();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(intervalSubscribe!=null&&!intervalSubscribe.isUnsubscribed()){
                            intervalCheckNotify();
                        }
                    }
                });
    }

    /**
     * Re-evaluates every stored event. allList gets each event whose type has warning groups;
     * addList gets only those that now alert and were not yet notified, and these are marked and
     * saved.
     */
    private void checkNewNotify(){
        List<Event> addList = new ArrayList<>();
        List<Event> allList = new ArrayList<>();
        for (Map.Entry<Long, Event> keyValue: mNotifyMap.entrySet()){
            final Event item = keyValue.getValue();
            // A null value ends the whole scan without posting anything.
            if (item == null) return;
            List<EmEventGroup> emEventGroups = groupTypeWarn.get(item.event_type, null);
            if (emEventGroups!=null){
                boolean warning = isWarning(emEventGroups,item);
                allList.add(item);
                if(warning&&item!=null&&item.isNotNotify()){
                    item.is_notify = 1;
                    mMessageManager.updateEventDB(item);
                    addList.add(item);
                }
            }
        }

        // More than five new alerts: only the last one is notified, and one EventWarnMsg carries
        // the whole list. For example, 6 alerts give a single notification.
        if (addList.size()>5){
            sendEvent(addList.get(addList.size() - 1));
            RxBus.getDefault().post(new EventWarnMsg(allList));
        }else if(addList.size()>0) {
            Observable.from(addList)
                    .subscribeOn(Schedulers.newThread())
                    .concatMap(new Func1<Event, Observable<Event>>() {
                        @Override
                        public Observable<Event> call(final Event event) {
                            return Observable.timer(500, TimeUnit.MILLISECONDS)
                                    .map(new Func1<Long, Event>() {
                                        @Override
                                        public Event call(Long time) {
                                            return event;
                                        }
                                    });
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Event>(mLogger) {
                        @Override
                        public void onNext(Event event) {
                            sendEvent(event);
                        }
                    });
            // Posted at once, before the delayed notifications have run.
            RxBus.getDefault().post(new EventWarnMsg(allList));
        }
    }

    /**
     * Stores the event in mNotifyMap first, whatever the result. An update, or a type with an
     * empty group list, always alerts. Otherwise the groups of the same type are checked in order:
     * one that fails isVisible ends with false at once, and one whose intervals match ends with
     * true.
     */
    private boolean isWarning(List<EmEventGroup> list, Event item) {
        //1.判断是否已经告警，判断本次来消息(已查找)告警事项是否在本地保存的列表里面，如果是判断事项的是非故障消失
        mNotifyMap.put(item.id,item);
        if (item.isUpdate()||list.size()==0) {//isUpdate由网络层保证消息的正确性
            return true;
        }
        for (EmEventGroup group : list) {
            if (group.event_type==item.event_type){
                //事项状态是否匹配 <事项分组表达式 >=事项分组标志 && 事项状态&遮罩=遮罩
                if (!isVisible(item.procstatus,group.flag,group.mask)) return false;
                // Both bounds zero, both positive, or either negative: the event alerts without
                // its age being checked.
                if (group.left_interval==0&&group.right_interval==0
                        ||(group.left_interval>0&&group.right_interval>0)
                        ||group.left_interval<0||group.right_interval<0){
                    return true;
                }
                // Here exactly one bound is positive. The event alerts if its age is above
                // left_interval or at most right_interval. For example, with left 60 and right 0,
                // age 90 alerts, while age 30 moves on to the next group.
                long pastTimeFromNow = item.getPastTimeFromNow();
                // A negative age returns false for the whole list, without trying later groups.
                if (pastTimeFromNow<0){
                    return false;
                }else if ((group.left_interval>0&&pastTimeFromNow>group.left_interval)
                        ||(group.right_interval>0&&pastTimeFromNow<=group.right_interval)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns false when procstatus shares no bit with flag. Otherwise it moves the shared bits up
     * eight places (times 256) and returns true unless procstatus holds all of those bits and all
     * mask bits. For example, procstatus 0x0101, flag 0x01 and mask 0 give needFlag 0x0100, which
     * is present, so the result is false; procstatus 0x0001 gives true.
     */
    private boolean isVisible(int procstatus, int flag, int mask) {
        //(事项状态&事项分组标志)*256  & 事项状态&事项分组遮罩  == 事项分组遮罩
        //procstatus: 事项状态 flag:事项分组标志 mask:事项分组遮罩
        int needFlag = (procstatus&flag);
        if (needFlag==0){
            return false;
        }
        needFlag*=256;
        return !(((needFlag&procstatus)==needFlag)&&((procstatus&mask)==mask));
    }

    /**
     * Used by the live filter. When the event alerts, is_notify is set to 1 in memory only; saving
     * is left to the caller. Unlike the scans, this ignores whether the event was already
     * notified. isWarning also records the event in mNotifyMap.
     */
    public boolean isNotifyEvent(Event event){
        boolean result = false;
        List<EmEventGroup> emEventGroups = groupTypeWarn.get(event.event_type, null);
        if (emEventGroups!=null){
            boolean warning = isWarning(emEventGroups,event);
            if(warning){
                event.is_notify = 1;
                result = true;
            }
        }
        return result;
    }


    /**
     * True when the type has no normal group or an empty list; false when at least one normal
     * group exists for it.
     */
    public boolean fiterEvent(Event event){
        List<EmEventGroup> emEventGroups = groupTypeNormal.get(event.event_type, null);
        if (emEventGroups==null){
            return true;
        }else{
            return emEventGroups.isEmpty();
        }
    }


    /**
     * Each event is judged and saved on addEventWarnExecutor and kept only if both steps succeed.
     * Kept events are then batched on io. Each batch is split into new events and status updates
     * and posted as one EventWarnMsg. The last update, or if there is none the last new event,
     * gets the batch's single notification.
     */
    public void initEventWarnPublish(PublishSubject<Event> evtWarnPublish) {
        evtWarnSubscribe = evtWarnPublish
                .observeOn(Schedulers.from(addEventWarnExecutor))
                .filter(new Func1<Event, Boolean>() {
                    @Override
                    public Boolean call(Event event) {
                        // && short-circuits, so updateEventDB runs only for alerting events, and a
                        // failed save drops the event.
                        return isNotifyEvent(event)&&mMessageManager.updateEventDB(event);//找出需要通知的事项
                    }
                })
                .observeOn(Schedulers.io())
                .buffer(1, TimeUnit.SECONDS,MESSAGE_PUBLISH_COUNT)
                .filter(new Func1<List<Event>, Boolean>() {
                    @Override
                    public Boolean call(List<Event> messages) {
                        // A timed buffer also emits empty lists during quiet seconds; those are
                        // dropped here.
                        return messages != null && messages.size() > 0;
                    }
                })
                .subscribe(new SimpleSubscriber<List<Event>>(mLogger) {
                    @Override
                    public void onNext(List<Event> events) {
                        if (events != null && events.size() != 0) {
                            ArrayList<Event> newEvents = new ArrayList<>();//本次新增的事件
                            ArrayList<Event> newStatus = new ArrayList<>();//本次更新的事件
                            LongSparseArray<Integer> newEventsIndex = new LongSparseArray<>();
                            Event lastEvent = null;//最后一条需要通知的Event
                            Event lastUpdateEvent = null;
                            for (Event item:events){
                                // newEventsIndex maps an id to its slot in newEvents, so an id is
                                // counted once per batch.
                                Integer index = newEventsIndex.get(item.id);
                                // An update for an id already added as new in this batch replaces
                                // that entry. For example, the batch [new 5, update 5] gives
                                // newEvents [update 5] and an empty newStatus.
                                if (item.isUpdate()){
                                    lastUpdateEvent = item;
                                    if (index==null){
                                        newStatus.add(item);
                                    }else{
                                        newEvents.set(index, item);
                                    }
                                }else{
                                    lastEvent = item;
                                    // A repeated non-update with the same id is not added again,
                                    // but it still becomes lastEvent.
                                    if (index==null){
                                        newEvents.add(item);
                                        newEventsIndex.put(item.id,newEvents.size()-1);
                                    }
                                }
                            }
                            if (!newEvents.isEmpty() || !newStatus.isEmpty()) {
                                RxBus.getDefault().post(new EventWarnMsg(newEvents, newStatus, null));
                            }
                            // Updates take priority for the batch's single notification.
                            if (lastUpdateEvent != null) {
                                sendEvent(lastUpdateEvent);
                            } else if (lastEvent != null) {
                                sendEvent(lastEvent);
                            }
                        }
                    }
                });
    }


    /**
     * Each step checks for null or an already-ended state, so a second call has nothing left to
     * stop.
     */
    public void onDestroy() {
        if (intervalPublish != null && !intervalPublish.hasCompleted()) {
            intervalPublish.onCompleted();
        }
        intervalPublish = null;
        if (evtWarnSubscribe != null && !evtWarnSubscribe.isUnsubscribed()) {
            evtWarnSubscribe.unsubscribe();
            evtWarnSubscribe = null;
        }

        if (intervalSubscribe != null && !intervalSubscribe.isUnsubscribed()) {
            intervalSubscribe.unsubscribe();
            intervalSubscribe = null;
        }


        if (resumeSubscribe != null && !resumeSubscribe.isUnsubscribed()) {
            resumeSubscribe.unsubscribe();
            resumeSubscribe = null;
        }
    }

    /**
     * Replaces the stored copies of events already in mNotifyMap, ignores unknown ids, and posts
     * those replacements as status updates. LongSparseArray keeps the last item per repeated id
     * and returns the list in ascending id order. No notification or database write happens here.
     */
    public void updateWarnLevel(List<Event> events){
        if (events == null || events.isEmpty()) return;
        //本地的变化
        LongSparseArray<Event> updateMap = new LongSparseArray<>();
        for (Event item : events) {
            Event evtUpdate = mNotifyMap.get(item.id);
            if (evtUpdate != null) {
                mNotifyMap.put(item.id, item);
                updateMap.put(item.id, item);
            }
        }
        int size = updateMap.size();
        List<Event> upEvtList = new ArrayList<>();
        for (int iUp=0;iUp<size;iUp++){
            upEvtList.add(updateMap.get(updateMap.keyAt(iUp)));
        }
        if (!upEvtList.isEmpty()) {
            RxBus.getDefault().post(new EventWarnMsg(null, upEvtList, null));
        }
    }

    /**
     * Removes events from mNotifyMap and posts only those that were present as deletions, in
     * ascending id order. A repeated id is posted once, because its second remove finds nothing.
     */
    public void deleteWarnMsg(List<Event> events) {
        if (events == null || events.isEmpty()) return;
        //本地的变化
        LongSparseArray<Event> deleteMap = new LongSparseArray<>();
        for (Event item : events) {
            Event evtDelete = mNotifyMap.remove(item.id);
            if (evtDelete != null) {
                deleteMap.put(item.id, item);
            }
        }
        int size = deleteMap.size();
        List<Event> upEvtList = new ArrayList<>();
        for (int iUp=0;iUp<size;iUp++){
            upEvtList.add(deleteMap.get(deleteMap.keyAt(iUp)));
        }
        if (!upEvtList.isEmpty()) {
            RxBus.getDefault().post(new EventWarnMsg(null, null, upEvtList));
        }
    }

    /**
     * Shows a system notification unless the notifications_new_message preference is false
     * (default true). The fixed id 2 makes each call replace the previous notification rather than
     * add another.
     */
    private void sendEvent(Event event){
        if (event==null) return;
        //发送通知
        boolean notifications_new_message = pref.getBoolean("notifications_new_message", true);
        if (notifications_new_message) {
            Intent intent = new Intent(application, MainActivity.class);
            intent.putExtra("page", 3);
            intent.putExtra("index", 0);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
            // extras on each call.
            PendingIntent contentIntent = PendingIntent.getActivity(application,
                    0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification.Builder builder = new Notification.Builder(application)
                    // the status icon
                    .setSmallIcon(R.drawable.ic_notification_app)
                    // the status text
                    .setTicker(event.event_text)
                    // the time stamp
                    .setWhen(event.when())
                    // the label of the entry
                    .setContentTitle(application.getText(R.string.new_message))
                    // the contents of the entry
                    .setContentText(event.event_text)
                    // The intent to send when the entry is clicked
                    .setContentIntent(contentIntent).setAutoCancel(true);
            if (pref.getBoolean("notifications_new_message_vibrate", true)) {
                // Pattern: no delay, then vibrate for 200 ms.
                builder.setVibrate(new long[] { 0, 200 });
            }

            // Falls back to the system notification sound URI when no ringtone is stored.
            String ringtone = pref.getString("notifications_new_message_ringtone",
                    "content://settings/system/notification_sound");

            builder.setSound(Uri.parse(ringtone));
            Notification notification = builder.build();

            // Send the notification.
            NotificationManager mNM = (NotificationManager) application
                    .getSystemService(Application.NOTIFICATION_SERVICE);
            mNM.notify(2, notification);
        }
    }
}
