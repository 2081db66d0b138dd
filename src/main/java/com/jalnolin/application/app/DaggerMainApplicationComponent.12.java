package com.jalnolin.application.app;

import android.app.Application;

import com.jalnolin.application.defect.defectcheck.DefectCheckBean;
import com.jalnolin.application.defect.defectcheck.DefectCheckComponent;
import com.jalnolin.application.defect.defectcheck.DefectCheckModule;
import com.jalnolin.application.defect.defectcheck.DefectCheckModule_ProidesDefectJsFactory;
import com.jalnolin.application.defect.defectcheck.DefectCheckModule_ProvidesDefectChectBeanFactory;
import com.jalnolin.application.defect.defectcheck.DefectCheckPresenter;
import com.jalnolin.application.defect.defectcheck.DefectCheckPresenter_Factory;
import com.jalnolin.application.defect.defectdetails.DefectDetailsComponent;
import com.jalnolin.application.defect.defectdetails.DefectDetailsFragment;
import com.jalnolin.application.defect.defectdetails.DefectDetailsFragment_MembersInjector;
import com.jalnolin.application.defect.defectdetails.DefectDetailsModule;
import com.jalnolin.application.defect.defectdetails.DefectDetailsPresenter;
import com.jalnolin.application.defect.defectdetails.DefectDetailsPresenter_Factory;
import com.jalnolin.application.defect.defectlist.DefectListComponent;
import com.jalnolin.application.defect.defectlist.DefectListModule;
import com.jalnolin.application.defect.defectlist.DefectListPresenter;
import com.jalnolin.application.inspections.dateplan.DatePlanComponent;
import com.jalnolin.application.inspections.dateplan.DatePlanModule;
import com.jalnolin.application.inspections.dateplan.DatePlanPresenter;
import com.jalnolin.application.inspections.dateplan.DatePlanPresenter_Factory;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderComponent;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderModule;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderModule_ProvidesDefectBuildContainerFactory;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderModule_ProvidesElecTestBuilderContainerFactory;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderModule_ProvidesEventBuilderContainerFactory;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderModule_ProvidesFollowBuilderContainerFactory;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderModule_ProvidesInspectionBuilderContainerFactory;
import com.jalnolin.application.workorder.workorderbuilder.WorkOrderBuilderModule_ProvidesTroubleBuilderContainerFactory;
import com.jalnolin.application.workorder.workorderbuilder.defect.DefectBuilderContainer;
import com.jalnolin.application.workorder.workorderbuilder.defect.DefectBuilderOrderPresenter;
import com.jalnolin.application.workorder.workorderbuilder.defect.DefectBuilderOrderPresenter_Factory;
import com.jalnolin.application.workorder.workorderbuilder.electest.ElecTestBuilderContainer;
import com.jalnolin.application.workorder.workorderbuilder.electest.ElecTestBuilderOrderPresenter;
import com.jalnolin.application.workorder.workorderbuilder.electest.ElecTestBuilderOrderPresenter_Factory;
import com.jalnolin.application.workorder.workorderbuilder.event.EventBuilderContainer;
import com.jalnolin.application.workorder.workorderbuilder.event.EventBuilderOrderPresenter;
import com.jalnolin.application.workorder.workorderbuilder.event.EventBuilderOrderPresenter_Factory;
import com.jalnolin.application.workorder.workorderbuilder.follow.FollowBuilderContainer;
import com.jalnolin.application.workorder.workorderbuilder.follow.FollowBuilderOrderPresenter;
import com.jalnolin.application.workorder.workorderbuilder.follow.FollowBuilderOrderPresenter_Factory;
import com.jalnolin.application.workorder.workorderbuilder.inspection.InspectionBuilderContainer;
import com.jalnolin.application.workorder.workorderbuilder.inspection.InspectionBuilderOrderPresenter;
import com.jalnolin.application.workorder.workorderbuilder.inspection.InspectionBuilderOrderPresenter_Factory;
import com.jalnolin.application.workorder.workorderbuilder.trouble.TroubleBuilderContainer;
import com.jalnolin.application.workorder.workorderbuilder.trouble.TroubleBuilderOrderPresenter;
import com.jalnolin.application.workorder.workorderbuilder.trouble.TroubleBuilderOrderPresenter_Factory;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.defect.DefectDataSource;
import com.jalnolin.common.data.defect.DefectRepository;
import com.jalnolin.common.data.defect.DefectRepository_Factory;
import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.data.objectmodel.ObjectModelRepository;
import com.jalnolin.common.data.objectmodel.ObjectModelRepository_Factory;
import com.jalnolin.common.data.objectmodel.local.ObjectModeLocalDataSource;
import com.jalnolin.common.data.objectmodel.remote.ObjectModeRemoteDataSource;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.vehicle.VehicleRepository;
import com.jalnolin.common.data.workorder.WorkOrderDataSource;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepository_Factory;
import com.jalnolin.common.model.DefectBean;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.user.UserDataStore;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

/**
 * Root component holding the application-wide providers. Inner component classes read these fields
 * directly, so they must be assigned before any inner component is constructed.
 */
public final class DaggerMainApplicationComponent implements MainApplicationComponent {
    private Provider<Application> provideApplicationProvider;

    private Provider<QiniuService> qiniuServiceProvider;

    private Provider<RxBus> rxBusProvider;

    private Provider<WorkOrderDataSource> workOrderRepositoryLocalDataSourceProvider;

    private Provider<WorkOrderDataSource> workOrderRepositoryRemoteDataSourceProvider;

    private Provider<DefectDataSource> defectrepositoryLocalDataSourceProvider;

    private Provider<DefectDataSource> defectrepositoryRemoteDataSourceProvider;

    private Provider<DataDictRepository> dataDictRepositoryProvider;

    private Provider<SysManRepository> sysManRepositoryProvider;

    private Provider<UserDataStore> provideUserDataStoreProvider;

    private Provider<ObjectModeLocalDataSource> providesObjectModeLocalProvider;

    private Provider<ObjectModeRemoteDataSource> providesObjectModeRemoteProvider;

    /**
     * Per-user component. Nested components pull user-bound values such as the user, user id,
     * permissions and company manager from here, so they share this component's lifetime.
     */
    private final class UserComponentImpl implements UserComponent {
        private Provider<SysUser> provideUserProvider;

        private Provider<Long> provideUserIdProvider;

        private Provider<InspectionRepository> inspectionRepositoryProvider;

        private Provider<PermissionsController> providePermissionsControllerProvider;

        private Provider<UserCompanyManager> provideCompanyManagerProvider;

        private Provider<VehicleRepository> vehicleRepositoryProvider;

        /**
         * Each instance wraps one DefectCheckModule. The defect bean and check bean it supplies
         * are cached per instance, so each new component starts from fresh values.
         */
        private final class DefectCheckComponentImpl implements DefectCheckComponent {
            private final DefectCheckModule defectCheckModule;

            private Provider<DefectBean> proidesDefectJsProvider;

            private Provider<DefectCheckBean> providesDefectChectBeanProvider;

            private Provider<DefectRepository> defectRepositoryProvider;

            private Provider<WorkOrderRepository> workOrderRepositoryProvider;

            private Provider<DefectCheckPresenter> defectCheckPresenterProvider;

            private DefectCheckComponentImpl(DefectCheckModule defectCheckModule) {
                // A null module throws NullPointerException here, before any provider is built.
                this.defectCheckModule = Preconditions.checkNotNull(defectCheckModule);
                initialize();
            }

            /**
             * Fields are assigned in dependency order. Each create call copies the current field
             * value, so moving a line above the provider it uses would capture null.
             */
            @SuppressWarnings("unchecked")
            private void initialize() {
                // DoubleCheck caches the first result. Every presenter from this component sees
                // the same DefectBean instance until the component is dropped.
                this.proidesDefectJsProvider = DoubleCheck.provider(DefectCheckModule_ProidesDefectJsFactory
                        .create(defectCheckModule));
                this.providesDefectChectBeanProvider = DoubleCheck.provider(DefectCheckModule_ProvidesDefectChectBeanFactory
                        .create(defectCheckModule));
                // DefectRepository_Factory takes remote first, then local.
                // WorkOrderRepository_Factory below takes local first. Swapping either pair still
                // compiles because the types match, but it wires the sources backwards.
                this.defectRepositoryProvider = DefectRepository_Factory.create(
                        defectrepositoryRemoteDataSourceProvider, defectrepositoryLocalDataSourceProvider);
                this.workOrderRepositoryProvider = WorkOrderRepository_Factory.create(
                        workOrderRepositoryLocalDataSourceProvider, workOrderRepositoryRemoteDataSourceProvider);
                // The presenter factory is not wrapped in DoubleCheck, so each call to presenter()
                // builds a new presenter. Only the two module values above are shared between
                // them. The no-op injector means nothing is field-injected after construction.
                this.defectCheckPresenterProvider = DefectCheckPresenter_Factory.create(
                        MembersInjectors.<DefectCheckPresenter>noOp(),
                        proidesDefectJsProvider,
                        providesDefectChectBeanProvider,
                        dataDictRepositoryProvider,
                        qiniuServiceProvider,
                        provideUserDataStoreProvider,
                        defectRepositoryProvider,
                        providePermissionsControllerProvider,
                        provideCompanyManagerProvider,
                        sysManRepositoryProvider,
                        workOrderRepositoryProvider);
            }

            /**
             * Returns a new presenter on every call.
             */
            @Override
            public DefectCheckPresenter presenter() {
                return defectCheckPresenterProvider.get();
            }
        }

        /**
         * Holds a DefectListModule for the lifetime of this component. A null module is rejected
         * at construction.
         */
        private final class DefectListComponentImpl implements DefectListComponent {
            private final DefectListModule defectListModule;

            private Provider<Long> provideStaionProvider;

            /**
             * Raw Provider type: the element type is unchecked at this point.
             */
            private Provider provideBeanProvider;

            private Provider<DefectRepository> defectRepositoryProvider;

            private Provider<ObjectModelRepository> objectModelRepositoryProvider;

            private Provider<DefectListPresenter> defectListPresenterProvider;

            private DefectListComponentImpl(DefectListModule defectListModule) {
                this.defectListModule = Preconditions.checkNotNull(defectListModule);
                initialize();
            }
        }

        /**
         * Each instance wraps one DefectDetailsModule and supplies both the details presenter and
         * the field injection for DefectDetailsFragment.
         */
        private final class DefectDetailsComponentImpl implements DefectDetailsComponent {
            private final DefectDetailsModule defectDetailsModule;

            private MembersInjector<DefectDetailsFragment> defectDetailsFragmentMembersInjector;

            private Provider<DefectRepository> defectRepositoryProvider;

            private Provider<ObjectModelRepository> objectModelRepositoryProvider;

            private Provider<DefectDetailsPresenter> defectDetailsPresenterProvider;

            private DefectDetailsComponentImpl(DefectDetailsModule defectDetailsModule) {
                this.defectDetailsModule = Preconditions.checkNotNull(defectDetailsModule);
                initialize();
            }


            /**
             * The repositories are unscoped. Each presenter built here gets its own
             * DefectRepository and ObjectModelRepository over the shared data sources.
             */
            @SuppressWarnings("unchecked")
            private void initialize() {
                // Remote is passed before local, the same order as in the other components.
                this.defectRepositoryProvider = DefectRepository_Factory.create(
                        defectrepositoryRemoteDataSourceProvider, defectrepositoryLocalDataSourceProvider);
                this.objectModelRepositoryProvider = ObjectModelRepository_Factory.create(
                        providesObjectModeLocalProvider, providesObjectModeRemoteProvider);
                // Unlike the check presenter, this one takes the user id rather than the user data
                // store, and it also takes the Application.
                this.defectDetailsPresenterProvider = DefectDetailsPresenter_Factory.create(
                        MembersInjectors.<DefectDetailsPresenter>noOp(),
                        qiniuServiceProvider,
                        defectRepositoryProvider,
                        dataDictRepositoryProvider,
                        provideUserIdProvider,
                        providePermissionsControllerProvider,
                        provideCompanyManagerProvider,
                        objectModelRepositoryProvider,
                        provideApplicationProvider);
                // Only the RxBus and the data dictionary are set on the fragment. Everything else
                // the fragment needs has to come through the presenter.
                this.defectDetailsFragmentMembersInjector = DefectDetailsFragment_MembersInjector
                        .create(rxBusProvider, dataDictRepositoryProvider);
            }

            /**
             * New presenter per call. The fragment and presenter receive separate instances unless
             * the caller passes one along.
             */
            @Override
            public DefectDetailsPresenter Presenter() {
                return defectDetailsPresenterProvider.get();
            }

            /**
             * Fills the fragment's injectable fields in place. Call it before those fields are
             * read, typically early in the fragment lifecycle.
             */
            @Override
            public void inject(DefectDetailsFragment defectDetailsFragment) {
                defectDetailsFragmentMembersInjector.injectMembers(defectDetailsFragment);
            }
        }

        /**
         * One component serves six work-order builder presenters. Each presenter type has its own
         * container from the module, and each container is cached for this component's lifetime.
         */
        private final class WorkOrderBuilderComponentImpl implements WorkOrderBuilderComponent {
            private final WorkOrderBuilderModule workOrderBuilderModule;

            private Provider<DefectBuilderContainer> providesDefectBuildContainerProvider;

            private Provider<WorkOrderRepository> workOrderRepositoryProvider;

            private Provider<DefectRepository> defectRepositoryProvider;

            private Provider<DefectBuilderOrderPresenter> defectBuilderOrderPresenterProvider;

            private Provider<TroubleBuilderContainer> providesTroubleBuilderContainerProvider;

            private Provider<TroubleBuilderOrderPresenter> troubleBuilderOrderPresenterProvider;

            private Provider<FollowBuilderContainer> providesFollowBuilderContainerProvider;

            private Provider<FollowBuilderOrderPresenter> followBuilderOrderPresenterProvider;

            private Provider<EventBuilderContainer> providesEventBuilderContainerProvider;

            private Provider<EventBuilderOrderPresenter> eventBuilderOrderPresenterProvider;

            private Provider<ElecTestBuilderContainer> providesElecTestBuilderContainerProvider;

            private Provider<ElecTestBuilderOrderPresenter> elecTestBuilderOrderPresenterProvider;

            private Provider<InspectionBuilderContainer> providesInspectionBuilderContainerProvider;

            private Provider<InspectionBuilderOrderPresenter> inspectionBuilderOrderPresenterProvider;

            private WorkOrderBuilderComponentImpl(WorkOrderBuilderModule workOrderBuilderModule) {
                this.workOrderBuilderModule = Preconditions.checkNotNull(workOrderBuilderModule);
                initialize();
            }

            /**
             * One WorkOrderRepository provider and one DefectRepository provider are shared by all
             * six presenters. They are unscoped, so each presenter still receives a new repository
             * instance.
             */
            @SuppressWarnings("unchecked")
            private void initialize() {
                // Cached, so repeated defectBuildOrderPresenter() calls share one
                // DefectBuilderContainer. State kept in it survives across presenters from the
                // same component.
                this.providesDefectBuildContainerProvider = DoubleCheck.provider(WorkOrderBuilderModule_ProvidesDefectBuildContainerFactory
                        .create(workOrderBuilderModule));
                // Local before remote, as WorkOrderRepository_Factory expects.
                this.workOrderRepositoryProvider = WorkOrderRepository_Factory.create(
                        workOrderRepositoryLocalDataSourceProvider, workOrderRepositoryRemoteDataSourceProvider);
                this.defectRepositoryProvider = DefectRepository_Factory.create(
                        defectrepositoryRemoteDataSourceProvider, defectrepositoryLocalDataSourceProvider);
                // Only the defect builder receives the DefectRepository. The remaining builders
                // work through the work-order repository alone.
                this.defectBuilderOrderPresenterProvider = DefectBuilderOrderPresenter_Factory.create(
                        MembersInjectors.<DefectBuilderOrderPresenter>noOp(),
                        providesDefectBuildContainerProvider,
                        workOrderRepositoryProvider,
                        qiniuServiceProvider,
                        dataDictRepositoryProvider,
                        defectRepositoryProvider,
                        provideCompanyManagerProvider,
                        sysManRepositoryProvider,
                        provideApplicationProvider,
                        provideUserProvider);
                this.providesTroubleBuilderContainerProvider = DoubleCheck.provider(WorkOrderBuilderModule_ProvidesTroubleBuilderContainerFactory
                        .create(workOrderBuilderModule));
                this.troubleBuilderOrderPresenterProvider = TroubleBuilderOrderPresenter_Factory.create(
                        MembersInjectors.<TroubleBuilderOrderPresenter>noOp(),
                        providesTroubleBuilderContainerProvider,
                        workOrderRepositoryProvider,
                        qiniuServiceProvider,
                        dataDictRepositoryProvider,
                        provideCompanyManagerProvider,
                        sysManRepositoryProvider,
                        provideApplicationProvider,
                        provideUserProvider);
                this.providesFollowBuilderContainerProvider = DoubleCheck.provider(WorkOrderBuilderModule_ProvidesFollowBuilderContainerFactory
                        .create(workOrderBuilderModule));
                this.followBuilderOrderPresenterProvider = FollowBuilderOrderPresenter_Factory.create(
                        MembersInjectors.<FollowBuilderOrderPresenter>noOp(),
                        providesFollowBuilderContainerProvider,
                        workOrderRepositoryProvider,
                        qiniuServiceProvider,
                        dataDictRepositoryProvider,
                        provideCompanyManagerProvider,
                        sysManRepositoryProvider,
                        provideApplicationProvider,
                        provideUserProvider);
                this.providesEventBuilderContainerProvider = DoubleCheck.provider(WorkOrderBuilderModule_ProvidesEventBuilderContainerFactory
                        .create(workOrderBuilderModule));
                this.eventBuilderOrderPresenterProvider = EventBuilderOrderPresenter_Factory.create(
                        MembersInjectors.<EventBuilderOrderPresenter>noOp(),
                        providesEventBuilderContainerProvider,
                        workOrderRepositoryProvider,
                        qiniuServiceProvider,
                        dataDictRepositoryProvider,
                        provideCompanyManagerProvider,
                        sysManRepositoryProvider,
                        provideApplicationProvider,
                        provideUserProvider);
                // The electrical-test builder is the only one given the VehicleRepository, placed
                // before the Application argument.
                this.providesElecTestBuilderContainerProvider = DoubleCheck.provider(WorkOrderBuilderModule_ProvidesElecTestBuilderContainerFactory
                        .create(workOrderBuilderModule));
                // Argument order must match the factory's parameters. Vehicle comes after sysman
                // and before the Application.
                this.elecTestBuilderOrderPresenterProvider = ElecTestBuilderOrderPresenter_Factory.create(
                        MembersInjectors.<ElecTestBuilderOrderPresenter>noOp(),
                        providesElecTestBuilderContainerProvider,
                        workOrderRepositoryProvider,
                        qiniuServiceProvider,
                        dataDictRepositoryProvider,
                        provideCompanyManagerProvider,
                        sysManRepositoryProvider,
                        vehicleRepositoryProvider,
                        provideApplicationProvider,
                        provideUserProvider);
                this.providesInspectionBuilderContainerProvider = DoubleCheck.provider(WorkOrderBuilderModule_ProvidesInspectionBuilderContainerFactory
                        .create(workOrderBuilderModule));
                // The inspection builder takes the user-level InspectionRepository as its last
                // argument. That repository is shared with DatePlanComponentImpl through the
                // enclosing UserComponentImpl.
                this.inspectionBuilderOrderPresenterProvider = InspectionBuilderOrderPresenter_Factory.create(
                        MembersInjectors.<InspectionBuilderOrderPresenter>noOp(),
                        providesInspectionBuilderContainerProvider,
                        workOrderRepositoryProvider,
                        qiniuServiceProvider,
                        dataDictRepositoryProvider,
                        provideCompanyManagerProvider,
                        sysManRepositoryProvider,
                        provideApplicationProvider,
                        provideUserProvider,
                        inspectionRepositoryProvider);
            }

            /**
             * Each accessor returns a new presenter but reuses this component's cached container.
             */
            @Override
            public DefectBuilderOrderPresenter defectBuildOrderPresenter() {
                return defectBuilderOrderPresenterProvider.get();
            }

            @Override
            public TroubleBuilderOrderPresenter troubleBuilderOrderPresenter() {
                return troubleBuilderOrderPresenterProvider.get();
            }

            @Override
            public FollowBuilderOrderPresenter followBuilderOrderPresenter() {
                return followBuilderOrderPresenterProvider.get();
            }

            @Override
            public EventBuilderOrderPresenter eventBuilderOrderPresneter() {
                return eventBuilderOrderPresenterProvider.get();
            }

            @Override
            public ElecTestBuilderOrderPresenter electTestBuilderOrderPresenter() {
                return elecTestBuilderOrderPresenterProvider.get();
            }

            @Override
            public InspectionBuilderOrderPresenter inspectionBuilderOrderPresenter() {
                return inspectionBuilderOrderPresenterProvider.get();
            }

            /**
             * Returns a new child component on each call. No state is kept between calls.
             */
            @Override
            public DatePlanComponent datePlanComponent(DatePlanModule datePlanModule) {
                return new DatePlanComponentImpl(datePlanModule);
            }

            /**
             * Child of the work-order builder component. It reaches the Application and
             * InspectionRepository providers through the enclosing classes.
             */
            private final class DatePlanComponentImpl implements DatePlanComponent {
                private final DatePlanModule datePlanModule;

                private Provider<DatePlanPresenter> datePlanPresenterProvider;

                private DatePlanComponentImpl(DatePlanModule datePlanModule) {
                    // A null module throws NullPointerException here.
                    this.datePlanModule = Preconditions.checkNotNull(datePlanModule);
                    initialize();
                }

                @SuppressWarnings("unchecked")
                private void initialize() {
                    // Only the Application and InspectionRepository are supplied. The presenter is
                    // unscoped, so presenter() creates a new one each time.
                    this.datePlanPresenterProvider = DatePlanPresenter_Factory.create(
                            provideApplicationProvider,
                            inspectionRepositoryProvider);
                }

                @Override
                public DatePlanPresenter presenter() {
                    return datePlanPresenterProvider.get();
                }
            }
        }
    }
}
