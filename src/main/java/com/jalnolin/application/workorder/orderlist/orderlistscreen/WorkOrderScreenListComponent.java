/*
 * Activity-scoped Dagger subcomponent that exposes the work order list presenter, built by its
 * @Inject constructor.
 */
package com.jalnolin.application.workorder.orderlist.orderlistscreen;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = WorkOrderScreenListModule.class)
public interface WorkOrderScreenListComponent {

    WorkOrderScreenListPresenter presenter();
}
