/*
 * Binds the concrete local and remote sources to EventsDataSource under the @Local and @Remote
 * qualifiers, which lets EventsRepository's constructor receive two implementations of one
 * interface.
 */
package com.jalnolin.common.data.event;

import com.jalnolin.common.dagger.qualifiers.Local;
import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.dagger.scopes.PerUser;
import com.jalnolin.common.data.event.local.EventsLocalDataSource;
import com.jalnolin.common.data.event.remote.EventsRemoteDataSource;

import dagger.Module;
import dagger.Provides;

@Module
public class EventsRepositoryModule {

    @PerUser
    @Local
    @Provides
    EventsDataSource provideEventsLocalDataSource(EventsLocalDataSource dataSource) {
        return dataSource;
    }

    @PerUser
    @Remote
    @Provides
    EventsDataSource provideEventsRemoteDataSource(EventsRemoteDataSource dataSource) {
        return dataSource;
    }
}
