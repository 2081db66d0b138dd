/*
 * Dagger module that gives the team id chosen by the activity to the duty-mode graph as a @TeamId
 * long, one value per activity scope.
 */
package com.jalnolin.schedule.temporary.addmode;

import com.jalnolin.common.dagger.qualifiers.TeamId;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the team whose duty modes the screen edits.
 */
@Module
public class AddEditScheduleModeModule {
    private final long mTeamId;

    public AddEditScheduleModeModule(long teamId) {
        mTeamId = teamId;
    }

    @Provides
    @PerActivity
    @TeamId
    long provideTeamId() {
        return mTeamId;
    }
}
