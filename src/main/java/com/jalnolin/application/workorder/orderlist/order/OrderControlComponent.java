/*
 * Dagger subcomponent, scoped per fragment, that hands out an OrderControlPresenter built from its
 * module.
 */
package com.jalnolin.application.workorder.orderlist.order;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(modules = OrderControlModule.class)
public interface OrderControlComponent {

    OrderControlPresenter orderControlPresenter();
}
