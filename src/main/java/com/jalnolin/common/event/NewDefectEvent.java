/*
 * Carries a list of DefectNotification items; the final field keeps the caller's list reference
 * rather than a copy.
 */
package com.jalnolin.common.event;

import com.jalnolin.common.model.DefectNotification;

import java.util.List;

public class NewDefectEvent {
  public final List<DefectNotification> mDefect;

  public NewDefectEvent(List<DefectNotification> list) {
    this.mDefect = list;
  }
}
