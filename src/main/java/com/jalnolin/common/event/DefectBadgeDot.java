/*
 * Wraps one boolean flag set by the constructor; the field is package-private, so only classes in
 * this package can read it.
 */
package com.jalnolin.common.event;

public class DefectBadgeDot {
  boolean hasChange = false;

  public DefectBadgeDot(boolean hasChange) {
    this.hasChange = hasChange;
  }
}
