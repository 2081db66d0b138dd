package com.jalnolin.application.app;

import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import com.jalnolin.application.StartupActivity_MembersInjector;
import com.jalnolin.application.filemanager.FileManagerActivity;
import com.jalnolin.application.filemanager.FileManagerActivity_MembersInjector;
import com.jalnolin.application.filemanager.preview.FilePreviewActivity;
import com.jalnolin.application.filemanager.preview.FilePreviewActivity_MembersInjector;
import com.jalnolin.application.filemanager.service.DownloadService;
import com.jalnolin.application.filemanager.service.DownloadService_MembersInjector;
import com.jalnolin.application.inspections.plancalendar.InspectionCalenderActivity;
import com.jalnolin.application.inspections.plancalendar.InspectionCalenderActivity_MembersInjector;
import com.jalnolin.application.inspections.routemap.InspectionMapFragment;
import com.jalnolin.application.inspections.routemap.InspectionMapFragment_MembersInjector;
import com.jalnolin.application.inspections.routestationlist.InspectionListFragment;
import com.jalnolin.application.inspections.routestationlist.InspectionListFragment_MembersInjector;
import com.jalnolin.application.settings.SettingsActivity_MembersInjector;
import com.jalnolin.application.settings.about.WebViewActivity_MembersInjector;
import com.jalnolin.common.accounts.Authenticator;
import com.jalnolin.common.accounts.AuthenticatorActivity;
import com.jalnolin.common.accounts.AuthenticatorActivity_MembersInjector;
import com.jalnolin.common.accounts.Authenticator_Factory;
import com.jalnolin.common.app.AppComponent;
import com.jalnolin.common.app.AppConfig;
import com.jalnolin.common.app.service.AuthenticatorService;
import com.jalnolin.common.app.service.AuthenticatorService_MembersInjector;
import com.jalnolin.common.app.service.CoreService;
import com.jalnolin.common.app.service.CoreService_MembersInjector;
import com.jalnolin.common.data.auth.AuthDataSource;
import com.jalnolin.common.data.auth.AuthRepository;
import com.jalnolin.common.data.auth.AuthRepositoryModule_ProvideDevicesLocalDataSourceFactory;
import com.jalnolin.common.data.auth.AuthRepositoryModule_ProvideDevicesRemoteDataSourceFactory;
import com.jalnolin.common.data.auth.AuthRepository_Factory;
import com.jalnolin.common.data.auth.local.AuthLocalDataSource;
import com.jalnolin.common.data.auth.local.AuthLocalDataSource_Factory;
import com.jalnolin.common.data.auth.remote.AuthRemoteDataSource;
import com.jalnolin.common.data.auth.remote.AuthRemoteDataSource_Factory;
import com.jalnolin.common.data.datadictionary.DataDictDataSource;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.datadictionary.DataDictRepositoryModule_ProvideDataDictLocalDataSourceFactory;
import com.jalnolin.common.data.datadictionary.DataDictRepositoryModule_ProvideDataDictRemoteDataSourceFactory;
import com.jalnolin.common.data.datadictionary.DataDictRepository_Factory;
import com.jalnolin.common.data.datadictionary.local.DataDictLocalDataSource;
import com.jalnolin.common.data.datadictionary.local.DataDictLocalDataSource_Factory;
import com.jalnolin.common.data.datadictionary.remote.DataDictRemoteDataSource;
import com.jalnolin.common.data.datadictionary.remote.DataDictRemoteDataSource_Factory;
import com.jalnolin.common.data.defect.DefectDataSource;
import com.jalnolin.common.data.defect.DefectRepositoryModule_DefectrepositoryLocalDataSourceFactory;
import com.jalnolin.common.data.defect.DefectRepositoryModule_DefectrepositoryRemoteDataSourceFactory;
import com.jalnolin.common.data.defect.local.DefectLocalDataSource_Factory;
import com.jalnolin.common.data.defect.remote.DefectRemoteDataSource;
import com.jalnolin.common.data.defect.remote.DefectRemoteDataSource_Factory;
import com.jalnolin.common.data.demand.DemandRepository;
import com.jalnolin.common.data.demand.DemandRepository_Factory;
import com.jalnolin.common.data.device.DevicesDataSource;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.data.device.DevicesRepositoryModule_ProvideDevicesLocalDataSourceFactory;
import com.jalnolin.common.data.device.DevicesRepositoryModule_ProvideDevicesRemoteDataSourceFactory;
import com.jalnolin.common.data.device.DevicesRepository_Factory;
import com.jalnolin.common.data.device.local.DevicesLocalDataSource;
import com.jalnolin.common.data.device.local.DevicesLocalDataSource_Factory;
import com.jalnolin.common.data.device.remote.DevicesRemoteDataSource;
import com.jalnolin.common.data.device.remote.DevicesRemoteDataSource_Factory;
import com.jalnolin.common.data.feedback.FeedbackDataSource;
import com.jalnolin.common.data.feedback.FeedbackRepository;
import com.jalnolin.common.data.feedback.FeedbackRepositoryModule_ProvideFeedbackLocalDataSourceFactory;
import com.jalnolin.common.data.feedback.FeedbackRepositoryModule_ProvideFeedbackRemoteDataSourceFactory;
import com.jalnolin.common.data.feedback.FeedbackRepository_Factory;
import com.jalnolin.common.data.feedback.local.FeedbackLocalDataSource_Factory;
import com.jalnolin.common.data.feedback.remote.FeedbackRemoteDataSource;
import com.jalnolin.common.data.feedback.remote.FeedbackRemoteDataSource_Factory;
import com.jalnolin.common.data.graph.GraphDataSource;
import com.jalnolin.common.data.graph.GraphRepository;
import com.jalnolin.common.data.graph.GraphRepositoryModule_ProvideGraphLocalDataSourceFactory;
import com.jalnolin.common.data.graph.GraphRepositoryModule_ProvideGraphRemoteDataSourceFactory;
import com.jalnolin.common.data.graph.GraphRepository_Factory;
import com.jalnolin.common.data.graph.remote.GraphRemoteDataSource;
import com.jalnolin.common.data.graph.remote.GraphRemoteDataSource_Factory;
import com.jalnolin.common.data.hisdata.HisDataRepository;
import com.jalnolin.common.data.hisdata.HisDataRepository_Factory;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.main.MainDataSource;
import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.data.main.MainRepositoryModule_ProvideMainRemoteDataSourceFactory;
import com.jalnolin.common.data.main.MainRepository_Factory;
import com.jalnolin.common.data.main.remote.MainRemoteDataSource;
import com.jalnolin.common.data.main.remote.MainRemoteDataSource_Factory;
import com.jalnolin.common.data.meas.MeasRepository;
import com.jalnolin.common.data.meas.MeasRepository_Factory;
import com.jalnolin.common.data.objectmodel.ObjectModelModule_ProvidesObjectModeLocalFactory;
import com.jalnolin.common.data.objectmodel.ObjectModelModule_ProvidesObjectModeRemoteFactory;
import com.jalnolin.common.data.objectmodel.local.ObjectModeLocalDataSource_Factory;
import com.jalnolin.common.data.objectmodel.remote.ObjectModeRemoteDataSource;
import com.jalnolin.common.data.objectmodel.remote.ObjectModeRemoteDataSource_Factory;
import com.jalnolin.common.data.phynode.PhyNodeRepository;
import com.jalnolin.common.data.phynode.PhyNodeRepository_Factory;
import com.jalnolin.common.data.realdata.RealDataRepository_Factory;
import com.jalnolin.common.data.report.MonthReportRepositoryModule_ProvidesMonthLocalDataFactory;
import com.jalnolin.common.data.report.MonthReportRepositoryModule_ProvidesMonthRemoteDataFactory;
import com.jalnolin.common.data.report.local.MonthReportLocalDataSource_Factory;
import com.jalnolin.common.data.report.remote.MonthReportRemoteDataSource;
import com.jalnolin.common.data.report.remote.MonthReportRemoteDataSource_Factory;
import com.jalnolin.common.data.schedule.ScheduleDataSource;
import com.jalnolin.common.data.schedule.ScheduleRepositoryModule_ProvideScheduleLocalDataSourceFactory;
import com.jalnolin.common.data.schedule.ScheduleRepositoryModule_ProvideScheduleRemoteDataSourceFactory;
import com.jalnolin.common.data.schedule.ScheduleRepository_Factory;
import com.jalnolin.common.data.schedule.remote.ScheduleRemoteDataSource_Factory;
import com.jalnolin.common.data.sysman.SysManDataSource;
import com.jalnolin.common.data.sysman.SysManRepositoryModule_ProvideSysManRemoteDataSourceFactory;
import com.jalnolin.common.data.sysman.SysManRepository_Factory;
import com.jalnolin.common.data.sysman.remote.SysManRemoteDataSource_Factory;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepositoryModule_ProvideTourCheckInLocalDataSourceFactory;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepositoryModule_ProvideTourCheckInRemoteDataSourceFactory;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository_Factory;
import com.jalnolin.common.data.tourcheckin.local.TourCheckInLocalDataSource_Factory;
import com.jalnolin.common.data.tourcheckin.remote.TourCheckInRemoteDataSource_Factory;
import com.jalnolin.common.data.trouble.TroubleRepositoryModule_ProvidesTroubleLocalDataSourceFactory;
import com.jalnolin.common.data.trouble.TroubleRepositoryModule_ProvidsTroubleRemoteDataSourceFactory;
import com.jalnolin.common.data.trouble.local.TroubleLocalDataSource_Factory;
import com.jalnolin.common.data.trouble.remote.TroubleRemoteDataSource_Factory;
import com.jalnolin.common.data.videos.VideoResponse_Factory;
import com.jalnolin.common.data.workorder.WorkOrderRepositoryModule_WorkOrderRepositoryLocalDataSourceFactory;
import com.jalnolin.common.data.workorder.WorkOrderRepositoryModule_WorkOrderRepositoryRemoteDataSourceFactory;
import com.jalnolin.common.data.workorder.local.WorkOrderLocalDataSource_Factory;
import com.jalnolin.common.data.workorder.remote.WorkOrderRemoteDataSource_Factory;
import com.jalnolin.common.data.yunxin.remote.YunXinRemoteDataSource_Factory;
import com.jalnolin.common.db.AppDatabaseHelper;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.thirdparty.sms.SmsService;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.BaseUserActivity_MembersInjector;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.user.UserDataStore;
import com.jalnolin.common.widget.AreaPicker.DefaultAddressProvider;
import com.jalnolin.common.widget.AreaPicker.DefaultAddressProvider_MembersInjector;
import com.jalnolin.common.widget.ImageBrowsing.ImageDetailsActivity;
import com.jalnolin.common.widget.ImageBrowsing.ImageDetailsActivity_MembersInjector;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;

/**
 * Dagger component for the application scope; it supplies the bindings it gets from the parent
 * AppComponent and the ones built from its own modules. Each provider wrapped in DoubleCheck gives
 * one shared instance for the life of this component. Each bare Factory or _Factory.create result
 * builds a new instance on every get().
 */
public final class DaggerMainApplicationComponent implements MainApplicationComponent {
  private Provider<AppConfig> applicationConfigProvider;

  private Provider<AuthLocalDataSource> authLocalDataSourceProvider;

  private Provider<AuthRemoteDataSource> authRemoteDataSourceProvider;

  private Provider<AuthRepository> authRepositoryProvider;

  private MembersInjector<AuthenticatorActivity> authenticatorActivityMembersInjector;

  private Provider<Authenticator> authenticatorProvider;

  private MembersInjector<AuthenticatorService> authenticatorServiceMembersInjector;

  private MembersInjector<BaseUserActivity> baseUserActivityMembersInjector;

  private Provider<Context> contextProvider;

  private MembersInjector<CoreService> coreServiceMembersInjector;

  private Provider<DataDictLocalDataSource> dataDictLocalDataSourceProvider;

  private Provider<DataDictRemoteDataSource> dataDictRemoteDataSourceProvider;

  private Provider<DataDictRepository> dataDictRepositoryProvider;

  private MembersInjector<DefaultAddressProvider> defaultAddressProviderMembersInjector;

  private Provider<DefectRemoteDataSource> defectRemoteDataSourceProvider;

  private Provider<DefectDataSource> defectrepositoryLocalDataSourceProvider;

  private Provider<DefectDataSource> defectrepositoryRemoteDataSourceProvider;

  private Provider<DemandRepository> demandRepositoryProvider;

  private Provider<DevicesLocalDataSource> devicesLocalDataSourceProvider;

  private Provider<DevicesRemoteDataSource> devicesRemoteDataSourceProvider;

  private Provider<DevicesRepository> devicesRepositoryProvider;

  private MembersInjector<DownloadService> downloadServiceMembersInjector;

  private Provider<FeedbackRemoteDataSource> feedbackRemoteDataSourceProvider;

  private Provider<FeedbackRepository> feedbackRepositoryProvider;

  private MembersInjector<FileManagerActivity> fileManagerActivityMembersInjector;

  private MembersInjector<FilePreviewActivity> filePreviewActivityMembersInjector;

  private Provider<GraphRemoteDataSource> graphRemoteDataSourceProvider;

  private Provider<GraphRepository> graphRepositoryProvider;

  private Provider<HisDataRepository> hisDataRepositoryProvider;

  private MembersInjector<ImageDetailsActivity> imageDetailsActivityMembersInjector;

  private MembersInjector<InspectionCalenderActivity> inspectionCalenderActivityMembersInjector;

  private MembersInjector<InspectionListFragment> inspectionListFragmentMembersInjector;

  private MembersInjector<InspectionMapFragment> inspectionMapFragmentMembersInjector;

  private Provider<Logger> loggerProvider;

  private Provider<MainRemoteDataSource> mainRemoteDataSourceProvider;

  private Provider<MainRepository> mainRepositoryProvider;

  private Provider<MeasRepository> measRepositoryProvider;

  private Provider<MonthReportRemoteDataSource> monthReportRemoteDataSourceProvider;

  private Provider<ObjectModeRemoteDataSource> objectModeRemoteDataSourceProvider;

  private Provider<PhyNodeRepository> phyNodeRepositoryProvider;

  private Provider<AccountManager> provideAccountManagerProvider;

  private Provider<ActivityManager> provideActivityManagerProvider;

  private Provider<Integer> provideAppIdProvider;

  private Provider<Application> provideApplicationProvider;

  private Provider<DataDictDataSource> provideDataDictLocalDataSourceProvider;

  private Provider<DataDictDataSource> provideDataDictRemoteDataSourceProvider;

  private Provider<AppDatabaseHelper> provideDatabaseHelperProvider;

  private Provider<DevicesDataSource> provideDevicesLocalDataSourceProvider;

  private Provider<AuthDataSource> provideDevicesLocalDataSourceProvider2;

  private Provider<DevicesDataSource> provideDevicesRemoteDataSourceProvider;

  private Provider<AuthDataSource> provideDevicesRemoteDataSourceProvider2;

  private Provider<FeedbackDataSource> provideFeedbackLocalDataSourceProvider;

  private Provider<FeedbackDataSource> provideFeedbackRemoteDataSourceProvider;

  private Provider<String> provideFromAppProvider;

  private Provider<GraphDataSource> provideGraphLocalDataSourceProvider;

  private Provider<GraphDataSource> provideGraphRemoteDataSourceProvider;

  private Provider<LocationRepository> provideLocationRepositoryProvider;

  private Provider<MainDataSource> provideMainRemoteDataSourceProvider;

  private Provider<String> provideMsgServerUrlProvider;

  private Provider<Picasso> providePicassoProvider;

  private Provider<String> provideResUrlProvider;

  private Provider<ScheduleDataSource> provideScheduleLocalDataSourceProvider;

  private Provider<ScheduleDataSource> provideScheduleRemoteDataSourceProvider;

  private Provider<SysManDataSource> provideSysManRemoteDataSourceProvider;

  private Provider<UserDataStore> provideUserDataStoreProvider;

  // Wires the application-scoped providers and members injectors from the builder's modules
  // and the parent AppComponent.
  private void initialize(final Builder builder) {
    // This delegates to the parent AppComponent on every call and holds no value of its own. The
    // parent must not return null: checkNotNull throws NullPointerException with the given
    // message, so a null shows up on first use and not when the component is built.
    contextProvider = new Factory<Context>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Context get() {
        return Preconditions.checkNotNull(appComponent.context(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The DoubleCheck wrapper caches the first result for later calls. Removing it would give each
    // injection site its own instance.
    provideApplicationProvider = DoubleCheck.provider(MainApplicationModule_ProvideApplicationFactory.create(builder.mainApplicationModule));
    retrofitProvider = new Factory<Retrofit>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNull(appComponent.retrofit(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The database helper is scoped, so every data source that takes provideDatabaseHelperProvider
    // shares one helper instance.
    provideDatabaseHelperProvider = DoubleCheck.provider(MainApplicationModule_ProvideDatabaseHelperFactory.create(builder.mainApplicationModule,
        contextProvider));
    sharedPreferencesProvider = new Factory<SharedPreferences>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNull(appComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Every get() returns a new UserComponentBuilder, and nothing is cached. The user manager can
    // therefore build a fresh user-scoped component each time it needs one.
    userComponentBuilderProvider = new Factory<UserComponent.Builder>() {
      @Override
      public UserComponent.Builder get() {
        return new UserComponentBuilder();
      }
    };
    provideAccountManagerProvider = DoubleCheck.provider(MainApplicationModule_ProvideAccountManagerFactory.create(builder.mainApplicationModule));
    rxBusProvider = new Factory<RxBus>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public RxBus get() {
        return Preconditions.checkNotNull(appComponent.rxBus(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // These three dependencies must be assigned before this line. The factory stores the provider
    // references it is given, so a field still null at this point would stay null inside the
    // factory.
    provideUserDataStoreProvider = DoubleCheck.provider(MainApplicationModule_ProvideUserDataStoreFactory.create(builder.mainApplicationModule,
        provideAccountManagerProvider, rxBusProvider, sharedPreferencesProvider));
    provideAppIdProvider = DoubleCheck.provider(MainApplicationModule_ProvideAppIdFactory.create(builder.mainApplicationModule));
    loggerProvider = new Factory<Logger>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Logger get() {
        return Preconditions.checkNotNull(appComponent.logger(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The remote source is not scoped. Only the module-wrapped provider below is DoubleCheck'd, so
    // the repository sees one instance even though this factory makes a new one per call.
    mainRemoteDataSourceProvider = MainRemoteDataSource_Factory.create(retrofitProvider, provideAppIdProvider,
        loggerProvider);
    provideMainRemoteDataSourceProvider = DoubleCheck.provider(MainRepositoryModule_ProvideMainRemoteDataSourceFactory.create(builder.mainRepositoryModule,
        mainRemoteDataSourceProvider));
    mainRepositoryProvider = DoubleCheck.provider(MainRepository_Factory.create(provideMainRemoteDataSourceProvider));
    // The user manager depends on the user component builder, the user data store and the main
    // repository, so all three must be initialized above this line. Many members injectors below
    // capture this provider, so it has to be set before them.
    provideUserManagerProvider = DoubleCheck.provider(MainApplicationModule_ProvideUserManagerFactory.create(builder.mainApplicationModule,
        userComponentBuilderProvider, provideUserDataStoreProvider, mainRepositoryProvider));
    // A members injector captures its providers when create is called. Building it earlier than
    // the providers it uses would pass nulls into it.
    startupActivityMembersInjector = StartupActivity_MembersInjector.create(loggerProvider,
        provideAccountManagerProvider, mainRepositoryProvider, provideUserManagerProvider);
    authenticatorActivityMembersInjector = AuthenticatorActivity_MembersInjector.create(provideUserDataStoreProvider,
        mainRepositoryProvider, provideAccountManagerProvider);
    baseUserActivityMembersInjector = BaseUserActivity_MembersInjector.create(provideUserManagerProvider);
    coreServiceMembersInjector = CoreService_MembersInjector.create(rxBusProvider, provideUserManagerProvider,
        sharedPreferencesProvider);
    // MembersInjectors.noOp() means the Authenticator has no fields or methods to inject after
    // construction; everything it needs arrives through the constructor.
    authenticatorProvider = Authenticator_Factory.create(MembersInjectors.noOp(), contextProvider,
        mainRepositoryProvider, provideAccountManagerProvider);
    authenticatorServiceMembersInjector = AuthenticatorService_MembersInjector.create(authenticatorProvider);
    inspectionCalenderActivityMembersInjector = InspectionCalenderActivity_MembersInjector.create(provideUserManagerProvider);
    // The application config comes from the parent component and is read again on each get(). The
    // scoped URL providers below read it once and then keep their first result.
    applicationConfigProvider = new Factory<AppConfig>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AppConfig get() {
        return Preconditions.checkNotNull(appComponent.applicationConfig(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The resource URL is computed once from the config and then cached. Config changes made after
    // the first read do not reach WebViewActivity.
    provideResUrlProvider = DoubleCheck.provider(MainApplicationModule_ProvideResUrlFactory.create(builder.mainApplicationModule,
        applicationConfigProvider));
    webViewActivityMembersInjector = WebViewActivity_MembersInjector.create(provideResUrlProvider);
    qiniuServiceProvider = new Factory<QiniuService>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public QiniuService get() {
        return Preconditions.checkNotNull(appComponent.qiniuService(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    imageDetailsActivityMembersInjector = ImageDetailsActivity_MembersInjector.create(qiniuServiceProvider);
    // The local and remote sources both share the scoped database helper. The module methods wrap
    // each source into a single DataDictDataSource, and those wrapped providers are scoped.
    dataDictLocalDataSourceProvider = DataDictLocalDataSource_Factory.create(provideDatabaseHelperProvider,
        contextProvider);
    provideDataDictLocalDataSourceProvider = DoubleCheck.provider(DataDictRepositoryModule_ProvideDataDictLocalDataSourceFactory.create(builder.dataDictRepositoryModule,
        dataDictLocalDataSourceProvider));
    dataDictRemoteDataSourceProvider = DataDictRemoteDataSource_Factory.create(provideDatabaseHelperProvider,
        retrofitProvider);
    provideDataDictRemoteDataSourceProvider = DoubleCheck.provider(DataDictRepositoryModule_ProvideDataDictRemoteDataSourceFactory.create(builder.dataDictRepositoryModule,
        dataDictRemoteDataSourceProvider));
    // The repository is scoped and receives the already scoped local and remote sources, so there
    // is one data-dictionary stack per component.
    dataDictRepositoryProvider = DoubleCheck.provider(DataDictRepository_Factory.create(provideDataDictLocalDataSourceProvider,
        provideDataDictRemoteDataSourceProvider));
    defaultAddressProviderMembersInjector = DefaultAddressProvider_MembersInjector.create(dataDictRepositoryProvider);
    fileManagerActivityMembersInjector = FileManagerActivity_MembersInjector.create(provideUserManagerProvider);
    filePreviewActivityMembersInjector = FilePreviewActivity_MembersInjector.create(rxBusProvider);
    downloadServiceMembersInjector = DownloadService_MembersInjector.create(rxBusProvider);
    inspectionListFragmentMembersInjector = InspectionListFragment_MembersInjector.create(rxBusProvider);
    inspectionMapFragmentMembersInjector = InspectionMapFragment_MembersInjector.create(rxBusProvider);
    settingsActivityMembersInjector = SettingsActivity_MembersInjector.create(provideUserManagerProvider);
    smsServiceProvider = new Factory<SmsService>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public SmsService get() {
        return Preconditions.checkNotNull(appComponent.smsService(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The SysMan remote source is DoubleCheck'd both here and at the module binding, which is a
    // second layer of caching over the same instance.
    sysManRemoteDataSourceProvider = DoubleCheck.provider(SysManRemoteDataSource_Factory.create(retrofitProvider,
        provideAppIdProvider));
    provideSysManRemoteDataSourceProvider = DoubleCheck.provider(SysManRepositoryModule_ProvideSysManRemoteDataSourceFactory.create(builder.sysManRepositoryModule,
        sysManRemoteDataSourceProvider));
    sysManRepositoryProvider = DoubleCheck.provider(SysManRepository_Factory.create(provideSysManRemoteDataSourceProvider));
    provideLocationRepositoryProvider = DoubleCheck.provider(MainApplicationModule_ProvideLocationRepositoryFactory.create(builder.mainApplicationModule));
    monthReportRemoteDataSourceProvider = MonthReportRemoteDataSource_Factory.create(retrofitProvider);
    providesMonthRemoteDataProvider = DoubleCheck.provider(MonthReportRepositoryModule_ProvidesMonthRemoteDataFactory.create(builder.monthReportRepositoryModule,
        monthReportRemoteDataSourceProvider));
    // MonthReportLocalDataSource_Factory.create() takes no arguments, so the local source has no
    // injected dependencies.
    providesMonthLocalDataProvider = DoubleCheck.provider(MonthReportRepositoryModule_ProvidesMonthLocalDataFactory.create(builder.monthReportRepositoryModule,
        MonthReportLocalDataSource_Factory.create()));
    provideActivityManagerProvider = DoubleCheck.provider(MainApplicationModule_ProvideActivityManagerFactory.create(builder.mainApplicationModule));
    tourCheckInRemoteDataSourceProvider = TourCheckInRemoteDataSource_Factory.create(retrofitProvider);
    provideTourCheckInRemoteDataSourceProvider = DoubleCheck.provider(TourCheckInRepositoryModule_ProvideTourCheckInRemoteDataSourceFactory.create(builder.tourCheckInRepositoryModule,
        tourCheckInRemoteDataSourceProvider));
    // The check-in local source shares the database helper with the data-dictionary sources.
    tourCheckInLocalDataSourceProvider = TourCheckInLocalDataSource_Factory.create(provideDatabaseHelperProvider,
        loggerProvider);
    provideTourCheckInLocalDataSourceProvider = DoubleCheck.provider(TourCheckInRepositoryModule_ProvideTourCheckInLocalDataSourceFactory.create(builder.tourCheckInRepositoryModule,
        tourCheckInLocalDataSourceProvider));
    tourCheckInRepositoryProvider = DoubleCheck.provider(TourCheckInRepository_Factory.create(provideTourCheckInRemoteDataSourceProvider,
        provideTourCheckInLocalDataSourceProvider));
    yunXinRemoteDataSourceProvider = DoubleCheck.provider(YunXinRemoteDataSource_Factory.create(retrofitProvider,
        loggerProvider));
    devicesLocalDataSourceProvider = DevicesLocalDataSource_Factory.create(contextProvider, loggerProvider);
    provideDevicesLocalDataSourceProvider = DoubleCheck.provider(DevicesRepositoryModule_ProvideDevicesLocalDataSourceFactory.create(builder.devicesRepositoryModule,
        devicesLocalDataSourceProvider));
    devicesRemoteDataSourceProvider = DevicesRemoteDataSource_Factory.create(retrofitProvider);
    provideDevicesRemoteDataSourceProvider = DoubleCheck.provider(DevicesRepositoryModule_ProvideDevicesRemoteDataSourceFactory.create(builder.devicesRepositoryModule,
        devicesRemoteDataSourceProvider));
    devicesRepositoryProvider = DoubleCheck.provider(DevicesRepository_Factory.create(provideDevicesLocalDataSourceProvider,
        provideDevicesRemoteDataSourceProvider));
    hisDataRepositoryProvider = DoubleCheck.provider(HisDataRepository_Factory.create(retrofitProvider,
        loggerProvider));
    workOrderLocalDataSourceProvider = WorkOrderLocalDataSource_Factory.create(loggerProvider);
    workOrderRepositoryLocalDataSourceProvider = DoubleCheck.provider(WorkOrderRepositoryModule_WorkOrderRepositoryLocalDataSourceFactory.create(builder.workOrderRepositoryModule,
        workOrderLocalDataSourceProvider));
    workOrderRemoteDataSourceProvider = WorkOrderRemoteDataSource_Factory.create(retrofitProvider, loggerProvider);
    workOrderRepositoryRemoteDataSourceProvider = DoubleCheck.provider(WorkOrderRepositoryModule_WorkOrderRepositoryRemoteDataSourceFactory.create(builder.workOrderRepositoryModule,
        workOrderRemoteDataSourceProvider));
    realDataRepositoryProvider = DoubleCheck.provider(RealDataRepository_Factory.create(retrofitProvider,
        loggerProvider));
    phyNodeRepositoryProvider = DoubleCheck.provider(PhyNodeRepository_Factory.create(retrofitProvider,
        loggerProvider));
    authRemoteDataSourceProvider = AuthRemoteDataSource_Factory.create(retrofitProvider);
    // The AuthRepositoryModule methods carry "Devices" in their names, which is why these fields
    // end in a 2 suffix. They still bind AuthDataSource, not DevicesDataSource.
    provideDevicesRemoteDataSourceProvider2 = DoubleCheck.provider(AuthRepositoryModule_ProvideDevicesRemoteDataSourceFactory.create(builder.authRepositoryModule,
        authRemoteDataSourceProvider));
    authLocalDataSourceProvider = AuthLocalDataSource_Factory.create(contextProvider, loggerProvider);
    provideDevicesLocalDataSourceProvider2 = DoubleCheck.provider(AuthRepositoryModule_ProvideDevicesLocalDataSourceFactory.create(builder.authRepositoryModule,
        authLocalDataSourceProvider));
    // The remote source is passed before the local one here, the reverse of the order used for
    // DevicesRepository. The argument order follows each repository's constructor, so swapping the
    // providers would mix up which source plays which role.
    authRepositoryProvider = DoubleCheck.provider(AuthRepository_Factory.create(provideDevicesRemoteDataSourceProvider2,
        provideDevicesLocalDataSourceProvider2));
    providePicassoProvider = DoubleCheck.provider(MainApplicationModule_ProvidePicassoFactory.create(builder.mainApplicationModule,
        contextProvider));
    demandRepositoryProvider = DoubleCheck.provider(DemandRepository_Factory.create(retrofitProvider,
        loggerProvider));
    defectRemoteDataSourceProvider = DefectRemoteDataSource_Factory.create(retrofitProvider, loggerProvider);
    defectrepositoryRemoteDataSourceProvider = DoubleCheck.provider(DefectRepositoryModule_DefectrepositoryRemoteDataSourceFactory.create(builder.defectRepositoryModule,
        defectRemoteDataSourceProvider));
    // The defect local source is built with no dependencies. Only the remote source gets Retrofit
    // and the logger.
    defectrepositoryLocalDataSourceProvider = DoubleCheck.provider(DefectRepositoryModule_DefectrepositoryLocalDataSourceFactory.create(builder.defectRepositoryModule,
        DefectLocalDataSource_Factory.create()));
    provideFromAppProvider = DoubleCheck.provider(MainApplicationModule_ProvideFromAppFactory.create(builder.mainApplicationModule,
        contextProvider));
    // The graph local binding takes only the module, so the module method builds it with no
    // injected inputs.
    provideGraphLocalDataSourceProvider = DoubleCheck.provider(GraphRepositoryModule_ProvideGraphLocalDataSourceFactory.create(builder.graphRepositoryModule));
    graphRemoteDataSourceProvider = GraphRemoteDataSource_Factory.create(retrofitProvider);
    provideGraphRemoteDataSourceProvider = DoubleCheck.provider(GraphRepositoryModule_ProvideGraphRemoteDataSourceFactory.create(builder.graphRepositoryModule,
        graphRemoteDataSourceProvider));
    graphRepositoryProvider = DoubleCheck.provider(GraphRepository_Factory.create(provideGraphLocalDataSourceProvider,
        provideGraphRemoteDataSourceProvider));
    scheduleRemoteDataSourceProvider = ScheduleRemoteDataSource_Factory.create(retrofitProvider);
    provideScheduleRemoteDataSourceProvider = DoubleCheck.provider(ScheduleRepositoryModule_ProvideScheduleRemoteDataSourceFactory.create(builder.scheduleRepositoryModule,
        scheduleRemoteDataSourceProvider));
    provideScheduleLocalDataSourceProvider = DoubleCheck.provider(ScheduleRepositoryModule_ProvideScheduleLocalDataSourceFactory.create(builder.scheduleRepositoryModule));
    // The remote source comes before the local one, matching ScheduleRepository's constructor
    // order.
    scheduleRepositoryProvider = DoubleCheck.provider(ScheduleRepository_Factory.create(provideScheduleRemoteDataSourceProvider,
        provideScheduleLocalDataSourceProvider));
    provideMsgServerUrlProvider = DoubleCheck.provider(MainApplicationModule_ProvideMsgServerUrlFactory.create(builder.mainApplicationModule,
        applicationConfigProvider));
    videoResponseProvider = DoubleCheck.provider(VideoResponse_Factory.create(retrofitProvider, loggerProvider));
    providesObjectModeLocalProvider = DoubleCheck.provider(ObjectModelModule_ProvidesObjectModeLocalFactory.create(builder.objectModelModule,
        ObjectModeLocalDataSource_Factory.create()));
    objectModeRemoteDataSourceProvider = ObjectModeRemoteDataSource_Factory.create(retrofitProvider);
    providesObjectModeRemoteProvider = DoubleCheck.provider(ObjectModelModule_ProvidesObjectModeRemoteFactory.create(builder.objectModelModule,
        objectModeRemoteDataSourceProvider));
    provideFeedbackLocalDataSourceProvider = DoubleCheck.provider(FeedbackRepositoryModule_ProvideFeedbackLocalDataSourceFactory.create(builder.feedbackRepositoryModule,
        FeedbackLocalDataSource_Factory.create()));
    feedbackRemoteDataSourceProvider = FeedbackRemoteDataSource_Factory.create(retrofitProvider, loggerProvider);
    provideFeedbackRemoteDataSourceProvider = DoubleCheck.provider(FeedbackRepositoryModule_ProvideFeedbackRemoteDataSourceFactory.create(builder.feedbackRepositoryModule,
        feedbackRemoteDataSourceProvider));
    // FeedbackRepository takes the local source first, then the remote one.
    feedbackRepositoryProvider = DoubleCheck.provider(FeedbackRepository_Factory.create(provideFeedbackLocalDataSourceProvider,
        provideFeedbackRemoteDataSourceProvider));
    measRepositoryProvider = DoubleCheck.provider(MeasRepository_Factory.create(retrofitProvider));
    // The trouble providers are set, but no trouble repository is assembled in this method.
    providesTroubleLocalDataSourceProvider = DoubleCheck.provider(TroubleRepositoryModule_ProvidesTroubleLocalDataSourceFactory.create(builder.troubleRepositoryModule,
        TroubleLocalDataSource_Factory.create()));
    troubleRemoteDataSourceProvider = TroubleRemoteDataSource_Factory.create(retrofitProvider);
    providsTroubleRemoteDataSourceProvider = DoubleCheck.provider(TroubleRepositoryModule_ProvidsTroubleRemoteDataSourceFactory.create(builder.troubleRepositoryModule,
        troubleRemoteDataSourceProvider));
  }
}
