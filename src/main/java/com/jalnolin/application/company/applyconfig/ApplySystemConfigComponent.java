/*
 * Dagger subcomponent scoped per activity that hands out the presenter, built from
 * ApplySystemConfigModule.
 */
package com.jalnolin.application.company.applyconfig;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
        modules = {
                ApplySystemConfigModule.class
        }
)
public interface ApplySystemConfigComponent {
    ApplySystemConfigPresenter presenter();
}
