/*
 * Dagger subcomponent, scoped to one activity, that builds WorkOrderStatisticsPresenter from
 * WorkOrderStatisticsModule's bindings, including the shared bean.
 */
package com.jalnolin.application.workorder.orderlist.workorderstatistics;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
        modules = {WorkOrderStatisticsModule.class}
)
public interface WorkOrderStatisticsComponent {
    WorkOrderStatisticsPresenter presenter();
}
