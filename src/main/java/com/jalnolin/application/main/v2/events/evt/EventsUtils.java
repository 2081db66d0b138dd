/*
 * Helper routines behind the event screens: mapping a severity number to a label, opening either
 * the detail screen or a paged list of events, marking events read in memory or through ORMLite
 * update queries, and folding flat event lists into per-object and per-station groups. groupByObj
 * merges raw events that share a type and object into group beans built by a Creator.
 * groupByStation takes events already keyed by station id and wraps each list in an EventSubBean
 * whose counters and read flag are derived from its members. All methods are static and share only
 * the logger.
 */
package com.jalnolin.application.main.v2.events.evt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.LongSparseArray;

import com.jalnolin.application.R;
import com.jalnolin.application.main.v2.events.detail.EventsDetailActivity;
import com.jalnolin.application.main.v2.events.evttypelist.EventTypeListActivity;
import com.jalnolin.common.model.DialogItem;
import com.jalnolin.common.model.EventDisplay;
import com.jalnolin.common.model.EventObjBean;
import com.jalnolin.common.model.EventSubBean;
import com.jalnolin.common.model.StationTrans;
import com.jalnolin.common.model.msg.Event;
import com.jalnolin.common.utils.Rx;
import com.jalnolin.common.utils.SimpleSubscriber;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class EventsUtils {
    private static final Logger mLogger = Logger.getLogger(EventsUtils.class);

    /**
     * Buckets are inclusive at the top: 10 gives the low label, 11 through 20 give middle, and
     * anything above 20 (e.g. 21) gives high; zero and negatives also fall into low.
     */
    public static String getEventLevel(Context context, int level) {
        return level <= 10 ? context.getString(R.string.low) : (level > 10 && level <= 20) ? context.getString(R.string.middle) : context.getString(R.string.high);
    }

    // 查看详情
    static void showEventDetails(Activity context, EventDisplay event, final ArrayList<Event> events) {
        // A missing, empty or single-element list skips the list screen and opens the detail page
        // for the given event directly, passing 1 as its third argument.
        if (events == null || events.isEmpty() || events.size() == 1) {
            EventsDetailActivity.StartActivity(context, event, 1);
        } else {
            final int evtSize = events.size();
            // Lists of up to 200 events go to the type list screen in one intent; larger ones are
            // split into 200-event sections the user picks from, so each intent carries at most
            // 200 events.
            final int limitEvent = 200;
            if (evtSize <= limitEvent) {
                Intent intent = new Intent(context, EventTypeListActivity.class);
                intent.putParcelableArrayListExtra("event_type_list_data", events);
                context.startActivity(intent);
            } else {
                String sectionFormat = context.getString(R.string.event_max_limit_size);
                List<DialogItem> dialogItems = new ArrayList<>();
                // Each dialog item's id is the zero-based start index and its label shows the
                // one-based range. For 450 events the ids are 0, 200 and 400 with labels 1–200,
                // 201–400 and 401–450; Math.min clamps the last end.
                for (int iEvt = 0; iEvt < evtSize; ) {
                    int start = iEvt + 1;
                    int end = iEvt + limitEvent;
                    end = Math.min(evtSize, end);
                    String sectionStr = String.format(sectionFormat, start, end);
                    dialogItems.add(new DialogItem(iEvt, sectionStr));
                    iEvt += limitEvent;
                }
                Rx.listDialog(context, context.getString(R.string.event_limit_size_desc), dialogItems).subscribe(new SimpleSubscriber<DialogItem>(mLogger) {
                    @Override
                    public void onNext(DialogItem dialogItem) {
                        // Rebuilds the chosen section from the item id: picking id 400 of 450
                        // gives subList(400, 450). The slice is copied into a new ArrayList
                        // because the extra needs an ArrayList and subList returns only a view.
                        int start = (int) dialogItem.id;
                        int end = start + limitEvent;
                        end = Math.min(evtSize, end);
                        ArrayList<Event> eventSection = new ArrayList<>();
                        eventSection.addAll(events.subList(start, end));

                        Intent intent = new Intent(context, EventTypeListActivity.class);
                        intent.putParcelableArrayListExtra("event_type_list_data", eventSection);
                        context.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * In-memory only. A grouped bean gets its own read flag set, its unread count zeroed and every
     * member marked read; a plain event just gets read = 1.
     */
    static void setEventAsRead(Event event) {
        if (event instanceof EventObjBean) {
            EventObjBean eventObjBean = (EventObjBean) event;
            eventObjBean.read = 1;
            eventObjBean.unRead = 0;
            for (Event eventItem : eventObjBean.events) {
                eventItem.read = 1;
            }
        } else {
            event.read = 1;
        }
    }

    /**
     * Applies the in-memory marking to each event of a station group; the group's own unRead field
     * is left as it was.
     */
    static void setEventAsRead(EventSubBean eventSubBean) {
        for (Event event : eventSubBean.events) {
            setEventAsRead(event);
        }
    }

    /**
     * 条件 更新所有的
     */
    static int setEventAllAsRead(Dao<Event, Long> dao) {
        // One UPDATE over the whole table: every row still at read = 0 becomes 1. Returns the
        // affected row count, or 0 if the query throws, because the error is only logged.
        int i = 0;
        try {
            UpdateBuilder<Event, Long> updateBuilder = dao.updateBuilder();
            updateBuilder.where().eq("read", 0);
            updateBuilder.updateColumnValue("read", 1);
            i = updateBuilder.update();
        } catch (Exception e) {
            mLogger.error("setEventAllAsRead", e);
        }
        return i;
    }

    /**
     * 条件 更新单个的
     */
    static int setEventAsRead(Dao<Event, Long> dao, Event event) {
        int i = 0;
        // A grouped bean stands for all rows sharing its event type, object type and object id, so
        // the update matches on those three columns plus read = 0 rather than on one id; the
        // bean's in-memory flags are not touched here.
        if (event instanceof EventObjBean) {
            try {
                EventObjBean eventObjBean = (EventObjBean) event;
                UpdateBuilder<Event, Long> updateBuilder = dao.updateBuilder();
                updateBuilder.where().eq("event_type", eventObjBean.event_type).and().eq("objtype", eventObjBean.objtype).and().eq("objid", eventObjBean.objid).and().eq("read", 0);
                updateBuilder.updateColumnValue("read", 1);
                i = updateBuilder.update();
            } catch (SQLException e) {
                mLogger.error("setEventAsReadByObj", e);
            }
        } else {
            try {
                // A single event is flagged in memory first, then its row is updated by primary
                // key; on an SQL error the in-memory flag stays set and 0 is returned.
                event.read = 1;
                UpdateBuilder<Event, Long> updateBuilder = dao.updateBuilder();
                updateBuilder.where().idEq(event.id);
                updateBuilder.updateColumnValue("read", 1);
                i = updateBuilder.update();
            } catch (SQLException e) {
                mLogger.error("setEventAsReadById", e);
            }
        }
        return i;
    }

    static int setEventAsRead(Dao<Event, Long> dao, EventSubBean eventSubBean) {
        int i = 0;
        try {
            UpdateBuilder<Event, Long> updateBuilder = dao.updateBuilder();
            // Marks every unread row whose substation column equals the group's station id, so
            // platform events grouped under id 0 match rows with substation 0.
            updateBuilder.where().eq("substation", eventSubBean.stationId).and().eq("read", 0);
            updateBuilder.updateColumnValue("read", 1);
            i = updateBuilder.update();
        } catch (Exception e) {
            mLogger.error("setEventAsReadByStation", e);
        }
        return i;
    }

    public static List<EventSubBean> groupByStation(Map<Long, List<Event>> eventsGroupByStation, LongSparseArray<StationTrans> stations) {
        return groupByStation(eventsGroupByStation, stations, -1);
    }

    /**
     * A company of -1 means no filtering; any other value keeps only stations whose
     * StationTrans.company equals it. Null inputs give an empty list, and null or empty event
     * lists are skipped, so no returned group is empty. Output order follows the map's iteration
     * order.
     */
    public static List<EventSubBean> groupByStation(Map<Long, List<Event>> eventsGroupByStation, LongSparseArray<StationTrans> stations, long company) {
        List<EventSubBean> data = new ArrayList<>();

        if (eventsGroupByStation == null || stations == null) {
            return data;
        }

        for (Map.Entry<Long, List<Event>> entry : eventsGroupByStation.entrySet()) {
            List<Event> events = entry.getValue();
            if (events == null || events.isEmpty()) {
                continue;
            }

            EventSubBean eventSubBean = new EventSubBean();
            eventSubBean.events = events;
            eventSubBean.stationId = entry.getKey();
            // Station id 0 holds platform-level events that belong to no company, so they are
            // dropped whenever a company filter is active.
            if (eventSubBean.stationId == 0) {
                if (company != -1) {
                    continue;
                }

                eventSubBean.stationName = "平台事项";
                eventSubBean.companyName = "";
            } else {
                StationTrans station = stations.get(eventSubBean.stationId);
                // Under a company filter, a station missing from the lookup cannot be matched and
                // is dropped; without a filter it is kept under a placeholder name that carries
                // its id, e.g. id 42 ends in (42).
                if (company != -1 && (station == null || company != station.company)) {
                    continue;
                }

                if (station == null) {
                    eventSubBean.stationName = "未知电站" + "(" + eventSubBean.stationId + ")";
                    eventSubBean.companyName = "";
                } else {
                    eventSubBean.stationName = station.name;
                    eventSubBean.companyName = station.company_hidden;
                }
            }

            // Time and workspace come from the first event in list order, so the list's order
            // decides which event's time the group shows.
            Event firstEvent = events.get(0);
            eventSubBean.time = firstEvent.when();
            eventSubBean.workspace = firstEvent.workspace;

            getEventCount(eventSubBean);

            data.add(eventSubBean);
        }

        return data;
    }

    /**
     * Adds onto the bean's existing counters rather than resetting them. Group beans contribute
     * their pre-summed counts, while plain events add 1 for each matching state. The unRead field
     * is only ever cleared to 0 when a member is unread, never raised here.
     */
    private static void getEventCount(EventSubBean eventSubBean) {
        for (Event item : eventSubBean.events) {
            if (item instanceof EventObjBean) {
                EventObjBean eventObjBean = (EventObjBean) item;
                eventSubBean.confirmedCount += eventObjBean.confirmedCount;
                eventSubBean.unConfirmedCount += eventObjBean.unConfirmedCount;
                eventSubBean.unFreedCount += eventObjBean.unFreedCount;

                if (eventObjBean.unRead > 0) {
                    if (eventSubBean.unRead != 0) {
                        eventSubBean.unRead = 0;
                    }
                }
            } else {
                if (item.isConfirmed()) {
                    eventSubBean.confirmedCount++;
                }

                if (item.unConfirmed()) {
                    eventSubBean.unConfirmedCount++;
                }

                if (item.unFreed()) {
                    eventSubBean.unFreedCount++;
                }

                if (item.unRead()) {
                    if (eventSubBean.unRead != 0) {
                        eventSubBean.unRead = 0;
                    }
                }
            }
        }
    }

    /**
     * Recomputes the read flag from scratch: it starts at 1, drops to 0 at the first unread member
     * (a group bean with unRead above 0 or a plain event whose unRead() is true), and then stops
     * scanning.
     */
    public static void getEventUnRead(EventSubBean eventSubBean) {
        eventSubBean.unRead = 1;

        for (Event item : eventSubBean.events) {
            if (item instanceof EventObjBean) {
                EventObjBean eventObjBean = (EventObjBean) item;

                if (eventObjBean.unRead > 0) {
                    if (eventSubBean.unRead != 0) {
                        eventSubBean.unRead = 0;
                        break;
                    }
                }
            } else {
                if (item.unRead()) {
                    if (eventSubBean.unRead != 0) {
                        eventSubBean.unRead = 0;
                        break;
                    }
                }
            }
        }
    }


    /**
     * Returns a fresh holder whose counters all start at 0.
     */
    public static EventCount getEventCount() {
        return new EventCount();
    }

    /**
     * Builds the first group bean for a given event; later events with the same key are merged
     * into it through group().
     */
    public interface Creator<T extends Event.GroupEvent> {
        public T newInstance(Event event);
    }

    /**
     * Keys events by event_type-objtype-objid and keeps groups in first-seen order, using the map
     * only to find a group's list index. Events keyed 5-1-9, 5-1-10 and 5-1-9 give two groups,
     * with the third merged into the first. An empty input returns an empty list.
     */
    public static <T extends Event.GroupEvent> List<T> groupByObj(List<? extends Event> events, Creator<T> creator) {
        List<T> eventsGroupByObj = new ArrayList<>();
        Map<String, Integer> eventsMap = new HashMap<>();

        for (Event event : events) {
            String key = event.event_type + "-" + event.objtype + "-" + event.objid;
            Integer index = eventsMap.get(key);
            if (index == null) {
                T objBean = creator.newInstance(event);

                eventsGroupByObj.add(objBean);
                eventsMap.put(key, eventsGroupByObj.size() - 1);
            } else {
                T objBean = eventsGroupByObj.get(index);
                objBean.group(event);
            }
        }
        return eventsGroupByObj;
    }

    /**
     * Plain counter holder filled by callers; nothing in this class writes to it.
     */
    public static class EventCount {
        public int totalCount;

        public int unConfirmedCount;

        public int unFreedCount;
    }
}
