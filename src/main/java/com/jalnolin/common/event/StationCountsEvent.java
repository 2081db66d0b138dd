/*
 * Wraps a LongSparseArray that maps long company ids to integer counts, and answers lookups by id.
 */
package com.jalnolin.common.event;

import android.util.LongSparseArray;

public class StationCountsEvent {
    private final LongSparseArray<Integer> stationCount;

    public StationCountsEvent(LongSparseArray<Integer> stationCount) {
        this.stationCount = stationCount;
    }

    /**
     * Returns -1 when the map has no entry for the id; for example, a map holding only id 5 gives
     * -1 for id 7.
     */
    public int getStationCount(long companyId) {
        return stationCount.get(companyId, -1);
    }
}
