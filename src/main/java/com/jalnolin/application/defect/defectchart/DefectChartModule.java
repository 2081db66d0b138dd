/*
 * Declares a Dagger module with no provides methods, so it adds no bindings of its own.
 */
package com.jalnolin.application.defect.defectchart;

import dagger.Module;

@Module
public class DefectChartModule {
}
