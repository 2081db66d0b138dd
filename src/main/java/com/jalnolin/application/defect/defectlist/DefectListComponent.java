/*
 * Activity-scoped subcomponent built from DefectListModule; the list presenter is its only exposed
 * binding.
 */
package com.jalnolin.application.defect.defectlist;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
        modules = DefectListModule.class
)
public interface DefectListComponent {
    DefectListPresenter presenter();
}
