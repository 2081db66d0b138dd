package com.jalnolin.application.app;

import android.app.Application;
import com.jalnolin.application.main.v2.MainComponent;
import com.jalnolin.application.main.v2.MainContainer;
import com.jalnolin.application.main.v2.MainModule;
import com.jalnolin.application.main.v2.MainModule_ProvidesMainContainerFactory;
import com.jalnolin.application.main.v2.MainPresenter;
import com.jalnolin.application.main.v2.energy.EnergyControlComponent;
import com.jalnolin.application.main.v2.energy.EnergyControlModule;
import com.jalnolin.application.main.v2.energy.EnergyControlModule_ProvideUseEnergyDataFactory;
import com.jalnolin.application.main.v2.energy.EnergyControlPresenter;
import com.jalnolin.application.main.v2.energy.EnergyControlPresenter_Factory;
import com.jalnolin.application.main.v2.energy.EnergyControlPresenter_MembersInjector;
import com.jalnolin.application.main.v2.energy.demandmanage.DemandManageComponent;
import com.jalnolin.application.main.v2.energy.demandmanage.DemandManagePresenter;
import com.jalnolin.application.main.v2.energy.demandmanage.DemandManagePresenter_Factory;
import com.jalnolin.application.main.v2.energy.useenergy.UseEnergyComponent;
import com.jalnolin.application.main.v2.energy.useenergy.UseEnergyData;
import com.jalnolin.application.main.v2.energy.wasteanalyse.WasteAnalyseComponent;
import com.jalnolin.application.main.v2.energy.wasteanalyse.WasteAnalysePresenter;
import com.jalnolin.application.main.v2.energy.wasteanalyse.WasteAnalysePresenter_Factory;
import com.jalnolin.application.main.v2.mine.MineComponent;
import com.jalnolin.application.main.v2.mine.MinePresenter;
import com.jalnolin.application.main.v2.mine.MinePresenter_Factory;
import com.jalnolin.application.main.v2.mine.MinePresenter_MembersInjector;
import com.jalnolin.application.main.v2.operation.LocalInspectionListView;
import com.jalnolin.application.main.v2.operation.OperationComponent;
import com.jalnolin.application.main.v2.operation.OperationPresenter;
import com.jalnolin.application.main.v2.operation.OperationPresenter_Factory;
import com.jalnolin.application.main.v2.operation.OperationPresenter_MembersInjector;
import com.jalnolin.application.station.v2.StationModuleV2;
import com.jalnolin.application.station.v2.StationModuleV2_ProvideStationBasicContainerFactory;
import com.jalnolin.application.station.v2.StationModuleV2_ProvideStationIdFactory;
import com.jalnolin.application.station.v2.StationModuleV2_ProvideWorkspaceFactory;
import com.jalnolin.application.station.v2.assets.StationAssetsFragment;
import com.jalnolin.application.station.v2.assets.StationAssetsPresenter;
import com.jalnolin.application.station.v2.assets.StationAssetsPresenter_Factory;
import com.jalnolin.application.station.v2.assets.circuit.StationCircuitComponent;
import com.jalnolin.application.station.v2.assets.circuit.StationCircuitPresenter;
import com.jalnolin.application.station.v2.assets.circuit.StationCircuitPresenter_Factory;
import com.jalnolin.application.station.v2.assets.mcu.StationMcuComponent;
import com.jalnolin.application.station.v2.assets.mcu.StationMcuPresenter;
import com.jalnolin.application.station.v2.assets.mcu.StationMcuPresenter_Factory;
import com.jalnolin.application.station.v2.basic.StationBasicComponent;
import com.jalnolin.application.station.v2.basic.StationBasicContainer;
import com.jalnolin.application.station.v2.basic.StationBasicFragment;
import com.jalnolin.application.station.v2.basic.StationBasicPresenter;
import com.jalnolin.application.station.v2.basic.StationBasicPresenter_Factory;
import com.jalnolin.application.station.v2.graph.StationGraphFragment;
import com.jalnolin.application.station.v2.video.StationVideoFragment;
import com.jalnolin.common.badgetree.BadgeNumberManager;
import com.jalnolin.common.data.auth.AuthRepository;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.defect.DefectDataSource;
import com.jalnolin.common.data.defect.DefectRepository;
import com.jalnolin.common.data.defect.DefectRepository_Factory;
import com.jalnolin.common.data.demand.DemandRepository;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.data.hisdata.HisDataRepository;
import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.data.phynode.PhyNodeRepository;
import com.jalnolin.common.data.realdata.RealDataRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.user.UserDataStore;
import com.jalnolin.common.user.UserManager;
import com.jalnolin.common.widget.CommToolbar;
import com.jalnolin.common.widget.CommToolbar_MembersInjector;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

/**
 * Root component; every nested component below is an inner class, so it reads the providers of
 * each enclosing level directly instead of receiving them as arguments. Providers held here live
 * as long as this object.
 */
public final class DaggerMainApplicationComponent implements MainApplicationComponent {
  private Provider<AuthRepository> authRepositoryProvider;

  private Provider<DataDictRepository> dataDictRepositoryProvider;

  private Provider<DefectDataSource> defectrepositoryLocalDataSourceProvider;

  private Provider<DefectDataSource> defectrepositoryRemoteDataSourceProvider;

  private Provider<DemandRepository> demandRepositoryProvider;

  private Provider<DevicesRepository> devicesRepositoryProvider;

  private Provider<HisDataRepository> hisDataRepositoryProvider;

  private Provider<MainRepository> mainRepositoryProvider;

  private Provider<PhyNodeRepository> phyNodeRepositoryProvider;

  private Provider<Integer> provideAppIdProvider;

  private Provider<Application> provideApplicationProvider;

  private Provider<LocationRepository> provideLocationRepositoryProvider;

  private Provider<Picasso> providePicassoProvider;

  private Provider<UserDataStore> provideUserDataStoreProvider;

  private Provider<UserManager> provideUserManagerProvider;

  private Provider<QiniuService> qiniuServiceProvider;

  private Provider<RealDataRepository> realDataRepositoryProvider;

  private Provider<RxBus> rxBusProvider;

  private Provider<SysManRepository> sysManRepositoryProvider;

  /**
   * User-level component. Its providers (user id, company manager, permissions, stations) are
   * shared by every main and station component created under it.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<EventsRepository> eventsRepositoryProvider;

    private Provider<InspectionRepository> inspectionRepositoryProvider;

    private Provider<UserCompanyManager> provideCompanyManagerProvider;

    private Provider<PermissionsController> providePermissionsControllerProvider;

    private Provider<Long> provideUserIdProvider;

    private Provider<BadgeNumberManager> providesBadgeNumberManagerProvider;

    private Provider<StationsRepository> stationsRepositoryProvider;

    /**
     * Main-level component. Station, mine, operation and energy components are inner classes of
     * this one and read mainModule and mainPresenterProvider from it.
     */
    private final class MainComponentImpl implements MainComponent {
      private Provider<MainPresenter> mainPresenterProvider;

      private Provider<MainContainer> providesMainContainerProvider;

      private final MainModule mainModule;

      /**
       * Assets component for one station. The station id and workspace come from the
       * StationModuleV2 passed in, so each instance is bound to the station that module describes.
       */
      private final class v2_assets_StationAssetsComponentImpl
          implements com.jalnolin.application.station.v2.assets.StationAssetsComponent {
        private Provider<Long> provideStationIdProvider;

        private Provider<Integer> provideWorkspaceProvider;

        private Provider<MainContainer> providesMainContainerProvider;

        private Provider<StationAssetsPresenter> stationAssetsPresenterProvider;

        private final StationModuleV2 stationModuleV2;

        private v2_assets_StationAssetsComponentImpl(StationModuleV2 stationModuleV2Param) {
          // Fails right away on a null module, rather than later when the first id or workspace is
          // requested.
          this.stationModuleV2 = Preconditions.checkNotNull(stationModuleV2Param);

          initialize();
        }

        /**
         * Order matters here. The factory create calls keep the provider references they are
         * handed, so every provider field must be assigned before it is passed on. Assigning one
         * after the presenter factory is built would leave that factory holding null.
         */
        private void initialize() {
          // DoubleCheck caches the first value, so the station id is read from the module once per
          // component instance and then reused by every presenter it builds.
          this.provideStationIdProvider =
              DoubleCheck.provider(
                  StationModuleV2_ProvideStationIdFactory.create(stationModuleV2));

          this.provideWorkspaceProvider =
              DoubleCheck.provider(
                  StationModuleV2_ProvideWorkspaceFactory.create(stationModuleV2));

          // This cache wraps the MainModule factory separately from the enclosing
          // MainComponentImpl. Whether both return the same container depends on what MainModule
          // returns, not on this wrapper.
          this.providesMainContainerProvider =
              DoubleCheck.provider(
                  MainModule_ProvidesMainContainerFactory.create(mainModule));

          // Not wrapped in DoubleCheck, so each presenter() call builds a new
          // StationAssetsPresenter. Callers that need one presenter per screen must keep the
          // returned instance themselves.
          this.stationAssetsPresenterProvider =
              StationAssetsPresenter_Factory.create(
                  MembersInjectors.<StationAssetsPresenter>noOp(),
                  provideStationIdProvider,
                  provideWorkspaceProvider,
                  DaggerMainApplicationComponent.this.devicesRepositoryProvider,
                  providePermissionsControllerProvider,
                  realDataRepositoryProvider,
                  provideCompanyManagerProvider,
                  stationsRepositoryProvider,
                  providesMainContainerProvider);
        }

        @Override
        public StationAssetsPresenter presenter() {
          return stationAssetsPresenterProvider.get();
        }

        /**
         * Returns a new child on every call. The child shares this component's cached station id
         * and workspace, so circuit and assets screens see the same station.
         */
        @Override
        public StationCircuitComponent stationCircuitComponent() {
          return new v2_assets_circuit_StationCircuitComponentImpl();
        }

        @Override
        public StationMcuComponent stationMcuComponent() {
          return new v2_assets_mcu_StationMcuComponentImpl();
        }

        /**
         * Reads provideStationIdProvider and provideWorkspaceProvider from the enclosing assets
         * component. It has no module of its own, so its station is always the parent's.
         */
        private final class v2_assets_mcu_StationMcuComponentImpl
            implements StationMcuComponent {
          private Provider<MainContainer> providesMainContainerProvider;

          private Provider<StationMcuPresenter> stationMcuPresenterProvider;

          private v2_assets_mcu_StationMcuComponentImpl() {
            initialize();
          }

          private void initialize() {
            // Yet another separate cache for the main container, held only by this child
            // component.
            this.providesMainContainerProvider =
                DoubleCheck.provider(
                    MainModule_ProvidesMainContainerFactory.create(mainModule));

            this.stationMcuPresenterProvider =
                StationMcuPresenter_Factory.create(
                    MembersInjectors.<StationMcuPresenter>noOp(),
                    provideStationIdProvider,
                    DaggerMainApplicationComponent.this.devicesRepositoryProvider,
                    provideWorkspaceProvider,
                    providesMainContainerProvider);
          }

          @Override
          public StationMcuPresenter presenter() {
            return stationMcuPresenterProvider.get();
          }
        }

        /**
         * Like the MCU child, it takes station id and workspace from the enclosing assets
         * component. It also needs the data dictionary repository from the root component.
         */
        private final class v2_assets_circuit_StationCircuitComponentImpl
            implements StationCircuitComponent {
          private Provider<MainContainer> providesMainContainerProvider;

          private Provider<StationCircuitPresenter> stationCircuitPresenterProvider;

          private v2_assets_circuit_StationCircuitComponentImpl() {
            initialize();
          }

          private void initialize() {
            this.providesMainContainerProvider =
                DoubleCheck.provider(
                    MainModule_ProvidesMainContainerFactory.create(mainModule));

            this.stationCircuitPresenterProvider =
                StationCircuitPresenter_Factory.create(
                    MembersInjectors.<StationCircuitPresenter>noOp(),
                    provideStationIdProvider,
                    DaggerMainApplicationComponent.this.devicesRepositoryProvider,
                    DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                    provideWorkspaceProvider,
                    providesMainContainerProvider);
          }

          @Override
          public StationCircuitPresenter presenter() {
            return stationCircuitPresenterProvider.get();
          }
        }
      }

      /**
       * Component for a station's basic view. It owns its own copies of the station id and
       * workspace providers, separate from the assets component, even when both are built from the
       * same module.
       */
      private final class StationBasicComponentImpl implements StationBasicComponent {
        private Provider<DefectRepository> defectRepositoryProvider;

        private Provider<StationBasicContainer> provideStationBasicContainerProvider;

        private Provider<Long> provideStationIdProvider;

        private Provider<Integer> provideWorkspaceProvider;

        private Provider<MainContainer> providesMainContainerProvider;

        private Provider<StationBasicPresenter> stationBasicPresenterProvider;

        private final StationModuleV2 stationModuleV2;

        private StationBasicComponentImpl(StationModuleV2 stationModuleV2Param) {
          // Same rule as the assets component: a null module fails here, at construction time.
          this.stationModuleV2 = Preconditions.checkNotNull(stationModuleV2Param);

          initialize();
        }

        private void initialize() {
          this.provideStationIdProvider =
              DoubleCheck.provider(
                  StationModuleV2_ProvideStationIdFactory.create(stationModuleV2));

          this.provideWorkspaceProvider =
              DoubleCheck.provider(
                  StationModuleV2_ProvideWorkspaceFactory.create(stationModuleV2));

          // The basic container is cached once per component, so every StationBasicPresenter built
          // here shares one instance.
          this.provideStationBasicContainerProvider =
              DoubleCheck.provider(
                  StationModuleV2_ProvideStationBasicContainerFactory.create(stationModuleV2));

          // Unscoped: each presenter gets a new DefectRepository wired to the root component's
          // remote and local defect sources. Remote is passed first, and the argument order must
          // match what DefectRepository_Factory expects.
          this.defectRepositoryProvider =
              DefectRepository_Factory.create(
                  defectrepositoryRemoteDataSourceProvider, defectrepositoryLocalDataSourceProvider);

          this.providesMainContainerProvider =
              DoubleCheck.provider(
                  MainModule_ProvidesMainContainerFactory.create(mainModule));

          // The argument order must match StationBasicPresenter_Factory exactly. Several arguments
          // share a type (for example the Long station id and the Long user id), so a swap would
          // still compile but inject the wrong value.
          this.stationBasicPresenterProvider =
              StationBasicPresenter_Factory.create(
                  MembersInjectors.<StationBasicPresenter>noOp(),
                  provideStationIdProvider,
                  provideWorkspaceProvider,
                  stationsRepositoryProvider,
                  DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                  DaggerMainApplicationComponent.this.hisDataRepositoryProvider,
                  provideCompanyManagerProvider,
                  providePermissionsControllerProvider,
                  providePicassoProvider,
                  provideStationBasicContainerProvider,
                  qiniuServiceProvider,
                  DaggerMainApplicationComponent.this.realDataRepositoryProvider,
                  DaggerMainApplicationComponent.this.demandRepositoryProvider,
                  defectRepositoryProvider,
                  eventsRepositoryProvider,
                  DaggerMainApplicationComponent.this.phyNodeRepositoryProvider,
                  provideUserIdProvider,
                  providesMainContainerProvider);
        }

        /**
         * The four fragment inject methods do nothing. These fragments receive no fields from this
         * component, so the calls only satisfy the interface.
         */
        @Override
        public void inject(StationBasicFragment fragment) {
          MembersInjectors.<StationBasicFragment>noOp().injectMembers(fragment);
        }

        @Override
        public void inject(StationAssetsFragment fragment) {
          MembersInjectors.<StationAssetsFragment>noOp().injectMembers(fragment);
        }

        @Override
        public void inject(StationGraphFragment fragment) {
          MembersInjectors.<StationGraphFragment>noOp().injectMembers(fragment);
        }

        @Override
        public void inject(StationVideoFragment fragment) {
          MembersInjectors.<StationVideoFragment>noOp().injectMembers(fragment);
        }

        @Override
        public StationBasicPresenter presenter() {
          return stationBasicPresenterProvider.get();
        }
      }

      /**
       * The mine presenter is cached with DoubleCheck, unlike the other presenters, so
       * minePresenter() returns the same instance for the life of this component.
       */
      private final class MineComponentImpl implements MineComponent {
        private MembersInjector<CommToolbar> commToolbarMembersInjector;

        private MembersInjector<MinePresenter> minePresenterMembersInjector;

        private Provider<MinePresenter> minePresenterProvider;

        private MineComponentImpl() {
          initialize();
        }

        private void initialize() {
          // The members injector is applied to the presenter after construction by the factory. It
          // must be created before the factory that receives it.
          this.minePresenterMembersInjector = MinePresenter_MembersInjector.create();

          // The user id and app id arguments are Long and Integer, so their order cannot be told
          // apart by type alone. The argument order must match MinePresenter_Factory.
          this.minePresenterProvider =
              DoubleCheck.provider(
                  MinePresenter_Factory.create(
                      minePresenterMembersInjector,
                      qiniuServiceProvider,
                      provideUserDataStoreProvider,
                      mainRepositoryProvider,
                      providePermissionsControllerProvider,
                      provideUserManagerProvider,
                      provideCompanyManagerProvider,
                      provideUserIdProvider,
                      DaggerMainApplicationComponent.this.sysManRepositoryProvider,
                      provideAppIdProvider,
                      authRepositoryProvider,
                      rxBusProvider,
                      providesBadgeNumberManagerProvider));

          // The toolbar injector is built the same way in MineComponentImpl and
          // OperationComponentImpl. A toolbar injected through either component gets the same
          // kinds of dependencies, drawn from the current user's providers.
          this.commToolbarMembersInjector =
              CommToolbar_MembersInjector.create(
                  mainRepositoryProvider,
                  provideUserIdProvider,
                  provideCompanyManagerProvider,
                  stationsRepositoryProvider,
                  rxBusProvider);
        }

        @Override
        public MinePresenter minePresenter() {
          return minePresenterProvider.get();
        }

        /**
         * Sets fields on a toolbar that already exists. Call it before the toolbar uses any of its
         * injected repositories.
         */
        @Override
        public void inject(CommToolbar toolbar) {
          commToolbarMembersInjector.injectMembers(toolbar);
        }
      }

      /**
       * The operation presenter is unscoped, so presenter() builds a new one each time. Inspection
       * and events come from the user level, and location comes from the root component.
       */
      private final class OperationComponentImpl implements OperationComponent {
        private MembersInjector<CommToolbar> commToolbarMembersInjector;

        private MembersInjector<OperationPresenter> operationPresenterMembersInjector;

        private Provider<OperationPresenter> operationPresenterProvider;

        private OperationComponentImpl() {
          initialize();
        }

        private void initialize() {
          this.operationPresenterMembersInjector = OperationPresenter_MembersInjector.create();

          this.operationPresenterProvider =
              OperationPresenter_Factory.create(
                  operationPresenterMembersInjector,
                  qiniuServiceProvider,
                  sysManRepositoryProvider,
                  providePermissionsControllerProvider,
                  stationsRepositoryProvider,
                  provideCompanyManagerProvider,
                  provideUserIdProvider,
                  DaggerMainApplicationComponent.this.devicesRepositoryProvider,
                  mainRepositoryProvider,
                  providesBadgeNumberManagerProvider,
                  DaggerMainApplicationComponent.this.provideLocationRepositoryProvider,
                  inspectionRepositoryProvider);

          this.commToolbarMembersInjector =
              CommToolbar_MembersInjector.create(
                  mainRepositoryProvider,
                  provideUserIdProvider,
                  provideCompanyManagerProvider,
                  stationsRepositoryProvider,
                  rxBusProvider);
        }

        @Override
        public OperationPresenter presenter() {
          return operationPresenterProvider.get();
        }

        @Override
        public void inject(CommToolbar toolbar) {
          commToolbarMembersInjector.injectMembers(toolbar);
        }

        /**
         * Does nothing. LocalInspectionListView gets no fields from this component.
         */
        @Override
        public void inject(LocalInspectionListView localInspectionListView) {
          MembersInjectors.<LocalInspectionListView>noOp().injectMembers(localInspectionListView);
        }
      }

      /**
       * Energy component. Its presenter takes the enclosing main presenter and main container
       * providers, so it is tied to the MainComponentImpl that created it.
       */
      private final class EnergyControlComponentImpl implements EnergyControlComponent {
        private MembersInjector<EnergyControlPresenter> energyControlPresenterMembersInjector;

        private Provider<EnergyControlPresenter> energyControlPresenterProvider;

        private Provider<UseEnergyData> provideUseEnergyDataProvider;

        private final EnergyControlModule energyControlModule;

        private EnergyControlComponentImpl(EnergyControlModule energyControlModuleParam) {
          // Fails right away on a null energy module.
          this.energyControlModule = Preconditions.checkNotNull(energyControlModuleParam);

          initialize();
        }

        private void initialize() {
          this.energyControlPresenterMembersInjector =
              EnergyControlPresenter_MembersInjector.create();

          // Unscoped: each presenter() call builds a new presenter. The mainPresenterProvider
          // passed in belongs to the enclosing MainComponentImpl.
          this.energyControlPresenterProvider =
              EnergyControlPresenter_Factory.create(
                  energyControlPresenterMembersInjector,
                  provideCompanyManagerProvider,
                  stationsRepositoryProvider,
                  mainPresenterProvider,
                  sysManRepositoryProvider,
                  rxBusProvider,
                  provideUserIdProvider,
                  providesMainContainerProvider,
                  provideApplicationProvider);

          // UseEnergyData is cached per energy component. It is assigned after the presenter
          // factory, which does not receive it, so this order is harmless.
          this.provideUseEnergyDataProvider =
              DoubleCheck.provider(
                  EnergyControlModule_ProvideUseEnergyDataFactory.create(energyControlModule));
        }

        @Override
        public EnergyControlPresenter presenter() {
          return energyControlPresenterProvider.get();
        }

        /**
         * The three child getters each return a new component on every call. None of them keeps
         * state that the others share.
         */
        @Override
        public UseEnergyComponent useEnergyComponent() {
          return new UseEnergyComponentImpl();
        }

        @Override
        public WasteAnalyseComponent wasteAnalyseComponent() {
          return new WasteAnalyseComponentImpl();
        }

        @Override
        public DemandManageComponent demandManageComponent() {
          return new DemandManageComponentImpl();
        }

        private final class DemandManageComponentImpl implements DemandManageComponent {
          private Provider<DemandManagePresenter> demandManagePresenterProvider;

          private DemandManageComponentImpl() {
            initialize();
          }

          private void initialize() {
            // The only dependency is a no-op members injector, so each call builds a
            // DemandManagePresenter with nothing injected.
            this.demandManagePresenterProvider =
                DemandManagePresenter_Factory.create(MembersInjectors.<DemandManagePresenter>noOp());
          }

          @Override
          public DemandManagePresenter presenter() {
            return demandManagePresenterProvider.get();
          }
        }

        private final class WasteAnalyseComponentImpl implements WasteAnalyseComponent {
          private Provider<WasteAnalysePresenter> wasteAnalysePresenterProvider;

          private WasteAnalyseComponentImpl() {
            initialize();
          }

          private void initialize() {
            this.wasteAnalysePresenterProvider =
                WasteAnalysePresenter_Factory.create(
                    MembersInjectors.<WasteAnalysePresenter>noOp());
          }
        }
      }
    }
  }
}
