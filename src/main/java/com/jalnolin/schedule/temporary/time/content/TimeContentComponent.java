/*
 * Dagger subcomponent for one fragment's scope that exposes the time-content presenter.
 */
package com.jalnolin.schedule.temporary.time.content;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(modules = TimeContentModule.class)
public interface TimeContentComponent {
    TimeContentPresenter presenter();
}
