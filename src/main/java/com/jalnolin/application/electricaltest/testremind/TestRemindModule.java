/*
 * Provides one Container per module instance, so every injection within an activity scope shares
 * the same object.
 */
package com.jalnolin.application.electricaltest.testremind;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Provides;

@dagger.Module
public class TestRemindModule {

  Container container = new Container();

  @PerActivity
  @Provides
  Container providesContainer() {
    return container;
  }


}
