/*
 * Fills the injected members of a ToolsInspectionActivity. injectMembers rejects null, then hands
 * the stored UserManager provider to BaseUserActivity_MembersInjector to set the user manager
 * field.
 */
package com.jalnolin.application.toolinspection;

import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToolsInspectionActivity_MembersInjector implements MembersInjector<ToolsInspectionActivity> {
  private final Provider<UserManager> userManagerProvider;

  public ToolsInspectionActivity_MembersInjector(Provider<UserManager> userManagerProvider) {
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<ToolsInspectionActivity> create(Provider<UserManager> userManagerProvider) {
    return new ToolsInspectionActivity_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(ToolsInspectionActivity instance) {
    // Failing here gives a clear message instead of a bare NullPointerException later inside the
    // base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
  }
}
