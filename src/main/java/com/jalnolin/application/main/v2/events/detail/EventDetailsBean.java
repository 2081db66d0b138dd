/*
 * Adds the loaded station, the detail rows, the disposal records and two permission flags to the
 * event fields; both lists start empty and both flags false.
 */
package com.jalnolin.application.main.v2.events.detail;

import com.jalnolin.common.model.EventRecord;
import com.jalnolin.common.model.Station;

import java.util.ArrayList;
import java.util.List;

public class EventDetailsBean extends EventDetailDataBean {

	Station station;
	List<TempBean> listDetails = new ArrayList<>();
	List<EventRecord> listDispose = new ArrayList<>();
	boolean canCreateWorkOrder = false;
	boolean canConfirmEvent = false;
}
