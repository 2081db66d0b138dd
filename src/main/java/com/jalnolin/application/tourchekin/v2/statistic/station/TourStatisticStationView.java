/*
 * Loading, content and error view for a Container, plus a check-in data refresh.
 */
package com.jalnolin.application.tourchekin.v2.statistic.station;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface TourStatisticStationView extends MvpLceView<Container> {
    void nofityCheckInData(Container container);
}
