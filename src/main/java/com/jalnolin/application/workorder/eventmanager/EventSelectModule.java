/*
 * Hands out one EventSelectBean per module instance, so every injection from the same module
 * shares that bean.
 */
package com.jalnolin.application.workorder.eventmanager;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class EventSelectModule {

  EventSelectBean bean = new EventSelectBean();

  @PerActivity @Provides EventSelectBean providesEventSelectBean() {
    return bean;
  }
}
