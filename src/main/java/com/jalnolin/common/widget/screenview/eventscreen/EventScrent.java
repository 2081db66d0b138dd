/*
 * Holds one event-filter selection and applies it in three ways: as an in-memory test on a
 * procstatus bit field, as ORMLite Where clauses for a database query, and as a filter over a
 * loaded event list for a given page. The EventBean lists (status, level, group) and the integer
 * id lists (levels, types) are kept side by side. Status filtering reads only statusBeans, while
 * level and type filtering read only the integer lists. setEventScrnt copies another selection in
 * and resets the company to its default.
 */
package com.jalnolin.common.widget.screenview.eventscreen;

import android.support.annotation.NonNull;

import com.jalnolin.application.main.v2.events.EventBean;
import com.jalnolin.common.model.EmEventGroup;
import com.jalnolin.common.model.msg.Event;
import com.j256.ormlite.stmt.Where;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class EventScrent implements Serializable {

    /**
     * Page indexes accepted by filterEvent; only PAGE_NOW and PAGE_KEEP select event groups, so
     * any other page, such as PAGE_HISTORY, applies no page restriction.
     */
    public static final int PAGE_HISTORY = 2;
    public static final int PAGE_KEEP = 1;
    public static final int PAGE_NOW = 0;

    /**
     * Values compared with EmEventGroup.event_group to choose the groups for PAGE_KEEP and
     * PAGE_NOW.
     */
    public static final int EVENT_GROUP_KEEP = 102;
    public static final int EVENT_GROUP_NOW = 101;
    //公司id
    public long company = -1;
    /**
     * A company of -1 with this label is the state that updateValue restores; isSx counts a
     * company as selected only when its id is above zero.
     */
    public String companyName = "全部";
    public boolean reSetStation = false;
    public long startTime = 0;
    public long endTime = 0;
    //筛选状态
    public List<EventBean> statusBeans = new ArrayList<>();
    //告警等级
    public List<EventBean> levelBeans = new ArrayList<>();
    public List<EventBean> groupBeans = new ArrayList<>();

    public long getCompany() {
        return company;
    }

    public int getSortType() {
        return sort;
    }

    //排序
    public int sort = 0;

    public List<Integer> status = new ArrayList<>();
    /**
     * Read by filterLevels/filterTypes and isKeepByLevel/isKeepByType; a null or empty list means
     * no restriction.
     */
    public List<Integer> levels = new ArrayList<>();
    /*事件类型*/
    public List<Integer> types = new ArrayList<>();

    /**
     * Replaces each bean list with a fresh ArrayList of the given items, so later adds or removes
     * on the source lists do not reach this object; a null argument leaves an empty list.
     */
    private void updateBeans(List<EventBean> sts, List<EventBean> levs, List<EventBean> types) {
        statusBeans = new ArrayList<>();
        if (sts != null) {
            statusBeans.addAll(sts);
        }
        levelBeans = new ArrayList<>();
        if (levs != null) {
            levelBeans.addAll(levs);
        }
        this.groupBeans = new ArrayList<>();
        if (types != null) {
            this.groupBeans.addAll(types);
        }
    }

    /**
     * Copies the id lists the same way, then resets company and companyName, so a selection copied
     * through setEventScrnt never carries a company over.
     */
    private void updateValue(List<Integer> status, List<Integer> levels, List<Integer> types) {
        this.status = new ArrayList<>();
        if (status != null) {
            this.status.addAll(status);
        }
        this.levels = new ArrayList<>();
        if (levels != null) {
            this.levels.addAll(levels);
        }
        this.types = new ArrayList<>();
        if (types != null) {
            this.types.addAll(types);
        }
        company = -1;
        companyName = "全部";
    }

    public List<Integer> getEventTypes() {
        return types;
    }

    /**
     * Bean ids 1 and 2 form one group tested on bits 0x2 and 0x200, and ids 3 and 4 another on
     * bits 0x1 and 0x100; the result is true if either group's expression holds. Any bean with id
     * 0 returns false at once, other ids are ignored, and with nothing selected both expressions
     * are false.
     */
    public boolean filterStatus(int procstatus) {
        boolean isNeedFree = false;
        boolean isFreeing = false;
        boolean isUnConfirmed = false;
        boolean isConfirmed = false;
        for (EventBean sx : statusBeans) {
            switch (sx.id) {
                case 1:
                    isNeedFree = true;
                    break;
                case 2:
                    isFreeing = true;
                    break;
                case 3:
                    isConfirmed = true;
                    break;
                case 4:
                    isUnConfirmed = true;
                    break;
                case 0:
                    return false;
            }
        }
        // Example with only id 1 selected: procstatus 0x202 has both 0x200 and 0x2 set, so this is
        // false; 0x002 has 0x200 clear, so it is true. With ids 1 and 2 together only bit 0x2
        // matters.
        boolean temp = isNeedFree && isFreeing ? (procstatus & 2) == 0 :
                isNeedFree ? ((procstatus & 0x200) == 0 || (procstatus & 2) == 0) :
                        isFreeing && ((procstatus & 0x200) != 0 || (procstatus & 2) == 0);
        if (temp) return true;
        temp = isConfirmed && isUnConfirmed ? (procstatus & 1) == 0 :
                isConfirmed ? ((procstatus & 0x100) == 0 || (procstatus & 1) == 0) :
                        isUnConfirmed && ((procstatus & 0x100) != 0 || (procstatus & 1) == 0);
        return temp;
    }

    /**
     * 这个针对数据库
     */
    public boolean filterStatus(Where where) throws SQLException {
        // Builds the same id groups as a raw SQL condition (512 and 256 are 0x200 and 0x100),
        // joins them with or, and wraps the whole in parentheses for where.raw. Returns false
        // without touching where when a bean has id 0 or no id from 1 to 4 is selected, so the
        // caller knows whether a clause was added.
        boolean back = true;
        boolean isNeedFree = false;
        boolean isFreeing = false;
        boolean isUnConfirmed = false;
        boolean isConfirmed = false;
        for (EventBean sx : statusBeans) {
            switch (sx.id) {
                case 1:
                    isNeedFree = true;
                    break;
                case 2:
                    isFreeing = true;
                    break;
                case 3:
                    isConfirmed = true;
                    break;
                case 4:
                    isUnConfirmed = true;
                    break;
                case 0:
                    return false;
            }
        }
        StringBuilder sb = new StringBuilder();
        if (isNeedFree && isFreeing) {
            sb.append("(procstatus&2) != 0");
        } else if (isNeedFree) {
            sb.append("((procstatus&512) != 0 " +
                    "and " +
                    "(procstatus&2) != 0)");
        } else if (isFreeing) {
            sb.append("((procstatus&512) == 0 " +
                    "and " +
                    "(procstatus&2) != 0)");
        }

        // The or goes in only when both groups produce text, so a single group never leaves a
        // dangling operator.
        if (sb.length() > 0 && (isConfirmed || isUnConfirmed)) {
            sb.append(" or ");
        }

        if (isConfirmed && isUnConfirmed) {
            sb.append("(procstatus&1) != 0");
        } else if (isConfirmed) {
            sb.append("((procstatus&256) != 0 " +
                    "and " +
                    "(procstatus&1) != 0)");
        } else if (isUnConfirmed) {
            sb.append("((procstatus&256) == 0 " +
                    "and " +
                    "(procstatus&1) != 0)");
        }
        if (sb.length() > 0) {
            where.raw("(" + sb.toString() + ")");
        } else {
            back = false;
        }
        return back;
    }

    /**
     * Adds an IN clause on event_level and returns true only when one was added; a null or empty
     * list leaves where unchanged.
     */
    public boolean filterLevels(@NonNull Where where) throws SQLException {
        long count = 0;
        if (levels != null && !levels.isEmpty()) {
            where.in("event_level", levels);
            count++;
        }
        return count > 0;
    }

    /**
     * Same as filterLevels, for event_type and the types list.
     */
    public boolean filterTypes(@NonNull Where where) throws SQLException {
        long count = 0;
        if (types != null && !types.isEmpty()) {
            where.in("event_type", types);
            count++;
        }
        return count > 0;
    }

    /**
     * Compares only the three bean lists, each as a set through containsAll in both directions, so
     * order and duplicates are ignored and element equality comes from EventBean.equals. The
     * argument is cast unchecked, so anything but an EventScrent throws ClassCastException.
     */
    public boolean equalsSx(Object sx) {
        return statusBeans.containsAll(((EventScrent) sx).statusBeans) &&
                ((EventScrent) sx).statusBeans.containsAll(statusBeans) &&
                groupBeans.containsAll(((EventScrent) sx).groupBeans) &&
                ((EventScrent) sx).groupBeans.containsAll(groupBeans) &&
                levelBeans.containsAll(((EventScrent) sx).levelBeans) &&
                ((EventScrent) sx).levelBeans.containsAll(levelBeans);
    }

    /**
     * Time range, sort and reSetStation are not copied, and company is reset through updateValue.
     */
    public void setEventScrnt(EventScrent es) {
        updateBeans(es.statusBeans, es.levelBeans, es.groupBeans);
        updateValue(es.status, es.levels, es.types);
    }

    /**
     * The integer id lists are not consulted here, only the bean lists and company.
     */
    public boolean isSx() {
        return (statusBeans != null && statusBeans.size() > 0) ||
                (levelBeans != null && levelBeans.size() > 0) ||
                (groupBeans != null && groupBeans.size() > 0) ||
                company > 0;
    }

    /**
     * Keeps an event only when it passes the status, level, type and page checks. Unlike
     * filterStatus, a bean with id 0 is simply ignored here. The page groups are picked once
     * before the loop.
     */
    public List<Event> filterEvent(List<Event> events, List<EmEventGroup> eventGroups, int page) {
        boolean needFreeed=false,freeing=false,confirmed=false,unConfirmed=false;
        for (EventBean eventBean : statusBeans) {
            switch (eventBean.id) {
                case 1:
                    needFreeed = true;
                    break;
                case 2:
                    freeing = true;
                    break;
                case 3:
                    confirmed = true;
                    break;
                case 4:
                    unConfirmed = true;
                    break;
            }
        }
        List<EmEventGroup> pageEventGroup = getEmEventGroups(eventGroups, page);
        List<Event> events2 = new ArrayList<>();
        for (Event e : events) {
            if (isKeepByStatus(needFreeed, freeing, confirmed, unConfirmed, e) && isKeepByLevel(e) && isKeepByType(e) && isKeepByPage(pageEventGroup, e)) {
                events2.add(e);
            }
        }
        return events2;
    }

    @NonNull
    private static List<EmEventGroup> getEmEventGroups(List<EmEventGroup> eventGroups, int page) {
        List<EmEventGroup> pageEventGroup = new ArrayList<>();
        for (EmEventGroup eventGroup : eventGroups) {
            switch (page) {
                case PAGE_NOW:
                    if (eventGroup.event_group == EVENT_GROUP_NOW) {
                        pageEventGroup.add(eventGroup);
                    }
                    break;
                case PAGE_KEEP:
                    if (eventGroup.event_group == EVENT_GROUP_KEEP) {
                        pageEventGroup.add(eventGroup);
                    }
                    break;
            }
        }
        return pageEventGroup;
    }

    /**
     * Selecting all four statuses or none keeps every event (flag1). Otherwise an event is kept if
     * a selected status matches its Event predicate; needFreeed with freeing accepts isNeedFree
     * events, and confirmed with unConfirmed accepts isNeedConfirm events.
     */
    private static boolean isKeepByStatus(boolean needFreeed, boolean freeing, boolean confirmed, boolean unConfirmed, Event e) {
        boolean flag1 = (needFreeed && freeing && confirmed && unConfirmed) || (!needFreeed && !freeing && !confirmed && !unConfirmed);
        boolean flag2 = (needFreeed && freeing && e.isNeedFree()) || (needFreeed && e.isFreed()) || (freeing && e.unFreed());
        boolean flag3 = (confirmed && unConfirmed && e.isNeedConfirm()) || (confirmed && e.isConfirmed()) || (unConfirmed && e.unConfirmed());
        return flag1 || flag2 || flag3;
    }

    private boolean isKeepByLevel(Event e) {
        return levels == null || levels.isEmpty() || levels.contains(e.event_level);
    }

    private boolean isKeepByType(Event e) {
        return types == null || types.isEmpty() || types.contains(e.event_type);
    }

    /**
     * Only groups with the event's type are considered, and the first one that decides ends the
     * search. If groups exist but none accepts the event, including when none has its type, the
     * event is dropped.
     */
    private static boolean isKeepByPage(List<EmEventGroup> pageEventGroup, Event e) {
        boolean keep = true;

        if (pageEventGroup.size() == 0) {
            return keep;
        }

        for (EmEventGroup eventGroup : pageEventGroup) {
            if (eventGroup.event_type != e.event_type.intValue()) {
                continue;
            }
            if (!isVisible(e.procstatus, eventGroup.flag, eventGroup.mask)) {
                return false;
            }
            // An age window applies only when exactly one bound is positive and the other is zero;
            // both zero, both positive or any negative bound keep the event without checking its
            // age.
            if ((eventGroup.left_interval == 0 && eventGroup.right_interval == 0)
                    || (eventGroup.left_interval > 0 && eventGroup.right_interval > 0)
                    || eventGroup.left_interval < 0 || eventGroup.right_interval < 0) {
                return keep;
            }
            final long now = e.getPastTimeFromNow();
            if (now < 0) {
                return false;
            }
            // Example: left_interval 300 keeps an event aged 400 but not one aged 200;
            // right_interval 300 keeps age 200 but not 400. A rejected age moves on to the next
            // matching group rather than returning.
            if (eventGroup.left_interval > 0 && now > eventGroup.left_interval) {
                return keep;
            }
            if (eventGroup.right_interval > 0 && now <= eventGroup.right_interval) {
                return keep;
            }
        }

        // no matching group accepted the event
        return false;
    }

    /**
     * Hidden when no bit of flag is set in procstatus. Otherwise the set flag bits are shifted up
     * eight places; if all those higher bits and every mask bit are set, it is hidden. Example:
     * flag 0x2, mask 0, procstatus 0x202 gives 0x200, which is set, so hidden; procstatus 0x002 is
     * visible.
     */
    private static boolean isVisible(int procstatus, int flag, int mask) {
        int procFlag = procstatus & flag;
        if (procFlag == 0) {
            return false;
        }
        procFlag <<= 8;
        if (((procFlag & procstatus) == procFlag) && (procstatus & mask) == mask) {
            return false;
        }
        return true;
    }
}
