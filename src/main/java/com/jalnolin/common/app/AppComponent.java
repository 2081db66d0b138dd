/*
 * Singleton component built from AppModule. Each method hands one app-wide object (context,
 * preferences, logger, Retrofit, SMS and Qiniu services, config, event bus) to code that holds the
 * component.
 */
package com.jalnolin.common.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.thirdparty.sms.SmsService;

import dagger.Component;

import javax.inject.Singleton;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    Context context();
    SharedPreferences sharedPreferences();
    Logger logger();
    Retrofit retrofit();
    SmsService smsService();
    QiniuService qiniuService();
    AppConfig applicationConfig();
    RxBus rxBus();
}
