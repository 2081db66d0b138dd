package com.jalnolin.application.workorder.workorderbuilder.electest;

import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderView;

/**
 * 创建退电测工单
 */

public interface ElecTestBuilderOrderView extends WorkOrderBuilderView<ElecTestBuilderContainer> {
}
