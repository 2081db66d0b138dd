/*
 * Screen contract for the station schedule: a Mosby load-content-error view over a
 * ScheduleStationMode, plus calendar, title and loading callbacks.
 */
package com.jalnolin.schedule.temporary.station;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface ScheduleStationView extends MvpLceView<ScheduleStationMode> {
    void reFreshDuty();

    void setDateText(int year, int mont);

    void setTitle(String UserName);

    void showLoading();

    void closeLoading();

    void notifyChildByTeam();

    void setTitleStation(String stationName);
}
