/*
 * Holds the work-order builder state plus the list of event records the event builder screens read
 * and edit.
 */
package com.jalnolin.application.workorder.workorderbuilder.event;

import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderContainer;
import com.jalnolin.common.model.EventDisplay;

import java.util.ArrayList;

public class EventBuilderContainer extends WorkOrderBuilderContainer {
    ArrayList<EventDisplay> eventList = new ArrayList<>();
}
