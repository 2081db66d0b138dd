/*
 * Carries one EventScrent reference in a public, mutable field, stored as the constructor receives
 * it.
 */
package com.jalnolin.common.event;

import com.jalnolin.common.widget.screenview.eventscreen.EventScrent;

public class EventUnReadNum {
  public EventScrent eventScrent;

  public EventUnReadNum(EventScrent eventScrent) {
    this.eventScrent = eventScrent;
  }
}
