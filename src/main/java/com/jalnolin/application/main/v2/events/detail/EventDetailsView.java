/*
 * The screen side of the details presenter: shows or loads an EventDetailsBean, opens a station
 * diagram, and reports confirm and free results.
 */
package com.jalnolin.application.main.v2.events.detail;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface EventDetailsView extends MvpLceView<EventDetailsBean> {

    void toStationActivityV2(Integer substation, String name, int workspace, int graph_picture_id, int graph_element_id);

    void confirmEvent(Boolean success);

    void freeEvent(Boolean success);

    void showLoadingView();

}
