/*
 * Carries a list of HisEvent items, keeping the caller's list reference in a final field.
 */
package com.jalnolin.common.event;

import com.jalnolin.common.model.HisEvent;

import java.util.List;

public class NewHisEvtEvent {
  public final List<HisEvent> mEvents;

  public NewHisEvtEvent(List<HisEvent> list) {
    this.mEvents = list;
  }
}
