package com.jalnolin.application.tourchekin.v2.statistic.team;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

/**
 * Scoped per fragment: the team statistics presenter over one container.
 */
@PerFragment
@Subcomponent(modules = TourStatisticTeamModule.class)
public interface TourStatisticTeamComponent {
    /**
     * Each new component brings its own presenter and Container.
     */
    TourStatisticTeamPresenter presenter();
}
