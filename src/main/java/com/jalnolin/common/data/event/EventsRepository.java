/*
 * Answers EventsDataSource calls by combining two implementations injected under @Local and
 * @Remote. The synchronous lookups (groups, types, levels and the warning-event map) go to the
 * local source. Group and type queries read the local source on the io scheduler and call the
 * remote one when the result is null or empty; refresh skips the local read. Event details prefer
 * the local copy, while status updates, list queries and counts go to the remote source alone.
 */
package com.jalnolin.common.data.event;

import com.jalnolin.common.dagger.qualifiers.Local;
import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.dagger.scopes.PerUser;
import com.jalnolin.common.model.EmEventGroup;
import com.jalnolin.common.model.msg.Event;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Repository reading from the local data source where possible and falling back
 * to the remote data source.
 */
@PerUser
public class EventsRepository implements EventsDataSource {

    /**
     * Both references are set once in the constructor and never reassigned; every method delegates
     * to one or both of them.
     */
    private final EventsDataSource mEventsLocalDataSource;

    private final EventsDataSource mEventsRemoteDataSource;

    @Inject
    EventsRepository(@Local EventsDataSource eventsLocalDataSource, @Remote EventsDataSource eventsRemoteDataSource) {
        mEventsLocalDataSource = eventsLocalDataSource;
        mEventsRemoteDataSource = eventsRemoteDataSource;
    }

    @Override
    public List<EmEventGroup> eventGroups() {
        return mEventsLocalDataSource.eventGroups();
    }

    @Override
    public List<Integer> eventTypes(int eventGroup) {
        return mEventsLocalDataSource.eventTypes(eventGroup);
    }

    @Override
    public List<Integer> eventLevels(int eventGroup) {
        return mEventsLocalDataSource.eventLevels(eventGroup);
    }

    @Override
    public List<Integer> eventTypes(List<Integer> eventGroup) {
        return mEventsLocalDataSource.eventTypes(eventGroup);
    }

    @Override
    public List<Integer> eventLevels(List<Integer> eventGroup) {
        return mEventsLocalDataSource.eventLevels(eventGroup);
    }

    @Override
    public Observable<List<EmEventGroup>> getEventGroups(boolean refresh) {
        // With refresh, the local source is never read, and this remote call is not moved onto the
        // io scheduler.
        if (refresh) {
            return mEventsRemoteDataSource.getEventGroups(true);
        }

        // subscribeOn runs the local read on io and observeOn keeps the flatMap on io, so a remote
        // fallback is also started from an io thread.
        return mEventsLocalDataSource.getEventGroups(false)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap(new Func1<List<EmEventGroup>, Observable<List<EmEventGroup>>>() {
                @Override
                public Observable<List<EmEventGroup>> call(List<EmEventGroup> eventGroups) {
                    // Example: a local result of null or [] starts the remote call with refresh
                    // false, while a non-empty list is re-emitted unchanged and the remote source
                    // is not contacted.
                    return eventGroups == null || eventGroups.isEmpty() ?
                        mEventsRemoteDataSource.getEventGroups(false) : Observable.just(eventGroups);
                }
            });
    }

    @Override
    public Observable<List<EmEventGroup>> getEventGroups(int selectFlag) {
        // Lookups by flag, and by user and company, have no local path and always go to the remote
        // source.
        return mEventsRemoteDataSource.getEventGroups(selectFlag);
    }

    @Override
    public Observable<List<EmEventGroup>> getEventGroups(long user, long company) {
        return mEventsRemoteDataSource.getEventGroups(user, company);
    }

    @Override
    public Observable<List<Integer>> getEventTypes(final int eventGroup, final boolean refresh) {
        if (refresh) {
            return mEventsRemoteDataSource.getEventTypes(eventGroup, refresh);
        }

        return mEventsLocalDataSource.getEventTypes(eventGroup, refresh)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap(new Func1<List<Integer>, Observable<List<Integer>>>() {
                @Override
                public Observable<List<Integer>> call(List<Integer> eventTypes) {
                    // Same fallback as getEventGroups. refresh is always false on this path, so
                    // the remote source gets a non-refreshing request.
                    return eventTypes == null || eventTypes.isEmpty() ?
                        mEventsRemoteDataSource.getEventTypes(eventGroup, refresh) : Observable.just(eventTypes);
                }
            });
    }

    @Override
    public Observable<List<Integer>> getEventTypes(final List<Integer> eventGroup, final boolean refresh) {
        if (refresh) {
            return mEventsRemoteDataSource.getEventTypes(eventGroup, refresh);
        }

        return mEventsLocalDataSource.getEventTypes(eventGroup, refresh)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap(new Func1<List<Integer>, Observable<List<Integer>>>() {
                @Override
                public Observable<List<Integer>> call(List<Integer> eventTypes) {
                    // List form of the same fallback; eventGroup and refresh are final so the
                    // anonymous Func1 can capture them.
                    return eventTypes == null || eventTypes.isEmpty() ?
                        mEventsRemoteDataSource.getEventTypes(eventGroup, refresh) : Observable.just(eventTypes);
                }
            });
    }

    @Override
    public Observable<Boolean> updateEventStatus(long userId, List<EventRequest.UpdateStatus> updateStatus) {
        // Status updates, like the list and count queries below, go only to the remote source.
        return mEventsRemoteDataSource.updateEventStatus(userId, updateStatus);
    }

    @Override
    public Observable<Event> getEventInfo(final int eventClass, final int eventType, final int objtype, final int objid, final int ymd, final int hms, final int ms, final int workspace, final int substation) {
        // There is no subscribeOn, so the local lookup runs on the subscribing thread; only the
        // null check and any remote call move to io.
        return mEventsLocalDataSource.getEventInfo(eventClass, eventType, objtype, objid, ymd, hms, ms, workspace, substation)
            .observeOn(Schedulers.io())
            .flatMap(new Func1<Event, Observable<Event>>() {
                @Override
                public Observable<Event> call(Event event) {
                    // A null event from the local source means it has no copy, so the same key is
                    // looked up remotely.
                    return event != null ? Observable.just(event) :
                        mEventsRemoteDataSource.getEventInfo(eventClass, eventType, objtype, objid, ymd, hms, ms, workspace, substation);
                }
            });
    }

    @Override
    public Observable<EventResponse.QueryRecord> getEventRecord(final int eventClass, final int eventType, final int objtype, final int objid, final int ymd, final int hms, final int ms, final int workspace, final int substation, final boolean includeStatus) {
        // With includeStatus the local event is read first. Without it, only the remote record is
        // fetched, with includeStatus false.
        return includeStatus ? mEventsLocalDataSource.getEventInfo(eventClass, eventType, objtype, objid, ymd, hms, ms, workspace, substation)
            .observeOn(Schedulers.io())
            .flatMap(new Func1<Event, Observable<EventResponse.QueryRecord>>() {
                @Override
                public Observable<EventResponse.QueryRecord> call(final Event event) {
                    // The remote source is asked for status only when there is no local event. On
                    // a local hit it gets false and the local procstatus is set below; on a miss
                    // it gets true and the remote status is kept. If the local source completes
                    // without emitting, flatMap emits nothing and no remote call is made.
                    return mEventsRemoteDataSource.getEventRecord(eventClass, eventType, objtype, objid, ymd, hms, ms, workspace, substation, event == null).map(new Func1<EventResponse.QueryRecord, EventResponse.QueryRecord>() {
                        @Override
                        public EventResponse.QueryRecord call(EventResponse.QueryRecord queryRecord) {
                            if (event != null) {
                                queryRecord.setStatus(event.procstatus);
                            }
                            return queryRecord;
                        }
                    });
                }
            }) : mEventsRemoteDataSource.getEventRecord(eventClass, eventType, objtype, objid, ymd, hms, ms, workspace, substation, false);
    }

    @Override
    @Deprecated
    public Observable<List<Event>> getEventList(long company, List<Integer> evttype, List<Long> station, List<Integer> workspace, int start, int end, int idx, int retsize, int all, int sort) {
        return mEventsRemoteDataSource.getEventList(company, evttype, station, workspace, start, end, idx, retsize, all, sort);
    }

    @Override
    public Observable<List<Event>> getHisEventList(long company, List<Long> station, List<Integer> workspace, List<Integer> evttype, List<Integer> evtlevel, List<Integer> evtstatus, int start, int end, int idx, int retsize, int all, int sort) {
        return mEventsRemoteDataSource.getHisEventList(company, station, workspace, evttype, evtlevel, evtstatus, start, end, idx, retsize, all, sort);
    }

    @Override
    public Observable<List<Event>> getUnFreeEvents(Long id, List<Integer> workspace, List<Integer> eventType, int idx, int pageSize, int sortType) {
        return mEventsRemoteDataSource.getUnFreeEvents(id, workspace, eventType, idx, pageSize, sortType);
    }

    @Override
    public Observable<Integer> getUnFreeCount(Long id, List<Integer> workspace, List<Integer> eventType) {
        return mEventsRemoteDataSource.getUnFreeCount(id, workspace, eventType);
    }

    @Override
    public ConcurrentHashMap<Long, Event> getWarnEvent() {
        // Passed straight through from the local source, so callers share whatever map it returns.
        return mEventsLocalDataSource.getWarnEvent();
    }
}
