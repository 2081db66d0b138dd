/*
 * A marker object with an empty constructor and no fields.
 */
package com.jalnolin.common.event;

public class StationRefreshEvent {

  public StationRefreshEvent() {

  }
}
