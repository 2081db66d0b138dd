/*
 * Completes a built MapPresenter by calling its setupListener method. injectMembers rejects null
 * with a NullPointerException, while the static injectSetupListener makes the same call without
 * that check.
 */
package com.jalnolin.application.main.v2.monitorcontrol.map;

import dagger.MembersInjector;

/**
 * Runs MapPresenter's injected method once the presenter is built.
 */
public final class MapPresenter_MembersInjector implements MembersInjector<MapPresenter> {
  @Override
  public void injectMembers(MapPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setupListener();
  }

  public static void injectSetupListener(MapPresenter instance) {
    instance.setupListener();
  }

  public static MembersInjector<MapPresenter> create() {
    return new MapPresenter_MembersInjector();
  }
}
