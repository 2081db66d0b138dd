/*
 * Loading-content-error MVP view whose content is the list of WorkOrder shown by the list screen.
 */
package com.jalnolin.application.workorder.orderlist.orderlistscreen;

import com.jalnolin.common.model.WorkOrder;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface WorkOrderScreenListView extends MvpLceView<List<WorkOrder>> {
}
