/*
 * The load-content-error view contract for the check-in list. It receives grouped check-in details
 * and can be asked to place a marker for one detail, flagged as a station or not.
 */
package com.jalnolin.application.tourchekin.v2.statistic.checkinlist;

import com.jalnolin.common.model.TourCheckInDetails;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface CheckInListView extends MvpLceView<List<TourCheckInDetails>> {

    void locationMarker(boolean isStation, TourCheckInDetails data);
}
