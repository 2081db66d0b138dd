/*
 * Wraps one package-private boolean flag, which the constructor always sets.
 */
package com.jalnolin.common.event;

public class WorkOrderBadgeDot {
  boolean hasChange = false;

  public WorkOrderBadgeDot(boolean hasChange) {
    this.hasChange = hasChange;
  }
}
