/*
 * Performs member injection for MonitorControlPresenter: injectMembers rejects a null instance
 * with NullPointerException and then calls setupListener, while the static injectSetupListener
 * makes the same call with no null check.
 */
package com.jalnolin.application.main.v2.monitorcontrol;

import dagger.MembersInjector;

public final class MonitorControlPresenter_MembersInjector implements MembersInjector<MonitorControlPresenter> {
  @Override
  public void injectMembers(MonitorControlPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setupListener();
  }

  public static MembersInjector<MonitorControlPresenter> create() {
    return new MonitorControlPresenter_MembersInjector();
  }

  public static void injectSetupListener(MonitorControlPresenter instance) {
    instance.setupListener();
  }
}
