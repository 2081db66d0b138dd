/*
 * Fills UpdateChecker's two injected fields from providers. The constructor and create() only keep
 * the providers. injectMembers calls each provider's get() at injection time, and the two static
 * methods each set one field from a given provider.
 */
package com.velbetix.update;

import com.jalnolin.common.badgetree.BadgeNumberManager;
import com.jalnolin.common.model.UserContext;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets UpdateChecker's user context and badge manager from the user scope.
 */
public final class UpdateChecker_MembersInjector implements MembersInjector<UpdateChecker> {
  private final Provider<UserContext> mUserContextProvider;

  private final Provider<BadgeNumberManager> mBadgeNumberManagerProvider;

  public UpdateChecker_MembersInjector(Provider<UserContext> mUserContextProvider,
      Provider<BadgeNumberManager> mBadgeNumberManagerProvider) {
    // These checks only run when assertions are enabled; otherwise a null provider fails later at
    // get().
    assert mUserContextProvider != null;
    this.mUserContextProvider = mUserContextProvider;
    assert mBadgeNumberManagerProvider != null;
    this.mBadgeNumberManagerProvider = mBadgeNumberManagerProvider;
  }

  public static MembersInjector<UpdateChecker> create(Provider<UserContext> mUserContextProvider,
      Provider<BadgeNumberManager> mBadgeNumberManagerProvider) {
    return new UpdateChecker_MembersInjector(mUserContextProvider, mBadgeNumberManagerProvider);
  }

  @Override
  public void injectMembers(UpdateChecker instance) {
    // A null target fails at once with a NullPointerException that carries a message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called anew on every injection, so whether instances are shared depends on the
    // provider.
    instance.mUserContext = mUserContextProvider.get();
    instance.mBadgeNumberManager = mBadgeNumberManagerProvider.get();
  }

  public static void injectMUserContext(UpdateChecker instance, Provider<UserContext> mUserContextProvider) {
    instance.mUserContext = mUserContextProvider.get();
  }

  public static void injectMBadgeNumberManager(UpdateChecker instance,
      Provider<BadgeNumberManager> mBadgeNumberManagerProvider) {
    instance.mBadgeNumberManager = mBadgeNumberManagerProvider.get();
  }
}
