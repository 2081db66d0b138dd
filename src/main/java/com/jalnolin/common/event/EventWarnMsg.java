/*
 * Holds Event lists either split into add, update and delete groups or as one combined list,
 * depending on which constructor is called.
 */
package com.jalnolin.common.event;

import com.jalnolin.common.model.msg.Event;

import java.util.List;

public class EventWarnMsg {
    private List<Event> eventsToAdd;
    private List<Event> eventsToUpdate;
    private List<Event> eventsToDelete;
    private List<Event> eventsToAll;

    public EventWarnMsg(List<Event> eventsToAdd, List<Event> eventsToUpdate, List<Event> eventsToDelete) {
        this.eventsToAdd = eventsToAdd;
        this.eventsToUpdate = eventsToUpdate;
        this.eventsToDelete = eventsToDelete;
    }

    /**
     * Only the combined list is set; the three split lists stay null.
     */
    public EventWarnMsg(List<Event> all){
        this.eventsToAll = all;
    }

    /**
     * All four lists stay null.
     */
    public EventWarnMsg() {

    }
}
