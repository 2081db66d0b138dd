package com.jalnolin.application.app;

import com.jalnolin.application.main.v2.MainContainer;
import com.jalnolin.application.main.v2.MainModule;
import com.jalnolin.application.main.v2.MainModule_ProvidesMainContainerFactory;
import com.jalnolin.application.station.v2.StationComponentV2;
import com.jalnolin.application.station.v2.StationModuleV2;
import com.jalnolin.application.station.v2.StationModuleV2_ProvideStationBasicContainerFactory;
import com.jalnolin.application.station.v2.StationModuleV2_ProvideStationIdFactory;
import com.jalnolin.application.station.v2.StationModuleV2_ProvideWorkspaceFactory;
import com.jalnolin.application.station.v2.assets.StationAssetsFragment;
import com.jalnolin.application.station.v2.assets.circuit.StationCircuitComponent;
import com.jalnolin.application.station.v2.assets.circuit.StationCircuitPresenter;
import com.jalnolin.application.station.v2.assets.circuit.StationCircuitPresenter_Factory;
import com.jalnolin.application.station.v2.basic.StationBasicComponent;
import com.jalnolin.application.station.v2.basic.StationBasicContainer;
import com.jalnolin.application.station.v2.basic.StationBasicFragment;
import com.jalnolin.application.station.v2.basic.StationBasicPresenter;
import com.jalnolin.application.station.v2.basic.StationBasicPresenter_Factory;
import com.jalnolin.application.station.v2.graph.StationGraphFragment;
import com.jalnolin.application.station.v2.video.StationVideoFragment;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.defect.DefectDataSource;
import com.jalnolin.common.data.defect.DefectRepository;
import com.jalnolin.common.data.demand.DemandRepository;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.data.hisdata.HisDataRepository;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.phynode.PhyNodeRepository;
import com.jalnolin.common.data.realdata.RealDataRepository;
import com.jalnolin.common.data.schedule.ScheduleRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.user.UserManager;
import com.jalnolin.schedule.temporary.ScheduleCheckInPresenter;
import com.jalnolin.schedule.temporary.ScheduleCheckInPresenter_Factory;
import com.jalnolin.schedule.temporary.ScheduleReActivity;
import com.jalnolin.schedule.temporary.ScheduleReActivity_MembersInjector;
import com.jalnolin.schedule.temporary.ScheduleReComponent;
import com.jalnolin.schedule.temporary.ScheduleRePresenter;
import com.jalnolin.schedule.temporary.ScheduleRePresenterModule;
import com.jalnolin.schedule.temporary.ScheduleRePresenterModule_ProvidesViewFactory;
import com.jalnolin.schedule.temporary.ScheduleRePresenter_Factory;
import com.jalnolin.schedule.temporary.edit.ScheduleEditComponent;
import com.jalnolin.schedule.temporary.edit.ScheduleEditPresenter;
import com.jalnolin.schedule.temporary.edit.ScheduleEditPresenter_Factory;
import com.jalnolin.schedule.temporary.edit.content.EditContentComponent;
import com.jalnolin.schedule.temporary.edit.content.EditContentPresenter;
import com.jalnolin.schedule.temporary.edit.content.EditContentPresenter_Factory;
import com.jalnolin.schedule.temporary.personal.SchedulePersonalComponent;
import com.jalnolin.schedule.temporary.personal.SchedulePersonalPresenter;
import com.jalnolin.schedule.temporary.personal.SchedulePersonalPresenter_Factory;
import com.jalnolin.schedule.temporary.personal.content.PersonalContentComponent;
import com.jalnolin.schedule.temporary.personal.content.PersonalContentPresenter;
import com.jalnolin.schedule.temporary.personal.content.PersonalContentPresenter_Factory;
import com.jalnolin.schedule.temporary.station.ScheduleStationComponent;
import com.jalnolin.schedule.temporary.station.ScheduleStationPresenter;
import com.jalnolin.schedule.temporary.station.ScheduleStationPresenter_Factory;
import com.jalnolin.schedule.temporary.station.content.StationContentComponent;
import com.jalnolin.schedule.temporary.station.content.StationContentPresenter;
import com.jalnolin.schedule.temporary.station.content.StationContentPresenter_Factory;
import com.jalnolin.schedule.temporary.team.ScheduleTeamComponent;
import com.jalnolin.schedule.temporary.team.content.TeamContentComponent;
import com.jalnolin.schedule.temporary.team.content.TeamContentPresenter;
import com.jalnolin.schedule.temporary.team.content.TeamContentPresenter_Factory;
import com.jalnolin.schedule.temporary.time.ScheduleTimeComponent;
import com.jalnolin.schedule.temporary.time.ScheduleTimePresenter;
import com.jalnolin.schedule.temporary.time.ScheduleTimePresenter_Factory;
import com.jalnolin.schedule.temporary.time.content.TimeContentComponent;
import com.jalnolin.schedule.temporary.time.content.TimeContentPresenter;
import com.jalnolin.schedule.temporary.time.content.TimeContentPresenter_Factory;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainApplicationComponent implements MainApplicationComponent {
  private Provider<DefectDataSource> defectrepositoryRemoteDataSourceProvider;

  private Provider<DefectDataSource> defectrepositoryLocalDataSourceProvider;

  private Provider<Picasso> providePicassoProvider;

  private Provider<QiniuService> qiniuServiceProvider;

  private Provider<DataDictRepository> dataDictRepositoryProvider;

  private Provider<HisDataRepository> hisDataRepositoryProvider;

  private Provider<PhyNodeRepository> phyNodeRepositoryProvider;

  private Provider<UserManager> provideUserManagerProvider;

  private Provider<SysManRepository> sysManRepositoryProvider;

  private Provider<ScheduleRepository> scheduleRepositoryProvider;

  private Provider<LocationRepository> provideLocationRepositoryProvider;

  private Provider<TourCheckInRepository> tourCheckInRepositoryProvider;

  private Provider<DevicesRepository> devicesRepositoryProvider;

  private Provider<RealDataRepository> realDataRepositoryProvider;

  private Provider<DemandRepository> demandRepositoryProvider;

  private final class UserComponentImpl implements UserComponent {
    private Provider<Long> provideUserIdProvider;

    private Provider<UserCompanyManager> provideCompanyManagerProvider;

    private Provider<PermissionsController> providePermissionsControllerProvider;

    private Provider<EventsRepository> eventsRepositoryProvider;

    private Provider<SysUser> provideUserProvider;

    private Provider<StationsRepository> stationsRepositoryProvider;

    private final class ScheduleReComponentImpl implements ScheduleReComponent {
      private Provider<ScheduleCheckInPresenter> scheduleCheckInPresenterProvider;

      private MembersInjector<ScheduleReActivity> scheduleReActivityMembersInjector;

      private Provider<ScheduleRePresenter> scheduleRePresenterProvider;

      private final ScheduleRePresenterModule scheduleRePresenterModule;


      /**
       * Rejects a null module right away with a NullPointerException, so the failure shows up when
       * the component is built rather than later when the view is first requested.
       */
      private ScheduleReComponentImpl(ScheduleRePresenterModule module) {
        this.scheduleRePresenterModule = Preconditions.checkNotNull(module);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // This must run before the presenter factory is created. The factory keeps the provider
        // reference it is handed at creation time, so if this were assigned afterwards the
        // presenter would be wired to null.
        this.providesViewProvider = ScheduleRePresenterModule_ProvidesViewFactory.create(scheduleRePresenterModule);
        // The argument order has to match the order of the factory's create parameters. The Long
        // user id comes last here, and the factory binds its arguments by position, not by type.
        this.scheduleRePresenterProvider = ScheduleRePresenter_Factory.create(
                providesViewProvider,
                sysManRepositoryProvider,
                provideCompanyManagerProvider,
                scheduleRepositoryProvider,
                providePermissionsControllerProvider,
                provideUserIdProvider
        );
        // Field injection for the activity gets the same presenter provider built above. Every
        // injection therefore builds a fresh ScheduleRePresenter, because that provider is not
        // wrapped in DoubleCheck.
        this.scheduleReActivityMembersInjector = ScheduleReActivity_MembersInjector.create(
                provideUserManagerProvider,
                scheduleRePresenterProvider
        );
        // This presenter is unscoped, so each call to presenter() builds a new
        // ScheduleCheckInPresenter instead of reusing one.
        this.scheduleCheckInPresenterProvider = ScheduleCheckInPresenter_Factory.create(
                provideUserProvider,
                scheduleRepositoryProvider,
                provideLocationRepositoryProvider,
                tourCheckInRepositoryProvider,
                provideCompanyManagerProvider
        );
      }

      private Provider providesViewProvider;

      @Override
      public void inject(ScheduleReActivity scheduleReActivity) {
        scheduleReActivityMembersInjector.injectMembers(scheduleReActivity);
      }

      @Override
      public ScheduleCheckInPresenter presenter() {
        return scheduleCheckInPresenterProvider.get();
      }

      @Override
      public ScheduleTeamComponent scheduleTeamComponent() {
        // Each call creates a new child component instance. Callers that want one graph across a
        // screen's lifetime must keep the returned component.
        return new ScheduleTeamComponentImpl();
      }

      @Override
      public TeamContentComponent teamContentComponent() {
        return new TeamContentComponentImpl();
      }

      @Override
      public ScheduleEditComponent scheduleEditComponent() {
        return new ScheduleEditComponentImpl();
      }

      @Override
      public EditContentComponent editContentComponent() {
        return new EditContentComponentImpl();
      }

      @Override
      public SchedulePersonalComponent schedulePersonalComponent() {
        return new SchedulePersonalComponentImpl();
      }

      @Override
      public PersonalContentComponent personalContentComponent() {
        return new PersonalContentComponentImpl();
      }

      @Override
      public ScheduleStationComponent scheduleStationComponent() {
        return new ScheduleStationComponentImpl();
      }

      @Override
      public StationContentComponent stationContentComponent() {
        return new StationContentComponentImpl();
      }

      @Override
      public ScheduleTimeComponent scheduleTimeComponent() {
        return new ScheduleTimeComponentImpl();
      }

      @Override
      public TimeContentComponent timeContentComponent() {
        return new TimeContentComponentImpl();
      }

      private final class TeamContentComponentImpl implements TeamContentComponent {

        private Provider<TeamContentPresenter> teamContentPresenterProvider;

        private TeamContentComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // The no-op members injector means the presenter gets no field injection after
          // construction. Everything it needs must come through the factory arguments.
          this.teamContentPresenterProvider =
                  TeamContentPresenter_Factory.create(
                          MembersInjectors.<TeamContentPresenter>noOp());
        }

        @Override
        public TeamContentPresenter presenter() {
          return teamContentPresenterProvider.get();
        }
      }

      private final class ScheduleEditComponentImpl implements ScheduleEditComponent {

        private Provider<ScheduleEditPresenter> scheduleEditPresenterProvider;

        private ScheduleEditComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // The provider order here (sysMan, stations, schedule, company, permissions) must match
          // the factory's create signature. The sibling components pass the same types in
          // different orders.
          this.scheduleEditPresenterProvider =
                  ScheduleEditPresenter_Factory.create(
                          MembersInjectors.<ScheduleEditPresenter>noOp(),
                          sysManRepositoryProvider,
                          stationsRepositoryProvider,
                          scheduleRepositoryProvider,
                          provideCompanyManagerProvider,
                          providePermissionsControllerProvider);
        }

        @Override
        public ScheduleEditPresenter presenter() {
          return scheduleEditPresenterProvider.get();
        }
      }

      private final class EditContentComponentImpl implements EditContentComponent {

        private Provider<EditContentPresenter> editContentPresenterProvider;

        private EditContentComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          this.editContentPresenterProvider =
                  EditContentPresenter_Factory.create(
                          MembersInjectors.<EditContentPresenter>noOp(),
                          scheduleRepositoryProvider);
        }

        @Override
        public EditContentPresenter presenter() {
          return editContentPresenterProvider.get();
        }
      }

      private final class SchedulePersonalComponentImpl implements SchedulePersonalComponent {

        private Provider<SchedulePersonalPresenter> schedulePersonalPresenterProvider;

        private SchedulePersonalComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // The user id is passed second, ahead of the repositories, matching this factory's
          // parameter order.
          this.schedulePersonalPresenterProvider =
                  SchedulePersonalPresenter_Factory.create(
                          MembersInjectors.<SchedulePersonalPresenter>noOp(),
                          provideUserIdProvider,
                            sysManRepositoryProvider,
                          stationsRepositoryProvider,
                          scheduleRepositoryProvider,
                          provideCompanyManagerProvider,
                          providePermissionsControllerProvider
                            );
        }

        @Override
        public SchedulePersonalPresenter presenter() {
          return schedulePersonalPresenterProvider.get();
        }
      }

      private final class PersonalContentComponentImpl implements PersonalContentComponent {

        private Provider<PersonalContentPresenter> personalContentPresenterProvider;

        private PersonalContentComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // Personal content needs the user id and permissions as well as the station and schedule
          // repositories, in exactly this order.
          this.personalContentPresenterProvider =
                  PersonalContentPresenter_Factory.create(
                          MembersInjectors.<PersonalContentPresenter>noOp(),
                          provideUserIdProvider,
                          stationsRepositoryProvider,
                          providePermissionsControllerProvider,
                          scheduleRepositoryProvider);
        }

        @Override
        public PersonalContentPresenter presenter() {
          return personalContentPresenterProvider.get();
        }
      }

      private final class ScheduleStationComponentImpl implements ScheduleStationComponent {

        private Provider<ScheduleStationPresenter> scheduleStationPresenterProvider;

        private ScheduleStationComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          this.scheduleStationPresenterProvider =
                  ScheduleStationPresenter_Factory.create(
                          MembersInjectors.<ScheduleStationPresenter>noOp(),
                          sysManRepositoryProvider,
                          stationsRepositoryProvider,
                          scheduleRepositoryProvider,
                          provideCompanyManagerProvider,
                          providePermissionsControllerProvider
                          );
        }

        @Override
        public ScheduleStationPresenter presenter() {
          return scheduleStationPresenterProvider.get();
        }
      }

      private final class StationContentComponentImpl implements StationContentComponent {

        private Provider<StationContentPresenter> stationContentPresenterProvider;

        private StationContentComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          this.stationContentPresenterProvider =
                  StationContentPresenter_Factory.create(
                          MembersInjectors.<StationContentPresenter>noOp(),
                          scheduleRepositoryProvider);
        }

        @Override
        public StationContentPresenter presenter() {
          return stationContentPresenterProvider.get();
        }
      }

      private final class ScheduleTimeComponentImpl implements ScheduleTimeComponent {

        private Provider<ScheduleTimePresenter> scheduleTimePresenterProvider;

        private ScheduleTimeComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // The permissions and company providers come first here, unlike in the station and edit
          // components. The order follows this factory's own signature.
          this.scheduleTimePresenterProvider =
                  ScheduleTimePresenter_Factory.create(
                          MembersInjectors.<ScheduleTimePresenter>noOp(),
                          providePermissionsControllerProvider,
                          provideCompanyManagerProvider,
                          stationsRepositoryProvider,
                          scheduleRepositoryProvider,
                          sysManRepositoryProvider
                  );
        }

        @Override
        public ScheduleTimePresenter presenter() {
          return scheduleTimePresenterProvider.get();
        }
      }

      private final class TimeContentComponentImpl implements TimeContentComponent {

        private Provider<TimeContentPresenter> timeContentPresenterProvider;

        private TimeContentComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // This factory takes only the no-op injector, so the presenter is built with no injected
          // dependencies.
          this.timeContentPresenterProvider =
                  TimeContentPresenter_Factory.create(
                          MembersInjectors.<TimeContentPresenter>noOp());
        }

        @Override
        public TimeContentPresenter presenter() {
          return timeContentPresenterProvider.get();
        }
      }
    }

    /**
     * Holds the station module whose factories supply the station id, the workspace value and the
     * basic container to the nested station components.
     */
    private final class StationComponentV2Impl  implements StationComponentV2{
      private final StationModuleV2 stationModuleV2;
      private Provider<Integer> provideWorkspaceProvider;

      private Provider<Long> provideStationIdProvider;

      /**
       * Declares its own station id and workspace provider fields. Inside this class, these names
       * refer to the fields below, not to the ones of the enclosing StationComponentV2Impl.
       */
      private final class StationBasicComponentImpl implements StationBasicComponent {
        private Provider<DefectRepository> defectRepositoryProvider;

        private Provider<StationBasicContainer> provideStationBasicContainerProvider;

        private Provider<Long> provideStationIdProvider;

        private Provider<Integer> provideWorkspaceProvider;

        private MainModule mainModule;

        private Provider<MainContainer> providesMainContainerProvider;

        private Provider<StationBasicPresenter> stationBasicPresenterProvider;

        private StationBasicComponentImpl() {
          initialize();
        }

        /**
         * Each instance of this component gets its own DoubleCheck wrappers. So the station id,
         * workspace and containers are cached once per StationBasicComponentImpl, not once per
         * application.
         */
        @SuppressWarnings("unchecked")
        private void initialize() {
          // The module must exist before line 494 passes it to its factory. Otherwise the
          // MainContainer factory would capture a null module.
          this.mainModule = new MainModule();
          // DoubleCheck memoizes the first value. Later changes inside the station module are not
          // seen by this component once the id has been read.
          this.provideStationIdProvider =
              DoubleCheck.provider(StationModuleV2_ProvideStationIdFactory.create(stationModuleV2));
          this.provideWorkspaceProvider =
              DoubleCheck.provider(StationModuleV2_ProvideWorkspaceFactory.create(stationModuleV2));
          this.provideStationBasicContainerProvider =
              DoubleCheck.provider(
                  StationModuleV2_ProvideStationBasicContainerFactory.create(stationModuleV2));
          // This is not wrapped in DoubleCheck, so every presenter built here gets a new
          // DefectRepository over the same remote and local data source providers.
          this.defectRepositoryProvider =
            com.jalnolin.common.data.defect.DefectRepository_Factory.create(
              defectrepositoryRemoteDataSourceProvider,
              defectrepositoryLocalDataSourceProvider);

          // One MainContainer is cached per instance of this component, because the MainModule
          // above is created fresh for each instance.
          this.providesMainContainerProvider =
              DoubleCheck.provider(MainModule_ProvidesMainContainerFactory.create(mainModule));
          // The order of the eighteen arguments must match StationBasicPresenter_Factory.create
          // exactly. Several entries share a type (Long for station and user id, Provider of
          // repositories), so a swap would still compile but inject the wrong value.
          this.stationBasicPresenterProvider =
              StationBasicPresenter_Factory.create(
                  MembersInjectors.<StationBasicPresenter>noOp(),
                  provideStationIdProvider,
                  provideWorkspaceProvider,
                  stationsRepositoryProvider,
                  dataDictRepositoryProvider,
                  hisDataRepositoryProvider,
                  provideCompanyManagerProvider,
                  providePermissionsControllerProvider,
                  providePicassoProvider,
                  provideStationBasicContainerProvider,
                  qiniuServiceProvider,
                  realDataRepositoryProvider,
                  demandRepositoryProvider,
                  defectRepositoryProvider,
                  eventsRepositoryProvider,
                  phyNodeRepositoryProvider,
                  provideUserIdProvider,
                  providesMainContainerProvider);
        }

        /**
         * The no-op injector leaves the fragment's fields untouched. These inject methods do
         * nothing beyond satisfying the interface; fragments must get the presenter through
         * presenter().
         */
        @Override
        public void inject(StationBasicFragment fragmentReplace) {
          MembersInjectors.noOp().injectMembers(fragmentReplace);
        }

        @Override
        public void inject(StationAssetsFragment fragment) {
          MembersInjectors.noOp().injectMembers(fragment);
        }

        @Override
        public void inject(StationGraphFragment fragment) {
          MembersInjectors.noOp().injectMembers(fragment);
        }

        @Override
        public void inject(StationVideoFragment fragment) {
          MembersInjectors.noOp().injectMembers(fragment);
        }

        /**
         * The presenter is unscoped, so each call returns a new StationBasicPresenter. The cached
         * dependencies it receives (station id, workspace, containers) are still shared within
         * this component.
         */
        @Override
        public StationBasicPresenter presenter() {
          return stationBasicPresenterProvider.get();
        }

      }
      private final class v2_assets_StationAssetsComponentImpl
          implements com.jalnolin.application.station.v2.assets.StationAssetsComponent {
        /**
         * Created at field initialization, so it exists before any nested circuit component's
         * initialize() reads it.
         */
        private final MainModule mainModule = new MainModule();

        private Provider<MainContainer> providesMainContainerProvider;

        private Provider<Long> provideStationIdProvider;

        private Provider<Integer> provideWorkspaceProvider;

        /**
         * A child of the assets component. It reads the enclosing component's module and its
         * station id and workspace providers through the qualified outer this.
         */
        private final class v2_assets_circuit_StationCircuitComponentImpl implements StationCircuitComponent{
          private Provider<StationCircuitPresenter> stationCircuitPresenterProvider;

          private Provider<MainContainer> providesMainContainerProvider;

          private v2_assets_circuit_StationCircuitComponentImpl() {
            initialize();
          }

          @SuppressWarnings("unchecked")
          private void initialize() {
            // The wrapper is built per circuit component instance over the shared module. Two
            // circuit components from the same assets component therefore hold separate cached
            // MainContainers.
            this.providesMainContainerProvider =
                DoubleCheck.provider(MainModule_ProvidesMainContainerFactory.create(mainModule));
            // The qualified this selects the assets component's station id and workspace fields.
            // This class also declares a providesMainContainerProvider, which is why that argument
            // is left unqualified and resolves to this class's own field.
            this.stationCircuitPresenterProvider =
                StationCircuitPresenter_Factory.create(
                    MembersInjectors.<StationCircuitPresenter>noOp(),
                    v2_assets_StationAssetsComponentImpl.this.provideStationIdProvider,
                    devicesRepositoryProvider,
                    dataDictRepositoryProvider,
                    v2_assets_StationAssetsComponentImpl.this.provideWorkspaceProvider,
                    providesMainContainerProvider);
          }

          @Override
          public StationCircuitPresenter presenter() {
            // The presenter is unscoped, so every call builds a new StationCircuitPresenter
            // sharing this component's cached MainContainer.
            return stationCircuitPresenterProvider.get();
          }
        }
      }
    }
  }
}
