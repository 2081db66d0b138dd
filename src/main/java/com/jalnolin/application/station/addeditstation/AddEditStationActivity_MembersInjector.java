/*
 * Fills the injected fields of AddEditStationActivity. The user manager is set first through the
 * base class's injector, then the presenter; both are read from their providers on every
 * injectMembers call.
 */
package com.jalnolin.application.station.addeditstation;

import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the user manager of the base activity, then the activity's presenter.
 */
public final class AddEditStationActivity_MembersInjector
    implements MembersInjector<AddEditStationActivity> {
  private final Provider<UserManager> userManagerProvider;
  private final Provider<AddEditStationPresenter> mAddEditStationPresenterProvider;

  public AddEditStationActivity_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<AddEditStationPresenter> mAddEditStationPresenterProvider) {
    this.userManagerProvider = userManagerProvider;
    this.mAddEditStationPresenterProvider = mAddEditStationPresenterProvider;
  }

  public static MembersInjector<AddEditStationActivity> create(
      Provider<UserManager> userManagerProvider,
      Provider<AddEditStationPresenter> mAddEditStationPresenterProvider) {
    return new AddEditStationActivity_MembersInjector(
        userManagerProvider, mAddEditStationPresenterProvider);
  }

  @Override
  public void injectMembers(AddEditStationActivity instance) {
    // A null target fails at once with an explicit message instead of partway through the
    // injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class field goes first, then the package-visible presenter field is written
    // directly.
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
    instance.mAddEditStationPresenter = mAddEditStationPresenterProvider.get();
  }
}
