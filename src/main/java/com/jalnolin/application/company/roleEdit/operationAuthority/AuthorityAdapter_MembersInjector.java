/*
 * Fills the AuthorityAdapter's mRxBus field from a provider. injectMembers rejects a null target
 * with NullPointerException, while the static injectMRxBus sets the field without that check.
 */
package com.jalnolin.application.company.roleEdit.operationAuthority;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

public final class AuthorityAdapter_MembersInjector implements MembersInjector<AuthorityAdapter> {
  private final Provider<RxBus> mRxBusProvider;

  public AuthorityAdapter_MembersInjector(Provider<RxBus> mRxBusProvider) {

    assert mRxBusProvider != null;
    this.mRxBusProvider = mRxBusProvider;
  }

  public static MembersInjector<AuthorityAdapter> create(Provider<RxBus> mRxBusProvider) {
    return new AuthorityAdapter_MembersInjector(mRxBusProvider);
  }

  @Override
  public void injectMembers(AuthorityAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A value is fetched from the provider on each injection, so the adapter gets whatever that
    // binding supplies at that moment.
    instance.mRxBus = mRxBusProvider.get();
  }

  public static void injectMRxBus(AuthorityAdapter instance, Provider<RxBus> mRxBusProvider) {
    instance.mRxBus = mRxBusProvider.get();
  }
}
