/*
 * MVP load-content-error view whose data is the list of grouped company stations.
 */
package com.jalnolin.application.main.v2.monitorcontrol.groupstationlist;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface GroupStationListView extends MvpLceView<List<GroupStationBean>> {

}
