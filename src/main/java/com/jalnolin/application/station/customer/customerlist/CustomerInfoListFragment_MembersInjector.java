/*
 * Sets the fragment's presenter field from a provider. injectMembers rejects a null fragment,
 * while the static helper assigns the field without that check.
 */
package com.jalnolin.application.station.customer.customerlist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerInfoListFragment_MembersInjector implements MembersInjector<CustomerInfoListFragment> {
  private final Provider<CustomerInfoListPresenter> mPresentProvider;

  public CustomerInfoListFragment_MembersInjector(Provider<CustomerInfoListPresenter> mPresentProvider) {
    assert mPresentProvider != null;
    this.mPresentProvider = mPresentProvider;
  }

  public static MembersInjector<CustomerInfoListFragment> create(Provider<CustomerInfoListPresenter> mPresentProvider) {
    return new CustomerInfoListFragment_MembersInjector(mPresentProvider);
  }

  @Override
  public void injectMembers(CustomerInfoListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether repeated injection yields the same presenter
    // depends on how the provider is scoped.
    instance.mPresent = mPresentProvider.get();
  }

  public static void injectMPresent(CustomerInfoListFragment instance, Provider<CustomerInfoListPresenter> mPresentProvider) {
    // With no null check here, a null fragment fails with a plain NullPointerException on this
    // assignment.
    instance.mPresent = mPresentProvider.get();
  }
}
