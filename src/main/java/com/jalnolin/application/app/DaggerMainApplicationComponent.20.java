package com.jalnolin.application.app;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.FragmentManager;
import com.jalnolin.application.filemanager.FileManagerActivity;
import com.jalnolin.application.filemanager.FileManagerComponent;
import com.jalnolin.application.filemanager.FileManagerFragment;
import com.jalnolin.application.filemanager.FileManagerModule;
import com.jalnolin.application.filemanager.FileManagerPresenter;
import com.jalnolin.application.filemanager.FileManagerPresenter_Factory;
import com.jalnolin.application.main.v2.events.detail.EventDetailsBean;
import com.jalnolin.application.main.v2.events.detail.EventDetailsPresenter;
import com.jalnolin.application.main.v2.events.detail.EventsDetailComponent;
import com.jalnolin.application.main.v2.events.detail.EventsDetailModule;
import com.jalnolin.application.station.addeditcustomer.AddEditCustomerActivity;
import com.jalnolin.application.station.addeditcustomer.AddEditCustomerActivity_MembersInjector;
import com.jalnolin.application.station.addeditcustomer.AddEditCustomerComponent;
import com.jalnolin.application.station.addeditcustomer.AddEditCustomerFragment;
import com.jalnolin.application.station.addeditcustomer.AddEditCustomerPresenter;
import com.jalnolin.application.station.addeditcustomer.AddEditCustomerPresenterModule;
import com.jalnolin.application.station.addeditcustomer.AddEditCustomerPresenterModule_ProvideAddEditCustomerContractViewFactory;
import com.jalnolin.application.station.addeditcustomer.AddEditCustomerPresenterModule_ProvideStationIdFactory;
import com.jalnolin.application.station.addeditcustomer.AddEditCustomerPresenter_Factory;
import com.jalnolin.application.station.stationlist.StationListActivity;
import com.jalnolin.application.station.stationlist.StationListActivity_MembersInjector;
import com.jalnolin.application.station.stationlist.StationListComponent;
import com.jalnolin.application.station.stationlist.StationListPresenter;
import com.jalnolin.application.station.stationlist.StationListPresenterModule;
import com.jalnolin.application.station.stationlist.StationListPresenterModule_ProvideStationListContractViewFactory;
import com.jalnolin.application.station.stationlist.StationListPresenter_Factory;
import com.jalnolin.application.tourchekin.v2.TourCheckInActivity;
import com.jalnolin.application.tourchekin.v2.TourCheckInActivity_MembersInjector;
import com.jalnolin.application.tourchekin.v2.TourCheckInComponent;
import com.jalnolin.application.tourchekin.v2.TourCheckInFragment;
import com.jalnolin.application.tourchekin.v2.TourCheckInPresenter;
import com.jalnolin.application.tourchekin.v2.TourCheckInPresenterModule;
import com.jalnolin.application.tourchekin.v2.TourCheckInPresenter_Factory;
import com.jalnolin.application.tourchekin.v2.add.CheckInAddComponent;
import com.jalnolin.application.tourchekin.v2.add.CheckInAddFragment;
import com.jalnolin.application.tourchekin.v2.add.CheckInAddPresenter;
import com.jalnolin.application.tourchekin.v2.add.CheckInAddPresenter_Factory;
import com.jalnolin.application.tourchekin.v2.add.detail.TourCheckInDetailComponent;
import com.jalnolin.application.tourchekin.v2.add.detail.TourCheckInDetailFragment;
import com.jalnolin.application.tourchekin.v2.add.detail.TourCheckInDetailModule;
import com.jalnolin.application.tourchekin.v2.add.detail.TourCheckInDetailPresenter;
import com.jalnolin.application.tourchekin.v2.add.detail.TourCheckInDetailPresenter_Factory;
import com.jalnolin.application.tourchekin.v2.statistic.TourStatisticManagerComponent;
import com.jalnolin.application.tourchekin.v2.statistic.TourStatisticManagerFragment;
import com.jalnolin.application.tourchekin.v2.statistic.station.TourStatisticStationComponent;
import com.jalnolin.application.tourchekin.v2.statistic.station.TourStatisticStationModule;
import com.jalnolin.application.tourchekin.v2.statistic.station.TourStatisticStationModule_ProvidesContainerFactory;
import com.jalnolin.application.tourchekin.v2.statistic.station.TourStatisticStationPresenter;
import com.jalnolin.application.tourchekin.v2.statistic.station.TourStatisticStationPresenter_Factory;
import com.jalnolin.application.tourchekin.v2.statistic.team.TourStatisticTeamComponent;
import com.jalnolin.application.tourchekin.v2.statistic.team.TourStatisticTeamModule;
import com.jalnolin.application.tourchekin.v2.statistic.team.TourStatisticTeamModule_ProvidesContainerFactory;
import com.jalnolin.application.tourchekin.v2.statistic.team.TourStatisticTeamPresenter;
import com.jalnolin.application.tourchekin.v2.statistic.team.TourStatisticTeamPresenter_Factory;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.ActivityModule_ProvideActivityFactory;
import com.jalnolin.common.dagger.ActivityModule_ProvideSupportFragmentManagerFactory;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.schedule.ScheduleRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.thirdparty.sms.SmsService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.user.UserDataStore;
import com.jalnolin.common.user.UserManager;
import com.jalnolin.schedule.temporary.ScheduleCheckInPresenter;
import com.jalnolin.schedule.temporary.ScheduleCheckInPresenter_Factory;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

/**
 * Dagger component for the application scope. Each nested *ComponentImpl is a subcomponent that
 * reaches the application-level providers through the enclosing instance, so a subcomponent can
 * only exist while its parent instance is alive.
 */
public final class DaggerMainApplicationComponent implements MainApplicationComponent {
  /**
   * These application-level providers are read by every nested subcomponent when it initializes.
   * Any of them still null at that point is passed into a factory as null, so they must be
   * assigned before the first subcomponent is built.
   */
  private Provider<QiniuService> qiniuServiceProvider;
  private Provider<SysManRepository> sysManRepositoryProvider;
  private Provider<ScheduleRepository> scheduleRepositoryProvider;
  private Provider<LocationRepository> provideLocationRepositoryProvider;
  private MembersInjector<FileManagerActivity> fileManagerActivityMembersInjector;
  private Provider<Application> provideApplicationProvider;
  private Provider<Picasso> providePicassoProvider;
  private Provider<UserDataStore> provideUserDataStoreProvider;
  private Provider<UserManager> provideUserManagerProvider;
  private Provider<RxBus> rxBusProvider;
  private Provider<SmsService> smsServiceProvider;
  private Provider<TourCheckInRepository> tourCheckInRepositoryProvider;

  /**
   * Subcomponent that holds the providers for the signed-in user. Every feature component below is
   * an inner class of it and reads these fields through UserComponentImpl.this, so a feature
   * component always sees the user bindings of the instance that created it.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<UserCompanyManager> provideCompanyManagerProvider;

    private Provider<SysUser> provideUserProvider;

    private Provider<PermissionsController> providePermissionsControllerProvider;
    /**
     * Supplies the user id as a boxed Long. Factories that take it receive a Provider and not a
     * value, so the id is read each time a presenter is built.
     */
    private Provider<Long> provideUserIdProvider;
    private Provider<StationsRepository> stationsRepositoryProvider;

    private final class station_stationlist_StationListComponentImpl
        implements StationListComponent {
      private final StationListPresenterModule stationListPresenterModule;

      private Provider provideStationListContractViewProvider;

      private Provider<StationListPresenter> stationListPresenterProvider;

      private MembersInjector<StationListActivity> stationListActivityMembersInjector;

      private station_stationlist_StationListComponentImpl(
          StationListPresenterModule stationListPresenterModule) {
        // Fails fast on a null module, so initialize() can rely on stationListPresenterModule
        // being set.
        this.stationListPresenterModule = Preconditions.checkNotNull(stationListPresenterModule);
        initialize();
      }

      /**
       * The order here matters. The contract-view provider must be assigned before the presenter
       * factory captures it, and the presenter provider must be assigned before the activity
       * injector captures it. If they were reordered, null would be captured.
       */
      @SuppressWarnings("unchecked")
      private void initialize() {
        this.provideStationListContractViewProvider =
            StationListPresenterModule_ProvideStationListContractViewFactory.create(
                stationListPresenterModule);
        // This binding is unscoped, with no DoubleCheck, so every get() builds a new
        // StationListPresenter.
        this.stationListPresenterProvider =
            StationListPresenter_Factory.create(
                provideStationListContractViewProvider,
                UserComponentImpl.this.stationsRepositoryProvider,
                qiniuServiceProvider,
                UserComponentImpl.this.providePermissionsControllerProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                UserComponentImpl.this.provideUserIdProvider);
        // The activity receives the application-level UserManager along with the presenter
        // provider from this component.
        this.stationListActivityMembersInjector =
            StationListActivity_MembersInjector.create(
                provideUserManagerProvider, stationListPresenterProvider);
      }

      @Override
      public void inject(StationListActivity activity) {
        stationListActivityMembersInjector.injectMembers(activity);
      }
    }

    private final class AddEditCustomerComponentImpl implements AddEditCustomerComponent {
      private final ActivityModule activityModule;

      private final AddEditCustomerPresenterModule addEditCustomerPresenterModule;

      private Provider provideAddEditCustomerContractViewProvider;

      private Provider<Long> provideStationIdProvider;

      private Provider<FragmentManager> provideSupportFragmentManagerProvider;
      private Provider<AddEditCustomerPresenter> addEditCustomerPresenterProvider;

      private MembersInjector<AddEditCustomerActivity> addEditCustomerActivityMembersInjector;

      private AddEditCustomerComponentImpl(
          AddEditCustomerPresenterModule addEditCustomerPresenterModule,
          ActivityModule activityModule) {
        // Both modules are checked for null before initialize() runs, because factories created
        // there keep references to them.
        this.addEditCustomerPresenterModule =
            Preconditions.checkNotNull(addEditCustomerPresenterModule);
        this.activityModule = Preconditions.checkNotNull(activityModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.provideAddEditCustomerContractViewProvider =
            AddEditCustomerPresenterModule_ProvideAddEditCustomerContractViewFactory.create(
                addEditCustomerPresenterModule);
        this.provideStationIdProvider =
            AddEditCustomerPresenterModule_ProvideStationIdFactory.create(
                addEditCustomerPresenterModule);
        // DoubleCheck caches the FragmentManager. Every presenter built from this component
        // instance shares one FragmentManager, which comes from the ActivityModule it was given.
        this.provideSupportFragmentManagerProvider =
            DoubleCheck.provider(
                ActivityModule_ProvideSupportFragmentManagerFactory.create(activityModule));
        // The argument order must match the parameter order of
        // AddEditCustomerPresenter_Factory.create. Two arguments are Provider<Long> (station id
        // and user id), so swapping them would still compile but feed the wrong values.
        this.addEditCustomerPresenterProvider =
            AddEditCustomerPresenter_Factory.create(
                provideAddEditCustomerContractViewProvider,
                provideStationIdProvider,
                qiniuServiceProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                UserComponentImpl.this.stationsRepositoryProvider,
                provideSupportFragmentManagerProvider,
                UserComponentImpl.this.providePermissionsControllerProvider,
                UserComponentImpl.this.provideUserIdProvider);
        this.addEditCustomerActivityMembersInjector =
            AddEditCustomerActivity_MembersInjector.create(
                provideUserManagerProvider, addEditCustomerPresenterProvider);
      }

      @Override
      public void inject(AddEditCustomerActivity activity) {
        addEditCustomerActivityMembersInjector.injectMembers(activity);
      }

      /**
       * Nothing is injected into this fragment. The call only satisfies the interface method.
       */
      @Override
      public void inject(AddEditCustomerFragment fragment) {
        MembersInjectors.noOp().injectMembers(fragment);
      }
    }


    private final class FileManagerComponentImpl implements FileManagerComponent {
      private final FileManagerModule fileManagerModule;

      private final ActivityModule activityModule;

      private Provider<FileManagerPresenter> fileManagerPresenterProvider;

      private FileManagerComponentImpl(FileManagerModule fileManagerModule,
                                       ActivityModule activityModule) {
        // activityModule is checked and stored, but initialize() here does not read it.
        this.fileManagerModule = Preconditions.checkNotNull(fileManagerModule);
        this.activityModule = Preconditions.checkNotNull(activityModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // The presenter uses a no-op members injector, so only its constructor arguments are
        // supplied. No fields are injected.
        this.fileManagerPresenterProvider =
                FileManagerPresenter_Factory.create(MembersInjectors.<FileManagerPresenter>noOp());
      }

      @Override
      public void inject(FileManagerActivity activity) {
        // The activity is injected by the injector held by the application-level component, not by
        // one created in this subcomponent. That injector must be assigned before this method is
        // called.
        DaggerMainApplicationComponent.this.fileManagerActivityMembersInjector.injectMembers(activity);
      }

      @Override
      public void inject(FileManagerFragment fragment) {
        MembersInjectors.noOp().injectMembers(fragment);
      }

      /**
       * Each call returns a new FileManagerPresenter, because the provider is not wrapped in
       * DoubleCheck.
       */
      @Override
      public FileManagerPresenter presenter() {
        return fileManagerPresenterProvider.get();
      }
    }

    private final class TourCheckInDetailComponentImpl implements TourCheckInDetailComponent {
      private final TourCheckInDetailModule tourCheckInDetailModule;

      private final ActivityModule activityModule;

      private Provider<TourCheckInDetailPresenter> tourCheckInDetailPresenterProvider;

      private TourCheckInDetailComponentImpl(TourCheckInDetailModule tourCheckInDetailModule,
                                             ActivityModule activityModule) {
        this.tourCheckInDetailModule = Preconditions.checkNotNull(tourCheckInDetailModule);
        this.activityModule = Preconditions.checkNotNull(activityModule);
        initialize();
      }

      private void initialize() {
        // Application-level providers (repositories, RxBus, SMS, Application, Qiniu) are mixed
        // with user-level ones (user, company manager). Arguments must stay in the factory's
        // parameter order.
        this.tourCheckInDetailPresenterProvider =
            TourCheckInDetailPresenter_Factory.create(
                MembersInjectors.<TourCheckInDetailPresenter>noOp(),
                tourCheckInRepositoryProvider, rxBusProvider, provideLocationRepositoryProvider,
                UserComponentImpl.this.provideUserProvider,
                UserComponentImpl.this.provideCompanyManagerProvider, smsServiceProvider,
                provideApplicationProvider, qiniuServiceProvider);
      }

      @Override
      public TourCheckInDetailPresenter presenter() {
        return tourCheckInDetailPresenterProvider.get();
      }

      @Override
      public void inject(TourCheckInDetailFragment fragment) {
        MembersInjectors.noOp().injectMembers(fragment);
      }
    }

    private final class TourCheckInComponentImpl implements TourCheckInComponent {
      private final TourCheckInPresenterModule tourCheckInPresenterModule;
      private final ActivityModule activityModule;

      private Provider<Activity> provideActivityProvider;

      private Provider<ScheduleCheckInPresenter> scheduleCheckInPresenterProvider;

      private Provider<TourCheckInPresenter> tourCheckInPresenterProvider;

      private MembersInjector<TourCheckInActivity> tourCheckInActivityMembersInjector;

      private TourCheckInComponentImpl(TourCheckInPresenterModule tourCheckInPresenterModule,
                                       ActivityModule activityModule) {
        this.tourCheckInPresenterModule = Preconditions.checkNotNull(tourCheckInPresenterModule);
        this.activityModule = Preconditions.checkNotNull(activityModule);
        initialize();
      }

      private void initialize() {
        // The activity receives only the UserManager. Its presenters are obtained through
        // presenter() and scheduleCheckPresenter(), not through field injection.
        this.tourCheckInActivityMembersInjector =
            TourCheckInActivity_MembersInjector.create(provideUserManagerProvider);
        this.tourCheckInPresenterProvider = TourCheckInPresenter_Factory.create(MembersInjectors.<TourCheckInPresenter>noOp());
        // The schedule presenter combines the current user and company manager with the schedule,
        // location and tour check-in repositories.
        this.scheduleCheckInPresenterProvider = ScheduleCheckInPresenter_Factory.create(
                UserComponentImpl.this.provideUserProvider, scheduleRepositoryProvider, provideLocationRepositoryProvider, tourCheckInRepositoryProvider, UserComponentImpl.this.provideCompanyManagerProvider);
        // The Activity provider is assigned last. It is only read later, when
        // CheckInAddComponentImpl is built, so the order within this method does not matter for
        // it. It must still be set before checkInAddComponent() is called.
        this.provideActivityProvider =
            DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModule));
      }

      @Override
      public void inject(TourCheckInActivity activity) {
        tourCheckInActivityMembersInjector.injectMembers(activity);
      }

      @Override
      public void inject(TourCheckInFragment fragment) {
        MembersInjectors.noOp().injectMembers(fragment);
      }

      /**
       * A new child component is created on every call, so its unscoped presenter providers are
       * not shared between calls.
       */
      @Override
      public CheckInAddComponent checkInAddComponent() {
        return new CheckInAddComponentImpl();
      }

      @Override
      public TourStatisticManagerComponent tourStatisticManagerComponent() {
        return new TourStatisticManagerComponentImpl();
      }

      @Override
      public TourCheckInPresenter presenter() {
        return tourCheckInPresenterProvider.get();
      }

      @Override
      public ScheduleCheckInPresenter scheduleCheckPresenter() {
        return scheduleCheckInPresenterProvider.get();
      }

      /**
       * This child has no modules and no state of its own. It only creates the team and station
       * statistic components, and each call creates a new one.
       */
      private final class TourStatisticManagerComponentImpl implements TourStatisticManagerComponent {

        @Override
        public void inject(TourStatisticManagerFragment fragment) {
          MembersInjectors.noOp().injectMembers(fragment);
        }

        @Override
        public TourStatisticTeamComponent tourStatisticTeamComponent() {
          return new TourStatisticTeamComponentImpl();
        }

        @Override
        public TourStatisticStationComponent tourStatisticStationComponent() {
          return new TourStatisticStationComponentImpl();
        }

        private final class TourStatisticStationComponentImpl implements TourStatisticStationComponent {
          /**
           * The module is created inline instead of being passed in, so this component needs no
           * builder arguments.
           */
          private final TourStatisticStationModule tourStatisticStationModule = new TourStatisticStationModule();

          private Provider providesContainerProvider;

          private Provider<TourStatisticStationPresenter> tourStatisticStationPresenterProvider;

          private TourStatisticStationComponentImpl() {
            initialize();
          }

          private void initialize() {
            // DoubleCheck makes the container a single instance per component. Every presenter
            // from this component instance receives the same container.
            this.providesContainerProvider = DoubleCheck.provider(TourStatisticStationModule_ProvidesContainerFactory.create(tourStatisticStationModule));
            // These names refer to the enclosing UserComponentImpl and application-level fields,
            // found through inner-class scoping without an explicit qualifier.
            this.tourStatisticStationPresenterProvider = TourStatisticStationPresenter_Factory.create(MembersInjectors.<TourStatisticStationPresenter>noOp(), providesContainerProvider, stationsRepositoryProvider, tourCheckInRepositoryProvider, provideCompanyManagerProvider, provideUserIdProvider, provideApplicationProvider, providePicassoProvider);
          }

          @Override
          public TourStatisticStationPresenter presenter() {
            return tourStatisticStationPresenterProvider.get();
          }
        }

        private final class TourStatisticTeamComponentImpl implements TourStatisticTeamComponent {
          private final TourStatisticTeamModule tourStatisticTeamModule = new TourStatisticTeamModule();
          private Provider providesContainerProvider;

          private Provider<TourStatisticTeamPresenter> tourStatisticTeamPresenterProvider;

          private TourStatisticTeamComponentImpl() {
            initialize();
          }

          @SuppressWarnings("unchecked")
          private void initialize() {
            // As with the station component, the container is cached once per
            // TourStatisticTeamComponentImpl instance.
            this.providesContainerProvider = DoubleCheck.provider(TourStatisticTeamModule_ProvidesContainerFactory.create(tourStatisticTeamModule));
            // Argument order must follow TourStatisticTeamPresenter_Factory.create. Permissions
            // and user come from the user scope, and the repositories come from the application
            // scope.
            this.tourStatisticTeamPresenterProvider = TourStatisticTeamPresenter_Factory.create(MembersInjectors.<TourStatisticTeamPresenter>noOp(), qiniuServiceProvider, UserComponentImpl.this.provideUserProvider, UserComponentImpl.this.provideCompanyManagerProvider, tourCheckInRepositoryProvider, providesContainerProvider, sysManRepositoryProvider, providePermissionsControllerProvider, provideLocationRepositoryProvider);
          }

          @Override
          public TourStatisticTeamPresenter presenter() {
            return tourStatisticTeamPresenterProvider.get();
          }
        }
      }

      private final class CheckInAddComponentImpl implements CheckInAddComponent {

        private Provider<CheckInAddPresenter> checkInAddPresenterProvider;

        private CheckInAddComponentImpl() {
          initialize();
        }

        private void initialize() {
          // provideActivityProvider belongs to the enclosing TourCheckInComponentImpl, so
          // presenters from this component share that component's cached Activity.
          this.checkInAddPresenterProvider = CheckInAddPresenter_Factory.create(
              MembersInjectors.<CheckInAddPresenter>noOp(),
              provideActivityProvider,
              UserComponentImpl.this.stationsRepositoryProvider,
              UserComponentImpl.this.providePermissionsControllerProvider,
              tourCheckInRepositoryProvider,
              qiniuServiceProvider,
              UserComponentImpl.this.provideUserProvider,
              provideUserDataStoreProvider,
              UserComponentImpl.this.provideCompanyManagerProvider,
              sysManRepositoryProvider,
              provideLocationRepositoryProvider,
              scheduleRepositoryProvider);
        }

        @Override
        public CheckInAddPresenter presenter() {
          return checkInAddPresenterProvider.get();
        }

        @Override
        public void inject(CheckInAddFragment fragment) {
          MembersInjectors.noOp().injectMembers(fragment);
        }
      }
    }

    /**
     * The constructor stores and null-checks the module and then calls initialize(). The two
     * provider fields are filled there.
     */
    private final class EventsDetailComponentImpl implements EventsDetailComponent {
      private final EventsDetailModule eventsDetailModule;

      private Provider<EventDetailsPresenter> eventDetailsPresenterProvider;

      private Provider<EventDetailsBean> providesEventDetailsBeanProvider;

      private EventsDetailComponentImpl(EventsDetailModule eventsDetailModule) {
        this.eventsDetailModule = Preconditions.checkNotNull(eventsDetailModule);
        initialize();
      }
    }
  }
}
