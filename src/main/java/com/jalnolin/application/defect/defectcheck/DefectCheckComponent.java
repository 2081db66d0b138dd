/*
 * Subcomponent that exposes the defect check presenter, with bindings from DefectCheckModule in
 * activity scope.
 */
package com.jalnolin.application.defect.defectcheck;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = DefectCheckModule.class)
public interface DefectCheckComponent {
	DefectCheckPresenter presenter();
}
