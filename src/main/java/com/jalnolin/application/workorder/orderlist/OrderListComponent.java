/*
 * Activity-scoped Dagger subcomponent that injects WorkorderManagerActivity and exposes its
 * OrderListPresenter.
 */
package com.jalnolin.application.workorder.orderlist;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent
public interface OrderListComponent {
    void inject(WorkorderManagerActivity activity);
    OrderListPresenter providesOrderListPresenter();
}
