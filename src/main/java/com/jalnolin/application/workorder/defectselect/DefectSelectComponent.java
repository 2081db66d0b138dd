/*
 * Activity-scoped Dagger subcomponent that provides the presenter from DefectSelectModule's
 * bindings.
 */
package com.jalnolin.application.workorder.defectselect;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = DefectSelectModule.class)
public interface DefectSelectComponent {

    DefectSelectPresenter presenter();
}
