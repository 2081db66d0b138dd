package com.jalnolin.application.app;

import android.app.Application;

import com.jalnolin.application.chart.editdata.EditChartComponent;
import com.jalnolin.application.chart.editdata.EditChartModule;
import com.jalnolin.application.company.applyconfig.ApplySystemConfigComponent;
import com.jalnolin.application.company.applyconfig.ApplySystemConfigModule;
import com.jalnolin.application.defect.defectcheck.DefectCheckComponent;
import com.jalnolin.application.defect.defectcheck.DefectCheckModule;
import com.jalnolin.application.defect.defectdetails.DefectDetailsComponent;
import com.jalnolin.application.defect.defectdetails.DefectDetailsModule;
import com.jalnolin.application.defect.defectlist.DefectListComponent;
import com.jalnolin.application.defect.defectlist.DefectListModule;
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
import com.jalnolin.application.feedback.details.FeedBackDetailsComponent;
import com.jalnolin.application.feedback.details.FeedBackDetailsModule;
import com.jalnolin.application.feedback.list.FeedBackListComponent;
import com.jalnolin.application.feedback.list.FeedBackListModule;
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
import com.jalnolin.application.inspections.planbyday.InspectionPlanByDayPresenter;
import com.jalnolin.application.inspections.planbyday.InspectionPlanByDayPresenter_Factory;
import com.jalnolin.application.inspections.plancalendar.InspectionCalendarModule;
import com.jalnolin.application.inspections.plancalendar.InspectionCalenderComponent;
import com.jalnolin.application.inspections.plandetails.InspectionPlanDetailsComponent;
import com.jalnolin.application.inspections.plandetails.InspectionPlanDetailsModule;
import com.jalnolin.application.inspections.planmap.PlanMapComponent;
import com.jalnolin.application.inspections.planmap.PlanMapPresenterKt;
import com.jalnolin.application.inspections.planmap.PlanMapPresenterKt_Factory;
import com.jalnolin.application.inspections.planresult.PlanResultComponent;
import com.jalnolin.application.inspections.planresult.PlanResultPresenterKt;
import com.jalnolin.application.inspections.planresult.PlanResultPresenterKt_Factory;
import com.jalnolin.application.inspections.recordlist.InspectionStationRecordListComponent;
import com.jalnolin.application.inspections.recordlist.InspectionStationRecordListModule;
import com.jalnolin.application.inspections.stationrecord.InspectionStationRecordDetailsComponent;
import com.jalnolin.application.inspections.stationrecord.InspectionStationRecordDetailsModule;
import com.jalnolin.application.main.v2.events.evttypelist.EventTypeListComponent;
import com.jalnolin.application.main.v2.events.evttypelist.EventTypeListModule;
import com.jalnolin.application.station.smartnode.SmartNodeModule;
import com.jalnolin.application.station.smartnode.SmartNodeStateComponent;
import com.jalnolin.application.station.v2.StationModuleV2;
import com.jalnolin.application.station.v2.StationModuleV2_ProvideStationIdFactory;
import com.jalnolin.application.station.v2.basic.alarm.AlarmComponent;
import com.jalnolin.application.station.v2.basic.alarm.AlarmModule;
import com.jalnolin.application.station.v2.graph.StationGraphComponent;
import com.jalnolin.application.station.v2.video.StationVideoComponent;
import com.jalnolin.application.station.v2.video.StationVideoPresenter;
import com.jalnolin.application.station.v2.video.StationVideoPresenter_Factory;
import com.jalnolin.application.station.v2.video.ready.StationVideoReadyComponent;
import com.jalnolin.application.station.v2.video.ready.StationVideoReadyPresenter;
import com.jalnolin.application.station.v2.video.ready.StationVideoReadyPresenter_Factory;
import com.jalnolin.application.statisticsreport.MonthReportManagerComponent;
import com.jalnolin.application.statisticsreport.MonthReportManagerModule;
import com.jalnolin.application.statisticsreport.monthreportdetails.MonthReportDetailsComponent;
import com.jalnolin.application.statisticsreport.monthreportdetails.MonthReportDetailsModule;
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
import com.jalnolin.application.workorder.defectselect.DefectSelectComponent;
import com.jalnolin.application.workorder.defectselect.DefectSelectModule;
import com.jalnolin.application.workorder.eventmanager.EventSelectComponent;
import com.jalnolin.application.workorder.eventmanager.EventSelectModule;
import com.jalnolin.application.workorder.orderlist.OrderListComponent;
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
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.schedule.ScheduleRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.data.videos.VideoResponse;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainApplicationComponent implements MainApplicationComponent {
  private Provider<Application> provideApplicationProvider;

  private Provider<SysManRepository> sysManRepositoryProvider;

  private Provider<QiniuService> qiniuServiceProvider;

  private Provider<ScheduleRepository> scheduleRepositoryProvider;

  private Provider<TourCheckInRepository> tourCheckInRepositoryProvider;

  private Provider<VideoResponse> videoResponseProvider;

  private Provider<LocationRepository> provideLocationRepositoryProvider;

  @SuppressWarnings("unused")
  private final class UserComponentImpl implements UserComponent {
    private Provider<SysUser> provideUserProvider;

    private Provider<UserCompanyManager> provideCompanyManagerProvider;

    private Provider<InspectionRepository> inspectionRepositoryProvider;

    private Provider<PermissionsController> providePermissionsControllerProvider;

    private Provider<StationsRepository> stationsRepositoryProvider;

    @Override
    public AlarmComponent alarmComponent(AlarmModule module) {
      return new AlarmComponentImpl(module);
    }

    @Override
    public DefectListComponent defectListComponent(DefectListModule module) {
      return new DefectListComponentImpl(module);
    }

    @Override
    public DefectDetailsComponent defectDetailsComponent(DefectDetailsModule module) {
      return new DefectDetailsComponentImpl(module);
    }

    @Override
    public DefectCheckComponent defectCheckComponent(DefectCheckModule module) {
      return new DefectCheckComponentImpl(module);
    }

    @Override
    public WorkOrderBuilderComponent workOrderBuilderComponent(WorkOrderBuilderModule mode) {
      return new WorkOrderBuilderComponentImpl(mode);
    }

    @Override
    public DefectSelectComponent defectSelectComponent(DefectSelectModule module) {
      return new DefectSelectComponentImpl(module);
    }

    @Override
    public WorkOrderDetatilsComponent workOrderDetatilsComponent(WorkOrderDetatilsModule module) {
      return new WorkOrderDetatilsComponentImpl(module);
    }

    @Override
    public EventTypeListComponent eventTypeListComponent(EventTypeListModule module) {
      return new EventTypeListComponentImpl(module);
    }

    @Override
    public SmartNodeStateComponent smartNodeStateComponent(SmartNodeModule module) {
      return new SmartNodeStateComponentImpl(module);
    }

    @Override
    public WorkOrderScreenListComponent workOrderScreenListComponent(
        WorkOrderScreenListModule module) {
      return new WorkOrderScreenListComponentImpl(module);
    }

    @Override
    public InspectionsPlanManagerComponent inspectionsPlanManagerComponent(
        InspectionsPlanManagerModule module) {
      return new InspectionsPlanManagerComponentImpl(module);
    }

    @Override
    public AddPathComponent addPathComponent(AddPathModule module) {
      return new AddPathComponentImpl(module);
    }

    @Override
    public PathDetailsComponent pathDetailsComponent(PathDetailsModule module) {
      return new PathDetailsComponentImpl(module);
    }

    @Override
    public EditInspectionPlanComponent editInspectionPlanComponent(EditInspectionPlanModule module) {
      return new EditInspectionPlanComponentImpl(module);
    }

    @Override
    public InspectionPlanDetailsComponent inspectionPlanDetailsComponent(
        InspectionPlanDetailsModule module) {
      return new InspectionPlanDetailsComponentImpl(module);
    }

    @Override
    public EditInspectionStationComponent editInspectionStationComponent(
        EditInspectionStationModule module) {
      return new EditInspectionStationComponentImpl(module);
    }

    @Override
    public FeedBackListComponent feedBackListComponent(FeedBackListModule module) {
      return new FeedBackListComponentImpl(module);
    }

    @Override
    public FeedBackDetailsComponent feedBackDetailsComponent(FeedBackDetailsModule module) {
      return new FeedBackDetailsComponentImpl(module);
    }

    @Override
    public MonthReportManagerComponent monthReportManagerComponent(
        MonthReportManagerModule monthReportManagerModule) {
      return new MonthReportManagerComponentImpl(monthReportManagerModule);
    }

    @Override
    public MonthReportDetailsComponent monthReportDetailsComponent(
        MonthReportDetailsModule module) {
      return new MonthReportDetailsComponentImpl(module);
    }

    @Override
    public TroubleManagerComponent troubleManagerComponent(TroubleManagerModule module) {
      return new TroubleManagerComponentImpl(module);
    }

    @Override
    public AddTroubleComponent addTroubleComponent(AddTroubleModule module) {
      return new AddTroubleComponentImpl(module);
    }

    @Override
    public TroubleDetailsComponent troubleDetailsComponent(
        TroubleDetailsModule troubleDetailsModule) {
      return new TroubleDetailsComponentImpl(troubleDetailsModule);
    }

    @Override
    public TroubleSelectComponent troubleSelectComponent(TroubleSelectModule mode) {
      return new TroubleSelectComponentImpl(mode);
    }

    @Override
    public VehiclePickerComponent vehiclePickerComponent(VehiclePickerModule mode) {
      return new VehiclePickerComponentImpl(mode);
    }

    @Override
    public TestRemindComponent testRemindComponent(TestRemindModule module) {
      return new TestRemindComponentImpl(module);
    }

    @Override
    public ElectricalTestDetailsComponent electricalTestDetailsComponent(
        ElectricalTestDetailsModule module) {
      return new ElectricalTestDetailsComponentImpl(module);
    }

    @Override
    public ElectricalTestComponent electricalTestComponent(ElectricalTestModule module) {
      return new ElectricalTestComponentImpl(module);
    }

    @Override
    public EditElecTestComponent editElecTestComponent(EditElecTestModule module) {
      return new EditElecTestComponentImpl(module);
    }

    @Override
    public EditChartComponent editChartComponent(EditChartModule module) {
      return new EditChartComponentImpl(module);
    }

    @Override
    public PathMapListComponent pathMapListComponent(PathMapListModule module) {
      return new PathMapListComponentImpl(module);
    }

    @Override
    public CheckInListComponent checkInListComponent(CheckInListModule module) {
      return new CheckInListComponentImpl(module);
    }

    @Override
    public ApplySystemConfigComponent applySystemConfigComponent(ApplySystemConfigModule module) {
      return new ApplySystemConfigComponentImpl(module);
    }

    @Override
    public RedeployComponent redeployComponent(RedeployModule module) {
      return new RedeployComponentImpl(module);
    }

    @Override
    public PlanComponent planComponent(PlanModule module) {
      return new PlanComponentImpl(module);
    }

    @Override
    public EventSelectComponent eventSelectComponent(EventSelectModule eventSelectModule) {
      return new EventSelectComponentImpl(eventSelectModule);
    }

    @Override
    public InspectionStationRecordDetailsComponent inspectionStationRecordDetailsComponent(
        InspectionStationRecordDetailsModule module) {
      return new InspectionStationRecordDetailsComponentImpl(module);
    }

    @Override
    public InspectionStationRecordListComponent inspectionStationRecordListComponent(
        InspectionStationRecordListModule module) {
      return new InspectionStationRecordListComponentImpl(module);
    }

    @Override
    public TroubleHistoryComponent troubleHistoryComponent(TroubleHistoryModule module) {
      return new TroubleHistoryComponentImpl(module);
    }

    @Override
    public TestRecordComponent testRecordComponent(TestRecordModule module) {
      return new TestRecordComponentImpl(module);
    }

    @Override
    public InspectionCalenderComponent inspectionCalenderComponent(InspectionCalendarModule module) {
      return new InspectionCalenderComponentImpl(module);
    }

    @Override
    public OrderListComponent orderListComponent() {
      return new OrderListComponentImpl();
    }

    @Override
    public StationGraphComponent stationGraphComponent(StationModuleV2 mode,
                                                       ActivityModule activityModule) {
      return new StationGraphComponentImpl(mode, activityModule);
    }

    private final class StationGraphComponentImpl implements StationGraphComponent {
      private Provider<Integer> provideGraphIdProvider;

      private Provider<Integer> provideElementIdProvider;

    }

    @Override
    public StationVideoReadyComponent stationVideoReadyComponent(StationModuleV2 mode) {
      return new StationVideoReadyComponentImpl(mode);
    }

    private final class StationVideoReadyComponentImpl implements StationVideoReadyComponent {
      private final StationModuleV2 stationModuleV2;

      private Provider<Long> provideStationIdProvider;

      private Provider<StationVideoReadyPresenter> stationVideoReadyPresenterProvider;

      private StationVideoReadyComponentImpl(StationModuleV2 stationModuleV2) {
        this.stationModuleV2 = Preconditions.checkNotNull(stationModuleV2);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.provideStationIdProvider =
            DoubleCheck.provider(StationModuleV2_ProvideStationIdFactory.create(stationModuleV2));
        this.stationVideoReadyPresenterProvider =
            StationVideoReadyPresenter_Factory.create(
                MembersInjectors.<StationVideoReadyPresenter>noOp(),
                provideStationIdProvider,
                DaggerMainApplicationComponent.this.videoResponseProvider,
                DaggerMainApplicationComponent.this.provideApplicationProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                UserComponentImpl.this.providePermissionsControllerProvider);
      }

      @Override
      public StationVideoReadyPresenter presenter() {
        return stationVideoReadyPresenterProvider.get();
      }

      @Override
      public StationVideoComponent stationVideoComponent() {
        return new StationVideoComponentImpl();
      }

      private final class StationVideoComponentImpl implements StationVideoComponent {
        private Provider<StationVideoPresenter> stationVideoPresenterProvider;

        private StationVideoComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          this.stationVideoPresenterProvider =
              StationVideoPresenter_Factory.create(
                  MembersInjectors.<StationVideoPresenter>noOp(),
                  provideStationIdProvider,
                  stationsRepositoryProvider,
                  DaggerMainApplicationComponent.this.videoResponseProvider,
                  provideCompanyManagerProvider,
                  providePermissionsControllerProvider,
                  DaggerMainApplicationComponent.this.provideApplicationProvider);
        }

        @Override
        public StationVideoPresenter presenter() {
          return stationVideoPresenterProvider.get();
        }
      }
    }

    @Override
    public PlanResultComponent planResultComponent() {
      return new PlanResultComponentImpl();
    }

    private final class PlanResultComponentImpl implements PlanResultComponent {
      private Provider<PlanResultPresenterKt> planResultPresenterKtProvider;

      private PlanResultComponentImpl() {
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.planResultPresenterKtProvider =
            PlanResultPresenterKt_Factory.create(
                MembersInjectors.<PlanResultPresenterKt>noOp(), inspectionRepositoryProvider);
      }

      @Override
      public PlanResultPresenterKt presenter() {
        return planResultPresenterKtProvider.get();
      }
    }

    @Override
    public PlanMapComponent planMapComponent() {
      return new PlanMapComponentImpl();
    }

    private final class PlanMapComponentImpl implements PlanMapComponent {
      private Provider<PlanMapPresenterKt> planMapPresenterKtProvider;

      private PlanMapComponentImpl() {
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.planMapPresenterKtProvider =
            PlanMapPresenterKt_Factory.create(
                UserComponentImpl.this.provideCompanyManagerProvider,
                DaggerMainApplicationComponent.this.provideLocationRepositoryProvider,
                DaggerMainApplicationComponent.this.provideApplicationProvider,
                UserComponentImpl.this.inspectionRepositoryProvider);
      }

      @Override
      public PlanMapPresenterKt presenter() {
        return planMapPresenterKtProvider.get();
      }
    }

    @Override
    public InspectionPlanByDayComponent inspectionPlanByDayComponent() {
      return new InspectionPlanByDayComponentImpl();
    }

    private final class InspectionPlanByDayComponentImpl implements
        InspectionPlanByDayComponent {
      private Provider<InspectionPlanByDayPresenter> inspectionPlanByDayPresenterProvider;

      private InspectionPlanByDayComponentImpl() {
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.inspectionPlanByDayPresenterProvider =
            InspectionPlanByDayPresenter_Factory.create(
                MembersInjectors.<InspectionPlanByDayPresenter>noOp(),
                UserComponentImpl.this.provideUserProvider,
                UserComponentImpl.this.inspectionRepositoryProvider,
                DaggerMainApplicationComponent.this.sysManRepositoryProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                DaggerMainApplicationComponent.this.qiniuServiceProvider,
                DaggerMainApplicationComponent.this.scheduleRepositoryProvider,
                UserComponentImpl.this.stationsRepositoryProvider,
                DaggerMainApplicationComponent.this.tourCheckInRepositoryProvider,
                DaggerMainApplicationComponent.this.provideLocationRepositoryProvider);
      }

      @Override
      public InspectionPlanByDayPresenter inspectionPlanByDayPresenter() {
        return inspectionPlanByDayPresenterProvider.get();
      }
    }
  }
}
