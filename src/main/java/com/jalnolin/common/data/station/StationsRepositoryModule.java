/*
 * Binds the two qualified StationsDataSource slots, @Local and @Remote, to the concrete local and
 * remote classes, both at per-user scope. StationsRepository's constructor asks for each slot by
 * its qualifier.
 */
package com.jalnolin.common.data.station;

import com.jalnolin.common.dagger.qualifiers.Local;
import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.dagger.scopes.PerUser;
import com.jalnolin.common.data.station.local.StationsLocalDataSource;
import com.jalnolin.common.data.station.remote.StationsRemoteDataSource;

import dagger.Provides;

@dagger.Module
public class StationsRepositoryModule {
    @Local
    @PerUser
    @Provides
    StationsDataSource provideLocalStationsDataSource(StationsLocalDataSource dataSource) {
        return dataSource;
    }

    @Remote
    @PerUser
    @Provides
    StationsDataSource provideRemoteStationsDataSource(StationsRemoteDataSource dataSource) {
        return dataSource;
    }
}
