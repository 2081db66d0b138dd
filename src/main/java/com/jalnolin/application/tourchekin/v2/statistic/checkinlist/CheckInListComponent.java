/*
 * An activity-scoped subcomponent that hands out CheckInListPresenter, built through the
 * presenter's @Inject constructor. Its module adds nothing.
 */
package com.jalnolin.application.tourchekin.v2.statistic.checkinlist;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

/**
 * 电站巡检列表
 */
@PerActivity
@Subcomponent(modules = {CheckInListModule.class})
public interface CheckInListComponent {
    CheckInListPresenter presenter();
}
