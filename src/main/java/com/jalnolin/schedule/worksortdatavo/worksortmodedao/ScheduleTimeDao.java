/*
 * Groups time strings by a long date id into ScheduleTimeSo groups. The group list is kept in
 * ascending id order, which fixes the column order of the time grid.
 */
package com.jalnolin.schedule.worksortdatavo.worksortmodedao;

import com.jalnolin.schedule.worksortdatavo.worksortmodeso.ScheduleTimeSo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ScheduleTimeDao {
    public ScheduleTimeDao() {
    }

    List<ScheduleTimeSo> list = new ArrayList<>();


    /**
     * A matching group gets the string at its end, so order within a date follows call order. A
     * new id adds a group and sorts the list again; for example, ids 2, 1, 2 give groups 1 and 2.
     */
    public void addData(String data, long id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSameID(id)) {
                list.get(i).getList().add(data);
                return;
            }
        }
        ScheduleTimeSo ms = new ScheduleTimeSo();
        ms.setId(id);
        ms.getList().add(data);
        list.add(ms);
        Collections.sort(list, new Comparator<ScheduleTimeSo>() {
            @Override
            public int compare(ScheduleTimeSo scheduleTimeSo, ScheduleTimeSo t1) {
                return (int) (scheduleTimeSo.getId() - t1.getId());
            }
        });
    }

    public List<ScheduleTimeSo> getList() {
        return list;
    }

    public void setList(List<ScheduleTimeSo> list) {
        this.list = list;
    }
}
