package com.jalnolin.application.app;
import com.jalnolin.application.assets.StationAssetsComponent;
import com.jalnolin.application.assets.StationAssetsModule;
import com.jalnolin.application.chart.historybarcharts.HistoryBarChartComponent;
import com.jalnolin.application.chart.historybarcharts.HistoryBarChartModule;
import com.jalnolin.application.chart.historylinechart.HistoryLineChartComponent;
import com.jalnolin.application.chart.historylinechart.HistoryLineChartModule;
import com.jalnolin.application.company.addTeam.AddTeamComponent;
import com.jalnolin.application.company.addTeam.AddTeamModule;
import com.jalnolin.application.company.addcompany.AddCompanyComponent;
import com.jalnolin.application.company.addcompany.AddCompanyModule;
import com.jalnolin.application.company.authority.AuthorityComponent;
import com.jalnolin.application.company.authority.AuthorityModule;
import com.jalnolin.application.company.companyMemberList.CompanyMemberManagerComponent;
import com.jalnolin.application.company.companyMemberList.CompanyMemberManagerModule;
import com.jalnolin.application.company.companyStructure.CompanyStructureComponent;
import com.jalnolin.application.company.companyStructure.CompanyStructureModule;
import com.jalnolin.application.company.editemployee.EditEmployeeComponent;
import com.jalnolin.application.company.editemployee.EditEmployeePresenterModule;
import com.jalnolin.application.company.ownerTeam.OwnerTeamComponent;
import com.jalnolin.application.company.ownerTeam.OwnerTeamModule;
import com.jalnolin.application.company.role.RoleComponent;
import com.jalnolin.application.company.role.RoleModule;
import com.jalnolin.application.company.role.createRole.RoleCreateComponent;
import com.jalnolin.application.company.role.createRole.RoleCreateModule;
import com.jalnolin.application.company.roleEdit.RoleEditSubComponent;
import com.jalnolin.application.company.roleEdit.RoleEditSubModule;
import com.jalnolin.application.defect.DefectManagerComponent;
import com.jalnolin.application.defect.DefectManagerModule;
import com.jalnolin.application.defect.SysUserPicker.UserPickerComponent;
import com.jalnolin.application.defect.SysUserPicker.UserPickerModule;
import com.jalnolin.application.defect.add.DefectAddComponent;
import com.jalnolin.application.defect.add.DefectAddModule;
import com.jalnolin.application.device.v2.DeviceInfoComponent;
import com.jalnolin.application.device.v2.DeviceInfoModule;
import com.jalnolin.application.device.v2.business.maintenance.DeviceMaintenanceComponent;
import com.jalnolin.application.device.v2.business.maintenance.DeviceMaintenanceModule;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintainrecord.DeviceMaintainRecordComponent;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintainrecord.DeviceMaintainRecordModule;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.DeviceMaintenanceItemActivity;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance.DeviceMaintenanceAddComponent;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance.DeviceMaintenanceAddModule;
import com.jalnolin.application.feedback.add.FeedbackComponent;
import com.jalnolin.application.feedback.add.FeedbackModule;
import com.jalnolin.application.filemanager.FileManagerComponent;
import com.jalnolin.application.filemanager.FileManagerModule;
import com.jalnolin.application.inspections.planuser.PlanUserActivity;
import com.jalnolin.application.main.v2.MainComponent;
import com.jalnolin.application.main.v2.events.detail.EventsDetailComponent;
import com.jalnolin.application.main.v2.events.detail.EventsDetailModule;
import com.jalnolin.application.mcu.v2.McuInfoComponent;
import com.jalnolin.application.mcu.v2.McuInfoModule;
import com.jalnolin.application.settings.about.AboutActivity;
import com.jalnolin.application.settings.profile.ProfileComponent;
import com.jalnolin.application.settings.profile.ProfileNameActivity;
import com.jalnolin.application.settings.profile.ProfilePresenterModule;
import com.jalnolin.application.station.addeditcustomer.AddEditCustomerComponent;
import com.jalnolin.application.station.addeditcustomer.AddEditCustomerPresenterModule;
import com.jalnolin.application.station.addeditstation.AddEditStationComponent;
import com.jalnolin.application.station.addeditstation.AddEditStationPresenterModule;
import com.jalnolin.application.station.customer.customerlist.CustomerInfoListActivity;
import com.jalnolin.application.station.customer.customerlist.CustomerInfoListComponent;
import com.jalnolin.application.station.customer.customerlist.CustomerInfoListPresenterModule;
import com.jalnolin.application.station.customer.customers.CustomerInfosActivity;
import com.jalnolin.application.station.customer.customers.CustomerInfosComponent;
import com.jalnolin.application.station.customer.customers.CustomerInfosPresenterModule;
import com.jalnolin.application.station.picker.StationPickerComponent;
import com.jalnolin.application.station.picker.StationPickerModule;
import com.jalnolin.application.station.picker2.StationPickerComponent2;
import com.jalnolin.application.station.picker2.StationPickerModule2;
import com.jalnolin.application.station.stationlist.StationListComponent;
import com.jalnolin.application.station.stationlist.StationListPresenterModule;
import com.jalnolin.application.station.v2.StationComponentV2;
import com.jalnolin.application.station.v2.StationModuleV2;
import com.jalnolin.application.statisticsreport.MonthReportManagerActivity;
import com.jalnolin.application.statisticsreport.operationstatistic.StatisticsComponent;
import com.jalnolin.application.statisticsreport.operationstatistic.StatisticsModuel;
import com.jalnolin.application.toolinspection.ToolInspectionComponent;
import com.jalnolin.application.toolinspection.ToolInspectionModule;
import com.jalnolin.application.tourchekin.v2.CheckInListActivity;
import com.jalnolin.application.tourchekin.v2.TourCheckInComponent;
import com.jalnolin.application.tourchekin.v2.TourCheckInPresenterModule;
import com.jalnolin.application.tourchekin.v2.TrackService;
import com.jalnolin.application.tourchekin.v2.add.detail.TourCheckInDetailComponent;
import com.jalnolin.application.tourchekin.v2.add.detail.TourCheckInDetailModule;
import com.jalnolin.application.tourchekin.v2.detail.CheckInDetailComponent;
import com.jalnolin.application.tourchekin.v2.detail.CheckInDetailModule;
import com.jalnolin.application.tourchekin.v2.distribution.CheckInDistComponent;
import com.jalnolin.application.tourchekin.v2.distribution.CheckInModule;
import com.jalnolin.application.tourchekin.v2.mine.MyCheckInComponent;
import com.jalnolin.application.tourchekin.v2.mine.MyCheckInModule;
import com.jalnolin.application.tourchekin.v2.stationtrack.CheckInStationTrackComponent;
import com.jalnolin.application.tourchekin.v2.stationtrack.CheckInStationTrackModule;
import com.jalnolin.application.vehicle.VehicleSchedulingComponent;
import com.jalnolin.application.vehicle.VehicleSchedulingModule;
import com.jalnolin.application.workorder.eventmanager.EventHistoryComponent;
import com.jalnolin.application.workorder.eventmanager.EventHistoryModule;
import com.jalnolin.application.workorder.orderdispose.OrderDisposeCommponent;
import com.jalnolin.application.workorder.orderdispose.OrderDisposeModule;
import com.jalnolin.application.workorder.orderlist.WorkorderManagerActivity;
import com.jalnolin.application.workorder.orderlist.WorkorderManagerComponent;
import com.jalnolin.application.workorder.orderlist.WorkorderManagerModule;
import com.jalnolin.application.yunxin.YunXinLoginActivity;
import com.jalnolin.common.app.service.core.CoreServiceComponent;
import com.jalnolin.common.app.service.core.CoreServiceModule;
import com.jalnolin.common.badgetree.BadgeNumberManager;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.db.AppDatabaseHelper;
import com.jalnolin.common.db.UserDatabaseHelper;
import com.jalnolin.common.model.UserContext;
import com.jalnolin.common.user.LogoutManager;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.widget.DefectListView;
import com.jalnolin.common.widget.checkindetailsitem.CheckInDetailsItem;
import com.jalnolin.schedule.temporary.ScheduleReComponent;
import com.jalnolin.schedule.temporary.ScheduleRePresenterModule;
import com.jalnolin.schedule.temporary.addmode.AddEditScheduleDutyModeComponent;
import com.jalnolin.schedule.temporary.addmode.AddEditScheduleModeModule;
import com.velbetix.update.UpdateChecker;
import com.zxing.activity.ScannerActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger-style root component: owns application-wide bindings such as the app database helper and
 * creates one UserComponentImpl per logged-in user scope; everything below is wiring, so changes
 * belong in the component interfaces and modules rather than here.
 */
public final class DaggerMainApplicationComponent implements MainApplicationComponent {
  /**
   * App-level database helper provider; distinct from the same-named field inside
   * UserComponentImpl, which shadows it there and yields a UserDatabaseHelper instead.
   */
  private Provider<AppDatabaseHelper> provideDatabaseHelperProvider;

    /**
     * Per-user scope. Every provider and members injector here is a field, so all of them must be
     * assigned before any accessor, inject method or subcomponent factory is called, or the call
     * fails with a NullPointerException on the field.
     */
    private final class UserComponentImpl implements UserComponent {
        /**
         * Shadows the outer provideDatabaseHelperProvider; inside this class the name always
         * refers to the user-level helper, so code here cannot reach the app-level one by this
         * name.
         */
        private Provider<UserDatabaseHelper> provideDatabaseHelperProvider;

        private Provider<UserCompanyManager> provideCompanyManagerProvider;

        private Provider<LogoutManager> provideLogoutManagerProvider;

        private Provider<BadgeNumberManager> providesBadgeNumberManagerProvider;

        private MembersInjector<ScannerActivity> scannerActivityMembersInjector;

        /**
         * Boxed Long provider; userId() unboxes it, so a provider that yields null makes userId()
         * throw rather than return zero.
         */
        private Provider<Long> provideUserIdProvider;

        private MembersInjector<PlanUserActivity> planUserActivityMembersInjector;

        private MembersInjector<MonthReportManagerActivity> monthReportManagerActivityMembersInjector;

        /**
         * Backs userContext(); each call goes through get(), so whether callers share one instance
         * depends on how this provider was built, not on this accessor.
         */
        private Provider<UserContext> provideUserContextProvider;

        private MembersInjector<AboutActivity> aboutActivityMembersInjector;

        private MembersInjector<DeviceMaintenanceItemActivity> deviceMaintenanceItemActivityMembersInjector;

        private MembersInjector<CustomerInfosActivity> customerInfosActivityMembersInjector;

        private MembersInjector<CustomerInfoListActivity> customerInfoListActivityMembersInjector;

        private MembersInjector<TrackService> trackServiceMembersInjector;

        private MembersInjector<UpdateChecker> updateCheckerMembersInjector;

        private MembersInjector<WorkorderManagerActivity> workorderManagerActivityMembersInjector;

        private MembersInjector<YunXinLoginActivity> yunXinLoginActivityMembersInjector;

        private MembersInjector<CheckInDetailsItem> checkInDetailsItemMembersInjector;

        private MembersInjector<DefectListView> defectListViewMembersInjector;

        private MembersInjector<CheckInListActivity> checkInListActivityMembersInjector;

      /**
       * Returns the user-scoped helper via the shadowing field, never the application-level
       * AppDatabaseHelper.
       */
      @Override
      public UserDatabaseHelper userDatabaseHelper() {
        return provideDatabaseHelperProvider.get();
      }

        @Override
        public UserCompanyManager userCompanyManager() {
            return provideCompanyManagerProvider.get();
        }

        @Override
        public LogoutManager logoutManager() {
            return provideLogoutManagerProvider.get();
        }

        @Override
        public BadgeNumberManager badgeNumberManager() {
            return providesBadgeNumberManagerProvider.get();
        }

        @Override
        public UserContext userContext() {
            return provideUserContextProvider.get();
        }

        /**
         * The Long from the provider is unboxed to the primitive long the interface declares; a
         * null value throws NullPointerException here instead of reaching the caller.
         */
        @Override
        public long userId() {
            return provideUserIdProvider.get();
        }

      /**
       * Each inject method only forwards to the matching members injector; the target must be
       * non-null and already constructed, and its fields are filled on every call, so calling
       * twice overwrites earlier values.
       */
      @Override
      public void inject(PlanUserActivity planUserActivity) {
        planUserActivityMembersInjector.injectMembers(planUserActivity);
      }

      @Override
      public void inject(MonthReportManagerActivity monthReportManagerActivity) {
        monthReportManagerActivityMembersInjector.injectMembers(monthReportManagerActivity);
      }

      /**
       * Named scannerActivity rather than inject in the interface, but it performs the same member
       * injection as the inject overloads.
       */
      @Override
      public void scannerActivity(ScannerActivity scannerActivity) {
        scannerActivityMembersInjector.injectMembers(scannerActivity);
      }

      @Override
      public void inject(AboutActivity aboutActivity) {
        aboutActivityMembersInjector.injectMembers(aboutActivity);
      }

      @Override
      public void inject(DeviceMaintenanceItemActivity activity) {
        deviceMaintenanceItemActivityMembersInjector.injectMembers(activity);
      }

      @Override
      public void inject(CustomerInfosActivity activity) {
        customerInfosActivityMembersInjector.injectMembers(activity);
      }

      @Override
      public void inject(CustomerInfoListActivity activity) {
        customerInfoListActivityMembersInjector.injectMembers(activity);
      }

      /**
       * A Service and, further on, plain widgets (CheckInDetailsItem, DefectListView) and
       * UpdateChecker are injected from the user scope too, so they can only be injected while a
       * user component exists.
       */
      @Override
      public void inject(TrackService trackService) {
        trackServiceMembersInjector.injectMembers(trackService);
      }

      @Override
      public void inject(UpdateChecker updateChecker) {
        updateCheckerMembersInjector.injectMembers(updateChecker);
      }

      @Override
      public void inject(WorkorderManagerActivity workorderManagerActivity) {
        workorderManagerActivityMembersInjector.injectMembers(workorderManagerActivity);
      }

      @Override
      public void inject(YunXinLoginActivity yunXinLoginActivity) {
        yunXinLoginActivityMembersInjector.injectMembers(yunXinLoginActivity);
      }

      @Override
      public void inject(CheckInDetailsItem checkInDetailsItem) {
        checkInDetailsItemMembersInjector.injectMembers(checkInDetailsItem);
      }

      @Override
      public void inject(DefectListView defectListView) {
        defectListViewMembersInjector.injectMembers(defectListView);
      }

      @Override
      public void inject(CheckInListActivity checkInListActivity) {
        checkInListActivityMembersInjector.injectMembers(checkInListActivity);
      }

        /**
         * Each factory method builds a fresh subcomponent instance on every call; nothing is
         * cached here, so callers that need one shared instance must hold on to the result
         * themselves.
         */
        @Override
        public MainComponent mainComponentV2(ActivityModule activityModule) {
            // Takes only an ActivityModule, unlike most factories that pair a feature module with
            // it.
            return new MainComponentImpl(activityModule);
        }

        @Override
        public AddEditStationComponent addEditStationComponent(AddEditStationPresenterModule addEditStationPresenterModule, ActivityModule activityModule) {
            return new AddEditStationComponentImpl(addEditStationPresenterModule, activityModule);
        }

        /**
         * The parameter name does not match its type; the argument is passed through unchanged as
         * the StationAssetsModule.
         */
        @Override
        public StationAssetsComponent addStationAssetsComponent(StationAssetsModule protocolModule) {
            return new application_assets_StationAssetsComponentImpl(protocolModule);
        }

        /**
         * Parameter name differs from its EventsDetailModule type; only the type matters to the
         * wiring.
         */
        @Override
        public EventsDetailComponent addEventsDetailComponent(EventsDetailModule officeModule) {
            return new EventsDetailComponentImpl(officeModule);
        }

        @Override
        public AddEditCustomerComponent addEditCustomerComponent(AddEditCustomerPresenterModule addEditCustomerPresenterModule, ActivityModule activityModule) {
            return new AddEditCustomerComponentImpl(addEditCustomerPresenterModule, activityModule);
        }

        /**
         * Single-module factory: this list screen gets no ActivityModule, so it cannot receive
         * bindings that come only from that module.
         */
        @Override
        public StationListComponent stationListComponent(StationListPresenterModule tabsViewModule) {
            return new station_stationlist_StationListComponentImpl(tabsViewModule);
        }

        @Override
        public TourCheckInComponent tourCheckInComponentV2(TourCheckInPresenterModule tourCheckInPresenterModuleV2, ActivityModule activityModule) {
            return new TourCheckInComponentImpl(tourCheckInPresenterModuleV2, activityModule);
        }

        @Override
        public FileManagerComponent fileManagerComponent(FileManagerModule fileManagerModule, ActivityModule activityModule) {
            return new FileManagerComponentImpl(fileManagerModule, activityModule);
        }

        @Override
        public TourCheckInDetailComponent TourCheckInDetailComponent(TourCheckInDetailModule tourCheckInDetailModule, ActivityModule activityModule) {
            return new TourCheckInDetailComponentImpl(tourCheckInDetailModule, activityModule);
        }

        @Override
        public MyCheckInComponent myCheckInComponent(MyCheckInModule myCheckInModule, ActivityModule activityModule) {
            return new MyCheckInComponentImpl(myCheckInModule, activityModule);
        }

        @Override
        public CheckInDistComponent checkInDistComponent(CheckInModule checkInModule, ActivityModule activityModule) {
            return new CheckInDistComponentImpl(checkInModule, activityModule);
        }

        @Override
        public CheckInDetailComponent checkInDetailComponent(CheckInDetailModule checkInDetailModule, ActivityModule activityModule) {
            return new CheckInDetailComponentImpl(checkInDetailModule, activityModule);
        }

        @Override
        public CheckInStationTrackComponent checkInStationTrackComponent(CheckInStationTrackModule checkInStationTrackModule, ActivityModule activityModule) {
            return new CheckInStationTrackComponentImpl(checkInStationTrackModule, activityModule);
        }

        @Override
        public ProfileComponent profileComponent(ProfilePresenterModule profilePresenterModule, ActivityModule activityModule) {
            return new ProfileComponentImpl(profilePresenterModule, activityModule);
        }

        /**
         * Takes no module at all; everything it provides must come from this user scope or the
         * root component.
         */
        @Override
        public ProfileNameActivity.ProfileNameComponent profileNameComponent() {
            return new ProfileNameComponentImpl();
        }

        @Override
        public CoreServiceComponent coreServiceComponent(CoreServiceModule coreServiceModule) {
            return new CoreServiceComponentImpl(coreServiceModule);
        }

        /**
         * Parameter is named sixPresenterModule but is a ScheduleRePresenterModule, passed through
         * as is.
         */
        @Override
        public ScheduleReComponent scheduleReComponent(ScheduleRePresenterModule sixPresenterModule) {
            return new ScheduleReComponentImpl(sixPresenterModule);
        }

        @Override
        public StationComponentV2 stationComponentV2(StationModuleV2 moduleV2) {
            return new StationComponentV2Impl(moduleV2);
        }

        @Override
        public DeviceInfoComponent deviceInfoComponent(DeviceInfoModule module) {
            return new DeviceInfoComponentImpl(module);
        }

        @Override
        public DefectManagerComponent defectmanagerComponent(DefectManagerModule presenterModule) {
            return new DefectManagerComponentImpl(presenterModule);
        }

        @Override
        public EventHistoryComponent eventHistoryComponent(EventHistoryModule eventHistoryModule) {
            return new EventHistoryComponentImpl(eventHistoryModule);
        }

        @Override
        public McuInfoComponent mcuInfoComponent(McuInfoModule module) {
            return new McuInfoComponentImpl(module);
        }

        @Override
        public WorkorderManagerComponent workorderManagerComponent(WorkorderManagerModule module) {
            return new WorkorderManagerComponentImpl(module);
        }

        @Override
        public DeviceMaintenanceComponent deviceMaintenanceComponent(DeviceMaintenanceModule module) {
            return new DeviceMaintenanceComponentImpl(module);
        }

        /**
         * The second parameter is named modules but is a single ActivityModule, matching the
         * two-module pattern used by other add/edit screens.
         */
        @Override
        public DeviceMaintenanceAddComponent deviceMaintenanceAddComponent(DeviceMaintenanceAddModule module, ActivityModule modules) {
            return new DeviceMaintenanceAddComponentImpl(module, modules);
        }

        @Override
        public DeviceMaintainRecordComponent deviceMaintainRecordComponent(DeviceMaintainRecordModule recordModule) {
            return new DeviceMaintainRecordComponentImpl(recordModule);
        }

        @Override
        public AddCompanyComponent companyAddComponent(AddCompanyModule module, ActivityModule activityModule) {
            return new AddCompanyComponentImpl(module, activityModule);
        }

        @Override
        public FeedbackComponent feedbackComponent(FeedbackModule module) {
            return new FeedbackComponentImpl(module);
        }

        /**
         * Spelling of OrderDisposeCommponent follows the declared type and interface method; both
         * names must stay in step with that interface.
         */
        @Override
        public OrderDisposeCommponent orderDisposeCommponent(OrderDisposeModule module) {
            return new OrderDisposeCommponentImpl(module);
        }

        @Override
        public DefectAddComponent defectAddComponent(DefectAddModule module) {
            return new DefectAddComponentImpl(module);
        }

        @Override
        public ToolInspectionComponent toolInspectionComponent(ToolInspectionModule module, ActivityModule activityModule) {
            return new ToolInspectionComponentImpl(module, activityModule);
        }

        @Override
        public OwnerTeamComponent ownerTeamComponent(OwnerTeamModule module, ActivityModule activityModule) {
            return new OwnerTeamComponentImpl(module, activityModule);
        }

        @Override
        public AddTeamComponent teamAddComponent(AddTeamModule module, ActivityModule activityModule) {
            return new AddTeamComponentImpl(module, activityModule);
        }

        @Override
        public CompanyStructureComponent companyStructureComponent(CompanyStructureModule module) {
            return new CompanyStructureComponentImpl(module);
        }

        @Override
        public AddEditScheduleDutyModeComponent addEditScheduleModeComponent(AddEditScheduleModeModule module) {
            return new AddEditScheduleDutyModeComponentImpl(module);
        }

        @Override
        public CompanyMemberManagerComponent companyMemberManagerComponent(CompanyMemberManagerModule module) {
            return new CompanyMemberManagerComponentImpl(module);
        }

        /**
         * Uppercase method name mirrors the interface declaration, as with
         * TourCheckInDetailComponent and StatisticsComponent.
         */
        @Override
        public UserPickerComponent UserPickerComponent(UserPickerModule module) {
            return new UserPickerComponentImpl(module);
        }

        @Override
        public VehicleSchedulingComponent vehicleSchedulingComponent(VehicleSchedulingModule module) {
            return new VehicleSchedulingComponentImpl(module);
        }

        @Override
        public RoleComponent roleComponent(RoleModule module) {
            return new RoleComponentImpl(module);
        }

        /**
         * StatisticsModuel is the declared module type name; keep the spelling when changing the
         * signature.
         */
        @Override
        public StatisticsComponent StatisticsComponent(StatisticsModuel module) {
            return new StatisticsComponentImpl(module);
        }

        @Override
        public RoleCreateComponent roleCreateComponent(RoleCreateModule module) {
            return new RoleCreateComponentImpl(module);
        }

        @Override
        public AuthorityComponent authorityComponent(AuthorityModule module) {
            return new AuthorityComponentImpl(module);
        }

        /**
         * Interface method name authoritySubComponent returns the role-edit subcomponent; the
         * mapping is decided by the interface, not by the name.
         */
        @Override
        public RoleEditSubComponent authoritySubComponent(RoleEditSubModule module) {
            return new RoleEditSubComponentImpl(module);
        }

        @Override
        public CustomerInfosComponent customerInfosComponent(CustomerInfosPresenterModule module, ActivityModule activityModule) {
            return new CustomerInfosComponentImpl(module, activityModule);
        }

        @Override
        public CustomerInfoListComponent customerInfoListComponent(CustomerInfoListPresenterModule module, ActivityModule activityModule) {
            return new CustomerInfoListComponentImpl(module, activityModule);
        }

        @Override
        public EditEmployeeComponent editEmployeeComponent(EditEmployeePresenterModule module, ActivityModule activityModule) {
            return new EditEmployeeComponentImpl(module, activityModule);
        }

        /**
         * Two separate station picker subcomponents exist, each with its own module type; choose
         * the one whose module the caller builds.
         */
        @Override
        public StationPickerComponent stationPickerComponent(StationPickerModule stationPickerModule) {
            return new StationPickerComponentImpl(stationPickerModule);
        }

        @Override
        public StationPickerComponent2 stationPickerComponent2(StationPickerModule2 module) {
            return new StationPickerComponent2Impl(module);
        }

        @Override
        public HistoryLineChartComponent historyLineChartComponent(HistoryLineChartModule chartModule) {
            return new HistoryLineChartComponentImpl(chartModule);
        }

        /**
         * historyBarCharComponent is spelled as in the interface; the parameter named mode is the
         * HistoryBarChartModule.
         */
        @Override
        public HistoryBarChartComponent historyBarCharComponent(HistoryBarChartModule mode) {
            return new HistoryBarChartComponentImpl(mode);
        }
    }
}
