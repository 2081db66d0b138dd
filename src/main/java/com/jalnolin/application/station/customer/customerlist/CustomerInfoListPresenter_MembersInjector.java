/*
 * Sets the presenter's app type field from an Integer provider. injectMembers rejects a null
 * presenter, while the static helper assigns the field without that check.
 */
package com.jalnolin.application.station.customer.customerlist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerInfoListPresenter_MembersInjector implements MembersInjector<CustomerInfoListPresenter> {
  private final Provider<Integer> apptypeProvider;

  public CustomerInfoListPresenter_MembersInjector(Provider<Integer> apptypeProvider) {
    assert apptypeProvider != null;
    this.apptypeProvider = apptypeProvider;
  }

  public static MembersInjector<CustomerInfoListPresenter> create(Provider<Integer> apptypeProvider) {
    return new CustomerInfoListPresenter_MembersInjector(apptypeProvider);
  }

  @Override
  public void injectMembers(CustomerInfoListPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Integer is unboxed into the int field, so a null from the provider would throw a
    // NullPointerException here.
    instance.apptype = apptypeProvider.get();
  }

  public static void injectApptype(CustomerInfoListPresenter instance, Provider<Integer> apptypeProvider) {
    // Same assignment as injectMembers, for callers that already hold the provider themselves.
    instance.apptype = apptypeProvider.get();
  }
}
