/*
 * Extends a measurement with the labels and grouping a list screen needs, and defines the codes
 * that InspectionRecordDevice matches measurements against.
 */
package com.jalnolin.common.model;

public class InspectionRecordMeasureView extends InspectionRecordMeasure {
    /**
     * The flag must equal this value for the active and reactive totals to count in
     * setPowerAndDemand.
     */
    public static final int ACTIVE_FLAG=0x3F;

    public enum GroupType {
        GROUP(0), CHILD(1), EDIT(2), LOOK(3);
        private int value;

        GroupType(int v) {
            this.value = v;
        }

        public int getValue() {
            return this.value;
        }
    }  public enum MeasureType {
        DEMAND(81), POSITIVE_ACTIVE_TOTAL(207),POSITIVE_REACTIVE_TOTAL(208);
        private int value;

        MeasureType(int v) {
            this.value = v;
        }

        public int getValue() {
            return this.value;
        }
    }
    /**
     * Starts at -1; new rows also default to the CHILD group type.
     */
    public int groupPosition = -1;
    public String code;
    public String monthTitle;
    public String monthValue;
    public String meterCode;
    public String meterRate;
    public String capacity;
    public String meanPowerFactor;
    public String groupName = "";
    public int groupType = GroupType.CHILD.getValue();
    public boolean change = false;
}
