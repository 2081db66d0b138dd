/*
 * Answers event queries from local ORMLite databases. Event group rows, which map groups to event
 * types, come from the app database, and single event details come from the user database.
 * Synchronous type lookups fall back to EventGroups defaults when the table is missing or yields
 * nothing, and level lookups come straight from EventLevel. Database errors are logged and turn
 * into a null result rather than an exception. Several list and record queries return null here or
 * throw.
 */
package com.jalnolin.common.data.event.local;

import com.jalnolin.common.data.event.EventGroups;
import com.jalnolin.common.data.event.EventLevel;
import com.jalnolin.common.data.event.EventRequest;
import com.jalnolin.common.data.event.EventResponse;
import com.jalnolin.common.data.event.EventsDataSource;
import com.jalnolin.common.db.AppDatabaseHelper;
import com.jalnolin.common.db.UserDatabaseHelper;
import com.jalnolin.common.model.EmEventGroup;
import com.jalnolin.common.model.msg.Event;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import rx.Observable;

public class EventsLocalDataSource implements EventsDataSource {

    private final AppDatabaseHelper mAppDatabaseHelper;
    private final UserDatabaseHelper mUserDatabaseHelper;
    private final Logger mLogger;
    /**
     * One map per instance, and getWarnEvent hands out this same object each time, so every caller
     * reads and writes shared state; ConcurrentHashMap allows that from several threads.
     */
    private ConcurrentHashMap<Long, Event> mNotifyMap = new ConcurrentHashMap<>();

    /**
     * The constructor is package-private, so instances come from injection or from
     * EventsLocalDataSource_Factory in this package.
     */
    @Inject
        /* package */ EventsLocalDataSource(AppDatabaseHelper appDb, UserDatabaseHelper userDb, Logger logger) {
        mLogger = logger;
        mAppDatabaseHelper = appDb;
        mUserDatabaseHelper = userDb;
    }

    @Override
    public List<EmEventGroup> eventGroups() {
        return getEventGroupsImpl();
    }

    @Override
    public List<Integer> eventTypes(int eventGroup) {
        // The private lookup returns null when the table is missing, a query fails or no rows
        // match, and each of those cases falls through to the static EventGroups defaults.
        List<Integer> types = getEventTypes(eventGroup);
        if (types == null || types.isEmpty()) {
            types = EventGroups.eventTypes(eventGroup);
        }
        return types;
    }

    @Override
    public List<Integer> eventLevels(int eventGroup) {
        return EventLevel.eventLevels(eventGroup);
    }

    @Override
    public List<Integer> eventTypes(List<Integer> eventGroup) {
        // A single IN query over all groups is tried first. If it finds nothing, each group is
        // resolved on its own through eventTypes(int), which may use the defaults. The per-group
        // results are concatenated without removing duplicates, so for groups [1, 2] the types of
        // 1 are followed by the types of 2.
        List<Integer> types = getEventTypes(eventGroup);
        if (types == null || types.isEmpty()) {
            types = new ArrayList<>();
            // The if has no braces, so the else below belongs to it and not to the for loop.
            if (eventGroup.size() > 0)
                for (int i = 0; i < eventGroup.size(); ++i) {
                    types.addAll(eventTypes(eventGroup.get(i)));
                }
            else {
                // An empty group list becomes group 0, which getEventTypes(int) treats as all rows
                // (eventGroup <= 0); only if that is also empty does EventGroups.eventTypes(0)
                // supply the list.
                types.addAll(eventTypes(0));
            }
        }
        return types;
    }

    @Override
    public List<Integer> eventLevels(List<Integer> eventGroup) {
        // Levels are concatenated per group in list order with duplicates kept; an empty list uses
        // group 4 as its only input.
        List<Integer> evtLevels = new ArrayList<>();
        if (eventGroup.size() > 0)
            for (int i = 0; i < eventGroup.size(); ++i) {
                evtLevels.addAll(eventLevels(eventGroup.get(i)));
            }
        else {
            evtLevels.addAll(eventLevels(4));
        }
        return evtLevels;
    }

    @Override
    public Observable<List<EmEventGroup>> getEventGroups(boolean refresh) {
        // The refresh flag is ignored. The database is read when this method is called, not on
        // subscription, and the single emitted value may be null.
        return Observable.just(getEventGroupsImpl());
    }

    @Override
    public Observable<List<EmEventGroup>> getEventGroups(int scheme) {
        // Returns null instead of an Observable, so callers must check before subscribing.
        return null;
    }

    @Override
    public Observable<List<EmEventGroup>> getEventGroups(long user, long company) {
        return null;
    }

    /**
     * Gives null when the table does not exist or the query throws, and an empty list when the
     * table exists but has no rows.
     */
    private List<EmEventGroup> getEventGroupsImpl() {
        List<EmEventGroup> groups = null;
        try {
            Dao<EmEventGroup, ?> dao = mAppDatabaseHelper.getDao(EmEventGroup.class);
            // The remote source creates this table with createTableIfNotExists when it stores
            // fetched groups; until the table exists there is nothing to read, and an unguarded
            // query would fail.
            if (dao.isTableExists())
                groups = dao.queryForAll();
        } catch (SQLException e) {
            mLogger.error("getEventGroups@" + Thread.currentThread().getName(), e);
        }
        return groups;
    }

    @Override
    public Observable<List<Integer>> getEventTypes(int eventGroup, boolean refresh) {
        List<Integer> types = getEventTypes(eventGroup);
        // When there are no types, this emits nothing and just completes; unlike eventTypes(int),
        // it never falls back to the EventGroups defaults.
        return types != null && !types.isEmpty() ? Observable.just(types) : Observable.<List<Integer>>empty();
    }

    @Override
    public Observable<List<Integer>> getEventTypes(List<Integer> eventGroup, boolean refresh) {
        List<Integer> types = getEventTypes(eventGroup);
        return types != null && !types.isEmpty() ? Observable.just(types) : Observable.<List<Integer>>empty();
    }

    /**
     * Each stored row contributes its event_type, in row order. For example, with rows (group 3,
     * type 10), (3, 11) and (5, 10), eventGroup 3 gives [10, 11] and eventGroup 0 gives [10, 11,
     * 10].
     */
    private List<Integer> getEventTypes(int eventGroup) {
        List<Integer> types = null;
        List<EmEventGroup> groups = null;
        try {
            Dao<EmEventGroup, ?> dao = mAppDatabaseHelper.getDao(EmEventGroup.class);
            if (!dao.isTableExists()) {
                // A missing table returns null, which callers treat the same as no rows.
                return null;
            }
            if (eventGroup <= 0) {
                groups = dao.queryForAll();
            } else {
                groups = dao.queryForEq("event_group", eventGroup);
            }
            if (groups != null && !groups.isEmpty()) {
                types = new ArrayList<>();
                for (EmEventGroup group : groups) {
                    types.add(group.event_type);
                }
            }
        } catch (SQLException e) {
            mLogger.error("getEventTypes(int)@" + Thread.currentThread().getName(), e);
        }
        return types;
    }

    /**
     * A null or empty group list selects every row; otherwise the event_group column is matched
     * with an SQL IN clause.
     */
    private List<Integer> getEventTypes(List<Integer> eventGroup) {
        List<Integer> types = null;
        List<EmEventGroup> groups = null;
        try {
            Dao<EmEventGroup, ?> dao = mAppDatabaseHelper.getDao(EmEventGroup.class);
            if (!dao.isTableExists()) {
                return null;
            }
            if (eventGroup != null && !eventGroup.isEmpty()) {
                groups = dao.queryBuilder().where().in("event_group", eventGroup).query();
            } else {
                groups = dao.queryForAll();
            }

            if (groups != null && !groups.isEmpty()) {
                types = new ArrayList<>();
                for (EmEventGroup group : groups) {
                    types.add(group.event_type);
                }
            }
        } catch (SQLException e) {
            mLogger.error("getEventTypes(List)@" + Thread.currentThread().getName(), e);
        }
        return types;
    }

    @Override
    public Observable<EventResponse.QueryRecord> getEventRecord(int event_class, int eventType, int obj_type,
                                                                int obj_id, int ymd,
                                                                int hms, int ms, int workspaceId, int seq, boolean more) {
        // No locally stored recordings are looked up; the caller receives null.
        return null;
    }

    /**
     * 取某一个报警事件详情
     */
    @Override
    public Observable<Event> getEventInfo(int event_class, int event_type,
                                          int obj_type, int obj_id, int ymd, int hms, int ms,
                                          int workspace_id, int seq) {
        // The seven equality filters use event_type, objtype, objid, ymd, hms, ms and workspace;
        // event_class and seq are accepted but take no part in the match.
        Observable<Event> ob = null;
        try {
            Dao<Event, ?> dao = mUserDatabaseHelper.getDao(Event.class);
            QueryBuilder<Event, ?> queryBuilder = dao.queryBuilder();
            Where<Event, ?> where = queryBuilder.where();
            where.eq("event_type", event_type)
                    .and().eq("objtype", obj_type)
                    .and().eq("objid", obj_id)
                    .and().eq("ymd", ymd)
                    .and().eq("hms", hms)
                    .and().eq("ms", ms)
                    .and().eq("workspace", workspace_id);
            // Only the first matching row is used. With no match, event is null and
            // Observable.just emits that null, because RxJava 1 allows null items; an SQLException
            // instead leaves ob itself null.
            Event event = queryBuilder.queryForFirst();
            ob = Observable.just(event);
        } catch (SQLException e) {
            mLogger.error("getEventInfo@" + Thread.currentThread().getName(), e);
        }
        return ob;
    }

    @Override
    public Observable<Boolean> updateEventStatus(long userId,
                                                 List<EventRequest.UpdateStatus> events) {
        // Always throws, so a local status update never produces an Observable.
        throw new RuntimeException();
    }

    @Override
    @Deprecated
    public Observable<List<Event>> getEventList(long userId, List<Integer> event_status,
                                                List<Long> points,
                                                List<Integer> workspace_ids, int ymd_from,
                                                int ymd_to, int from, int size, int last_time,
                                                int sort_mode) {
        // The local store has no event lists, so this and the list and count queries below all
        // return null.
        return null;
    }

    @Override
    public Observable<List<Event>> getHisEventList(long userId, List<Long> points, List<Integer> workspace_ids,
                                                   List<Integer> event_classes, List<Integer> event_levels, List<Integer> event_status,
                                                   int ymd_from, int ymd_to, int from, int size, int last_time, int sort_mode) {
        return null;
    }

    @Override
    public Observable<List<Event>> getUnFreeEvents(Long userId, List<Integer> workspaceIds,
                                                   List<Integer> typeIds, int from, int size, int sort) {
        return null;
    }

    @Override
    public Observable<Integer> getUnFreeCount(Long userId, List<Integer> event_classes, List<Integer> event_levels) {
        return null;
    }

    @Override
    public ConcurrentHashMap<Long, Event> getWarnEvent() {
        // Returns the field itself, not a copy, so changes made by the caller are seen by every
        // later caller.
        return mNotifyMap;
    }

}
