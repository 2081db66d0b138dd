/*
 * Builds a RolePresenter on each get call by pulling the repository, company manager and app type
 * from their providers, passing them to the constructor and then running the members injector over
 * the new object. The static create method is the entry point, and the asserts reject null
 * providers only when assertions are enabled.
 */
package com.jalnolin.application.company.role;

import com.jalnolin.common.data.auth.AuthRepository;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RolePresenter_Factory implements Factory<RolePresenter> {
  /**
   * Runs after construction, so it can only fill members beyond the three constructor arguments.
   */
  private final MembersInjector<RolePresenter> rolePresenterMembersInjector;
  private final Provider<AuthRepository> mAuthRepositoryProvider;
  private final Provider<UserCompanyManager> mUserCompanyManagerProvider;
  /**
   * Boxed provider whose value is unboxed into the constructor's int parameter.
   */
  private final Provider<Integer> mAppTypeProvider;

  public RolePresenter_Factory(MembersInjector<RolePresenter> rolePresenterMembersInjector, Provider<AuthRepository> mAuthRepositoryProvider, Provider<UserCompanyManager> mUserCompanyManagerProvider, Provider<Integer> mAppTypeProvider) {  
    assert rolePresenterMembersInjector != null;
    this.rolePresenterMembersInjector = rolePresenterMembersInjector;
    assert mAuthRepositoryProvider != null;
    this.mAuthRepositoryProvider = mAuthRepositoryProvider;
    assert mUserCompanyManagerProvider != null;
    this.mUserCompanyManagerProvider = mUserCompanyManagerProvider;
    assert mAppTypeProvider != null;
    this.mAppTypeProvider = mAppTypeProvider;
  }

  @Override
  public RolePresenter get() {  
    // Each provider is read once per call, in argument order, and a new presenter is made every
    // time; nothing here caches it.
    return MembersInjectors.injectMembers(rolePresenterMembersInjector, new RolePresenter(mAuthRepositoryProvider.get(), mUserCompanyManagerProvider.get(), mAppTypeProvider.get()));
  }

  public static Factory<RolePresenter> create(MembersInjector<RolePresenter> rolePresenterMembersInjector, Provider<AuthRepository> mAuthRepositoryProvider, Provider<UserCompanyManager> mUserCompanyManagerProvider, Provider<Integer> mAppTypeProvider) {  
    return new RolePresenter_Factory(rolePresenterMembersInjector, mAuthRepositoryProvider, mUserCompanyManagerProvider, mAppTypeProvider);
  }
}
