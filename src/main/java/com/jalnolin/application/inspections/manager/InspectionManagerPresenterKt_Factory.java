/*
 * Builds InspectionManagerPresenterKt objects for Dagger from four providers: a system user, the
 * main repository, the permissions controller and the user-company manager. The factory is created
 * once, through the constructor or create(), and each get() call then builds one presenter.
 */
package com.jalnolin.application.inspections.manager;

import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InspectionManagerPresenterKt_Factory
    implements Factory<InspectionManagerPresenterKt> {
  private final Provider<SysUser> mSysUserProvider;

  private final Provider<MainRepository> mMainRepositoryProvider;

  private final Provider<PermissionsController> mPermissionsControllerProvider;

  private final Provider<UserCompanyManager> mUserCompanyManagerProvider;

  public InspectionManagerPresenterKt_Factory(
      Provider<SysUser> mSysUserProvider,
      Provider<MainRepository> mMainRepositoryProvider,
      Provider<PermissionsController> mPermissionsControllerProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is stored
    // anyway and fails only later, in get().
    assert mSysUserProvider != null;
    this.mSysUserProvider = mSysUserProvider;
    assert mMainRepositoryProvider != null;
    this.mMainRepositoryProvider = mMainRepositoryProvider;
    assert mPermissionsControllerProvider != null;
    this.mPermissionsControllerProvider = mPermissionsControllerProvider;
    assert mUserCompanyManagerProvider != null;
    this.mUserCompanyManagerProvider = mUserCompanyManagerProvider;
  }

  @Override
  public InspectionManagerPresenterKt get() {
    // Every call asks each provider again and passes the results in constructor order. Whether the
    // dependencies are fresh or shared depends only on the providers given.
    return new InspectionManagerPresenterKt(
        mSysUserProvider.get(),
        mMainRepositoryProvider.get(),
        mPermissionsControllerProvider.get(),
        mUserCompanyManagerProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor and returns the result typed as the
   * Factory interface.
   */
  public static Factory<InspectionManagerPresenterKt> create(
      Provider<SysUser> mSysUserProvider,
      Provider<MainRepository> mMainRepositoryProvider,
      Provider<PermissionsController> mPermissionsControllerProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider) {
    return new InspectionManagerPresenterKt_Factory(
        mSysUserProvider,
        mMainRepositoryProvider,
        mPermissionsControllerProvider,
        mUserCompanyManagerProvider);
  }
}
