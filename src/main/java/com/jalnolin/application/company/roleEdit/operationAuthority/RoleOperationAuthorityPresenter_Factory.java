/*
 * Creates RoleOperationAuthorityPresenter for Dagger. Each get() takes an AuthRepository and a
 * role id from their providers, calls the constructor with them, then applies the members injector
 * to the result. create() just calls the constructor.
 */
package com.jalnolin.application.company.roleEdit.operationAuthority;

import com.jalnolin.common.data.auth.AuthRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RoleOperationAuthorityPresenter_Factory implements Factory<RoleOperationAuthorityPresenter> {
  private final MembersInjector<RoleOperationAuthorityPresenter> roleOperationAuthorityPresenterMembersInjector;

  private final Provider<AuthRepository> mAuthRepositoryProvider;

  private final Provider<Integer> mRoleIdProvider;

  public RoleOperationAuthorityPresenter_Factory(
      MembersInjector<RoleOperationAuthorityPresenter> roleOperationAuthorityPresenterMembersInjector,
      Provider<AuthRepository> mAuthRepositoryProvider,
      Provider<Integer> mRoleIdProvider) {
    // These null checks are assert statements, so they are active only when assertions are
    // enabled.
    assert roleOperationAuthorityPresenterMembersInjector != null;
    this.roleOperationAuthorityPresenterMembersInjector = roleOperationAuthorityPresenterMembersInjector;
    assert mAuthRepositoryProvider != null;
    this.mAuthRepositoryProvider = mAuthRepositoryProvider;
    assert mRoleIdProvider != null;
    this.mRoleIdProvider = mRoleIdProvider;
  }

  @Override
  public RoleOperationAuthorityPresenter get() {
    // The role id provider yields an Integer that is unboxed into the constructor's int parameter,
    // so a null value throws NullPointerException. Argument order must match the constructor:
    // repository first, then role id.
    return MembersInjectors.injectMembers(
        roleOperationAuthorityPresenterMembersInjector,
        new RoleOperationAuthorityPresenter(
            mAuthRepositoryProvider.get(),
            mRoleIdProvider.get()));
  }

  public static Factory<RoleOperationAuthorityPresenter> create(
      MembersInjector<RoleOperationAuthorityPresenter> roleOperationAuthorityPresenterMembersInjector,
      Provider<AuthRepository> mAuthRepositoryProvider,
      Provider<Integer> mRoleIdProvider) {
    return new RoleOperationAuthorityPresenter_Factory(
        roleOperationAuthorityPresenterMembersInjector,
        mAuthRepositoryProvider,
        mRoleIdProvider);
  }
}
