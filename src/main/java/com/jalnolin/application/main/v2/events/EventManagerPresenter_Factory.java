/*
 * Builds EventManagerPresenter instances from seven Providers, one for each constructor argument.
 * The providers are held from construction and asked for a value each time a presenter is built.
 * The static create method and the constructor are interchangeable; both keep the providers as
 * given.
 */
package com.jalnolin.application.main.v2.events;

import android.app.Application;

import com.jalnolin.common.badgetree.BadgeNumberManager;
import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.db.UserDatabaseHelper;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventManagerPresenter_Factory implements Factory<EventManagerPresenter> {
  /**
   * Provider fields mirror the presenter constructor parameters in the same order; get passes them
   * in that order, so a reordering of the constructor must be matched here.
   */
  private final Provider<EventContainer> mContainerProvider;
  private final Provider<EventsRepository> eventsRepositoryProvider;
  private final Provider<UserDatabaseHelper> mUserDatabaseHelperProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<BadgeNumberManager> badgeNumberManagerProvider;
  private final Provider<PermissionsController> permissionsControllerProvider;
  private final Provider<UserCompanyManager> companyManagerProvider;

  public EventManagerPresenter_Factory(
      Provider<EventContainer> mContainerProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<UserDatabaseHelper> mUserDatabaseHelperProvider,
      Provider<Application> applicationProvider,
      Provider<BadgeNumberManager> badgeNumberManagerProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<UserCompanyManager> companyManagerProvider) {
    // Java assert statements run only when assertions are enabled, so with them off a null
    // provider is accepted here and fails later in get with NullPointerException.
    assert mContainerProvider != null;
    this.mContainerProvider = mContainerProvider;
    assert eventsRepositoryProvider != null;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    assert mUserDatabaseHelperProvider != null;
    this.mUserDatabaseHelperProvider = mUserDatabaseHelperProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert badgeNumberManagerProvider != null;
    this.badgeNumberManagerProvider = badgeNumberManagerProvider;
    assert permissionsControllerProvider != null;
    this.permissionsControllerProvider = permissionsControllerProvider;
    assert companyManagerProvider != null;
    this.companyManagerProvider = companyManagerProvider;
  }

  @Override
  public EventManagerPresenter get() {
    // Each call creates a new presenter and asks every provider for a value; whether dependencies
    // are shared, such as one EventContainer per scope, depends on the providers passed in.
    return new EventManagerPresenter(
        mContainerProvider.get(),
        eventsRepositoryProvider.get(),
        mUserDatabaseHelperProvider.get(),
        applicationProvider.get(),
        badgeNumberManagerProvider.get(),
        permissionsControllerProvider.get(),
        companyManagerProvider.get());
  }

  /**
   * Same result as calling the constructor, returned as the Factory interface.
   */
  public static Factory<EventManagerPresenter> create(
      Provider<EventContainer> mContainerProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<UserDatabaseHelper> mUserDatabaseHelperProvider,
      Provider<Application> applicationProvider,
      Provider<BadgeNumberManager> badgeNumberManagerProvider,
      Provider<PermissionsController> permissionsControllerProvider,
      Provider<UserCompanyManager> companyManagerProvider) {
    return new EventManagerPresenter_Factory(
        mContainerProvider,
        eventsRepositoryProvider,
        mUserDatabaseHelperProvider,
        applicationProvider,
        badgeNumberManagerProvider,
        permissionsControllerProvider,
        companyManagerProvider);
  }
}
