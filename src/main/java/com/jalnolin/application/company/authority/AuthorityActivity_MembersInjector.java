/*
 * Fills the dependencies of an AuthorityActivity. The only one is the user manager field declared
 * by BaseUserActivity, which is filled by delegating to that class's injector.
 */
package com.jalnolin.application.company.authority;

import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AuthorityActivity_MembersInjector implements MembersInjector<AuthorityActivity> {
  private final Provider<UserManager> userManagerProvider;

  public AuthorityActivity_MembersInjector(Provider<UserManager> userManagerProvider) {
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<AuthorityActivity> create(
      Provider<UserManager> userManagerProvider) {
    return new AuthorityActivity_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(AuthorityActivity instance) {
    // Injecting into null fails at once with NullPointerException instead of doing nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider itself, not a resolved value, to the base-class injector.
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
  }
}
