/*
 * Supplies AddTeamActivity's UserManager dependency by passing the held provider to the base
 * activity's injector.
 */
package com.jalnolin.application.company.addTeam;

import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddTeamActivity_MembersInjector implements MembersInjector<AddTeamActivity> {
  private final Provider<UserManager> userManagerProvider;

  public AddTeamActivity_MembersInjector(Provider<UserManager> userManagerProvider) {
    // The assert checks only when Java assertions are enabled; otherwise a null provider is
    // stored.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<AddTeamActivity> create(Provider<UserManager> userManagerProvider) {
    return new AddTeamActivity_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(AddTeamActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
  }
}
