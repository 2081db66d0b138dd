/*
 * Binds the two ScheduleDataSource qualifiers. Local goes to a ScheduleLocalDataSource built with
 * its no-argument constructor, and Remote goes to whatever ScheduleRemoteDataSource instance the
 * graph injects. Both bindings carry PerApp.
 */
package com.jalnolin.common.data.schedule;

import com.jalnolin.common.dagger.qualifiers.Local;
import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.dagger.scopes.PerApp;
import com.jalnolin.common.data.schedule.local.ScheduleLocalDataSource;
import com.jalnolin.common.data.schedule.remote.ScheduleRemoteDataSource;

import dagger.Provides;

@dagger.Module
public class ScheduleRepositoryModule {

    @Local
    @PerApp
    @Provides
    ScheduleDataSource provideScheduleLocalDataSource() {
        return new ScheduleLocalDataSource();
    }

    @Remote
    @PerApp
    @Provides
    ScheduleDataSource provideScheduleRemoteDataSource(ScheduleRemoteDataSource dataSource) {
        // Returns the injected instance as is. It only retypes it to the interface so it can be
        // requested under Remote.
        return dataSource;
    }
}
