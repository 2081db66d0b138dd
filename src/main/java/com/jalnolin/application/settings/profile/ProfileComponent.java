/*
 * Dagger subcomponent, scoped per activity, that builds the profile presenter and activity
 * bindings and injects them into a ProfileActivity.
 */
package com.jalnolin.application.settings.profile;

import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
        modules = {
                ProfilePresenterModule.class,
                ActivityModule.class,
        }
)
public interface ProfileComponent {

    void inject(ProfileActivity activity);
}
