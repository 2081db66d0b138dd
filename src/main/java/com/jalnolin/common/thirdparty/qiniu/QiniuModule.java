/*
 * Dagger module that hands out QiniuServiceImpl as the app's single QiniuService, and pulls
 * RetrofitModule's bindings into the same graph.
 */
package com.jalnolin.common.thirdparty.qiniu;

import com.jalnolin.common.thirdparty.RetrofitModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(includes = {RetrofitModule.class})
public class QiniuModule {

    // Binds the QiniuService interface to the singleton QiniuServiceImpl.
    @Provides @Singleton QiniuService provideQiniuService(QiniuServiceImpl service) {
        return service;
    }

}
