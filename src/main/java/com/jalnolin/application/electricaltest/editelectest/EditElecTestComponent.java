/*
 * Per-activity subcomponent built from EditElecTestModule that exposes the edit presenter.
 */
package com.jalnolin.application.electricaltest.editelectest;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
        modules = {
                EditElecTestModule.class
        }
)
public interface EditElecTestComponent {

    EditElecTestPresenter presenter();
}
