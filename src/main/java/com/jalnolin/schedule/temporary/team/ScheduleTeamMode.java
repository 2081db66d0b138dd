/*
 * Mutable data holder that the presenter fills and the team fragment stores on the activity. Its
 * pagerSize becomes the pager's page count in setData.
 */
package com.jalnolin.schedule.temporary.team;

import com.jalnolin.common.model.ScheduleContent;
import com.jalnolin.common.model.ScheduleDutyMode;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.schedule.worksortdatavo.UserWeekDay;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ScheduleTeamMode {

    public List<String> userStation= new LinkedList<String>();
    public List<UserWeekDay> weekList = new LinkedList<UserWeekDay>();

    /**
     * LinkedHashMap keeps members in the order they were added.
     */
    public Map<Long,SysUser> memberMap = new LinkedHashMap<>();        //成员信息Map
    public List<List<ScheduleContent>> nameGridlist = new LinkedList<>();
    public List<Long> YMD = new LinkedList<>();
    public List<List<String>> timeGridList = new LinkedList<>();
    public Map<Integer, ScheduleDutyMode> scheduleModeMap = new HashMap<>();
    public int days;
    public int pagerSize;

}
