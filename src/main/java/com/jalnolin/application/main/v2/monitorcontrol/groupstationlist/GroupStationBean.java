/*
 * Groups one company's id and name with the stations that belong to it.
 */
package com.jalnolin.application.main.v2.monitorcontrol.groupstationlist;

import com.jalnolin.common.model.Station;

import java.util.List;

public class GroupStationBean implements Comparable<GroupStationBean>{
    public long companyId;
    public String companyName;
    public List<Station> stations;

    @Override
    public int compareTo(GroupStationBean another) {
        // Orders by ascending companyId using comparisons rather than subtraction; e.g. 3 versus 5
        // gives -1.
        return this.companyId == another.companyId ? 0 : this.companyId > another.companyId ? 1 : -1;
    }

}
