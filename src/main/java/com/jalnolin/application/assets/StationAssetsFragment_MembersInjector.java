/*
 * Sets StationAssetsFragment's mRxBus from a provider, either through an instance made with create
 * and then injectMembers, or through the static injectMRxBus. injectMembers rejects a null
 * fragment with NullPointerException, while injectMRxBus does no such check.
 */
package com.jalnolin.application.assets;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

public final class StationAssetsFragment_MembersInjector implements MembersInjector<StationAssetsFragment> {
  private final Provider<RxBus> mRxBusProvider;

  public StationAssetsFragment_MembersInjector(Provider<RxBus> mRxBusProvider) {  
    assert mRxBusProvider != null;
    this.mRxBusProvider = mRxBusProvider;
  }

  public static MembersInjector<StationAssetsFragment> create(Provider<RxBus> mRxBusProvider) {  
      return new StationAssetsFragment_MembersInjector(mRxBusProvider);
  }

  @Override
  public void injectMembers(StationAssetsFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() on the provider again, so injecting twice may replace the bus.
    instance.mRxBus = mRxBusProvider.get();
  }

  public static void injectMRxBus(StationAssetsFragment instance, Provider<RxBus> mRxBusProvider) {  
    instance.mRxBus = mRxBusProvider.get();
  }
}
