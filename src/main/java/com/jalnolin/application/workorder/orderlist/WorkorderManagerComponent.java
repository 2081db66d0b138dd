/*
 * Activity-scoped subcomponent for the work order manager screen, built with
 * WorkorderManagerModule. It exposes child components for the statistics, order list and order
 * control parts of the screen. Bindings with the activity scope get one instance per instance of
 * this component.
 */
package com.jalnolin.application.workorder.orderlist;

import com.jalnolin.application.workorder.orderlist.order.OrderControlComponent;
import com.jalnolin.application.workorder.orderlist.workorderstatistics.WorkOrderStatisticsComponent;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = WorkorderManagerModule.class)
public interface WorkorderManagerComponent {

    WorkOrderStatisticsComponent WorkOrderStatisticsComponent();

    OrderListComponent orderListComponent();

    OrderControlComponent orderControlComponent();

}
