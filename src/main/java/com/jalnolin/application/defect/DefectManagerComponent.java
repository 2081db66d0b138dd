/*
 * Activity-scoped graph for the defect manager screen. It injects the activity and creates the
 * query and chart child graphs, which inherit its bindings, including the shared chart bean.
 */
package com.jalnolin.application.defect;

import com.jalnolin.application.defect.defectchart.DefectChartComponent;
import com.jalnolin.application.defect.defectquery.DefectQueryComponent;
import com.jalnolin.application.defect.defectquery.DefectQueryModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = {DefectManagerModule.class})
public interface DefectManagerComponent {
    public void inject(DefectManagerActivity defectManagerActivity);
    // The query child graph needs its own module instance passed in, while the chart child graph
    // needs none.
    public DefectQueryComponent defectQueryComponent(DefectQueryModule defectQueryModule);
    DefectChartComponent defectChartComponent();
}
