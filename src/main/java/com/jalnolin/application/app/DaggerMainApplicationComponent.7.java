package com.jalnolin.application.app;

import android.app.Application;
import com.jalnolin.application.electricaltest.testrecord.TestRecordComponent;
import com.jalnolin.application.electricaltest.testrecord.TestRecordModule;
import com.jalnolin.application.electricaltest.testrecord.TestRecordModule_ProvidesContainerFactory;
import com.jalnolin.application.electricaltest.testrecord.TestRecordPresenter;
import com.jalnolin.application.electricaltest.testrecord.TestRecordPresenter_Factory;
import com.jalnolin.application.inspections.inspectionsplan.plan.PlanBean;
import com.jalnolin.application.inspections.inspectionsplan.plan.PlanComponent;
import com.jalnolin.application.inspections.inspectionsplan.plan.PlanModule;
import com.jalnolin.application.inspections.inspectionsplan.plan.PlanPresenter;
import com.jalnolin.application.inspections.plancalendar.InspectionCalendarModule;
import com.jalnolin.application.inspections.plancalendar.InspectionCalenderActivity;
import com.jalnolin.application.inspections.plancalendar.InspectionCalenderComponent;
import com.jalnolin.application.inspections.plancalendar.InspectionCalenderFragmentKt;
import com.jalnolin.application.inspections.plancalendar.InspectionCalenderPresenterKt;
import com.jalnolin.application.inspections.plancalendar.InspectionCalenderPresenterKt_Factory;
import com.jalnolin.application.inspections.recordlist.InspectionStationRecordListComponent;
import com.jalnolin.application.inspections.recordlist.InspectionStationRecordListModule;
import com.jalnolin.application.inspections.recordlist.InspectionStationRecordListPresenter;
import com.jalnolin.application.inspections.recordlist.InspectionStationRecordListPresenter_Factory;
import com.jalnolin.application.inspections.stationrecord.InspectionRecordDetailsPresenterKt;
import com.jalnolin.application.inspections.stationrecord.InspectionRecordDetailsPresenterKt_Factory;
import com.jalnolin.application.inspections.stationrecord.InspectionStationRecordDetailsComponent;
import com.jalnolin.application.inspections.stationrecord.InspectionStationRecordDetailsModule;
import com.jalnolin.application.inspections.stationrecord.InspectionStationRecordDetailsPresenter;
import com.jalnolin.application.inspections.stationrecord.InspectionStationRecordDetailsPresenter_Factory;
import com.jalnolin.application.station.v2.StationModuleV2;
import com.jalnolin.application.station.v2.StationModuleV2_ProvideElementIdFactory;
import com.jalnolin.application.station.v2.StationModuleV2_ProvideGraphIdFactory;
import com.jalnolin.application.station.v2.StationModuleV2_ProvideStationIdFactory;
import com.jalnolin.application.station.v2.StationModuleV2_ProvideWorkspaceFactory;
import com.jalnolin.application.station.v2.graph.StationGraphComponent;
import com.jalnolin.application.station.v2.graph.StationGraphPresenter;
import com.jalnolin.application.station.v2.graph.StationGraphPresenter_Factory;
import com.jalnolin.application.trouble.historysearch.TroubleHistoryComponent;
import com.jalnolin.application.trouble.historysearch.TroubleHistoryModule;
import com.jalnolin.application.trouble.historysearch.TroubleHistoryModule_ProvidesContainerFactory;
import com.jalnolin.application.trouble.historysearch.TroubleHistoryPresenter;
import com.jalnolin.application.trouble.historysearch.TroubleHistoryPresenter_Factory;
import com.jalnolin.application.workorder.eventmanager.EventSelectBean;
import com.jalnolin.application.workorder.eventmanager.EventSelectComponent;
import com.jalnolin.application.workorder.eventmanager.EventSelectModule;
import com.jalnolin.application.workorder.eventmanager.EventSelectModule_ProvidesEventSelectBeanFactory;
import com.jalnolin.application.workorder.eventmanager.EventSelectPresenter;
import com.jalnolin.application.workorder.eventmanager.EventSelectPresenter_Factory;
import com.jalnolin.application.workorder.orderlist.OrderListComponent;
import com.jalnolin.application.workorder.orderlist.OrderListPresenter;
import com.jalnolin.application.workorder.orderlist.OrderListPresenter_Factory;
import com.jalnolin.application.workorder.orderlist.WorkorderManagerActivity;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.data.graph.GraphRepository;
import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.objectmodel.ObjectModelRepository;
import com.jalnolin.common.data.objectmodel.ObjectModelRepository_Factory;
import com.jalnolin.common.data.objectmodel.local.ObjectModeLocalDataSource;
import com.jalnolin.common.data.objectmodel.remote.ObjectModeRemoteDataSource;
import com.jalnolin.common.data.realdata.RealDataRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.data.trouble.TroubleRepository;
import com.jalnolin.common.data.trouble.TroubleRepository_Factory;
import com.jalnolin.common.data.trouble.local.TroubleLocalDataSource;
import com.jalnolin.common.data.trouble.remote.TroubleRemoteDataSource;
import com.jalnolin.common.data.workorder.WorkOrderDataSource;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepository_Factory;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.thirdparty.sms.SmsService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root Dagger component. Its providers are fields that each scoped subcomponent reads directly, so
 * a subcomponent only works after the root has assigned them; a subcomponent built before that
 * would wrap null providers and fail when a presenter is first requested.
 */
public final class DaggerMainApplicationComponent implements MainApplicationComponent {
  private MembersInjector<InspectionCalenderActivity>
      inspectionCalenderActivityMembersInjector;

  /**
   * Shared by several subcomponents (event select, test record, inspection details, trouble
   * history), so changing its binding affects every presenter that takes the Application.
   */
  private Provider<Application> provideApplicationProvider;

  private Provider<DataDictRepository> dataDictRepositoryProvider;

  private Provider<Integer> provideAppIdProvider;

  private Provider<QiniuService> qiniuServiceProvider;

  private Provider<String> provideResUrlProvider;

  private Provider<ObjectModeRemoteDataSource> providesObjectModeRemoteProvider;

  private Provider<ObjectModeLocalDataSource> providesObjectModeLocalProvider;

  private Provider<DevicesRepository> devicesRepositoryProvider;

  private Provider<GraphRepository> graphRepositoryProvider;

  private Provider<SysManRepository> sysManRepositoryProvider;

  private Provider<TourCheckInRepository> tourCheckInRepositoryProvider;

  private Provider<LocationRepository> provideLocationRepositoryProvider;

  private Provider<SmsService> smsServiceProvider;

  private Provider<RealDataRepository> realDataRepositoryProvider;

  /**
   * Paired with providesTroubleLocalDataSourceProvider in TroubleRepository_Factory.create; the
   * local source goes first and the remote second, matching the factory's parameter order.
   */
  private Provider<TroubleRemoteDataSource> providsTroubleRemoteDataSourceProvider;

  private Provider<TroubleLocalDataSource> providesTroubleLocalDataSourceProvider;

  /**
   * Two providers share the WorkOrderDataSource type, so they are told apart by field only;
   * swapping them in WorkOrderRepository_Factory.create would compile but give the repository the
   * local and remote sources the wrong way round.
   */
  private Provider<WorkOrderDataSource> workOrderRepositoryRemoteDataSourceProvider;

  private Provider<WorkOrderDataSource> workOrderRepositoryLocalDataSourceProvider;

  /**
   * User-scoped component. The nested presenter components read its user id, company manager,
   * permissions and user providers, so they only exist inside a UserComponentImpl instance.
   */
  private final class UserComponentImpl implements UserComponent {
    private MembersInjector<WorkorderManagerActivity> workorderManagerActivityMembersInjector;

    private Provider<StationsRepository> stationsRepositoryProvider;

    private Provider<EventsRepository> eventsRepositoryProvider;

    /**
     * Boxed Long because Dagger providers cannot yield primitives; the station graph, event
     * select, record list and order list presenters all take this same user id.
     */
    private Provider<Long> provideUserIdProvider;

    private Provider<InspectionRepository> inspectionRepositoryProvider;

    private Provider<UserCompanyManager> provideCompanyManagerProvider;

    private Provider<PermissionsController> providePermissionsControllerProvider;

    private Provider<SysUser> provideUserProvider;

    /**
     * initialize() is called from the constructor but is not defined in this class body, and no
     * presenter accessor appears here, so planModule is held without being read by any shown code.
     */
    private final class PlanComponentImpl implements PlanComponent {
      private Provider<PlanBean> providesPlanBeanProvider;

      private Provider<PlanPresenter> planPresenterProvider;

      private final PlanModule planModule;

      private PlanComponentImpl(PlanModule planModuleParam) {
        // checkNotNull makes a null module fail at construction rather than later, when a provider
        // first calls into it.
        this.planModule = Preconditions.checkNotNull(planModuleParam);
        initialize();
      }
    }

    private final class EventSelectComponentImpl implements EventSelectComponent {
      private Provider<EventSelectBean> providesEventSelectBeanProvider;

      private Provider<EventSelectPresenter> eventSelectPresenterProvider;

      private final EventSelectModule eventSelectModule;

      private EventSelectComponentImpl(EventSelectModule eventSelectModuleParam) {
        this.eventSelectModule = Preconditions.checkNotNull(eventSelectModuleParam);
        initialize();
      }

      private void initialize() {
        // DoubleCheck caches the bean, so every presenter obtained from this component instance
        // shares one EventSelectBean; the presenter itself is unscoped and is rebuilt on each
        // presenter() call.
        this.providesEventSelectBeanProvider =
            DoubleCheck.provider(
                EventSelectModule_ProvidesEventSelectBeanFactory.create(eventSelectModule));
        // Argument order must match the factory's parameters exactly. Several are provider types
        // that could be confused, such as the user id Long and the Application, and a mismatch
        // here only shows up as a type error.
        this.eventSelectPresenterProvider =
            EventSelectPresenter_Factory.create(
                MembersInjectors.<EventSelectPresenter>noOp(),
                providesEventSelectBeanProvider,
                dataDictRepositoryProvider,
                stationsRepositoryProvider,
                eventsRepositoryProvider,
                provideCompanyManagerProvider,
                provideUserIdProvider,
                provideApplicationProvider);
      }

      @Override
      public EventSelectPresenter presenter() {
        // Returns a new presenter on every call because eventSelectPresenterProvider is not
        // wrapped in DoubleCheck.
        return eventSelectPresenterProvider.get();
      }
    }

    private final class InspectionStationRecordListComponentImpl
        implements InspectionStationRecordListComponent {
      private Provider<InspectionStationRecordListPresenter>
          inspectionStationRecordListPresenterProvider;

      private final InspectionStationRecordListModule inspectionStationRecordListModule;

      private InspectionStationRecordListComponentImpl(
          InspectionStationRecordListModule inspectionStationRecordListModuleParam) {
        this.inspectionStationRecordListModule =
            Preconditions.checkNotNull(inspectionStationRecordListModuleParam);
        initialize();
      }

      /**
       * The stored module is not used by this initialize(); the presenter is built entirely from
       * user- and application-level providers.
       */
      private void initialize() {
        this.inspectionStationRecordListPresenterProvider =
            InspectionStationRecordListPresenter_Factory.create(MembersInjectors.<InspectionStationRecordListPresenter>noOp(), 
                provideCompanyManagerProvider, inspectionRepositoryProvider, dataDictRepositoryProvider, provideUserIdProvider, providePermissionsControllerProvider);
      }

      @Override
      public InspectionStationRecordListPresenter presenter() {
        return inspectionStationRecordListPresenterProvider.get();
      }
    }

    private final class InspectionCalenderComponentImpl implements InspectionCalenderComponent {
      private Provider<InspectionCalenderPresenterKt> inspectionCalenderPresenterKtProvider;

      private final InspectionCalendarModule inspectionCalendarModule;

      /**
       * The parameter shadows the field, so the this. qualifier is required; without it the
       * assignment would write the parameter to itself and leave the final field unassigned.
       */
      private InspectionCalenderComponentImpl(InspectionCalendarModule inspectionCalendarModule) {
        this.inspectionCalendarModule = Preconditions.checkNotNull(inspectionCalendarModule);
        initialize();
      }

      private void initialize() {
        this.inspectionCalenderPresenterKtProvider =
            InspectionCalenderPresenterKt_Factory.create(inspectionRepositoryProvider);
      }

      @Override
      public void inject(InspectionCalenderActivity activity) {
        // Delegates to the root component's injector field, which is declared there but assigned
        // by no code shown in this file, so a null field would throw here.
        inspectionCalenderActivityMembersInjector.injectMembers(activity);
      }

      @Override
      public void inject(InspectionCalenderFragmentKt fragment) {
        // The fragment has no injectable members, so the no-op injector leaves it unchanged; the
        // presenter is fetched through inspectionCalenderPresenter() instead.
        MembersInjectors.<InspectionCalenderFragmentKt>noOp().injectMembers(fragment);
      }

      @Override
      public InspectionCalenderPresenterKt inspectionCalenderPresenter() {
        // Unscoped, so each call builds a new InspectionCalenderPresenterKt over the shared
        // inspection repository.
        return inspectionCalenderPresenterKtProvider.get();
      }
    }

    private final class StationGraphComponentImpl implements StationGraphComponent {
      /**
       * Station id is Long while graph, element and workspace ids are Integer; the factory
       * parameters depend on this distinction, so a value of the wrong width would not bind.
       */
      private Provider<Long> provideStationIdProvider;

      private Provider<Integer> provideGraphIdProvider;

      private Provider<Integer> provideElementIdProvider;

      private Provider<Integer> provideWorkspaceProvider;

      private Provider<StationGraphPresenter> stationGraphPresenterProvider;

      private final StationModuleV2 stationModuleV2;

      private final ActivityModule activityModule;

      private StationGraphComponentImpl(
          StationModuleV2 stationModuleV2Param, ActivityModule activityModuleParam) {
        this.stationModuleV2 = Preconditions.checkNotNull(stationModuleV2Param);
        this.activityModule = Preconditions.checkNotNull(activityModuleParam);
        initialize();
      }

      /**
       * The four id providers are cached so the id each one yields is computed once per component
       * instance and reused by every presenter built from it.
       */
      private void initialize() {
        this.provideStationIdProvider =
            DoubleCheck.provider(StationModuleV2_ProvideStationIdFactory.create(stationModuleV2));
        this.provideGraphIdProvider =
            DoubleCheck.provider(StationModuleV2_ProvideGraphIdFactory.create(stationModuleV2));
        this.provideElementIdProvider =
            DoubleCheck.provider(
                StationModuleV2_ProvideElementIdFactory.create(stationModuleV2));
        this.provideWorkspaceProvider =
            DoubleCheck.provider(StationModuleV2_ProvideWorkspaceFactory.create(stationModuleV2));
        // The 12 arguments follow the factory's parameter order, mixing this component's providers
        // with ones from the user and root components. The three adjacent Integer providers
        // (graph, element, workspace) could be swapped without any compiler error.
        this.stationGraphPresenterProvider =
            StationGraphPresenter_Factory.create(
                MembersInjectors.<StationGraphPresenter>noOp(),
                provideStationIdProvider,
                provideGraphIdProvider,
                provideElementIdProvider,
                provideWorkspaceProvider,
                provideResUrlProvider,
                provideUserIdProvider,
                provideAppIdProvider,
                graphRepositoryProvider,
                DaggerMainApplicationComponent.this.devicesRepositoryProvider,
                providePermissionsControllerProvider,
                provideCompanyManagerProvider);
      }

      @Override
      public StationGraphPresenter presenter() {
        return stationGraphPresenterProvider.get();
      }
    }

    private final class TestRecordComponentImpl implements TestRecordComponent {
      /**
       * Declared as a raw Provider, so the container type is not checked at this point; it is
       * matched to the presenter factory only by position.
       */
      private Provider providesContainerProvider;

      private Provider<TestRecordPresenter> testRecordPresenterProvider;

      private final TestRecordModule testRecordModule;

      private TestRecordComponentImpl(TestRecordModule testRecordModuleParam) {
        this.testRecordModule = Preconditions.checkNotNull(testRecordModuleParam);
        initialize();
      }

      private void initialize() {
        this.providesContainerProvider =
            DoubleCheck.provider(
                TestRecordModule_ProvidesContainerFactory.create(testRecordModule));
        this.testRecordPresenterProvider =
            TestRecordPresenter_Factory.create(
                MembersInjectors.<TestRecordPresenter>noOp(),
                providesContainerProvider,
                stationsRepositoryProvider,
                provideCompanyManagerProvider,
                provideApplicationProvider,
                qiniuServiceProvider,
                providePermissionsControllerProvider);
      }

      @Override
      public TestRecordPresenter presener() {
        // The method name presener() comes from the TestRecordComponent interface and must stay
        // spelled that way to implement it.
        return testRecordPresenterProvider.get();
      }
    }

    private final class OrderListComponentImpl implements OrderListComponent {
      private Provider<WorkOrderRepository> workOrderRepositoryProvider;

      private Provider<OrderListPresenter> orderListPresenterProvider;

      /**
       * Takes no module, so this component has no per-instance inputs; its graph comes entirely
       * from the enclosing components.
       */
      private OrderListComponentImpl() {
        initialize();
      }

      private void initialize() {
        // Unscoped, so a new WorkOrderRepository is built for each presenter; the local source
        // comes first and the remote second.
        this.workOrderRepositoryProvider =
            WorkOrderRepository_Factory.create(
                workOrderRepositoryLocalDataSourceProvider, workOrderRepositoryRemoteDataSourceProvider);
        this.orderListPresenterProvider =
            OrderListPresenter_Factory.create(
                MembersInjectors.<OrderListPresenter>noOp(),
                workOrderRepositoryProvider,
                dataDictRepositoryProvider,
                provideCompanyManagerProvider,
                provideUserIdProvider,
                providePermissionsControllerProvider,
                sysManRepositoryProvider);
      }

      @Override
      public void inject(WorkorderManagerActivity workorderManagerActivity) {
        workorderManagerActivityMembersInjector.injectMembers(workorderManagerActivity);
      }

      @Override
      public OrderListPresenter providesOrderListPresenter() {
        return orderListPresenterProvider.get();
      }
    }

    private final class InspectionStationRecordDetailsComponentImpl
        implements InspectionStationRecordDetailsComponent {
      private Provider<InspectionRecordDetailsPresenterKt>
          inspectionRecordDetailsPresenterKtProvider;

      private Provider<InspectionStationRecordDetailsPresenter>
          inspectionStationRecordDetailsPresenterProvider;

      private final InspectionStationRecordDetailsModule inspectionStationRecordDetailsModule;

      private InspectionStationRecordDetailsComponentImpl(
          InspectionStationRecordDetailsModule inspectionStationRecordDetailsModuleParam) {
        this.inspectionStationRecordDetailsModule =
            Preconditions.checkNotNull(inspectionStationRecordDetailsModuleParam);
        initialize();
      }

      private void initialize() {
        // The two detail presenters share the same repositories but each takes its own argument
        // order; the Kt factory's thirteen arguments, which add realDataRepositoryProvider, must
        // be kept in its own order rather than copied from the Java one.
        this.inspectionStationRecordDetailsPresenterProvider =
            InspectionStationRecordDetailsPresenter_Factory.create(
                MembersInjectors.<InspectionStationRecordDetailsPresenter>noOp(),
                inspectionRepositoryProvider,
                qiniuServiceProvider,
                provideCompanyManagerProvider,
                sysManRepositoryProvider,
                tourCheckInRepositoryProvider,
                provideLocationRepositoryProvider,
                provideUserProvider,
                provideApplicationProvider,
                providePermissionsControllerProvider, stationsRepositoryProvider, smsServiceProvider, dataDictRepositoryProvider);
        // Built after the other presenter provider, though neither depends on the other, so the
        // order of these two assignments does not matter.
        this.inspectionRecordDetailsPresenterKtProvider =
            InspectionRecordDetailsPresenterKt_Factory.create(
                MembersInjectors.<InspectionRecordDetailsPresenterKt>noOp(),
                inspectionRepositoryProvider, provideCompanyManagerProvider, 
                sysManRepositoryProvider, provideUserProvider, smsServiceProvider, provideApplicationProvider, qiniuServiceProvider, stationsRepositoryProvider, 
                provideLocationRepositoryProvider, dataDictRepositoryProvider, realDataRepositoryProvider, providePermissionsControllerProvider);
      }

      @Override
      public InspectionStationRecordDetailsPresenter presenter() {
        return inspectionStationRecordDetailsPresenterProvider.get();
      }

      @Override
      public InspectionRecordDetailsPresenterKt presenterInspectionDetailsKt() {
        return inspectionRecordDetailsPresenterKtProvider.get();
      }
    }

    private final class TroubleHistoryComponentImpl implements TroubleHistoryComponent {
      /**
       * Raw Provider like in TestRecordComponentImpl; cached with DoubleCheck so all presenters
       * from one instance get the same container.
       */
      private Provider providesContainerProvider;

      private Provider<TroubleRepository> troubleRepositoryProvider;

      private Provider<ObjectModelRepository> objectModelRepositoryProvider;

      private Provider<TroubleHistoryPresenter> troubleHistoryPresenterProvider;

      private final TroubleHistoryModule troubleHistoryModule;

      private TroubleHistoryComponentImpl(TroubleHistoryModule troubleHistoryModuleParam) {
        this.troubleHistoryModule = Preconditions.checkNotNull(troubleHistoryModuleParam);
        initialize();
      }

      private void initialize() {
        this.providesContainerProvider =
            DoubleCheck.provider(
                TroubleHistoryModule_ProvidesContainerFactory.create(troubleHistoryModule));
        this.troubleRepositoryProvider =
            TroubleRepository_Factory.create(providesTroubleLocalDataSourceProvider, providsTroubleRemoteDataSourceProvider);
        // Built fresh inside this component, so ObjectModelRepository instances are not shared
        // with other trouble-history components; only the data sources beneath come from the root.
        this.objectModelRepositoryProvider =
            ObjectModelRepository_Factory.create(
                DaggerMainApplicationComponent.this.providesObjectModeLocalProvider,
                DaggerMainApplicationComponent.this.providesObjectModeRemoteProvider);
        // Positional order matters. devicesRepositoryProvider comes from the root while the
        // company manager and permissions providers come from the user component.
        this.troubleHistoryPresenterProvider =
            TroubleHistoryPresenter_Factory.create(
                MembersInjectors.<TroubleHistoryPresenter>noOp(),
                providesContainerProvider,
                troubleRepositoryProvider,
                devicesRepositoryProvider, provideCompanyManagerProvider,
                providePermissionsControllerProvider, dataDictRepositoryProvider,
                provideApplicationProvider, 
                objectModelRepositoryProvider);
      }

      @Override
      public TroubleHistoryPresenter presenter() {
        return troubleHistoryPresenterProvider.get();
      }
    }
  }
}
