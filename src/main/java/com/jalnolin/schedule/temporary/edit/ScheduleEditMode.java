/*
 * Mutable holder for one schedule edit screen's state, kept on the activity and shared with the
 * fragment. It holds page and day counts, grid contents, team and station ids, and maps keyed by
 * user id or integer. Every collection starts empty, never null, and the fragment treats an empty
 * gridContent as not yet loaded.
 */
package com.jalnolin.schedule.temporary.edit;

import com.jalnolin.common.model.ScheduleContent;
import com.jalnolin.common.model.ScheduleDutyMode;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.schedule.worksortdatavo.UserWeekDay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScheduleEditMode {
    public List<UserWeekDay> weeklist = new ArrayList<>();

    public int pageSize;
    public int days;
    public List<ScheduleContent> gridContent = new ArrayList<>();
    public List<Long> userName = new ArrayList<>();
    public long teamId;
    public long stationId;
    public Map<Integer, ScheduleContent> changeID = new HashMap<>();
    public Map<Long, SysUser> nameMap = new HashMap<>();
    public Map<Integer, ScheduleDutyMode> dutyMap = new HashMap<>();

    public ScheduleEditMode() {
    }

}
