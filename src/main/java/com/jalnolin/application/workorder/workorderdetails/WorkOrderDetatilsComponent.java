/*
 * Per-activity Dagger subcomponent that builds the details presenter from the
 * WorkOrderDetatilsModule bindings.
 */
package com.jalnolin.application.workorder.workorderdetails;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = WorkOrderDetatilsModule.class)
public interface WorkOrderDetatilsComponent {
    WorkOrderDetatilsPresenter presenter();
}
