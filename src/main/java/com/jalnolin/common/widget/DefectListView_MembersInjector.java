/*
 * Dagger members injector that assigns DefectListView's data-dictionary repository from a
 * provider; create builds the same injector as the constructor.
 */
package com.jalnolin.common.widget;

import com.jalnolin.common.data.datadictionary.DataDictRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DefectListView_MembersInjector implements MembersInjector<DefectListView> {
  private final Provider<DataDictRepository> mDataDictRepositoryProvider;

  public DefectListView_MembersInjector(Provider<DataDictRepository> mDataDictRepositoryProvider) {
    assert mDataDictRepositoryProvider != null;
    this.mDataDictRepositoryProvider = mDataDictRepositoryProvider;
  }

  public static MembersInjector<DefectListView> create(
      Provider<DataDictRepository> mDataDictRepositoryProvider) {
    return new DefectListView_MembersInjector(mDataDictRepositoryProvider);
  }

  @Override
  public void injectMembers(DefectListView instance) {
    // A null instance fails before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so its scope decides whether instances share one
    // repository.
    instance.mDataDictRepository = mDataDictRepositoryProvider.get();
  }
}
