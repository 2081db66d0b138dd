/*
 * Activity-scoped Dagger subcomponent that builds TestRemindPresenter from TestRemindModule's
 * bindings.
 */
package com.jalnolin.application.electricaltest.testremind;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = TestRemindModule.class)
public interface TestRemindComponent {
    TestRemindPresenter presenter();
}
