/*
 * View contract for the event builder, fixing the shared builder view type to the event container.
 */
package com.jalnolin.application.workorder.workorderbuilder.event;

import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderView;

public interface EventBuilderOrderView extends WorkOrderBuilderView<EventBuilderContainer> {

}
