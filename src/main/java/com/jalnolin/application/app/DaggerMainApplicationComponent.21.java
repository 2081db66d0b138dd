package com.jalnolin.application.app;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import com.jalnolin.application.assets.StationAssetsComponent;
import com.jalnolin.application.assets.StationAssetsFragment_MembersInjector;
import com.jalnolin.application.assets.StationAssetsModule;
import com.jalnolin.application.assets.circuit.StationCircuitFragment;
import com.jalnolin.application.assets.circuit.StationCircuitFragment_MembersInjector;
import com.jalnolin.application.assets.mcu.StationMcuFragment;
import com.jalnolin.application.assets.mcu.StationMcuFragment_MembersInjector;
import com.jalnolin.application.main.v2.MainComponent;
import com.jalnolin.application.main.v2.MainContainer;
import com.jalnolin.application.main.v2.MainFragment;
import com.jalnolin.application.main.v2.MainModule;
import com.jalnolin.application.main.v2.MainModule_ProvidesMainContainerFactory;
import com.jalnolin.application.main.v2.MainPresenter;
import com.jalnolin.application.main.v2.MainPresenter_Factory;
import com.jalnolin.application.main.v2.energy.EnergyControlComponent;
import com.jalnolin.application.main.v2.energy.EnergyControlModule;
import com.jalnolin.application.main.v2.events.EventContainer;
import com.jalnolin.application.main.v2.events.EventManagerComponent;
import com.jalnolin.application.main.v2.events.EventManagerModule;
import com.jalnolin.application.main.v2.events.EventManagerModule_ProvidesEventContainerFactory;
import com.jalnolin.application.main.v2.events.EventManagerPresenter;
import com.jalnolin.application.main.v2.events.EventManagerPresenter_Factory;
import com.jalnolin.application.main.v2.events.EventsSubFragment;
import com.jalnolin.application.main.v2.events.EventsSubFragment_MembersInjector;
import com.jalnolin.application.main.v2.events.detail.EventDetailsBean;
import com.jalnolin.application.main.v2.events.detail.EventDetailsPresenter;
import com.jalnolin.application.main.v2.events.detail.EventDetailsPresenter_Factory;
import com.jalnolin.application.main.v2.events.detail.EventsDetailComponent;
import com.jalnolin.application.main.v2.events.detail.EventsDetailModule;
import com.jalnolin.application.main.v2.events.detail.EventsDetailModule_ProvidesEventDetailsBeanFactory;
import com.jalnolin.application.main.v2.events.evt.EventsComponent;
import com.jalnolin.application.main.v2.events.evt.EventsFragment;
import com.jalnolin.application.main.v2.events.evt.EventsFragment_MembersInjector;
import com.jalnolin.application.main.v2.events.evt.EventsModule;
import com.jalnolin.application.main.v2.events.evt.EventsPresenter;
import com.jalnolin.application.main.v2.events.evt.EventsPresenter_Factory;
import com.jalnolin.application.main.v2.events.notice.NoticeComponent;
import com.jalnolin.application.main.v2.events.notice.NoticeModule;
import com.jalnolin.application.main.v2.mine.MineComponent;
import com.jalnolin.application.main.v2.monitorcontrol.MonitorControlComponent;
import com.jalnolin.application.main.v2.operation.OperationComponent;
import com.jalnolin.application.station.addeditstation.AddEditStationActivity;
import com.jalnolin.application.station.addeditstation.AddEditStationActivity_MembersInjector;
import com.jalnolin.application.station.addeditstation.AddEditStationComponent;
import com.jalnolin.application.station.addeditstation.AddEditStationContract;
import com.jalnolin.application.station.addeditstation.AddEditStationFragment;
import com.jalnolin.application.station.addeditstation.AddEditStationPresenter;
import com.jalnolin.application.station.addeditstation.AddEditStationPresenterModule;
import com.jalnolin.application.station.addeditstation.AddEditStationPresenterModule_ProvideAddEditStationContractViewFactory;
import com.jalnolin.application.station.addeditstation.AddEditStationPresenterModule_ProvideStationIdFactory;
import com.jalnolin.application.station.addeditstation.AddEditStationPresenter_Factory;
import com.jalnolin.application.station.v2.StationModuleV2;
import com.jalnolin.application.station.v2.assets.StationAssetsPresenter;
import com.jalnolin.application.station.v2.basic.StationBasicComponent;
import com.jalnolin.common.badgetree.BadgeNumberManager;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.ActivityModule_ProvideAppCompatActivityFactory;
import com.jalnolin.common.dagger.ActivityModule_ProvideSupportFragmentManagerFactory;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.data.graph.GraphRepository;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.db.AppDatabaseHelper;
import com.jalnolin.common.db.UserDatabaseHelper;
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
 * Component implementation that holds the application-wide providers. Nested component classes are
 * inner classes, so they read these fields directly instead of receiving them as arguments; each
 * nested component therefore lives inside one outer instance and shares its bindings.
 */
public final class DaggerMainApplicationComponent implements MainApplicationComponent {

	private Provider<Context> contextProvider;
	private Provider<RxBus> rxBusProvider;
	private Provider<AppDatabaseHelper> provideDatabaseHelperProvider;
	private Provider<MainRepository> mainRepositoryProvider;
	private Provider<DataDictRepository> dataDictRepositoryProvider;
	private Provider<DevicesRepository> devicesRepositoryProvider;
	private Provider<GraphRepository> graphRepositoryProvider;
	private Provider<QiniuService> qiniuServiceProvider;
	private Provider<SysManRepository> sysManRepositoryProvider;
	private Provider<Application> provideApplicationProvider;
	private Provider<LocationRepository> provideLocationRepositoryProvider;
	private Provider<UserManager> provideUserManagerProvider;

	/**
	 * User-level subcomponent. Its providers sit alongside the application ones, and the inner
	 * components below may mix both levels in one factory call, for example the user id next to
	 * the application context.
	 */
	private final class UserComponentImpl implements UserComponent {
		private Provider<UserCompanyManager> provideCompanyManagerProvider;
		/**
		 * This field has the same name as the application-level field above. Inside this class and
		 * its inner classes the unqualified name always means this user-level helper, so code here
		 * never reaches the outer one by that name.
		 */
		private Provider<UserDatabaseHelper> provideDatabaseHelperProvider;
		private Provider<Long> provideUserIdProvider;
		private Provider<BadgeNumberManager> providesBadgeNumberManagerProvider;
		private Provider<PermissionsController> providePermissionsControllerProvider;
		private Provider<StationsRepository> stationsRepositoryProvider;
		private Provider<EventsRepository> eventsRepositoryProvider;

		/**
		 * Builds the presenter for event details from one EventsDetailModule, plus user and
		 * application providers reached through the enclosing instances.
		 */
		private final class EventsDetailComponentImpl implements EventsDetailComponent {
			private Provider<EventDetailsBean> providesEventDetailsBeanProvider;
			private Provider<EventDetailsPresenter> eventDetailsPresenterProvider;
			private final EventsDetailModule eventsDetailModule;

			private EventsDetailComponentImpl(EventsDetailModule eventsDetailModule) {
				// A null module fails here at construction, before initialize could pass it into a
				// factory and fail later on first get().
				this.eventsDetailModule = Preconditions.checkNotNull(eventsDetailModule);
				initialize();
			}

			private void initialize() {
				// Wrapped in DoubleCheck, so the bean is produced once per
				// EventsDetailComponentImpl and every presenter from this component shares it.
				providesEventDetailsBeanProvider = DoubleCheck.provider(EventsDetailModule_ProvidesEventDetailsBeanFactory.create(eventsDetailModule));
				// Not wrapped in DoubleCheck, so each presenterDetails() call creates a new
				// presenter. All of them share the single cached bean from the line above.
				eventDetailsPresenterProvider = EventDetailsPresenter_Factory.create(MembersInjectors.<EventDetailsPresenter>noOp(), providesEventDetailsBeanProvider, dataDictRepositoryProvider,
						stationsRepositoryProvider, eventsRepositoryProvider, graphRepositoryProvider, provideCompanyManagerProvider, providePermissionsControllerProvider,
						provideUserIdProvider, provideApplicationProvider);
			}

			@Override
			public EventDetailsPresenter presenterDetails() {
				// Returns a fresh presenter on every call; callers that need one instance must
				// keep it themselves.
				return eventDetailsPresenterProvider.get();
			}
		}

		/**
		 * Station assets component for the application.assets package. Its name is prefixed
		 * because a second StationAssetsComponent, in station.v2.assets, is implemented further
		 * down, and the two simple names would otherwise clash.
		 */
		private final class application_assets_StationAssetsComponentImpl implements StationAssetsComponent {
			private Provider<com.jalnolin.application.assets.StationAssetsPresenter> stationAssetsPresenterProvider;
			private MembersInjector<com.jalnolin.application.assets.StationAssetsFragment> stationAssetsFragmentMembersInjector;
			private final StationAssetsModule stationAssetsModule;

			private application_assets_StationAssetsComponentImpl(StationAssetsModule stationAssetsModule) {
				this.stationAssetsModule = Preconditions.checkNotNull(stationAssetsModule);
				initialize();
			}

			private void initialize() {
				// Unscoped, so presenter() returns a new StationAssetsPresenter on each call.
				stationAssetsPresenterProvider = com.jalnolin.application.assets.StationAssetsPresenter_Factory.create(MembersInjectors.<com.jalnolin.application.assets.StationAssetsPresenter>noOp(),
						stationsRepositoryProvider);
				// The fragment receives only the RxBus from injection; its presenter is obtained
				// separately through presenter().
				stationAssetsFragmentMembersInjector = StationAssetsFragment_MembersInjector.create(rxBusProvider);
			}

			@Override
			public com.jalnolin.application.assets.StationAssetsPresenter presenter() {
				return stationAssetsPresenterProvider.get();
			}

			@Override
			public void inject(com.jalnolin.application.assets.StationAssetsFragment fragment) {
				stationAssetsFragmentMembersInjector.injectMembers(fragment);
			}

			@Override
			public com.jalnolin.application.assets.circuit.StationCircuitComponent stationCircuitComponent() {
				// A new circuit component is created on every call, so nothing is cached across
				// calls; each has its own unscoped presenter factory.
				return new application_assets_circuit_StationCircuitComponentImpl();
			}

			@Override
			public com.jalnolin.application.assets.mcu.StationMcuComponent stationMcuComponent() {
				// As with the circuit component, every call creates an independent instance.
				return new application_assets_mcu_StationMcuComponentImpl();
			}

			private final class application_assets_mcu_StationMcuComponentImpl implements com.jalnolin.application.assets.mcu.StationMcuComponent {
				private Provider<com.jalnolin.application.assets.mcu.StationMcuPresenter> stationMcuPresenterProvider;
				private MembersInjector<StationMcuFragment> stationMcuFragmentMembersInjector;

				private application_assets_mcu_StationMcuComponentImpl() {
					initialize();
				}

				private void initialize() {
					// Needs only the application-level devices repository, so this component has
					// no module of its own.
					stationMcuPresenterProvider = com.jalnolin.application.assets.mcu.StationMcuPresenter_Factory.create(MembersInjectors.<com.jalnolin.application.assets.mcu.StationMcuPresenter>noOp(),
							devicesRepositoryProvider);
					stationMcuFragmentMembersInjector = StationMcuFragment_MembersInjector.create(rxBusProvider);
				}

				@Override
				public com.jalnolin.application.assets.mcu.StationMcuPresenter presenter() {
					return stationMcuPresenterProvider.get();
				}

				@Override
				public void inject(StationMcuFragment fragment) {
					stationMcuFragmentMembersInjector.injectMembers(fragment);
				}
			}

			private final class application_assets_circuit_StationCircuitComponentImpl implements com.jalnolin.application.assets.circuit.StationCircuitComponent {
				private Provider<com.jalnolin.application.assets.circuit.StationCircuitPresenter> stationCircuitPresenterProvider;
				private MembersInjector<StationCircuitFragment> stationCircuitFragmentMembersInjector;

				private application_assets_circuit_StationCircuitComponentImpl() {
					initialize();
				}

				private void initialize() {
					// Takes both the devices and data dictionary repositories from the application
					// level.
					stationCircuitPresenterProvider = com.jalnolin.application.assets.circuit.StationCircuitPresenter_Factory.create(MembersInjectors.<com.jalnolin.application.assets.circuit.StationCircuitPresenter>noOp(),
							devicesRepositoryProvider, dataDictRepositoryProvider);
					stationCircuitFragmentMembersInjector = StationCircuitFragment_MembersInjector.create(rxBusProvider);
				}

				@Override
				public com.jalnolin.application.assets.circuit.StationCircuitPresenter presenter() {
					return stationCircuitPresenterProvider.get();
				}

				@Override
				public void inject(StationCircuitFragment fragment) {
					stationCircuitFragmentMembersInjector.injectMembers(fragment);
				}
			}
		}

		/**
		 * Add/edit station subcomponent. The caller supplies both the presenter module and the
		 * activity module.
		 */
		private final class AddEditStationComponentImpl implements AddEditStationComponent {
			private Provider<FragmentManager> provideSupportFragmentManagerProvider;
			private Provider<Long> provideStationIdProvider;
			private Provider<AddEditStationContract.View> provideAddEditStationContractViewProvider;
			private Provider<AddEditStationPresenter> addEditStationPresenterProvider;
			private MembersInjector<AddEditStationActivity> addEditStationActivityMembersInjector;
			private final ActivityModule activityModule;
			private final AddEditStationPresenterModule addEditStationPresenterModule;

			private AddEditStationComponentImpl(AddEditStationPresenterModule addEditStationPresenterModule, ActivityModule activityModule) {
				// Both modules are checked here so a missing one fails at construction, not when a
				// provider is first used.
				this.addEditStationPresenterModule = Preconditions.checkNotNull(addEditStationPresenterModule);
				this.activityModule = Preconditions.checkNotNull(activityModule);
				initialize();
			}

			private void initialize() {
				// These three are per-component singletons: the station id, the view and the
				// fragment manager are each produced once and reused by every presenter this
				// component creates.
				provideStationIdProvider = DoubleCheck.provider(AddEditStationPresenterModule_ProvideStationIdFactory.create(addEditStationPresenterModule));
				provideAddEditStationContractViewProvider = DoubleCheck.provider(AddEditStationPresenterModule_ProvideAddEditStationContractViewFactory.create(addEditStationPresenterModule));
				// Must be assigned before the presenter factory on the next line, which captures
				// the provider reference at creation; a null field at that point would be passed
				// through as null.
				provideSupportFragmentManagerProvider = DoubleCheck.provider(ActivityModule_ProvideSupportFragmentManagerFactory.create(activityModule));
				// Unscoped. The same presenter provider goes to the activity injector below, so
				// each injected activity gets its own presenter built from the shared cached id,
				// view and fragment manager.
				addEditStationPresenterProvider = AddEditStationPresenter_Factory.create(provideStationIdProvider, provideAddEditStationContractViewProvider, provideSupportFragmentManagerProvider, qiniuServiceProvider,
						stationsRepositoryProvider, dataDictRepositoryProvider, sysManRepositoryProvider, provideCompanyManagerProvider, contextProvider, provideLocationRepositoryProvider);
				addEditStationActivityMembersInjector = AddEditStationActivity_MembersInjector.create(provideUserManagerProvider, addEditStationPresenterProvider);
			}

			@Override
			public void inject(AddEditStationActivity activity) {
				addEditStationActivityMembersInjector.injectMembers(activity);
			}

			@Override
			public void inject(AddEditStationFragment fragment) {
				// Uses a no-op injector, so inject(AddEditStationFragment) leaves the fragment
				// unchanged.
				MembersInjectors.<AddEditStationFragment>noOp().injectMembers(fragment);
			}

		}

		/**
		 * Main screen subcomponent. It is created from an ActivityModule alone; MainModule is
		 * constructed inside, so callers cannot supply a configured instance.
		 */
		private final class MainComponentImpl implements MainComponent {
			private Provider<AppCompatActivity> provideAppCompatActivityProvider;
			private Provider<MainContainer> providesMainContainerProvider;
			private Provider<MainPresenter> mainPresenterProvider;
			private MembersInjector<EventsSubFragment> eventsSubFragmentMembersInjector;
			private final MainModule mainModule;
			private final ActivityModule activityModule;

			private MainComponentImpl(ActivityModule activityModule) {
				this.activityModule = Preconditions.checkNotNull(activityModule);
				// Created here rather than passed in, so its providers always come from a
				// default-constructed MainModule.
				this.mainModule = new MainModule();
				initialize();
			}

			private void initialize() {
				// The activity and main container are cached for the lifetime of this component.
				// They are assigned before the presenter factory because that factory captures
				// these provider references.
				provideAppCompatActivityProvider = DoubleCheck.provider(ActivityModule_ProvideAppCompatActivityFactory.create(activityModule));
				providesMainContainerProvider = DoubleCheck.provider(MainModule_ProvidesMainContainerFactory.create(mainModule));
				// Unlike most presenters here, this one is wrapped in DoubleCheck, so presenter()
				// returns the same MainPresenter for the whole lifetime of this MainComponentImpl.
				mainPresenterProvider = DoubleCheck.provider(MainPresenter_Factory.create(MembersInjectors.<MainPresenter>noOp(), rxBusProvider, provideAppCompatActivityProvider, stationsRepositoryProvider,
						providesMainContainerProvider, providesBadgeNumberManagerProvider, provideCompanyManagerProvider));
				eventsSubFragmentMembersInjector = EventsSubFragment_MembersInjector.create(providesBadgeNumberManagerProvider);
			}

			@Override
			public void inject(MainFragment fragment) {
				// Uses a no-op injector, so inject(MainFragment) sets nothing on the fragment.
				MembersInjectors.<MainFragment>noOp().injectMembers(fragment);
			}

			@Override
			public MainPresenter presenter() {
				return mainPresenterProvider.get();
			}

			@Override
			public void inject(EventsSubFragment eventsSubFragment) {
				eventsSubFragmentMembersInjector.injectMembers(eventsSubFragment);
			}

			@Override
			public EnergyControlComponent energyControlComponent(EnergyControlModule energyControlModule) {
				// The components returned by these factory methods are new on each call and see
				// this component's cached activity and main container through the enclosing
				// instance.
				return new EnergyControlComponentImpl(energyControlModule);
			}

			@Override
			public NoticeComponent noticeComponent(NoticeModule noticeModule) {
				return new NoticeComponentImpl(noticeModule);
			}

			@Override
			public MonitorControlComponent monitorControlComponent() {
				return new MonitorControlComponentImpl();
			}

			@Override
			public OperationComponent operationComponent() {
				return new OperationComponentImpl();
			}

			@Override
			public MineComponent mineComponent() {
				return new MineComponentImpl();
			}

			@Override
			public StationBasicComponent stationBasicComponent(StationModuleV2 stationModuleV2) {
				return new StationBasicComponentImpl(stationModuleV2);
			}

			@Override
			public com.jalnolin.application.station.v2.assets.StationAssetsComponent stationAssetsComponent(StationModuleV2 stationModuleV2) {
				return new v2_assets_StationAssetsComponentImpl(stationModuleV2);
			}

			@Override
			public EventManagerComponent eventManagerComponent(EventManagerModule eventManagerModule) {
				return new EventManagerComponentImpl(eventManagerModule);
			}

			/**
			 * Event manager component. It caches the event container from its module, and the
			 * events components nested in it share that cached container.
			 */
			private final class EventManagerComponentImpl implements EventManagerComponent {
				private Provider<EventContainer> providesEventContainerProvider;
				private Provider<EventManagerPresenter> eventManagerPresenterProvider;
				private final EventManagerModule eventManagerModule;

				private EventManagerComponentImpl(EventManagerModule eventManagerModule) {
					this.eventManagerModule = Preconditions.checkNotNull(eventManagerModule);
					initialize();
				}

				private void initialize() {
					// Cached per EventManagerComponentImpl. This same provider is handed to
					// EventsPresenter in the nested component, so the manager's presenters and the
					// events presenters all see one container.
					providesEventContainerProvider = DoubleCheck.provider(EventManagerModule_ProvidesEventContainerFactory.create(eventManagerModule));
					// Uses the user-level database helper, because the unqualified name resolves
					// to the UserComponentImpl field.
					eventManagerPresenterProvider = EventManagerPresenter_Factory.create(providesEventContainerProvider, eventsRepositoryProvider, provideDatabaseHelperProvider,
							provideApplicationProvider, providesBadgeNumberManagerProvider, providePermissionsControllerProvider, provideCompanyManagerProvider);
				}

				@Override
				public EventManagerPresenter presenter() {
					return eventManagerPresenterProvider.get();
				}

				@Override
				public EventsComponent eventsComponent(EventsModule eventsModule) {
					// Each call builds an independent events component over this manager's cached
					// container.
					return new EventsComponentImpl(eventsModule);
				}

				private final class EventsComponentImpl implements EventsComponent {
					private MembersInjector<EventsFragment> eventsFragmentMembersInjector;
					private Provider<EventsPresenter> eventsPresenterProvider;
					/**
					 * Stored after the null check but never read by initialize; nothing from this
					 * module reaches the factories below.
					 */
					private final EventsModule eventsModule;

					private EventsComponentImpl(EventsModule eventsModule) {
						this.eventsModule = Preconditions.checkNotNull(eventsModule);
						initialize();
					}

					private void initialize() {
						// The fragment injector and the presenter factory are built independently;
						// the fragment gets its repositories and RxBus directly rather than
						// through the presenter.
						eventsFragmentMembersInjector = EventsFragment_MembersInjector.create(graphRepositoryProvider, provideDatabaseHelperProvider, dataDictRepositoryProvider,
								stationsRepositoryProvider, eventsRepositoryProvider, rxBusProvider);
						// Unscoped, so each eventsPresenter() call returns a new presenter, while
						// the event container passed to it stays the single cached instance of the
						// enclosing manager.
						eventsPresenterProvider = EventsPresenter_Factory.create(MembersInjectors.<EventsPresenter>noOp(), provideDatabaseHelperProvider, stationsRepositoryProvider,
								provideUserIdProvider, eventsRepositoryProvider, rxBusProvider, mainRepositoryProvider, providesEventContainerProvider,
								providesBadgeNumberManagerProvider, provideApplicationProvider);
					}

					@Override
					public void inject(EventsFragment fragment) {
						eventsFragmentMembersInjector.injectMembers(fragment);
					}

					@Override
					public EventsPresenter eventsPresenter() {
						return eventsPresenterProvider.get();
					}
				}
			}

			private final class v2_assets_StationAssetsComponentImpl implements com.jalnolin.application.station.v2.assets.StationAssetsComponent {
				private Provider<Integer> provideWorkspaceProvider;
				private Provider<Long> provideStationIdProvider;
				private Provider<MainContainer> providesMainContainerProvider;
				private Provider<StationAssetsPresenter> stationAssetsPresenterProvider;

				private v2_assets_StationAssetsComponentImpl(StationModuleV2 stationModuleV2) {
				}

			}
		}
	}
}
