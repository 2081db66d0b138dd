/*
 * Screen contract the presenter drives: load, content and error states of an EventSelectBean, plus
 * end-of-data, load view, defect groups and station name.
 */
package com.jalnolin.application.workorder.eventmanager;

import com.jalnolin.application.main.v2.events.EventBean;
import com.jalnolin.common.model.Station;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface EventSelectView extends MvpLceView<EventSelectBean> {
    void notifyEmpty();

    void showLoadView();

    void setDefectDegree(List<EventBean> evtGroup);

    void setStationName(Station station);
}
