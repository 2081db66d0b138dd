/*
 * Builds a RoleTreePermissionPresenter on each get call from the repository and company manager
 * providers, then applies the members injector to the new instance before returning it. Instances
 * come from create, and the constructor's asserts check for null providers only when assertions
 * are enabled.
 */
package com.jalnolin.application.company.role;

import com.jalnolin.common.data.auth.AuthRepository;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RoleTreePermissionPresenter_Factory implements Factory<RoleTreePermissionPresenter> {
  /**
   * Runs after construction, so it can only fill members beyond the two constructor arguments.
   */
  private final MembersInjector<RoleTreePermissionPresenter> roleTreePermissionPresenterMembersInjector;
  private final Provider<AuthRepository> mAuthRepositoryProvider;
  private final Provider<UserCompanyManager> mUserCompanyManagerProvider;

  public RoleTreePermissionPresenter_Factory(MembersInjector<RoleTreePermissionPresenter> roleTreePermissionPresenterMembersInjector, Provider<AuthRepository> mAuthRepositoryProvider, Provider<UserCompanyManager> mUserCompanyManagerProvider) {  
    assert roleTreePermissionPresenterMembersInjector != null;
    this.roleTreePermissionPresenterMembersInjector = roleTreePermissionPresenterMembersInjector;
    assert mAuthRepositoryProvider != null;
    this.mAuthRepositoryProvider = mAuthRepositoryProvider;
    assert mUserCompanyManagerProvider != null;
    this.mUserCompanyManagerProvider = mUserCompanyManagerProvider;
  }

  @Override
  public RoleTreePermissionPresenter get() {  
    // Each provider is read once per call, in argument order; no instance is cached here.
    return MembersInjectors.injectMembers(roleTreePermissionPresenterMembersInjector, new RoleTreePermissionPresenter(mAuthRepositoryProvider.get(), mUserCompanyManagerProvider.get()));
  }

  public static Factory<RoleTreePermissionPresenter> create(MembersInjector<RoleTreePermissionPresenter> roleTreePermissionPresenterMembersInjector, Provider<AuthRepository> mAuthRepositoryProvider, Provider<UserCompanyManager> mUserCompanyManagerProvider) {  
    return new RoleTreePermissionPresenter_Factory(roleTreePermissionPresenterMembersInjector, mAuthRepositoryProvider, mUserCompanyManagerProvider);
  }
}
