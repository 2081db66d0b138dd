/*
 * Declares the per-user Dagger subcomponent: the object graph that exists while one signed-in
 * user's state is alive. A parent graph creates it through the nested Builder, which takes a
 * UserModule. The repository and inspection modules listed in the annotation join that module to
 * supply the bindings. The component exposes a few per-user objects directly and injects fields
 * into activities, views and a service that are not built by Dagger. It is also the factory for
 * each screen-level child component, so every child graph reads the same per-user bindings from
 * one instance of this component.
 */
package com.jalnolin.common.user;

import com.jalnolin.application.assets.StationAssetsComponent;
import com.jalnolin.application.assets.StationAssetsModule;
import com.jalnolin.application.chart.editdata.EditChartComponent;
import com.jalnolin.application.chart.editdata.EditChartModule;
import com.jalnolin.application.chart.historybarcharts.HistoryBarChartComponent;
import com.jalnolin.application.chart.historybarcharts.HistoryBarChartModule;
import com.jalnolin.application.chart.historylinechart.HistoryLineChartComponent;
import com.jalnolin.application.chart.historylinechart.HistoryLineChartModule;
import com.jalnolin.application.company.addTeam.AddTeamComponent;
import com.jalnolin.application.company.addTeam.AddTeamModule;
import com.jalnolin.application.company.addcompany.AddCompanyComponent;
import com.jalnolin.application.company.addcompany.AddCompanyModule;
import com.jalnolin.application.company.applyconfig.ApplySystemConfigComponent;
import com.jalnolin.application.company.applyconfig.ApplySystemConfigModule;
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
import com.jalnolin.application.defect.defectcheck.DefectCheckComponent;
import com.jalnolin.application.defect.defectcheck.DefectCheckModule;
import com.jalnolin.application.defect.defectdetails.DefectDetailsComponent;
import com.jalnolin.application.defect.defectdetails.DefectDetailsModule;
import com.jalnolin.application.defect.defectlist.DefectListComponent;
import com.jalnolin.application.defect.defectlist.DefectListModule;
import com.jalnolin.application.device.v2.DeviceInfoComponent;
import com.jalnolin.application.device.v2.DeviceInfoModule;
import com.jalnolin.application.device.v2.business.maintenance.DeviceMaintenanceComponent;
import com.jalnolin.application.device.v2.business.maintenance.DeviceMaintenanceModule;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintainrecord.DeviceMaintainRecordComponent;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintainrecord.DeviceMaintainRecordModule;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.DeviceMaintenanceItemActivity;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance.DeviceMaintenanceAddComponent;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance.DeviceMaintenanceAddModule;
import com.jalnolin.application.electricaltest.ElectricalTestComponent;
import com.jalnolin.application.electricaltest.ElectricalTestModule;
import com.jalnolin.application.electricaltest.details.ElectricalTestDetailsComponent;
import com.jalnolin.application.electricaltest.details.ElectricalTestDetailsModule;
import com.jalnolin.application.electricaltest.editelectest.EditElecTestComponent;
import com.jalnolin.application.electricaltest.editelectest.EditElecTestModule;
import com.jalnolin.application.electricaltest.testrecord.TestRecordComponent;
import com.jalnolin.application.electricaltest.testrecord.TestRecordModule;
import com.jalnolin.application.electricaltest.testremind.TestRemindComponent;
import com.jalnolin.application.electricaltest.testremind.TestRemindModule;
import com.jalnolin.application.feedback.add.FeedbackComponent;
import com.jalnolin.application.feedback.add.FeedbackModule;
import com.jalnolin.application.feedback.details.FeedBackDetailsComponent;
import com.jalnolin.application.feedback.details.FeedBackDetailsModule;
import com.jalnolin.application.feedback.list.FeedBackListComponent;
import com.jalnolin.application.feedback.list.FeedBackListModule;
import com.jalnolin.application.filemanager.FileManagerComponent;
import com.jalnolin.application.filemanager.FileManagerModule;
import com.jalnolin.application.inspections.addpath.AddPathComponent;
import com.jalnolin.application.inspections.addpath.AddPathModule;
import com.jalnolin.application.inspections.editinspectionplan.EditInspectionPlanComponent;
import com.jalnolin.application.inspections.editinspectionplan.EditInspectionPlanModule;
import com.jalnolin.application.inspections.editinspectionstation.EditInspectionStationComponent;
import com.jalnolin.application.inspections.editinspectionstation.EditInspectionStationModule;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManagerComponent;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManagerModule;
import com.jalnolin.application.inspections.inspectionsplan.plan.PlanComponent;
import com.jalnolin.application.inspections.inspectionsplan.plan.PlanModule;
import com.jalnolin.application.inspections.pathdetails.PathDetailsComponent;
import com.jalnolin.application.inspections.pathdetails.PathDetailsModule;
import com.jalnolin.application.inspections.pathmaplist.PathMapListComponent;
import com.jalnolin.application.inspections.pathmaplist.PathMapListModule;
import com.jalnolin.application.inspections.planbyday.InspectionPlanByDayComponent;
import com.jalnolin.application.inspections.plancalendar.InspectionCalendarModule;
import com.jalnolin.application.inspections.plancalendar.InspectionCalenderComponent;
import com.jalnolin.application.inspections.plandetails.InspectionPlanDetailsComponent;
import com.jalnolin.application.inspections.plandetails.InspectionPlanDetailsModule;
import com.jalnolin.application.inspections.planmap.PlanMapComponent;
import com.jalnolin.application.inspections.planresult.PlanResultComponent;
import com.jalnolin.application.inspections.planuser.PlanUserActivity;
import com.jalnolin.application.inspections.recordlist.InspectionStationRecordListComponent;
import com.jalnolin.application.inspections.recordlist.InspectionStationRecordListModule;
import com.jalnolin.application.inspections.stationrecord.InspectionStationRecordDetailsComponent;
import com.jalnolin.application.inspections.stationrecord.InspectionStationRecordDetailsModule;
import com.jalnolin.application.main.v2.MainComponent;
import com.jalnolin.application.main.v2.events.detail.EventsDetailComponent;
import com.jalnolin.application.main.v2.events.detail.EventsDetailModule;
import com.jalnolin.application.main.v2.events.evttypelist.EventTypeListComponent;
import com.jalnolin.application.main.v2.events.evttypelist.EventTypeListModule;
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
import com.jalnolin.application.station.smartnode.SmartNodeModule;
import com.jalnolin.application.station.smartnode.SmartNodeStateComponent;
import com.jalnolin.application.station.stationlist.StationListComponent;
import com.jalnolin.application.station.stationlist.StationListPresenterModule;
import com.jalnolin.application.station.v2.StationComponentV2;
import com.jalnolin.application.station.v2.StationModuleV2;
import com.jalnolin.application.station.v2.basic.alarm.AlarmComponent;
import com.jalnolin.application.station.v2.basic.alarm.AlarmModule;
import com.jalnolin.application.station.v2.graph.StationGraphComponent;
import com.jalnolin.application.station.v2.video.ready.StationVideoReadyComponent;
import com.jalnolin.application.statisticsreport.MonthReportManagerActivity;
import com.jalnolin.application.statisticsreport.MonthReportManagerComponent;
import com.jalnolin.application.statisticsreport.MonthReportManagerModule;
import com.jalnolin.application.statisticsreport.monthreportdetails.MonthReportDetailsComponent;
import com.jalnolin.application.statisticsreport.monthreportdetails.MonthReportDetailsModule;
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
import com.jalnolin.application.tourchekin.v2.statistic.checkinlist.CheckInListComponent;
import com.jalnolin.application.tourchekin.v2.statistic.checkinlist.CheckInListModule;
import com.jalnolin.application.trouble.TroubleManagerComponent;
import com.jalnolin.application.trouble.TroubleManagerModule;
import com.jalnolin.application.trouble.add.AddTroubleComponent;
import com.jalnolin.application.trouble.add.AddTroubleModule;
import com.jalnolin.application.trouble.details.TroubleDetailsComponent;
import com.jalnolin.application.trouble.details.TroubleDetailsModule;
import com.jalnolin.application.trouble.historysearch.TroubleHistoryComponent;
import com.jalnolin.application.trouble.historysearch.TroubleHistoryModule;
import com.jalnolin.application.vehicle.VehicleSchedulingComponent;
import com.jalnolin.application.vehicle.VehicleSchedulingModule;
import com.jalnolin.application.workorder.defectselect.DefectSelectComponent;
import com.jalnolin.application.workorder.defectselect.DefectSelectModule;
import com.jalnolin.application.workorder.eventmanager.EventHistoryComponent;
import com.jalnolin.application.workorder.eventmanager.EventHistoryModule;
import com.jalnolin.application.workorder.eventmanager.EventSelectComponent;
import com.jalnolin.application.workorder.eventmanager.EventSelectModule;
import com.jalnolin.application.workorder.orderdispose.OrderDisposeCommponent;
import com.jalnolin.application.workorder.orderdispose.OrderDisposeModule;
import com.jalnolin.application.workorder.orderlist.OrderListComponent;
import com.jalnolin.application.workorder.orderlist.WorkorderManagerActivity;
import com.jalnolin.application.workorder.orderlist.WorkorderManagerComponent;
import com.jalnolin.application.workorder.orderlist.WorkorderManagerModule;
import com.jalnolin.application.workorder.orderlist.orderlistscreen.WorkOrderScreenListComponent;
import com.jalnolin.application.workorder.orderlist.orderlistscreen.WorkOrderScreenListModule;
import com.jalnolin.application.workorder.redeploy.RedeployComponent;
import com.jalnolin.application.workorder.redeploy.RedeployModule;
import com.jalnolin.application.workorder.troubleselect.TroubleSelectComponent;
import com.jalnolin.application.workorder.troubleselect.TroubleSelectModule;
import com.jalnolin.application.workorder.vehiclepicker.VehiclePickerComponent;
import com.jalnolin.application.workorder.vehiclepicker.VehiclePickerModule;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderComponent;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderModule;
import com.jalnolin.application.workorder.workorderdetails.WorkOrderDetatilsComponent;
import com.jalnolin.application.workorder.workorderdetails.WorkOrderDetatilsModule;
import com.jalnolin.application.yunxin.YunXinLoginActivity;
import com.jalnolin.common.app.service.core.CoreServiceComponent;
import com.jalnolin.common.app.service.core.CoreServiceModule;
import com.jalnolin.common.badgetree.BadgeNumberManager;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.qualifiers.UserId;
import com.jalnolin.common.dagger.scopes.PerUser;
import com.jalnolin.common.data.event.EventsRepositoryModule;
import com.jalnolin.common.data.inspection.InspectionModule;
import com.jalnolin.common.data.station.StationsRepositoryModule;
import com.jalnolin.common.data.vehicle.VehicleRepositoryModule;
import com.jalnolin.common.db.UserDatabaseHelper;
import com.jalnolin.common.model.UserContext;
import com.jalnolin.common.widget.DefectListView;
import com.jalnolin.common.widget.checkindetailsitem.CheckInDetailsItem;
import com.jalnolin.schedule.temporary.ScheduleReComponent;
import com.jalnolin.schedule.temporary.ScheduleRePresenterModule;
import com.jalnolin.schedule.temporary.addmode.AddEditScheduleDutyModeComponent;
import com.jalnolin.schedule.temporary.addmode.AddEditScheduleModeModule;
import com.velbetix.update.UpdateChecker;
import com.zxing.activity.ScannerActivity;

import dagger.Subcomponent;

import org.jetbrains.annotations.NotNull;

@Subcomponent(
        modules = {
                UserModule.class,
                StationsRepositoryModule.class,
                EventsRepositoryModule.class,
                VehicleRepositoryModule.class,
                InspectionModule.class,
        }
)
@PerUser
public interface UserComponent {

    // A provision method that hands out the UserContext binding from this graph. If that binding
    // is @PerUser-scoped, every call on the same component instance returns the same object, and a
    // second built component returns a different one.
    UserContext userContext();

    // The @UserId qualifier makes Dagger look up the long binding marked with that qualifier, not
    // any unqualified long. Other code that needs this id must use the same qualifier, or Dagger
    // reports a missing binding.
    @UserId
    long userId();

    // A members-injection method: Dagger fills the @Inject fields and methods of the object passed
    // in, and this must happen before those fields are read. Only the members visible on the
    // declared parameter type are injected. A subclass passed here gets none of its own extra
    // @Inject members filled.
    void inject(WorkorderManagerActivity workorderManagerActivity);

    // The same members-injection contract applies to the activity objects passed to this and the
    // following inject methods. The platform creates each of these activities, so it must call
    // into this component itself to receive its fields.
    void inject(DeviceMaintenanceItemActivity deviceMaintenanceItemActivity);

    void inject(AboutActivity aboutActivity);

    // The parameter name has no effect on what Dagger does. It injects whatever
    // MonthReportManagerActivity instance is given.
    void inject(MonthReportManagerActivity EnergyActivity);

    // Marked not-null for tools and Kotlin callers. The injection itself is the same as for the
    // unmarked methods.
    void inject(@NotNull CheckInListActivity checkInListActivity);

    // UpdateChecker is injected rather than constructed by Dagger. Whoever creates it has to pass
    // it here while a UserComponent exists, and its fields can then use per-user bindings.
    void inject(UpdateChecker updateChecker);

    // Views such as this one are created by layout inflation, not by Dagger. They must reach this
    // component and call inject before using their injected members.
    void inject(@NotNull DefectListView defectListView);

    void inject(@NotNull CheckInDetailsItem checkInDetailsItem);

    // The service is started by the platform, so it pulls its dependencies by calling this method.
    // It can only do that while a UserComponent exists.
    void inject(TrackService trackService);

    // Despite the name, Dagger treats this as a members-injection method because it returns void
    // and takes one parameter. Calling it fills the ScannerActivity's @Inject members, just as
    // inject does.
    void scannerActivity(ScannerActivity scannerActivity);

    void inject(@NotNull PlanUserActivity activity);

    void inject(YunXinLoginActivity activity);

    void inject(CustomerInfoListActivity activity);

    void inject(CustomerInfosActivity activity);

    // A subcomponent factory method. Each call builds a new StationListComponent from the module
    // passed in. That child can use every binding of this graph, including @PerUser instances, in
    // addition to those of its own module. For example, calling this twice gives two separate
    // child graphs, and each child's scoped objects are created separately, yet both children
    // share this component's per-user objects.
    StationListComponent stationListComponent(StationListPresenterModule stationListPresenterModule);

    StationPickerComponent stationPickerComponent(StationPickerModule module);

    StationPickerComponent2 stationPickerComponent2(StationPickerModule2 module);

    // Factories with two parameters need both modules. The ActivityModule argument supplies the
    // activity-level bindings of the child, and the first module supplies the screen's own
    // bindings. Each parameter must be a different module type.
    CheckInDistComponent checkInDistComponent(CheckInModule module, ActivityModule activityModule);

    MyCheckInComponent myCheckInComponent(MyCheckInModule module, ActivityModule activityModule);

    CheckInListComponent checkInListComponent(CheckInListModule checkInListModule);

    MonthReportManagerComponent monthReportManagerComponent(MonthReportManagerModule module);

    AuthorityComponent authorityComponent(AuthorityModule module);

    // Dagger matches factory methods by return and parameter types, not by name. This one builds a
    // RoleEditSubComponent from a RoleEditSubModule.
    RoleEditSubComponent authoritySubComponent(RoleEditSubModule roleEditSubModule);

    CompanyStructureComponent companyStructureComponent(CompanyStructureModule module);

    MonthReportDetailsComponent monthReportDetailsComponent(MonthReportDetailsModule module);

    // Builds an OrderDisposeCommponent from the given OrderDisposeModule. As with the other
    // factories, the child shares this graph's per-user bindings.
    OrderDisposeCommponent orderDisposeCommponent(OrderDisposeModule orderDisposeModule);

    // A factory with no parameters is valid only when Dagger can create every module of
    // OrderListComponent itself, or when that child declares no modules that need arguments.
    OrderListComponent orderListComponent();

    WorkorderManagerComponent workorderManagerComponent(WorkorderManagerModule workorderManagerModule);

    EventHistoryComponent eventHistoryComponent(EventHistoryModule historyModule);

    EventSelectComponent eventSelectComponent(EventSelectModule eventSelectModule);

    // Provision method for BadgeNumberManager. Whether callers share one instance depends on how
    // that type is bound or scoped within this graph.
    BadgeNumberManager badgeNumberManager();

    WorkOrderBuilderComponent workOrderBuilderComponent(WorkOrderBuilderModule module);

    // Exposes LogoutManager from the per-user graph, so a caller holding this component can get it
    // without declaring its own injection.
    LogoutManager logoutManager();

    VehiclePickerComponent vehiclePickerComponent(VehiclePickerModule vehiclePickerModule);

    TroubleManagerComponent troubleManagerComponent(TroubleManagerModule troubleManagerModule);

    PathMapListComponent pathMapListComponent(PathMapListModule pathMapListModule);

    WorkOrderDetatilsComponent workOrderDetatilsComponent(WorkOrderDetatilsModule workOrderDetatilsModule);

    // ProfileComponent needs the profile presenter module and an ActivityModule. Both must be
    // supplied on each call.
    ProfileComponent profileComponent(ProfilePresenterModule profileModule, ActivityModule activityModule);

    // The child component type is declared inside ProfileNameActivity. Like the other no-argument
    // factories, it relies on Dagger creating any modules it needs.
    ProfileNameActivity.ProfileNameComponent profileNameComponent();

    AddTroubleComponent addTroubleComponent(AddTroubleModule module);

    DeviceInfoComponent deviceInfoComponent(DeviceInfoModule module);

    McuInfoComponent mcuInfoComponent(McuInfoModule module);

    CheckInDetailComponent checkInDetailComponent(CheckInDetailModule checkInDetailModule,ActivityModule activityModule);

    TroubleDetailsComponent troubleDetailsComponent(TroubleDetailsModule troubleDetailsModule);

    TroubleHistoryComponent troubleHistoryComponent(TroubleHistoryModule troubleListModule);

    SmartNodeStateComponent  smartNodeStateComponent(SmartNodeModule smartNodeModule);

    DeviceMaintainRecordComponent deviceMaintainRecordComponent(DeviceMaintainRecordModule deviceMaintainRecordModule);

    ElectricalTestComponent electricalTestComponent(ElectricalTestModule module);

    TestRecordComponent testRecordComponent(TestRecordModule module);

    ElectricalTestDetailsComponent electricalTestDetailsComponent(ElectricalTestDetailsModule module);

    TestRemindComponent testRemindComponent(TestRemindModule module);

    EditElecTestComponent editElecTestComponent(EditElecTestModule module);

    DeviceMaintenanceComponent deviceMaintenanceComponent(DeviceMaintenanceModule module);

    DeviceMaintenanceAddComponent deviceMaintenanceAddComponent(DeviceMaintenanceAddModule module, ActivityModule activityModule);

    ScheduleReComponent scheduleReComponent(ScheduleRePresenterModule presenterModule);

    EditEmployeeComponent editEmployeeComponent(EditEmployeePresenterModule module, ActivityModule activityModule);

    AddCompanyComponent companyAddComponent(AddCompanyModule module, ActivityModule moduleActivity);

    ApplySystemConfigComponent applySystemConfigComponent(ApplySystemConfigModule module);

    AddTeamComponent teamAddComponent(AddTeamModule module, ActivityModule activityModule);

    OwnerTeamComponent ownerTeamComponent(OwnerTeamModule module, ActivityModule activityModule);

    // The method name starts with a capital letter and repeats the type name. Dagger ignores that
    // and builds a StatisticsComponent from the StatisticsModuel given.
    StatisticsComponent StatisticsComponent(StatisticsModuel module);

    CompanyMemberManagerComponent companyMemberManagerComponent(CompanyMemberManagerModule module);

    RoleComponent roleComponent(RoleModule module);

    RoleCreateComponent roleCreateComponent(RoleCreateModule module);

    AddPathComponent addPathComponent(AddPathModule module);

    InspectionPlanDetailsComponent inspectionPlanDetailsComponent(InspectionPlanDetailsModule module);

    InspectionStationRecordListComponent inspectionStationRecordListComponent(InspectionStationRecordListModule module);

    InspectionStationRecordDetailsComponent inspectionStationRecordDetailsComponent(InspectionStationRecordDetailsModule module);

    InspectionsPlanManagerComponent inspectionsPlanManagerComponent(InspectionsPlanManagerModule inspectionsPlanManagerModule);

    PathDetailsComponent pathDetailsComponent(PathDetailsModule module);

    EditInspectionPlanComponent editInspectionPlanComponent(EditInspectionPlanModule module);

    EditInspectionStationComponent editInspectionStationComponent(EditInspectionStationModule module);

    FileManagerComponent fileManagerComponent(FileManagerModule module, ActivityModule activityModule);

    // Another capitalised factory name. It builds a TourCheckInDetailComponent from the detail
    // module and an ActivityModule.
    TourCheckInDetailComponent TourCheckInDetailComponent(TourCheckInDetailModule tourCheckInDetailModule, ActivityModule activityModule);

    // Creates the check-in screen graph. A new TourCheckInPresenterModule and ActivityModule are
    // passed on each call, so each screen instance gets its own child.
    TourCheckInComponent tourCheckInComponentV2(TourCheckInPresenterModule tourCheckInPresenterModule, ActivityModule activityModule);

    CheckInStationTrackComponent checkInStationTrackComponent(CheckInStationTrackModule module, ActivityModule activityModule);

    ToolInspectionComponent toolInspectionComponent(ToolInspectionModule module,ActivityModule activityModule);

    InspectionCalenderComponent inspectionCalenderComponent(InspectionCalendarModule module);

    PlanComponent planComponent(PlanModule planModule);

    // No-argument factory, under the same condition as the other parameterless ones: Dagger must
    // be able to supply every module of InspectionPlanByDayComponent.
    InspectionPlanByDayComponent inspectionPlanByDayComponent();

    // Builds the feedback list graph from the module given. The parameter name does not affect the
    // binding.
    FeedBackListComponent feedBackListComponent(FeedBackListModule shieldListModel);

    FeedbackComponent feedbackComponent(FeedbackModule feedbackModule);

    FeedBackDetailsComponent feedBackDetailsComponent(FeedBackDetailsModule feedBackDetailsModule);

    StationAssetsComponent addStationAssetsComponent(StationAssetsModule stationAssetsModule);

    // StationModuleV2 is the module type for three different child components. Each call gets the
    // module instance the caller passes, so one instance can be reused across them or separate
    // ones created.
    StationComponentV2 stationComponentV2(StationModuleV2 stationModuleV2);

    // Same StationModuleV2 type as the station component above, plus an ActivityModule, producing
    // a StationGraphComponent whose bindings come from both modules and this graph.
    StationGraphComponent stationGraphComponent(StationModuleV2 stationModuleV2, ActivityModule activityModule);

    // A third child built from StationModuleV2 alone, giving a StationVideoReadyComponent that
    // shares this component's per-user objects.
    StationVideoReadyComponent stationVideoReadyComponent(StationModuleV2 stationModuleV2);

    AddEditStationComponent addEditStationComponent(AddEditStationPresenterModule module, ActivityModule activityModule);

    // No-argument factories for PlanMapComponent and the next one, valid only if Dagger can create
    // their modules itself.
    PlanMapComponent planMapComponent();

    PlanResultComponent planResultComponent();

    HistoryLineChartComponent historyLineChartComponent(HistoryLineChartModule module);

    // Builds a HistoryBarChartComponent from the bar-chart module. The method name differs
    // slightly from the type name, which Dagger ignores.
    HistoryBarChartComponent historyBarCharComponent(HistoryBarChartModule module);

    AddEditCustomerComponent addEditCustomerComponent(AddEditCustomerPresenterModule module, ActivityModule activityModule);

    AddEditScheduleDutyModeComponent addEditScheduleModeComponent(AddEditScheduleModeModule module);

    RedeployComponent redeployComponent(RedeployModule module);

    TroubleSelectComponent troubleSelectComponent(TroubleSelectModule module);

    EventTypeListComponent eventTypeListComponent(EventTypeListModule eventTypeListModule);

    // Capitalised factory name, same behaviour as the others: a new UserPickerComponent per call,
    // built with the given module.
    UserPickerComponent UserPickerComponent(UserPickerModule userPickerModule);

    DefectSelectComponent defectSelectComponent(DefectSelectModule module);

    // The customer list and customer detail children each need their own presenter module and an
    // ActivityModule on every call.
    CustomerInfoListComponent customerInfoListComponent(CustomerInfoListPresenterModule module, ActivityModule activityModule);

    CustomerInfosComponent customerInfosComponent(CustomerInfosPresenterModule module, ActivityModule activityModule);

    AlarmComponent alarmComponent(AlarmModule alarmModule);

    DefectListComponent defectListComponent(DefectListModule defectListModule);

    // The lower-case method name does not affect the result. Each call yields a new
    // DefectManagerComponent.
    DefectManagerComponent defectmanagerComponent(DefectManagerModule defectManagerModule);

    DefectDetailsComponent defectDetailsComponent(DefectDetailsModule defectDetailsModule);

    DefectCheckComponent defectCheckComponent(DefectCheckModule defectCheckModule);

    // The core service graph is a child of this per-user component. Its objects can therefore
    // depend on per-user bindings, and it can be created only while a UserComponent exists.
    CoreServiceComponent coreServiceComponent(CoreServiceModule module);

    // The main screen child takes only an ActivityModule. Any other module it uses must be
    // creatable by Dagger or must not need arguments.
    MainComponent mainComponentV2(ActivityModule activityModule);

    VehicleSchedulingComponent vehicleSchedulingComponent(VehicleSchedulingModule module);

    DefectAddComponent defectAddComponent(DefectAddModule module);

    // Exposes the UserDatabaseHelper binding of this graph. If it is @PerUser-scoped, each built
    // UserComponent has its own helper.
    UserDatabaseHelper userDatabaseHelper();

    EventsDetailComponent addEventsDetailComponent(EventsDetailModule eventsDetailModule);

    WorkOrderScreenListComponent workOrderScreenListComponent(WorkOrderScreenListModule workOrderScreenListModule);

    // Builds the chart editing graph from the module given, sharing this component's per-user
    // bindings.
    EditChartComponent editChartComponent(EditChartModule module);

    // Provision method for UserCompanyManager, resolved from this graph's modules or parent
    // bindings.
    UserCompanyManager userCompanyManager();

    // Builder the parent graph exposes for creating this subcomponent. A caller sets the user
    // module and then calls build, which creates a new component with new @PerUser instances.
    // Those instances live as long as the caller keeps a reference to the returned component.
    @Subcomponent.Builder
    interface Builder {
        /**
         * Stores the UserModule that supplies this graph's user-level bindings. If Dagger cannot
         * construct UserModule itself, calling build without setting it first throws
         * IllegalStateException.
         */
        Builder userModule(UserModule userModule);

        UserComponent build();
    }
}
