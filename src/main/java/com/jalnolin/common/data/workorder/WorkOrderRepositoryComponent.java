/*
 * Declares a PerApp-scoped Dagger subcomponent built from WorkOrderRepositoryModule that exposes
 * no provision methods.
 */
package com.jalnolin.common.data.workorder;

import com.jalnolin.common.dagger.scopes.PerApp;

import dagger.Subcomponent;

@PerApp
@Subcomponent(
        modules = WorkOrderRepositoryModule.class
)
public interface WorkOrderRepositoryComponent {
 }
