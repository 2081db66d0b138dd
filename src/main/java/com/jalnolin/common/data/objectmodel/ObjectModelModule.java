/*
 * Dagger module that binds the local and remote object-model sources under the Local and Remote
 * qualifiers, each at PerApp scope.
 */
package com.jalnolin.common.data.objectmodel;

import com.jalnolin.common.dagger.qualifiers.Local;
import com.jalnolin.common.dagger.qualifiers.Remote;
import com.jalnolin.common.dagger.scopes.PerApp;
import com.jalnolin.common.data.objectmodel.local.ObjectModeLocalDataSource;
import com.jalnolin.common.data.objectmodel.remote.ObjectModeRemoteDataSource;

import dagger.Provides;

@dagger.Module
public class ObjectModelModule {

    @Remote
    @PerApp
    @Provides
    ObjectModeRemoteDataSource providesObjectModeRemote(ObjectModeRemoteDataSource dataSource) {
        return dataSource;
    }

    @Local
    @PerApp
    @Provides
    ObjectModeLocalDataSource providesObjectModeLocal(ObjectModeLocalDataSource dataSource) {
        return dataSource;
    }
}
