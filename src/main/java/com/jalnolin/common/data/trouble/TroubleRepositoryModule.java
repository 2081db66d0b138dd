/*
 * Exposes the local and remote fault sources under the @Local and @Remote qualifiers with @PerApp
 * scope, so TroubleRepository's qualified constructor parameters can be resolved. Each method
 * takes an unqualified instance that Dagger builds elsewhere and returns it unchanged, adding only
 * the qualifier and the scope.
 */
package com.jalnolin.common.data.trouble;

import com.jalnolin.common.dagger.qualifiers.Local;
import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.dagger.scopes.PerApp;
import com.jalnolin.common.data.trouble.local.TroubleLocalDataSource;
import com.jalnolin.common.data.trouble.remote.TroubleRemoteDataSource;

import dagger.Module;
import dagger.Provides;

@Module
public class TroubleRepositoryModule {

    @Provides
    @Local
    @PerApp
    TroubleLocalDataSource providesTroubleLocalDataSource(TroubleLocalDataSource troubleLocalDataSource) {
        return troubleLocalDataSource;
    }

    @Provides
    @Remote
    @PerApp
    TroubleRemoteDataSource providsTroubleRemoteDataSource(TroubleRemoteDataSource troubleRemoteDataSource) {
        return troubleRemoteDataSource;
    }
}
