package com.jalnolin.application.app;

import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.jalnolin.application.StartupActivity;
import com.jalnolin.application.filemanager.FileManagerActivity;
import com.jalnolin.application.filemanager.preview.FilePreviewActivity;
import com.jalnolin.application.filemanager.service.DownloadService;
import com.jalnolin.application.inspections.plancalendar.InspectionCalenderActivity;
import com.jalnolin.application.inspections.routemap.InspectionMapFragment;
import com.jalnolin.application.inspections.routestationlist.InspectionListFragment;
import com.jalnolin.application.settings.SettingsActivity;
import com.jalnolin.application.settings.about.WebViewActivity;
import com.jalnolin.common.accounts.Authenticator;
import com.jalnolin.common.accounts.AuthenticatorActivity;
import com.jalnolin.common.app.AppConfig;
import com.jalnolin.common.app.service.AuthenticatorService;
import com.jalnolin.common.app.service.CoreService;
import com.jalnolin.common.data.auth.AuthDataSource;
import com.jalnolin.common.data.auth.AuthRepository;
import com.jalnolin.common.data.auth.local.AuthLocalDataSource;
import com.jalnolin.common.data.auth.remote.AuthRemoteDataSource;
import com.jalnolin.common.data.datadictionary.DataDictDataSource;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.datadictionary.local.DataDictLocalDataSource;
import com.jalnolin.common.data.datadictionary.remote.DataDictRemoteDataSource;
import com.jalnolin.common.data.defect.DefectDataSource;
import com.jalnolin.common.data.defect.remote.DefectRemoteDataSource;
import com.jalnolin.common.data.demand.DemandRepository;
import com.jalnolin.common.data.device.DevicesDataSource;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.data.device.local.DevicesLocalDataSource;
import com.jalnolin.common.data.device.remote.DevicesRemoteDataSource;
import com.jalnolin.common.data.feedback.FeedbackDataSource;
import com.jalnolin.common.data.feedback.FeedbackRepository;
import com.jalnolin.common.data.feedback.remote.FeedbackRemoteDataSource;
import com.jalnolin.common.data.graph.GraphDataSource;
import com.jalnolin.common.data.graph.GraphRepository;
import com.jalnolin.common.data.graph.remote.GraphRemoteDataSource;
import com.jalnolin.common.data.hisdata.HisDataRepository;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.main.MainDataSource;
import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.data.main.remote.MainRemoteDataSource;
import com.jalnolin.common.data.meas.MeasRepository;
import com.jalnolin.common.data.objectmodel.local.ObjectModeLocalDataSource;
import com.jalnolin.common.data.objectmodel.remote.ObjectModeRemoteDataSource;
import com.jalnolin.common.data.phynode.PhyNodeRepository;
import com.jalnolin.common.data.realdata.RealDataRepository;
import com.jalnolin.common.data.report.local.MonthReportLocalDataSource;
import com.jalnolin.common.data.report.remote.MonthReportRemoteDataSource;
import com.jalnolin.common.data.schedule.ScheduleDataSource;
import com.jalnolin.common.data.schedule.ScheduleRepository;
import com.jalnolin.common.data.schedule.remote.ScheduleRemoteDataSource;
import com.jalnolin.common.data.sysman.SysManDataSource;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.sysman.remote.SysManRemoteDataSource;
import com.jalnolin.common.data.tourcheckin.TourCheckInDataSource;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.data.tourcheckin.local.TourCheckInLocalDataSource;
import com.jalnolin.common.data.tourcheckin.remote.TourCheckInRemoteDataSource;
import com.jalnolin.common.data.trouble.local.TroubleLocalDataSource;
import com.jalnolin.common.data.trouble.remote.TroubleRemoteDataSource;
import com.jalnolin.common.data.videos.VideoResponse;
import com.jalnolin.common.data.workorder.WorkOrderDataSource;
import com.jalnolin.common.data.workorder.local.WorkOrderLocalDataSource;
import com.jalnolin.common.data.workorder.remote.WorkOrderRemoteDataSource;
import com.jalnolin.common.data.yunxin.remote.YunXinRemoteDataSource;
import com.jalnolin.common.db.AppDatabaseHelper;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.thirdparty.sms.SmsService;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.user.UserDataStore;
import com.jalnolin.common.user.UserManager;
import com.jalnolin.common.widget.AreaPicker.DefaultAddressProvider;
import com.jalnolin.common.widget.ImageBrowsing.ImageDetailsActivity;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;

/**
 * Wires up the main application's dependencies.
 */
public final class DaggerMainApplicationComponent implements MainApplicationComponent {
  /**
   * Fields are non-final because they are assigned in initialize rather than in the constructor;
   * they are written once there and only read afterwards.
   */
  private MembersInjector<BaseUserActivity> baseUserActivityMembersInjector;
  /**
   * A single Retrofit provider backs the remote data sources, so changing how it is built affects
   * every remote data source that depends on it.
   */
  private Provider<Retrofit> retrofitProvider;
  private MembersInjector<ImageDetailsActivity> imageDetailsActivityMembersInjector;
  private MembersInjector<FileManagerActivity> fileManagerActivityMembersInjector;
  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;
  private MembersInjector<WebViewActivity> webViewActivityMembersInjector;
  private MembersInjector<InspectionCalenderActivity>
      inspectionCalenderActivityMembersInjector;
  private MembersInjector<InspectionListFragment> inspectionListFragmentMembersInjector;
  private MembersInjector<InspectionMapFragment> inspectionMapFragmentMembersInjector;
  private MembersInjector<FilePreviewActivity> filePreviewActivityMembersInjector;
  private MembersInjector<AuthenticatorActivity> authenticatorActivityMembersInjector;
  /**
   * Authenticator, AccountManager and AuthenticatorService are wired together here, so the account
   * type they use must match wherever it is configured.
   */
  private Provider<Authenticator> authenticatorProvider;
  private Provider<AuthLocalDataSource> authLocalDataSourceProvider;
  private Provider<AuthRemoteDataSource> authRemoteDataSourceProvider;
  /**
   * Several bindings share one interface type, for example two DataDictDataSource providers, one
   * local and one remote; the field name is what tells them apart, so swapping the two when wiring
   * a repository would silently exchange local and remote storage.
   */
  private Provider<DataDictDataSource> provideDataDictLocalDataSourceProvider;
  private Provider<DataDictDataSource> provideDataDictRemoteDataSourceProvider;
  private Provider<QiniuService> qiniuServiceProvider;
  private MembersInjector<CoreService> coreServiceMembersInjector;
  /**
   * TroubleLocalDataSource and TroubleRemoteDataSource are exposed under their concrete types,
   * with two separate remote providers, so more than one remote instance can exist unless the
   * binding is scoped.
   */
  private Provider<TroubleLocalDataSource> providesTroubleLocalDataSourceProvider;
  /**
   * Despite the Devices part of its name, this provider yields an AuthDataSource; it goes with
   * provideDevicesLocalDataSourceProvider2 and is distinct from the DevicesDataSource provider of
   * the same base name.
   */
  private Provider<AuthDataSource> provideDevicesRemoteDataSourceProvider2;
  private Provider<TroubleRemoteDataSource> providsTroubleRemoteDataSourceProvider;
  private Provider<WorkOrderLocalDataSource> workOrderLocalDataSourceProvider;
  private Provider<WorkOrderRemoteDataSource> workOrderRemoteDataSourceProvider;
  private Provider<DefectRemoteDataSource> defectRemoteDataSourceProvider;
  private Provider<FeedbackRemoteDataSource> feedbackRemoteDataSourceProvider;
  private Provider<DataDictLocalDataSource> dataDictLocalDataSourceProvider;
  private Provider<DataDictRemoteDataSource> dataDictRemoteDataSourceProvider;
  private Provider<TourCheckInRemoteDataSource> tourCheckInRemoteDataSourceProvider;
  private Provider<TourCheckInLocalDataSource> tourCheckInLocalDataSourceProvider;
  private Provider<ScheduleRemoteDataSource> scheduleRemoteDataSourceProvider;
  private Provider<DevicesRemoteDataSource> devicesRemoteDataSourceProvider;
  private Provider<DevicesLocalDataSource> devicesLocalDataSourceProvider;
  private Provider<DevicesRepository> devicesRepositoryProvider;
  private Provider<FeedbackRepository> feedbackRepositoryProvider;
  private Provider<WorkOrderDataSource> workOrderRepositoryRemoteDataSourceProvider;
  private Provider<DefectDataSource> defectrepositoryRemoteDataSourceProvider;
  private Provider<DefectDataSource> defectrepositoryLocalDataSourceProvider;
  private Provider<FeedbackDataSource> provideFeedbackRemoteDataSourceProvider;
  private Provider<DataDictRepository> dataDictRepositoryProvider;
  private Provider<TourCheckInRepository> tourCheckInRepositoryProvider;
  private Provider<GraphRemoteDataSource> graphRemoteDataSourceProvider;
  private Provider<GraphDataSource> provideGraphLocalDataSourceProvider;
  private Provider<GraphDataSource> provideGraphRemoteDataSourceProvider;
  private Provider<GraphRepository> graphRepositoryProvider;
  private Provider<RealDataRepository> realDataRepositoryProvider;
  private Provider<MeasRepository> measRepositoryProvider;
  private Provider<ScheduleDataSource> provideScheduleRemoteDataSourceProvider;
  private Provider<ScheduleDataSource> provideScheduleLocalDataSourceProvider;
  private Provider<DevicesDataSource> provideDevicesRemoteDataSourceProvider;
  private Provider<TroubleRemoteDataSource> troubleRemoteDataSourceProvider;
  private Provider<SysManRemoteDataSource> sysManRemoteDataSourceProvider;
  private Provider<ObjectModeLocalDataSource> providesObjectModeLocalProvider;
  private Provider<WorkOrderDataSource> workOrderRepositoryLocalDataSourceProvider;
  private Provider<DevicesDataSource> provideDevicesLocalDataSourceProvider;
  private Provider<TourCheckInDataSource>
      provideTourCheckInRemoteDataSourceProvider;
  private Provider<SysManDataSource> provideSysManRemoteDataSourceProvider;
  private Provider<MainRemoteDataSource> mainRemoteDataSourceProvider;
  private Provider<TourCheckInDataSource> provideTourCheckInLocalDataSourceProvider;
  private Provider<FeedbackDataSource> provideFeedbackLocalDataSourceProvider;
  private Provider<AuthDataSource> provideDevicesLocalDataSourceProvider2;
  private Provider<SysManRepository> sysManRepositoryProvider;
  private Provider<MonthReportLocalDataSource> providesMonthLocalDataProvider;
  private Provider<MainRepository> mainRepositoryProvider;
  private Provider<AuthRepository> authRepositoryProvider;
  private Provider<ScheduleRepository> scheduleRepositoryProvider;
  /**
   * The application id, resource URL, source-app string and message server URL are bare Integer
   * and String bindings; with several String bindings in one graph, each must carry its own
   * qualifier or Dagger cannot tell them apart.
   */
  private Provider<Integer> provideAppIdProvider;
  private Provider<String> provideResUrlProvider;
  private Provider<String> provideFromAppProvider;
  private Provider<String> provideMsgServerUrlProvider;
  /**
   * AppConfig and Application are roots that other providers read from, so they have to be set up
   * before anything that depends on them.
   */
  private Provider<AppConfig> applicationConfigProvider;
  private Provider<Application> provideApplicationProvider;
  private Provider<MainDataSource> provideMainRemoteDataSourceProvider;
  private Provider<LocationRepository> provideLocationRepositoryProvider;
  private Provider<DemandRepository> demandRepositoryProvider;
  private Provider<ObjectModeRemoteDataSource> objectModeRemoteDataSourceProvider;
  private Provider<YunXinRemoteDataSource> yunXinRemoteDataSourceProvider;
  private Provider<HisDataRepository> hisDataRepositoryProvider;
  private Provider<Logger> loggerProvider;
  private MembersInjector<DownloadService> downloadServiceMembersInjector;
  private Provider<PhyNodeRepository> phyNodeRepositoryProvider;
  private Provider<Context> contextProvider;
  private Provider<RxBus> rxBusProvider;
  /**
   * There are two providers for ObjectModeRemoteDataSource and two for
   * MonthReportRemoteDataSource, one a constructor binding and one from a module method; callers
   * receive whichever the requesting binding names.
   */
  private Provider<ObjectModeRemoteDataSource> providesObjectModeRemoteProvider;
  private Provider<AccountManager> provideAccountManagerProvider;
  private MembersInjector<AuthenticatorService> authenticatorServiceMembersInjector;
  private MembersInjector<DefaultAddressProvider> defaultAddressProviderMembersInjector;
  private Provider<SmsService> smsServiceProvider;
  private MembersInjector<StartupActivity> startupActivityMembersInjector;
  private Provider<MonthReportRemoteDataSource> monthReportRemoteDataSourceProvider;
  private Provider<MonthReportRemoteDataSource> providesMonthRemoteDataProvider;
  private Provider<VideoResponse> videoResponseProvider;
  private Provider<AppDatabaseHelper> provideDatabaseHelperProvider;
  private Provider<SharedPreferences> sharedPreferencesProvider;
  private Provider<UserDataStore> provideUserDataStoreProvider;
  private Provider<Picasso> providePicassoProvider;
  /**
   * The user-scoped subcomponent is created through this builder provider, so user-level objects
   * live as long as the UserComponent built from it and not as long as this application component.
   */
  private Provider<UserComponent.Builder> userComponentBuilderProvider;

  private Provider<ActivityManager> provideActivityManagerProvider;

  /**
   * UserManager depends on the user component builder and the user data store, so it has to be
   * created after both of them in initialize.
   */
  private Provider<UserManager> provideUserManagerProvider;

  /**
   * The constructor is private, so instances come only through the nested Builder returned by
   * builder(); every provider and injector field is null until initialize(builder) has run.
   */
  private DaggerMainApplicationComponent(Builder builder) {
    // This check only runs when the JVM has assertions enabled, which Android release builds
    // normally do not, so a null builder is not reliably rejected here.
    assert builder != null;
    // All fields are filled in this single call, so nothing may read a provider or injector before
    // it returns; any dependency a provider needs must be assigned earlier inside initialize, or
    // the provider would capture a null.
    initialize(builder);
  }

  /**
   * Each call returns a fresh Builder, and each build from it produces a separate component with
   * its own providers, so scoped instances are not shared between components built this way.
   */
  public static Builder builder() {
    return new Builder();
  }

}
