/*
 * Per-activity Dagger subcomponent that hands out the EditChartPresenter.
 */
package com.jalnolin.application.chart.editdata;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = EditChartModule.class)
public interface EditChartComponent {
    EditChartPresenter presenter();
}
