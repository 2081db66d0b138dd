/*
 * Fragment-scoped subcomponent over TroubleStatisticModule, which the fragment uses only to get
 * its presenter.
 */
package com.jalnolin.application.trouble.statistic;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(modules = {TroubleStatisticModule.class})
public interface TroubleStatisticComponent {

    TroubleStatisticPresenter presenter();
}
