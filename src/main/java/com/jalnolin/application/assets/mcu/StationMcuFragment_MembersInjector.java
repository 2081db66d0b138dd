/*
 * Dagger member injector that sets the fragment's mRxBus from a provider. injectMembers throws
 * NullPointerException for a null instance, while injectMRxBus does the same assignment without
 * that check. Each call takes a new value from the provider.
 */
package com.jalnolin.application.assets.mcu;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

public final class StationMcuFragment_MembersInjector implements MembersInjector<StationMcuFragment> {
  private final Provider<RxBus> mRxBusProvider;

  public StationMcuFragment_MembersInjector(Provider<RxBus> mRxBusProvider) {  
    // Checked only when JVM assertions are enabled.
    assert mRxBusProvider != null;
    this.mRxBusProvider = mRxBusProvider;
  }

  public static MembersInjector<StationMcuFragment> create(Provider<RxBus> mRxBusProvider) {  
      return new StationMcuFragment_MembersInjector(mRxBusProvider);
  }

  @Override
  public void injectMembers(StationMcuFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mRxBus = mRxBusProvider.get();
  }

  public static void injectMRxBus(StationMcuFragment instance, Provider<RxBus> mRxBusProvider) {  
    instance.mRxBus = mRxBusProvider.get();
  }
}
