/*
 * Predicates for filtering stations by a numeric area code and by search text; filterArea picks
 * province, city or exact matching from two flags.
 */
package com.jalnolin.common.utils;

import com.jalnolin.common.model.Station;

public class AreaFilterUtils {
    public static final int STATION_NO_FILTER = -1;

    /**
     * Truncates arg to a multiple of 1,000,000, so arg 1234567 matches station 1000000.
     */
    public static boolean filterProvince(int arg, int station) {
        return arg / 1000000 * 1000000 == station;
    }

    public static boolean filterCity(int arg, int station) {
        // Truncates arg to a multiple of 10,000, so arg 1234567 matches station 1230000.
        return arg / 10000 * 10000 == station;
    }

    public static boolean filterCountry(int arg, int station) {
        return arg == station;
    }

    public static boolean filterArea(int arg, int station, boolean province, boolean city) {
        // STATION_NO_FILTER matches every arg; province wins when both flags are set.
        return station == STATION_NO_FILTER
                || (province
                        ? filterProvince(arg, station)
                        : (city ? filterCity(arg, station)
                               : filterCountry(arg, station))
                );
    }

    public static boolean filterSearchText(Station station, String searchText) {
        // A null or empty query matches all; only the station strings are lowercased, searchText
        // is used as given.
        return searchText == null || searchText.isEmpty() || station.name.toLowerCase().contains(searchText)
               || station.getBaseIndexPinyin().toLowerCase().contains(searchText);
    }
}
