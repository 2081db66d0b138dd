/*
 * Mutable holder shared by the presenter and the view: the route being built or edited, plus its
 * stations as a plain list.
 */
package com.jalnolin.application.inspections.addpath;

import com.jalnolin.common.model.InspectionRoute;
import com.jalnolin.common.model.Station;

import java.util.ArrayList;

class AddPathBean {
    ArrayList<Station> stationArrayList = new ArrayList<>();
    InspectionRoute route = new InspectionRoute();
}
