/*
 * Carries a list of stations and stores the caller's reference unchanged, unlike
 * StationOrderEvent, which copies its list.
 */
package com.jalnolin.common.event;

import com.jalnolin.common.model.Station;

import java.util.List;

public class StationReloadEvent {

  public List<Station> stations;

  public StationReloadEvent(List<Station> stations) {
    this.stations = stations;
  }
}
