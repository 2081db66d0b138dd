/*
 * View contract for the alarm list: Mosby loading, content and error states over a list of Event,
 * plus paging and read-state refresh hooks.
 */
package com.jalnolin.application.station.v2.basic.alarm;

import com.jalnolin.common.model.msg.Event;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface AlarmView extends MvpLceView<List<Event>> {


    void setMoreData(List<Event> eventList);

    void showEmptyText();

    void nofifyByPosition(int position);

    /**
     * Receives the number of rows that upDataAll marked as read.
     */
    void notifyByAll(Integer integer);
}
