package com.jalnolin.application.app;

import android.app.Application;
import com.jalnolin.application.assets.StationAssetsComponent;
import com.jalnolin.application.device.v2.DeviceInfoComponent;
import com.jalnolin.application.device.v2.DeviceInfoModule;
import com.jalnolin.application.device.v2.DeviceInfoModule_ProvideDevIdFactory;
import com.jalnolin.application.device.v2.DeviceInfoModule_ProvideDevTypeFactory;
import com.jalnolin.application.device.v2.DeviceInfoModule_ProvideWorkspaceFactory;
import com.jalnolin.application.device.v2.DeviceInfoModule_ProvidesStationIdFactory;
import com.jalnolin.application.device.v2.business.DeviceBusinessComponent;
import com.jalnolin.application.device.v2.business.DeviceBusinessPresenter;
import com.jalnolin.application.device.v2.business.DeviceBusinessPresenter_Factory;
import com.jalnolin.application.device.v2.properties.DevicePropertiesComponent;
import com.jalnolin.application.device.v2.properties.DevicePropertiesPresenter;
import com.jalnolin.application.device.v2.properties.DevicePropertiesPresenter_Factory;
import com.jalnolin.application.device.v2.realdata.DeviceRealDataComponent;
import com.jalnolin.application.device.v2.realdata.DeviceRealDataPresenter;
import com.jalnolin.application.device.v2.realdata.DeviceRealDataPresenter_Factory;
import com.jalnolin.application.main.v2.MainContainer;
import com.jalnolin.application.main.v2.MainModule;
import com.jalnolin.application.main.v2.MainModule_ProvidesMainContainerFactory;
import com.jalnolin.application.station.v2.StationComponentV2;
import com.jalnolin.application.station.v2.StationModuleV2;
import com.jalnolin.application.station.v2.StationModuleV2_ProvideElementIdFactory;
import com.jalnolin.application.station.v2.StationModuleV2_ProvideGraphIdFactory;
import com.jalnolin.application.station.v2.StationModuleV2_ProvideStationIdFactory;
import com.jalnolin.application.station.v2.StationModuleV2_ProvideWorkspaceFactory;
import com.jalnolin.application.station.v2.assets.StationAssetsPresenter;
import com.jalnolin.application.station.v2.assets.StationAssetsPresenter_Factory;
import com.jalnolin.application.station.v2.assets.circuit.StationCircuitComponent;
import com.jalnolin.application.station.v2.assets.circuit.StationCircuitPresenter;
import com.jalnolin.application.station.v2.assets.circuit.StationCircuitPresenter_Factory;
import com.jalnolin.application.station.v2.assets.mcu.StationMcuComponent;
import com.jalnolin.application.station.v2.assets.mcu.StationMcuPresenter;
import com.jalnolin.application.station.v2.assets.mcu.StationMcuPresenter_Factory;
import com.jalnolin.application.station.v2.basic.StationBasicComponent;
import com.jalnolin.application.station.v2.graph.StationGraphComponent;
import com.jalnolin.application.station.v2.graph.StationGraphPresenter;
import com.jalnolin.application.station.v2.graph.StationGraphPresenter_Factory;
import com.jalnolin.application.station.v2.video.StationVideoComponent;
import com.jalnolin.application.station.v2.video.StationVideoPresenter;
import com.jalnolin.application.station.v2.video.StationVideoPresenter_Factory;
import com.jalnolin.application.station.v2.video.ready.StationVideoReadyComponent;
import com.jalnolin.application.station.v2.video.ready.StationVideoReadyPresenter;
import com.jalnolin.application.station.v2.video.ready.StationVideoReadyPresenter_Factory;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.defect.DefectDataSource;
import com.jalnolin.common.data.defect.DefectRepository;
import com.jalnolin.common.data.defect.DefectRepository_Factory;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.data.graph.GraphRepository;
import com.jalnolin.common.data.realdata.RealDataRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.videos.VideoResponse;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root of the injection graph. Application-wide providers live here; user, station and device
 * subgraphs are inner classes so they can read the enclosing providers directly through the
 * qualified "this" references.
 */
public final class DaggerMainApplicationComponent implements MainApplicationComponent {
  private Provider<Application> provideApplicationProvider;
  private Provider<String> provideResUrlProvider;
  private Provider<Integer> provideAppIdProvider;

  private Provider<VideoResponse> videoResponseProvider;

  private Provider<DataDictRepository> dataDictRepositoryProvider;

  private Provider<DevicesRepository> devicesRepositoryProvider;

  private Provider<GraphRepository> graphRepositoryProvider;

  private Provider<RealDataRepository> realDataRepositoryProvider;

  private Provider<QiniuService> qiniuServiceProvider;

  private Provider<DefectDataSource> defectrepositoryRemoteDataSourceProvider;

  private Provider<DefectDataSource> defectrepositoryLocalDataSourceProvider;

  /**
   * Subgraph per user. Its user id, permissions, station repository and company manager providers
   * are shared by every station and device subgraph it creates.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<Long> provideUserIdProvider;

    private Provider<PermissionsController> providePermissionsControllerProvider;

    private Provider<StationsRepository> stationsRepositoryProvider;

    private Provider<UserCompanyManager> provideCompanyManagerProvider;

    /**
     * Subgraph for one station, built from one StationModuleV2. Each screen component it hands out
     * is a fresh instance, so scoped values are cached per returned component, not per station.
     */
    private final class StationComponentV2Impl implements StationComponentV2 {
      private final StationModuleV2 stationModuleV2;

      private Provider<Long> provideStationIdProvider;

      private Provider<Integer> provideWorkspaceProvider;

      /**
       * A null module fails fast here with NullPointerException instead of later inside a factory.
       */
      private StationComponentV2Impl(StationModuleV2 stationModuleV2) {
        this.stationModuleV2 = Preconditions.checkNotNull(stationModuleV2);
        // Providers must be wired before any child component is created, because the children read
        // these fields when they initialize.
        initialize();
      }

      /**
       * DoubleCheck memoizes the first result, so station id and workspace are read from the
       * module once for this component and reused.
       */
      private void initialize() {
        this.provideStationIdProvider =
            DoubleCheck.provider(StationModuleV2_ProvideStationIdFactory.create(stationModuleV2));
        this.provideWorkspaceProvider =
            DoubleCheck.provider(StationModuleV2_ProvideWorkspaceFactory.create(stationModuleV2));
      }

      @Override
      public StationBasicComponent stationBasicComponent() {
        return new StationBasicComponentImpl();
      }

      @Override
      public com.jalnolin.application.station.v2.assets.StationAssetsComponent stationAssetsComponent() {
        return new v2_assets_StationAssetsComponentImpl();
      }

      @Override
      public StationMcuComponent stationMcuComponent() {
        return new v2_assets_mcu_StationMcuComponentImpl();
      }

      @Override
      public StationGraphComponent stationGraphComponent(ActivityModule activityModule) {
        return new StationGraphComponentImpl(activityModule);
      }

      @Override
      public StationVideoComponent stationVideoComponent() {
        return new StationVideoComponentImpl();
      }

      @Override
      public StationCircuitComponent stationCircuitComponent() {
        return new v2_assets_circuit_StationCircuitComponentImpl();
      }

      @Override
      public StationVideoReadyComponent stationVideoReadyComponent() {
        return new StationVideoReadyComponentImpl();
      }

      /**
       * Assets screen. It keeps its own MainModule, so the MainContainer here is separate from
       * those of the sibling circuit and mcu components created by StationComponentV2Impl.
       */
      private final class v2_assets_StationAssetsComponentImpl
          implements com.jalnolin.application.station.v2.assets.StationAssetsComponent {
        private final MainModule mainModule = new MainModule();

        private Provider<Long> provideStationIdProvider;

        private Provider<Integer> provideWorkspaceProvider;

        private Provider<MainContainer> providesMainContainerProvider;

        private Provider<StationAssetsPresenter> stationAssetsPresenterProvider;

        private v2_assets_StationAssetsComponentImpl() {
          initialize();
        }

        /**
         * Station id and workspace are re-wrapped instead of reusing the parent's providers, so
         * this component holds its own memoized copies of the same module values.
         */
        private void initialize() {
          this.provideStationIdProvider =
              DoubleCheck.provider(
                  StationModuleV2_ProvideStationIdFactory.create(
                      StationComponentV2Impl.this.stationModuleV2));
          this.provideWorkspaceProvider =
              DoubleCheck.provider(
                  StationModuleV2_ProvideWorkspaceFactory.create(
                      StationComponentV2Impl.this.stationModuleV2));
          this.providesMainContainerProvider =
              DoubleCheck.provider(MainModule_ProvidesMainContainerFactory.create(mainModule));
          // Arguments are positional and must follow the presenter constructor order. Station id,
          // workspace and MainContainer are scoped to this component; the repositories and user
          // values come from the enclosing graphs. The presenter provider itself is unscoped, so
          // every presenter() call builds a new presenter.
          this.stationAssetsPresenterProvider =
              StationAssetsPresenter_Factory.create(
                  MembersInjectors.<StationAssetsPresenter>noOp(),
                  provideStationIdProvider,
                  provideWorkspaceProvider,
                  DaggerMainApplicationComponent.this.devicesRepositoryProvider,
                  UserComponentImpl.this.providePermissionsControllerProvider,
                  DaggerMainApplicationComponent.this.realDataRepositoryProvider,
                  UserComponentImpl.this.provideCompanyManagerProvider,
                  UserComponentImpl.this.stationsRepositoryProvider,
                  providesMainContainerProvider);
        }

        @Override
        public StationAssetsPresenter presenter() {
          return stationAssetsPresenterProvider.get();
        }

        @Override
        public com.jalnolin.application.station.v2.assets.circuit.StationCircuitComponent
            stationCircuitComponent() {
          return new v2_assets_circuit_StationCircuitComponentImpl();
        }

        @Override
        public com.jalnolin.application.station.v2.assets.mcu.StationMcuComponent
            stationMcuComponent() {
          return new v2_assets_mcu_StationMcuComponentImpl();
        }

        /**
         * Mcu screen opened from the assets screen.
         */
        private final class v2_assets_mcu_StationMcuComponentImpl
            implements com.jalnolin.application.station.v2.assets.mcu.StationMcuComponent {
          private Provider<MainContainer> providesMainContainerProvider;

          private Provider<StationMcuPresenter> stationMcuPresenterProvider;

          private v2_assets_mcu_StationMcuComponentImpl() {
            initialize();
          }

          /**
           * Uses the parent's MainModule but wraps a new DoubleCheck, so the MainContainer is
           * cached separately from the parent's.
           */
          private void initialize() {
            this.providesMainContainerProvider =
                DoubleCheck.provider(
                    MainModule_ProvidesMainContainerFactory.create(
                        v2_assets_StationAssetsComponentImpl.this.mainModule));
            // Station id and workspace come from the enclosing assets component, so their values
            // match the assets screen.
            this.stationMcuPresenterProvider =
                StationMcuPresenter_Factory.create(
                    MembersInjectors.<StationMcuPresenter>noOp(),
                    v2_assets_StationAssetsComponentImpl.this.provideStationIdProvider,
                    DaggerMainApplicationComponent.this.devicesRepositoryProvider,
                    v2_assets_StationAssetsComponentImpl.this.provideWorkspaceProvider,
                    providesMainContainerProvider);
          }

          @Override
          public StationMcuPresenter presenter() {
            return stationMcuPresenterProvider.get();
          }
        }

        private final class v2_assets_circuit_StationCircuitComponentImpl
            implements com.jalnolin.application.station.v2.assets.circuit.StationCircuitComponent {
          private Provider<MainContainer> providesMainContainerProvider;
        }
      }

      /**
       * Graph screen. The ActivityModule is kept but not used by any provider wired here.
       */
      private final class StationGraphComponentImpl implements StationGraphComponent {
        private final ActivityModule activityModule;

        private Provider<Long> provideStationIdProvider;

        private Provider<Integer> provideGraphIdProvider;

        private Provider<Integer> provideElementIdProvider;

        private Provider<Integer> provideWorkspaceProvider;

        private Provider<StationGraphPresenter> stationGraphPresenterProvider;

        private StationGraphComponentImpl(ActivityModule activityModule) {
          // A null ActivityModule throws NullPointerException before any provider is built.
          this.activityModule = Preconditions.checkNotNull(activityModule);
          initialize();
        }

        /**
         * Each id is memoized per graph component. Graph id, element id and workspace are all
         * Integer providers, so mixing them up in the factory call below would still compile but
         * feed wrong values.
         */
        private void initialize() {
          this.provideStationIdProvider =
              DoubleCheck.provider(
                  StationModuleV2_ProvideStationIdFactory.create(
                      StationComponentV2Impl.this.stationModuleV2));
          this.provideGraphIdProvider =
              DoubleCheck.provider(
                  StationModuleV2_ProvideGraphIdFactory.create(
                      StationComponentV2Impl.this.stationModuleV2));
          this.provideElementIdProvider =
              DoubleCheck.provider(
                  StationModuleV2_ProvideElementIdFactory.create(
                      StationComponentV2Impl.this.stationModuleV2));
          this.provideWorkspaceProvider =
              DoubleCheck.provider(
                  StationModuleV2_ProvideWorkspaceFactory.create(
                      StationComponentV2Impl.this.stationModuleV2));
          // Order must match the presenter constructor. Resource URL and app id come from the
          // application graph, user id from the user graph.
          this.stationGraphPresenterProvider =
              StationGraphPresenter_Factory.create(
                  MembersInjectors.<StationGraphPresenter>noOp(),
                  provideStationIdProvider,
                  provideGraphIdProvider,
                  provideElementIdProvider,
                  provideWorkspaceProvider,
                  DaggerMainApplicationComponent.this.provideResUrlProvider,
                  UserComponentImpl.this.provideUserIdProvider,
                  DaggerMainApplicationComponent.this.provideAppIdProvider,
                  DaggerMainApplicationComponent.this.graphRepositoryProvider,
                  DaggerMainApplicationComponent.this.devicesRepositoryProvider,
                  UserComponentImpl.this.providePermissionsControllerProvider,
                  UserComponentImpl.this.provideCompanyManagerProvider);
        }

        @Override
        public StationGraphPresenter presenter() {
          return stationGraphPresenterProvider.get();
        }
      }

      /**
       * Video screen opened directly from the station. It has no providers of its own and reads
       * the station's memoized station id.
       */
      private final class StationVideoComponentImpl implements StationVideoComponent {
        private Provider<StationVideoPresenter> stationVideoPresenterProvider;

        private StationVideoComponentImpl() {
          initialize();
        }

        private void initialize() {
          // The unqualified provider names resolve to the nearest enclosing class that declares
          // them: station id from StationComponentV2Impl, the others from UserComponentImpl.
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

      /**
       * Ready screen before video. Its station id is memoized separately from the station
       * component's.
       */
      private final class StationVideoReadyComponentImpl implements StationVideoReadyComponent {
        private Provider<Long> provideStationIdProvider;

        private Provider<StationVideoReadyPresenter> stationVideoReadyPresenterProvider;

        private StationVideoReadyComponentImpl() {
          initialize();
        }

        private void initialize() {
          this.provideStationIdProvider =
              DoubleCheck.provider(
                  StationModuleV2_ProvideStationIdFactory.create(
                      StationComponentV2Impl.this.stationModuleV2));
          // The factory takes application before company manager and permissions, unlike the video
          // presenter, so the order here must not be copied from the video wiring.
          this.stationVideoReadyPresenterProvider =
              StationVideoReadyPresenter_Factory.create(
                  MembersInjectors.<StationVideoReadyPresenter>noOp(),
                  provideStationIdProvider,
                  DaggerMainApplicationComponent.this.videoResponseProvider,
                  DaggerMainApplicationComponent.this.provideApplicationProvider,
                  provideCompanyManagerProvider,
                  providePermissionsControllerProvider);
        }

        @Override
        public StationVideoReadyPresenter presenter() {
          return stationVideoReadyPresenterProvider.get();
        }

        @Override
        public StationVideoComponent stationVideoComponent() {
          return new StationVideoComponentImpl();
        }

        // Video screen opened from the ready screen; uses this component's own station id.
        private final class StationVideoComponentImpl implements StationVideoComponent {
          private Provider<StationVideoPresenter> stationVideoPresenterProvider;

          private StationVideoComponentImpl() {
            initialize();
          }

          /**
           * Same wiring as the sibling video component except for the station id source; every
           * enclosing reference is qualified so it cannot resolve to the wrong outer field.
           */
          private void initialize() {
            this.stationVideoPresenterProvider =
                StationVideoPresenter_Factory.create(
                    MembersInjectors.<StationVideoPresenter>noOp(),
                    StationVideoReadyComponentImpl.this.provideStationIdProvider,
                    UserComponentImpl.this.stationsRepositoryProvider,
                    DaggerMainApplicationComponent.this.videoResponseProvider,
                    UserComponentImpl.this.provideCompanyManagerProvider,
                    UserComponentImpl.this.providePermissionsControllerProvider,
                    DaggerMainApplicationComponent.this.provideApplicationProvider);
          }

          @Override
          public StationVideoPresenter presenter() {
            return stationVideoPresenterProvider.get();
          }
        }
      }

      /**
       * Circuit screen created directly by the station component, with its own MainModule and
       * therefore its own MainContainer.
       */
      private final class v2_assets_circuit_StationCircuitComponentImpl
          implements StationCircuitComponent {
        private final MainModule mainModule = new MainModule();

        private Provider<MainContainer> providesMainContainerProvider;

        private Provider<StationCircuitPresenter> stationCircuitPresenterProvider;

        private v2_assets_circuit_StationCircuitComponentImpl() {
          initialize();
        }

        private void initialize() {
          this.providesMainContainerProvider =
              DoubleCheck.provider(MainModule_ProvidesMainContainerFactory.create(mainModule));
          // Station id and workspace resolve to StationComponentV2Impl's memoized providers.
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

      /**
       * Mcu screen created directly by the station component. It is separate from the mcu
       * component nested in the assets component and does not share its MainContainer.
       */
      private final class v2_assets_mcu_StationMcuComponentImpl implements StationMcuComponent {
        private final MainModule mainModule = new MainModule();

        private Provider<MainContainer> providesMainContainerProvider;

        private Provider<StationMcuPresenter> stationMcuPresenterProvider;

        private v2_assets_mcu_StationMcuComponentImpl() {
          initialize();
        }

        private void initialize() {
          this.providesMainContainerProvider =
              DoubleCheck.provider(MainModule_ProvidesMainContainerFactory.create(mainModule));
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
    }

    /**
     * Subgraph for one device, built from one DeviceInfoModule.
     */
    private final class DeviceInfoComponentImpl implements DeviceInfoComponent {
      private final DeviceInfoModule deviceInfoModule;

      private Provider<Integer> provideDevTypeProvider;

      private Provider<Long> provideDevIdProvider;

      private Provider<Integer> provideWorkspaceProvider;

      private Provider<Long> providesStationIdProvider;

      private DeviceInfoComponentImpl(DeviceInfoModule deviceInfoModule) {
        // A null module throws NullPointerException here.
        this.deviceInfoModule = Preconditions.checkNotNull(deviceInfoModule);
        initialize();
      }

      /**
       * These providers are not wrapped in DoubleCheck, so every get() calls the module method
       * again; values are only stable if the module returns the same value each time.
       */
      private void initialize() {
        this.provideDevTypeProvider =
            DeviceInfoModule_ProvideDevTypeFactory.create(deviceInfoModule);
        this.provideDevIdProvider =
            DeviceInfoModule_ProvideDevIdFactory.create(deviceInfoModule);
        this.provideWorkspaceProvider =
            DeviceInfoModule_ProvideWorkspaceFactory.create(deviceInfoModule);
        this.providesStationIdProvider =
            DeviceInfoModule_ProvidesStationIdFactory.create(deviceInfoModule);
      }

      @Override
      public DevicePropertiesComponent devicePropertiesComponent() {
        return new DevicePropertiesComponentImpl();
      }

      @Override
      public DeviceRealDataComponent deviceRealDataComponent() {
        return new DeviceRealDataComponentImpl();
      }

      @Override
      public DeviceBusinessComponent deviceMaintenanceComponent() {
        return new DeviceBusinessComponentImpl();
      }

      /**
       * Properties screen. Device type is passed before device id.
       */
      private final class DevicePropertiesComponentImpl implements DevicePropertiesComponent {
        private Provider<DevicePropertiesPresenter> devicePropertiesPresenterProvider;

        private DevicePropertiesComponentImpl() {
          initialize();
        }

        private void initialize() {
          // Device type and workspace are Integer, and device id and station id are Long, so
          // swapped arguments of the same type would compile. Keep the constructor order.
          this.devicePropertiesPresenterProvider =
              DevicePropertiesPresenter_Factory.create(
                  MembersInjectors.<DevicePropertiesPresenter>noOp(),
                  provideDevTypeProvider,
                  provideDevIdProvider,
                  devicesRepositoryProvider,
                  dataDictRepositoryProvider,
                  qiniuServiceProvider);
        }

        @Override
        public DevicePropertiesPresenter presenter() {
          return devicePropertiesPresenterProvider.get();
        }
      }

      private final class DeviceRealDataComponentImpl implements DeviceRealDataComponent {
        private Provider<DeviceRealDataPresenter> deviceRealDataPresenterProvider;

        private DeviceRealDataComponentImpl() {
          initialize();
        }

        /**
         * Takes the device's own station id from DeviceInfoModule, not from any station component.
         */
        private void initialize() {
          this.deviceRealDataPresenterProvider =
              DeviceRealDataPresenter_Factory.create(
                  MembersInjectors.<DeviceRealDataPresenter>noOp(),
                  provideDevTypeProvider,
                  provideDevIdProvider,
                  provideWorkspaceProvider,
                  devicesRepositoryProvider,
                  dataDictRepositoryProvider,
                  realDataRepositoryProvider,
                  providesStationIdProvider,
                  providePermissionsControllerProvider,
                  provideCompanyManagerProvider);
        }

        @Override
        public DeviceRealDataPresenter presenter() {
          return deviceRealDataPresenterProvider.get();
        }
      }

      /**
       * Business screen, returned by deviceMaintenanceComponent().
       */
      private final class DeviceBusinessComponentImpl implements DeviceBusinessComponent {
        private Provider<DefectRepository> defectRepositoryProvider;

        private Provider<DeviceBusinessPresenter> deviceBusinessPresenterProvider;

        private DeviceBusinessComponentImpl() {
          initialize();
        }

        private void initialize() {
          // DefectRepository is unscoped, so each business presenter gets its own repository built
          // on the shared remote and local data sources. Remote must come first to match the
          // factory parameters.
          this.defectRepositoryProvider =
              DefectRepository_Factory.create(
                  defectrepositoryRemoteDataSourceProvider,
                  defectrepositoryLocalDataSourceProvider);
          // Here device id comes before device type, the reverse of the properties and real-data
          // presenters.
          this.deviceBusinessPresenterProvider =
              DeviceBusinessPresenter_Factory.create(
                  MembersInjectors.<DeviceBusinessPresenter>noOp(),
                  provideDevIdProvider,
                  provideDevTypeProvider,
                  providesStationIdProvider,
                  devicesRepositoryProvider,
                  dataDictRepositoryProvider,
                  defectRepositoryProvider,
                  provideCompanyManagerProvider);
        }

        @Override
        public DeviceBusinessPresenter presenter() {
          return deviceBusinessPresenterProvider.get();
        }
      }
    }
  }
}
