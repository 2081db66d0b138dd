/*
 * Builds OrderControlPresenter instances for Dagger. Each get() constructs a fresh presenter,
 * passes it through the members injector and returns that same instance. create() is a static
 * shortcut to the constructor.
 */
package com.jalnolin.application.workorder.orderlist.order;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class OrderControlPresenter_Factory implements Factory<OrderControlPresenter> {
  private final MembersInjector<OrderControlPresenter> orderControlPresenterMembersInjector;

  public OrderControlPresenter_Factory(
      MembersInjector<OrderControlPresenter> orderControlPresenterMembersInjector) {
    // The null check is an assert, so it only runs when assertions are enabled.
    assert orderControlPresenterMembersInjector != null;
    this.orderControlPresenterMembersInjector = orderControlPresenterMembersInjector;
  }

  @Override
  public OrderControlPresenter get() {
    return MembersInjectors.injectMembers(
        orderControlPresenterMembersInjector, new OrderControlPresenter());
  }

  public static Factory<OrderControlPresenter> create(
      MembersInjector<OrderControlPresenter> orderControlPresenterMembersInjector) {
    return new OrderControlPresenter_Factory(orderControlPresenterMembersInjector);
  }
}
