/*
 * Batches incoming events and notifies into windows of one second or 50 items, posts each batch on
 * the RxBus as an EventMessage or NotifyMessage, updates badge counts for notifies, and forwards
 * at most one message per batch toward a system notification. A shared threshold, msgNoToNotify,
 * decides whether a message may notify: a batch whose last message is numbered below it is parked
 * in msgToNotify instead. Forwarded messages go through msgPublish, whose own buffer keeps only
 * the highest-numbered one; a Notify is then re-posted as NewMessage_Internal and turned into an
 * Android notification on the main thread. initMessagePublish must run first, and finish tears all
 * pipelines down.
 */
package com.jalnolin.common.app.service.core.message;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.util.LongSparseArray;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.MainActivity;
import com.jalnolin.common.badgetree.BadgeNumberManager;
import com.jalnolin.common.event.msg.EventMessage;
import com.jalnolin.common.event.msg.NotifyMessage;
import com.jalnolin.common.model.BadgeNumber;
import com.jalnolin.common.model.msg.Event;
import com.jalnolin.common.model.msg.Message;
import com.jalnolin.common.model.msg.Notify;
import com.jalnolin.common.utils.SimpleSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class MessageDelegate {

    private static Logger sLogger = Logger.getLogger(MessageDelegate.class);

    /**
     * Buffer window length in seconds, shared by all three pipelines; a buffer is emitted when
     * this time passes or MESSAGE_PUBLISH_COUNT items arrive, whichever comes first.
     */
    public static final int MESSAGE_PUBLISH_INTERVAL = 1;
    private static final int MESSAGE_PUBLISH_COUNT = 50;

    private final Application application;
    private final Context context;
    private final RxBus rxBus;
    private final SharedPreferences pref;
    private final BadgeNumberManager badgeNumberManager;

    private Subscription rxBusSubscription;
    private Subscription evtPostSubscription;
    private Subscription nfyPostSubscription;
    private Subscription msgSubscription;

    /**
     * Created by initMessagePublish and set to null by finish; the event and notify pipelines
     * check it for null and completion before forwarding anything.
     */
    private PublishSubject<Message> msgPublish;
    /**
     * Threshold compared against Message.no; starts at -1, so a message numbered 0 gives 0 - (-1)
     * = 1 and counts as notifiable.
     */
    private long msgNoToNotify = -1;
    /**
     * Highest-numbered message held back because it fell below the threshold; read and cleared by
     * getMsgToNotify.
     */
    private Message msgToNotify = null;

    @Inject
    MessageDelegate(Application application, SharedPreferences pref,
                    RxBus rxBus, BadgeNumberManager badgeNumberManager) {
        this.application = application;
        this.context = application;
        this.rxBus = rxBus;
        this.pref = pref;
        this.badgeNumberManager = badgeNumberManager;
    }

    /**
     * Returns the signed distance from the threshold rather than a boolean: with a threshold of
     * 10, message 7 gives -3 (below), 10 gives 0, 12 gives 2. Synchronized because the
     * io-scheduler buffers call it concurrently with setMsgNoToNotify.
     */
    private synchronized long isMessageToNotify(Message message) {
        return message.no - msgNoToNotify;
    }

    synchronized void setMsgNoToNotify(long msgNo) {
        msgNoToNotify = msgNo;
    }

    /**
     * Take-and-clear, so a parked message can be released at most once.
     */
    private synchronized Message getMsgToNotify() {
        Message msg = msgToNotify;
        msgToNotify = null;
        return msg;
    }

    /**
     * Null is ignored and a lower number never replaces a higher one: with message 5 parked,
     * offering 3 keeps 5 and offering 8 replaces it.
     */
    private synchronized void setMsgToNotify(Message message) {
        if (message != null && (msgToNotify == null || msgToNotify.no < message.no)) {
            msgToNotify = message;
        }
    }

    /**
     * Reads the stored count for the type, adds badgeCount (treating a null stored count as 0) and
     * writes it back with display mode 1; a current count of 2 and badgeCount 3 stores 5. Runs
     * even when badgeCount is 0.
     */
    public void setBadgeCount(int badgeCount, int type) {
        badgeNumberManager.getBadgeNumberByType(type)
                .flatMap(new Func1<Integer, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Integer integer) {
                        BadgeNumber badgeNumber = new BadgeNumber().setType(type).setDisplayMode(1)
                                .setCount((integer == null ? 0 : integer) + badgeCount);
                        return badgeNumberManager.updateBadgeNumber(badgeNumber);
                    }
                })
                .subscribe(new SimpleSubscriber<Boolean>(getClass()){
                    @Override
                    public void onNext(Boolean isSuccess) {
                        mLogger.debug("更新红点：" + isSuccess);
                    }
                });

    }

    void initMessagePublish() {

        msgPublish = PublishSubject.create();
        // Empty buffers are dropped here, since the timed buffer emits an empty list each second
        // with no input.
        msgSubscription = msgPublish.observeOn(Schedulers.io())
                .buffer(MESSAGE_PUBLISH_INTERVAL, TimeUnit.SECONDS, MESSAGE_PUBLISH_COUNT)
                .filter(new Func1<List<Message>, Boolean>() {
                    @Override
                    public Boolean call(List<Message> list) {
                        return list != null && list.size() > 0;
                    }
                })
                .subscribe(new SimpleSubscriber<List<Message>>(sLogger) {
                    @Override
                    public void onNext(List<Message> list) {
                        if (list == null || list.size() == 0)
                            return;

                        // Sorts ascending by message number so the last element is the
                        // highest-numbered message in the window; a single-element list needs no
                        // sort.
                        int lastIndex = list.size() - 1;
                        if (lastIndex > 0)
                            Collections.sort(list, new Comparator<Message>() {
                                @Override
                                public int compare(Message lhs, Message rhs) {
                                    return (int) (lhs.no - rhs.no);
                                }
                            });

                        Message message = list.get(lastIndex);
                        Class<?> clazz = message.getClass();
                        // Exact class match, so a subclass of Event or Notify takes neither
                        // branch; events do not lead to a notification here.
                        if (clazz.equals(Event.class)) {
                            //events are not turned into a notification here
                        } else if (clazz.equals(Notify.class)) {
                            // Goes through the bus so the notification is built on the main thread
                            // by rxBusSubscription below.
                            rxBus.post(new NewMessage_Internal((Notify) message));
                        }
                    }
                });

        // Reacts to any NewMessage_Internal posted on the bus, not only those from this class; an
        // event is handled before a notify.
        rxBusSubscription = rxBus.toObservable(NewMessage_Internal.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<NewMessage_Internal>(sLogger) {
                    @Override
                    public void onNext(NewMessage_Internal newMessage) {
                        if (newMessage.event != null) {
                            sendEvent(newMessage.event);
                        } else if (newMessage.notify != null) {
                            sendNotify(newMessage.notify);
                        }
                    }
                });
    }

    void initEventPublish(PublishSubject<Event> evtPublish) {
        evtPostSubscription = evtPublish.observeOn(Schedulers.io())
                .buffer(MESSAGE_PUBLISH_INTERVAL, TimeUnit.SECONDS, MESSAGE_PUBLISH_COUNT)
                .filter(new Func1<List<Event>, Boolean>() {
                    @Override
                    public Boolean call(List<Event> list) {
                        return list != null && list.size() > 0;
                    }
                })
                .subscribe(new SimpleSubscriber<List<Event>>(sLogger) {

                    @Override
                    public void onNext(List<Event> eventsBuffered) {

                        sLogger.debug("begin publish events");
                        if (eventsBuffered == null || eventsBuffered.size() == 0)
                            return;

                        //new events keyed by id; updates replace a buffered event of the same id
                        ArrayList<Event> events = new ArrayList<>();
                        ArrayList<Event> statuses = new ArrayList<>();
                        LongSparseArray<Integer> eventsIndex = new LongSparseArray<>();

                        Event lastEvent = null;
                        Message lastMessage = null;
                        // First and last are taken by arrival order; this list is not sorted.
                        Message firstMessage = eventsBuffered.get(0);

                        for (Event event : eventsBuffered) {
                            Integer index;
                            lastMessage = event;
                            index = eventsIndex.get(event.id);
                            if (event.isUpdate()) {
                                if (index == null) {
                                    statuses.add(event);
                                } else {
                                    events.set(index, event);
                                }
                            } else {//index is index to event
                                // A repeated new event with an id already indexed is not added
                                // again, but still becomes lastEvent.
                                lastEvent = event;
                                if (index == null) {
                                    events.add(event);
                                    eventsIndex.put(event.id, events.size() - 1);
                                }
                            }
                        }

                        if (!events.isEmpty() || !statuses.isEmpty()) {
                            rxBus.post(new EventMessage(events, statuses, null));
                        }

                        //post message or notify
                        if (msgPublish == null || msgPublish.hasCompleted() ||
                                firstMessage == null || lastMessage == null)
                            return;

                        // Threshold 10, batch numbered 8 to 12 whose last new event is 11: first
                        // gives -2, last gives 2, so the middle branch forwards event 11. If the
                        // whole batch is below 10, lastEvent is parked instead (a null lastEvent
                        // is ignored).
                        long firstNeedNotify = isMessageToNotify(firstMessage);
                        long lastToNotify = isMessageToNotify(lastMessage);
                        if (lastToNotify < 0) {//then post lastEvent as messageToNotify
                            setMsgToNotify(lastEvent);
                        } else if (firstNeedNotify <= 0) {//then post lastEvent or messageToNotify to message
                            Message messageToNotify = null;
                            if (lastEvent != null) {
                                messageToNotify = lastEvent;
                            } else {//now all events are status, fall back to a pending messageToNotify
                                messageToNotify = getMsgToNotify();
                            }
                            if (messageToNotify != null) {
                                msgPublish.onNext(messageToNotify);
                            }
                        } else if (firstNeedNotify > 0 && lastEvent != null) {
                            msgPublish.onNext(lastEvent);
                        }
                    }
                });
    }

    void initNotifyPublish(PublishSubject<Notify> nfyPublish) {
        nfyPostSubscription = nfyPublish.observeOn(Schedulers.io())
                .buffer(MESSAGE_PUBLISH_INTERVAL, TimeUnit.SECONDS, MESSAGE_PUBLISH_COUNT)
                .filter(new Func1<List<Notify>, Boolean>() {
                    @Override
                    public Boolean call(List<Notify> list) {
                        return list != null && list.size() > 0;
                    }
                })
                .subscribe(new SimpleSubscriber<List<Notify>>(sLogger) {
                    @Override
                    public void onNext(List<Notify> notifiesBuffered) {
                        // Every buffered notify is counted into badges and posted to the bus; only
                        // the last one, by arrival order, is considered for a notification.
                        sLogger.debug("begin publish notifies");
                        if (notifiesBuffered == null || notifiesBuffered.size() == 0) return;

                        updataNotifyBadge(notifiesBuffered);
                        rxBus.post(new NotifyMessage(notifiesBuffered, null));

                        Notify lastNotify = notifiesBuffered.get(notifiesBuffered.size() - 1);
                        if (lastNotify == null) return;

                        // Same threshold rule as for events: below it the notify is parked,
                        // otherwise it is forwarded if msgPublish is still live.
                        long lastToNotify = isMessageToNotify(lastNotify);
                        if (lastToNotify < 0) {//then post lastNotify to the messageToNotify
                            setMsgToNotify(lastNotify);
                        } else if (msgPublish != null && !msgPublish.hasCompleted()) {
                            msgPublish.onNext(lastNotify);//post to messages
                        }
                    }
                });
    }

    /**
     * Counts notifies per type string; del_wo, upd_wo and any other type add to no per-type count,
     * but every notify counts toward the total passed with 196610. Always issues four badge
     * updates per batch, even for zero counts.
     */
    private void updataNotifyBadge(List<Notify> notifiesBuffered){

        int new_defect = 0;
        int new_wo = 0;
        int new_inspection = 0;

        for (Notify notify : notifiesBuffered) {
            switch (notify.type) {
                case "new_wo":
                    new_wo++;
                    break;
                case "new_defect":
                    new_defect++;
                    break;
                case "new_inspection":
                    new_inspection++;
                    break;
                case "del_wo":
                    break;
                case "upd_wo":
                    break;
            }
        }

        setBadgeCount(new_defect, 131074);
        setBadgeCount(new_wo, 131073);
        setBadgeCount(new_inspection, 131075);
        setBadgeCount(notifiesBuffered.size(), 196610);
    }

    void finish() {

        // Completing msgPublish first makes the event and notify subscribers stop forwarding
        // through their hasCompleted check before it is nulled. Must follow initMessagePublish,
        // since msgPublish is dereferenced without a null check.
        msgPublish.onCompleted();

        if (msgSubscription != null && !msgSubscription.isUnsubscribed()) {
            msgSubscription.unsubscribe();
        }

        if (rxBusSubscription != null && !rxBusSubscription.isUnsubscribed()) {
            rxBusSubscription.unsubscribe();
        }

        msgToNotify = null;
        msgPublish = null;
        msgSubscription = null;

        rxBusSubscription = null;

        // Only the subscriptions are released; the subjects passed to initEventPublish and
        // initNotifyPublish are not completed here.
        if (evtPostSubscription != null && !evtPostSubscription.isUnsubscribed()) {
            evtPostSubscription.unsubscribe();
        }
        if (nfyPostSubscription != null && !nfyPostSubscription.isUnsubscribed()) {
            nfyPostSubscription.unsubscribe();
        }
        evtPostSubscription = null;
        nfyPostSubscription = null;
    }

    /**
     * Builds the notification only when the notifications_new_message preference is on (default
     * true); tapping opens MainActivity with page 3, index 0. Shares notification id 2 with
     * sendNotify, so a newer notification replaces the one shown.
     */
    private void sendEvent(Event event) {
        if (event != null) {

            boolean isNewMessageEnabled = pref.getBoolean("notifications_new_message", true);
            if (!isNewMessageEnabled)
                return;

            Intent notifyIntent = new Intent(context, MainActivity.class);
            notifyIntent.putExtra("page", 3);
            notifyIntent.putExtra("index", 0);
            // Request code 0 with FLAG_UPDATE_CURRENT matches the same PendingIntent as
            // sendNotify, whose intent differs only in extras, so the extras of the latest
            // notification overwrite the earlier ones.
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(context, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Notification.Builder builder = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.ic_notification_app)
                    .setTicker(event.event_text).setWhen(event.when())
                    .setContentTitle(context.getText(R.string.new_message))
                    .setContentText(event.event_text)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);

            boolean isVibrateEnabled = pref.getBoolean("notifications_new_message_vibrate", true);
            if (isVibrateEnabled) {
                // Vibration pattern: wait 0 ms, then vibrate for 200 ms.
                long[] vibrates = {0, 200};
                builder.setVibrate(vibrates);
            }

            // Falls back to the system default notification sound when no ringtone preference is
            // stored.
            String ringtoneString = pref.getString("notifications_new_message_ringtone",
                    Settings.System.DEFAULT_NOTIFICATION_URI.toString());
            builder.setSound(Uri.parse(ringtoneString));

            Notification notification = builder.build();

            NotificationManager mNM = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
            mNM.notify(2, notification);
        }
    }

    /**
     * Same construction as sendEvent, except it opens index 1, takes its time from notify.time and
     * plays a bundled raw sound for new_wo notifies.
     */
    private void sendNotify(Notify notify) {
        if (notify != null) {

            boolean isNewMessageEnabled = pref.getBoolean("notifications_new_message", true);
            if (!isNewMessageEnabled)
                return;

            Intent notifyIntent = new Intent(context, MainActivity.class);
            notifyIntent.putExtra("page", 3);
            notifyIntent.putExtra("index", 1);
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(context, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Notification.Builder builder = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.ic_notification_app)
                    .setTicker(notify.info).setWhen(notify.time)
                    .setContentTitle(context.getText(R.string.new_message))
                    .setContentText(notify.info)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);

            boolean isVibrateEnabled = pref.getBoolean("notifications_new_message_vibrate", true);
            if (isVibrateEnabled) {
                long[] vibrates = {0, 200};
                builder.setVibrate(vibrates);
            }
            if (notify.type.equals("new_wo")) {
                builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.new_workorder));
            } else {
                String ringtoneString = pref.getString("notifications_new_message_ringtone",
                        Settings.System.DEFAULT_NOTIFICATION_URI.toString());
                builder.setSound(Uri.parse(ringtoneString));
            }
            Notification notification = builder.build();
            NotificationManager mNM = (NotificationManager) application
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            mNM.notify(2, notification);
        }
    }

    /**
     * Carries exactly one of event or notify, the other staying null; the Event constructor is
     * public, the Notify one package-private.
     */
    public static class NewMessage_Internal {
        public Event event = null;
        public Notify notify = null;
        public NewMessage_Internal(Event event){
            this.event = event;
        }
        NewMessage_Internal(Notify notify){
            this.notify = notify;
        }
    }

}
