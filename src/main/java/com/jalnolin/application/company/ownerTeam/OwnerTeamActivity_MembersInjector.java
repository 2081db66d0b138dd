/*
 * Fills the injectable members of an OwnerTeamActivity that already exists, reusing the base user
 * activity's injector to set its UserManager from the stored provider.
 */
package com.jalnolin.application.company.ownerTeam;

import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OwnerTeamActivity_MembersInjector implements MembersInjector<OwnerTeamActivity> {
  private final Provider<UserManager> userManagerProvider;

  public OwnerTeamActivity_MembersInjector(Provider<UserManager> userManagerProvider) {  
    // Like the factories, this null check only runs when assertions are enabled.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<OwnerTeamActivity> create(Provider<UserManager> userManagerProvider) {  
      return new OwnerTeamActivity_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(OwnerTeamActivity instance) {  
    // A null target is rejected here, before the base injector is ever called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
  }

}
