package com.jalnolin.application.app;
import android.app.Application;
import android.content.Context;
import com.jalnolin.application.defect.DefectManagerActivity;
import com.jalnolin.application.defect.DefectManagerActivity_MembersInjector;
import com.jalnolin.application.defect.DefectManagerComponent;
import com.jalnolin.application.defect.DefectManagerModule;
import com.jalnolin.application.defect.DefectManagerModule_ProvideDefectChartBeanFactory;
import com.jalnolin.application.defect.defectchart.DefectChartBean;
import com.jalnolin.application.defect.defectchart.DefectChartComponent;
import com.jalnolin.application.defect.defectchart.DefectChartPresenter;
import com.jalnolin.application.defect.defectchart.DefectChartPresenter_Factory;
import com.jalnolin.application.defect.defectquery.DefectQueryComponent;
import com.jalnolin.application.defect.defectquery.DefectQueryFragment;
import com.jalnolin.application.defect.defectquery.DefectQueryFragment_MembersInjector;
import com.jalnolin.application.defect.defectquery.DefectQueryModule;
import com.jalnolin.application.defect.defectquery.DefectQueryPresenter;
import com.jalnolin.application.defect.defectquery.DefectQueryPresenter_Factory;
import com.jalnolin.application.device.v2.DeviceInfoComponent;
import com.jalnolin.application.device.v2.DeviceInfoModule;
import com.jalnolin.application.mcu.v2.McuInfoComponent;
import com.jalnolin.application.mcu.v2.McuInfoModule;
import com.jalnolin.application.mcu.v2.McuInfoModule_ProvideMcuInfoIdFactory;
import com.jalnolin.application.mcu.v2.McuInfoModule_ProvideWorkspaceFactory;
import com.jalnolin.application.mcu.v2.McuInfoModule_ProvidesStationIdFactory;
import com.jalnolin.application.mcu.v2.business.McuBusinessComponent;
import com.jalnolin.application.mcu.v2.business.McuBusinessPresenter;
import com.jalnolin.application.mcu.v2.business.McuBusinessPresenter_Factory;
import com.jalnolin.application.mcu.v2.properties.McuPropertiesComponent;
import com.jalnolin.application.mcu.v2.properties.McuPropertiesPresenter;
import com.jalnolin.application.mcu.v2.properties.McuPropertiesPresenter_Factory;
import com.jalnolin.application.mcu.v2.realdata.McuRealDataComponent;
import com.jalnolin.application.mcu.v2.realdata.McuRealDataPresenter;
import com.jalnolin.application.mcu.v2.realdata.McuRealDataPresenter_Factory;
import com.jalnolin.application.workorder.eventmanager.EventHistoryActivity;
import com.jalnolin.application.workorder.eventmanager.EventHistoryActivity_MembersInjector;
import com.jalnolin.application.workorder.eventmanager.EventHistoryComponent;
import com.jalnolin.application.workorder.eventmanager.EventHistoryModule;
import com.jalnolin.application.workorder.eventmanager.EventSelectBean;
import com.jalnolin.application.workorder.eventmanager.EventSelectComponent;
import com.jalnolin.application.workorder.eventmanager.EventSelectModule;
import com.jalnolin.application.workorder.eventmanager.EventSelectModule_ProvidesEventSelectBeanFactory;
import com.jalnolin.application.workorder.eventmanager.EventSelectPresenter;
import com.jalnolin.application.workorder.eventmanager.EventSelectPresenter_Factory;
import com.jalnolin.application.workorder.eventmanager.EventStatBean_Factory;
import com.jalnolin.application.workorder.eventmanager.EventStatComponent;
import com.jalnolin.application.workorder.eventmanager.EventStatModule;
import com.jalnolin.application.workorder.eventmanager.EventStatPresenter;
import com.jalnolin.application.workorder.eventmanager.EventStatPresenter_Factory;
import com.jalnolin.application.workorder.orderlist.OrderListComponent;
import com.jalnolin.application.workorder.orderlist.OrderListPresenter;
import com.jalnolin.application.workorder.orderlist.OrderListPresenter_Factory;
import com.jalnolin.application.workorder.orderlist.WorkorderManagerActivity;
import com.jalnolin.application.workorder.orderlist.WorkorderManagerComponent;
import com.jalnolin.common.badgetree.BadgeNumberManager;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.defect.DefectDataSource;
import com.jalnolin.common.data.defect.DefectRepository;
import com.jalnolin.common.data.defect.DefectRepository_Factory;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.data.hisdata.HisDataRepository;
import com.jalnolin.common.data.objectmodel.ObjectModelRepository;
import com.jalnolin.common.data.objectmodel.ObjectModelRepository_Factory;
import com.jalnolin.common.data.objectmodel.local.ObjectModeLocalDataSource;
import com.jalnolin.common.data.objectmodel.remote.ObjectModeRemoteDataSource;
import com.jalnolin.common.data.realdata.RealDataRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.workorder.WorkOrderDataSource;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepository_Factory;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

/**
 * Dagger component for the application graph. Each nested Impl class is a subcomponent that reads
 * the providers of its enclosing instances, so a subcomponent sees the same provider objects as
 * the component that created it.
 */
public final class DaggerMainApplicationComponent implements MainApplicationComponent {
  private Provider<Context> contextProvider;

  private Provider<Application> provideApplicationProvider;

  private Provider<WorkOrderDataSource> workOrderRepositoryLocalDataSourceProvider;

  private Provider<WorkOrderDataSource> workOrderRepositoryRemoteDataSourceProvider;

  private Provider<DefectDataSource> defectrepositoryLocalDataSourceProvider;

  private Provider<DefectDataSource> defectrepositoryRemoteDataSourceProvider;

  private Provider<RealDataRepository> realDataRepositoryProvider;

  private Provider<DataDictRepository> dataDictRepositoryProvider;

  private Provider<DevicesRepository> devicesRepositoryProvider;

  private Provider<SysManRepository> sysManRepositoryProvider;

  private Provider<ObjectModeLocalDataSource> providesObjectModeLocalProvider;

  private Provider<ObjectModeRemoteDataSource> providesObjectModeRemoteProvider;

  private Provider<QiniuService> qiniuServiceProvider;

  private Provider<UserManager> provideUserManagerProvider;

  private Provider<RxBus> rxBusProvider;

  private Provider<HisDataRepository> hisDataRepositoryProvider;

  /**
   * Per-user subcomponent. Its providers for user id, company manager, permissions, badge numbers,
   * stations and events are shared by every nested component created from this instance.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<Long> provideUserIdProvider;

    private Provider<UserCompanyManager> provideCompanyManagerProvider;

    private Provider<PermissionsController> providePermissionsControllerProvider;

    private Provider<BadgeNumberManager> providesBadgeNumberManagerProvider;

    private Provider<StationsRepository> stationsRepositoryProvider;

    private Provider<EventsRepository> eventsRepositoryProvider;

    private MembersInjector<WorkorderManagerActivity> workorderManagerActivityMembersInjector;

    private final class EventHistoryComponentImpl implements EventHistoryComponent {
      private final EventHistoryModule eventHistoryModule;

      private MembersInjector<EventHistoryActivity> eventHistoryActivityMembersInjector;

      private EventHistoryComponentImpl(EventHistoryModule eventHistoryModule) {
        // A null module fails right here with an exception, before any provider is built, so a
        // half-built component is never returned.
        this.eventHistoryModule = Preconditions.checkNotNull(eventHistoryModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // The activity gets whatever the application-level user manager and RxBus providers
        // return. Nothing module-specific is injected into it.
        this.eventHistoryActivityMembersInjector =
            EventHistoryActivity_MembersInjector.create(provideUserManagerProvider, rxBusProvider);
      }

      @Override
      public void inject(EventHistoryActivity activity) {
        // Fills the activity's injected fields. Call this before the activity reads any of them.
        eventHistoryActivityMembersInjector.injectMembers(activity);
      }

      @Override
      public EventSelectComponent getEventSelectComponent(EventSelectModule eventSelectModule) {
        // Each call builds a new subcomponent from the module passed in. Its scoped
        // EventSelectBean belongs to that instance alone.
        return new EventSelectComponentImpl(eventSelectModule);
      }

      @Override
      public EventStatComponent getEventStatComponent(EventStatModule eventStatModule) {
        // A new subcomponent per call, so each caller's presenter provider is separate.
        return new EventStatComponentImpl(eventStatModule);
      }

      /**
       * Child of EventHistoryComponentImpl. It reads stations, events, company and user id from
       * the enclosing UserComponentImpl, and the data dictionary and application from the root
       * component.
       */
      private final class EventSelectComponentImpl
          implements EventSelectComponent {
        private final EventSelectModule eventSelectModule;

        private Provider<EventSelectBean> providesEventSelectBeanProvider;

        private Provider<EventSelectPresenter> eventSelectPresenterProvider;

        private EventSelectComponentImpl(
            EventSelectModule eventSelectModule) {
          // Fails with an exception on a null module before initialize() runs.
          this.eventSelectModule = Preconditions.checkNotNull(eventSelectModule);
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // DoubleCheck memoizes the bean, so every presenter from this component instance shares
          // one EventSelectBean. Two separate subcomponent instances hold two separate beans.
          this.providesEventSelectBeanProvider =
              DoubleCheck.provider(
                  EventSelectModule_ProvidesEventSelectBeanFactory.create(eventSelectModule));
          // This must run after the bean provider is assigned. The factory keeps the provider
          // reference it is given, and a null field here would reach the presenter as null.
          this.eventSelectPresenterProvider =
              EventSelectPresenter_Factory.create(
                  MembersInjectors.noOp(),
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
          // The presenter factory is not wrapped in DoubleCheck, so every call returns a new
          // presenter. Only the bean behind it is shared.
          return eventSelectPresenterProvider.get();
        }
      }

      private final class EventStatComponentImpl
          implements EventStatComponent {
        private final EventStatModule eventStatModule;

        private Provider<EventStatPresenter> eventStatPresenterProvider;

        /**
         * Fails on a null module. The module is stored but never read in initialize().
         */
        private EventStatComponentImpl(EventStatModule eventStatModule) {
          this.eventStatModule = Preconditions.checkNotNull(eventStatModule);
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          this.eventStatPresenterProvider =
              EventStatPresenter_Factory.create(
                  MembersInjectors.noOp(),
                  EventStatBean_Factory.create(),
                  UserComponentImpl.this.provideCompanyManagerProvider,
                  UserComponentImpl.this.stationsRepositoryProvider,
                  UserComponentImpl.this.eventsRepositoryProvider,
                  UserComponentImpl.this.provideUserIdProvider,
                  hisDataRepositoryProvider,
                  contextProvider);
        }

        @Override
        public EventStatPresenter getChartPresenter() {
          // A new presenter on each call. Keep the result if the chart needs to hold state across
          // calls.
          return eventStatPresenterProvider.get();
        }
      }
    }

    /**
     * Declares the provider fields only. There is no constructor or initialize() here, so these
     * fields are never assigned.
     */
    private final class DeviceInfoComponentImpl implements DeviceInfoComponent {
      private final DeviceInfoModule deviceInfoModule;

      private Provider<Long> provideDevIdProvider;

      private Provider<Integer> provideWorkspaceProvider;

      private Provider<Long> providesStationIdProvider;

      private Provider<Integer> provideDevTypeProvider;
    }

    /**
     * Subcomponent for a single MCU. The MCU id, workspace and station id all come from the module
     * passed to it.
     */
    private final class McuInfoComponentImpl implements McuInfoComponent {
      private final McuInfoModule mcuInfoModule;

      private Provider<Long> provideMcuInfoIdProvider;

      private Provider<Integer> provideWorkspaceProvider;

      private Provider<Long> providesStationIdProvider;

      private McuInfoComponentImpl(McuInfoModule mcuInfoModule) {
        // A null module fails here, which keeps the three module factories below from ever being
        // built over null.
        this.mcuInfoModule = Preconditions.checkNotNull(mcuInfoModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // These factories are unscoped, so each get() asks the module again. The value stays the
        // same only if the module returns the same value each time.
        this.provideMcuInfoIdProvider =
            McuInfoModule_ProvideMcuInfoIdFactory.create(mcuInfoModule);
        this.provideWorkspaceProvider =
            McuInfoModule_ProvideWorkspaceFactory.create(mcuInfoModule);
        this.providesStationIdProvider =
            McuInfoModule_ProvidesStationIdFactory.create(mcuInfoModule);
      }

      @Override
      public McuRealDataComponent mcuRealDataComponent() {
        // Each call builds a new child, and the child rebuilds its presenter provider. Children of
        // the same McuInfoComponentImpl still share this MCU's id, workspace and station
        // providers.
        return new McuRealDataComponentImpl();
      }

      @Override
      public McuPropertiesComponent mcuPropertiesComponent() {
        return new McuPropertiesComponentImpl();
      }

      @Override
      public McuBusinessComponent mcuBusinessComponent() {
        return new McuBusinessComponentImpl();
      }

      private final class McuRealDataComponentImpl
          implements McuRealDataComponent {
        private Provider<McuRealDataPresenter> mcuRealDataPresenterProvider;

        private McuRealDataComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // The order of the arguments must match the presenter's constructor. Swapping two
          // providers of the same type, such as the two Long ids, would still compile but pass the
          // wrong value.
          this.mcuRealDataPresenterProvider =
              McuRealDataPresenter_Factory.create(
                  MembersInjectors.noOp(),
                  provideMcuInfoIdProvider,
                  provideWorkspaceProvider,
                  devicesRepositoryProvider,
                  dataDictRepositoryProvider,
                  realDataRepositoryProvider,
                  providesStationIdProvider,
                  provideCompanyManagerProvider,
                  providePermissionsControllerProvider);
        }

        @Override
        public McuRealDataPresenter presenter() {
          return mcuRealDataPresenterProvider.get();
        }
      }

      private final class McuPropertiesComponentImpl
          implements McuPropertiesComponent {
        private Provider<McuPropertiesPresenter> mcuPropertiesPresenterProvider;

        private McuPropertiesComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // Only the MCU id and device repository are needed. Workspace and station id are not
          // used by this presenter.
          this.mcuPropertiesPresenterProvider =
              McuPropertiesPresenter_Factory.create(
                  MembersInjectors.noOp(), provideMcuInfoIdProvider, devicesRepositoryProvider);
        }

        @Override
        public McuPropertiesPresenter presenter() {
          return mcuPropertiesPresenterProvider.get();
        }
      }

      private final class McuBusinessComponentImpl implements McuBusinessComponent {
        private Provider<DefectRepository> defectRepositoryProvider;

        private Provider<McuBusinessPresenter> mcuBusinessPresenterProvider;

        private McuBusinessComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // The repository factory is unscoped, so every get() builds a new DefectRepository over
          // the shared data sources. Remote comes before local here, the reverse of the order used
          // in WorkOrderRepository_Factory.
          this.defectRepositoryProvider =
              DefectRepository_Factory.create(
                  defectrepositoryRemoteDataSourceProvider, defectrepositoryLocalDataSourceProvider);
          // The defect repository provider is assigned first because the presenter factory
          // captures its reference right away.
          this.mcuBusinessPresenterProvider =
              McuBusinessPresenter_Factory.create(
                  MembersInjectors.noOp(),
                  provideMcuInfoIdProvider,
                  devicesRepositoryProvider,
                  dataDictRepositoryProvider,
                  defectRepositoryProvider,
                  provideCompanyManagerProvider,
                  qiniuServiceProvider,
                  providesStationIdProvider);
        }

        @Override
        public McuBusinessPresenter presenter() {
          // Every call returns a new presenter with a new DefectRepository.
          return mcuBusinessPresenterProvider.get();
        }
      }
    }

    /**
     * Subcomponent for the defect manager screen. It owns one memoized DefectChartBean, which is
     * shared by every chart presenter created under this instance.
     */
    private final class DefectManagerComponentImpl
        implements DefectManagerComponent {
      private final DefectManagerModule defectManagerModule;

      private MembersInjector<DefectManagerActivity> defectManagerActivityMembersInjector;

      private Provider<DefectChartBean> provideDefectChartBeanProvider;

      private DefectManagerComponentImpl(
          DefectManagerModule defectManagerModule) {
        this.defectManagerModule = Preconditions.checkNotNull(defectManagerModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // The activity gets the user manager, RxBus and the per-user badge manager. That third
        // provider ties this component to its UserComponentImpl.
        this.defectManagerActivityMembersInjector =
            DefectManagerActivity_MembersInjector.create(
                provideUserManagerProvider, rxBusProvider, providesBadgeNumberManagerProvider);
        // DoubleCheck gives one DefectChartBean for the life of this component instance, no matter
        // how many DefectChartComponentImpl children are created.
        this.provideDefectChartBeanProvider =
            DoubleCheck.provider(
                DefectManagerModule_ProvideDefectChartBeanFactory.create(defectManagerModule));
      }

      @Override
      public void inject(DefectManagerActivity activity) {
        defectManagerActivityMembersInjector.injectMembers(activity);
      }

      @Override
      public DefectQueryComponent defectQueryComponent(
          DefectQueryModule defectQueryModule) {
        // Each call builds a new query subcomponent with its own repository providers.
        return new DefectQueryComponentImpl(defectQueryModule);
      }

      @Override
      public DefectChartComponent defectChartComponent() {
        // A new child on each call. Each one still reads the parent's single chart bean.
        return new DefectChartComponentImpl();
      }

      private final class DefectChartComponentImpl
          implements DefectChartComponent {
        private Provider<ObjectModelRepository> objectModelRepositoryProvider;

        private Provider<DefectRepository> defectRepositoryProvider;

        private Provider<DefectChartPresenter> defectChartPresenterProvider;

        private DefectChartComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // Both repository providers are unscoped, and they are rebuilt inside each child, so
          // charts and queries never share a repository instance.
          this.defectRepositoryProvider =
              DefectRepository_Factory.create(
                  defectrepositoryRemoteDataSourceProvider, defectrepositoryLocalDataSourceProvider);
          this.objectModelRepositoryProvider =
              ObjectModelRepository_Factory.create(
                  providesObjectModeLocalProvider, providesObjectModeRemoteProvider);
          // Both repository providers must be assigned before this line, because the factory
          // stores the references it receives. The chart bean is taken from the parent, so state
          // written to it is visible to every chart presenter under the same
          // DefectManagerComponentImpl.
          this.defectChartPresenterProvider =
              DefectChartPresenter_Factory.create(
                  MembersInjectors.noOp(),
                  UserComponentImpl.this.stationsRepositoryProvider,
                  defectRepositoryProvider,
                  UserComponentImpl.this.provideCompanyManagerProvider,
                  DefectManagerComponentImpl.this.provideDefectChartBeanProvider,
                  dataDictRepositoryProvider,
                  provideApplicationProvider,
                  provideUserIdProvider,
                  objectModelRepositoryProvider,
                  providePermissionsControllerProvider);
        }

        @Override
        public DefectChartPresenter presenter() {
          // A new presenter on each call. Only the chart bean behind it is shared.
          return defectChartPresenterProvider.get();
        }
      }

      private final class DefectQueryComponentImpl
          implements DefectQueryComponent {
        private final DefectQueryModule defectQueryModule;

        private Provider<ObjectModelRepository> objectModelRepositoryProvider;

        private Provider<DefectRepository> defectRepositoryProvider;

        private Provider<DefectQueryPresenter> defectQueryPresenterProvider;

        private MembersInjector<DefectQueryFragment> defectQueryFragmentMembersInjector;

        private DefectQueryComponentImpl(
            DefectQueryModule defectQueryModule) {
          // Fails on a null module. The stored module is not read in initialize().
          this.defectQueryModule = Preconditions.checkNotNull(defectQueryModule);
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          this.defectRepositoryProvider =
              DefectRepository_Factory.create(
                  defectrepositoryRemoteDataSourceProvider, defectrepositoryLocalDataSourceProvider);
          this.objectModelRepositoryProvider =
              ObjectModelRepository_Factory.create(
                  providesObjectModeLocalProvider, providesObjectModeRemoteProvider);
          // The argument order must match the presenter constructor. The user-id and company
          // providers come from UserComponentImpl, and the rest come from the root component.
          this.defectQueryPresenterProvider =
              DefectQueryPresenter_Factory.create(
                  MembersInjectors.noOp(),
                  defectRepositoryProvider,
                  UserComponentImpl.this.stationsRepositoryProvider,
                  dataDictRepositoryProvider,
                  provideUserIdProvider,
                  devicesRepositoryProvider,
                  UserComponentImpl.this.provideCompanyManagerProvider,
                  objectModelRepositoryProvider,
                  providePermissionsControllerProvider);
          // The fragment gets only the data dictionary and RxBus. Its presenter is obtained
          // separately through Presenter().
          this.defectQueryFragmentMembersInjector =
              DefectQueryFragment_MembersInjector.create(dataDictRepositoryProvider, rxBusProvider);
        }

        @Override
        public DefectQueryPresenter Presenter() {
          // A new presenter with new repositories on each call.
          return defectQueryPresenterProvider.get();
        }

        @Override
        public void inject(DefectQueryFragment fragment) {
          // Fills the fragment's fields. Call this before the fragment uses the data dictionary or
          // RxBus.
          defectQueryFragmentMembersInjector.injectMembers(fragment);
        }
      }
    }

    private final class WorkorderManagerComponentImpl
        implements WorkorderManagerComponent {

      /**
       * Its repository and presenter providers are assigned only inside initialize(). Any get()
       * before initialize() runs hits a null field.
       */
      private final class OrderListComponentImpl implements OrderListComponent {
        private Provider<WorkOrderRepository> workOrderRepositoryProvider;

        private Provider<OrderListPresenter> orderListPresenterProvider;

        @SuppressWarnings("unchecked")
        private void initialize() {
          // Local comes before remote here, the reverse of the order used for
          // DefectRepository_Factory. The order must match WorkOrderRepository's constructor.
          this.workOrderRepositoryProvider =
              WorkOrderRepository_Factory.create(
                  workOrderRepositoryLocalDataSourceProvider,
                  workOrderRepositoryRemoteDataSourceProvider);
          // This must follow the repository assignment, because the factory captures that
          // provider's reference.
          this.orderListPresenterProvider =
              OrderListPresenter_Factory.create(
                  MembersInjectors.noOp(),
                  workOrderRepositoryProvider,
                  dataDictRepositoryProvider,
                  UserComponentImpl.this.provideCompanyManagerProvider,
                  UserComponentImpl.this.provideUserIdProvider,
                  UserComponentImpl.this.providePermissionsControllerProvider,
                  sysManRepositoryProvider);
        }

        @Override
        public void inject(WorkorderManagerActivity activity) {
          // Uses the members injector held by the enclosing UserComponentImpl, not one built in
          // this class.
          workorderManagerActivityMembersInjector.injectMembers(activity);
        }

        @Override
        public OrderListPresenter providesOrderListPresenter() {
          return orderListPresenterProvider.get();
        }
      }
    }
  }
}
