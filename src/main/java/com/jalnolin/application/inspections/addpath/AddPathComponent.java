/*
 * Dagger subcomponent, scoped per activity, that hands out the AddPathPresenter wired with
 * AddPathModule's bean.
 */
package com.jalnolin.application.inspections.addpath;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = {
        AddPathModule.class
})
public interface AddPathComponent {
    AddPathPresenter presenter();
}
