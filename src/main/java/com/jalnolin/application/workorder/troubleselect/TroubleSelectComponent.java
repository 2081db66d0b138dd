/*
 * Per-activity Dagger subcomponent that builds the presenter from TroubleSelectModule's bindings.
 */
package com.jalnolin.application.workorder.troubleselect;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = TroubleSelectModule.class)
public interface TroubleSelectComponent {

    TroubleSelectPresenter presenter();
}
