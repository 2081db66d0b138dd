/*
 * Fragment-scoped Dagger subcomponent that hands StationContentFragment its
 * StationContentPresenter.
 */
package com.jalnolin.schedule.temporary.station.content;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(modules = StationContentModule.class)
public interface StationContentComponent {
    StationContentPresenter presenter();
}
