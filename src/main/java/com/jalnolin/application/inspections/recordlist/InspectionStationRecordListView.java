/*
 * Loading/content/error view contract for the record list, plus a setter telling the screen
 * whether adding a record is allowed.
 */
package com.jalnolin.application.inspections.recordlist;

import com.jalnolin.common.model.InspectionStationRecordItem;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface InspectionStationRecordListView extends MvpLceView<List<InspectionStationRecordItem>> {

    void setCanAdd(boolean b);
}
