/*
 * View contract for the trouble screen; it adds nothing beyond WorkOrderBuilderView over
 * TroubleBuilderContainer.
 */
package com.jalnolin.application.workorder.workorderbuilder.trouble;

import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderView;

public interface TroubleBuilderOrderView extends WorkOrderBuilderView<TroubleBuilderContainer>{
}
