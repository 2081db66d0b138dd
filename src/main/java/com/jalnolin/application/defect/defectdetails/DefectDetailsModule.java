/*
 * Declares a Dagger module with no provider methods, so it adds no bindings.
 */
package com.jalnolin.application.defect.defectdetails;

@dagger.Module
public class DefectDetailsModule {
}
