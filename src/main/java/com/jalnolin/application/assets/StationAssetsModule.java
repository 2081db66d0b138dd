/*
 * Binds the @StationId long for the activity scope by returning the module's mStationId field;
 * under @PerActivity it is read once per component.
 */
package com.jalnolin.application.assets;

import com.jalnolin.common.dagger.qualifiers.StationId;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class StationAssetsModule {
    private long mStationId;
    @Provides @StationId @PerActivity
    long provideStationId(){
        return mStationId;
    }
}
