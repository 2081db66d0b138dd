/*
 * An activity-scoped Dagger subcomponent whose single entry point returns the AddTroublePresenter.
 */
package com.jalnolin.application.trouble.add;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = AddTroubleModule.class)
public interface AddTroubleComponent {
    AddTroublePresenter prensenter();
}
