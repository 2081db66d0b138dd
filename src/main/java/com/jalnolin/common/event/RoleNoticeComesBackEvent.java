/*
 * A marker object with a no-argument constructor and no fields.
 */
package com.jalnolin.common.event;

public class RoleNoticeComesBackEvent {
  public RoleNoticeComesBackEvent() {
  }
}
