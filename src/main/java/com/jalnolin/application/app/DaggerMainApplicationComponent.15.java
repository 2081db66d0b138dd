package com.jalnolin.application.app;

import android.support.v4.app.FragmentManager;
import com.jalnolin.application.company.addcompany.AddCompanyActivity;
import com.jalnolin.application.company.addcompany.AddCompanyActivity_MembersInjector;
import com.jalnolin.application.company.addcompany.AddCompanyComponent;
import com.jalnolin.application.company.addcompany.AddCompanyFragment;
import com.jalnolin.application.company.addcompany.AddCompanyModule;
import com.jalnolin.application.company.addcompany.AddCompanyPresenter;
import com.jalnolin.application.company.addcompany.AddCompanyPresenter_Factory;
import com.jalnolin.application.device.v2.business.maintenance.DeviceMaintenanceComponent;
import com.jalnolin.application.device.v2.business.maintenance.DeviceMaintenanceModule;
import com.jalnolin.application.device.v2.business.maintenance.DeviceMaintenanceModule_GetDevIDFactory;
import com.jalnolin.application.device.v2.business.maintenance.DeviceMaintenanceModule_GetDevTypeFactory;
import com.jalnolin.application.device.v2.business.maintenance.DeviceMaintenanceModule_ProvidesStationIdFactory;
import com.jalnolin.application.device.v2.business.maintenance.DeviceMaintenancePresenter;
import com.jalnolin.application.device.v2.business.maintenance.DeviceMaintenancePresenter_Factory;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintainrecord.DeviceMaintainRecordComponent;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintainrecord.DeviceMaintainRecordModule;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintainrecord.DeviceMaintainRecordModule_ProvidesDevIdFactory;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintainrecord.DeviceMaintainRecordModule_ProvidesStationFactory;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintainrecord.DeviceMaintainRecordPresenter;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintainrecord.DeviceMaintainRecordPresenter_Factory;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance.DeviceMaintenanceAddComponent;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance.DeviceMaintenanceAddModule;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance.DeviceMaintenanceAddModule_ProvidesDevIDFactory;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance.DeviceMaintenanceAddModule_ProvidesDevTypeFactory;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance.DeviceMaintenanceAddModule_ProvidesStationIdFactory;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance.DeviceMaintenanceAddModule_ProvidesTypeIdFactory;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance.DeviceMaintenanceAddModule_ProvidesTypeNameFactory;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance.DeviceMaintenanceAddPresenter;
import com.jalnolin.application.device.v2.business.maintenance.devicemaintenanceitemactivity.addmaintenance.DeviceMaintenanceAddPresenter_Factory;
import com.jalnolin.application.feedback.add.FeedbackActivity;
import com.jalnolin.application.feedback.add.FeedbackActivity_MembersInjector;
import com.jalnolin.application.feedback.add.FeedbackComponent;
import com.jalnolin.application.feedback.add.FeedbackFragment;
import com.jalnolin.application.feedback.add.FeedbackModule;
import com.jalnolin.application.feedback.add.FeedbackPresenter;
import com.jalnolin.application.feedback.add.FeedbackPresenter_Factory;
import com.jalnolin.application.workorder.orderdispose.OrderDisposeActivity;
import com.jalnolin.application.workorder.orderdispose.OrderDisposeActivity_MembersInjector;
import com.jalnolin.application.workorder.orderdispose.OrderDisposeCommponent;
import com.jalnolin.application.workorder.orderdispose.OrderDisposeFragment;
import com.jalnolin.application.workorder.orderdispose.OrderDisposeModule;
import com.jalnolin.application.workorder.orderdispose.OrderDisposePresenter;
import com.jalnolin.application.workorder.orderdispose.OrderDisposePresenter_Factory;
import com.jalnolin.application.workorder.orderlist.OrderListComponent;
import com.jalnolin.application.workorder.orderlist.OrderListPresenter;
import com.jalnolin.application.workorder.orderlist.WorkorderManagerComponent;
import com.jalnolin.application.workorder.orderlist.WorkorderManagerModule;
import com.jalnolin.application.workorder.orderlist.order.OrderControlComponent;
import com.jalnolin.application.workorder.orderlist.order.OrderControlPresenter;
import com.jalnolin.application.workorder.orderlist.order.OrderControlPresenter_Factory;
import com.jalnolin.application.workorder.orderlist.workorderstatistics.WorkOrderStatisticsComponent;
import com.jalnolin.application.workorder.orderlist.workorderstatistics.WorkOrderStatisticsModule;
import com.jalnolin.application.workorder.orderlist.workorderstatistics.WorkOrderStatisticsModule_ProvidesBeanFactory;
import com.jalnolin.application.workorder.orderlist.workorderstatistics.WorkOrderStatisticsPresenter;
import com.jalnolin.application.workorder.orderlist.workorderstatistics.WorkOrderStatisticsPresenter_Factory;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.ActivityModule_ProvideSupportFragmentManagerFactory;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.data.feedback.FeedbackRepository;
import com.jalnolin.common.data.main.MainRepository;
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

/*
 * Nested component implementations that wire presenters and their dependencies
 * for the order, feedback, company and device maintenance screens.
 */
public final class DaggerMainApplicationComponent implements MainApplicationComponent {
  /**
   * These are application-wide providers. Nested components read them through
   * DaggerMainApplicationComponent.this when they are built, so they must be assigned first.
   */
  private Provider<Integer> provideAppIdProvider;

  private Provider<SysManRepository> sysManRepositoryProvider;

  private Provider<UserManager> provideUserManagerProvider;

  private Provider<MainRepository> mainRepositoryProvider;

  private Provider<WorkOrderDataSource> workOrderRepositoryLocalDataSourceProvider;

  private Provider<WorkOrderDataSource> workOrderRepositoryRemoteDataSourceProvider;

  private Provider<DataDictRepository> dataDictRepositoryProvider;

  private Provider<QiniuService> qiniuServiceProvider;

  private Provider<FeedbackRepository> feedbackRepositoryProvider;

  private Provider<DevicesRepository> devicesRepositoryProvider;

  /**
   * This component holds the providers for the logged-in user: the user id, the company manager
   * and permissions. Every nested component reads them, so they must be set before any nested
   * component is created.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<UserCompanyManager> provideCompanyManagerProvider;

    private Provider<Long> provideUserIdProvider;

    private Provider<PermissionsController> providePermissionsControllerProvider;

    private final class WorkorderManagerComponentImpl implements WorkorderManagerComponent {
      private final WorkorderManagerModule workorderManagerModule;

      private WorkorderManagerComponentImpl(WorkorderManagerModule workorderManagerModule) {
        // A null module fails here with a NullPointerException rather than later, when a provider
        // first needs it.
        this.workorderManagerModule = Preconditions.checkNotNull(workorderManagerModule);
      }

      @Override
      public OrderListComponent orderListComponent() {
        // A new subcomponent is created on every call, so nothing it builds is shared between
        // calls.
        return new OrderListComponentImpl();
      }

      @Override
      public OrderControlComponent orderControlComponent() {
        // A new instance is created per call, with nothing shared between calls.
        return new OrderControlComponentImpl();
      }

      @Override
      public WorkOrderStatisticsComponent WorkOrderStatisticsComponent() {
        // A new instance is created per call, and each one has its own repository provider.
        return new WorkOrderStatisticsComponentImpl();
      }

      private final class OrderListComponentImpl implements OrderListComponent {
        private Provider<WorkOrderRepository> workOrderRepositoryProvider;

        private Provider<OrderListPresenter> orderListPresenterProvider;

        private OrderListComponentImpl() {
          initialize();
        }
      }

      private final class OrderControlComponentImpl implements OrderControlComponent {
        private Provider<OrderControlPresenter> orderControlPresenterProvider;

        private OrderControlComponentImpl() {
          initialize();
        }

        private void initialize() {
          // The presenter has no constructor dependencies, only a no-op members injector, so each
          // get() returns a new presenter.
          this.orderControlPresenterProvider = OrderControlPresenter_Factory.create(MembersInjectors.<OrderControlPresenter>noOp());
        }

        @Override
        public OrderControlPresenter orderControlPresenter() {
          // The provider is unscoped, so each call builds a fresh presenter.
          return orderControlPresenterProvider.get();
        }
      }

      private final class WorkOrderStatisticsComponentImpl implements WorkOrderStatisticsComponent {
        private final WorkOrderStatisticsModule workOrderStatisticsModule = new WorkOrderStatisticsModule();

        private Provider<WorkOrderRepository> workOrderRepositoryProvider;

        /**
         * This is a raw Provider, so the bean type is not checked when it is passed to the
         * presenter factory.
         */
        private Provider providesBeanProvider;

        private Provider<WorkOrderStatisticsPresenter> workOrderStatisticsPresenterProvider;

        private WorkOrderStatisticsComponentImpl() {
          initialize();
        }

        /**
         * Providers are assigned in dependency order. The presenter factory keeps the provider
         * references it is given, so it must come after the providers it consumes, or it would
         * hold nulls.
         */
        private void initialize() {
          // The repository provider is unscoped and created per component, so each presenter gets
          // its own WorkOrderRepository over the shared local and remote data sources.
          this.workOrderRepositoryProvider = WorkOrderRepository_Factory.create(
              DaggerMainApplicationComponent.this.workOrderRepositoryLocalDataSourceProvider, DaggerMainApplicationComponent.this.workOrderRepositoryRemoteDataSourceProvider);
          this.providesBeanProvider = WorkOrderStatisticsModule_ProvidesBeanFactory.create(workOrderStatisticsModule);
          // Argument order must match the presenter constructor's parameter order. Several
          // arguments share a type, so swapping them still compiles but wires the wrong values.
          this.workOrderStatisticsPresenterProvider = WorkOrderStatisticsPresenter_Factory.create(MembersInjectors.<WorkOrderStatisticsPresenter>noOp(), workOrderRepositoryProvider, providePermissionsControllerProvider, DaggerMainApplicationComponent.this.sysManRepositoryProvider, providesBeanProvider, provideCompanyManagerProvider, DaggerMainApplicationComponent.this.dataDictRepositoryProvider);
        }

        @Override
        public WorkOrderStatisticsPresenter presenter() {
          // The provider is unscoped, so each call builds a fresh presenter and repository.
          return workOrderStatisticsPresenterProvider.get();
        }
      }
    }

    private final class DeviceMaintainRecordComponentImpl implements DeviceMaintainRecordComponent {
      private final DeviceMaintainRecordModule deviceMaintainRecordModule;

      private Provider<Long> providesDevIdProvider;

      private Provider<Long> providesStationProvider;

      private Provider<DeviceMaintainRecordPresenter> deviceMaintainRecordPresenterProvider;

      private DeviceMaintainRecordComponentImpl(
          DeviceMaintainRecordModule deviceMaintainRecordModule) {
        // A null module throws immediately, so no half-built component is returned.
        this.deviceMaintainRecordModule = Preconditions.checkNotNull(deviceMaintainRecordModule);
        initialize();
      }

      /**
       * The id providers must be set before the presenter factory, which captures them when it is
       * created.
       */
      private void initialize() {
        this.providesDevIdProvider = DeviceMaintainRecordModule_ProvidesDevIdFactory.create(deviceMaintainRecordModule);
        this.providesStationProvider = DeviceMaintainRecordModule_ProvidesStationFactory.create(deviceMaintainRecordModule);
        // The dev id and station are both Long, so their order must match the presenter
        // constructor exactly.
        this.deviceMaintainRecordPresenterProvider = DeviceMaintainRecordPresenter_Factory.create(MembersInjectors.<DeviceMaintainRecordPresenter>noOp(), providesDevIdProvider, providesStationProvider, DaggerMainApplicationComponent.this.devicesRepositoryProvider, DaggerMainApplicationComponent.this.dataDictRepositoryProvider, DaggerMainApplicationComponent.this.qiniuServiceProvider);
      }

      @Override
      public DeviceMaintainRecordPresenter preseter() {
        // The provider is unscoped, so each call creates a new presenter.
        return deviceMaintainRecordPresenterProvider.get();
      }
    }

    private final class FeedbackComponentImpl implements FeedbackComponent {
      private MembersInjector<FeedbackActivity> feedbackActivityMembersInjector;

      private final FeedbackModule feedbackModule;

      private Provider<FeedbackPresenter> feedbackPresenterProvider;

      private FeedbackComponentImpl(FeedbackModule feedbackModule) {
        this.feedbackModule = Preconditions.checkNotNull(feedbackModule);
        initialize();
      }

      private void initialize() {
        // The activity injector depends only on the application-wide UserManager provider.
        this.feedbackActivityMembersInjector = FeedbackActivity_MembersInjector.create(DaggerMainApplicationComponent.this.provideUserManagerProvider);
        // This reads provideUserIdProvider, provideCompanyManagerProvider and
        // providePermissionsControllerProvider from the enclosing UserComponentImpl. They must
        // already be assigned when this component is built, or the factory captures null.
        this.feedbackPresenterProvider = FeedbackPresenter_Factory.create(MembersInjectors.<FeedbackPresenter>noOp(), provideUserIdProvider, DaggerMainApplicationComponent.this.qiniuServiceProvider, DaggerMainApplicationComponent.this.feedbackRepositoryProvider, provideCompanyManagerProvider, providePermissionsControllerProvider);
      }

      @Override
      public void inject(FeedbackFragment feedbackFragment) {
        // The fragment has no injected members, so this call does nothing. Fragments are expected
        // to get their presenter through FeedbackPresenter() instead.
        MembersInjectors.<FeedbackFragment>noOp().injectMembers(feedbackFragment);
      }

      @Override
      public void inject(FeedbackActivity feedbackActivity) {
        // This sets only the UserManager-backed members on the activity. The presenter is not
        // injected here.
        feedbackActivityMembersInjector.injectMembers(feedbackActivity);
      }

      @Override
      public FeedbackPresenter FeedbackPresenter() {
        // The provider is unscoped, so each call creates a new presenter.
        return feedbackPresenterProvider.get();
      }
    }

    private final class DeviceMaintenanceComponentImpl implements DeviceMaintenanceComponent {
      private final DeviceMaintenanceModule deviceMaintenanceModule;

      private Provider<Long> getDevIDProvider;

      private Provider<Integer> getDevTypeProvider;

      private Provider<Long> providesStationIdProvider;

      private Provider<DeviceMaintenancePresenter> deviceMaintenancePresenterProvider;

      private DeviceMaintenanceComponentImpl(DeviceMaintenanceModule deviceMaintenanceModule) {
        // A null module throws here, before initialize() captures it.
        this.deviceMaintenanceModule = Preconditions.checkNotNull(deviceMaintenanceModule);
        initialize();
      }

      /**
       * The same ordering rule applies here: the three module providers come first, then the
       * presenter factory that reads them.
       */
      private void initialize() {
        this.getDevIDProvider = DeviceMaintenanceModule_GetDevIDFactory.create(deviceMaintenanceModule);
        this.getDevTypeProvider = DeviceMaintenanceModule_GetDevTypeFactory.create(deviceMaintenanceModule);
        this.providesStationIdProvider = DeviceMaintenanceModule_ProvidesStationIdFactory.create(deviceMaintenanceModule);
        // The dev ID and station id are both Long, so their order must match the presenter
        // constructor exactly.
        this.deviceMaintenancePresenterProvider = DeviceMaintenancePresenter_Factory.create(MembersInjectors.<DeviceMaintenancePresenter>noOp(), getDevIDProvider, getDevTypeProvider, providesStationIdProvider, DaggerMainApplicationComponent.this.devicesRepositoryProvider, DaggerMainApplicationComponent.this.dataDictRepositoryProvider, DaggerMainApplicationComponent.this.qiniuServiceProvider);
      }

      @Override
      public DeviceMaintenancePresenter presenter() {
        return deviceMaintenancePresenterProvider.get();
      }
    }

    private final class DeviceMaintenanceAddComponentImpl implements DeviceMaintenanceAddComponent {
      private final DeviceMaintenanceAddModule deviceMaintenanceAddModule;

      private final ActivityModule activityModule;

      private Provider<Integer> providesTypeIdProvider;

      private Provider<String> providesTypeNameProvider;

      private Provider<Integer> providesDevTypeProvider;

      private Provider<Long> providesDevIDProvider;

      private Provider<Long> providesStationIdProvider;

      private Provider<DeviceMaintenanceAddPresenter> deviceMaintenanceAddPresenterProvider;

      private DeviceMaintenanceAddComponentImpl(
          DeviceMaintenanceAddModule deviceMaintenanceAddModule, ActivityModule activityModule) {
        // Both modules are null-checked before initialize(), so a null from either one fails
        // construction.
        this.deviceMaintenanceAddModule = Preconditions.checkNotNull(deviceMaintenanceAddModule);
        this.activityModule = Preconditions.checkNotNull(activityModule);
        initialize();
      }

      /**
       * The five module-backed providers must exist before the presenter factory captures them.
       */
      private void initialize() {
        this.providesTypeIdProvider = DeviceMaintenanceAddModule_ProvidesTypeIdFactory.create(deviceMaintenanceAddModule);
        this.providesTypeNameProvider = DeviceMaintenanceAddModule_ProvidesTypeNameFactory.create(deviceMaintenanceAddModule);
        this.providesDevTypeProvider = DeviceMaintenanceAddModule_ProvidesDevTypeFactory.create(deviceMaintenanceAddModule);
        this.providesDevIDProvider = DeviceMaintenanceAddModule_ProvidesDevIDFactory.create(deviceMaintenanceAddModule);
        this.providesStationIdProvider = DeviceMaintenanceAddModule_ProvidesStationIdFactory.create(deviceMaintenanceAddModule);
        // The order here matters: the type id, type name and dev type come before the repositories
        // and Qiniu service, and the user id comes before the device and station ids. The Long and
        // Integer arguments can be swapped silently.
        this.deviceMaintenanceAddPresenterProvider = DeviceMaintenanceAddPresenter_Factory.create(MembersInjectors.<DeviceMaintenanceAddPresenter>noOp(), providesTypeIdProvider, providesTypeNameProvider, providesDevTypeProvider, DaggerMainApplicationComponent.this.dataDictRepositoryProvider, DaggerMainApplicationComponent.this.devicesRepositoryProvider, DaggerMainApplicationComponent.this.qiniuServiceProvider, provideUserIdProvider, providesDevIDProvider, providesStationIdProvider);
      }

      @Override
      public DeviceMaintenanceAddPresenter presenter() {
        return deviceMaintenanceAddPresenterProvider.get();
      }
    }

    private final class AddCompanyComponentImpl implements AddCompanyComponent {
      private MembersInjector<AddCompanyActivity> addCompanyActivityMembersInjector;

      private final AddCompanyModule addCompanyModule;

      private final ActivityModule activityModule;

      private Provider<FragmentManager> provideSupportFragmentManagerProvider;

      private Provider<AddCompanyPresenter> addCompanyPresenterProvider;

      private AddCompanyComponentImpl(AddCompanyModule addCompanyModule,
          ActivityModule activityModule) {
        // The null checks come before initialize(), which hands activityModule to the
        // fragment-manager factory.
        this.addCompanyModule = Preconditions.checkNotNull(addCompanyModule);
        this.activityModule = Preconditions.checkNotNull(activityModule);
        initialize();
      }

      private void initialize() {
        this.addCompanyActivityMembersInjector = AddCompanyActivity_MembersInjector.create(DaggerMainApplicationComponent.this.provideUserManagerProvider);
        // DoubleCheck caches the first FragmentManager it gets, so every presenter built by this
        // component instance shares one manager tied to the ActivityModule given at construction.
        // Dropping the wrapper would ask the module again on each get().
        this.provideSupportFragmentManagerProvider = DoubleCheck.provider(ActivityModule_ProvideSupportFragmentManagerFactory.create(activityModule));
        // None of these providers is scoped except the FragmentManager, so each call to
        // providesAddCompanyPresenter() builds a new presenter with its own unscoped dependencies.
        this.addCompanyPresenterProvider = AddCompanyPresenter_Factory.create(MembersInjectors.<AddCompanyPresenter>noOp(), DaggerMainApplicationComponent.this.qiniuServiceProvider, DaggerMainApplicationComponent.this.sysManRepositoryProvider, provideSupportFragmentManagerProvider, providePermissionsControllerProvider, DaggerMainApplicationComponent.this.mainRepositoryProvider, DaggerMainApplicationComponent.this.provideAppIdProvider, provideUserIdProvider, provideCompanyManagerProvider);
      }

      @Override
      public void inject(AddCompanyActivity addCompanyActivity) {
        addCompanyActivityMembersInjector.injectMembers(addCompanyActivity);
      }

      @Override
      public void inject(AddCompanyFragment companyFragment) {
        // This is a no-op injection, because the fragment declares no injected members.
        MembersInjectors.<AddCompanyFragment>noOp().injectMembers(companyFragment);
      }

      @Override
      public AddCompanyPresenter providesAddCompanyPresenter() {
        return addCompanyPresenterProvider.get();
      }
    }

    private final class OrderDisposeCommponentImpl implements OrderDisposeCommponent {
      private MembersInjector<OrderDisposeActivity> orderDisposeActivityMembersInjector;

      private final OrderDisposeModule orderDisposeModule;

      private Provider<WorkOrderRepository> workOrderRepositoryProvider;

      private Provider<OrderDisposePresenter> orderDisposePresenterProvider;

      private OrderDisposeCommponentImpl(OrderDisposeModule orderDisposeModule) {
        this.orderDisposeModule = Preconditions.checkNotNull(orderDisposeModule);
        initialize();
      }

      private void initialize() {
        this.orderDisposeActivityMembersInjector = OrderDisposeActivity_MembersInjector.create(DaggerMainApplicationComponent.this.provideUserManagerProvider);
        // This is a separate repository factory from the statistics component's, so order dispose
        // and statistics never share one repository instance.
        this.workOrderRepositoryProvider = WorkOrderRepository_Factory.create(
                DaggerMainApplicationComponent.this.workOrderRepositoryLocalDataSourceProvider, DaggerMainApplicationComponent.this.workOrderRepositoryRemoteDataSourceProvider);
        this.orderDisposePresenterProvider = OrderDisposePresenter_Factory.create(MembersInjectors.<OrderDisposePresenter>noOp(), workOrderRepositoryProvider, DaggerMainApplicationComponent.this.dataDictRepositoryProvider, DaggerMainApplicationComponent.this.sysManRepositoryProvider, DaggerMainApplicationComponent.this.qiniuServiceProvider, provideUserIdProvider, provideCompanyManagerProvider);
      }

      @Override
      public void inject(OrderDisposeFragment orderDisposeFragment) {
        // This is a no-op injection, because the fragment declares no injected members.
        MembersInjectors.<OrderDisposeFragment>noOp().injectMembers(orderDisposeFragment);
      }

      @Override
      public void inject(OrderDisposeActivity orderDisposeActivity) {
        orderDisposeActivityMembersInjector.injectMembers(orderDisposeActivity);
      }

      @Override
      public OrderDisposePresenter OrderDisposePresenter() {
        return orderDisposePresenterProvider.get();
      }
    }
  }
}
