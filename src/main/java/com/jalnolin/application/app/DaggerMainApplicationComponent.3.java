package com.jalnolin.application.app;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.jalnolin.application.StartupActivity;
import com.jalnolin.application.authenticator.AuthenticatorActivityV2;
import com.jalnolin.application.authenticator.AuthenticatorComponent;
import com.jalnolin.application.authenticator.AuthenticatorModule;
import com.jalnolin.application.company.companyMemberList.AddMemberByHandActivity;
import com.jalnolin.application.defect.SysUserPicker.UserByHandActivity;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.DeviceMaintenanceItemActivity;
import com.jalnolin.application.filemanager.FileManagerActivity;
import com.jalnolin.application.filemanager.preview.FilePreviewActivity;
import com.jalnolin.application.filemanager.service.DownloadService;
import com.jalnolin.application.inspections.plancalendar.InspectionCalenderActivity;
import com.jalnolin.application.inspections.planuser.PlanUserActivity;
import com.jalnolin.application.inspections.routemap.InspectionMapFragment;
import com.jalnolin.application.inspections.routestationlist.InspectionListFragment;
import com.jalnolin.application.registration.RegistrationComponent;
import com.jalnolin.application.registration.RegistrationPresenterModule;
import com.jalnolin.application.settings.SettingsActivity;
import com.jalnolin.application.settings.about.AboutActivity;
import com.jalnolin.application.settings.about.WebViewActivity;
import com.jalnolin.application.station.customer.customerlist.CustomerInfoListActivity;
import com.jalnolin.application.station.customer.customers.CustomerInfosActivity;
import com.jalnolin.application.statisticsreport.MonthReportManagerActivity;
import com.jalnolin.application.toolinspection.detail.ToolsInspectionDetailActivity;
import com.jalnolin.application.tourchekin.v2.CheckInListActivity;
import com.jalnolin.application.tourchekin.v2.TrackService;
import com.jalnolin.application.workorder.orderlist.WorkorderManagerActivity;
import com.jalnolin.application.yunxin.YunXinLoginActivity;
import com.jalnolin.common.accounts.AuthenticatorActivity;
import com.jalnolin.common.app.service.AuthenticatorService;
import com.jalnolin.common.app.service.CoreService;
import com.jalnolin.common.badgetree.BadgeNumberManager;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.data.event.EventsDataSource;
import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.data.event.local.EventsLocalDataSource;
import com.jalnolin.common.data.event.remote.EventsRemoteDataSource;
import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.data.inspection.local.InspectionLocalDataSource;
import com.jalnolin.common.data.inspection.remote.InspectionRemoteDataSource;
import com.jalnolin.common.data.report.MonthReportRepository;
import com.jalnolin.common.data.station.StationsDataSource;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.station.local.StationsLocalDataSource;
import com.jalnolin.common.data.station.remote.StationsRemoteDataSource;
import com.jalnolin.common.data.vehicle.VehicleDataSource;
import com.jalnolin.common.data.vehicle.VehicleRepository;
import com.jalnolin.common.data.vehicle.remote.VehicleRemoteDataSource;
import com.jalnolin.common.db.AppDatabaseHelper;
import com.jalnolin.common.db.UserDatabaseHelper;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.model.UserContext;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.permission.PermissionsControllerImpl;
import com.jalnolin.common.user.BaseUserActivity;
import com.jalnolin.common.user.LogoutManager;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserCompanyManagerImpl;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.user.UserManager;
import com.jalnolin.common.widget.AreaPicker.DefaultAddressProvider;
import com.jalnolin.common.widget.DefectListView;
import com.jalnolin.common.widget.ImageBrowsing.ImageDetailsActivity;
import com.jalnolin.common.widget.checkindetailsitem.CheckInDetailsItem;
import com.velbetix.update.UpdateChecker;
import com.zxing.activity.ScannerActivity;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Application-level component. It exposes app-wide objects such as the context, Retrofit, the app
 * database, preferences and the user manager, and it injects activities, services and fragments
 * that do not need a signed-in user. Objects tied to one user live in UserComponentImpl, which is
 * reached through userComponentBuilder.
 */
public final class DaggerMainApplicationComponent implements MainApplicationComponent {
  /**
   * Each component method reads from one of these providers or member injectors. A method called
   * before its field is assigned fails with a NullPointerException.
   */
  private Provider<UserComponent.Builder> userComponentBuilderProvider;

  private Provider<Context> contextProvider;

  private Provider<Application> provideApplicationProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<AppDatabaseHelper> provideDatabaseHelperProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<UserManager> provideUserManagerProvider;

  private MembersInjector<StartupActivity> startupActivityMembersInjector;

  private MembersInjector<AuthenticatorActivity> authenticatorActivityMembersInjector;

  private MembersInjector<BaseUserActivity> baseUserActivityMembersInjector;

  private MembersInjector<CoreService> coreServiceMembersInjector;

  private MembersInjector<AuthenticatorService> authenticatorServiceMembersInjector;

  private MembersInjector<InspectionCalenderActivity> inspectionCalenderActivityMembersInjector;

  private MembersInjector<WebViewActivity> webViewActivityMembersInjector;

  private MembersInjector<ImageDetailsActivity> imageDetailsActivityMembersInjector;

  private MembersInjector<DefaultAddressProvider> defaultAddressProviderMembersInjector;

  private MembersInjector<FileManagerActivity> fileManagerActivityMembersInjector;

  private MembersInjector<FilePreviewActivity> filePreviewActivityMembersInjector;

  private MembersInjector<DownloadService> downloadServiceMembersInjector;

  private MembersInjector<InspectionListFragment> inspectionListFragmentMembersInjector;

  private MembersInjector<InspectionMapFragment> inspectionMapFragmentMembersInjector;

  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

  /**
   * Each accessor calls get() on every request. Whether repeated calls return the same instance
   * depends on how the provider was bound, not on this method.
   */
  @Override
  public Context context() {
    return contextProvider.get();
  }

  @Override
  public Application application() {
    return provideApplicationProvider.get();
  }

  @Override
  public Retrofit retrofit() {
    return retrofitProvider.get();
  }

  @Override
  public AppDatabaseHelper appDatabaseHelper() {
    return provideDatabaseHelperProvider.get();
  }

  @Override
  public SharedPreferences sharedPreferences() {
    return sharedPreferencesProvider.get();
  }

  @Override
  public UserManager userManager() {
    return provideUserManagerProvider.get();
  }

  /**
   * Each inject overload hands the target to its member injector, which fills the target's
   * injected fields. The target must be non-null.
   */
  @Override
  public void inject(StartupActivity activity) {
    startupActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AuthenticatorActivity activity) {
    authenticatorActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AuthenticatorActivityV2 activity) {
    // AuthenticatorActivityV2 gets a no-op injector, so this call sets no fields on it. Any
    // injected fields added to that class stay null until a real injector is wired here.
    MembersInjectors.<AuthenticatorActivityV2>noOp().injectMembers(activity);
  }

  @Override
  public void inject(BaseUserActivity activity) {
    baseUserActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CoreService service) {
    coreServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(AuthenticatorService service) {
    authenticatorServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(ToolsInspectionDetailActivity activity) {
    // This is a no-op as well, so ToolsInspectionDetailActivity receives nothing from this
    // component even though it calls inject.
    MembersInjectors.<ToolsInspectionDetailActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(InspectionCalenderActivity activity) {
    inspectionCalenderActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddMemberByHandActivity activity) {
    // This is a no-op, so AddMemberByHandActivity gets no members from this call.
    MembersInjectors.<AddMemberByHandActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(UserByHandActivity activity) {
    // This is a no-op, so UserByHandActivity gets no members from this call.
    MembersInjectors.<UserByHandActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(WebViewActivity activity) {
    webViewActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ImageDetailsActivity activity) {
    imageDetailsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(DefaultAddressProvider provider) {
    defaultAddressProviderMembersInjector.injectMembers(provider);
  }

  @Override
  public void inject(FileManagerActivity activity) {
    fileManagerActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FilePreviewActivity activity) {
    filePreviewActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(DownloadService service) {
    downloadServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(InspectionListFragment fragment) {
    inspectionListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(InspectionMapFragment fragment) {
    inspectionMapFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SettingsActivity activity) {
    settingsActivityMembersInjector.injectMembers(activity);
  }

  /**
   * A new call to get() runs on every request. Callers that need the same builder should keep the
   * one they receive.
   */
  @Override
  public UserComponent.Builder userComponentBuilder() {
    return userComponentBuilderProvider.get();
  }

  /**
   * Every call builds a new RegistrationComponentImpl from the modules passed in. Nothing is
   * cached, so each screen that calls this gets its own subcomponent.
   */
  @Override
  public RegistrationComponent registrationComponent(
      RegistrationPresenterModule registrationPresenterModule, ActivityModule activityModule) {
    return new RegistrationComponentImpl(registrationPresenterModule, activityModule);
  }

  /**
   * As with registration, every call returns a new AuthenticatorComponentImpl tied to the given
   * modules.
   */
  @Override
  public AuthenticatorComponent authenticatorComponent(
      AuthenticatorModule authenticatorModule, ActivityModule activityModule) {
    return new AuthenticatorComponentImpl(authenticatorModule, activityModule);
  }

  /**
   * Per-user subcomponent built through a UserComponent.Builder. It holds the user's database
   * helper, user id, SysUser, UserContext, repositories and managers. Its providers can also use
   * the application-level ones in the outer class, because this is an inner class.
   */
  private final class UserComponentImpl implements UserComponent {
    /**
     * This field shadows the outer provideDatabaseHelperProvider. It yields a UserDatabaseHelper,
     * not the app-wide AppDatabaseHelper, so inside this class the name refers to the per-user
     * database.
     */
    private Provider<UserDatabaseHelper> provideDatabaseHelperProvider;

    private Provider<Long> provideUserIdProvider;

    private Provider<SysUser> provideUserProvider;

    private Provider<UserContext> provideUserContextProvider;

    private Provider<InspectionRepository> inspectionRepositoryProvider;

    /**
     * Both InspectionLocalDataSource providers, and both InspectionRemoteDataSource providers
     * below, are separate fields. Changing one does not change what the other supplies.
     */
    private Provider<InspectionLocalDataSource> providesInspectionLocalDataSourceProvider;

    private Provider<InspectionLocalDataSource> inspectionLocalDataSourceProvider;

    private Provider<InspectionRemoteDataSource> providesInspetionRemoteDataSourceProvider;

    private Provider<InspectionRemoteDataSource> inspectionRemoteDataSourceProvider;

    private Provider<VehicleRepository> vehicleRepositoryProvider;

    private Provider<VehicleRemoteDataSource> vehicleRemoteDataSourceProvider;

    /**
     * VehicleDataSource, EventsDataSource and StationsDataSource each have a local and a remote
     * provider of the same type. Swapping these two fields would hand a repository the wrong
     * source with no type error.
     */
    private Provider<VehicleDataSource> provideVehicleRemoteDataSourceProvider;

    private Provider<EventsRepository> eventsRepositoryProvider;

    private Provider<EventsRemoteDataSource> eventsRemoteDataSourceProvider;

    private Provider<EventsDataSource> provideEventsRemoteDataSourceProvider;

    private Provider<EventsLocalDataSource> eventsLocalDataSourceProvider;

    private Provider<EventsDataSource> provideEventsLocalDataSourceProvider;

    private Provider<MonthReportRepository> monthReportRepositoryProvider;

    /**
     * The Impl provider builds the concrete class, and the provide...Provider exposes it as the
     * interface. Consumers should depend on the interface field. The same pattern is used for the
     * permissions controller below.
     */
    private Provider<UserCompanyManagerImpl> userCompanyManagerImplProvider;

    private Provider<UserCompanyManager> provideCompanyManagerProvider;

    private Provider<PermissionsControllerImpl> permissionsControllerImplProvider;

    private Provider<PermissionsController> providePermissionsControllerProvider;

    private Provider<StationsRepository> stationsRepositoryProvider;

    private Provider<StationsLocalDataSource> stationsLocalDataSourceProvider;

    private Provider<StationsDataSource> provideLocalStationsDataSourceProvider;

    private Provider<StationsRemoteDataSource> stationsRemoteDataSourceProvider;

    private Provider<StationsDataSource> provideRemoteStationsDataSourceProvider;

    private Provider<VehicleDataSource> provideVehicleLocalDataSourceProvider;

    private Provider<BadgeNumberManager> providesBadgeNumberManagerProvider;

    private Provider<LogoutManager> provideLogoutManagerProvider;

    /**
     * These member injectors serve the per-user targets, such as activities, views, services and
     * UpdateChecker. Their fields can reference user-scoped objects, so they exist only inside a
     * user component.
     */
    private MembersInjector<DeviceMaintenanceItemActivity>
        deviceMaintenanceItemActivityMembersInjector;

    private MembersInjector<CheckInDetailsItem> checkInDetailsItemMembersInjector;

    private MembersInjector<CheckInListActivity> checkInListActivityMembersInjector;

    private MembersInjector<TrackService> trackServiceMembersInjector;

    private MembersInjector<AboutActivity> aboutActivityMembersInjector;

    private MembersInjector<DefectListView> defectListViewMembersInjector;

    private MembersInjector<MonthReportManagerActivity> monthReportManagerActivityMembersInjector;

    private MembersInjector<CustomerInfoListActivity> customerInfoListActivityMembersInjector;

    private MembersInjector<CustomerInfosActivity> customerInfosActivityMembersInjector;

    private MembersInjector<YunXinLoginActivity> yunXinLoginActivityMembersInjector;

    private MembersInjector<ScannerActivity> scannerActivityMembersInjector;

    private MembersInjector<PlanUserActivity> planUserActivityMembersInjector;

    private MembersInjector<WorkorderManagerActivity>
        workorderManagerActivityMembersInjector;

    private MembersInjector<UpdateChecker> updateCheckerMembersInjector;

    private UserComponentImpl(UserComponentBuilder builder) {
      // The assert is checked only when Java assertions are enabled. With assertions off, a null
      // builder passes straight into initialize.
      assert builder != null;
      initialize(builder);
    }
  }
}
