/*
 * Fragment-scoped subcomponent that exposes a DefectChartPresenter through presenter().
 */
package com.jalnolin.application.defect.defectchart;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent()
public interface DefectChartComponent {
    DefectChartPresenter presenter();

}
