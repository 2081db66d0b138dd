/*
 * A per-activity Dagger subcomponent that builds the bar chart presenter from the values
 * HistoryBarChartModule binds.
 */
package com.jalnolin.application.chart.historybarcharts;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = {
        HistoryBarChartModule.class
})
public interface HistoryBarChartComponent {
    HistoryBarCharPresenter presenter();
}
