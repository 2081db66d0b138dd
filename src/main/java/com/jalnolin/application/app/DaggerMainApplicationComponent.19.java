package com.jalnolin.application.app;

import android.app.Application;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentManager;
import com.jalnolin.application.settings.profile.ProfileActivity;
import com.jalnolin.application.settings.profile.ProfileActivity_MembersInjector;
import com.jalnolin.application.settings.profile.ProfileComponent;
import com.jalnolin.application.settings.profile.ProfileNameActivity;
import com.jalnolin.application.settings.profile.ProfileNameActivity_MembersInjector;
import com.jalnolin.application.settings.profile.ProfilePresenterModule;
import com.jalnolin.application.settings.profile.ProfilePresenterModule_ProvideProfileContractViewFactory;
import com.jalnolin.application.settings.profile.ProfilePresenter_Factory;
import com.jalnolin.application.settings.profile.ProfilePresenter_MembersInjector;
import com.jalnolin.application.tourchekin.v2.add.detail.TourCheckInDetailComponent;
import com.jalnolin.application.tourchekin.v2.add.detail.TourCheckInDetailModule;
import com.jalnolin.application.tourchekin.v2.add.detail.TourCheckInDetailPresenter;
import com.jalnolin.application.tourchekin.v2.detail.CheckInDetailActivity;
import com.jalnolin.application.tourchekin.v2.detail.CheckInDetailActivity_MembersInjector;
import com.jalnolin.application.tourchekin.v2.detail.CheckInDetailComponent;
import com.jalnolin.application.tourchekin.v2.detail.CheckInDetailFragment;
import com.jalnolin.application.tourchekin.v2.detail.CheckInDetailModule;
import com.jalnolin.application.tourchekin.v2.detail.CheckInDetailPresenter;
import com.jalnolin.application.tourchekin.v2.detail.CheckInDetailPresenter_Factory;
import com.jalnolin.application.tourchekin.v2.distribution.CheckInDistActivity;
import com.jalnolin.application.tourchekin.v2.distribution.CheckInDistActivity_MembersInjector;
import com.jalnolin.application.tourchekin.v2.distribution.CheckInDistComponent;
import com.jalnolin.application.tourchekin.v2.distribution.CheckInDistFragment;
import com.jalnolin.application.tourchekin.v2.distribution.CheckInDistPresenter;
import com.jalnolin.application.tourchekin.v2.distribution.CheckInDistPresenter_Factory;
import com.jalnolin.application.tourchekin.v2.distribution.CheckInModule;
import com.jalnolin.application.tourchekin.v2.mine.MyCheckActivity;
import com.jalnolin.application.tourchekin.v2.mine.MyCheckActivity_MembersInjector;
import com.jalnolin.application.tourchekin.v2.mine.MyCheckInComponent;
import com.jalnolin.application.tourchekin.v2.mine.MyCheckInFragment;
import com.jalnolin.application.tourchekin.v2.mine.MyCheckInModule;
import com.jalnolin.application.tourchekin.v2.mine.MyCheckInPresenter;
import com.jalnolin.application.tourchekin.v2.mine.MyCheckInPresenter_Factory;
import com.jalnolin.application.tourchekin.v2.stationtrack.CheckInStationTrackActivity;
import com.jalnolin.application.tourchekin.v2.stationtrack.CheckInStationTrackActivity_MembersInjector;
import com.jalnolin.application.tourchekin.v2.stationtrack.CheckInStationTrackComponent;
import com.jalnolin.application.tourchekin.v2.stationtrack.CheckInStationTrackFragment;
import com.jalnolin.application.tourchekin.v2.stationtrack.CheckInStationTrackModule;
import com.jalnolin.application.tourchekin.v2.stationtrack.CheckInStationTrackPresenter;
import com.jalnolin.application.tourchekin.v2.stationtrack.CheckInStationTrackPresenter_Factory;
import com.jalnolin.application.tourchekin.v2.stationtrack.CheckInTrackAdapter;
import com.jalnolin.application.tourchekin.v2.stationtrack.CheckInTrackAdapter_MembersInjector;
import com.jalnolin.common.app.service.CoreService;
import com.jalnolin.common.app.service.CoreService_MembersInjector;
import com.jalnolin.common.app.service.core.CoreServiceComponent;
import com.jalnolin.common.app.service.core.CoreServiceModule;
import com.jalnolin.common.app.service.core.CoreServiceModule_ProvideNetworkManagerFactory;
import com.jalnolin.common.app.service.core.INetworkManager;
import com.jalnolin.common.app.service.core.NetworkManager;
import com.jalnolin.common.app.service.core.NetworkManager_Factory;
import com.jalnolin.common.app.service.core.message.MessageDelegate;
import com.jalnolin.common.app.service.core.message.MessageDelegate_Factory;
import com.jalnolin.common.app.service.core.message.MessageManager;
import com.jalnolin.common.app.service.core.message.MessageManager_Factory;
import com.jalnolin.common.badgetree.BadgeNumberManager;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.ActivityModule_ProvideSupportFragmentManagerFactory;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.data.schedule.ScheduleRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.db.AppDatabaseHelper;
import com.jalnolin.common.db.UserDatabaseHelper;
import com.jalnolin.common.model.UserContext;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.user.UserDataStore;
import com.jalnolin.common.user.UserManager;
import com.jalnolin.schedule.temporary.ScheduleReComponent;
import com.jalnolin.schedule.temporary.team.ScheduleTeamComponent;
import com.jalnolin.schedule.temporary.team.ScheduleTeamPresenter;
import com.jalnolin.schedule.temporary.team.ScheduleTeamPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

/**
 * Root object graph for the application. Every provider field below is filled once and then shared
 * by all nested components. A nested class reads it either by unqualified name, when no closer
 * field shadows it, or through DaggerMainApplicationComponent.this.
 */
public final class DaggerMainApplicationComponent implements MainApplicationComponent {
  private Provider<Application> provideApplicationProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<RxBus> rxBusProvider;

  private Provider<QiniuService> qiniuServiceProvider;

  private Provider<AppDatabaseHelper> provideDatabaseHelperProvider;

  private Provider<String> provideMsgServerUrlProvider;

  private Provider<UserDataStore> provideUserDataStoreProvider;

  private Provider<MainRepository> mainRepositoryProvider;

  private Provider<TourCheckInRepository> tourCheckInRepositoryProvider;

  private Provider<SysManRepository> sysManRepositoryProvider;

  private Provider<ScheduleRepository> scheduleRepositoryProvider;

  private Provider<DataDictRepository> dataDictRepositoryProvider;

  private Provider<LocationRepository> provideLocationRepositoryProvider;

  private Provider<UserManager> provideUserManagerProvider;

  /**
   * Application-level injector for CoreService. CoreServiceComponentImpl declares its own field
   * with the same name, which shadows this one inside that class.
   */
  private MembersInjector<CoreService> coreServiceMembersInjector;

  /**
   * Graph for one signed-in user. It adds the user id, user context, permissions, per-user
   * database, badges and company manager on top of the application providers. Nested components
   * reach these fields by unqualified name.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<Long> provideUserIdProvider;

    private Provider<UserContext> provideUserContextProvider;

    private Provider<StationsRepository> stationsRepositoryProvider;

    private Provider<PermissionsController> providePermissionsControllerProvider;

    private Provider<EventsRepository> eventsRepositoryProvider;

    /**
     * This name also exists on the outer component, where it is typed AppDatabaseHelper. Inside
     * UserComponentImpl and its nested classes, an unqualified reference resolves to this
     * UserDatabaseHelper provider instead.
     */
    private Provider<UserDatabaseHelper> provideDatabaseHelperProvider;

    private Provider<BadgeNumberManager> providesBadgeNumberManagerProvider;

    private Provider<UserCompanyManager> provideCompanyManagerProvider;

    /**
     * Declares no providers of its own. It only groups ScheduleTeamComponentImpl so that component
     * can reach user-level and application-level providers through the enclosing instances.
     */
    private final class ScheduleReComponentImpl implements ScheduleReComponent {
      private final class ScheduleTeamComponentImpl implements ScheduleTeamComponent {
        private Provider<ScheduleTeamPresenter> scheduleTeamPresenterProvider;

        private ScheduleTeamComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // The unqualified provider names mix scopes. The stations, permissions, company and
          // user-id providers come from UserComponentImpl. The schedule and sysman repository
          // providers come from the outer component, because UserComponentImpl has no fields with
          // those names.
          this.scheduleTeamPresenterProvider =
              ScheduleTeamPresenter_Factory.create(
                  MembersInjectors.<ScheduleTeamPresenter>noOp(),
                  stationsRepositoryProvider,
                  providePermissionsControllerProvider,
                  scheduleRepositoryProvider,
                  sysManRepositoryProvider,
                  provideCompanyManagerProvider,
                  provideUserIdProvider);
        }

        /**
         * The provider is not wrapped in DoubleCheck, so nothing here caches the presenter between
         * calls.
         */
        @Override
        public ScheduleTeamPresenter presenter() {
          return scheduleTeamPresenterProvider.get();
        }
      }
    }

    /**
     * Built per CoreServiceModule instance. Its own coreServiceMembersInjector field hides the
     * outer one, so inject() always uses the injector built in this class's initialize().
     */
    private final class CoreServiceComponentImpl implements CoreServiceComponent {
      private Provider<MessageDelegate> messageDelegateProvider;

      private Provider<MessageManager> messageManagerProvider;

      private Provider<NetworkManager> networkManagerProvider;

      private Provider<INetworkManager> provideNetworkManagerProvider;

      private MembersInjector<CoreService> coreServiceMembersInjector;

      private final CoreServiceModule coreServiceModule;

      private CoreServiceComponentImpl(CoreServiceModule coreServiceModule) {
        // A null module fails here, before initialize() runs. The module is needed later by the
        // network manager factory.
        this.coreServiceModule = Preconditions.checkNotNull(coreServiceModule);
        initialize();
      }

      /**
       * The assignment order matters. Each create() call receives the current value of the fields
       * it is given. Building a provider before one it depends on would hand it a null.
       */
      @SuppressWarnings("unchecked")
      private void initialize() {
        // Qualified with DaggerMainApplicationComponent.this so that the outer rxBus, user manager
        // and shared preferences providers are used explicitly.
        this.coreServiceMembersInjector =
            CoreService_MembersInjector.create(
                DaggerMainApplicationComponent.this.rxBusProvider,
                DaggerMainApplicationComponent.this.provideUserManagerProvider,
                DaggerMainApplicationComponent.this.sharedPreferencesProvider);
        // Must be assigned before messageManagerProvider, which takes it as an argument.
        this.messageDelegateProvider =
            MessageDelegate_Factory.create(
                provideApplicationProvider,
                sharedPreferencesProvider,
                rxBusProvider,
                providesBadgeNumberManagerProvider);
        // provideDatabaseHelperProvider here resolves to the per-user UserDatabaseHelper provider,
        // not the outer AppDatabaseHelper one. Renaming either field would silently change which
        // database the message manager receives.
        this.messageManagerProvider =
            MessageManager_Factory.create(
                provideUserIdProvider,
                sharedPreferencesProvider,
                rxBusProvider,
                provideDatabaseHelperProvider,
                dataDictRepositoryProvider,
                messageDelegateProvider);
        // Depends on messageManagerProvider, so it must follow it. The database helper passed here
        // is the per-user one, for the same shadowing reason as above.
        this.networkManagerProvider =
            NetworkManager_Factory.create(
                provideMsgServerUrlProvider,
                provideUserContextProvider,
                provideUserManagerProvider,
                mainRepositoryProvider,
                eventsRepositoryProvider,
                sharedPreferencesProvider,
                messageManagerProvider,
                provideApplicationProvider,
                provideDatabaseHelperProvider,
                rxBusProvider);
        // Exposes the concrete NetworkManager through the module as INetworkManager. It must come
        // last because it wraps networkManagerProvider.
        this.provideNetworkManagerProvider =
            CoreServiceModule_ProvideNetworkManagerFactory.create(
                coreServiceModule, networkManagerProvider);
      }

      /**
       * Fills the service's fields from the rxBus, user manager and shared preferences providers.
       */
      @Override
      public void inject(CoreService service) {
        coreServiceMembersInjector.injectMembers(service);
      }

      @Override
      public INetworkManager networkManager() {
        return provideNetworkManagerProvider.get();
      }
    }

    /**
     * Needs no module. Its injector only draws on the application-level user manager and user data
     * store.
     */
    private final class ProfileNameComponentImpl implements ProfileNameActivity.ProfileNameComponent {
      private MembersInjector<ProfileNameActivity> profileNameActivityMembersInjector;

      private ProfileNameComponentImpl() {
        initialize();
      }

      private void initialize() {
        this.profileNameActivityMembersInjector =
            ProfileNameActivity_MembersInjector.create(
                DaggerMainApplicationComponent.this.provideUserManagerProvider,
                DaggerMainApplicationComponent.this.provideUserDataStoreProvider);
      }

      @Override
      public void inject(ProfileNameActivity activity) {
        profileNameActivityMembersInjector.injectMembers(activity);
      }
    }

    /**
     * Several fields are raw types, which is why initialize() suppresses unchecked warnings.
     * Values pass through them without compile-time type checks.
     */
    private final class ProfileComponentImpl implements ProfileComponent {
      private MembersInjector profilePresenterMembersInjector;

      private Provider provideProfileContractViewProvider;

      private Provider<FragmentManager> provideSupportFragmentManagerProvider;

      private Provider profilePresenterProvider;

      private MembersInjector<ProfileActivity> profileActivityMembersInjector;

      private final ProfilePresenterModule profilePresenterModule;

      private final ActivityModule activityModule;

      private ProfileComponentImpl(
          ProfilePresenterModule profilePresenterModule, ActivityModule activityModule) {
        // Both modules are null-checked before initialize(), because the contract-view and
        // fragment-manager factories are built from them.
        this.profilePresenterModule = Preconditions.checkNotNull(profilePresenterModule);
        this.activityModule = Preconditions.checkNotNull(activityModule);
        initialize();
      }

      /**
       * The order is members injector, contract view and fragment manager first, then the
       * presenter, then the activity injector that takes the presenter provider. Swapping any step
       * would pass a null provider.
       */
      @SuppressWarnings("unchecked")
      private void initialize() {
        this.profilePresenterMembersInjector = ProfilePresenter_MembersInjector.create();
        this.provideProfileContractViewProvider =
            ProfilePresenterModule_ProvideProfileContractViewFactory.create(
                profilePresenterModule);
        // DoubleCheck makes this component hand out a single FragmentManager, created lazily on
        // the first get(). Other Profile providers are not wrapped this way.
        this.provideSupportFragmentManagerProvider =
            DoubleCheck.provider(
                ActivityModule_ProvideSupportFragmentManagerFactory.create(activityModule));
        this.profilePresenterProvider =
            ProfilePresenter_Factory.create(
                profilePresenterMembersInjector,
                provideProfileContractViewProvider,
                DaggerMainApplicationComponent.this.qiniuServiceProvider,
                provideSupportFragmentManagerProvider,
                DaggerMainApplicationComponent.this.provideUserDataStoreProvider,
                DaggerMainApplicationComponent.this.provideUserManagerProvider,
                DaggerMainApplicationComponent.this.sysManRepositoryProvider,
                DaggerMainApplicationComponent.this.mainRepositoryProvider);
        // The activity receives profilePresenterProvider. Any presenter it gets comes from that
        // provider when the injector asks for it.
        this.profileActivityMembersInjector =
            ProfileActivity_MembersInjector.create(
                DaggerMainApplicationComponent.this.provideUserManagerProvider,
                DaggerMainApplicationComponent.this.qiniuServiceProvider,
                profilePresenterProvider);
      }

      @Override
      public void inject(ProfileActivity activity) {
        profileActivityMembersInjector.injectMembers(activity);
      }
    }

    /**
     * Shares the user-level providers with the other check-in components. It supplies separate
     * injectors for the activity and the adapter.
     */
    private final class CheckInStationTrackComponentImpl implements CheckInStationTrackComponent {
      private Provider<CheckInStationTrackPresenter> checkInStationTrackPresenterProvider;

      private MembersInjector<CheckInStationTrackActivity>
          checkInStationTrackActivityMembersInjector;

      private MembersInjector<CheckInTrackAdapter> checkInTrackAdapterMembersInjector;

      private final CheckInStationTrackModule checkInStationTrackModule;

      private final ActivityModule activityModule;

      /**
       * A null module throws before any provider is built.
       */
      private CheckInStationTrackComponentImpl(
          CheckInStationTrackModule checkInStationTrackModule, ActivityModule activityModule) {
        this.checkInStationTrackModule = Preconditions.checkNotNull(checkInStationTrackModule);
        this.activityModule = Preconditions.checkNotNull(activityModule);
        initialize();
      }

      /**
       * Both injectors are independent of the presenter, so only the presenter factory depends on
       * earlier fields being set.
       */
      @SuppressWarnings("unchecked")
      private void initialize() {
        this.checkInStationTrackActivityMembersInjector =
            CheckInStationTrackActivity_MembersInjector.create(
                DaggerMainApplicationComponent.this.provideUserManagerProvider);
        this.checkInTrackAdapterMembersInjector =
            CheckInTrackAdapter_MembersInjector.create(
                DaggerMainApplicationComponent.this.qiniuServiceProvider);
        // The noOp injector means no member injection runs on the presenter after construction.
        // Everything it receives goes through the factory arguments listed below.
        this.checkInStationTrackPresenterProvider =
            CheckInStationTrackPresenter_Factory.create(
                MembersInjectors.<CheckInStationTrackPresenter>noOp(),
                provideUserIdProvider,
                DaggerMainApplicationComponent.this.tourCheckInRepositoryProvider,
                stationsRepositoryProvider,
                DaggerMainApplicationComponent.this.sysManRepositoryProvider,
                provideCompanyManagerProvider,
                DaggerMainApplicationComponent.this.qiniuServiceProvider,
                DaggerMainApplicationComponent.this.provideLocationRepositoryProvider);
      }

      @Override
      public void inject(CheckInStationTrackActivity activity) {
        checkInStationTrackActivityMembersInjector.injectMembers(activity);
      }

      /**
       * The fragment injector is a no-op, so this call leaves the fragment unchanged. Any fragment
       * dependencies must come from elsewhere, such as presenter().
       */
      @Override
      public void inject(CheckInStationTrackFragment fragment) {
        MembersInjectors.<CheckInStationTrackFragment>noOp().injectMembers(fragment);
      }

      @Override
      public void inject(CheckInTrackAdapter adapter) {
        checkInTrackAdapterMembersInjector.injectMembers(adapter);
      }

      @Override
      public CheckInStationTrackPresenter presenter() {
        return checkInStationTrackPresenterProvider.get();
      }
    }

    /**
     * Unlike the other check-in presenters, this one gets no user id or location repository.
     */
    private final class CheckInDetailComponentImpl implements CheckInDetailComponent {
      private Provider<CheckInDetailPresenter> checkInDetailPresenterProvider;

      private MembersInjector<CheckInDetailActivity> checkInDetailActivityMembersInjector;

      private final CheckInDetailModule checkInDetailModule;

      private final ActivityModule activityModule;

      /**
       * Both modules are null-checked and stored before the providers are built.
       */
      private CheckInDetailComponentImpl(
          CheckInDetailModule checkInDetailModule, ActivityModule activityModule) {
        this.checkInDetailModule = Preconditions.checkNotNull(checkInDetailModule);
        this.activityModule = Preconditions.checkNotNull(activityModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.checkInDetailActivityMembersInjector =
            CheckInDetailActivity_MembersInjector.create(
                DaggerMainApplicationComponent.this.provideUserManagerProvider);
        this.checkInDetailPresenterProvider =
            CheckInDetailPresenter_Factory.create(
                MembersInjectors.<CheckInDetailPresenter>noOp(),
                DaggerMainApplicationComponent.this.qiniuServiceProvider,
                provideCompanyManagerProvider,
                DaggerMainApplicationComponent.this.sysManRepositoryProvider,
                DaggerMainApplicationComponent.this.tourCheckInRepositoryProvider);
      }

      @Override
      public void inject(CheckInDetailActivity activity) {
        checkInDetailActivityMembersInjector.injectMembers(activity);
      }

      /**
       * A no-op: the fragment has no injected members here.
       */
      @Override
      public void inject(CheckInDetailFragment fragment) {
        MembersInjectors.<CheckInDetailFragment>noOp().injectMembers(fragment);
      }

      @Override
      public CheckInDetailPresenter presenter() {
        return checkInDetailPresenterProvider.get();
      }
    }

    /**
     * The constructor's first parameter is stored in checkInModule, so CheckInDistComponent is
     * built from a CheckInModule.
     */
    private final class CheckInDistComponentImpl implements CheckInDistComponent {
      private Provider<CheckInDistPresenter> checkInDistPresenterProvider;

      private MembersInjector<CheckInDistActivity> checkInDistActivityMembersInjector;

      private final CheckInModule checkInModule;

      private final ActivityModule activityModule;

      private CheckInDistComponentImpl(
          CheckInModule checkInDistModule, ActivityModule activityModule) {
        this.checkInModule = Preconditions.checkNotNull(checkInDistModule);
        this.activityModule = Preconditions.checkNotNull(activityModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.checkInDistActivityMembersInjector =
            CheckInDistActivity_MembersInjector.create(
                DaggerMainApplicationComponent.this.provideUserManagerProvider);
        // Takes the same argument list as MyCheckInPresenter_Factory below. Both use the user id,
        // company manager, tour check-in, sysman, Qiniu and location providers.
        this.checkInDistPresenterProvider =
            CheckInDistPresenter_Factory.create(
                MembersInjectors.<CheckInDistPresenter>noOp(),
                provideUserIdProvider,
                provideCompanyManagerProvider,
                DaggerMainApplicationComponent.this.tourCheckInRepositoryProvider,
                DaggerMainApplicationComponent.this.sysManRepositoryProvider,
                DaggerMainApplicationComponent.this.qiniuServiceProvider,
                DaggerMainApplicationComponent.this.provideLocationRepositoryProvider);
      }

      @Override
      public void inject(CheckInDistActivity activity) {
        checkInDistActivityMembersInjector.injectMembers(activity);
      }

      /**
       * A no-op: the fragment has no injected members here.
       */
      @Override
      public void inject(CheckInDistFragment fragment) {
        MembersInjectors.<CheckInDistFragment>noOp().injectMembers(fragment);
      }

      @Override
      public CheckInDistPresenter presenter() {
        return checkInDistPresenterProvider.get();
      }
    }

    /**
     * Mirrors CheckInDistComponentImpl apart from its module type and the presenter it builds.
     */
    private final class MyCheckInComponentImpl implements MyCheckInComponent {
      private Provider<MyCheckInPresenter> myCheckInPresenterProvider;

      private MembersInjector<MyCheckActivity> myCheckActivityMembersInjector;

      private final MyCheckInModule myCheckInModule;

      private final ActivityModule activityModule;

      private MyCheckInComponentImpl(MyCheckInModule myCheckInModule, ActivityModule activityModule) {
        this.myCheckInModule = Preconditions.checkNotNull(myCheckInModule);
        this.activityModule = Preconditions.checkNotNull(activityModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.myCheckActivityMembersInjector =
            MyCheckActivity_MembersInjector.create(
                DaggerMainApplicationComponent.this.provideUserManagerProvider);
        // The presenter provider is not wrapped in DoubleCheck, so each presenter() call goes
        // straight to the factory.
        this.myCheckInPresenterProvider =
            MyCheckInPresenter_Factory.create(
                MembersInjectors.<MyCheckInPresenter>noOp(),
                provideUserIdProvider,
                provideCompanyManagerProvider,
                DaggerMainApplicationComponent.this.tourCheckInRepositoryProvider,
                DaggerMainApplicationComponent.this.sysManRepositoryProvider,
                DaggerMainApplicationComponent.this.qiniuServiceProvider,
                DaggerMainApplicationComponent.this.provideLocationRepositoryProvider);
      }

      @Override
      public void inject(MyCheckActivity activity) {
        myCheckActivityMembersInjector.injectMembers(activity);
      }

      /**
       * A no-op: the fragment has no injected members here.
       */
      @Override
      public void inject(MyCheckInFragment fragment) {
        MembersInjectors.<MyCheckInFragment>noOp().injectMembers(fragment);
      }

      @Override
      public MyCheckInPresenter presenter() {
        return myCheckInPresenterProvider.get();
      }
    }

    private final class TourCheckInDetailComponentImpl implements TourCheckInDetailComponent {
      private Provider<TourCheckInDetailPresenter> tourCheckInDetailPresenterProvider;

      private final TourCheckInDetailModule tourCheckInDetailModule;

      private final ActivityModule activityModule;

      /**
       * Both modules are null-checked on construction.
       */
      private TourCheckInDetailComponentImpl(
          TourCheckInDetailModule tourCheckInDetailModule, ActivityModule activityModule) {
        this.tourCheckInDetailModule = Preconditions.checkNotNull(tourCheckInDetailModule);
        this.activityModule = Preconditions.checkNotNull(activityModule);
      }
    }
  }
}
