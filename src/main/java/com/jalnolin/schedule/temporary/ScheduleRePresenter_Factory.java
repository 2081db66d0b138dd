/*
 * Creates ScheduleRePresenter instances from six providers: the view, the system-management
 * repository, the company manager, the schedule repository, the permission controller and the
 * member id. get pulls one value from each provider and calls the presenter constructor, which
 * also registers the presenter with the view. Every call therefore yields a new presenter bound to
 * the current view. create wraps the constructor for static use.
 */
package com.jalnolin.schedule.temporary;

import com.jalnolin.common.data.schedule.ScheduleRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleRePresenter_Factory implements Factory<ScheduleRePresenter> {
  private final Provider<ScheduleReContract.View> viewProvider;

  private final Provider<SysManRepository> mSysManRepositoryProvider;

  private final Provider<UserCompanyManager> mUserCompanyManagerProvider;

  private final Provider<ScheduleRepository> scheduleRepositoryProvider;

  private final Provider<PermissionsController> permissionsControllerProvider;

  /**
   * Supplies the member id as a boxed Long; get unboxes it into the constructor's long parameter,
   * so a null value throws a NullPointerException there.
   */
  private final Provider<Long> mMemberIdProvider;

  public ScheduleRePresenter_Factory(
      Provider<ScheduleReContract.View> viewProvider,
      Provider<SysManRepository> mSysManRepositoryProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<Long> mMemberIdProvider) {  
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // surfaces at the first get call.
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert mSysManRepositoryProvider != null;
    this.mSysManRepositoryProvider = mSysManRepositoryProvider;
    assert mUserCompanyManagerProvider != null;
    this.mUserCompanyManagerProvider = mUserCompanyManagerProvider;
    assert scheduleRepositoryProvider != null;
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
    assert mMemberIdProvider != null;
    this.mMemberIdProvider = mMemberIdProvider;
  }

  @Override
  public ScheduleRePresenter get() {  
    // The argument order follows the presenter constructor; when that constructor gains or
    // reorders parameters, this call and the provider fields must change with it.
    return new ScheduleRePresenter(viewProvider.get(), mSysManRepositoryProvider.get(), mUserCompanyManagerProvider.get(), scheduleRepositoryProvider.get(), permissionsControllerProvider.get(), mMemberIdProvider.get());
  }

  public static Factory<ScheduleRePresenter> create(
      Provider<ScheduleReContract.View> viewProvider,
      Provider<SysManRepository> mSysManRepositoryProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<Long> mMemberIdProvider) {  
    return new ScheduleRePresenter_Factory(viewProvider, mSysManRepositoryProvider, mUserCompanyManagerProvider, scheduleRepositoryProvider, permissionsControllerProvider, mMemberIdProvider);
  }
}
