package com.jalnolin.application.app;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import com.jalnolin.application.authenticator.AuthenticatorComponent;
import com.jalnolin.application.authenticator.AuthenticatorModule;
import com.jalnolin.application.authenticator.forgetpass.ForgetPassComponent;
import com.jalnolin.application.authenticator.forgetpass.ForgetPassPresenter;
import com.jalnolin.application.authenticator.forgetpass.ForgetPassPresenter_Factory;
import com.jalnolin.application.authenticator.login.LoginComponent;
import com.jalnolin.application.authenticator.login.LoginPresenter;
import com.jalnolin.application.authenticator.tryout.TryOutComponent;
import com.jalnolin.application.authenticator.tryout.TryOutPresenter;
import com.jalnolin.application.authenticator.tryout.TryOutPresenter_Factory;
import com.jalnolin.application.main.v2.MainComponent;
import com.jalnolin.application.main.v2.MainPresenter;
import com.jalnolin.application.main.v2.energy.EnergyControlComponent;
import com.jalnolin.application.main.v2.energy.useenergy.UseEnergyComponent;
import com.jalnolin.application.main.v2.energy.useenergy.UseEnergyData;
import com.jalnolin.application.main.v2.energy.useenergy.UseEnergyPresenter;
import com.jalnolin.application.main.v2.energy.useenergy.UseEnergyPresenter_Factory;
import com.jalnolin.application.main.v2.energy.wasteanalyse.WasteAnalyseComponent;
import com.jalnolin.application.main.v2.energy.wasteanalyse.WasteAnalysePresenter;
import com.jalnolin.application.main.v2.events.notice.NoticeComponent;
import com.jalnolin.application.main.v2.events.notice.NoticeFragment;
import com.jalnolin.application.main.v2.events.notice.NoticeFragment_MembersInjector;
import com.jalnolin.application.main.v2.events.notice.NoticeModule;
import com.jalnolin.application.main.v2.events.notice.NoticePresenter;
import com.jalnolin.application.main.v2.events.notice.NoticePresenter_Factory;
import com.jalnolin.application.main.v2.monitorcontrol.MonitorControlComponent;
import com.jalnolin.application.main.v2.monitorcontrol.MonitorControlModule;
import com.jalnolin.application.main.v2.monitorcontrol.MonitorControlModule_ProvideStationsFactory;
import com.jalnolin.application.main.v2.monitorcontrol.MonitorControlPresenter;
import com.jalnolin.application.main.v2.monitorcontrol.MonitorControlPresenter_Factory;
import com.jalnolin.application.main.v2.monitorcontrol.MonitorControlPresenter_MembersInjector;
import com.jalnolin.application.main.v2.monitorcontrol.groupstationarealist.GroupStationAreaComponent;
import com.jalnolin.application.main.v2.monitorcontrol.groupstationarealist.GroupStationAreaPresenter;
import com.jalnolin.application.main.v2.monitorcontrol.groupstationarealist.GroupStationAreaPresenter_Factory;
import com.jalnolin.application.main.v2.monitorcontrol.groupstationlist.GroupStationListComponent;
import com.jalnolin.application.main.v2.monitorcontrol.groupstationlist.GroupStationListPresenter;
import com.jalnolin.application.main.v2.monitorcontrol.groupstationlist.GroupStationListPresenter_Factory;
import com.jalnolin.application.main.v2.monitorcontrol.groupstationlist.GroupStationListPresenter_MembersInjector;
import com.jalnolin.application.main.v2.monitorcontrol.map.MapComponent;
import com.jalnolin.application.main.v2.monitorcontrol.map.MapPresenter;
import com.jalnolin.application.main.v2.monitorcontrol.map.MapPresenter_Factory;
import com.jalnolin.application.main.v2.monitorcontrol.map.MapPresenter_MembersInjector;
import com.jalnolin.application.main.v2.monitorcontrol.stationlist.StationListPresenter_MembersInjector;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.data.event.EventsRepositoryModule;
import com.jalnolin.common.data.hisdata.HisDataRepository;
import com.jalnolin.common.data.inspection.InspectionModule;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.data.phynode.PhyNodeRepository;
import com.jalnolin.common.data.realdata.RealDataRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.station.StationsRepositoryModule;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.vehicle.VehicleRepository;
import com.jalnolin.common.data.vehicle.VehicleRepositoryModule;
import com.jalnolin.common.data.workorder.WorkOrderDataSource;
import com.jalnolin.common.data.workorder.WorkOrderRepository;
import com.jalnolin.common.data.workorder.WorkOrderRepository_Factory;
import com.jalnolin.common.db.AppDatabaseHelper;
import com.jalnolin.common.db.UserDatabaseHelper;
import com.jalnolin.common.model.Station;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.thirdparty.sms.SmsService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.user.UserDataStore;
import com.jalnolin.common.user.UserModule;
import com.jalnolin.common.widget.CommToolbar;
import com.jalnolin.common.widget.CommToolbar_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import java.util.List;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

/*
 * Dagger component that wires the application-wide providers and the nested
 * user, main screen and authenticator subcomponents.
 */
public final class DaggerMainApplicationComponent implements MainApplicationComponent {
  private Provider<Context> contextProvider;

  private Provider<Application> provideApplicationProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<AppDatabaseHelper> provideDatabaseHelperProvider;

  private Provider<LocationRepository> provideLocationRepositoryProvider;

  private Provider<RxBus> rxBusProvider;

  private Provider<AccountManager> provideAccountManagerProvider;

  private Provider<SmsService> smsServiceProvider;

  private Provider<UserDataStore> provideUserDataStoreProvider;

  private Provider<MainRepository> mainRepositoryProvider;

  private Provider<QiniuService> qiniuServiceProvider;

  private Provider<DataDictRepository> dataDictRepositoryProvider;

  private Provider<HisDataRepository> hisDataRepositoryProvider;

  private Provider<DevicesRepository> devicesRepositoryProvider;

  private Provider<PhyNodeRepository> phyNodeRepositoryProvider;

  private Provider<RealDataRepository> realDataRepositoryProvider;

  private Provider<WorkOrderDataSource> workOrderRepositoryLocalDataSourceProvider;

  private Provider<WorkOrderDataSource> workOrderRepositoryRemoteDataSourceProvider;

  private Provider<SysManRepository> sysManRepositoryProvider;

  /**
   * This holds user-scoped providers, such as the user id, company manager and permissions. Its
   * nested screen components read these fields together with the outer application-wide ones.
   */
  private final class UserComponentImpl implements UserComponent {
    /**
     * This field shares its name with the outer AppDatabaseHelper provider and hides it inside
     * nested classes. Code that needs the application helper must write
     * DaggerMainApplicationComponent.this.
     */
    private Provider<UserDatabaseHelper> provideDatabaseHelperProvider;

    private Provider<StationsRepository> stationsRepositoryProvider;

    private Provider<VehicleRepository> vehicleRepositoryProvider;

    private Provider<UserCompanyManager> provideCompanyManagerProvider;

    private Provider<PermissionsController> providePermissionsControllerProvider;

    /**
     * The current user's id is exposed as a Provider<Long>, so consumers receive a boxed value.
     */
    private Provider<Long> provideUserIdProvider;

    private final class MainComponentImpl implements MainComponent {
      private Provider<MainPresenter> mainPresenterProvider;

      private final class EnergyControlComponentImpl implements EnergyControlComponent {
        private Provider<UseEnergyData> provideUseEnergyDataProvider;

        private final class WasteAnalyseComponentImpl implements WasteAnalyseComponent {
          private Provider<WasteAnalysePresenter> wasteAnalysePresenterProvider;

          @Override
          public WasteAnalysePresenter presenter() {
            return wasteAnalysePresenterProvider.get();
          }
        }

        private final class UseEnergyComponentImpl implements UseEnergyComponent {
          private Provider<UseEnergyPresenter> useEnergyPresenterProvider;

          private UseEnergyComponentImpl() {
            initialize();
          }

          @SuppressWarnings("unchecked")
          private void initialize() {
            // This combines a provider from EnergyControlComponentImpl, providers from the user
            // scope and an application-wide provider. All of them are read now, so the enclosing
            // components must be fully initialized before this subcomponent is created.
            this.useEnergyPresenterProvider = UseEnergyPresenter_Factory.create(MembersInjectors.<UseEnergyPresenter>noOp(), provideUseEnergyDataProvider, hisDataRepositoryProvider, stationsRepositoryProvider, provideCompanyManagerProvider);
          }

          @Override
          public UseEnergyPresenter presenter() {
            return useEnergyPresenterProvider.get();
          }
        }
      }

      /**
       * This owns the monitor control presenter and the shared station list. The map, station
       * list, group list and group area subcomponents are created from it and reuse its providers.
       */
      private final class MonitorControlComponentImpl implements MonitorControlComponent {
        private MembersInjector<MonitorControlPresenter> monitorControlPresenterMembersInjector;

        private Provider<MonitorControlPresenter> monitorControlPresenterProvider;

        private Provider<List<Station>> provideStationsProvider;

        private MembersInjector<CommToolbar> commToolbarMembersInjector;

        private final MonitorControlModule monitorControlModule = new MonitorControlModule();

        private MonitorControlComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          this.monitorControlPresenterMembersInjector = MonitorControlPresenter_MembersInjector.create();
          // The presenter is wrapped in DoubleCheck, so every monitorControlPresenter() call on
          // this component instance returns the same presenter. The factory's arguments are read
          // here, not at get() time, so every provider passed in must already be assigned when
          // this runs.
          this.monitorControlPresenterProvider = DoubleCheck.provider(MonitorControlPresenter_Factory.create(monitorControlPresenterMembersInjector, stationsRepositoryProvider, providePermissionsControllerProvider, provideCompanyManagerProvider, sharedPreferencesProvider, DaggerMainApplicationComponent.this.devicesRepositoryProvider, provideUserIdProvider, rxBusProvider, provideDatabaseHelperProvider, DaggerMainApplicationComponent.this.provideDatabaseHelperProvider, DaggerMainApplicationComponent.this.provideLocationRepositoryProvider, mainPresenterProvider));
          this.commToolbarMembersInjector = CommToolbar_MembersInjector.create(DaggerMainApplicationComponent.this.mainRepositoryProvider, provideUserIdProvider, provideCompanyManagerProvider, stationsRepositoryProvider, rxBusProvider);
          // This is assigned after the presenter provider. That order only works because
          // MonitorControlPresenter_Factory does not take provideStationsProvider. The map and
          // station list subcomponents read this field when they are built, which happens after
          // this constructor finishes, so they see it set.
          this.provideStationsProvider = DoubleCheck.provider(MonitorControlModule_ProvideStationsFactory.create(monitorControlModule));
        }

        @Override
        public MonitorControlPresenter monitorControlPresenter() {
          return monitorControlPresenterProvider.get();
        }

        @Override
        public void inject(CommToolbar commToolbar) {
          commToolbarMembersInjector.injectMembers(commToolbar);
        }

        @Override
        public MapComponent mapComponent() {
          // Each call returns a new MapComponentImpl with its own DoubleCheck. A MapPresenter is
          // therefore shared only within one MapComponent, not across calls.
          return new MapComponentImpl();
        }

        @Override
        public com.jalnolin.application.main.v2.monitorcontrol.stationlist.StationListComponent stationListComponent() {
          // The simple name StationListComponent is used under more than one package, so the fully
          // qualified interface name and this prefixed class name keep the types apart.
          return new monitorcontrol_stationlist_StationListComponentImpl();
        }

        @Override
        public GroupStationListComponent groupStationListComponent() {
          return new GroupStationListComponentImpl();
        }

        @Override
        public GroupStationAreaComponent groupStationAreaComponent() {
          return new GroupStationAreaComponentImpl();
        }

        private final class GroupStationListComponentImpl implements GroupStationListComponent {
          private MembersInjector<GroupStationListPresenter> groupStationListPresenterMembersInjector;

          private Provider<GroupStationListPresenter> groupStationListPresenterProvider;

          private GroupStationListComponentImpl() {
            initialize();
          }

          @SuppressWarnings("unchecked")
          private void initialize() {
            this.groupStationListPresenterMembersInjector = GroupStationListPresenter_MembersInjector.create();
            // There is no DoubleCheck wrapper, so each presenter() call returns a new
            // GroupStationListPresenter.
            this.groupStationListPresenterProvider = GroupStationListPresenter_Factory.create(groupStationListPresenterMembersInjector, stationsRepositoryProvider, qiniuServiceProvider, rxBusProvider, DaggerMainApplicationComponent.this.sysManRepositoryProvider, provideCompanyManagerProvider);
          }

          @Override
          public GroupStationListPresenter presenter() {
            return groupStationListPresenterProvider.get();
          }
        }

        private final class MapComponentImpl implements MapComponent {
          private MembersInjector<MapPresenter> mapPresenterMembersInjector;

          private Provider<MapPresenter> mapPresenterProvider;

          private Provider<WorkOrderRepository> workOrderRepositoryProvider;

          private MapComponentImpl() {
            initialize();
          }

          @SuppressWarnings("unchecked")
          private void initialize() {
            this.mapPresenterMembersInjector = MapPresenter_MembersInjector.create();
            // This repository is not wrapped in DoubleCheck, so each get() builds a new
            // WorkOrderRepository from the local and remote data sources. The MapPresenter below
            // asks for it only once, because that presenter is memoized.
            this.workOrderRepositoryProvider = WorkOrderRepository_Factory.create(workOrderRepositoryLocalDataSourceProvider, workOrderRepositoryRemoteDataSourceProvider);
            // This passes provideStationsProvider from the enclosing MonitorControlComponentImpl,
            // so the map shares one station list with the station list screen of the same monitor
            // control component.
            this.mapPresenterProvider = DoubleCheck.provider(MapPresenter_Factory.create(mapPresenterMembersInjector, dataDictRepositoryProvider, stationsRepositoryProvider, hisDataRepositoryProvider, rxBusProvider, contextProvider, vehicleRepositoryProvider, provideStationsProvider, provideCompanyManagerProvider, providePermissionsControllerProvider, provideLocationRepositoryProvider, workOrderRepositoryProvider, provideUserIdProvider));
          }

          @Override
          public MapPresenter presenter() {
            return mapPresenterProvider.get();
          }
        }

        private final class monitorcontrol_stationlist_StationListComponentImpl implements com.jalnolin.application.main.v2.monitorcontrol.stationlist.StationListComponent {
          private MembersInjector<com.jalnolin.application.main.v2.monitorcontrol.stationlist.StationListPresenter> stationListPresenterMembersInjector;

          private Provider<com.jalnolin.application.main.v2.monitorcontrol.stationlist.StationListPresenter> stationListPresenterProvider;

          private monitorcontrol_stationlist_StationListComponentImpl() {
            initialize();
          }

          @SuppressWarnings("unchecked")
          private void initialize() {
            this.stationListPresenterMembersInjector = StationListPresenter_MembersInjector.create();
            // The qualified names pick the application-level Application, real data and physical
            // node providers. The station list itself comes from the enclosing
            // MonitorControlComponentImpl.
            this.stationListPresenterProvider = DoubleCheck.provider(com.jalnolin.application.main.v2.monitorcontrol.stationlist.StationListPresenter_Factory.create(stationListPresenterMembersInjector, stationsRepositoryProvider, qiniuServiceProvider, rxBusProvider, provideStationsProvider, DaggerMainApplicationComponent.this.provideApplicationProvider, providePermissionsControllerProvider, provideCompanyManagerProvider, DaggerMainApplicationComponent.this.realDataRepositoryProvider, DaggerMainApplicationComponent.this.phyNodeRepositoryProvider));
          }

          @Override
          public com.jalnolin.application.main.v2.monitorcontrol.stationlist.StationListPresenter presenter() {
            return stationListPresenterProvider.get();
          }
        }

        private final class GroupStationAreaComponentImpl implements GroupStationAreaComponent {
          private Provider<GroupStationAreaPresenter> groupStationAreaPresenterProvider;

          private GroupStationAreaComponentImpl() {
            initialize();
          }

          @SuppressWarnings("unchecked")
          private void initialize() {
            // This uses a noOp members injector, so the presenter gets no member injection beyond
            // its constructor arguments. Each presenter() call returns a new instance.
            this.groupStationAreaPresenterProvider = GroupStationAreaPresenter_Factory.create(MembersInjectors.<GroupStationAreaPresenter>noOp(), dataDictRepositoryProvider, stationsRepositoryProvider, rxBusProvider);
          }

          @Override
          public GroupStationAreaPresenter presenter() {
            return groupStationAreaPresenterProvider.get();
          }
        }
      }

      private final class NoticeComponentImpl implements NoticeComponent {
        private Provider<NoticePresenter> noticePresenterProvider;

        private MembersInjector<NoticeFragment> noticeFragmentMembersInjector;

        private final NoticeModule noticeModule;

        private NoticeComponentImpl(NoticeModule noticeModule) {
          // A null module throws NullPointerException here, before initialize() runs.
          this.noticeModule = Preconditions.checkNotNull(noticeModule);
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // The unqualified provideDatabaseHelperProvider here is the user-level
          // UserDatabaseHelper from UserComponentImpl, not the application-level
          // AppDatabaseHelper.
          this.noticePresenterProvider = NoticePresenter_Factory.create(MembersInjectors.<NoticePresenter>noOp(), provideDatabaseHelperProvider);
          this.noticeFragmentMembersInjector = NoticeFragment_MembersInjector.create(DaggerMainApplicationComponent.this.dataDictRepositoryProvider, rxBusProvider);
        }

        @Override
        public NoticePresenter noticePresenter() {
          return noticePresenterProvider.get();
        }

        @Override
        public void inject(NoticeFragment fragment) {
          noticeFragmentMembersInjector.injectMembers(fragment);
        }
      }
    }
  }

  /**
   * This builds a UserComponent. userModule must be set before build(); the other modules fall
   * back to defaults.
   */
  private final class UserComponentBuilder implements UserComponent.Builder {
    private UserModule userModule;

    private InspectionModule inspectionModule;

    private StationsRepositoryModule stationsRepositoryModule;

    private VehicleRepositoryModule vehicleRepositoryModule;

    private EventsRepositoryModule eventsRepositoryModule;

    @Override
    public UserComponent build() {
      // userModule is the only required module. Calling build() without it throws
      // IllegalStateException, and the message names the module's canonical class name.
      if (userModule == null) {
          throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
      }
      // Modules that were not supplied are created with their no-argument constructors, so callers
      // only need to set userModule.
      if (inspectionModule == null) {
        this.inspectionModule = new InspectionModule();
      }
      if (stationsRepositoryModule == null) {
        this.stationsRepositoryModule = new StationsRepositoryModule();
      }
      if (vehicleRepositoryModule == null) {
        this.vehicleRepositoryModule = new VehicleRepositoryModule();
      }
      if (eventsRepositoryModule == null) {
        this.eventsRepositoryModule = new EventsRepositoryModule();
      }
      // The builder passes itself to the component, so the module fields must be final by this
      // point. Any module left null would reach UserComponentImpl as null.
      return new UserComponentImpl(this);
    }

    @Override
    public UserComponentBuilder userModule(UserModule userModule) {
      // A null argument throws NullPointerException immediately, rather than surfacing later in
      // build().
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }
  }

  /**
   * This holds the modules for the login, forgot password and try-out flows. Its subcomponents
   * draw only on application-level providers.
   */
  private final class AuthenticatorComponentImpl implements AuthenticatorComponent {
    private final AuthenticatorModule authenticatorModule;

    private final ActivityModule activityModule;

    private AuthenticatorComponentImpl(AuthenticatorModule authenticatorModuleParam, ActivityModule activityModuleParam)  {
      // Both modules are required. A null for either throws NullPointerException when the
      // component is constructed.
      this.authenticatorModule = Preconditions.checkNotNull(authenticatorModuleParam);
      this.activityModule = Preconditions.checkNotNull(activityModuleParam);
    }

    @Override
    public LoginComponent loginComponent() {
      // Each call creates a new subcomponent, so presenters are not shared between calls.
      return new LoginComponentImpl();
    }

    @Override
    public ForgetPassComponent forgetPassComponent() {
      return new ForgetPassComponentImpl();
    }

    @Override
    public TryOutComponent tryOutComponent() {
      return new TryOutComponentImpl();
    }

    private final class TryOutComponentImpl implements TryOutComponent {
      private Provider<TryOutPresenter> tryOutPresenterProvider;

      private TryOutComponentImpl() {
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // All four dependencies come from the application level. This presenter therefore does not
        // need a logged-in user scope.
        this.tryOutPresenterProvider = TryOutPresenter_Factory.create(MembersInjectors.<TryOutPresenter>noOp(), DaggerMainApplicationComponent.this.provideAccountManagerProvider, DaggerMainApplicationComponent.this.smsServiceProvider, DaggerMainApplicationComponent.this.provideUserDataStoreProvider, DaggerMainApplicationComponent.this.mainRepositoryProvider);
      }

      @Override
      public TryOutPresenter tryOutPresenter() {
        return tryOutPresenterProvider.get();
      }
    }

    private final class ForgetPassComponentImpl implements ForgetPassComponent {
      private Provider<ForgetPassPresenter> forgetPassPresenterProvider;

      private ForgetPassComponentImpl() {
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // There is no DoubleCheck wrapper, so each forgetPassPresenter() call returns a new
        // presenter. The SMS and account manager providers are the same application-wide instances
        // used by the try-out flow.
        this.forgetPassPresenterProvider = ForgetPassPresenter_Factory.create(MembersInjectors.<ForgetPassPresenter>noOp(), DaggerMainApplicationComponent.this.sysManRepositoryProvider, DaggerMainApplicationComponent.this.smsServiceProvider, DaggerMainApplicationComponent.this.provideAccountManagerProvider);
      }

      @Override
      public ForgetPassPresenter forgetPassPresenter() {
        return forgetPassPresenterProvider.get();
      }
    }

    private final class LoginComponentImpl implements LoginComponent {
      private Provider<LoginPresenter> loginPresenterProvider;

      private LoginComponentImpl() {
        initialize();
      }
    }
  }
}
