/*
 * Per-activity subcomponent that exposes the presenter built with bindings from SmartNodeModule.
 */
package com.jalnolin.application.station.smartnode;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = SmartNodeModule.class)
public interface SmartNodeStateComponent {
    SmartNodePresenter presenter();
}
