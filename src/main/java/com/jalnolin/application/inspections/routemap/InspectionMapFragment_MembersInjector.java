/*
 * Fills the fragment's mRxBus field from a Provider, the way a Dagger component fills injected
 * members. injectMembers throws a NullPointerException for a null fragment, then calls the
 * provider once per injection, so whether the bus is shared depends on that provider. The static
 * injectMRxBus does the same assignment with no null check.
 */
package com.jalnolin.application.inspections.routemap;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

public final class InspectionMapFragment_MembersInjector implements MembersInjector<InspectionMapFragment> {
  private final Provider<RxBus> mRxBusProvider;

  public InspectionMapFragment_MembersInjector(Provider<RxBus> mRxBusProvider) {  
    assert mRxBusProvider != null;
    this.mRxBusProvider = mRxBusProvider;
  }

  public static MembersInjector<InspectionMapFragment> create(Provider<RxBus> mRxBusProvider) {  
      return new InspectionMapFragment_MembersInjector(mRxBusProvider);
  }

  @Override
  public void injectMembers(InspectionMapFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mRxBus = mRxBusProvider.get();
  }

  public static void injectMRxBus(InspectionMapFragment instance, Provider<RxBus> mRxBusProvider) {  
    instance.mRxBus = mRxBusProvider.get();
  }
}
