/*
 * Groups whole lists of ScheduleContent by a long id into ScheduleTeamFragmetSo groups. Each add
 * stores the given list as one element of the group rather than its items. The groups stay sorted
 * by ascending id.
 */
package com.jalnolin.schedule.worksortdatavo.worksortmodedao;

import com.jalnolin.common.model.ScheduleContent;
import com.jalnolin.schedule.worksortdatavo.worksortmodeso.ScheduleTeamFragmetSo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TeamFragmentSoDao {
    /**
     * Starts empty. setContentDataSo replaces it, and later add calls then work on the new list.
     */
    List<ScheduleTeamFragmetSo> contentDataSo = new ArrayList<>();

    public TeamFragmentSoDao() {
    }


    private String TAG;

    /**
     * Looks for a group whose isSameYMDID matches id and appends the list to it. Otherwise it
     * creates a group for id and sorts again; for example, ids 4, 1 give groups in order 1, 4.
     */
    public void add(List<ScheduleContent> data, long id) {
        for (int ii = 0; ii < contentDataSo.size(); ii++) {
            if (contentDataSo.get(ii).isSameYMDID(id)) {
                contentDataSo.get(ii).getTeamsSoList().add(data);
                return;
            }
        }
        ScheduleTeamFragmetSo ms = new ScheduleTeamFragmetSo();
        ms.setId(id);
        ms.getTeamsSoList().add(data);
        contentDataSo.add(ms);
        Collections.sort(contentDataSo, new Comparator<ScheduleTeamFragmetSo>() {
            @Override
            public int compare(ScheduleTeamFragmetSo scheduleTeamFragmetSo, ScheduleTeamFragmetSo t1) {
                return (int) (scheduleTeamFragmetSo.getId() - t1.getId());
            }
        });
    }

    public List<ScheduleTeamFragmetSo> getContentDataSo() {
        return contentDataSo;
    }

    public void setContentDataSo(List<ScheduleTeamFragmetSo> contentDataSo) {
        this.contentDataSo = contentDataSo;
    }
}
