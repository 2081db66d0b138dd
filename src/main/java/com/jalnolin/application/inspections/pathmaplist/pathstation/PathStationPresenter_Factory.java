/*
 * Creates PathStationPresenter instances for dependency injection, taking each of the presenter's
 * three dependencies from its own provider.
 */
package com.jalnolin.application.inspections.pathmaplist.pathstation;

import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PathStationPresenter_Factory implements Factory<PathStationPresenter> {
  private final Provider<DataDictRepository> dataDictRepositoryProvider;
  private final Provider<UserCompanyManager> mUserCompanyManagerProvider;
  private final Provider<PermissionsController> mPermissionsControllerProvider;

  public PathStationPresenter_Factory(
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider,
      Provider<PermissionsController> mPermissionsControllerProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider surfaces
    // as an exception in get.
    assert dataDictRepositoryProvider != null;
    this.dataDictRepositoryProvider = dataDictRepositoryProvider;
    assert mUserCompanyManagerProvider != null;
    this.mUserCompanyManagerProvider = mUserCompanyManagerProvider;
    assert mPermissionsControllerProvider != null;
    this.mPermissionsControllerProvider = mPermissionsControllerProvider;
  }

  @Override
  public PathStationPresenter get() {
    // Every call constructs a new presenter and asks each provider again, so whether the
    // dependencies are shared depends on how those providers scope them.
    return new PathStationPresenter(
        dataDictRepositoryProvider.get(),
        mUserCompanyManagerProvider.get(),
        mPermissionsControllerProvider.get());
  }

  /**
   * A static entry point that does the same as the constructor and returns the factory under its
   * interface type.
   */
  public static Factory<PathStationPresenter> create(
      Provider<DataDictRepository> dataDictRepositoryProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider,
      Provider<PermissionsController> mPermissionsControllerProvider) {
    return new PathStationPresenter_Factory(
        dataDictRepositoryProvider, mUserCompanyManagerProvider, mPermissionsControllerProvider);
  }
}
