/*
 * Groups ScheduleContent items by a caller-given long id into ScheduleEditSo groups. The group
 * list stays sorted by ascending id.
 */
package com.jalnolin.schedule.worksortdatavo.worksortmodedao;

import com.jalnolin.common.model.ScheduleContent;
import com.jalnolin.schedule.worksortdatavo.worksortmodeso.ScheduleEditSo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ScheduleEditDao {
    public ScheduleEditDao() {
    }

    List<ScheduleEditSo> list = new ArrayList<>();

    public List<ScheduleEditSo> getList() {
        return list;
    }

    public void setList(List<ScheduleEditSo> list) {
        this.list = list;
    }

    /**
     * Appends to the first group whose isSameYMDID matches id. Otherwise it creates a group and
     * sorts again, so ids 5, 2, 5 give groups 2 and 5, with two items under 5.
     */
    public void addData(ScheduleContent data, long id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSameYMDID(id)) {
                list.get(i).getTeamsSoList().add(data);
                return;
            }
        }
        ScheduleEditSo ms = new ScheduleEditSo();
        ms.setId(id);
        ms.getTeamsSoList().add(data);
        list.add(ms);
        Collections.sort(list, new Comparator<ScheduleEditSo>() {
            @Override
            public int compare(ScheduleEditSo scheduleEditSo, ScheduleEditSo t1) {
                return (int) (scheduleEditSo.getId() - t1.getId());
            }
        });
    }
}
