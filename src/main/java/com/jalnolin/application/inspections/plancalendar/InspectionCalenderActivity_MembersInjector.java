/*
 * Fills an InspectionCalenderActivity by delegating to the base user-activity injector, which sets
 * its UserManager from the stored provider; no fields specific to this activity are injected here.
 */
package com.jalnolin.application.inspections.plancalendar;

import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InspectionCalenderActivity_MembersInjector
    implements MembersInjector<InspectionCalenderActivity> {
  private final Provider<UserManager> userManagerProvider;

  public InspectionCalenderActivity_MembersInjector(Provider<UserManager> userManagerProvider) {
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<InspectionCalenderActivity> create(
      Provider<UserManager> userManagerProvider) {
    return new InspectionCalenderActivity_MembersInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(InspectionCalenderActivity instance) {
    // A null activity is rejected up front with a NullPointerException before any provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider itself rather than a resolved value, so the base helper controls when
    // get() is called.
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
  }
}
