/*
 * A mutable holder for two Notify lists, one for notifications to add and one for notifications to
 * delete. The constructor sets both, and each can be replaced on its own through a setter. The
 * getters return the stored lists themselves, not copies.
 */
package com.jalnolin.common.event.msg;

import com.jalnolin.common.model.msg.Notify;

import java.util.List;

public class NotifyMessage {
  private List<Notify> notifiesToAdd;

  private List<Notify> notifiesToDelete;

  public List<Notify> getNotifiesToAdd() {
    return notifiesToAdd;
  }

  public void setNotifiesToAdd(List<Notify> notifiesToAdd) {
    this.notifiesToAdd = notifiesToAdd;
  }

  public List<Notify> getNotifiesToDelete() {
    return notifiesToDelete;
  }

  public void setNotifiesToDelete(List<Notify> notifiesToDelete) {
    this.notifiesToDelete = notifiesToDelete;
  }

  /**
   * Null arguments are stored as is, and the matching getter then returns null.
   */
  public NotifyMessage(List<Notify> notifiesToAdd, List<Notify> notifiesToDelete) {
    this.notifiesToAdd = notifiesToAdd;
    this.notifiesToDelete = notifiesToDelete;
  }
}
