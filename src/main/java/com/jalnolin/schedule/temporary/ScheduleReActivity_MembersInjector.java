/*
 * Fills the injectable fields of a ScheduleReActivity. The user manager goes in through the base
 * activity's injector, then the presenter field is set from its provider. The constructor and
 * create only store the two providers; all the work happens in injectMembers.
 */
package com.jalnolin.schedule.temporary;

import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleReActivity_MembersInjector implements MembersInjector<ScheduleReActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<ScheduleRePresenter> presenterProvider;

  public ScheduleReActivity_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<ScheduleRePresenter> presenterProvider) {  
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ScheduleReActivity> create(
      Provider<UserManager> userManagerProvider,
      Provider<ScheduleRePresenter> presenterProvider) {  
    return new ScheduleReActivity_MembersInjector(userManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ScheduleReActivity instance) {  
    // A null target is rejected up front, so no provider is consulted for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected first, so the user manager is in place before the presenter
    // field is assigned.
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
    instance.presenter = presenterProvider.get();
  }
}
