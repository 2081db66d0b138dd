/*
 * Dagger subcomponent, scoped per activity, that combines RegistrationPresenterModule and
 * ActivityModule to inject RegistrationActivity's fields; onCreate obtains it from the application
 * component.
 */
package com.jalnolin.application.registration;

import com.jalnolin.common.dagger.AbstractActivityComponent;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
        modules = {
                RegistrationPresenterModule.class, ActivityModule.class
        }
)
public interface RegistrationComponent extends AbstractActivityComponent {
    void inject(RegistrationActivity registrationActivity);
}
