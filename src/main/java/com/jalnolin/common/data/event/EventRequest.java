/*
 * Builds request objects for event queries and status updates. Static factories copy query keys
 * into QueryInfo, QueryRecord, UpdateStatus, QueryCount and QueryList instances. EventRequest
 * wraps a list of one BaseRequest subtype with a user id and a remark. Per-event requests share
 * the key fields ymd, hms, ms, objtype, objid, workspace and event_type through BaseRequest, while
 * list and count queries carry filter lists through QueryBase. Status updates copy their key from
 * an existing Event, so the caller must already hold one.
 */
package com.jalnolin.common.data.event;

import com.jalnolin.common.model.msg.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * The type parameter ties every element of events to one BaseRequest subtype; for example,
 * EventRequest<UpdateStatus> is a batch of status changes.
 */
public class EventRequest<T extends EventRequest.BaseRequest> {

    public long user;
    public List<T> events;
    public String remark;

    /**
     * The list is kept by reference, so later changes the caller makes to it show up in the
     * request.
     */
    public EventRequest(long user, List<T> events, String remark) {
        this.user = user;
        this.events = events;
        this.remark = remark;
    }

    public static QueryInfo getInfo(int event_class, int event_type, int objtype, int objid, int ymd, int hms, int ms, int workspace, int substation) {
        QueryInfo info = new QueryInfo();
        // getInfo always starts with includeRecord false. getInfoWithRecord calls this method and
        // then sets the flag, so both share one field mapping.
        info.includeRecord = false;
        info.substation = substation;
        info.ymd = ymd;
        info.hms = hms;
        info.ms = ms;
        info.objtype = objtype;
        info.objid = objid;
        info.workspace = workspace;
        info.event_type = event_type;
        info.event_class = event_class;

        return info;
    }

    public static QueryInfo getInfoWithRecord(int event_class, int event_type, int objtype, int objid, int ymd, int hms, int ms, int workspace, int substation) {
        QueryInfo info = getInfo(event_class, event_type, objtype, objid, ymd, hms, ms, workspace, substation);
        info.includeRecord = true;
        return info;
    }

    public static QueryRecord getRecord(int event_class, int event_type, int objtype, int objid, int ymd, int hms, int ms, int workspace, int substation, boolean status) {
        QueryRecord record = new QueryRecord();
        record.includeStatus = status;

        record.substation = substation;
        record.ymd = ymd;
        record.hms = hms;
        record.ms = ms;
        record.objtype = objtype;
        record.objid = objid;
        record.workspace = workspace;
        record.event_type = event_type;
        record.event_class = event_class;

        return record;
    }

    public static UpdateStatus confirmEvent(Event event) {
        // Status values are bit flags: 0x300, used by freeAndConfirmEvent, is 0x100 | 0x200, so it
        // sets both at once.
        return updateStatus(event, 0x100);
    }

    public static UpdateStatus freeEvent(Event event) {
        return updateStatus(event, 0x200);
    }

    public static UpdateStatus freeAndConfirmEvent(Event event) {
        return updateStatus(event, 0x300);
    }

    public static List<UpdateStatus> confirmEvent(List<Event> event) {
        List<UpdateStatus> list = new ArrayList<>();
        // Each Event maps to one UpdateStatus in the same order. An empty list gives an empty
        // result, and a null list throws NullPointerException at the loop.
        for (Event ev : event) {
            list.add(updateStatus(ev, 0x100));
        }
        return list;
    }

    public static List<UpdateStatus> freeEvent(List<Event> event) {
        List<UpdateStatus> list = new ArrayList<>();
        for (Event ev : event) {
            list.add(updateStatus(ev, 0x200));
        }
        return list;
    }

    public static List<UpdateStatus> freeAndConfirmEvent(List<Event> event) {
        List<UpdateStatus> list = new ArrayList<>();
        for (Event ev : event) {
            list.add(updateStatus(ev, 0x300));
        }
        return list;
    }

    /**
     * Copies only the key fields and the new status. event_class and substation, which the query
     * types carry, are not part of an UpdateStatus.
     */
    private static UpdateStatus updateStatus(Event ev, int status) {
        UpdateStatus us = new UpdateStatus();

        us.ymd = ev.ymd;
        us.hms = ev.hms;
        us.ms = ev.ms;
        us.objtype = ev.objtype;
        us.objid = ev.objid;
        us.workspace = ev.workspace;
        us.event_type = ev.event_type;
        us.procstatus = status;

        return us;
    }

    public static QueryCount getCount(Long station_id, List<Integer> workspaces, List<Integer> evttype, List<Integer> evtlevel, List<Integer> evtstatus) {

        QueryCount count = new QueryCount();
        // station_id is unboxed into a primitive long, so passing null throws
        // NullPointerException.
        count.station = station_id;
        count.workspace = workspaces;
        count.evttype = evttype;
        count.evtlevel = evtlevel;
        count.evtstatus = evtstatus;

        return count;
    }

    public static QueryList queryUnFree(Long station_id, List<Integer> workspaces, List<Integer> evttype, int idx, int retsize, int sortType) {

        QueryList info = new QueryList();
        // queryUnFree fixes filters that getQueryList leaves to the caller: company is -1,
        // evtlevel is null, the status list holds only 2 (the value of EventState.UNFREE), and
        // start, end and all are -1.
        info.company = -1;
        info.station = new ArrayList<>();
        // The single station id is wrapped in a new list because QueryList.station holds several.
        info.station.add(station_id);
        info.workspace = workspaces;
        info.evttype = evttype;
        info.evtlevel = null;
        info.evtstatus = new ArrayList<>();
        info.evtstatus.add(2);
        info.start = -1;
        info.end = -1;
        info.all = -1;
        info.sort = sortType;
        info.idx = idx;
        info.retsize = retsize;

        return info;
    }

    public static QueryList getQueryList(Long company_id, List<Long> station_id, List<Integer> workspaces, List<Integer> evttype, List<Integer> evtlevel, List<Integer> evtstatus, int start, int end, int idx, int retsize, int all, int sort) {

        QueryList info = new QueryList();
        // company_id is unboxed as well, so null throws NullPointerException. The filter lists are
        // stored by reference.
        info.company = company_id;
        info.station = station_id;
        info.workspace = workspaces;
        info.evttype = evttype;
        info.evtlevel = evtlevel;
        info.evtstatus = evtstatus;
        info.start = start;
        info.end = end;
        info.all = all;
        info.sort = sort;
        info.idx = idx;
        info.retsize = retsize;

        return info;
    }

    /**
     * Package-private and abstract, so code outside this package works only with the public
     * subclasses. The boxed Integer fields stay null until a factory sets them.
     */
    abstract static class BaseRequest {
        public Integer ymd;
        public Integer hms;
        public Integer ms;
        public Integer objtype;
        public Integer objid;
        public Integer workspace;
        public Integer event_type;
    }

    public static class UpdateStatus extends BaseRequest {
        public Integer procstatus;
    }

    public static class QueryInfo extends BaseRequest {
        public Integer event_class;
        public Integer substation;
        public boolean includeRecord;
    }

    public static class QueryRecord extends BaseRequest {
        public Integer event_class;
        public Integer substation;
        public boolean includeStatus;
    }

    public static class QueryCount extends QueryBase {
        public long station;
    }

    /**
     * The list fields have no access modifier, so outside this package they can be filled only
     * through getCount, queryUnFree or getQueryList.
     */
    public static class QueryBase {
        List<Integer> workspace;
        List<Integer> evttype;
        List<Integer> evtlevel;
        List<Integer> evtstatus;
    }

    public static class QueryList extends QueryBase {
        public long company;
        List<Long> station;
        public int start;
        public int end;
        public int all;
        public int sort;
        public int idx;
        public int retsize;
    }
}
