/*
 * Dagger module for the defect query subcomponent; it declares no bindings.
 */
package com.jalnolin.application.defect.defectquery;

@dagger.Module
public class DefectQueryModule {
}
