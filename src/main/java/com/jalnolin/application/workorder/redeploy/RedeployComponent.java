/*
 * Dagger subcomponent, scoped per activity, that installs RedeployModule and exposes a
 * RedeployPresenter.
 */
package com.jalnolin.application.workorder.redeploy;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
        modules = {
                RedeployModule.class
        }
)
public interface RedeployComponent {

    RedeployPresenter presenter();

}
