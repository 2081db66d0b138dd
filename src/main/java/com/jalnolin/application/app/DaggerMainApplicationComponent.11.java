package com.jalnolin.application.app;

import android.app.Application;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManagerComponent;
import com.jalnolin.application.inspections.inspectionsplan.path.PathComponent;
import com.jalnolin.application.inspections.inspectionsplan.path.PathModule;
import com.jalnolin.application.inspections.inspectionsplan.path.PathModule_ProvideBeanFactory;
import com.jalnolin.application.inspections.inspectionsplan.path.PathPresenter;
import com.jalnolin.application.inspections.inspectionsplan.path.PathPresenter_Factory;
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
import com.jalnolin.application.inspections.planbyday.InspectionPlanByDayPresenter;
import com.jalnolin.application.inspections.planbymonth.InspectionByMonthPresenterKt;
import com.jalnolin.application.inspections.recordlist.InspectionStationRecordListPresenter;
import com.jalnolin.application.main.v2.events.evttypelist.EventTypeListComponent;
import com.jalnolin.application.main.v2.events.evttypelist.EventTypeListModule;
import com.jalnolin.application.main.v2.events.evttypelist.EventTypeListModule_ProvidesArrayListBeanFactory;
import com.jalnolin.application.main.v2.events.evttypelist.EventTypeListPresenter;
import com.jalnolin.application.main.v2.events.evttypelist.EventTypeListPresenter_Factory;
import com.jalnolin.application.station.smartnode.SmartNodeBean;
import com.jalnolin.application.station.smartnode.SmartNodeModule;
import com.jalnolin.application.station.smartnode.SmartNodeModule_ProvidesSmartNodeBeanFactory;
import com.jalnolin.application.station.smartnode.SmartNodePresenter;
import com.jalnolin.application.station.smartnode.SmartNodePresenter_Factory;
import com.jalnolin.application.station.smartnode.SmartNodeStateComponent;
import com.jalnolin.application.statisticsreport.inspectionrecord.InspectionRecordPresenter;
import com.jalnolin.application.workorder.defectselect.DefectSelectBean;
import com.jalnolin.application.workorder.defectselect.DefectSelectComponent;
import com.jalnolin.application.workorder.defectselect.DefectSelectModule;
import com.jalnolin.application.workorder.defectselect.DefectSelectModule_ProvidesBeanFactory;
import com.jalnolin.application.workorder.defectselect.DefectSelectPresenter;
import com.jalnolin.application.workorder.defectselect.DefectSelectPresenter_Factory;
import com.jalnolin.application.workorder.orderlist.orderlistscreen.WorkOrderScreenListComponent;
import com.jalnolin.application.workorder.orderlist.orderlistscreen.WorkOrderScreenListModule;
import com.jalnolin.application.workorder.orderlist.orderlistscreen.WorkOrderScreenListPresenter;
import com.jalnolin.application.workorder.orderlist.orderlistscreen.WorkOrderScreenListPresenter_Factory;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderComponent;
import com.jalnolin.application.workorder.workorderbuilder.defect.DefectBuilderOrderPresenter;
import com.jalnolin.application.workorder.workorderbuilder.electest.ElecTestBuilderOrderPresenter;
import com.jalnolin.application.workorder.workorderdetails.WorkOrderDetatilsComponent;
import com.jalnolin.application.workorder.workorderdetails.WorkOrderDetatilsModule;
import com.jalnolin.application.workorder.workorderdetails.WorkOrderDetatilsModule_ProvidesDetatilsBeanFactory;
import com.jalnolin.application.workorder.workorderdetails.WorkOrderDetatilsPresenter;
import com.jalnolin.application.workorder.workorderdetails.WorkOrderDetatilsPresenter_Factory;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.defect.DefectDataSource;
import com.jalnolin.common.data.defect.DefectRepository;
import com.jalnolin.common.data.defect.DefectRepository_Factory;
import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.data.graph.GraphRepository;
import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.data.objectmodel.ObjectModelRepository;
import com.jalnolin.common.data.objectmodel.ObjectModelRepository_Factory;
import com.jalnolin.common.data.objectmodel.local.ObjectModeLocalDataSource;
import com.jalnolin.common.data.objectmodel.remote.ObjectModeRemoteDataSource;
import com.jalnolin.common.data.phynode.PhyNodeRepository;
import com.jalnolin.common.data.realdata.RealDataRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.workorder.WorkOrderDataSource;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepository_Factory;
import com.jalnolin.common.db.AppDatabaseHelper;
import com.jalnolin.common.db.UserDatabaseHelper;
import com.jalnolin.common.model.msg.Event;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.user.UserDataStore;
import com.jalnolin.schedule.temporary.ScheduleCheckInPresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

/**
 * Dagger-generated implementation of MainApplicationComponent. Fields hold providers for
 * application-wide bindings, and nested subcomponents read them directly through
 * DaggerMainApplicationComponent.this.
 */
public final class DaggerMainApplicationComponent
    implements MainApplicationComponent {
  private Provider<DataDictRepository> dataDictRepositoryProvider;

  private Provider<DefectDataSource> defectrepositoryLocalDataSourceProvider;

  private Provider<DefectDataSource> defectrepositoryRemoteDataSourceProvider;

  private Provider<GraphRepository> graphRepositoryProvider;

  private Provider<PhyNodeRepository> phyNodeRepositoryProvider;

  private Provider<Application> provideApplicationProvider;

  private Provider<AppDatabaseHelper> provideDatabaseHelperProvider;

  private Provider<UserDataStore> provideUserDataStoreProvider;

  private Provider<ObjectModeLocalDataSource> providesObjectModeLocalProvider;

  private Provider<ObjectModeRemoteDataSource> providesObjectModeRemoteProvider;

  private Provider<QiniuService> qiniuServiceProvider;

  private Provider<RealDataRepository> realDataRepositoryProvider;

  private Provider<RxBus> rxBusProvider;

  private Provider<WorkOrderDataSource> workOrderRepositoryLocalDataSourceProvider;

  private Provider<WorkOrderDataSource> workOrderRepositoryRemoteDataSourceProvider;

  /**
   * User-scoped subcomponent. Its providers for user id, company manager, permissions and
   * repositories are reached by inner components through UserComponentImpl.this, so those
   * components must not outlive the user component they belong to.
   */
  private final class UserComponentImpl
      implements UserComponent {
    private Provider<UserCompanyManager> provideCompanyManagerProvider;

    private Provider<UserDatabaseHelper> provideDatabaseHelperProvider;

    private Provider<Long> provideUserIdProvider;

    private Provider<PermissionsController> providePermissionsControllerProvider;

    private Provider<EventsRepository> eventsRepositoryProvider;

    private Provider<StationsRepository> stationsRepositoryProvider;

    private Provider<InspectionRepository> inspectionRepositoryProvider;

    /**
     * Holds inspection presenters and creates the path, plan and path-map-list subcomponents. Each
     * call to those factory methods returns a new instance with its own memoized beans.
     */
    private final class InspectionsPlanManagerComponentImpl
        implements InspectionsPlanManagerComponent {
      private Provider<InspectionPlanByDayPresenter> inspectionPlanByDayPresenterProvider;

      private Provider<InspectionByMonthPresenterKt> inspectionByMonthPresenterKtProvider;

      private Provider<InspectionStationRecordListPresenter> inspectionStationRecordListPresenterProvider;

      private Provider<InspectionRecordPresenter> inspectionRecordPresenterProvider;

      private Provider<ScheduleCheckInPresenter> scheduleCheckInPresenterProvider;

      /**
       * Every call to a presenter accessor delegates to Provider.get(). Whether that yields a new
       * or a shared presenter depends on how the provider was built.
       */
      @Override
      public InspectionPlanByDayPresenter inspectionPlanByDayPresenter() {
        return inspectionPlanByDayPresenterProvider.get();
      }

      @Override
      public InspectionByMonthPresenterKt inspectionByMonthPresenterKt() {
        return inspectionByMonthPresenterKtProvider.get();
      }

      @Override
      public InspectionStationRecordListPresenter inspectionStationRecordListPresenter() {
        return inspectionStationRecordListPresenterProvider.get();
      }

      @Override
      public InspectionRecordPresenter inspectionRecordPpresenter() {
        return inspectionRecordPresenterProvider.get();
      }

      @Override
      public ScheduleCheckInPresenter scheduleCheckPresenter() {
        return scheduleCheckInPresenterProvider.get();
      }

      @Override
      public PathComponent pathComponent() {
        // A new component per call; callers that need the same PathBean across screens must keep
        // the returned component.
        return new PathComponentImpl();
      }

      @Override
      public PlanComponent planComponent() {
        // A new component per call, so the memoized PlanBean does not carry over between calls.
        return new PlanComponentImpl();
      }

      @Override
      public PathMapListComponent pathMapListComponent() {
        // A new component per call, each with a freshly built PathMapListModule.
        return new PathMapListComponentImpl();
      }

      private final class PathMapListComponentImpl
          implements PathMapListComponent {
        private final PathMapListModule pathMapListModule;

        private Provider providesContainerProvider;

        private Provider<PathMapListPresenter> pathMapListPresenterProvider;

        /**
         * The module is created here, not passed in by the caller, so it carries no caller state.
         */
        private PathMapListComponentImpl() {
          this.pathMapListModule = new PathMapListModule();

          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // Not wrapped in DoubleCheck, so each PathMapListPresenter gets its own container from
          // the module instead of a shared one.
          this.providesContainerProvider =
              PathMapListModule_ProvidesContainerFactory.create(pathMapListModule);
          // Argument order must match the PathMapListPresenter constructor the factory targets.
          // MembersInjectors.noOp() means no field injection runs after construction.
          this.pathMapListPresenterProvider =
              PathMapListPresenter_Factory.create(
                  MembersInjectors.<PathMapListPresenter>noOp(),
                  providesContainerProvider,
                  DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                  UserComponentImpl.this.providePermissionsControllerProvider,
                  UserComponentImpl.this.provideCompanyManagerProvider,
                  UserComponentImpl.this.inspectionRepositoryProvider);
        }

        /**
         * Returns whatever the unscoped provider gives, typically a new presenter per call.
         */
        @Override
        public PathMapListPresenter presenter() {
          return pathMapListPresenterProvider.get();
        }

        private final class PathStationComponentImpl
            implements PathStationComponent {
          private final PathStationModule pathStationModule;

          private Provider<PathStationPresenter> pathStationPresenterProvider;

          /**
           * Preconditions.checkNotNull throws NullPointerException on a null module, so a bad
           * caller fails when the component is created, not later when the presenter is requested.
           */
          private PathStationComponentImpl(PathStationModule pathStationModule) {
            this.pathStationModule = Preconditions.checkNotNull(pathStationModule);

            initialize();
          }

          @SuppressWarnings("unchecked")
          private void initialize() {
            // This factory takes no members injector, unlike the other presenter factories in this
            // class.
            this.pathStationPresenterProvider =
                PathStationPresenter_Factory.create(
                    DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                    UserComponentImpl.this.provideCompanyManagerProvider,
                    UserComponentImpl.this.providePermissionsControllerProvider);
          }

          @Override
          public PathStationPresenter presenter() {
            return pathStationPresenterProvider.get();
          }
        }

        @Override
        public PathStationComponent pathStationComponent(PathStationModule pathStationModule) {
          return new PathStationComponentImpl(pathStationModule);
        }
      }

      private final class PlanComponentImpl implements PlanComponent {
        private final PlanModule planModule;

        private Provider<PlanBean> providesPlanBeanProvider;

        private Provider<PlanPresenter> planPresenterProvider;

        /**
         * Each PlanComponentImpl builds its own PlanModule, which is why the memoized PlanBean is
         * per component instance.
         */
        private PlanComponentImpl() {
          this.planModule = new PlanModule();

          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // DoubleCheck memoizes the bean, so the presenter and anything else in this
          // PlanComponentImpl instance share one PlanBean. A new component built by
          // planComponent() starts with a fresh bean.
          this.providesPlanBeanProvider =
              DoubleCheck.provider(PlanModule_ProvidesPlanBeanFactory.create(planModule));
          this.planPresenterProvider =
              PlanPresenter_Factory.create(
                  MembersInjectors.<PlanPresenter>noOp(),
                  DaggerMainApplicationComponent.this.provideApplicationProvider,
                  providesPlanBeanProvider,
                  UserComponentImpl.this.inspectionRepositoryProvider,
                  UserComponentImpl.this.provideCompanyManagerProvider,
                  UserComponentImpl.this.providePermissionsControllerProvider,
                  DaggerMainApplicationComponent.this.dataDictRepositoryProvider);
        }

        @Override
        public PlanPresenter presenter() {
          return planPresenterProvider.get();
        }
      }

      private final class PathComponentImpl implements PathComponent {
        private final PathModule pathModule;

        private Provider provideBeanProvider;

        private Provider<PathPresenter> pathPresenterProvider;

        /**
         * Each instance gets its own PathModule and so its own memoized bean.
         */
        private PathComponentImpl() {
          this.pathModule = new PathModule();

          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // Wrapped in DoubleCheck, so one bean per PathComponentImpl instance is shared across
          // every PathPresenter this component creates.
          this.provideBeanProvider =
              DoubleCheck.provider(PathModule_ProvideBeanFactory.create(pathModule));
          this.pathPresenterProvider =
              PathPresenter_Factory.create(
                  MembersInjectors.<PathPresenter>noOp(),
                  provideBeanProvider,
                  UserComponentImpl.this.inspectionRepositoryProvider,
                  UserComponentImpl.this.provideCompanyManagerProvider,
                  UserComponentImpl.this.providePermissionsControllerProvider,
                  DaggerMainApplicationComponent.this.dataDictRepositoryProvider);
        }

        @Override
        public PathPresenter presenter() {
          return pathPresenterProvider.get();
        }
      }
    }

    private final class WorkOrderScreenListComponentImpl
        implements WorkOrderScreenListComponent {
      private final WorkOrderScreenListModule workOrderScreenListModule;

      private Provider<WorkOrderRepository> workOrderRepositoryProvider;

      private Provider<WorkOrderScreenListPresenter> workOrderScreenListPresenterProvider;

      /**
       * A null module fails immediately in checkNotNull. The stored module is not read by
       * initialize(), which only builds factories from parent-scope providers.
       */
      private WorkOrderScreenListComponentImpl(
          WorkOrderScreenListModule workOrderScreenListModule) {
        this.workOrderScreenListModule = Preconditions.checkNotNull(workOrderScreenListModule);

        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // No DoubleCheck here, so every presenter() call builds a new WorkOrderRepository from the
        // shared local and remote data sources.
        this.workOrderRepositoryProvider =
            WorkOrderRepository_Factory.create(
                DaggerMainApplicationComponent.this.workOrderRepositoryLocalDataSourceProvider,
                DaggerMainApplicationComponent.this.workOrderRepositoryRemoteDataSourceProvider);
        this.workOrderScreenListPresenterProvider =
            WorkOrderScreenListPresenter_Factory.create(
                MembersInjectors.<WorkOrderScreenListPresenter>noOp(),
                DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                workOrderRepositoryProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                UserComponentImpl.this.provideUserIdProvider);
      }

      @Override
      public WorkOrderScreenListPresenter presenter() {
        return workOrderScreenListPresenterProvider.get();
      }
    }

    private final class SmartNodeStateComponentImpl
        implements SmartNodeStateComponent {
      private final SmartNodeModule smartNodeModule;

      private Provider<SmartNodeBean> providesSmartNodeBeanProvider;

      private Provider<SmartNodePresenter> smartNodePresenterProvider;

      /**
       * The module must not be null; it is the source of the memoized SmartNodeBean.
       */
      private SmartNodeStateComponentImpl(SmartNodeModule smartNodeModule) {
        this.smartNodeModule = Preconditions.checkNotNull(smartNodeModule);

        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // One SmartNodeBean per component instance. Every SmartNodePresenter from this component
        // sees the same bean object, so state written by one presenter is visible to the next.
        this.providesSmartNodeBeanProvider =
            DoubleCheck.provider(
                SmartNodeModule_ProvidesSmartNodeBeanFactory.create(smartNodeModule));
        this.smartNodePresenterProvider =
            SmartNodePresenter_Factory.create(
                MembersInjectors.<SmartNodePresenter>noOp(),
                providesSmartNodeBeanProvider,
                DaggerMainApplicationComponent.this.phyNodeRepositoryProvider,
                DaggerMainApplicationComponent.this.realDataRepositoryProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                UserComponentImpl.this.providePermissionsControllerProvider);
      }

      @Override
      public SmartNodePresenter presenter() {
        return smartNodePresenterProvider.get();
      }
    }

    private final class EventTypeListComponentImpl
        implements EventTypeListComponent {
      private final EventTypeListModule eventTypeListModule;

      private Provider<ArrayList<Event>> providesArrayListBeanProvider;

      private Provider<EventTypeListPresenter> eventTypeListPresenterProvider;

      /**
       * The module must not be null; it supplies the ArrayList shared by this component's
       * presenters.
       */
      private EventTypeListComponentImpl(EventTypeListModule eventTypeListModule) {
        this.eventTypeListModule = Preconditions.checkNotNull(eventTypeListModule);

        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // The ArrayList of events is memoized per component, so each presenter from this component
        // gets the same mutable list rather than a fresh one.
        this.providesArrayListBeanProvider =
            DoubleCheck.provider(
                EventTypeListModule_ProvidesArrayListBeanFactory.create(eventTypeListModule));
        // Argument order mirrors the EventTypeListPresenter constructor. It mixes user-scope
        // providers (user id, database helper, stations) with application-scope ones (graph,
        // RxBus, data dictionary).
        this.eventTypeListPresenterProvider =
            EventTypeListPresenter_Factory.create(
                MembersInjectors.<EventTypeListPresenter>noOp(),
                UserComponentImpl.this.eventsRepositoryProvider,
                UserComponentImpl.this.provideDatabaseHelperProvider,
                UserComponentImpl.this.stationsRepositoryProvider,
                DaggerMainApplicationComponent.this.graphRepositoryProvider,
                DaggerMainApplicationComponent.this.rxBusProvider,
                DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                providesArrayListBeanProvider,
                UserComponentImpl.this.provideUserIdProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                UserComponentImpl.this.providePermissionsControllerProvider);
      }

      @Override
      public EventTypeListPresenter presenter() {
        return eventTypeListPresenterProvider.get();
      }
    }

    private final class WorkOrderDetatilsComponentImpl
        implements WorkOrderDetatilsComponent {
      private final WorkOrderDetatilsModule workOrderDetatilsModule;

      private Provider providesDetatilsBeanProvider;

      private Provider<WorkOrderDetatilsPresenter> workOrderDetatilsPresenterProvider;

      private Provider<WorkOrderRepository> workOrderRepositoryProvider;

      /**
       * A non-null module is required because the details bean is built from it.
       */
      private WorkOrderDetatilsComponentImpl(
          WorkOrderDetatilsModule workOrderDetatilsModule) {
        this.workOrderDetatilsModule = Preconditions.checkNotNull(workOrderDetatilsModule);

        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // Memoized per component instance. Unlike the repository below, it is created once and
        // reused on every presenter() call.
        this.providesDetatilsBeanProvider =
            DoubleCheck.provider(
                WorkOrderDetatilsModule_ProvidesDetatilsBeanFactory.create(
                    workOrderDetatilsModule));
        // This is a separate WorkOrderRepository factory from the one in
        // WorkOrderScreenListComponentImpl. The two components never share repository instances,
        // only the data-source providers beneath them.
        this.workOrderRepositoryProvider =
            WorkOrderRepository_Factory.create(
                DaggerMainApplicationComponent.this.workOrderRepositoryLocalDataSourceProvider,
                DaggerMainApplicationComponent.this.workOrderRepositoryRemoteDataSourceProvider);
        // User data store and Qiniu service come from application scope, while events, permissions
        // and company manager come from the enclosing user component.
        this.workOrderDetatilsPresenterProvider =
            WorkOrderDetatilsPresenter_Factory.create(
                MembersInjectors.<WorkOrderDetatilsPresenter>noOp(),
                DaggerMainApplicationComponent.this.provideUserDataStoreProvider,
                providesDetatilsBeanProvider,
                workOrderRepositoryProvider,
                DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                DaggerMainApplicationComponent.this.qiniuServiceProvider,
                UserComponentImpl.this.eventsRepositoryProvider,
                UserComponentImpl.this.providePermissionsControllerProvider,
                UserComponentImpl.this.provideCompanyManagerProvider);
      }

      @Override
      public WorkOrderDetatilsPresenter presenter() {
        return workOrderDetatilsPresenterProvider.get();
      }
    }

    private final class DefectSelectComponentImpl
        implements DefectSelectComponent {
      private final DefectSelectModule defectSelectModule;

      private Provider<DefectSelectBean> providesBeanProvider;

      private Provider<ObjectModelRepository> objectModelRepositoryProvider;

      private Provider<DefectRepository> defectRepositoryProvider;

      private Provider<DefectSelectPresenter> defectSelectPresenterProvider;

      /**
       * A non-null module is required because the memoized DefectSelectBean comes from it.
       */
      private DefectSelectComponentImpl(DefectSelectModule defectSelectModule) {
        this.defectSelectModule = Preconditions.checkNotNull(defectSelectModule);

        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // Memoized per component, so every DefectSelectPresenter from this component shares one
        // DefectSelectBean.
        this.providesBeanProvider =
            DoubleCheck.provider(DefectSelectModule_ProvidesBeanFactory.create(defectSelectModule));
        // Unscoped, so a new ObjectModelRepository is built per presenter. Only the local and
        // remote data sources come from the application component.
        this.objectModelRepositoryProvider =
            ObjectModelRepository_Factory.create(
                DaggerMainApplicationComponent.this.providesObjectModeLocalProvider,
                DaggerMainApplicationComponent.this.providesObjectModeRemoteProvider);
        // The remote data source is passed before the local one here, while
        // WorkOrderRepository_Factory takes local first. Argument order follows each factory's
        // constructor, so swapping these would mis-wire the sources.
        this.defectRepositoryProvider =
            DefectRepository_Factory.create(
                DaggerMainApplicationComponent.this.defectrepositoryRemoteDataSourceProvider,
                DaggerMainApplicationComponent.this.defectrepositoryLocalDataSourceProvider);
        this.defectSelectPresenterProvider =
            DefectSelectPresenter_Factory.create(
                MembersInjectors.<DefectSelectPresenter>noOp(),
                providesBeanProvider,
                UserComponentImpl.this.stationsRepositoryProvider,
                DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                objectModelRepositoryProvider,
                defectRepositoryProvider);
      }

      @Override
      public DefectSelectPresenter presenter() {
        return defectSelectPresenterProvider.get();
      }
    }

    /**
     * Declares providers for the defect repository and builder presenters, but nothing in this
     * class assigns them, so they remain null.
     */
    private final class WorkOrderBuilderComponentImpl
        implements WorkOrderBuilderComponent {
      private Provider<DefectRepository> defectRepositoryProvider;

      private Provider<DefectBuilderOrderPresenter> defectBuilderOrderPresenterProvider;

      private Provider<ElecTestBuilderOrderPresenter> elecTestBuilderOrderPresenterProvider;
    }
  }
}
