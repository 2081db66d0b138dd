/*
 * Drives the alarm event list. loadData fetches the first page of unfree events together with the
 * event group list; loadDataMore appends later pages; both advance a shared offset by 100 for each
 * non-empty page. The group list becomes an event-type-to-description SparseArray that callers
 * read through getStringSparseArray. setEventAsSubRead and upDataAll mark events read in the local
 * ORMLite database on a new thread, and every result reaches the AlarmView on the main thread.
 */
package com.jalnolin.application.station.v2.basic.alarm;

import android.util.SparseArray;

import com.jalnolin.common.dagger.qualifiers.StationId;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.db.UserDatabaseHelper;
import com.jalnolin.common.model.EmEventGroup;
import com.jalnolin.common.model.msg.Event;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class AlarmPresenter extends MvpBasePresenter<AlarmView> implements MvpPresenter<AlarmView> {

    private final long mStation;
    private final UserDatabaseHelper mUserDatabaseHelper;
    private final DataDictRepository mDataDictRepository;
    private final EventsRepository mEventsRepository;
    public static final Logger mLogger = Logger.getLogger(AlarmPresenter.class);
    /**
     * Offset of the next page to request. It starts at 0 and grows by 100 after each non-empty
     * page from either load method: after one loadData and one loadDataMore that both return
     * events, the next request starts at 200.
     */
    int LOAD_INDEX = 0;
    /**
     * Replaced on each loadData; it is null until the first zip has run and empty if no event
     * groups came back.
     */
    private SparseArray<String> stringSparseArray;

    @Inject
    public AlarmPresenter(@StationId long station, UserDatabaseHelper userDatabaseHelper,
                          DataDictRepository dataDictRepository, EventsRepository eventsRepository) {
        mStation = station;
        mUserDatabaseHelper = userDatabaseHelper;
        mDataDictRepository = dataDictRepository;
        mEventsRepository = eventsRepository;
    }


    public void loadData(long mStationId, int mWorkSpace, ArrayList<Integer> mEventTypeList, final boolean pullToRefresh) {

        // Loading is shown and requests are made only while a view is attached; otherwise the call
        // does nothing.
        if (getView() != null && isViewAttached()) {
            getView().showLoading(false);

            // The repository takes a list of workspaces, so the single workspace is wrapped in a
            // one-element list.
            final List<Integer> workSpace = new ArrayList<>();
            workSpace.add(mWorkSpace);


            Observable<List<EmEventGroup>> emEventGroupObservable = mEventsRepository.getEventGroups(false);
            // Requests the page starting at LOAD_INDEX; the 100 passed after it is the same step
            // the offset later advances by.
            Observable<List<com.jalnolin.common.model.msg.Event>> events = mEventsRepository.getUnFreeEvents(mStationId, workSpace, mEventTypeList, LOAD_INDEX, 100, 2);


            // zip emits only after both sources have delivered, so the description map is built
            // before the view receives the events. A failure from either source goes to onError.
            // Both sources are subscribed on the io scheduler, and results are handled on the main
            // thread.
            Observable.zip(emEventGroupObservable, events, new Func2<List<EmEventGroup>, List<com.jalnolin.common.model.msg.Event>, List<com.jalnolin.common.model.msg.Event>>() {
                @Override
                public List<com.jalnolin.common.model.msg.Event> call(List<EmEventGroup> emEventGroups, List<com.jalnolin.common.model.msg.Event> events) {

                    // event type -> description lookup for the list
                    stringSparseArray = new SparseArray<>();
                    if (emEventGroups != null && !emEventGroups.isEmpty()) {
                        for (EmEventGroup item : emEventGroups) {

                            // A repeated event_type overwrites the earlier description.
                            stringSparseArray.put(item.event_type, item.event_type_desc);
                        }


                    }
                    return events;
                }


            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<com.jalnolin.common.model.msg.Event>>(mLogger) {
                @Override
                public void onNext(List<com.jalnolin.common.model.msg.Event> events) {


                    // A null or empty first page is reported as an error with a fixed message
                    // instead of empty content, and the offset stays unchanged.
                    if (events != null && !events.isEmpty()) {
                        LOAD_INDEX += 100;
                        getView().setData(events);
                        getView().showContent();
                    } else {
                        getView().showError(new Exception("无数据"), pullToRefresh);
                    }

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);

                    // The error is logged and shown only while a view is attached.
                    if (AlarmPresenter.this.getView() != null && AlarmPresenter.this.isViewAttached()) {
                        mLogger.debug(e);
                        getView().showError(e, pullToRefresh);

                    }
                }
            });
        }

    }

    public EventsRepository getEventsRepository() {
        return mEventsRepository;
    }

    public SparseArray<String> getStringSparseArray() {
        return stringSparseArray;
    }

    /**
     * The passed Event object itself gets read set to 1 before its row is updated. position is the
     * list index the view is asked to refresh.
     */
    public void setEventAsSubRead(final Event mEvent, final int position) {
        // The empty-string item only triggers the chain; observeOn(newThread) moves the database
        // update in flatMap off the calling thread.
        Observable.just("").observeOn(Schedulers.newThread()).flatMap(new Func1<Object,
                Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Object o) {
                try {
                    Dao<Event, Integer> eventDao = mUserDatabaseHelper.getDao(Event.class);
                    mEvent.read = 1;
                    eventDao.update(mEvent);
                } catch (SQLException e) {
                    // A database failure is shown through showSQLException and turned into false,
                    // so onNext skips the refresh instead of the stream failing.
                    showSQLException(e);
                    return Observable.just(false);
                }
                return Observable.just(true);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Boolean>(mLogger) {
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean && getView() != null && isViewAttached()) {
                    getView().nofifyByPosition(position);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().showError(e, false);
            }
        });
    }

    /**
     * Runs from worker threads, so it switches to the main thread before touching the view, and it
     * drops the error if no view is attached by then.
     */
    private void showSQLException(SQLException e) {
        Observable.just(e).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<SQLException>() {
            @Override
            public void call(SQLException o) {
                if (getView() != null && isViewAttached()) {
                    getView().showError(o, false);
                }
            }
        });
    }

    /**
     * Marks every unread event of the injected station as read in one UPDATE and hands the number
     * of changed rows to the view.
     */
    public void upDataAll() {
        if (getView() != null && isViewAttached()) {
            Observable.just("").observeOn(Schedulers.newThread()).flatMap(new Func1<Object,
                    Observable<Integer>>() {
                @Override
                public Observable<Integer> call(Object o) {
                    try {
                        Dao<Event, Long> eventDao = mUserDatabaseHelper.getDao(Event.class);
                        UpdateBuilder<Event, Long> updateBuilder = eventDao.updateBuilder();
                        // Matches rows whose substation equals mStation and whose read is 0. For
                        // example, with 5 such rows, update() returns 5 and notifyByAll receives
                        // 5.
                        updateBuilder.where().eq("substation", mStation).and().eq("read", 0);
                        updateBuilder.updateColumnValue("read", 1);
                        return Observable.just(updateBuilder.update());
                    } catch (SQLException e) {
                        showSQLException(e);
                        return null;
                    }
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Integer>(mLogger) {
                @Override
                public void onNext(Integer aInteger) {
                    if (getView() != null && isViewAttached() && aInteger != null) {
                        getView().notifyByAll(aInteger);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (getView() != null && isViewAttached()) {
                        getView().showError(e, true);
                    }
                }
            });
        }
    }

    /**
     * Fetches the next page from the current LOAD_INDEX without the group list, so descriptions
     * come from the map built by the last loadData. No loading state is shown here.
     */
    public void loadDataMore(long mStationId, int mWorkSpace, ArrayList<Integer> mEventTypeList, final boolean pullToRefresh) {

        if (getView() != null && isViewAttached()) {


            final List<Integer> workSpace = new ArrayList<>();
            workSpace.add(mWorkSpace);
            mEventsRepository.getUnFreeEvents(mStationId, workSpace, mEventTypeList, LOAD_INDEX, 100, 2)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<com.jalnolin.common.model.msg.Event>>(mLogger) {
                        @Override
                        public void onNext(List<com.jalnolin.common.model.msg.Event> events) {


                            // Any non-empty page is appended; an empty page counts as the end and
                            // the offset stays put.
                            if (events != null && !events.isEmpty()) {
                                LOAD_INDEX += 100;
                                getView().setMoreData(events);
                            } else {
                                getView().showEmptyText();
                            }


                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);

                            if (AlarmPresenter.this.getView() != null && AlarmPresenter.this.isViewAttached()) {

                                // Failures reach the view as a fixed-message exception rather than
                                // the original throwable, always with pullToRefresh false.
                                getView().showError(new Exception("无数据"), false);


                            }
                        }
                    });
        }

    }


}
