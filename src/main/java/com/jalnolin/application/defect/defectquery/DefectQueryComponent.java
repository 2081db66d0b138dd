/*
 * Dagger subcomponent, scoped per fragment, that supplies the defect query presenter and injects
 * DefectQueryFragment.
 */
package com.jalnolin.application.defect.defectquery;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(modules = DefectQueryModule.class)
public interface DefectQueryComponent {
    DefectQueryPresenter Presenter();
    void inject(DefectQueryFragment fragment);
}
