/*
 * Shared zoom thresholds. The four SHOW_*_ABOVE_ZOOM values are upper bounds that the district
 * algorithm checks in ascending order to pick a region level. SHOW_STATION_MARKER_ZOOM is the zoom
 * at which clustering gives way to single station markers.
 */
package com.jalnolin.application.main.v2.monitorcontrol.map.cluster;

public final class StationConstants {

    public static final float SHOW_AREA_ABOVE_ZOOM = 13f;
    public static final float SHOW_CITY_ABOVE_ZOOM = 10f;
    public static final float SHOW_PROVINCE_ABOVE_ZOOM = 7.5f;
    public static final float SHOW_DISTRICT_ABOVE_ZOOM = 4.5f;
    public static final float SHOW_STATION_MARKER_ZOOM = 16f;

    public static final int[] CLUSTER_NUMBER = new int[] { 64, 64, 64, 56, 56, 56, 48, 48, 48, 48, 40, 40, 40, 32, 32, 32, 32, 32, 32, 32, 32, 32, 32};
}
