/*
 * Dagger subcomponent scoped per fragment that exposes the TeamContentPresenter built with
 * TeamContentModule.
 */
package com.jalnolin.schedule.temporary.team.content;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(modules = TeamContentModule.class)
public interface TeamContentComponent {

    TeamContentPresenter presenter();
}
