/*
 * Performs member injection for the presenter, which here only means calling its setupListener
 * method.
 */
package com.jalnolin.application.main.v2.monitorcontrol.groupstationlist;

import dagger.MembersInjector;

public final class GroupStationListPresenter_MembersInjector
    implements MembersInjector<GroupStationListPresenter> {
  @Override
  public void injectMembers(GroupStationListPresenter instance) {
    // A null instance fails at once with a NullPointerException instead of injecting nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setupListener();
  }

  public static MembersInjector<GroupStationListPresenter> create() {
    return new GroupStationListPresenter_MembersInjector();
  }

  /**
   * Static form of the same call, for a presenter already in hand.
   */
  public static void injectSetupListener(GroupStationListPresenter instance) {
    instance.setupListener();
  }
}
