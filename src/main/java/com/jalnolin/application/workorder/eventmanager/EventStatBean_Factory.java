/*
 * Dagger factory for EventStatBean: a single enum instance that builds a new bean on every get
 * call.
 */
package com.jalnolin.application.workorder.eventmanager;

import dagger.internal.Factory;

public enum EventStatBean_Factory implements Factory<EventStatBean> {
  INSTANCE;

  @Override
  public EventStatBean get() {
    return new EventStatBean();
  }

  public static Factory<EventStatBean> create() {
    return INSTANCE;
}

}
