/*
 * Presenter-facing view contract: Mosby's content, loading and error callbacks, plus header text,
 * day count and child refresh hooks.
 */
package com.jalnolin.schedule.temporary.team;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface ScheduleTeamView extends MvpLceView<ScheduleTeamMode> {


    void setActionBarTitle(String teamName);

    void setYMDText(int endYear, int endMouth);

    void setDays(int days);

    void nofyChildDataBySave();

    void notifyBYMonth();

    void reFreshDuty();
}
