/*
 * Dagger members injector that fills BaseUserActivity's userManager field from a UserManager
 * provider. It does this either through injectMembers, which rejects a null activity, or through
 * the static injectUserManager helper.
 */
package com.jalnolin.common.user;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseUserActivity_MembersInjector implements MembersInjector<BaseUserActivity> {
  private final Provider<UserManager> userManagerProvider;

  public BaseUserActivity_MembersInjector(Provider<UserManager> userManagerProvider) {  
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<BaseUserActivity> create(Provider<UserManager> userManagerProvider) {  
    return new BaseUserActivity_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(BaseUserActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked each time an activity is injected, so whether activities share one
    // UserManager depends on that provider.
    instance.userManager = userManagerProvider.get();
  }

  public static void injectUserManager(BaseUserActivity instance, Provider<UserManager> userManagerProvider) {  
    // Unlike injectMembers, this has no explicit null check, so a null instance fails with a plain
    // NullPointerException on the field write.
    instance.userManager = userManagerProvider.get();
  }
}
