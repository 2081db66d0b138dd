/*
 * Empty Dagger module; the presenter is built through its injectable constructor instead.
 */
package com.jalnolin.schedule.temporary.edit;

import dagger.Module;

@Module
public class ScheduleEditPresenterModule {
}
