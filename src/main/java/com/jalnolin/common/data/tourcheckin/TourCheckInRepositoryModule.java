/*
 * Binds the concrete remote and local data sources to TourCheckInDataSource under the @Remote and
 * @Local qualifiers, each @PerApp scoped, so the repository receives one of each; both methods
 * just return their argument.
 */
package com.jalnolin.common.data.tourcheckin;

import com.jalnolin.common.dagger.qualifiers.Local;
import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.dagger.scopes.PerApp;
import com.jalnolin.common.data.tourcheckin.local.TourCheckInLocalDataSource;
import com.jalnolin.common.data.tourcheckin.remote.TourCheckInRemoteDataSource;

import dagger.Module;
import dagger.Provides;

@Module
public class TourCheckInRepositoryModule {
    @Remote
    @PerApp
    @Provides
    TourCheckInDataSource provideTourCheckInRemoteDataSource(TourCheckInRemoteDataSource dataSoure){
        return dataSoure;
    }

    @Local
    @PerApp
    @Provides
    TourCheckInDataSource provideTourCheckInLocalDataSource(TourCheckInLocalDataSource tourCheckInLocalDataSource){
        return tourCheckInLocalDataSource;
    }
}
