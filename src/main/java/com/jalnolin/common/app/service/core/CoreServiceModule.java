/*
 * Hands back the CoreService given to the constructor, and serves the injected NetworkManager
 * wherever INetworkManager is requested, so callers receive the concrete manager.
 */
package com.jalnolin.common.app.service.core;

import com.jalnolin.common.app.service.CoreService;

import dagger.Module;
import dagger.Provides;

@Module
public class CoreServiceModule {

    private final CoreService mCoreService;

    public CoreServiceModule(CoreService mCoreService) {
        this.mCoreService = mCoreService;
    }

    @Provides
    CoreService provideCoreService(){
        return mCoreService;
    }

    @Provides
    INetworkManager provideNetworkManager(NetworkManager mNetworkManager){
        return mNetworkManager;
    }
}
