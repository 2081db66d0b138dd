/*
 * Groups inspection record items by station id, giving one object per station that holds the id,
 * the name and that station's items. Group builds a HashMap keyed by station and returns its
 * values. equals compares only the station id.
 */
package com.jalnolin.common.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatisticInspectionRecordGroup {
    public long station;// 电站
    public String station_name;// 电站名称
    public List<InspectionStationRecordItem> stations = new ArrayList<>();// item list

    /**
     * The first item seeds the list and supplies the id and the name; later items of the same
     * station do not change the name.
     */
    public StatisticInspectionRecordGroup(InspectionStationRecordItem station) {
        stations.add(station);
        this.station = station.station;
        this.station_name = station.station_name;
    }

    public static List<StatisticInspectionRecordGroup> Group(List<InspectionStationRecordItem> InspectionRecordList) {
        List<StatisticInspectionRecordGroup> data = new ArrayList<>();
        Map<Long, StatisticInspectionRecordGroup> dataMap = new HashMap<>();
        // Null or empty input returns a new empty list.
        if (InspectionRecordList == null || InspectionRecordList.size() == 0)
            return data;

        for (InspectionStationRecordItem inspectionRecordItem : InspectionRecordList) {
            if (dataMap.containsKey(inspectionRecordItem.station)) {
                dataMap.get(inspectionRecordItem.station).stations.add(inspectionRecordItem);
            } else {
                dataMap.put(inspectionRecordItem.station, new StatisticInspectionRecordGroup(inspectionRecordItem));
            }
        }
        // 将分组后的集合添加到list中
        for (Map.Entry<Long, StatisticInspectionRecordGroup> item : dataMap.entrySet()) {
            data.add(item.getValue());
        }
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (o != null) {
            if (o == this) {
                return true;
            } else if (o instanceof StatisticInspectionRecordGroup && ((StatisticInspectionRecordGroup) o).station == this.station) {
                return true;
            }
        }
        return false;
    }

}
