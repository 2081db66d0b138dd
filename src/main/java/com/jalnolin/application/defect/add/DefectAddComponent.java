/*
 * Per-activity Dagger subcomponent using DefectAddModule. It injects the defect screen's activity
 * and fragment and also exposes its presenter.
 */
package com.jalnolin.application.defect.add;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
        modules = {
                DefectAddModule.class
        }
)
public interface DefectAddComponent {

    void inject(DefectAddActivity activity);

    void inject(DefectAddFragment fragment);

    DefectAddPresenter DefectAddPresenter();
}
