/*
 * Row model for one flattened tree node: its id, type, name, nesting depth and voltage code.
 */
package com.jalnolin.application.assets.circuit;

public class StationCircuitViewItemData {
  public long mId;
  public int mLevel;
  public String mName;
  public int mType;
  public int mVoltCode;
}
