package com.jalnolin.common.data.auth;

import com.jalnolin.common.dagger.qualifiers.Local;
import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.dagger.scopes.PerApp;
import com.jalnolin.common.data.auth.local.AuthLocalDataSource;
import com.jalnolin.common.data.auth.remote.AuthRemoteDataSource;

import dagger.Module;
import dagger.Provides;

@Module
public class AuthRepositoryModule {

    /**
     * The method names mention devices but bind the auth sources. Dagger keys on the qualifier and
     * return type, not on the name.
     */
    @PerApp
    @Remote
    @Provides
    AuthDataSource provideDevicesRemoteDataSource(AuthRemoteDataSource authRemoteDataSource) {
        return authRemoteDataSource;
    }

    @PerApp
    @Local
    @Provides
    AuthDataSource provideDevicesLocalDataSource(AuthLocalDataSource authLocalDataSource) {
        return authLocalDataSource;
    }

}
