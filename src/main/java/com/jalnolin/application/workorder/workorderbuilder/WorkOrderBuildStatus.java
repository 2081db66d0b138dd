/*
 * Contract with two no-argument callbacks, initView and loadData, neither of which returns a
 * value.
 */
package com.jalnolin.application.workorder.workorderbuilder;

public interface WorkOrderBuildStatus {
    void initView();
    void loadData();
}
