/*
 * MVP view contract for the time screen: the load, content and error calls plus header, day count
 * and refresh callbacks.
 */
package com.jalnolin.schedule.temporary.time;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface ScheduleTimeView extends MvpLceView<ScheduleTimeMode> {

    void setDays(int days);

    void setTitle(String s);

    void setShowVisibility(boolean visible);

    void setHeadDate(Integer endYear, int endMonth);

    void notifyChilde();

    void reFreshDuty();
}
