/*
 * Contract the events list screen offers its presenter: Mosby's loading, content and error states,
 * plus data binding, access to the filter screen, paging totals, per-row and whole-list refreshes,
 * an all-read notice and a hook for periodic reloads.
 */
package com.jalnolin.application.main.v2.events.evt;

import android.content.Context;

import com.jalnolin.common.model.EventDisplay;
import com.jalnolin.common.widget.screenview.eventscreen.EventScrent;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface EventsView extends MvpLceView<List> {

    void setData(List data);

    EventScrent getEventScrent();

    Context getContent();

    void toEventDetails(EventDisplay hisEvent);

    void notifyDataSetChanged(int position);

    void notifyDataSetChanged(int flag, int reLoadData);

    void setTotalSizeView(int fristpage_totalsize, int pageNumber, int pageSize);

    int getPageNumber();

    void notifyAllRead();

    void setNotify();

    void subInterveralLoadData();
}
