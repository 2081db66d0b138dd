/*
 * Fills both injectable fields of a StationListActivity. The user manager is set through the base
 * activity's injector and the presenter is set from its own provider, in that order.
 */
package com.jalnolin.application.station.stationlist;

import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StationListActivity_MembersInjector implements MembersInjector<StationListActivity> {
  private final Provider<UserManager> userManagerProvider;
  private final Provider<StationListPresenter> mPresenterProvider;

  public StationListActivity_MembersInjector(Provider<UserManager> userManagerProvider, Provider<StationListPresenter> mPresenterProvider) {  
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StationListActivity> create(Provider<UserManager> userManagerProvider, Provider<StationListPresenter> mPresenterProvider) {  
      return new StationListActivity_MembersInjector(userManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(StationListActivity instance) {  
    // A null activity fails at once with a NullPointerException, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseUserActivity_MembersInjector.injectUserManager(instance, userManagerProvider);
    instance.mPresenter = mPresenterProvider.get();  
  }

  /**
   * Sets only the presenter field and leaves the base class's user manager alone, for callers that
   * need just this one field.
   */
  public static void injectMPresenter(StationListActivity instance, Provider<StationListPresenter> mPresenterProvider) {  
    instance.mPresenter = mPresenterProvider.get();
  }
}
