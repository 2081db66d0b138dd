/*
 * Groups ScheduleContent items by their ymd value in a list of ScheduleTeamSo. addData appends to
 * the group whose isSameStationID matches data.ymd, or creates a group with that id. The list is
 * then re-sorted by each group's ymd field.
 */
package com.jalnolin.schedule.worksortdatavo.worksortmodedao;

import com.jalnolin.common.model.ScheduleContent;
import com.jalnolin.schedule.worksortdatavo.worksortmodeso.ScheduleTeamSo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ScheduleAllStationDao {
    public List<ScheduleTeamSo> list = new ArrayList<>();

    /**
     * Linear search, so the cost grows with the group count. A re-sort happens only when a new
     * group is added; for example, adding ymd 3, 1, 3 gives groups for 1 and 3, and the second 3
     * goes into the existing group.
     */
    public void addData(ScheduleContent data) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSameStationID(data.ymd)) {
                list.get(i).getTeamsSoList().add(data);
                return;
            }
        }
        ScheduleTeamSo ms = new ScheduleTeamSo();
        ms.setId(data.ymd);
        ms.getTeamsSoList().add(data);
        list.add(ms);
        Collections.sort(list, new Comparator<ScheduleTeamSo>() {
            @Override
            public int compare(ScheduleTeamSo scheduleTeamSo, ScheduleTeamSo t1) {
                return (int) (scheduleTeamSo.ymd - t1.ymd);
            }
        });
    }

    public List<ScheduleTeamSo> getList() {
        return list;
    }

    public void setList(List<ScheduleTeamSo> list) {
        this.list = list;
    }
}
