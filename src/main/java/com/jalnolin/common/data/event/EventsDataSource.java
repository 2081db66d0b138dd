package com.jalnolin.common.data.event;

import com.jalnolin.common.model.EmEventGroup;
import com.jalnolin.common.model.msg.Event;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;

/**
 * Implemented by both the local and the remote source; the repository chooses which one answers
 * each call.
 */
public interface EventsDataSource {

    List<EmEventGroup> eventGroups();

    List<Integer> eventTypes(int eventGroup);

    List<Integer> eventLevels(int eventGroup);

    List<Integer> eventTypes(List<Integer> eventGroup);

    List<Integer> eventLevels(List<Integer> eventGroup);

    /**
     * When refresh is true the repository skips the local source and asks the remote one directly.
     */
    Observable<List<EmEventGroup>> getEventGroups(boolean refresh);

    Observable<List<EmEventGroup>> getEventGroups(int selectFlag);

    /**
     * 获取事件组
     *
     * @param user    用户id
     * @param company 运维单位id
     * @return 事件组列表
     */
    Observable<List<EmEventGroup>> getEventGroups(long user, long company);

    /**
     * 获取事件类型
     *
     * @param eventGroup 事件组
     * @param refresh    是否刷新事件类型
     * @return 事件类型
     */
    Observable<List<Integer>> getEventTypes(int eventGroup, boolean refresh);

    /**
     * 获取事件类型
     *
     * @param eventGroup 事件组
     * @param refresh    是否刷新事件类型
     * @return 事件类型
     */
    Observable<List<Integer>> getEventTypes(List<Integer> eventGroup, boolean refresh);

    /**
     * 实时事件“确认、释放、释放且确认”操作接口
     * @see EventsDataSource#getEventList(long, List, List, List, int, int, int, int, int, int) 实时事件查询
     * @see EventGroups#eventTypes(int) 6类事件状态
     * @see EventsRepository#eventTypes(int) 6类事件状态
     * @see EventsRepository#eventTypes(List) 6类事件状态
     */
    Observable<Boolean> updateEventStatus(long userId, List<EventRequest.UpdateStatus> updateStatus);


    /**
     * 查询事件信息，获取事件记录信息
     *
     * @param objtype     设备类型
     * @param objid       设备id
     * @param ymd
     * @param hms
     * @param ms          发生时间
     * @param workspace   监测者id
     * @param substation  厂站id
     */
    Observable<EventResponse.QueryRecord> getEventRecord(int eventClass, int eventType, int objtype, int objid, int ymd, int hms, int ms, int workspace, int substation, boolean includeStatus);

    Observable<Event> getEventInfo(int eventClass, int eventType, int objtype, int objid, int ymd, int hms, int ms, int workspace, int substation);

    @Deprecated
    Observable<List<Event>> getEventList(long company, List<Integer> evttype, List<Long> station, List<Integer> workspace, int start, int end, int idx, int retsize, int all, int sort);

    Observable<List<Event>> getHisEventList(long company, List<Long> station, List<Integer> workspace, List<Integer> evttype, List<Integer> evtlevel, List<Integer> evtstatus, int start, int end, int idx, int retsize, int all, int sort);

    /**
     * Pages through unfree events of one station, starting at idx with pageSize items, ordered by
     * sortType.
     */
    Observable<List<Event>> getUnFreeEvents(Long id, List<Integer> workspace, List<Integer> eventType, int idx, int pageSize, int sortType);

    Observable<Integer> getUnFreeCount(Long id, List<Integer> workspace, List<Integer> eventType);

    /**
     * 获取最新的告警事件
     *
     */
    ConcurrentHashMap<Long, Event> getWarnEvent();

}
