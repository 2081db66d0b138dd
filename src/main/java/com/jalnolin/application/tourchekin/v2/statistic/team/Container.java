package com.jalnolin.application.tourchekin.v2.statistic.team;

import com.jalnolin.common.model.CheckInTrack;
import com.jalnolin.common.model.TourCheckInUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the team check-in statistics: the day shown, the members with their check-in counts,
 * the chosen member and that member's check-ins and track of the day.
 */
public class Container {
    /**
     * -1 until a company is set.
     */
    long company = -1;
    /**
     * The day shown, as yyyyMMdd.
     */
    int ymd;
    /**
     * Starts empty. The member chooser does nothing while it is empty.
     */
    List<TourCheckInUserInfo> users = new ArrayList<>();
    /**
     * Null until a member is chosen; the name and map are then left alone.
     */
    TourCheckInUserInfo user;
    CheckInTrack track;
    /**
     * True while the map shows the chosen check-in of the list.
     */
    boolean showMap = true;
    /**
     * True when the track points are fetched along with the check-ins.
     */
    boolean includeTrack = false;

    public boolean visibleMap() {
        return showMap;
    }
}
