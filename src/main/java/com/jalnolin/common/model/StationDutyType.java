/*
 * Duty types with fixed int codes 0 to 3; getValue returns a constant's code.
 */
package com.jalnolin.common.model;

/**
 * 巡检类型
 */

public enum StationDutyType {

    NOT_SET(0),

    INSPECTION(1),

    SCHEDULING(2),

    MONITOR(3);

    /**
     * Each constant states its own code, so reordering the constants leaves the codes unchanged.
     */
    StationDutyType(int value) {
        this.value = value;
    }

    private int value;

    public int getValue() {
        return value;
    }

}
