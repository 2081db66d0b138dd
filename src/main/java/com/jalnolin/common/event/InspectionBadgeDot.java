/*
 * Wraps one package-private boolean flag, which the constructor always sets.
 */
package com.jalnolin.common.event;

public class InspectionBadgeDot {
  boolean hasChange = false;

  public InspectionBadgeDot(boolean hasChange) {
    this.hasChange = hasChange;
  }
}
