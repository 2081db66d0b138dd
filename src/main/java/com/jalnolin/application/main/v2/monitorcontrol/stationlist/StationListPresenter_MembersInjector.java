/*
 * Members injector for StationListPresenter: it rejects a null instance and calls setupListener.
 */
package com.jalnolin.application.main.v2.monitorcontrol.stationlist;

import dagger.MembersInjector;

public final class StationListPresenter_MembersInjector implements MembersInjector<StationListPresenter> {
  @Override
  public void injectMembers(StationListPresenter instance) {
    // Throws before calling setupListener on a null instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setupListener();
  }

  public static void injectSetupListener(StationListPresenter instance) {
    instance.setupListener();
  }

  public static MembersInjector<StationListPresenter> create() {
    return new StationListPresenter_MembersInjector();
  }
}
