/*
 * Implements AppComponent by connecting factories from AppModule, RetrofitModule, SmsModule and
 * QiniuModule into providers once, at construction. Every provider is wrapped in DoubleCheck, so
 * each object is created on its first request and then reused for the life of the component.
 * Retrofit depends on the config and logger providers, and both service implementations depend on
 * Retrofit, so initialize builds the providers in dependency order. Instances can only be obtained
 * through builder(), which must be given an AppModule and a RetrofitModule.
 */
package com.jalnolin.common.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnolin.common.thirdparty.RetrofitModule;
import com.jalnolin.common.thirdparty.RetrofitModule_ProvideRetrofitFactory;
import com.jalnolin.common.thirdparty.qiniu.QiniuModule;
import com.jalnolin.common.thirdparty.qiniu.QiniuModule_ProvideQiniuServiceFactory;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.thirdparty.qiniu.QiniuServiceImpl;
import com.jalnolin.common.thirdparty.qiniu.QiniuServiceImpl_Factory;
import com.jalnolin.common.thirdparty.sms.SmsModule;
import com.jalnolin.common.thirdparty.sms.SmsModule_ProvideSmsServiceFactory;
import com.jalnolin.common.thirdparty.sms.SmsService;
import com.jalnolin.common.thirdparty.sms.SmsServiceImpl;
import com.jalnolin.common.thirdparty.sms.SmsServiceImpl_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> provideContextProvider;
  private Provider<SharedPreferences> provideSharedPreferencesProvider;
  private Provider<Logger> provideLoggerProvider;
  private Provider<AppConfig> provideApplicationConfigProvider;
  private Provider<Retrofit> provideRetrofitProvider;
  /**
   * The implementation providers are kept separate from the interface providers because the SMS
   * and Qiniu module factories take the concrete service and expose it under the interface type.
   */
  private Provider<SmsServiceImpl> smsServiceImplProvider;
  private Provider<SmsService> provideSmsServiceProvider;
  private Provider<QiniuServiceImpl> qiniuServiceImplProvider;
  private Provider<QiniuService> provideQiniuServiceProvider;
  private Provider<RxBus> provideRxBusProvider;

  private DaggerAppComponent(Builder builder) {  
    assert builder != null;
    // All providers are created here, before any accessor can be called, but no dependency object
    // is built until the first get().
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  

    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
    this.provideSharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory.create(builder.appModule));
    this.provideLoggerProvider = DoubleCheck.provider(AppModule_ProvideLoggerFactory.create(builder.appModule));
    this.provideApplicationConfigProvider = DoubleCheck.provider(AppModule_ProvideApplicationConfigFactory.create(builder.appModule));
    // This line must follow the config and logger lines because it captures those provider fields;
    // if they were still null here, null would be passed in.
    this.provideRetrofitProvider = DoubleCheck.provider(RetrofitModule_ProvideRetrofitFactory.create(builder.retrofitModule, provideApplicationConfigProvider, provideLoggerProvider));
    // Both service implementations take the one cached Retrofit, so provideRetrofitProvider must
    // already be set before this line and the Qiniu line below.
    this.smsServiceImplProvider = DoubleCheck.provider(SmsServiceImpl_Factory.create(provideRetrofitProvider));
    this.provideSmsServiceProvider = DoubleCheck.provider(SmsModule_ProvideSmsServiceFactory.create(builder.smsModule, smsServiceImplProvider));
    this.qiniuServiceImplProvider = DoubleCheck.provider(QiniuServiceImpl_Factory.create(provideContextProvider, provideRetrofitProvider));
    this.provideQiniuServiceProvider = DoubleCheck.provider(QiniuModule_ProvideQiniuServiceFactory.create(builder.qiniuModule, qiniuServiceImplProvider));
    // RxBus has no dependencies, so its place in this sequence does not matter.
    this.provideRxBusProvider = DoubleCheck.provider(AppModule_ProvideRxBusFactory.create(builder.appModule));
  }

  @Override
  public Context context() {  
    // Each accessor delegates to its DoubleCheck provider, so repeated calls return the same
    // instance.
    return provideContextProvider.get();
  }

  @Override
  public SharedPreferences sharedPreferences() {  
    return provideSharedPreferencesProvider.get();
  }

  @Override
  public Logger logger() {  
    return provideLoggerProvider.get();
  }

  @Override
  public Retrofit retrofit() {  
    return provideRetrofitProvider.get();
  }

  @Override
  public SmsService smsService() {  
    return provideSmsServiceProvider.get();
  }

  @Override
  public QiniuService qiniuService() {  
    return provideQiniuServiceProvider.get();
  }

  @Override
  public AppConfig applicationConfig() {  
    return provideApplicationConfigProvider.get();
  }

  @Override
  public RxBus rxBus() {  
    return provideRxBusProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;
    private RetrofitModule retrofitModule;
    private SmsModule smsModule;
    private QiniuModule qiniuModule;

    /**
     * The private constructor forces callers through DaggerAppComponent.builder().
     */
    private Builder() {  
    }

    /**
     * AppModule and RetrofitModule must be set explicitly, or build throws IllegalStateException.
     * SmsModule and QiniuModule fall back to fresh no-argument instances.
     */
    public AppComponent build() {  
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (retrofitModule == null) {
        throw new IllegalStateException(RetrofitModule.class.getCanonicalName() + " must be set");
      }
      if (smsModule == null) {
        this.smsModule = new SmsModule();
      }
      if (qiniuModule == null) {
        this.qiniuModule = new QiniuModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {  
      // Each setter rejects null at once with NullPointerException, so a bad module fails at the
      // call rather than at build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder smsModule(SmsModule smsModule) {  
      this.smsModule = Preconditions.checkNotNull(smsModule);
      return this;
    }

    public Builder retrofitModule(RetrofitModule retrofitModule) {  
      this.retrofitModule = Preconditions.checkNotNull(retrofitModule);
      return this;
    }

    public Builder qiniuModule(QiniuModule qiniuModule) {  
      this.qiniuModule = Preconditions.checkNotNull(qiniuModule);
      return this;
    }
  }
}
