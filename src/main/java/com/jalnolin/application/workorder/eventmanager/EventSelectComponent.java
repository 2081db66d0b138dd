package com.jalnolin.application.workorder.eventmanager;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
        modules = {EventSelectModule.class}
)
public interface EventSelectComponent {
    // Provides the presenter for the event selection screen.
    EventSelectPresenter presenter();
}
