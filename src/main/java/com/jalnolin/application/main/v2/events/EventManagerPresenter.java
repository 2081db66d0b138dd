/*
 * Runs four loads at once through Observable.zip: the confirm permission for the current company,
 * all stored events, all event groups and the tab groups. Each load writes its result into the
 * shared EventContainer, and the combined result is delivered on the main thread. The first load
 * is started by start() after attachView; it builds the view's adapters and subscribes to company
 * changes and to EventMessage on the RxBus. A company change repeats the full load, while a bus
 * message reloads only the stored events. detachView cancels the held subscriptions and drops the
 * view.
 */
package com.jalnolin.application.main.v2.events;

import android.app.Application;
import android.widget.Toast;

import com.jalnolin.application.company.OnCompanyChangedListener;
import com.jalnolin.common.badgetree.BadgeNumberManager;
import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.db.UserDatabaseHelper;
import com.jalnolin.common.event.msg.EventMessage;
import com.jalnolin.common.model.EmEventGroup;
import com.jalnolin.common.model.msg.Event;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func4;
import rx.schedulers.Schedulers;

/**
 * Loads events, groups and the confirm permission into the shared container, then tells the view
 * to refresh; reloads when the company changes or a pushed change of the events arrives.
 */
public class EventManagerPresenter implements MvpPresenter<EventManagerView>, OnCompanyChangedListener {

    /**
     * Null until attachView and again after detachView; the load callbacks call it directly.
     */
    private EventManagerView mView;

    public static final int SCHEME_TAB = 101;

    /**
     * Set by each detachView; while true, isVisible reports false.
     */
    private boolean retainInstance;
    private Logger mLogger = Logger.getLogger(getClass());
    private final EventContainer mContainer;
    private final EventsRepository mEventsRepository;
    private final UserDatabaseHelper mUserDatabaseHelper;
    private final Application application;
    private final BadgeNumberManager mBadgeNumberManager;
    private final PermissionsController mPermissionsController;
    private final UserCompanyManager mCompanyManager;
    /**
     * Kept so detachView can cancel the bus listener that the first load registers.
     */
    private Subscription mEventMessageSubscription;
    private Subscription mLoadSubscription;
    /**
     * Cancelled by detachView; each loadNewData call stores its own subscription here, replacing
     * the previous one.
     */
    private Subscription mNewDataSubscription;

    @Inject
    public EventManagerPresenter(EventContainer container, EventsRepository eventsRepository, UserDatabaseHelper userDatabaseHelper,
                                 Application application, BadgeNumberManager badgeNumberManager, PermissionsController permissionsController,
                                 UserCompanyManager companyManager) {
        mContainer = container;
        mEventsRepository = eventsRepository;
        mUserDatabaseHelper = userDatabaseHelper;
        this.application = application;
        this.mBadgeNumberManager = badgeNumberManager;
        mPermissionsController = permissionsController;
        mCompanyManager = companyManager;
    }

    @Override
    public void attachView(EventManagerView view) {
        mView = view;
    }

    @Override
    public void detachView(boolean retainInstance) {
        this.retainInstance = retainInstance;
        mCompanyManager.unregisterOnCompanyChangedListener(this);
        if (mEventMessageSubscription != null) {
            mEventMessageSubscription.unsubscribe();
        }
        // A load still in flight must not call back into the view that is going away.
        if (mLoadSubscription != null) {
            mLoadSubscription.unsubscribe();
        }
        if (mNewDataSubscription != null) {
            mNewDataSubscription.unsubscribe();
        }
        mView = null;
    }

    public boolean isVisible() {
        // True only with a view attached and the most recent detachView not asking to retain the
        // instance.
        return mView != null && !retainInstance;
    }

    /**
     * Does nothing without a visible view; otherwise runs the first load, which also registers the
     * listeners.
     */
    public void start() {
        if (isVisible()) {
            loadWay(true, false);
        }
    }

    public static Observable<Boolean> canConfirmEvent(UserCompanyManager companyManager, final PermissionsController permissionsController) {
        // Maps every company id emitted to the permission check for that company and merges the
        // results into one stream.
        return companyManager.currentCompanyId().flatMap(new Func1<Long, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Long aLong) {
                return permissionsController.canConfirmEvent(aLong);
            }
        });
    }

    /**
     * isFirst picks loadAdapter over notifyChild and registers the listeners once; isFreshWran is
     * passed through to notifyChild.
     */
    void loadWay(final boolean isFirst, final boolean isFreshWran) {
        // Only the first load registers listeners, so reloads from a company change or the bus,
        // which pass false, do not register them again.
        if (isFirst) {
            mCompanyManager.registerOnCompanyChangedListener(this);
            // Each pushed change of the stored events reloads them, so every page shows it.
            mEventMessageSubscription = RxBus.getDefault().toObservable(EventMessage.class)
                    .subscribe(new SimpleSubscriber<EventMessage>(mLogger) {
                        @Override
                        public void onNext(EventMessage eventMessage) {
                            loadNewData(true);
                        }
                    });
        }
        // zip waits for one item from each of the four sources; an error from any source ends the
        // whole load, so onNext below never runs and neither loadAdapter nor notifyChild is
        // called.
        Observable<Boolean> lastObservable = Observable.zip(canConfirmEvent(mCompanyManager, mPermissionsController),
                getLocalEvent(), getEmEventGroup(), getTabEventGroup(), new Func4<Boolean, Boolean, Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean canConfirm, Boolean aBoolean, Boolean aBoolean2, Boolean aBoolean3) {
                        // A null permission is stored as false; this runs on every completed zip,
                        // even when a load reported false.
                        mContainer.canConfirm = canConfirm == null ? false : canConfirm.booleanValue();
                        // The permission does not affect success: for example, canConfirm false
                        // with the other three true gives true, while a null group list from the
                        // repository gives false.
                        return aBoolean && aBoolean2 && aBoolean3;
                    }
                });
        // subscribeOn puts the subscription, and with it the database query in getLocalEvent, on
        // the io scheduler; observeOn delivers onNext on the main thread, where the view and Toast
        // are touched.
        mLoadSubscription = lastObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
            @Override
            public void onNext(Boolean aBoolean) {
                // On false only a toast is shown, and the container may hold partly refreshed
                // data, since each load has already written its part.
                if (aBoolean) {
                    if (isFirst) {
                        mView.loadAdapter();
                    } else {
                        mView.notifyChild(isFreshWran);
                    }
                } else
                    Toast.makeText(application, "事项查找数据库有误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public Observable<Boolean> getEmEventGroup() {
        return mEventsRepository.getEventGroups(true).map(new Func1<List<EmEventGroup>, Boolean>() {
            @Override
            public Boolean call(List<EmEventGroup> emEventGroups) {
                // Both are cleared before refilling, so a null list leaves them empty and returns
                // false rather than keeping old groups.
                mContainer.eventGroup.clear();
                mContainer.mDict.clear();
                if (emEventGroups != null) {
                    for (EmEventGroup eventGroup : emEventGroups) {
                        // For a duplicate event_type the later group's description wins in mDict,
                        // while both groups stay in eventGroup.
                        mContainer.mDict.put(eventGroup.event_type, eventGroup.event_type_desc);
                        mContainer.eventGroup.add(eventGroup);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public Observable<Boolean> getTabEventGroup() {
        return mEventsRepository.getEventGroups(101).map(new Func1<List<EmEventGroup>, Boolean>() {
            @Override
            public Boolean call(List<EmEventGroup> emEventGroups) {
                // Replaced once filled, not cleared and refilled, because the pages read it meanwhile.
                List<EmEventGroup> tagEvtGroup = new ArrayList<>();
                if (emEventGroups != null) {
                    tagEvtGroup.addAll(emEventGroups);
                }
                mContainer.tagEvtGroup = tagEvtGroup;
                // False only when the repository gave null; the container then holds an empty
                // tagEvtGroup.
                return emEventGroups != null;
            }
        });
    }

    public Observable<Boolean> getLocalEvent() {
        // The query runs each time this observable is subscribed, on the thread chosen by
        // subscribeOn.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    Dao<Event, Integer> mEventDao = mUserDatabaseHelper.getDao(Event.class);
                    // Sorted descending by ymd, then hms, then ms, each key breaking ties of the
                    // one before.
                    QueryBuilder<Event, Integer> builder = mEventDao.queryBuilder().orderBy("ymd", false).orderBy("hms", false).orderBy("ms", false);
                    // No where clause, so every stored event is returned.
                    builder.setWhere(null);
                    List<Event> events = builder.query();
                    // Replaced only after the query succeeds, so a failed query keeps the previous
                    // list; replaced, not refilled, because the pages read it meanwhile.
                    mContainer.eventLocal = events;
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    mLogger.debug(e);
                    subscriber.onError(e);
                }
            }
        });
    }

    public BadgeNumberManager getBadgeNumberReposity() {
        return mBadgeNumberManager;
    }

    public EventContainer getEventContainer() {
        return mContainer;
    }

    /**
     * Reloads only the stored events, not groups or permission, and calls notifyChild only when
     * the query succeeded.
     */
    public void loadNewData(final boolean fresh) {
        if (isVisible()) {
            mNewDataSubscription = getLocalEvent().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        mView.notifyChild(fresh);
                    }
                }
            });
        }
    }

    @Override
    public void onCompanyChanged() {
        // Full reload with isFirst false: listeners are not registered again, and the view gets
        // notifyChild(true) instead of loadAdapter.
        loadWay(false, true);
    }
}
