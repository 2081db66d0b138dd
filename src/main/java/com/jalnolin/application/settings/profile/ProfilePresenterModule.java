package com.jalnolin.application.settings.profile;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the profile screen's view to its presenter.
 */
@Module
public class ProfilePresenterModule {

    private final ProfileContract.View mView;

    public ProfilePresenterModule(ProfileContract.View view) {
        mView = view;
    }

    @Provides
    ProfileContract.View provideProfileContractView() {
        return mView;
    }
}
