package com.jalnolin.application.app;

import android.app.Application;
import com.jalnolin.application.chart.editdata.EditChartComponent;
import com.jalnolin.application.chart.editdata.EditChartModule;
import com.jalnolin.application.chart.editdata.EditChartPresenter;
import com.jalnolin.application.chart.editdata.EditChartPresenter_Factory;
import com.jalnolin.application.company.applyconfig.ApplySystemConfigComponent;
import com.jalnolin.application.company.applyconfig.ApplySystemConfigModule;
import com.jalnolin.application.company.applyconfig.ApplySystemConfigPresenter;
import com.jalnolin.application.company.applyconfig.ApplySystemConfigPresenter_Factory;
import com.jalnolin.application.electricaltest.ElectricalTestComponent;
import com.jalnolin.application.electricaltest.ElectricalTestModule;
import com.jalnolin.application.electricaltest.details.ElectricalTestDetailsComponent;
import com.jalnolin.application.electricaltest.details.ElectricalTestDetailsModule;
import com.jalnolin.application.electricaltest.details.ElectricalTestDetailsModule_ProvidesContainerFactory;
import com.jalnolin.application.electricaltest.details.ElectricalTestDetailsPresenter;
import com.jalnolin.application.electricaltest.details.ElectricalTestDetailsPresenter_Factory;
import com.jalnolin.application.electricaltest.editelectest.EditElecTestComponent;
import com.jalnolin.application.electricaltest.editelectest.EditElecTestModule;
import com.jalnolin.application.electricaltest.editelectest.EditElecTestModule_ProvidesContainerFactory;
import com.jalnolin.application.electricaltest.editelectest.EditElecTestPresenter;
import com.jalnolin.application.electricaltest.editelectest.EditElecTestPresenter_Factory;
import com.jalnolin.application.electricaltest.testrecord.TestRecordComponent;
import com.jalnolin.application.electricaltest.testrecord.TestRecordModule;
import com.jalnolin.application.electricaltest.testrecord.TestRecordModule_ProvidesContainerFactory;
import com.jalnolin.application.electricaltest.testrecord.TestRecordPresenter;
import com.jalnolin.application.electricaltest.testrecord.TestRecordPresenter_Factory;
import com.jalnolin.application.electricaltest.testremind.TestRemindComponent;
import com.jalnolin.application.electricaltest.testremind.TestRemindModule;
import com.jalnolin.application.electricaltest.testremind.TestRemindModule_ProvidesContainerFactory;
import com.jalnolin.application.electricaltest.testremind.TestRemindPresenter;
import com.jalnolin.application.electricaltest.testremind.TestRemindPresenter_Factory;
import com.jalnolin.application.inspections.inspectionsplan.plan.PlanBean;
import com.jalnolin.application.inspections.inspectionsplan.plan.PlanComponent;
import com.jalnolin.application.inspections.inspectionsplan.plan.PlanModule;
import com.jalnolin.application.inspections.inspectionsplan.plan.PlanModule_ProvidesPlanBeanFactory;
import com.jalnolin.application.inspections.inspectionsplan.plan.PlanPresenter;
import com.jalnolin.application.inspections.inspectionsplan.plan.PlanPresenter_Factory;
import com.jalnolin.application.inspections.pathmaplist.PathMapListComponent;
import com.jalnolin.application.inspections.pathmaplist.PathMapListModule;
import com.jalnolin.application.inspections.pathmaplist.PathMapListModule_ProvidesContainerFactory;
import com.jalnolin.application.inspections.pathmaplist.PathMapListPresenter;
import com.jalnolin.application.inspections.pathmaplist.PathMapListPresenter_Factory;
import com.jalnolin.application.inspections.pathmaplist.pathstation.PathStationComponent;
import com.jalnolin.application.inspections.pathmaplist.pathstation.PathStationModule;
import com.jalnolin.application.inspections.pathmaplist.pathstation.PathStationPresenter;
import com.jalnolin.application.inspections.pathmaplist.pathstation.PathStationPresenter_Factory;
import com.jalnolin.application.tourchekin.v2.statistic.checkinlist.CheckInListComponent;
import com.jalnolin.application.tourchekin.v2.statistic.checkinlist.CheckInListModule;
import com.jalnolin.application.tourchekin.v2.statistic.checkinlist.CheckInListPresenter;
import com.jalnolin.application.tourchekin.v2.statistic.checkinlist.CheckInListPresenter_Factory;
import com.jalnolin.application.workorder.redeploy.RedeployComponent;
import com.jalnolin.application.workorder.redeploy.RedeployModule;
import com.jalnolin.application.workorder.redeploy.RedeployPresenter;
import com.jalnolin.application.workorder.redeploy.RedeployPresenter_Factory;
import com.jalnolin.application.workorder.troubleselect.TroubleSelectComponent;
import com.jalnolin.application.workorder.troubleselect.TroubleSelectPresenter;
import com.jalnolin.application.workorder.vehiclepicker.VehiclePickerComponent;
import com.jalnolin.application.workorder.vehiclepicker.VehiclePickerModule;
import com.jalnolin.application.workorder.vehiclepicker.VehiclePickerPresenter;
import com.jalnolin.application.workorder.vehiclepicker.VehiclePickerPresenter_Factory;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.hisdata.HisDataRepository;
import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.data.objectmodel.ObjectModelRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.data.trouble.TroubleRepository;
import com.jalnolin.common.data.vehicle.VehicleRepository;
import com.jalnolin.common.data.workorder.WorkOrderDataSource;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepository_Factory;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.user.UserDataStore;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Generated main application component. The user-scoped component and its subcomponents
 * build the presenters for the plan, redeploy, check-in, path map, chart, electrical test,
 * trouble select and vehicle picker screens.
 */
public final class DaggerMainApplicationComponent implements MainApplicationComponent {
  private Provider<Application> provideApplicationProvider;
  private Provider<Integer> provideAppIdProvider;
  private Provider<UserDataStore> provideUserDataStoreProvider;
  private Provider<DataDictRepository> dataDictRepositoryProvider;
  private Provider<QiniuService> qiniuServiceProvider;
  private Provider<TourCheckInRepository> tourCheckInRepositoryProvider;
  private Provider<SysManRepository> sysManRepositoryProvider;
  private Provider<MainRepository> mainRepositoryProvider;
  private Provider<HisDataRepository> hisDataRepositoryProvider;
  private Provider<WorkOrderDataSource> workOrderRepositoryLocalDataSourceProvider;
  private Provider<WorkOrderDataSource> workOrderRepositoryRemoteDataSourceProvider;

  private final class UserComponentImpl implements UserComponent {
    private Provider<Long> provideUserIdProvider;
    private Provider<UserCompanyManager> provideCompanyManagerProvider;
    private Provider<PermissionsController> providePermissionsControllerProvider;
    private Provider<VehicleRepository> vehicleRepositoryProvider;
    private Provider<StationsRepository> stationsRepositoryProvider;
    private Provider<InspectionRepository> inspectionRepositoryProvider;

    private final class PlanComponentImpl implements PlanComponent {
      private Provider<PlanBean> providesPlanBeanProvider;
      private Provider<PlanPresenter> planPresenterProvider;
      private final PlanModule planModule;

      /**
       * Wires this component's providers. The user-scoped and application-scoped providers it
       * reads from the enclosing instances must already be set.
       */
      @SuppressWarnings("unchecked")
      private void initialize() {
        // DoubleCheck memoizes the bean, so every presenter built by this component gets the same
        // PlanBean. A new PlanComponentImpl gets a fresh one. The first get() runs the module
        // method once under a lock.
        this.providesPlanBeanProvider = DoubleCheck.provider(PlanModule_ProvidesPlanBeanFactory.create(planModule));
        // The factory keeps the provider references it is handed now, not the fields.
        // providesPlanBeanProvider must be assigned on the line above, or the factory would hold
        // null. The presenter provider is unscoped, so each presenter() call builds a new
        // PlanPresenter.
        this.planPresenterProvider = PlanPresenter_Factory.create(MembersInjectors.<PlanPresenter>noOp(), provideApplicationProvider, providesPlanBeanProvider, inspectionRepositoryProvider, provideCompanyManagerProvider, providePermissionsControllerProvider, dataDictRepositoryProvider);
      }

      @Override
      public PlanPresenter presenter() {
        return planPresenterProvider.get();
      }
    }

    private final class ApplySystemConfigComponentImpl implements ApplySystemConfigComponent {
      private Provider<ApplySystemConfigPresenter> applySystemConfigPresenterProvider;
      private final ApplySystemConfigModule applySystemConfigModule;

      /**
       * A null module fails fast with a NullPointerException from checkNotNull. initialize() runs
       * only after the module field is set.
       */
      private ApplySystemConfigComponentImpl(ApplySystemConfigModule applySystemConfigModule) {
        this.applySystemConfigModule = Preconditions.checkNotNull(applySystemConfigModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // Reads the user id and app id through providers, so their values are fetched when the
        // presenter is built, not when this component is created.
        this.applySystemConfigPresenterProvider = ApplySystemConfigPresenter_Factory.create(sysManRepositoryProvider, mainRepositoryProvider, provideCompanyManagerProvider, provideUserIdProvider, provideAppIdProvider);
      }

      @Override
      public ApplySystemConfigPresenter presenter() {
        return applySystemConfigPresenterProvider.get();
      }
    }

    private final class RedeployComponentImpl implements RedeployComponent {
      private Provider<WorkOrderRepository> workOrderRepositoryProvider;
      private Provider<RedeployPresenter> redeployPresenterProvider;
      private final RedeployModule redeployModule;

      private RedeployComponentImpl(RedeployModule redeployModule) {
        this.redeployModule = Preconditions.checkNotNull(redeployModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // This repository factory is unscoped. Every RedeployPresenter gets its own
        // WorkOrderRepository over the shared local and remote data sources. No repository
        // instance is shared with the electrical-test edit screen.
        this.workOrderRepositoryProvider = WorkOrderRepository_Factory.create(workOrderRepositoryLocalDataSourceProvider, workOrderRepositoryRemoteDataSourceProvider);
        // workOrderRepositoryProvider must be assigned first. The presenter factory captures the
        // reference at create time.
        this.redeployPresenterProvider = RedeployPresenter_Factory.create(sysManRepositoryProvider, provideCompanyManagerProvider, provideUserIdProvider, workOrderRepositoryProvider);
      }

      @Override
      public RedeployPresenter presenter() {
        return redeployPresenterProvider.get();
      }
    }

    private final class CheckInListComponentImpl implements CheckInListComponent {
      private Provider<CheckInListPresenter> checkInListPresenterProvider;
      private final CheckInListModule checkInListModule;

      /**
       * Rejects a null module with a NullPointerException before any wiring happens.
       */
      private CheckInListComponentImpl(CheckInListModule checkInListModule) {
        this.checkInListModule = Preconditions.checkNotNull(checkInListModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // The noOp members injector means only constructor arguments are supplied; no fields of
        // the presenter are injected afterwards.
        this.checkInListPresenterProvider = CheckInListPresenter_Factory.create(MembersInjectors.<CheckInListPresenter>noOp(), qiniuServiceProvider, tourCheckInRepositoryProvider, provideCompanyManagerProvider, provideUserIdProvider);
      }

      @Override
      public CheckInListPresenter presenter() {
        return checkInListPresenterProvider.get();
      }
    }

    private final class PathMapListComponentImpl implements PathMapListComponent {
      /**
       * This field is a raw Provider. Its element type comes from the module method, and the
       * factory call below is the reason for the unchecked suppression.
       */
      private Provider providesContainerProvider;
      private Provider<PathMapListPresenter> pathMapListPresenterProvider;
      private final PathMapListModule pathMapListModule;

      private PathMapListComponentImpl(PathMapListModule pathMapListModule) {
        this.pathMapListModule = Preconditions.checkNotNull(pathMapListModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // Unlike the container in the electrical-test components, this one is not wrapped in
        // DoubleCheck. Each presenter built here asks the module for the container again.
        this.providesContainerProvider = PathMapListModule_ProvidesContainerFactory.create(pathMapListModule);
        // Depends on providesContainerProvider from the line above being non-null, so the two
        // assignments must keep this order.
        this.pathMapListPresenterProvider = PathMapListPresenter_Factory.create(MembersInjectors.<PathMapListPresenter>noOp(), providesContainerProvider, dataDictRepositoryProvider, providePermissionsControllerProvider, provideCompanyManagerProvider, inspectionRepositoryProvider);
      }

      @Override
      public PathMapListPresenter presenter() {
        return pathMapListPresenterProvider.get();
      }

      @Override
      public PathStationComponent pathStationComponent(PathStationModule pathStationModule) {
        return new PathStationComponentImpl(pathStationModule);
      }

      /**
       * The nested station component draws only on user-level and application-level providers. It
       * does not use the path map container.
       */
      private final class PathStationComponentImpl implements PathStationComponent {
        private Provider<PathStationPresenter> pathStationPresenterProvider;
        private final PathStationModule pathStationModule;

        private PathStationComponentImpl(PathStationModule pathStationModule) {
          this.pathStationModule = Preconditions.checkNotNull(pathStationModule);
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // The presenter provider is unscoped, so every presenter() call yields a new
          // PathStationPresenter.
          this.pathStationPresenterProvider = PathStationPresenter_Factory.create(dataDictRepositoryProvider, provideCompanyManagerProvider, providePermissionsControllerProvider);
        }

        @Override
        public PathStationPresenter presenter() {
          return pathStationPresenterProvider.get();
        }
      }
    }

    private final class EditChartComponentImpl implements EditChartComponent {
      private Provider<EditChartPresenter> editChartPresenterProvider;
      private final EditChartModule editChartModule;

      private EditChartComponentImpl(EditChartModule editChartModule) {
        this.editChartModule = Preconditions.checkNotNull(editChartModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // Needs only history data and the user id. The module is held but not read when wiring.
        this.editChartPresenterProvider = EditChartPresenter_Factory.create(hisDataRepositoryProvider, provideUserIdProvider);
      }

      @Override
      public EditChartPresenter presenter() {
        return editChartPresenterProvider.get();
      }
    }

    private final class TroubleSelectComponentImpl implements TroubleSelectComponent {
      private Provider<ObjectModelRepository> objectModelRepositoryProvider;
      private Provider<TroubleRepository> troubleRepositoryProvider;
      private Provider providesContainerProvider;
      private Provider<TroubleSelectPresenter> troubleSelectPresenterProvider;
    }

    private final class ElectricalTestComponentImpl implements ElectricalTestComponent {
      private final ElectricalTestModule electricalTestModule;

      /**
       * This component keeps its module and builds no providers itself. Its child components wire
       * everything from the user-scoped providers plus their own modules.
       */
      private ElectricalTestComponentImpl(ElectricalTestModule electricalTestModule) {
        this.electricalTestModule = Preconditions.checkNotNull(electricalTestModule);
      }

      @Override
      public TestRecordComponent testRecordComponent(TestRecordModule testRecordModule) {
        return new TestRecordComponentImpl(testRecordModule);
      }

      private final class TestRecordComponentImpl implements TestRecordComponent {
        private Provider providesContainerProvider;
        private Provider<TestRecordPresenter> testRecordPresenterProvider;
        private final TestRecordModule testRecordModule;

        private TestRecordComponentImpl(TestRecordModule testRecordModule) {
          this.testRecordModule = Preconditions.checkNotNull(testRecordModule);
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // DoubleCheck makes the container a single instance per TestRecordComponentImpl. All
          // presenters from one child component share it.
          this.providesContainerProvider = DoubleCheck.provider(TestRecordModule_ProvidesContainerFactory.create(testRecordModule));
          // Captures the container provider assigned just above. Reordering these two lines would
          // hand the factory null.
          this.testRecordPresenterProvider = TestRecordPresenter_Factory.create(MembersInjectors.<TestRecordPresenter>noOp(), providesContainerProvider, stationsRepositoryProvider, provideCompanyManagerProvider, provideApplicationProvider, qiniuServiceProvider, providePermissionsControllerProvider);
        }

        @Override
        public TestRecordPresenter presener() {
          return testRecordPresenterProvider.get();
        }
      }

      @Override
      public TestRemindComponent testRemindComponent(TestRemindModule testRemindModule) {
        return new TestRemindComponentImpl(testRemindModule);
      }

      private final class TestRemindComponentImpl implements TestRemindComponent {
        private Provider providesContainerProvider;
        private Provider<TestRemindPresenter> testRemindPresenterProvider;
        private final TestRemindModule testRemindModule;

        private TestRemindComponentImpl(TestRemindModule testRemindModule) {
          this.testRemindModule = Preconditions.checkNotNull(testRemindModule);
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // Memoized per child component, so repeated presenter() calls see the same container
          // object.
          this.providesContainerProvider = DoubleCheck.provider(TestRemindModule_ProvidesContainerFactory.create(testRemindModule));
          // The argument order must match the presenter factory's parameter order. Providers of
          // distinct types here cannot be swapped silently, but providers of the same type could.
          this.testRemindPresenterProvider = TestRemindPresenter_Factory.create(MembersInjectors.<TestRemindPresenter>noOp(), providesContainerProvider, stationsRepositoryProvider, dataDictRepositoryProvider, provideCompanyManagerProvider, provideApplicationProvider);
        }

        @Override
        public TestRemindPresenter presenter() {
          return testRemindPresenterProvider.get();
        }
      }
    }

    private final class ElectricalTestDetailsComponentImpl implements ElectricalTestDetailsComponent {
      private Provider providesContainerProvider;
      private Provider<ElectricalTestDetailsPresenter> electricalTestDetailsPresenterProvider;
      private final ElectricalTestDetailsModule electricalTestDetailsModule;

      private ElectricalTestDetailsComponentImpl(ElectricalTestDetailsModule electricalTestDetailsModule) {
        this.electricalTestDetailsModule = Preconditions.checkNotNull(electricalTestDetailsModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // One container per details component, created lazily on the first presenter build and
        // reused after that.
        this.providesContainerProvider = DoubleCheck.provider(ElectricalTestDetailsModule_ProvidesContainerFactory.create(electricalTestDetailsModule));
        // The user data store comes from the application level. The remaining repositories come
        // from the enclosing user component.
        this.electricalTestDetailsPresenterProvider = ElectricalTestDetailsPresenter_Factory.create(MembersInjectors.<ElectricalTestDetailsPresenter>noOp(), providesContainerProvider, stationsRepositoryProvider, provideApplicationProvider, providePermissionsControllerProvider, provideCompanyManagerProvider, provideUserDataStoreProvider);
      }

      @Override
      public ElectricalTestDetailsPresenter presenter() {
        return electricalTestDetailsPresenterProvider.get();
      }
    }

    private final class TestRemindComponentImpl implements TestRemindComponent {
      private Provider providesContainerProvider;
      private Provider<TestRemindPresenter> testRemindPresenterProvider;
      private final TestRemindModule testRemindModule;

      private TestRemindComponentImpl(TestRemindModule testRemindModule) {
        this.testRemindModule = Preconditions.checkNotNull(testRemindModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // Same wiring as the TestRemind child under the electrical test component, but reachable
        // directly from the user component. Its container is memoized per instance.
        this.providesContainerProvider = DoubleCheck.provider(TestRemindModule_ProvidesContainerFactory.create(testRemindModule));
        this.testRemindPresenterProvider = TestRemindPresenter_Factory.create(MembersInjectors.<TestRemindPresenter>noOp(), providesContainerProvider, stationsRepositoryProvider, dataDictRepositoryProvider, provideCompanyManagerProvider, provideApplicationProvider);
      }

      @Override
      public TestRemindPresenter presenter() {
        return testRemindPresenterProvider.get();
      }
    }

    private final class EditElecTestComponentImpl implements EditElecTestComponent {
      private Provider providesContainerProvider;
      private Provider<WorkOrderRepository> workOrderRepositoryProvider;
      private Provider<EditElecTestPresenter> editElecTestPresenterProvider;
      private final EditElecTestModule editElecTestModule;

      private EditElecTestComponentImpl(EditElecTestModule editElecTestModule) {
        this.editElecTestModule = Preconditions.checkNotNull(editElecTestModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // Memoized container, shared by every presenter this component builds.
        this.providesContainerProvider = DoubleCheck.provider(EditElecTestModule_ProvidesContainerFactory.create(editElecTestModule));
        // An unscoped repository. Each EditElecTestPresenter receives its own WorkOrderRepository
        // instance over the shared data sources.
        this.workOrderRepositoryProvider = WorkOrderRepository_Factory.create(workOrderRepositoryLocalDataSourceProvider, workOrderRepositoryRemoteDataSourceProvider);
        // Both providers above must be assigned before this call, because the factory stores the
        // references it receives.
        this.editElecTestPresenterProvider = EditElecTestPresenter_Factory.create(MembersInjectors.<EditElecTestPresenter>noOp(), providesContainerProvider, qiniuServiceProvider, stationsRepositoryProvider, provideCompanyManagerProvider, providePermissionsControllerProvider, workOrderRepositoryProvider);
      }

      @Override
      public EditElecTestPresenter presenter() {
        return editElecTestPresenterProvider.get();
      }
    }

    private final class VehiclePickerComponentImpl implements VehiclePickerComponent {
      private Provider<VehiclePickerPresenter> vehiclePickerPresenterProvider;
      private final VehiclePickerModule vehiclePickerModule;

      private VehiclePickerComponentImpl(VehiclePickerModule vehiclePickerModule) {
        // Null modules are rejected here. The module is otherwise not used in wiring, since the
        // presenter needs only application-level and user-level providers.
        this.vehiclePickerModule = Preconditions.checkNotNull(vehiclePickerModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // A new VehiclePickerPresenter is created on each presenter() call. The vehicle repository
        // provider is the one held by the enclosing user component.
        this.vehiclePickerPresenterProvider = VehiclePickerPresenter_Factory.create(MembersInjectors.<VehiclePickerPresenter>noOp(), provideApplicationProvider, vehicleRepositoryProvider);
      }

      @Override
      public VehiclePickerPresenter presenter() {
        return vehiclePickerPresenterProvider.get();
      }
    }
  }

}
