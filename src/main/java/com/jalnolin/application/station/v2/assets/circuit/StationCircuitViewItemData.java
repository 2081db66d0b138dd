/*
 * Flattened tree row holding a node's depth, id, type, name and voltage code.
 */
package com.jalnolin.application.station.v2.assets.circuit;

public class StationCircuitViewItemData {
    public int mLevel;
    public long mId;
    public int mType;
    public String mName;
    public int mVoltCode;
}
