/*
 * Fills DefectDetailsFragment's injected fields from two providers. injectMembers takes one
 * instance from each provider, assigns rxBus and mDataDictRepository, and rejects a null fragment
 * with NullPointerException. The static injectRxBus and injectMDataDictRepository each set one
 * field from the provider given. The constructor asserts that both providers are non-null, which
 * only takes effect when Java assertions are enabled.
 */
package com.jalnolin.application.defect.defectdetails;

import com.jalnolin.common.data.datadictionary.DataDictRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

public final class DefectDetailsFragment_MembersInjector implements MembersInjector<DefectDetailsFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<DataDictRepository> mDataDictRepositoryProvider;

  public DefectDetailsFragment_MembersInjector(Provider<RxBus> rxBusProvider, Provider<DataDictRepository> mDataDictRepositoryProvider) {  
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
    assert mDataDictRepositoryProvider != null;
    this.mDataDictRepositoryProvider = mDataDictRepositoryProvider;
  }

  public static MembersInjector<DefectDetailsFragment> create(Provider<RxBus> rxBusProvider, Provider<DataDictRepository> mDataDictRepositoryProvider) {  
      return new DefectDetailsFragment_MembersInjector(rxBusProvider, mDataDictRepositoryProvider);
  }

  @Override
  public void injectMembers(DefectDetailsFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether fragments share one instance depends on how
    // the provider is scoped.
    instance.rxBus = rxBusProvider.get();
    instance.mDataDictRepository = mDataDictRepositoryProvider.get();
  }

  public static void injectRxBus(DefectDetailsFragment instance, Provider<RxBus> rxBusProvider) {  
    instance.rxBus = rxBusProvider.get();
  }

  public static void injectMDataDictRepository(DefectDetailsFragment instance, Provider<DataDictRepository> mDataDictRepositoryProvider) {  
    instance.mDataDictRepository = mDataDictRepositoryProvider.get();
  }
}
