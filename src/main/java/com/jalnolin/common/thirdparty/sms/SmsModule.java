/*
 * Dagger module that binds the SmsService interface to SmsServiceImpl as a singleton and includes
 * RetrofitModule.
 */
package com.jalnolin.common.thirdparty.sms;

import com.jalnolin.common.thirdparty.RetrofitModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(includes = {RetrofitModule.class})
public class SmsModule {

    @Provides @Singleton SmsService provideSmsService(SmsServiceImpl service) {
        return service;
    }

}
