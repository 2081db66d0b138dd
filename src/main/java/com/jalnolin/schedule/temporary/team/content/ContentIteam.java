/*
 * One row of the team schedule list. It is either a week header that carries weekDay or a cell
 * that carries scheduleContent, and itemType tells the two apart.
 */
package com.jalnolin.schedule.temporary.team.content;

import com.jalnolin.common.model.ScheduleContent;
import com.jalnolin.schedule.temporary.common.ScheduleItemType;
import com.jalnolin.schedule.worksortdatavo.UserWeekDay;

import java.util.LinkedList;
import java.util.List;

public class ContentIteam {

    public List<ScheduleContent> scheduleContent = new LinkedList<>();


    public UserWeekDay weekDay = new UserWeekDay();


    ScheduleItemType itemType;



}
