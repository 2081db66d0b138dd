/*
 * Sets the fragment's injected RxBus field from a provider. injectMembers throws
 * NullPointerException for a null instance, while the static injectMRxBus sets the same field
 * without that check.
 */
package com.jalnolin.application.assets.circuit;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

public final class StationCircuitFragment_MembersInjector implements MembersInjector<StationCircuitFragment> {
  private final Provider<RxBus> mRxBusProvider;

  public StationCircuitFragment_MembersInjector(Provider<RxBus> mRxBusProvider) {  
    assert mRxBusProvider != null;
    this.mRxBusProvider = mRxBusProvider;
  }

  public static MembersInjector<StationCircuitFragment> create(Provider<RxBus> mRxBusProvider) {
      return new StationCircuitFragment_MembersInjector(mRxBusProvider);
  }

  @Override
  public void injectMembers(StationCircuitFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a fresh value from the provider, so whether fragments share one bus depends
    // on the provider's scope.
    instance.mRxBus = mRxBusProvider.get();
  }

  public static void injectMRxBus(StationCircuitFragment instance, Provider<RxBus> mRxBusProvider) {
    instance.mRxBus = mRxBusProvider.get();
  }
}
