/*
 * Injects the data dictionary repository and the RxBus into a DefectQueryFragment's fields by
 * taking one value from each provider. injectMembers sets both fields together, and the two static
 * helpers set just one field each.
 */
package com.jalnolin.application.defect.defectquery;

import com.jalnolin.common.data.datadictionary.DataDictRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

public final class DefectQueryFragment_MembersInjector
    implements MembersInjector<DefectQueryFragment> {
  private final Provider<DataDictRepository> mDataDictRepositoryProvider;

  private final Provider<RxBus> rxBusProvider;

  /**
   * The asserts check for null providers only when the JVM runs with assertions enabled.
   */
  public DefectQueryFragment_MembersInjector(
      Provider<DataDictRepository> mDataDictRepositoryProvider, Provider<RxBus> rxBusProvider) {
    assert mDataDictRepositoryProvider != null;
    this.mDataDictRepositoryProvider = mDataDictRepositoryProvider;
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<DefectQueryFragment> create(
      Provider<DataDictRepository> mDataDictRepositoryProvider, Provider<RxBus> rxBusProvider) {
    return new DefectQueryFragment_MembersInjector(mDataDictRepositoryProvider, rxBusProvider);
  }

  @Override
  public void injectMembers(DefectQueryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mDataDictRepository = mDataDictRepositoryProvider.get();
    instance.rxBus = rxBusProvider.get();
  }

  public static void injectMDataDictRepository(
      DefectQueryFragment instance, Provider<DataDictRepository> mDataDictRepositoryProvider) {
    instance.mDataDictRepository = mDataDictRepositoryProvider.get();
  }

  public static void injectRxBus(DefectQueryFragment instance, Provider<RxBus> rxBusProvider) {
    instance.rxBus = rxBusProvider.get();
  }
}
