/*
 * Assigns the fragment's two injected fields, the presenter and the station id, from providers.
 * injectMembers sets both, presenter first. The static helpers each set a single field from a
 * given provider.
 */
package com.jalnolin.application.station.customer.customers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerInfosFragment_MembersInjector
    implements MembersInjector<CustomerInfosFragment> {
  private final Provider<CustomerInfosPresenter> mPresenterProvider;

  private final Provider<Long> mStationIdProvider;

  public CustomerInfosFragment_MembersInjector(
      Provider<CustomerInfosPresenter> mPresenterProvider, Provider<Long> mStationIdProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider fails later,
    // on its first get.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mStationIdProvider != null;
    this.mStationIdProvider = mStationIdProvider;
  }

  public static MembersInjector<CustomerInfosFragment> create(
      Provider<CustomerInfosPresenter> mPresenterProvider, Provider<Long> mStationIdProvider) {
    return new CustomerInfosFragment_MembersInjector(mPresenterProvider, mStationIdProvider);
  }

  @Override
  public void injectMembers(CustomerInfosFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
    // The boxed Long from the provider is unboxed into the primitive field, so a null value would
    // throw NullPointerException here.
    instance.mStationId = mStationIdProvider.get();
  }

  public static void injectMPresenter(
      CustomerInfosFragment instance, Provider<CustomerInfosPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMStationId(
      CustomerInfosFragment instance, Provider<Long> mStationIdProvider) {
    instance.mStationId = mStationIdProvider.get();
  }
}
