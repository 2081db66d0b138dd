/*
 * Fills the fragment's mRxBus field from a Provider, the way a Dagger component fills injected
 * members. injectMembers throws a NullPointerException for a null fragment, then calls the
 * provider once per injection, so whether the bus is shared depends on that provider. The static
 * injectMRxBus assigns the same field without the null check.
 */
package com.jalnolin.application.inspections.routestationlist;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

public final class InspectionListFragment_MembersInjector implements MembersInjector<InspectionListFragment> {
  private final Provider<RxBus> mRxBusProvider;

  public InspectionListFragment_MembersInjector(Provider<RxBus> mRxBusProvider) {  
    assert mRxBusProvider != null;
    this.mRxBusProvider = mRxBusProvider;
  }

  public static MembersInjector<InspectionListFragment> create(Provider<RxBus> mRxBusProvider) {  
      return new InspectionListFragment_MembersInjector(mRxBusProvider);
  }

  @Override
  public void injectMembers(InspectionListFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mRxBus = mRxBusProvider.get();
  }

  public static void injectMRxBus(InspectionListFragment instance, Provider<RxBus> mRxBusProvider) {  
    instance.mRxBus = mRxBusProvider.get();
  }
}
