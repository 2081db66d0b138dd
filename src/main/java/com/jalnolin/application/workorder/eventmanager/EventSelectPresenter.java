/*
 * Loads historical events for one chosen station, a changed station or no station, and merges them
 * into the shared EventSelectBean that is pushed to an EventSelectView. Each load resolves the
 * company id and queries EventsRepository.getHisEventList on an io thread in pages of 100. getData
 * then merges the new page into mBean.list, skipping already-checked events and duplicates, and
 * orders the list newest first. On the main thread, changeDataByStation hands the list either to
 * loadSubData, which groups events by substation and names the stations through a cached
 * LongSparseArray, or to loadListData, which gives the view the flat list. Pull-to-refresh
 * advances mBean.START_LOAD by 100 and appends the new page instead of clearing the list.
 * getDefaultData fills mBean.listType, which getEvtType falls back to when the screen filter has
 * no event types.
 */
package com.jalnolin.application.workorder.eventmanager;

import android.app.Application;
import android.util.LongSparseArray;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.events.evt.EventsUtils;
import com.jalnolin.common.app.imageselector.utils.TimeUtils;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.model.EmEventGroup;
import com.jalnolin.common.model.EventDisplay;
import com.jalnolin.common.model.EventObjBean;
import com.jalnolin.common.model.EventSubBean;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.model.StationTrans;
import com.jalnolin.common.model.msg.Event;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.utils.Group;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class EventSelectPresenter extends MvpBasePresenter<EventSelectView> implements MvpPresenter<EventSelectView> {
    /**
     * Passed unchanged as the final argument of both getHisEventList calls.
     */
    public static final int SORT = 2;
    public static final int TIMES_RETRY = 3;
    private static final Logger mLogger = Logger.getLogger(EventSelectPresenter.class);
    private final EventSelectBean mBean;
    private final DataDictRepository mDataDictRepository;
    private final StationsRepository mStationsRepository;
    private final EventsRepository mEventsRepository;
    /**
     * Station details keyed by station id, filled in loadSubData from getStationsInfo. The cache
     * is reused as long as it holds every non-zero substation id in the current events.
     */
    private LongSparseArray<StationTrans> mEventStations = new LongSparseArray<>();
    private final UserCompanyManager mUserCompanyManager;
    private final Application context;
    /**
     * Set only by getStation's onNext, holding the last station fetched.
     */
    private Station station;
    private final long mUserId;

    @Inject
    public EventSelectPresenter(EventSelectBean bean,
                                DataDictRepository dataDictRepository,
                                StationsRepository stationsRepository,
                                EventsRepository eventsrepository,
                                UserCompanyManager userCompanyManager,
                                @UserId long userId,
                                Application context) {
        super();
        mBean = bean;
        mDataDictRepository = dataDictRepository;
        mStationsRepository = stationsRepository;
        mEventsRepository = eventsrepository;
        mUserCompanyManager = userCompanyManager;
        mUserId = userId;
        this.context = context;

    }

    private Object defaultData;

    public EventSelectBean getBean() {
        return mBean;
    }

    /**
     * Fetches the station on an io thread, stores it in the station field and passes it to
     * setStationName on the main thread. Nothing is requested while no view is attached.
     */
    public void getStation(long ID) {
        if (getView() != null && isViewAttached()) {
            mStationsRepository.stationInfo(ID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Station>(mLogger) {
                        @Override
                        public void onNext(Station station) {
                            EventSelectPresenter.this.station = station;
                            // The view may have been detached since subscribing, so check again.
                            if (getView() != null && isViewAttached()) {
                                getView().setStationName(station);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (getView() != null && isViewAttached()) {
                                getView().showError(e, false);

                            }
                        }
                    });
        }
    }

    /**
     * 选中具体的站
     */
    public void loaddata(final int eventType, final long ID, final List<EventDisplay> list, final boolean pullToRefresh) {
        // Without an attached view, nothing is loaded. Only a first load calls showLoading; a
        // pull-to-refresh leaves the loading state to the view.
        if (getView() != null && isViewAttached()) {
            if (!pullToRefresh) {
                getView().showLoading(pullToRefresh);
            }
            Observable<Long> companys = mUserCompanyManager.currentCompanyId();
            Observable<Station> stationObservable = mStationsRepository
                    .stationInfo(ID);
            // Pairs the company id with the station and writes the id into mBean.company as a side
            // effect, so the query below and later getListEvent calls use it. A null station is
            // passed on as null.
            Observable.zip(companys, stationObservable, new Func2<Long, Station, Station>() {
                @Override
                public Station call(Long aLong, Station station) {
                    if (station == null) {
                        return null;
                    } else {
                        mBean.company = aLong;
                        return station;
                    }
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(new Func1<Station, Observable<List<Event>>>() {
                        @Override
                        public Observable<List<Event>> call(Station station) {
                            List<Long> stationList = new ArrayList<>();
                            List<Integer> workspace = new ArrayList<>();

                            List<Integer> evttype = getEvtType();

                            stationList.add(station.id);
                            workspace.add(station.workspace);
                            // Each refresh moves the page offset forward by one page size, e.g.
                            // START_LOAD 0 becomes 100, so rows 100 to 199 are requested.
                            if (pullToRefresh) {
                                mBean.START_LOAD += 100;
                            }

                            // Single station and workspace, no level or status filter. The bean's
                            // start and end times are formatted as yyyyMMdd and parsed to ints,
                            // and the page size is 100.
                            return mEventsRepository
                                    .getHisEventList(mBean.company, stationList, workspace, evttype, new ArrayList<Integer>(), new ArrayList<Integer>(), Integer.parseInt(TimeUtils.timeFormat(mBean.startTime, "yyyyMMdd")), Integer.parseInt(TimeUtils.timeFormat(mBean.endTime, "yyyyMMdd")), mBean.START_LOAD, 100, 0, SORT);

                        }
                    })
                    .flatMap(new Func1<List<Event>, Observable<List<Event>>>() {
                        @Override
                        public Observable<List<Event>> call(List<Event> events) {
                            // A null page skips merging and reaches onNext as null, where it is
                            // reported as no data or as the end of the data.
                            if (events == null) {
                                return Observable.just(events);
                            }
                            // A first load replaces the merged list, while a refresh appends to
                            // it.
                            if (!pullToRefresh) {
                                mBean.list.clear();
                            }
                            // Events already checked by the user, copied as Event so that getData
                            // can exclude them with contains.
                            List<Event> eventList = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                eventList.add(list.get(i));
                            }
                            getData(events, eventList);

                            return Observable.just(events);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<List<Event>>(mLogger) {
                        @Override
                        public void onNext(List<Event> o) {
                            if (getView() != null && isViewAttached()) {
                                // An empty first page shows the have_no_data error. An empty
                                // refreshed page only tells the view that there is nothing more to
                                // load.
                                if (!pullToRefresh && (o == null || o.isEmpty())) {
                                    showError();
                                } else if (pullToRefresh && (o == null || o.isEmpty())) {
                                    getView().notifyEmpty();
                                } else {
                                    mBean.isFinish = false;
                                    // The size is that of the raw page, not the merged list. A
                                    // first page of, say, 37 events marks the data finished, while
                                    // a full page or any refreshed page leaves it open.
                                    if (!pullToRefresh && o.size() < 100) {
                                        mBean.isFinish = true;
                                    }

                                    changeDataByStation(mBean.GROUPEVENT);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (getView() != null && isViewAttached()) {
                                getView().showError(e, false);
                            }

                        }
                    });
        }
    }

    /**
     * Event types from the screen filter take priority. When the filter or its type list is
     * missing or empty, the listType built by getDefaultData is returned as is.
     */
    private List<Integer> getEvtType() {
        List<Integer> evttype = null;
        if (mBean.screen != null) {
            evttype = mBean.screen.getEventTypes();
        }


        if (evttype == null || evttype.isEmpty()) {
            evttype = mBean.listType;
        }
        return evttype;
    }

    /**
     * 合并新事件（跳过已选中的）并按时间倒序排列
     */
    private void getData(List<Event> events, List<Event> eventList) {
        // Both branches call setupEventLevel on every fetched event and append only those that are
        // neither checked nor already in mBean.list, comparing with contains and so with
        // Event.equals.
        if (mBean.screen != null) {
            for (int i = 0; i < events.size(); i++) {
                events.get(i).setupEventLevel();
                if (!eventList.contains(events.get(i))) {
                    if (!mBean.list.contains(events.get(i))) {
                        mBean.list.add(events.get(i));
                    }
                }
            }
        } else {
            for (int i = 0; i < events.size(); i++) {
                events.get(i).setupEventLevel();
                if (!eventList.contains(events.get(i))) {
                    if (!mBean.list.contains(events.get(i))) {
                        mBean.list.add(events.get(i));
                    }
                }
            }
        }

        if (mBean.list.size() > 0) {
            // Long.compare(o2, o1) puts newer times first, e.g. times 2000 and 5000 end up ordered
            // 5000, 2000, with no risk of overflow from subtraction.
            Collections.sort(mBean.list, new Comparator<Event>() {
                @Override
                public int compare(Event o1, Event o2) {
                    return Long.compare(o2.getTimeMills(), o1.getTimeMills());
                }
            });
        }
    }

    /**
     * 改变选中站
     */
    public void loaddataChangeStation(final boolean pullToRefresh, final Station station, final int eventType, final List<EventDisplay> checkList) {
        // Uses showLoadView rather than showLoading for a first load, and does nothing while
        // detached.
        if (getView() != null && isViewAttached()) {
            if (!pullToRefresh) {
                getView().showLoadView();
            }
            loadByStation(pullToRefresh, station, eventType, checkList);
        }
    }

    /**
     * Wraps the single station id and workspace in one-element lists for getListEvent.
     */
    private void loadByStation(final boolean pullToRefresh, final Station station, final int eventType, final List<EventDisplay> checkList) {
        List<Long> stationList = new ArrayList<>();
        List<Integer> workspace = new ArrayList<>();
        List<Integer> evttype = getEvtType();

        stationList.add(station.id);
        workspace.add(station.workspace);

        getListEvent(TIMES_RETRY, pullToRefresh, checkList, evttype, stationList, workspace);

    }

    /**
     * Unlike loaddata, this query applies the screen filter's status and level lists, so
     * mBean.screen is expected to be set. It reuses the company id already stored in
     * mBean.company.
     */
    private void getListEvent(final int times_retry, final boolean pullToRefresh, final List<EventDisplay> checkList, final List<Integer> evttype, List<Long> stationList, List<Integer> workspace) {
        if (pullToRefresh) {
            // Same paging rule as in loaddata: each refresh adds 100 to the offset.
            mBean.START_LOAD += 100;
        }
        List<Integer> status = mBean.screen.status;
        List<Integer> levels = mBean.screen.levels;
        mEventsRepository
                .getHisEventList(mBean.company, stationList, workspace, evttype, levels, status, Integer.parseInt(TimeUtils.timeFormat(mBean.startTime, "yyyyMMdd")), Integer.parseInt(TimeUtils.timeFormat(mBean.endTime, "yyyyMMdd")), mBean.START_LOAD, 100, 0, SORT)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<List<Event>, Observable<List<Event>>>() {
                    @Override
                    public Observable<List<Event>> call(List<Event> events) {
                        if (events == null) {
                            return Observable.just(events);
                        }
                        // First load replaces the merged list; refresh appends, as in loaddata.
                        if (!pullToRefresh) {
                            mBean.list.clear();
                        }
                        // Already-checked events are excluded from the merge the same way as in
                        // loaddata.
                        List<Event> eventList = new ArrayList<>();
                        for (int i = 0; i < checkList.size(); i++) {
                            eventList.add(checkList.get(i));
                        }
                        getData(events, eventList);

                        return Observable.just(events);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Event>>(mLogger) {
                    @Override
                    public void onNext(List<Event> o) {
                        if (getView() != null && isViewAttached()) {
                            // Only a null first page is an error here. An empty first page reaches
                            // the else branch, is marked finished (0 is less than 100) and is
                            // displayed through changeDataByStation.
                            if (!pullToRefresh && o == null) {
                                showError();
                            } else if (pullToRefresh && (o == null || o.isEmpty())) {
                                getView().notifyEmpty();
                            } else {
                                mBean.isFinish = false;
                                if (!pullToRefresh && o.size() < 100) {
                                    mBean.isFinish = true;
                                }
                                changeDataByStation(mBean.GROUPEVENT);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null && isViewAttached()) {
                            getView().showError(e, false);
                        }
                    }
                });
    }

    /**
     * 不选中站
     */
    public void loaddataNoStation(final int eventType, final List<EventDisplay> checkList, final boolean pullToRefresh) {
        if (getView() != null && isViewAttached()) {
            if (!pullToRefresh) {
                getView().showLoading(false);
            }
            getStationOfUser(pullToRefresh, eventType, checkList);
        }
    }

    /**
     * Gets the company id first and stores it in mBean.company, because getListEvent reads it from
     * the bean. It then queries with empty station and workspace lists.
     */
    private void getStationOfUser(final boolean pullToRefresh, final int eventType, final List<EventDisplay> checkList) {
        mUserCompanyManager.currentCompanyId()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Long>(mLogger) {
                    @Override
                    public void onNext(Long aLong) {
                        mBean.company = aLong;

                        // Empty lists, so the query carries no station or workspace ids.
                        List<Long> stationList = new LinkedList<>();
                        List<Integer> workspace = new LinkedList<>();
                        List<Integer> evttype = getEvtType();
                        getListEvent(TIMES_RETRY, pullToRefresh, checkList, evttype, stationList, workspace);
                    }

                    // The error is logged, and shown only while the view is attached.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null && isViewAttached()) {
                            getView().showError(new Exception("数据获取失败"), false);
                        }

                    }
                });
    }

    /**
     * 获取到缺陷类型
     */
    public Observable<List<EmEventGroup>> getDefaultData(final List<EmEventGroup> eventType) {
        // Returns null when no view is attached. Otherwise it returns a cold Observable: nothing
        // is fetched until the caller subscribes, although showLoading is called right away.
        Observable<List<EmEventGroup>> eventGroupObservable = null;
        if (getView() != null && isViewAttached()) {
            getView().showLoading(false);

            Observable<Long> companys = mUserCompanyManager.currentCompanyId();
            eventGroupObservable = companys.observeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(new Func1<Long, Observable<List<EmEventGroup>>>() {
                        @Override
                        public Observable<List<EmEventGroup>> call(final Long aLong) {

                            // Stores the company id before the groups are fetched, so later event
                            // queries have it.
                            mBean.company = aLong;

                            // A non-empty eventType list supplied by the caller is used as is.
                            // Otherwise the groups are fetched for this user and company.
                            return eventType != null && !eventType.isEmpty() ? Observable.just(eventType) : mEventsRepository
                                    .getEventGroups(mUserId, aLong);

                        }


                    })
                    .map(new Func1<List<EmEventGroup>, List<EmEventGroup>>() {
                        @Override
                        public List<EmEventGroup> call(List<EmEventGroup> emEventGroups) {
                            if (emEventGroups == null) {
                                return null;
                            } else {
                                // Each call appends every group's type to listType, so a repeated
                                // call adds the types again. mDict keeps one description per type,
                                // with the last one written winning.
                                mBean.eventTypes = emEventGroups;
                                //拿到自定义数据中的故障类型组装成字典。

                                for (int j = 0; j < emEventGroups.size(); j++) {
                                    mBean.listType.add(emEventGroups.get(j).event_type);
                                    mBean.mDict.put(emEventGroups.get(j).event_type, emEventGroups.get(j).event_type_desc);
                                }
                            }
                            return emEventGroups;
                        }
                    });

        }

        return eventGroupObservable;

    }

    public EventsRepository getEventResponse() {
        return mEventsRepository;
    }

    /**
     * Reports the have_no_data string resource to the view as a non-refresh error, only while
     * attached.
     */
    public void showError() {
        if (getView() != null && isViewAttached()) {
            getView().showError(new Exception(context.getString(R.string.have_no_data)), false);
        }
    }

    /**
     * 按站分组加载数据
     *
     * @param isFinish 是否已加载完全部数据
     */
    private void loadSubData(final boolean isFinish) {    //拿到子列表数据
        // Starts from a dummy item so that the grouping and any station lookup run on an io
        // thread.
        Observable.just("").subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<List<EventSubBean>>>() {
                    @Override
                    public Observable<List<EventSubBean>> call(String s) {
                        // Groups the EventObjBean list when GROUPEVENT is set and the flat list
                        // otherwise, keyed by each event's substation widened to long.
                        final Map<Long, List<Event>> eventsGroupByStation = Group.group(mBean.GROUPEVENT ? mBean.listSubBeen : mBean.list, new Group.GroupBy<Long, Event>() {
                            @Override
                            public Long groupBy(Event event) {
                                return (long) event.substation;
                            }
                        });
                        // No events means an empty result, which onNext reports with the
                        // exception_no_data message.
                        if (eventsGroupByStation == null || eventsGroupByStation.size() == 0) {
                            return Observable.just(null);
                        }
                        Observable<List<EventSubBean>> listObservable = null;
                        boolean isNeedRefresh = true;
                        final Set<Long> stationIds = eventsGroupByStation.keySet();

                        // 缓存中缺少任一站信息时需重新获取
                        if (mEventStations != null && mEventStations.size() > 0) {
                            isNeedRefresh = false;
                            for (Long stationId : stationIds) {
                                // Substation id 0 is never looked up in the cache, so such events
                                // never force a refetch.
                                if (stationId == 0) {
                                    continue;
                                }
                                StationTrans mch = mEventStations.get(stationId);
                                if (mch == null) {
                                    isNeedRefresh = true;
                                    break;
                                }
                            }
                        }

                        if (!isNeedRefresh) {
                            listObservable = Observable.just(EventsUtils.groupByStation(eventsGroupByStation, mEventStations));
                        } else {
                            // Requests id, name and company for every grouped id, including 0. A
                            // non-null result replaces the whole cache, while a null result leaves
                            // the old cache in place for grouping.
                            listObservable = mStationsRepository.
                                    getStationsInfo(stationIds, "id, name, company")
                                    .map(new Func1<List<StationTrans>, List<EventSubBean>>() {

                                        @Override
                                        public List<EventSubBean> call(List<StationTrans> stations) {
                                            if (stations != null) {
                                                mEventStations.clear();
                                                for (StationTrans station : stations) {
                                                    mEventStations.put(station.id, station);
                                                }
                                            }
                                            return EventsUtils.groupByStation(eventsGroupByStation, mEventStations);
                                        }
                                    });
                        }
                        return listObservable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<EventSubBean>>(mLogger) {
                    @Override
                    public void onNext(List<EventSubBean> eventSubBeen) {


                        if (getView() != null && isViewAttached()) {
                            if (eventSubBeen == null || eventSubBeen.size() == 0) {
                                getView().showError(new Exception(context.getString(R.string.exception_no_data)), false);
                                return;
                            }
                            // The grouped result is stored in the bean before the whole bean is
                            // handed to the view.
                            mBean.eventSubBeen = eventSubBeen;
                            getView().setData(mBean);
                            // Once every page has been loaded, the view is told that no more data
                            // follows.
                            if (isFinish) {
                                getView().notifyEmpty();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any failure in grouping or the station lookup shows the
                        // exception_get_data_failure message.
                        if (getView() != null) {
                            getView().showError(new Exception(context.getString(R.string.exception_get_data_failure)), false);
                        }
                    }
                });
    }

    /**
     * Emits the current list, the EventObjBean list or the flat list depending on GROUPEVENT, on
     * the main thread. It then stores that list in mBean.eventBeen and passes the bean to the
     * view.
     */
    private void loadListData(final boolean isFinish) {
        Observable.just(mBean.GROUPEVENT ? mBean.listSubBeen : mBean.list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new SimpleSubscriber<List<? extends Event>>(mLogger) {
                    @Override
                    public void onNext(List<? extends Event> hisEvents) {
                        if (getView() != null && isViewAttached()) {
                            if (hisEvents == null || hisEvents.size() == 0) {
                                getView().showError(new Exception(context.getString(R.string.exception_no_data)), false);
                                return;
                            }
                            // The cast is unchecked. EventObjBean elements are assumed to be
                            // Events, as the wildcard bound requires.
                            mBean.eventBeen = (List<Event>) hisEvents;
                            getView().setData(mBean);
                            if (mBean.isFinish) {
                                getView().notifyEmpty();
                            }
                        }
                    }
                });
    }

    public void changeDataByStation(boolean GROUPEVENT) {
        if (GROUPEVENT) {
            // Rebuilds listSubBeen from the merged list on every call, wrapping events as
            // EventObjBean through groupByObj.
            mBean.listSubBeen = EventsUtils.groupByObj(mBean.list, new EventsUtils.Creator<EventObjBean>() {
                @Override
                public EventObjBean newInstance(Event event) {
                    return new EventObjBean(event);
                }
            });
        }
        // STATION_SORT selects the station-grouped view; otherwise the view gets the flat list.
        // Both paths pass the bean's current isFinish flag.
        if (mBean.STATION_SORT) {   //按站分组显示
            loadSubData(mBean.isFinish);
        } else {
            loadListData(mBean.isFinish);
        }
    }
}
