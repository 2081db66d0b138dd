/*
 * Supplies the Context and AppConfig passed to its constructor. It also supplies a log4j Logger,
 * the default RxBus and the default SharedPreferences for that Context, and pulls in the SMS and
 * Qiniu bindings. Every binding here is @Singleton, so a component creates each object at most
 * once.
 */
package com.jalnolin.common.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jalnolin.common.thirdparty.qiniu.QiniuModule;
import com.jalnolin.common.thirdparty.sms.SmsModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

@Module(
        includes = {
                SmsModule.class,
                QiniuModule.class
        }
)
public class AppModule{
    private final Context mContext;
    private final AppConfig mApplicationConfig;

    public AppModule(Context context, AppConfig conf) {
        mContext = context;
        mApplicationConfig = conf;
    }

    @Provides
    @Singleton
    Logger provideLogger() {
        // getClass() names the logger after the runtime class of this module, which is AppModule
        // or a subclass of it.
        return Logger.getLogger(getClass());
    }

    @Provides
    @Singleton
    AppConfig provideApplicationConfig() {
        return mApplicationConfig;
    }

    @Provides
    @Singleton
    RxBus provideRxBus() {
        return RxBus.getDefault();
    }

    @Provides
    @Singleton
    Context provideContext() {
        return mContext;
    }

    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(){
        return PreferenceManager.getDefaultSharedPreferences(mContext);
    }
}
