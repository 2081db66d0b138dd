/*
 * Carries one int count; the zero initializer is always replaced by the constructor argument.
 */
package com.jalnolin.common.event;

public class StationChangeEvent {

  public int newStationCount = 0;

  public StationChangeEvent(int newStationCount) {
    this.newStationCount = newStationCount;
  }
}
