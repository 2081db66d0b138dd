/*
 * Wraps one package-private boolean flag named isChange, set by the constructor.
 */
package com.jalnolin.common.event;

public class NofityBadgeDot {
  boolean isChange = false;

  public NofityBadgeDot(boolean isChange) {
    this.isChange = isChange;
  }
}
