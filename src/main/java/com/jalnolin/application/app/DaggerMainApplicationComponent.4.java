package com.jalnolin.application.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.DeviceMaintenanceItemActivity;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.DeviceMaintenanceItemActivity_MembersInjector;
import com.jalnolin.application.inspections.planuser.PlanUserActivity;
import com.jalnolin.application.inspections.planuser.PlanUserActivity_MembersInjector;
import com.jalnolin.application.settings.about.AboutActivity;
import com.jalnolin.application.settings.about.AboutActivity_MembersInjector;
import com.jalnolin.application.station.customer.customerlist.CustomerInfoListActivity;
import com.jalnolin.application.station.customer.customerlist.CustomerInfoListActivity_MembersInjector;
import com.jalnolin.application.station.customer.customers.CustomerInfosActivity;
import com.jalnolin.application.station.customer.customers.CustomerInfosActivity_MembersInjector;
import com.jalnolin.application.statisticsreport.MonthReportManagerActivity;
import com.jalnolin.application.statisticsreport.MonthReportManagerActivity_MembersInjector;
import com.jalnolin.application.tourchekin.v2.CheckInListActivity;
import com.jalnolin.application.tourchekin.v2.CheckInListActivity_MembersInjector;
import com.jalnolin.application.tourchekin.v2.TrackService;
import com.jalnolin.application.tourchekin.v2.TrackService_MembersInjector;
import com.jalnolin.application.workorder.orderlist.WorkorderManagerActivity;
import com.jalnolin.application.workorder.orderlist.WorkorderManagerActivity_MembersInjector;
import com.jalnolin.application.yunxin.YunXinLoginActivity;
import com.jalnolin.application.yunxin.YunXinLoginActivity_MembersInjector;
import com.jalnolin.common.badgetree.BadgeNumberManager;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.event.EventsDataSource;
import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.data.event.EventsRepositoryModule_ProvideEventsLocalDataSourceFactory;
import com.jalnolin.common.data.event.EventsRepositoryModule_ProvideEventsRemoteDataSourceFactory;
import com.jalnolin.common.data.event.EventsRepository_Factory;
import com.jalnolin.common.data.event.local.EventsLocalDataSource;
import com.jalnolin.common.data.event.local.EventsLocalDataSource_Factory;
import com.jalnolin.common.data.event.remote.EventsRemoteDataSource;
import com.jalnolin.common.data.event.remote.EventsRemoteDataSource_Factory;
import com.jalnolin.common.data.inspection.InspectionModule_ProvidesInspectionLocalDataSourceFactory;
import com.jalnolin.common.data.inspection.InspectionModule_ProvidesInspetionRemoteDataSourceFactory;
import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.data.inspection.InspectionRepository_Factory;
import com.jalnolin.common.data.inspection.local.InspectionLocalDataSource;
import com.jalnolin.common.data.inspection.local.InspectionLocalDataSource_Factory;
import com.jalnolin.common.data.inspection.remote.InspectionRemoteDataSource;
import com.jalnolin.common.data.inspection.remote.InspectionRemoteDataSource_Factory;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.data.report.MonthReportRepository;
import com.jalnolin.common.data.report.MonthReportRepository_Factory;
import com.jalnolin.common.data.report.local.MonthReportLocalDataSource;
import com.jalnolin.common.data.report.remote.MonthReportRemoteDataSource;
import com.jalnolin.common.data.station.StationsDataSource;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.station.StationsRepositoryModule_ProvideLocalStationsDataSourceFactory;
import com.jalnolin.common.data.station.StationsRepositoryModule_ProvideRemoteStationsDataSourceFactory;
import com.jalnolin.common.data.station.StationsRepository_Factory;
import com.jalnolin.common.data.station.local.StationsLocalDataSource;
import com.jalnolin.common.data.station.local.StationsLocalDataSource_Factory;
import com.jalnolin.common.data.station.remote.StationsRemoteDataSource;
import com.jalnolin.common.data.station.remote.StationsRemoteDataSource_Factory;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.data.vehicle.VehicleDataSource;
import com.jalnolin.common.data.vehicle.VehicleRepository;
import com.jalnolin.common.data.vehicle.VehicleRepositoryModule_ProvideVehicleLocalDataSourceFactory;
import com.jalnolin.common.data.vehicle.VehicleRepositoryModule_ProvideVehicleRemoteDataSourceFactory;
import com.jalnolin.common.data.vehicle.VehicleRepository_Factory;
import com.jalnolin.common.data.vehicle.remote.VehicleRemoteDataSource;
import com.jalnolin.common.data.vehicle.remote.VehicleRemoteDataSource_Factory;
import com.jalnolin.common.data.yunxin.remote.YunXinRemoteDataSource;
import com.jalnolin.common.db.AppDatabaseHelper;
import com.jalnolin.common.db.UserDatabaseHelper;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.UserContext;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.permission.PermissionsControllerImpl;
import com.jalnolin.common.permission.PermissionsControllerImpl_Factory;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.LogoutManager;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserCompanyManagerImpl;
import com.jalnolin.common.user.UserCompanyManagerImpl_Factory;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.user.UserDataStore;
import com.jalnolin.common.user.UserManager;
import com.jalnolin.common.user.UserModule_ProvideCompanyManagerFactory;
import com.jalnolin.common.user.UserModule_ProvideDatabaseHelperFactory;
import com.jalnolin.common.user.UserModule_ProvideLogoutManagerFactory;
import com.jalnolin.common.user.UserModule_ProvidePermissionsControllerFactory;
import com.jalnolin.common.user.UserModule_ProvideUserContextFactory;
import com.jalnolin.common.user.UserModule_ProvideUserFactory;
import com.jalnolin.common.user.UserModule_ProvideUserIdFactory;
import com.jalnolin.common.user.UserModule_ProvidesBadgeNumberManagerFactory;
import com.jalnolin.common.widget.DefectListView;
import com.jalnolin.common.widget.DefectListView_MembersInjector;
import com.jalnolin.common.widget.checkindetailsitem.CheckInDetailsItem;
import com.jalnolin.common.widget.checkindetailsitem.CheckInDetailsItem_MembersInjector;
import com.velbetix.update.UpdateChecker;
import com.velbetix.update.UpdateChecker_MembersInjector;
import com.zxing.activity.ScannerActivity;
import com.zxing.activity.ScannerActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import org.apache.log4j.Logger;

import retrofit2.Retrofit;

/**
 * Dagger component for the application scope. Its providers outlive any signed-in user. The nested
 * UserComponentImpl reads these fields directly, so they must be assigned before a user component
 * is built.
 */
public final class DaggerMainApplicationComponent implements MainApplicationComponent {
  /**
   * These application-level providers are not assigned anywhere in this class body. Every provider
   * that UserComponentImpl reads from here must hold a value before initialize runs, or the user
   * graph captures null providers.
   */
  private Provider<Context> contextProvider;
  private Provider<Application> provideApplicationProvider;
  private Provider<ActivityManager> provideActivityManagerProvider;
  private Provider<Integer> provideAppIdProvider;
  private Provider<Logger> loggerProvider;
  private Provider<Retrofit> retrofitProvider;
  private Provider<SysManRepository> sysManRepositoryProvider;
  private Provider<UserDataStore> provideUserDataStoreProvider;
  private Provider<UserManager> provideUserManagerProvider;
  private Provider<DataDictRepository> dataDictRepositoryProvider;
  private Provider<AppDatabaseHelper> provideDatabaseHelperProvider;
  private Provider<String> provideFromAppProvider;
  private Provider<YunXinRemoteDataSource> yunXinRemoteDataSourceProvider;
  private Provider<LocationRepository> provideLocationRepositoryProvider;
  private Provider<TourCheckInRepository> tourCheckInRepositoryProvider;
  private Provider<MainRepository> mainRepositoryProvider;
  private Provider<QiniuService> qiniuServiceProvider;
  private Provider<MonthReportLocalDataSource> providesMonthLocalDataProvider;
  private Provider<MonthReportRemoteDataSource> providesMonthRemoteDataProvider;

  /**
   * Per-user subgraph. Bindings wrapped in DoubleCheck are single instances for the life of one
   * UserComponentImpl, which means one per user component built, not one per application. Bindings
   * that are not wrapped produce a fresh object on every get().
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<LogoutManager> provideLogoutManagerProvider;
    private Provider<Long> provideUserIdProvider;
    private Provider<UserCompanyManagerImpl> userCompanyManagerImplProvider;
    private Provider<UserCompanyManager> provideCompanyManagerProvider;
    private Provider<UserContext> provideUserContextProvider;
    /**
     * This field has the same name as the outer provideDatabaseHelperProvider but a different
     * type, UserDatabaseHelper versus AppDatabaseHelper. Inside this class the bare name means
     * this field, and the outer one has to be reached through DaggerMainApplicationComponent.this.
     */
    private Provider<UserDatabaseHelper> provideDatabaseHelperProvider;
    private Provider<BadgeNumberManager> providesBadgeNumberManagerProvider;
    private Provider<PermissionsControllerImpl> permissionsControllerImplProvider;
    private Provider<PermissionsController> providePermissionsControllerProvider;
    private MembersInjector<ScannerActivity> scannerActivityMembersInjector;
    private Provider<InspectionLocalDataSource> inspectionLocalDataSourceProvider;
    /**
     * Two providers per data source. The raw _Factory creates a new instance each call, and the
     * module-wrapped DoubleCheck version is what the repositories receive. Consumers should use
     * the provides* field so they share one instance per user component.
     */
    private Provider<InspectionLocalDataSource> providesInspectionLocalDataSourceProvider;
    private Provider<InspectionRemoteDataSource> inspectionRemoteDataSourceProvider;
    private Provider<InspectionRemoteDataSource> providesInspetionRemoteDataSourceProvider;
    private Provider<InspectionRepository> inspectionRepositoryProvider;
    private MembersInjector<PlanUserActivity> planUserActivityMembersInjector;
    private Provider<MonthReportRepository> monthReportRepositoryProvider;
    private MembersInjector<MonthReportManagerActivity> monthReportManagerActivityMembersInjector;
    private MembersInjector<AboutActivity> aboutActivityMembersInjector;
    private MembersInjector<DeviceMaintenanceItemActivity> deviceMaintenanceItemActivityMembersInjector;
    private MembersInjector<CustomerInfosActivity> customerInfosActivityMembersInjector;
    private MembersInjector<CustomerInfoListActivity> customerInfoListActivityMembersInjector;
    private MembersInjector<TrackService> trackServiceMembersInjector;
    private MembersInjector<UpdateChecker> updateCheckerMembersInjector;
    private MembersInjector<WorkorderManagerActivity> workorderManagerActivityMembersInjector;
    private Provider<SysUser> provideUserProvider;
    private MembersInjector<YunXinLoginActivity> yunXinLoginActivityMembersInjector;
    private MembersInjector<CheckInDetailsItem> checkInDetailsItemMembersInjector;
    private MembersInjector<DefectListView> defectListViewMembersInjector;
    private MembersInjector<CheckInListActivity> checkInListActivityMembersInjector;
    private Provider<StationsRemoteDataSource> stationsRemoteDataSourceProvider;
    private Provider<StationsDataSource> provideRemoteStationsDataSourceProvider;
    private Provider<StationsLocalDataSource> stationsLocalDataSourceProvider;
    private Provider<StationsDataSource> provideLocalStationsDataSourceProvider;
    private Provider<StationsRepository> stationsRepositoryProvider;
    private Provider<VehicleRemoteDataSource> vehicleRemoteDataSourceProvider;
    private Provider<VehicleDataSource> provideVehicleRemoteDataSourceProvider;
    private Provider<VehicleDataSource> provideVehicleLocalDataSourceProvider;
    private Provider<VehicleRepository> vehicleRepositoryProvider;
    private Provider<EventsLocalDataSource> eventsLocalDataSourceProvider;
    private Provider<EventsDataSource> provideEventsLocalDataSourceProvider;
    private Provider<EventsRemoteDataSource> eventsRemoteDataSourceProvider;
    private Provider<EventsDataSource> provideEventsRemoteDataSourceProvider;
    private Provider<EventsRepository> eventsRepositoryProvider;

    @SuppressWarnings("unchecked")
    private void initialize(final UserComponentBuilder builder) {
      // The logout manager depends on the application-scoped Application, not on anything
      // user-scoped, so it can come first.
      this.provideLogoutManagerProvider = DoubleCheck.provider(UserModule_ProvideLogoutManagerFactory.create(builder.userModule, provideApplicationProvider));
      // User id comes from builder.userModule and is cached once. It feeds the company manager,
      // the permissions controller, the stations remote source and several injectors. Because of
      // that it has to precede all of them.
      this.provideUserIdProvider = DoubleCheck.provider(UserModule_ProvideUserIdFactory.create(builder.userModule));
      // The company manager mixes application-scoped repositories with the user id. DoubleCheck
      // keeps a single instance per user, so every consumer below sees the same company selection.
      this.userCompanyManagerImplProvider = DoubleCheck.provider(UserCompanyManagerImpl_Factory.create(mainRepositoryProvider, provideUserIdProvider, sysManRepositoryProvider, provideUserDataStoreProvider, loggerProvider, provideAppIdProvider));
      // Interface binding that wraps the cached implementation. Both layers are DoubleCheck, so
      // get() on either returns the same underlying object within this component.
      this.provideCompanyManagerProvider = DoubleCheck.provider(UserModule_ProvideCompanyManagerFactory.create(builder.userModule, userCompanyManagerImplProvider));
      this.provideUserContextProvider = DoubleCheck.provider(UserModule_ProvideUserContextFactory.create(builder.userModule));
      // Per-user database helper, built from the application Context. It must be assigned before
      // the badge manager, the inspection local source, the stations local source and the events
      // local source, all of which capture it.
      this.provideDatabaseHelperProvider = DoubleCheck.provider(UserModule_ProvideDatabaseHelperFactory.create(builder.userModule, contextProvider));
      this.providesBadgeNumberManagerProvider = DoubleCheck.provider(UserModule_ProvidesBadgeNumberManagerFactory.create(builder.userModule, loggerProvider, provideDatabaseHelperProvider));
      this.permissionsControllerImplProvider = DoubleCheck.provider(PermissionsControllerImpl_Factory.create(mainRepositoryProvider, provideUserIdProvider));
      this.providePermissionsControllerProvider = DoubleCheck.provider(UserModule_ProvidePermissionsControllerFactory.create(builder.userModule, permissionsControllerImplProvider));
      // MembersInjectors are created here but only applied when an inject method runs. The
      // providers they hold are resolved lazily, at injection time.
      this.scannerActivityMembersInjector = ScannerActivity_MembersInjector.create(provideUserManagerProvider, providePermissionsControllerProvider, provideCompanyManagerProvider);
      // The local inspection source receives the per-user UserDatabaseHelper and the company
      // manager. Because of that it cannot live in the application graph.
      this.inspectionLocalDataSourceProvider = InspectionLocalDataSource_Factory.create(provideDatabaseHelperProvider, provideCompanyManagerProvider, loggerProvider);
      this.providesInspectionLocalDataSourceProvider = DoubleCheck.provider(InspectionModule_ProvidesInspectionLocalDataSourceFactory.create(builder.inspectionModule, inspectionLocalDataSourceProvider));
      this.inspectionRemoteDataSourceProvider = InspectionRemoteDataSource_Factory.create(retrofitProvider, loggerProvider);
      this.providesInspetionRemoteDataSourceProvider = DoubleCheck.provider(InspectionModule_ProvidesInspetionRemoteDataSourceFactory.create(builder.inspectionModule, inspectionRemoteDataSourceProvider));
      // Both data-source arguments are the DoubleCheck-wrapped module providers, not the raw
      // factories. That way the repository and any other consumer share instances.
      this.inspectionRepositoryProvider = DoubleCheck.provider(InspectionRepository_Factory.create(providesInspectionLocalDataSourceProvider, providesInspetionRemoteDataSourceProvider, qiniuServiceProvider, provideApplicationProvider, loggerProvider));
      this.planUserActivityMembersInjector = PlanUserActivity_MembersInjector.create(provideUserManagerProvider, sysManRepositoryProvider, qiniuServiceProvider, provideCompanyManagerProvider, inspectionRepositoryProvider);
      // This repository is not wrapped in DoubleCheck, so each injection of
      // MonthReportManagerActivity gets a new MonthReportRepository. Both of its month data
      // sources come from the application graph.
      this.monthReportRepositoryProvider = MonthReportRepository_Factory.create(providesMonthRemoteDataProvider, providesMonthLocalDataProvider);
      this.monthReportManagerActivityMembersInjector = MonthReportManagerActivity_MembersInjector.create(provideUserManagerProvider, provideCompanyManagerProvider, monthReportRepositoryProvider, provideUserIdProvider, provideAppIdProvider);
      this.aboutActivityMembersInjector = AboutActivity_MembersInjector.create(provideUserManagerProvider, provideActivityManagerProvider, provideCompanyManagerProvider, providePermissionsControllerProvider, providesBadgeNumberManagerProvider);
      this.deviceMaintenanceItemActivityMembersInjector = DeviceMaintenanceItemActivity_MembersInjector.create(provideUserManagerProvider, qiniuServiceProvider);
      this.customerInfosActivityMembersInjector = CustomerInfosActivity_MembersInjector.create(provideUserManagerProvider);
      this.customerInfoListActivityMembersInjector = CustomerInfoListActivity_MembersInjector.create(provideUserManagerProvider);
      this.trackServiceMembersInjector = TrackService_MembersInjector.create(provideLocationRepositoryProvider, tourCheckInRepositoryProvider, provideCompanyManagerProvider, provideApplicationProvider, provideUserIdProvider);
      this.updateCheckerMembersInjector = UpdateChecker_MembersInjector.create(provideUserContextProvider, providesBadgeNumberManagerProvider);
      this.workorderManagerActivityMembersInjector = WorkorderManagerActivity_MembersInjector.create(provideUserManagerProvider, providesBadgeNumberManagerProvider);
      // The signed-in SysUser comes from builder.userModule and is cached for this component. It
      // is declared after the earlier injectors because only the YunXin login injector below uses
      // it.
      this.provideUserProvider = DoubleCheck.provider(UserModule_ProvideUserFactory.create(builder.userModule));
      this.yunXinLoginActivityMembersInjector = YunXinLoginActivity_MembersInjector.create(provideUserManagerProvider, yunXinRemoteDataSourceProvider, provideUserProvider);
      this.checkInDetailsItemMembersInjector = CheckInDetailsItem_MembersInjector.create(qiniuServiceProvider);
      this.defectListViewMembersInjector = DefectListView_MembersInjector.create(dataDictRepositoryProvider);
      this.checkInListActivityMembersInjector = CheckInListActivity_MembersInjector.create(provideUserManagerProvider, tourCheckInRepositoryProvider, qiniuServiceProvider);
      // The remote stations source takes app id, user id and company manager alongside Retrofit.
      // This ties it to one user, so it sits in this subgraph.
      this.stationsRemoteDataSourceProvider = StationsRemoteDataSource_Factory.create(retrofitProvider, provideAppIdProvider, provideUserIdProvider, provideCompanyManagerProvider, loggerProvider);
      this.provideRemoteStationsDataSourceProvider = DoubleCheck.provider(StationsRepositoryModule_ProvideRemoteStationsDataSourceFactory.create(builder.stationsRepositoryModule, stationsRemoteDataSourceProvider));
      // The first database argument is the user-scoped helper. The second, qualified with
      // DaggerMainApplicationComponent.this, is the application-wide AppDatabaseHelper. Swapping
      // them would pass the wrong helper type into the factory.
      this.stationsLocalDataSourceProvider = StationsLocalDataSource_Factory.create(loggerProvider, provideDatabaseHelperProvider, DaggerMainApplicationComponent.this.provideDatabaseHelperProvider, provideCompanyManagerProvider);
      this.provideLocalStationsDataSourceProvider = DoubleCheck.provider(StationsRepositoryModule_ProvideLocalStationsDataSourceFactory.create(builder.stationsRepositoryModule, stationsLocalDataSourceProvider));
      // Remote source first, local source second. Both arguments are typed StationsDataSource, so
      // the compiler would not catch a swapped order.
      this.stationsRepositoryProvider = DoubleCheck.provider(StationsRepository_Factory.create(provideRemoteStationsDataSourceProvider, provideLocalStationsDataSourceProvider));
      this.vehicleRemoteDataSourceProvider = VehicleRemoteDataSource_Factory.create(retrofitProvider, provideCompanyManagerProvider);
      this.provideVehicleRemoteDataSourceProvider = DoubleCheck.provider(VehicleRepositoryModule_ProvideVehicleRemoteDataSourceFactory.create(builder.vehicleRepositoryModule, vehicleRemoteDataSourceProvider));
      // The local vehicle source needs no dependencies beyond the module itself. Only the remote
      // source depends on Retrofit and the company manager.
      this.provideVehicleLocalDataSourceProvider = DoubleCheck.provider(VehicleRepositoryModule_ProvideVehicleLocalDataSourceFactory.create(builder.vehicleRepositoryModule));
      // Remote first, local second. Both are VehicleDataSource, so argument order is the only
      // thing telling them apart.
      this.vehicleRepositoryProvider = DoubleCheck.provider(VehicleRepository_Factory.create(provideVehicleRemoteDataSourceProvider, provideVehicleLocalDataSourceProvider));
      // Here the application AppDatabaseHelper comes first and the user helper second. This is the
      // reverse of the stations local source, so each factory's parameter order has to be checked
      // separately.
      this.eventsLocalDataSourceProvider = EventsLocalDataSource_Factory.create(DaggerMainApplicationComponent.this.provideDatabaseHelperProvider, provideDatabaseHelperProvider, loggerProvider);
      this.provideEventsLocalDataSourceProvider = DoubleCheck.provider(EventsRepositoryModule_ProvideEventsLocalDataSourceFactory.create(builder.eventsRepositoryModule, eventsLocalDataSourceProvider));
      // The remote events source takes the application database helper, the from-app string and
      // the app id, but nothing user-scoped. Even so, it is cached per user component.
      this.eventsRemoteDataSourceProvider = EventsRemoteDataSource_Factory.create(DaggerMainApplicationComponent.this.provideDatabaseHelperProvider, retrofitProvider, provideFromAppProvider, provideAppIdProvider, loggerProvider);
      this.provideEventsRemoteDataSourceProvider = DoubleCheck.provider(EventsRepositoryModule_ProvideEventsRemoteDataSourceFactory.create(builder.eventsRepositoryModule, eventsRemoteDataSourceProvider));
      // Local first, remote second. This is the opposite order from the stations and vehicle
      // repositories, and both arguments are EventsDataSource.
      this.eventsRepositoryProvider = DoubleCheck.provider(EventsRepository_Factory.create(provideEventsLocalDataSourceProvider, provideEventsRemoteDataSourceProvider));
    }
  }
}
