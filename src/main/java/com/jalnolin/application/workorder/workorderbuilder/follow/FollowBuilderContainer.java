/*
 * Holds follow-up work order builder state, adding a mutable station list that the fragment edits
 * and the presenter submits.
 */
package com.jalnolin.application.workorder.workorderbuilder.follow;

import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderContainer;
import com.jalnolin.common.model.Station;

import java.util.ArrayList;

public class FollowBuilderContainer extends WorkOrderBuilderContainer {

    ArrayList<Station> stationList = new ArrayList<>();

}
