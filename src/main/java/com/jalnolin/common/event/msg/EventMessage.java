/*
 * A mutable holder for three Event lists: events to add, to update and to delete. The constructor
 * sets all three together, and each can later be replaced on its own through its setter. The
 * getters return the stored lists themselves, so the caller and this object share them.
 */
package com.jalnolin.common.event.msg;

import com.jalnolin.common.model.msg.Event;

import java.util.List;

public class EventMessage {
  private List<Event> eventsToAdd;
  private List<Event> eventsToUpdate;
  private List<Event> eventsToDelete;
  public List<Event> getEventsToAdd() {
    return eventsToAdd;
  }
  public void setEventsToAdd(List<Event> eventsToAdd) {
    this.eventsToAdd = eventsToAdd;
  }
  public List<Event> getEventsToUpdate() {
    return eventsToUpdate;
  }
  public void setEventsToUpdate(List<Event> eventsToUpdate) {
    this.eventsToUpdate = eventsToUpdate;
  }
  public List<Event> getEventsToDelete() {
    return eventsToDelete;
  }
  public void setEventsToDelete(List<Event> eventsToDelete) {
    this.eventsToDelete = eventsToDelete;
  }
  
  /**
   * Each argument is stored as given, including null, and the matching getter then returns it
   * unchanged.
   */
  public EventMessage (List<Event> eventsToAdd, List<Event> eventsToUpdate, List<Event> eventsToDelete) {
    this.eventsToAdd = eventsToAdd;
    this.eventsToUpdate = eventsToUpdate;
    this.eventsToDelete = eventsToDelete;
  }
}
