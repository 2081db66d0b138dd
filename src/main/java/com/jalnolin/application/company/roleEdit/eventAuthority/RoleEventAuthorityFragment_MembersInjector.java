/*
 * Sets the fragment's mRxBus field from a Provider. injectMembers rejects a null fragment with
 * NullPointerException before assigning the field. The static injectMRxBus assigns the field
 * directly without that check.
 */
package com.jalnolin.application.company.roleEdit.eventAuthority;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

public final class RoleEventAuthorityFragment_MembersInjector
    implements MembersInjector<RoleEventAuthorityFragment> {
  private final Provider<RxBus> mRxBusProvider;

  public RoleEventAuthorityFragment_MembersInjector(Provider<RxBus> mRxBusProvider) {
    assert mRxBusProvider != null;
    this.mRxBusProvider = mRxBusProvider;
  }

  /**
   * Static shortcut for the constructor, taking the same single provider.
   */
  public static MembersInjector<RoleEventAuthorityFragment> create(Provider<RxBus> mRxBusProvider) {
    return new RoleEventAuthorityFragment_MembersInjector(mRxBusProvider);
  }

  @Override
  public void injectMembers(RoleEventAuthorityFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mRxBus = mRxBusProvider.get();
  }

  public static void injectMRxBus(RoleEventAuthorityFragment instance, Provider<RxBus> mRxBusProvider) {
    instance.mRxBus = mRxBusProvider.get();
  }
}
