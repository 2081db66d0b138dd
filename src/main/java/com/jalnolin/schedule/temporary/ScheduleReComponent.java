/*
 * Declares the activity-scoped subcomponent for the schedule screen. It injects
 * ScheduleReActivity, uses ScheduleRePresenterModule to supply the view, and opens child
 * subcomponents for the station, team, time, personal and edit sections and their content parts.
 * Bindings marked with the PerActivity scope are shared within one instance of this component.
 */
package com.jalnolin.schedule.temporary;

import com.jalnolin.common.dagger.scopes.PerActivity;
import com.jalnolin.schedule.temporary.edit.ScheduleEditComponent;
import com.jalnolin.schedule.temporary.edit.content.EditContentComponent;
import com.jalnolin.schedule.temporary.personal.SchedulePersonalComponent;
import com.jalnolin.schedule.temporary.personal.content.PersonalContentComponent;
import com.jalnolin.schedule.temporary.station.ScheduleStationComponent;
import com.jalnolin.schedule.temporary.station.content.StationContentComponent;
import com.jalnolin.schedule.temporary.team.ScheduleTeamComponent;
import com.jalnolin.schedule.temporary.team.content.TeamContentComponent;
import com.jalnolin.schedule.temporary.time.ScheduleTimeComponent;
import com.jalnolin.schedule.temporary.time.content.TimeContentComponent;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = ScheduleRePresenterModule.class)
public interface ScheduleReComponent {
    void inject(ScheduleReActivity activity);

    /**
     * This accessor returns a ScheduleCheckInPresenter, not the ScheduleRePresenter that inject
     * places into the activity.
     */
    ScheduleCheckInPresenter presenter();

    /**
     * Each child accessor returns a subcomponent that can use this component's bindings, including
     * the view supplied by the module.
     */
    ScheduleStationComponent scheduleStationComponent();

    ScheduleTeamComponent scheduleTeamComponent();

    ScheduleTimeComponent scheduleTimeComponent();

    StationContentComponent stationContentComponent();

    TeamContentComponent teamContentComponent();

    TimeContentComponent timeContentComponent();

    SchedulePersonalComponent schedulePersonalComponent();

    PersonalContentComponent personalContentComponent();

    ScheduleEditComponent scheduleEditComponent();

    EditContentComponent editContentComponent();
}
