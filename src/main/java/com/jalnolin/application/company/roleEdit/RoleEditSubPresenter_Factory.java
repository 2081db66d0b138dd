/*
 * Builds RoleEditSubPresenter instances for Dagger. Each get() asks every Provider for a value and
 * passes the values to the presenter constructor in its parameter order. It then runs the members
 * injector on the new object before returning it. create is a static shortcut that takes the same
 * seven arguments in the same order as the constructor.
 */
package com.jalnolin.application.company.roleEdit;

import com.jalnolin.common.data.auth.AuthRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RoleEditSubPresenter_Factory
        implements Factory<RoleEditSubPresenter> {
  private final MembersInjector<RoleEditSubPresenter> roleEditSubPresenterMembersInjector;

  private final Provider<AuthRepository> mAuthRepositoryProvider;

  private final Provider<String> mRoleNameProvider;

  private final Provider<String> rolePermissionProvider;

  private final Provider<String> mRolePushevtProvider;

  private final Provider<Integer> mRoleIdProvider;

  private final Provider<Integer> mIsSysProvider;

  /**
   * The asserts act only when the JVM runs with assertions enabled. Without them a null provider
   * is stored and fails later, at get().
   */
  public RoleEditSubPresenter_Factory(
      MembersInjector<RoleEditSubPresenter> roleEditSubPresenterMembersInjector,
      Provider<AuthRepository> mAuthRepositoryProvider,
      Provider<String> mRoleNameProvider,
      Provider<String> rolePermissionProvider,
      Provider<String> mRolePushevtProvider,
      Provider<Integer> mRoleIdProvider,
      Provider<Integer> mIsSysProvider) {
    assert roleEditSubPresenterMembersInjector != null;
    this.roleEditSubPresenterMembersInjector = roleEditSubPresenterMembersInjector;
    assert mAuthRepositoryProvider != null;
    this.mAuthRepositoryProvider = mAuthRepositoryProvider;
    assert mRoleNameProvider != null;
    this.mRoleNameProvider = mRoleNameProvider;
    assert rolePermissionProvider != null;
    this.rolePermissionProvider = rolePermissionProvider;
    assert mRolePushevtProvider != null;
    this.mRolePushevtProvider = mRolePushevtProvider;
    assert mRoleIdProvider != null;
    this.mRoleIdProvider = mRoleIdProvider;
    assert mIsSysProvider != null;
    this.mIsSysProvider = mIsSysProvider;
  }

  @Override
  public RoleEditSubPresenter get() {
    // The argument order must match the presenter constructor: name, permission, push-event, then
    // role id and isSys. The two Integer providers are unboxed to int here, so a null Integer
    // throws NullPointerException.
    return MembersInjectors.injectMembers(
        roleEditSubPresenterMembersInjector,
        new RoleEditSubPresenter(
            mAuthRepositoryProvider.get(),
            mRoleNameProvider.get(),
            rolePermissionProvider.get(),
            mRolePushevtProvider.get(),
            mRoleIdProvider.get(),
            mIsSysProvider.get()));
  }

  /**
   * Used by the component wiring instead of calling the constructor directly; it adds no checks of
   * its own.
   */
  public static Factory<RoleEditSubPresenter> create(
      MembersInjector<RoleEditSubPresenter> roleEditSubPresenterMembersInjector,
      Provider<AuthRepository> mAuthRepositoryProvider,
      Provider<String> mRoleNameProvider,
      Provider<String> rolePermissionProvider,
      Provider<String> mRolePushevtProvider,
      Provider<Integer> mRoleIdProvider,
      Provider<Integer> mIsSysProvider) {
    return new RoleEditSubPresenter_Factory(
        roleEditSubPresenterMembersInjector,
        mAuthRepositoryProvider,
        mRoleNameProvider,
        rolePermissionProvider,
        mRolePushevtProvider,
        mRoleIdProvider,
        mIsSysProvider);
  }
}
