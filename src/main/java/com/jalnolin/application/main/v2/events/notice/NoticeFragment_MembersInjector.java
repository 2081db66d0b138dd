/*
 * Fills the two injectable fields of a NoticeFragment, mDataDictRepository and mRxBus, by asking
 * one Provider for each. injectMembers sets both fields at once and rejects a null fragment. The
 * two static helpers set a single field each and do no null check.
 */
package com.jalnolin.application.main.v2.events.notice;

import com.jalnolin.common.data.datadictionary.DataDictRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

public final class NoticeFragment_MembersInjector implements MembersInjector<NoticeFragment> {
  private final Provider<DataDictRepository> mDataDictRepositoryProvider;
  private final Provider<RxBus> mRxBusProvider;

  public NoticeFragment_MembersInjector(
      Provider<DataDictRepository> mDataDictRepositoryProvider,
      Provider<RxBus> mRxBusProvider) {
    assert mDataDictRepositoryProvider != null;
    this.mDataDictRepositoryProvider = mDataDictRepositoryProvider;
    assert mRxBusProvider != null;
    this.mRxBusProvider = mRxBusProvider;
  }

  public static MembersInjector<NoticeFragment> create(Provider<DataDictRepository> mDataDictRepositoryProvider, Provider<RxBus> mRxBusProvider) {
    return new NoticeFragment_MembersInjector(mDataDictRepositoryProvider, mRxBusProvider);
  }

  @Override
  public void injectMembers(NoticeFragment instance) {
    // A null fragment fails here with a clear message before either provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether fragments share one instance depends on that
    // provider's scope.
    instance.mDataDictRepository = mDataDictRepositoryProvider.get();
    instance.mRxBus = mRxBusProvider.get();
  }

  public static void injectMDataDictRepository(NoticeFragment instance, Provider<DataDictRepository> mDataDictRepositoryProvider) {
    instance.mDataDictRepository = mDataDictRepositoryProvider.get();
  }

  public static void injectMRxBus(NoticeFragment instance, Provider<RxBus> mRxBusProvider) {
    instance.mRxBus = mRxBusProvider.get();
  }
}
