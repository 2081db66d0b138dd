/*
 * Dagger subcomponent, scoped per activity, that exposes AlarmPresenter using AlarmModule's
 * station id.
 */
package com.jalnolin.application.station.v2.basic.alarm;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = AlarmModule.class)
public interface AlarmComponent {
    AlarmPresenter presenter();
}
