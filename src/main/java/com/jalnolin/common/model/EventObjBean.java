/*
 * Groups events under one representative Event and counts their states as they are added. The is*
 * checks then sum up the whole group from those counters.
 */
package com.jalnolin.common.model;

import com.jalnolin.common.model.msg.Event;

import java.util.ArrayList;

public class EventObjBean extends Event implements Event.GroupEvent {
    public ArrayList<Event> events = new ArrayList<>();

    public int unRead = 0;
    public int unConfirmedCount = 0;
    public int confirmedCount = 0;

    public int unFreedCount = 0;
    public int freedCount = 0;

    /**
     * Counts each event once at most in confirmed or unconfirmed, checking confirmed first. Freed
     * and unfreed work the same way with unfreed checked first. A read value of 0 counts as
     * unread.
     */
    @Override
    public void group(Event e) {
        events.add(e);
        if (e.isConfirmed()) {
            confirmedCount++;
        } else if (e.unConfirmed()) {
            unConfirmedCount++;
        }

        if(e.unFreed()){
            unFreedCount++;
        } else if(e.isFreed()){
            freedCount++;
        }

        if(e.read == 0){
            unRead++;
        }
    }

    /**
     * Copies read before grouping, so the first event's own state is already in the counts.
     */
    public EventObjBean(Event event) {
        super(event);
        read = event.read;
        group(event);
    }

    public boolean isUnNeedConfirm() {
        return unConfirmedCount == 0 && confirmedCount == 0;
    }

    public boolean isUnConfirm() {
        return unConfirmedCount > 0;
    }

    /**
     * For one confirmed and one unconfirmed event this is false and isUnConfirm is true.
     */
    public boolean isConfirm() {
        return confirmedCount > 0 && unConfirmedCount == 0;
    }

    public boolean isFree(){
        return unFreedCount == 0 && freedCount > 0;
    }

    public boolean isUnFree(){
        return unFreedCount > 0;
    }

    public boolean unNeedFree(){
        return unFreedCount == 0 && freedCount == 0;
    }
}
