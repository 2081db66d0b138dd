/*
 * Holds int codes for maintenance kinds: -1 as the default, and 120 to 122 for the three named
 * kinds.
 */
package com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity;

public class DeviceTypeMaintain {
    public static final int DEFAULT_MAINTAIN = -1;

    public static final int CIRCUIT_MAINTAIN = 120;

    public static final int MCU_MAINTAIN = 121;

    public static final int STATION_MAINTAIN = 122;

}
