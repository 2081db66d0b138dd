/*
 * Public, mutable model that the presenter fills and setData stores on the activity; its lists and
 * map start empty, nameMap maps Long keys to SysUser, and setData uses pageSize as the pager's
 * page count.
 */
package com.jalnolin.schedule.temporary.time;

import com.jalnolin.common.model.SysUser;
import com.jalnolin.schedule.worksortdatavo.UserWeekDay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户的map，年，月的日期
 */
public class ScheduleTimeMode {
    public List<UserWeekDay> weeklist = new ArrayList<>();
    public List<String> timeList = new ArrayList<>();
    public int pageSize;
    public int days;//得天数来
    public List<Long> YMD = new ArrayList<>();
    public Map<Long, SysUser> nameMap = new HashMap<>();
    public List<Long> userName = new ArrayList<>();
}
