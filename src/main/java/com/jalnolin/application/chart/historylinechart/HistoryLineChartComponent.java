/*
 * A per-activity Dagger subcomponent that builds the line chart presenter from the values
 * HistoryLineChartModule binds.
 */
package com.jalnolin.application.chart.historylinechart;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = {
        HistoryLineChartModule.class
})
public interface HistoryLineChartComponent {
    HistoryLineChartPresenter presenter();
}
