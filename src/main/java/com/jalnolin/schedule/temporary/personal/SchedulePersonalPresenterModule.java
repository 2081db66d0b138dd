/*
 * Dagger module with no provider methods, so it adds no bindings to SchedulePersonalComponent.
 */
package com.jalnolin.schedule.temporary.personal;

import dagger.Module;

@Module
public class SchedulePersonalPresenterModule {
  public SchedulePersonalPresenterModule() {
  }

}
