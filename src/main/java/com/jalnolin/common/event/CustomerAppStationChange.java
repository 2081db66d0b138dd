package com.jalnolin.common.event;

import com.jalnolin.common.model.Station;

/**
 * Each time when station on customer APP has to change.
 */
public class CustomerAppStationChange {

  /**
   * Public and mutable, so a subscriber can replace the station.
   */
  public Station station;

  public CustomerAppStationChange(Station station) {
    this.station = station;
  }
}
