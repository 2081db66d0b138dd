/*
 * Sets the adapter's mRxBus field from a Provider. injectMembers rejects a null adapter with
 * NullPointerException and then assigns the field. The static injectMRxBus assigns the field
 * without that null check.
 */
package com.jalnolin.application.company.roleEdit.eventAuthority;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

public final class PushevtAdapter_MembersInjector implements MembersInjector<PushevtAdapter> {
  private final Provider<RxBus> mRxBusProvider;

  public PushevtAdapter_MembersInjector(Provider<RxBus> mRxBusProvider) {
    assert mRxBusProvider != null;
    this.mRxBusProvider = mRxBusProvider;
  }

  /**
   * Static shortcut for the constructor, taking the same single provider.
   */
  public static MembersInjector<PushevtAdapter> create(Provider<RxBus> mRxBusProvider) {
    return new PushevtAdapter_MembersInjector(mRxBusProvider);
  }

  @Override
  public void injectMembers(PushevtAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mRxBus = mRxBusProvider.get();
  }

  public static void injectMRxBus(PushevtAdapter instance, Provider<RxBus> mRxBusProvider) {
    instance.mRxBus = mRxBusProvider.get();
  }
}
