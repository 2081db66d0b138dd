/*
 * Empty Dagger module; the presenter comes from its @Inject constructor.
 */
package com.jalnolin.application.chart.editdata;

import dagger.Module;

@Module
public class EditChartModule {
    public EditChartModule() {
    }
}
