/*
 * Fills the injectable fields of a UserPickerActivity, which here is only the user manager
 * declared on its base activity.
 */
package com.jalnolin.application.defect.SysUserPicker;

import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserPickerActivity_MembersInjector implements MembersInjector<UserPickerActivity> {
  private final Provider<UserManager> userManagerProvider;

  public UserPickerActivity_MembersInjector(Provider<UserManager> userManagerProvider) {  
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<UserPickerActivity> create(Provider<UserManager> userManagerProvider) {
    return new UserPickerActivity_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(UserPickerActivity instance) {
    // Rejects a null target up front rather than failing inside the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Delegates to the base activity's injector, since the user manager field belongs to that
    // class.
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
  }
}
