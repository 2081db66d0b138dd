/*
 * Dagger module for this screen that provides no bindings.
 */
package com.jalnolin.application.inspections.manager

import dagger.Module

@Module
class InspectionManagerModule {
}
