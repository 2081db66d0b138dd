/*
 * Per-activity Dagger subcomponent that installs ElectricalTestDetailsModule and exposes the
 * details presenter.
 */
package com.jalnolin.application.electricaltest.details;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
        modules = {ElectricalTestDetailsModule.class}
)
public interface ElectricalTestDetailsComponent {
    ElectricalTestDetailsPresenter presenter();
}
