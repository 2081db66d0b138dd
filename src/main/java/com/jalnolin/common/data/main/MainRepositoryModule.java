/*
 * Dagger module that binds the two concrete sources to MainDataSource under the Local and Remote
 * qualifiers, each kept as one instance per app scope. The repository's constructor asks for the
 * Remote binding.
 */
package com.jalnolin.common.data.main;

import com.jalnolin.common.dagger.qualifiers.Local;
import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.dagger.scopes.PerApp;
import com.jalnolin.common.data.main.local.MainLocalDataSource;
import com.jalnolin.common.data.main.remote.MainRemoteDataSource;

import dagger.Module;
import dagger.Provides;

@Module
public class MainRepositoryModule {

    @PerApp
    @Local
    @Provides
    MainDataSource provideMainLocalDataSource(MainLocalDataSource dataSource) {
        return dataSource;
    }

    @PerApp
    @Provides
    @Remote
    MainDataSource provideMainRemoteDataSource(MainRemoteDataSource dataSource) {
        return dataSource;
    }

}
