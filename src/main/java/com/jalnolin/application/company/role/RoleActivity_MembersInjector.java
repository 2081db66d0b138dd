/*
 * Injects a RoleActivity by handing its user manager provider to the base activity's injector,
 * since the activity declares no injected members of its own.
 */
package com.jalnolin.application.company.role;

import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoleActivity_MembersInjector implements MembersInjector<RoleActivity> {
  private final Provider<UserManager> userManagerProvider;

  public RoleActivity_MembersInjector(Provider<UserManager> userManagerProvider) {  
    // A null provider is caught here only when assertions are enabled.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<RoleActivity> create(Provider<UserManager> userManagerProvider) {  
      return new RoleActivity_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(RoleActivity instance) {  
    // Rejects a null target with an explicit exception before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
  }
}
