/*
 * Injects the user manager into an AddCompanyActivity by delegating to the base activity's
 * injector, which owns that field; the provider comes once through create or the constructor.
 */
package com.jalnolin.application.company.addcompany;

import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCompanyActivity_MembersInjector
    implements MembersInjector<AddCompanyActivity> {
  private final Provider<UserManager> userManagerProvider;

  public AddCompanyActivity_MembersInjector(Provider<UserManager> userManagerProvider) {
    // Checked only when Java assertions are enabled.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<AddCompanyActivity> create(
      Provider<UserManager> userManagerProvider) {
    return new AddCompanyActivity_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(AddCompanyActivity instance) {
    // A null target fails here with a clear message instead of inside the delegate.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
  }
}
