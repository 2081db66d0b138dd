package com.jalnolin.common.widget.AreaPicker;

import com.jalnolin.common.data.datadictionary.DataDictRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills DefaultAddressProvider's data dictionary field from the provider.
 */
public final class DefaultAddressProvider_MembersInjector implements MembersInjector<DefaultAddressProvider> {
  private final Provider<DataDictRepository> mDataDictRepositoryProvider;

  public DefaultAddressProvider_MembersInjector(Provider<DataDictRepository> mDataDictRepositoryProvider) {
    // The assert only runs when Java assertions are enabled.
    assert mDataDictRepositoryProvider != null;
    this.mDataDictRepositoryProvider = mDataDictRepositoryProvider;
  }

  public static MembersInjector<DefaultAddressProvider> create(Provider<DataDictRepository> mDataDictRepositoryProvider) {
    return new DefaultAddressProvider_MembersInjector(mDataDictRepositoryProvider);
  }

  @Override
  public void injectMembers(DefaultAddressProvider instance) {
    // A null instance fails at once with a clear message instead of inside the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider again on each call.
    instance.mDataDictRepository = mDataDictRepositoryProvider.get();
  }

  /**
   * Does the same write as injectMembers, but without the null check on instance.
   */
  public static void injectMDataDictRepository(DefaultAddressProvider instance,
      Provider<DataDictRepository> mDataDictRepositoryProvider) {
    instance.mDataDictRepository = mDataDictRepositoryProvider.get();
  }
}
