/*
 * Per-fragment Dagger subcomponent built from DefectDetailsModule that exposes the presenter and
 * injects a DefectDetailsFragment.
 */
package com.jalnolin.application.defect.defectdetails;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(
        modules = DefectDetailsModule.class
)
public interface DefectDetailsComponent {
    DefectDetailsPresenter Presenter();

    void inject(DefectDetailsFragment fragment);

}
