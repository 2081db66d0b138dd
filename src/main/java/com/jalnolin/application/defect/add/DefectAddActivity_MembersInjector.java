/*
 * Dagger members injector for DefectAddActivity. It keeps a UserManager provider and, on
 * injectMembers, hands that provider to the base user activity's injector. That sets the user
 * manager, which is the only member this injector fills.
 */
package com.jalnolin.application.defect.add;

import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DefectAddActivity_MembersInjector implements MembersInjector<DefectAddActivity> {
  private final Provider<UserManager> userManagerProvider;

  public DefectAddActivity_MembersInjector(Provider<UserManager> userManagerProvider) {
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<DefectAddActivity> create(
      Provider<UserManager> userManagerProvider) {
    return new DefectAddActivity_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(DefectAddActivity instance) {
    // A null target fails here with a NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
  }
}
