/*
 * Shared presenter logic for the main screen. It resolves the current station, keeps the event and
 * settings badges current, routes back presses to registered listeners, and answers app-wide exit
 * and account-removal events by finishing the activity. subscribe() attaches the bus listeners and
 * then calls the subclass's subscribeView(); unsubscribe() releases them and then calls
 * unsubscribeRxView(). Badge counts are fetched on the io scheduler and delivered on the main
 * thread before they touch the view.
 */
package com.jalnolin.application.main.v2;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.jalnolin.application.StartupActivity;
import com.jalnolin.application.main.v2.energy.EnergyControlPresenter;
import com.jalnolin.common.badgetree.BadgeNumberManager;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.event.AccountRemovedEvent;
import com.jalnolin.common.event.AppExitEvent;
import com.jalnolin.common.event.EventUnReadNum;
import com.jalnolin.common.event.NofityBadgeDot;
import com.jalnolin.common.event.UpdateNewVersion;
import com.jalnolin.common.event.msg.NotifyMessage;
import com.jalnolin.common.model.BadgeNumberCountResult;
import com.jalnolin.common.model.BadgeNumberTypeInterval;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.velbetix.update.UpdateChecker;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public abstract class BaseMainPresenter<V extends BaseMainView> extends MvpBasePresenter<V> {
    /**
     * getClass() returns the runtime subclass, so log lines carry the concrete presenter's name
     * rather than this base class.
     */
    final Logger mLogger = Logger.getLogger(getClass());
    /**
     * Each Subscription field holds what subscribe() created so that unsubscribe() can release it;
     * all of them stay null until subscribe() runs.
     */
    private Subscription mOnAppExitEventSubscription;
    private Subscription mOnAccountRemovedEventSubscription;
    private Subscription mOnEventUnReadNumSubscription;
    private Subscription mOperationSubscrition;
    private Subscription mSettingSubscrition;
    private final AppCompatActivity mActivity;
    private final StationsRepository mStationsRepository;
    final RxBus mRxBus;
    private List<OnBackPressedListener> mOnBackPressedListeners;
    private final MainContainer mContainer;
    final BadgeNumberManager mBadgeNumberManager;
    private final UserCompanyManager mUserCompanyManager;

    /**
     * Emits the station to treat as current by zipping the user's station list with the locally
     * stored station id, and pushes that choice into the container as a side effect. zip emits
     * only once both sources have produced a value.
     */
    public Observable<Station> getStationLocal(final Context context) {
        //获取缓存的ID并处理
        return Observable.zip(
                mStationsRepository.getStationListOfUser(),
                EnergyControlPresenter.getLocalSpStationId(mUserCompanyManager, context),
                new Func2<List<Station>, Long, Station>() {
                    @Override
                    public Station call(List<Station> stations, Long aLong) {
                        // A null list short-circuits to a null result and leaves the container
                        // untouched.
                        if (stations != null) {
                            Station mStation = null;
                            // Picks the station whose id equals the stored one; for example, ids
                            // [3, 7] with stored id 7 give station 7, while stored id 9 matches
                            // nothing.
                            for (Station staion : stations) {
                                if (staion.id == aLong) {
                                    mStation = staion;
                                    break;
                                }
                            }
                            // Falls back to the first station, so ids [3, 7] with stored id 9 give
                            // station 3. An empty list leaves mStation null, and that null is
                            // still passed to changeStation.
                            if (mStation == null && stations.size() > 0) {
                                mStation = stations.get(0);
                            }
                            mContainer.changeStation(mStation);
                            return mStation;
                        } else
                            return null;
                    }
                });
    }

    BaseMainPresenter(RxBus rxBus,
                      AppCompatActivity activity,
                      StationsRepository stationsRepository,
                      MainContainer container,
                      BadgeNumberManager badgeNumberManager,
                      UserCompanyManager userCompanyManager) {
        mActivity = activity;
        mRxBus = rxBus;
        mStationsRepository = stationsRepository;
        mOnBackPressedListeners = new ArrayList<>();
        mContainer = container;
        mBadgeNumberManager = badgeNumberManager;
        mUserCompanyManager = userCompanyManager;
    }

    /**
     * Returns true as soon as one listener consumes the press, and later listeners are not asked.
     * false means no listener handled it.
     */
    public boolean onBackPressed() {
        for(OnBackPressedListener l : mOnBackPressedListeners) {
            if(l.onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holds the most recent total from updateBadgeNumber(); it is overwritten on each result and
     * set to 0 when the result is null.
     */
    int unReadCount = 0;
    /**
     * Sums badge numbers over one fixed type interval off the main thread, then shows the total on
     * the event badge from the main thread.
     */
    public void updateBadgeNumber() {
        //统计该类型区间内的角标总数
        List<BadgeNumberTypeInterval> badgList = new ArrayList<>();
        badgList.add(new BadgeNumberTypeInterval(196609, 196610));
        mBadgeNumberManager.getTotalBadgeNumberOnParent(badgList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<BadgeNumberCountResult>(mLogger) {
                    @Override
                    public void onNext(BadgeNumberCountResult aBoolean) {
                        unReadCount = aBoolean == null ? 0 : aBoolean.getTotalCount();
                        getView().showEventBadge(unReadCount);
                    }
                });
    }

    private Action1<? super AppExitEvent> mOnAppExitEventAction = new Action1<AppExitEvent>() {
        @Override
        public void call(AppExitEvent appExitEvent) {
            mActivity.finish();
        }
    };

    /**
     * Sends the user back to StartupActivity and closes the main screen; startActivity runs before
     * finish(), while the activity is still live as the Intent's context.
     */
    private Action1<? super AccountRemovedEvent> mOnAccountRemovedEventAction = new Action1<AccountRemovedEvent>() {
        @Override
        public void call(AccountRemovedEvent accountRemovedEvent) {
            mActivity.startActivity(new Intent(mActivity, StartupActivity.class));
            mActivity.finish();
        }
    };

    /**
     * Any unread-count event triggers a fresh badge query, and the event's own contents are
     * ignored.
     */
    private Action1<? super EventUnReadNum> mOnEventUnReadNumAction = new Action1<EventUnReadNum>() {
        @Override
        public void call(EventUnReadNum eventUnReadNum) {
            updateBadgeNumber();
        }
    };

    /**
     * Shared error handler for the three plain bus subscriptions; it logs with an empty message.
     * After an error RxJava ends that subscription, so that listener receives no further events.
     */
    private Action1<Throwable> mOnErrorAction = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            mLogger.error("", throwable);
        }
    };

    void checkForNotification() {
        UpdateChecker.checkForUpdate(mActivity);
    }

    private Subscription mOperationNofityFreshsubscribe;

    /**
     * Pair each call with unsubscribe(), because every call replaces the stored subscriptions. A
     * second call without an unsubscribe() in between leaves the first set running with no field
     * pointing at it. Every handler observes on the main thread because each one touches the
     * activity or the view.
     */
    void subscribe() {
        mOnAppExitEventSubscription = mRxBus.toObservable(AppExitEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mOnAppExitEventAction, mOnErrorAction);

        mOnAccountRemovedEventSubscription = mRxBus.toObservable(AccountRemovedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mOnAccountRemovedEventAction, mOnErrorAction);

        mOnEventUnReadNumSubscription = mRxBus.toObservable(EventUnReadNum.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mOnEventUnReadNumAction, mOnErrorAction);

        // Listens on RxBus.getDefault() rather than the injected mRxBus, so it sees NofityBadgeDot
        // events only when they are posted to the default bus.
        mOperationNofityFreshsubscribe = RxBus.getDefault().toObservable(NofityBadgeDot.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<NofityBadgeDot>(mLogger) {
                    @Override
                    public void onNext(NofityBadgeDot nofityBadgeDot) {
                        updateBadgeNumber();
                    }
                });

        mOperationSubscrition = mRxBus.toObservable(NotifyMessage.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<NotifyMessage>(mLogger) {
                    @Override
                    public void onNext(NotifyMessage updateNewVersion) {
                        // Skips the work when no view is attached. Otherwise it refreshes the
                        // operation badge through the subclass first, then the event badge.
                        if (getView() != null && isViewAttached()) {
                            toObservableOperationBadge();
                            updateBadgeNumber();
                        }
                    }
                });
        mSettingSubscrition = mRxBus.toObservable(UpdateNewVersion.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<UpdateNewVersion>(mLogger) {
                    @Override
                    public void onNext(UpdateNewVersion updateNewVersion) {
                        if (getView() != null && isViewAttached()) {
                            // Queries the count for one fixed badge type and passes whether it is
                            // positive, so a count of 3 sends true and 0 sends false.
                            mBadgeNumberManager.getBadgeNumberByType(262145)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SimpleSubscriber<Integer>(mLogger) {
                                        @Override
                                        public void onNext(Integer num) {
                                            getView().hideSettingBadge(num > 0);
                                        }
                                    });
                        }
                    }
                });

        //====== 订阅 VIEW
        subscribeView();

    }


    /**
     * Called at the end of subscribe(), after the shared bus listeners are in place, for
     * subscriptions that belong to the subclass's view.
     */
    public abstract void subscribeView();

    /**
     * Reads the same badge type as the UpdateNewVersion handler, but on demand; a null count is
     * treated like zero, so the view gets false.
     */
    public void getNewVersion() {
        mBadgeNumberManager.getBadgeNumberByType(262145)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Integer>(mLogger) {
                    @Override
                    public void onNext(Integer num) {
                        getView().hideSettingBadge(num != null && num > 0);
                    }
                });
    }

    /**
     * Invoked from the NotifyMessage handler, just before the event badge is refreshed.
     */
    protected abstract void toObservableOperationBadge();

    /**
     * The null and isUnsubscribed checks let this run before subscribe(), or more than once,
     * without error; the subclass's view subscriptions are released last.
     */
    void unsubscribe() {
        if (mOnAccountRemovedEventSubscription != null
                && !mOnAccountRemovedEventSubscription.isUnsubscribed()) {
            mOnAccountRemovedEventSubscription.unsubscribe();
        }
        if (mOnAppExitEventSubscription != null
                && !mOnAppExitEventSubscription.isUnsubscribed()) {
            mOnAppExitEventSubscription.unsubscribe();
        }
        if (mOnEventUnReadNumSubscription != null
                && !mOnEventUnReadNumSubscription.isUnsubscribed()) {
            mOnEventUnReadNumSubscription.unsubscribe();
        }
        if (mOperationNofityFreshsubscribe != null
                && !mOperationNofityFreshsubscribe.isUnsubscribed()) {
            mOperationNofityFreshsubscribe.unsubscribe();
        }
        if (mOperationSubscrition != null
                && !mOperationSubscrition.isUnsubscribed()) {
            mOperationSubscrition.unsubscribe();
        }
        if (mSettingSubscrition != null
                && !mSettingSubscrition.isUnsubscribed()) {
            mSettingSubscrition.unsubscribe();
        }
        unsubscribeRxView();
    }

    /**
     * Counterpart of subscribeView(), called at the end of unsubscribe().
     */
    protected abstract void unsubscribeRxView();

    /**
     * Appends without checking for duplicates, so a listener registered twice is asked twice per
     * back press while it keeps returning false.
     */
    public void registerOnBackPressedListener(OnBackPressedListener listener) {
        mOnBackPressedListeners.add(listener);
    }

}
