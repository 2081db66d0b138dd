/*
 * View contract for the defect builder, typed to DefectBuilderContainer, adding no methods.
 */
package com.jalnolin.application.workorder.workorderbuilder.defect;

import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderView;

public interface DefectBuilderOrderView extends WorkOrderBuilderView<DefectBuilderContainer> {
}
