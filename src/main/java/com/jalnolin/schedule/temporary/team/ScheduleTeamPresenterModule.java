/*
 * Dagger module with no bindings, used by ScheduleTeamComponent.
 */
package com.jalnolin.schedule.temporary.team;

@dagger.Module
public class ScheduleTeamPresenterModule {

}
