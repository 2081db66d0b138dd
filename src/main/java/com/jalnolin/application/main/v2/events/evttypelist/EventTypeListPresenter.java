/*
 * Backs the event type list screen: it holds the event list injected for this activity and replays
 * it to the view rather than fetching events. loaddata first asks EventManagerPresenter whether
 * the user may confirm events, stores that flag for the view, and then hands the list over.
 * getDict turns the event group catalog into the type-to-description lookup the adapter needs.
 * setEventAsListRead and batchConfirmEvent push single-event changes to the local database or the
 * events repository off the main thread and report back on it, and view calls are guarded because
 * results arrive asynchronously.
 */
package com.jalnolin.application.main.v2.events.evttypelist;

import android.util.SparseArray;

import com.jalnolin.application.main.v2.events.EventManagerPresenter;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.event.EventRequest;
import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.data.graph.GraphRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.db.UserDatabaseHelper;
import com.jalnolin.common.model.EmEventGroup;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.msg.Event;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class EventTypeListPresenter extends MvpBasePresenter<EventTypeListView> implements MvpPresenter<EventTypeListView> {

    private final Logger mLogger = Logger.getLogger(EventTypeListPresenter.class);
    private Dao<Station, ?> mStationDao;
    private Dao<Event, ?> mEventDao;
    /**
     * Stays false until loaddata's permission check answers, so swipe confirmation is off before
     * then.
     */
    private Boolean canConfirm = false;

    private final EventsRepository mEventsRepository;
    private final UserDatabaseHelper mUserDatabaseHelper;
    private final StationsRepository mStationsRepository;
    private final GraphRepository mGraphRepository;
    private final RxBus mRxBus;
    private final DataDictRepository mDataDictRepository;
    /**
     * The events passed in through the module; shown as they are on every load.
     */
    private final ArrayList<Event> listData;
    private final long mUserId;
    private final UserCompanyManager mUserCompanyManager;
    private final PermissionsController mPermissionsController;


    @Inject
    public EventTypeListPresenter(EventsRepository mEventsRepository, UserDatabaseHelper mUserDatabaseHelper, StationsRepository mStationsRepository,
                                  GraphRepository graphRepository, RxBus rxBus, DataDictRepository mDataDictRepository,
                                  ArrayList<Event> listData, @UserId long userId, UserCompanyManager userCompanyManager, PermissionsController permissionsController) {
        this.mEventsRepository = mEventsRepository;
        this.mUserDatabaseHelper = mUserDatabaseHelper;
        this.mStationsRepository = mStationsRepository;
        this.mGraphRepository = graphRepository;
        this.mRxBus = rxBus;
        this.mDataDictRepository = mDataDictRepository;
        this.listData = listData;
        this.mUserId = userId;
        this.mUserCompanyManager = userCompanyManager;
        this.mPermissionsController = permissionsController;
    }

    /**
     * Wraps one event in a single confirm request. The request runs on the IO scheduler and its
     * Boolean result is delivered on the main thread to whoever subscribes; nothing is sent until
     * someone subscribes.
     */
    public Observable<Boolean> batchConfirmEvent(com.jalnolin.common.model.msg.Event event) {
        List<EventRequest.UpdateStatus> events = new ArrayList<>();
        events.add(EventRequest.confirmEvent(event));
        return mEventsRepository.updateEventStatus(mUserId, events).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Looks up both DAOs; on failure the error is logged and the fields stay null.
     */
    public void start() {
        try {
            mEventDao = mUserDatabaseHelper.getDao(Event.class);
            mStationDao = mUserDatabaseHelper.getDao(Station.class);
        } catch (Exception e) {
            mLogger.error(e);
        }
    }

    /**
     * 设置事项为已读
     */
    public void setEventAsListRead(final long eventId, final int Position) {
        // Returns early when no view is attached, since the refresh would have nowhere to go.
        if (getView() == null || !isViewAttached()) return;
        Dao<Event, Long> dao = null;
        try {
            dao = mUserDatabaseHelper.getDao(Event.class);
        } catch (SQLException e) {
            mLogger.error("", e);
        }
        if (dao == null) return;
        // The lookup and update run on an IO thread after observeOn. The result is true when the
        // row exists and is now read, whether it was already read or was just updated; a missing
        // row or a failed query or update yields false and no refresh.
        Observable.just(dao).observeOn(Schedulers.io()).map(new Func1<Dao<Event, Long>, Boolean>() {
            @Override
            public Boolean call(Dao<Event, Long> dao) {
                if (dao == null) return false;
                Event event = null;
                try {
                    event = dao.queryForId(eventId);
                } catch (SQLException e) {
                    mLogger.error("", e);
                }
                if (event == null) {
                    return false;
                } else {
                    if (event.read == 0) {
                        event.read = 1;
                        try {
                            dao.update(event);
                        } catch (Exception e) {
                            mLogger.error("", e);
                            return false;
                        }
                    }
                    return true;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
            @Override
            public void onNext(Boolean aBoolean) {
                // The view may have detached during the database work, so it is checked again
                // before the row at Position is refreshed.
                if (aBoolean && isViewAttached() && getView() != null) {
                    getView().notifyDataSetChanged(Position);
                }
            }
        });
    }


    public Observable<SparseArray<String>> getDict() {
        // Returns null rather than an observable when no view is attached, so callers need an
        // attached view before subscribing.
        if (getView() == null || !isViewAttached()) {
            return null;
        }

        // Fetches event groups, passing false, on IO; the mapping runs after the switch to the
        // main thread. Each group's event_type becomes a key with its description as the value, a
        // later duplicate type overwrites an earlier one, and a null or empty list yields an empty
        // map.
        return mEventsRepository.getEventGroups(false).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Func1<List<EmEventGroup>, SparseArray<String>>() {
            @Override
            public SparseArray<String> call(List<EmEventGroup> emEventGroups) {
                SparseArray<String> map = new SparseArray<>();
                if (null != emEventGroups && !emEventGroups.isEmpty()) {
                    for (EmEventGroup item : emEventGroups) {
                        map.put(item.event_type, item.event_type_desc);
                    }
                }
                return map;
            }
        });
    }

    public void loaddata(boolean pullToRefresh) {
        if (getView() != null && isViewAttached()) {
            // Shows the spinner in its non-refresh form whatever pullToRefresh is.
            getView().showLoading(false);
            EventManagerPresenter.canConfirmEvent(mUserCompanyManager, mPermissionsController).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
                @Override
                public void onNext(Boolean aBoolean) {
                    // The flag is stored before the view check, so it is kept even if the view
                    // detached while the check ran; setData then reads it to decide on swipe
                    // actions.
                    canConfirm = aBoolean;
                    if (!isViewAttached() || getView() == null) return;
                    getView().setData(listData);
                    getView().showContent();
                }
            });
        }
    }

    public Boolean getCanConfirm() {
        return canConfirm;
    }
}
