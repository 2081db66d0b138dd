/*
 * Dagger module that binds the two GraphDataSource qualifiers. @Local gets a freshly built
 * GraphLocalDataSource. @Remote reuses the injectable GraphRemoteDataSource, whose Retrofit must
 * be provided by the Dagger graph.
 */
package com.jalnolin.common.data.graph;

import com.jalnolin.common.dagger.qualifiers.Local;
import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.dagger.scopes.PerApp;
import com.jalnolin.common.data.graph.local.GraphLocalDataSource;
import com.jalnolin.common.data.graph.remote.GraphRemoteDataSource;

import dagger.Module;
import dagger.Provides;

@Module
public class GraphRepositoryModule {

    @Local
    @PerApp
    @Provides
    GraphDataSource provideGraphLocalDataSource() {
        return new GraphLocalDataSource();
    }

    @Remote
    @PerApp
    @Provides
    GraphDataSource provideGraphRemoteDataSource(GraphRemoteDataSource dataSource) {
        return dataSource;
    }
}
