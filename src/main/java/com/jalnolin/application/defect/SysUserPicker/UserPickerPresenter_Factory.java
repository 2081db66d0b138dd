/*
 * Builds UserPickerPresenter instances: each get() constructs a presenter from fresh provider
 * values and then runs the members injector on it.
 */
package com.jalnolin.application.defect.SysUserPicker;

import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserPickerPresenter_Factory implements Factory<UserPickerPresenter> {
  /**
   * Applied after construction, for any field or method injection on the presenter.
   */
  private final MembersInjector<UserPickerPresenter> userPickerPresenterMembersInjector;
  private final Provider<SysManRepository> mSysManRepositoryProvider;
  private final Provider<UserCompanyManager> mUserCompanyManagerProvider;

  public UserPickerPresenter_Factory(
      MembersInjector<UserPickerPresenter> userPickerPresenterMembersInjector,
      Provider<SysManRepository> mSysManRepositoryProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider) {  
    assert userPickerPresenterMembersInjector != null;
    this.userPickerPresenterMembersInjector = userPickerPresenterMembersInjector;
    assert mSysManRepositoryProvider != null;
    this.mSysManRepositoryProvider = mSysManRepositoryProvider;
    assert mUserCompanyManagerProvider != null;
    this.mUserCompanyManagerProvider = mUserCompanyManagerProvider;
  }

  @Override 
  public UserPickerPresenter get() {  
    // Constructor arguments come first and member injection second, so injected members may rely
    // on the repository and company manager already being set.
    return MembersInjectors.injectMembers(userPickerPresenterMembersInjector, new UserPickerPresenter(mSysManRepositoryProvider.get(), mUserCompanyManagerProvider.get()));
  }

  /**
   * Static entry point that wraps the three inputs in a new factory.
   */
  public static Factory<UserPickerPresenter> create(
      MembersInjector<UserPickerPresenter> userPickerPresenterMembersInjector,
      Provider<SysManRepository> mSysManRepositoryProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider) {
    return new UserPickerPresenter_Factory(userPickerPresenterMembersInjector, mSysManRepositoryProvider, mUserCompanyManagerProvider);
  }
}
