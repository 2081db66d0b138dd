/*
 * Per-fragment Dagger subcomponent whose one job is to hand the waste-analysis fragment its
 * presenter.
 */
package com.jalnolin.application.main.v2.energy.wasteanalyse;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent
public interface WasteAnalyseComponent {
    WasteAnalysePresenter presenter();
}
