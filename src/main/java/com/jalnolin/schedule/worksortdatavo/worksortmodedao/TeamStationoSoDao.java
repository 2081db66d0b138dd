/*
 * Groups ScheduleContent items by a long id into MyTeamStationSo groups. Groups are matched with
 * isSameStationID, but the list is sorted by each group's ymd field.
 */
package com.jalnolin.schedule.worksortdatavo.worksortmodedao;

import com.jalnolin.common.model.ScheduleContent;
import com.jalnolin.schedule.worksortdatavo.worksortmodeso.MyTeamStationSo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TeamStationoSoDao {

    public List<MyTeamStationSo> list = new ArrayList<>();

    /**
     * Appends to the matching group and returns early. Only a newly created group triggers the
     * sort, which compares the groups' ymd values.
     */
    public void addData(ScheduleContent data, long id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSameStationID(id)) {
                list.get(i).getTeamsSoList().add(data);
                return;
            }
        }
        MyTeamStationSo ms = new MyTeamStationSo();
        ms.setId(id);
        ms.getTeamsSoList().add(data);
        list.add(ms);
        Collections.sort(list, new Comparator<MyTeamStationSo>() {
            @Override
            public int compare(MyTeamStationSo myTeamStationSo, MyTeamStationSo t1) {
                return (int) (myTeamStationSo.ymd - t1.ymd);
            }
        });
    }

    public List<MyTeamStationSo> getList() {
        return list;
    }

    public void setList(List<MyTeamStationSo> list) {
        this.list = list;
    }
}
