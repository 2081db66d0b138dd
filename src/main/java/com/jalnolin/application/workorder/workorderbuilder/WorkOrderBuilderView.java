package com.jalnolin.application.workorder.workorderbuilder;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

/**
 * View 工单创建视图基类
 */
public interface WorkOrderBuilderView<M extends WorkOrderBuilderContainer> extends MvpLceView<M> {
}
