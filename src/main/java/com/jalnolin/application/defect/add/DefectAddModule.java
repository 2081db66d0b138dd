/*
 * Dagger module for the defect screen that declares no provider methods.
 */
package com.jalnolin.application.defect.add;

import dagger.Module;

@Module
public class DefectAddModule {
    public DefectAddModule() {
    }
}
