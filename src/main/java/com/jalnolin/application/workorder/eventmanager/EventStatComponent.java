/*
 * Dagger subcomponent in activity scope, built from EventStatModule, that provides the
 * EventStatPresenter.
 */
package com.jalnolin.application.workorder.eventmanager;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = {EventStatModule.class})
public interface EventStatComponent {
    EventStatPresenter getChartPresenter();
}
