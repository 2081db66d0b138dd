/*
 * Contract for the event-type list screen: loading/content/error display of events, opening an
 * event's details, and refreshing one row.
 */
package com.jalnolin.application.main.v2.events.evttypelist;

import com.jalnolin.common.model.EventDisplay;
import com.jalnolin.common.model.msg.Event;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface EventTypeListView extends MvpLceView<List<Event>> {
    void toEventDetails(EventDisplay eventDisplay, int selectItem);
    void notifyDataSetChanged(int position);
}
