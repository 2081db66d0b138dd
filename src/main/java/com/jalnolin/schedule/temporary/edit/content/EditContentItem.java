/*
 * One entry in the list an EditContentView shows: an item type, a UserWeekDay and a
 * ScheduleContent. The last two start as fresh instances, while itemType starts null.
 */
package com.jalnolin.schedule.temporary.edit.content;

import com.jalnolin.common.model.ScheduleContent;
import com.jalnolin.schedule.temporary.common.ScheduleItemType;
import com.jalnolin.schedule.worksortdatavo.UserWeekDay;

public class EditContentItem {
    public ScheduleItemType itemType;
    public UserWeekDay userWeekDay= new UserWeekDay();
    //用于展示在日历上
    //如果有多个班次多次往下叠着走

    ScheduleContent scheduleContent = new ScheduleContent();
    public EditContentItem(){

    }
}
