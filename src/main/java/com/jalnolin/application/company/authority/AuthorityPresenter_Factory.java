/*
 * Creates an AuthorityPresenter on each get call from four providers. It then runs the members
 * injector on the new instance before returning it, so any field injection declared for the
 * presenter happens after construction. Null arguments are caught only by assert statements, which
 * are active only with Java assertions enabled.
 */
package com.jalnolin.application.company.authority;

import com.jalnolin.common.data.auth.AuthRepository;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AuthorityPresenter_Factory implements Factory<AuthorityPresenter> {
  private final MembersInjector<AuthorityPresenter> authorityPresenterMembersInjector;
  private final Provider<AuthRepository> mAuthRepositoryProvider;
  private final Provider<UserCompanyManager> mUserCompanyManagerProvider;
  private final Provider<Integer> mAppTypeProvider;
  /**
   * Its Long is unboxed into the constructor's long, so a null value throws NullPointerException
   * in get, as would a null from the Integer provider.
   */
  private final Provider<Long> mUserIdProvider;

  public AuthorityPresenter_Factory(
      MembersInjector<AuthorityPresenter> authorityPresenterMembersInjector,
      Provider<AuthRepository> mAuthRepositoryProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider,
      Provider<Integer> mAppTypeProvider,
      Provider<Long> mUserIdProvider) {
    assert authorityPresenterMembersInjector != null;
    this.authorityPresenterMembersInjector = authorityPresenterMembersInjector;
    assert mAuthRepositoryProvider != null;
    this.mAuthRepositoryProvider = mAuthRepositoryProvider;
    assert mUserCompanyManagerProvider != null;
    this.mUserCompanyManagerProvider = mUserCompanyManagerProvider;
    assert mAppTypeProvider != null;
    this.mAppTypeProvider = mAppTypeProvider;
    assert mUserIdProvider != null;
    this.mUserIdProvider = mUserIdProvider;
  }

  @Override
  public AuthorityPresenter get() {
    // injectMembers returns the same instance it injected, so the result is the constructed
    // presenter.
    return MembersInjectors.injectMembers(
        authorityPresenterMembersInjector,
        new AuthorityPresenter(
            mAuthRepositoryProvider.get(),
            mUserCompanyManagerProvider.get(),
            mAppTypeProvider.get(),
            mUserIdProvider.get()));
  }

  /**
   * Static factory wrapping the constructor, typed as Factory.
   */
  public static Factory<AuthorityPresenter> create(
      MembersInjector<AuthorityPresenter> authorityPresenterMembersInjector,
      Provider<AuthRepository> mAuthRepositoryProvider,
      Provider<UserCompanyManager> mUserCompanyManagerProvider,
      Provider<Integer> mAppTypeProvider,
      Provider<Long> mUserIdProvider) {
    return new AuthorityPresenter_Factory(
        authorityPresenterMembersInjector,
        mAuthRepositoryProvider,
        mUserCompanyManagerProvider,
        mAppTypeProvider,
        mUserIdProvider);
  }
}
