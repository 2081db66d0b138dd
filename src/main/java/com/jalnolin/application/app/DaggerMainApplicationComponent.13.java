package com.jalnolin.application.app;

import android.app.Application;
import android.support.v4.app.FragmentManager;
import com.jalnolin.application.chart.historybarcharts.HistoryBarCharPresenter;
import com.jalnolin.application.chart.historybarcharts.HistoryBarCharPresenter_Factory;
import com.jalnolin.application.chart.historybarcharts.HistoryBarChartComponent;
import com.jalnolin.application.chart.historybarcharts.HistoryBarChartModule;
import com.jalnolin.application.chart.historybarcharts.HistoryBarChartModule_ProvideDasfIdFactory;
import com.jalnolin.application.chart.historybarcharts.HistoryBarChartModule_ProvideWorkSpaceFactory;
import com.jalnolin.application.chart.historybarcharts.HistoryBarChartModule_ProvidesAccFactory;
import com.jalnolin.application.chart.historylinechart.HistoryLineChartComponent;
import com.jalnolin.application.chart.historylinechart.HistoryLineChartModule;
import com.jalnolin.application.chart.historylinechart.HistoryLineChartModule_ProvideDasTypeFactory;
import com.jalnolin.application.chart.historylinechart.HistoryLineChartModule_ProvideIDFactory;
import com.jalnolin.application.chart.historylinechart.HistoryLineChartModule_ProvideWorkSpaceFactory;
import com.jalnolin.application.chart.historylinechart.HistoryLineChartPresenter;
import com.jalnolin.application.chart.historylinechart.HistoryLineChartPresenter_Factory;
import com.jalnolin.application.company.editemployee.EditEmployeeActivity;
import com.jalnolin.application.company.editemployee.EditEmployeeActivity_MembersInjector;
import com.jalnolin.application.company.editemployee.EditEmployeeComponent;
import com.jalnolin.application.company.editemployee.EditEmployeeContract;
import com.jalnolin.application.company.editemployee.EditEmployeeFragment;
import com.jalnolin.application.company.editemployee.EditEmployeePresenter;
import com.jalnolin.application.company.editemployee.EditEmployeePresenterModule;
import com.jalnolin.application.company.editemployee.EditEmployeePresenterModule_ProvideEditContractViewFactory;
import com.jalnolin.application.company.editemployee.EditEmployeePresenterModule_ProvideStationIdFactory;
import com.jalnolin.application.company.editemployee.EditEmployeePresenter_Factory;
import com.jalnolin.application.defect.defectlist.DefectListComponent;
import com.jalnolin.application.defect.defectlist.DefectListModule;
import com.jalnolin.application.defect.defectlist.DefectListModule_ProvideBeanFactory;
import com.jalnolin.application.defect.defectlist.DefectListModule_ProvideStaionFactory;
import com.jalnolin.application.defect.defectlist.DefectListPresenter;
import com.jalnolin.application.defect.defectlist.DefectListPresenter_Factory;
import com.jalnolin.application.station.customer.customerlist.CustomerInfoListActivity;
import com.jalnolin.application.station.customer.customerlist.CustomerInfoListComponent;
import com.jalnolin.application.station.customer.customerlist.CustomerInfoListContract;
import com.jalnolin.application.station.customer.customerlist.CustomerInfoListFragment;
import com.jalnolin.application.station.customer.customerlist.CustomerInfoListFragment_MembersInjector;
import com.jalnolin.application.station.customer.customerlist.CustomerInfoListPresenter;
import com.jalnolin.application.station.customer.customerlist.CustomerInfoListPresenterModule;
import com.jalnolin.application.station.customer.customerlist.CustomerInfoListPresenterModule_CustomerInfoListContractFactory;
import com.jalnolin.application.station.customer.customerlist.CustomerInfoListPresenterModule_ProvideStationIdFactory;
import com.jalnolin.application.station.customer.customerlist.CustomerInfoListPresenter_Factory;
import com.jalnolin.application.station.customer.customerlist.CustomerInfoListPresenter_MembersInjector;
import com.jalnolin.application.station.picker.StationPickerComponent;
import com.jalnolin.application.station.picker.StationPickerModule;
import com.jalnolin.application.station.picker.StationPickerModule_ProvideCheckedStationsFactory;
import com.jalnolin.application.station.picker.StationPickerModule_ProvideCompanyIdFactory;
import com.jalnolin.application.station.picker.StationPickerPresenter;
import com.jalnolin.application.station.picker.StationPickerPresenter_Factory;
import com.jalnolin.application.station.picker2.StationPickerComponent2;
import com.jalnolin.application.station.picker2.StationPickerModule2;
import com.jalnolin.application.station.picker2.StationPickerPresenter2;
import com.jalnolin.application.station.picker2.StationPickerPresenter2_Factory;
import com.jalnolin.application.station.v2.basic.alarm.AlarmComponent;
import com.jalnolin.application.station.v2.basic.alarm.AlarmModule;
import com.jalnolin.application.station.v2.basic.alarm.AlarmModule_ProvideStationIdFactory;
import com.jalnolin.application.station.v2.basic.alarm.AlarmPresenter;
import com.jalnolin.application.station.v2.basic.alarm.AlarmPresenter_Factory;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.ActivityModule_ProvideSupportFragmentManagerFactory;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.defect.DefectDataSource;
import com.jalnolin.common.data.defect.DefectRepository;
import com.jalnolin.common.data.defect.DefectRepository_Factory;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.data.hisdata.HisDataRepository;
import com.jalnolin.common.data.meas.MeasRepository;
import com.jalnolin.common.data.objectmodel.ObjectModelRepository;
import com.jalnolin.common.data.objectmodel.ObjectModelRepository_Factory;
import com.jalnolin.common.data.objectmodel.local.ObjectModeLocalDataSource;
import com.jalnolin.common.data.objectmodel.remote.ObjectModeRemoteDataSource;
import com.jalnolin.common.data.report.MonthReportRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.db.AppDatabaseHelper;
import com.jalnolin.common.db.UserDatabaseHelper;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.user.UserDataStore;
import com.jalnolin.common.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root object graph. Its Provider fields are shared by every nested component below, which reads
 * them through DaggerMainApplicationComponent.this. Any subcomponent built later sees the same
 * provider instances, so a singleton held here is shared app-wide.
 */
public final class DaggerMainApplicationComponent implements MainApplicationComponent {
  private Provider<Application> provideApplicationProvider;
  private Provider<Integer> provideAppIdProvider;
  private Provider<AppDatabaseHelper> provideDatabaseHelperProvider;
  private Provider<UserDataStore> provideUserDataStoreProvider;
  private Provider<UserManager> provideUserManagerProvider;

  private Provider<DataDictRepository> dataDictRepositoryProvider;
  private Provider<SysManRepository> sysManRepositoryProvider;
  private Provider<HisDataRepository> hisDataRepositoryProvider;
  private Provider<ObjectModeRemoteDataSource>
      providesObjectModeRemoteProvider;
  private Provider<ObjectModeLocalDataSource> providesObjectModeLocalProvider;
  private Provider<DefectDataSource> defectrepositoryRemoteDataSourceProvider;
  private Provider<DefectDataSource> defectrepositoryLocalDataSourceProvider;
  private Provider<DevicesRepository> devicesRepositoryProvider;
  private Provider<MeasRepository> measRepositoryProvider;
  private Provider<QiniuService> qiniuServiceProvider;

  /**
   * Per-user scope. Providers declared here, such as the user id, stations repository and company
   * manager, are handed by reference to each subcomponent's factories. A subcomponent therefore
   * gets values belonging to the user whose UserComponentImpl created it.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<UserDatabaseHelper> provideDatabaseHelperProvider;
    private Provider<EventsRepository> eventsRepositoryProvider;
    private Provider<PermissionsController> providePermissionsControllerProvider;
    private Provider<UserCompanyManager> provideCompanyManagerProvider;
    private Provider<MonthReportRepository> monthReportRepositoryProvider;
    private Provider<Long> provideUserIdProvider;
    private Provider<StationsRepository> stationsRepositoryProvider;
    private MembersInjector<CustomerInfoListActivity>
        customerInfoListActivityMembersInjector;

    /**
     * Graph for the customer list screen. Station id and view are bound once per instance of this
     * component, while a new presenter is built on every injection.
     */
    private final class CustomerInfoListComponentImpl
        implements CustomerInfoListComponent {
      private final CustomerInfoListPresenterModule customerInfoListPresenterModule;
      private Provider<Long> provideStationIdProvider;
      private Provider<CustomerInfoListContract.View> CustomerInfoListContractProvider;
      private final ActivityModule activityModule;
      private MembersInjector<CustomerInfoListPresenter>
          customerInfoListPresenterMembersInjector;
      private Provider<CustomerInfoListPresenter> customerInfoListPresenterProvider;
      private MembersInjector<CustomerInfoListFragment>
          customerInfoListFragmentMembersInjector;

      /**
       * Both modules are checked before initialize() runs. The factories created there capture the
       * module references, so a null module would otherwise fail only later, at the first get().
       */
      private CustomerInfoListComponentImpl(
          CustomerInfoListPresenterModule customerInfoListPresenterModuleParam,
          ActivityModule activityModuleParam) {
        this.customerInfoListPresenterModule =
            Preconditions.checkNotNull(customerInfoListPresenterModuleParam);
        this.activityModule = Preconditions.checkNotNull(activityModuleParam);
        initialize();
      }

      /**
       * Order matters here. Each factory captures the provider object it is given at creation
       * time. Moving a line above the assignment of a field it reads would hand the factory a null
       * provider, and the failure would show only when the presenter is requested.
       */
      private void initialize() {
// The presenter's members injector takes the app id provider. Its fields are filled after
// construction, on top of the constructor arguments listed below.
this.customerInfoListPresenterMembersInjector =                 CustomerInfoListPresenter_MembersInjector.create(
            DaggerMainApplicationComponent.this.provideAppIdProvider);
        // DoubleCheck memoizes the value. Every presenter built by this component instance
        // receives the same station id and the same view.
        this.provideStationIdProvider = DoubleCheck.provider(
            CustomerInfoListPresenterModule_ProvideStationIdFactory.create(
                customerInfoListPresenterModule));
        this.CustomerInfoListContractProvider = DoubleCheck.provider(
            CustomerInfoListPresenterModule_CustomerInfoListContractFactory
                .create(customerInfoListPresenterModule));
        // This provider is not wrapped in DoubleCheck, so each get() builds a new
        // CustomerInfoListPresenter. Every fragment injection gets its own presenter.
        this.customerInfoListPresenterProvider =
            CustomerInfoListPresenter_Factory.create(
                customerInfoListPresenterMembersInjector,
                provideStationIdProvider,
                DaggerMainApplicationComponent.this.qiniuServiceProvider,
                CustomerInfoListContractProvider,
                UserComponentImpl.this.stationsRepositoryProvider,
                DaggerMainApplicationComponent.this.sysManRepositoryProvider,
                UserComponentImpl.this.provideCompanyManagerProvider);
        this.customerInfoListFragmentMembersInjector =
            CustomerInfoListFragment_MembersInjector.create(
                customerInfoListPresenterProvider);
      }

      /**
       * The activity is injected with the user-level members injector, not one built in this
       * component. Its dependencies come only from UserComponentImpl's graph.
       */
      @Override
      public void inject(CustomerInfoListActivity into) {
        UserComponentImpl.this.customerInfoListActivityMembersInjector
            .injectMembers(into);
      }

      @Override
      public void inject(CustomerInfoListFragment into) {
        customerInfoListFragmentMembersInjector.injectMembers(into);
      }
    }

    /**
     * Graph for the station picker. The presenter is memoized, so repeated presenter() calls on
     * one instance return the same object.
     */
    private final class StationPickerComponentImpl
        implements StationPickerComponent {
      private final StationPickerModule stationPickerModule;
      private Provider<StationPickerPresenter> stationPickerPresenterProvider;
      private Provider<Long> provideCompanyIdProvider;
      private Provider<long[]> provideCheckedStationsProvider;

      private StationPickerComponentImpl(StationPickerModule stationPickerModuleParam) {
        this.stationPickerModule = Preconditions.checkNotNull(stationPickerModuleParam);
        initialize();
      }

      /**
       * The company id and checked-station providers are not memoized. The module is queried again
       * whenever a new presenter would be built, but DoubleCheck below builds only one.
       */
      private void initialize() {
        this.provideCompanyIdProvider =
            StationPickerModule_ProvideCompanyIdFactory.create(
                stationPickerModule);
        this.provideCheckedStationsProvider =
            StationPickerModule_ProvideCheckedStationsFactory.create(
                stationPickerModule);
        // noOp members injector: the presenter gets everything through its constructor and has no
        // injected fields.
        this.stationPickerPresenterProvider = DoubleCheck.provider(
            StationPickerPresenter_Factory.create(
                MembersInjectors.<StationPickerPresenter>noOp(),
                provideCompanyIdProvider,
                provideCheckedStationsProvider,
                UserComponentImpl.this.stationsRepositoryProvider));
      }

      @Override
      public StationPickerPresenter presenter() {
        return stationPickerPresenterProvider.get();
      }
    }

    /**
     * Second picker graph. The module is held but not read in initialize(); every dependency comes
     * from the user or application scope.
     */
    private final class StationPickerComponent2Impl
        implements StationPickerComponent2 {
      private final StationPickerModule2 stationPickerModule2;
      private Provider<StationPickerPresenter2> stationPickerPresenter2Provider;

      private StationPickerComponent2Impl(
          StationPickerModule2 stationPickerModule2Param) {
        this.stationPickerModule2 = Preconditions.checkNotNull(stationPickerModule2Param);
        initialize();
      }

      private void initialize() {
        // Not memoized, so each presenter() call returns a new StationPickerPresenter2. Callers
        // that need one shared instance must keep the returned object themselves.
        this.stationPickerPresenter2Provider =
            StationPickerPresenter2_Factory.create(
                MembersInjectors.<StationPickerPresenter2>noOp(),
                UserComponentImpl.this.stationsRepositoryProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                DaggerMainApplicationComponent.this.sysManRepositoryProvider,
                UserComponentImpl.this.provideUserIdProvider,
                UserComponentImpl.this.monthReportRepositoryProvider,
                DaggerMainApplicationComponent.this.provideAppIdProvider,
                DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                DaggerMainApplicationComponent.this.provideApplicationProvider);
      }

      @Override
      public StationPickerPresenter2 presenter() {
        return stationPickerPresenter2Provider.get();
      }
    }

    /**
     * Graph for the employee editor. The activity and the presenter it receives share one memoized
     * presenter per component instance.
     */
    private final class EditEmployeeComponentImpl
        implements EditEmployeeComponent {
      private final EditEmployeePresenterModule editEmployeePresenterModule;
      private Provider<EditEmployeeContract.View> provideEditContractViewProvider;
      private Provider<Long> provideStationIdProvider;
      private final ActivityModule activityModule;
      private Provider<FragmentManager> provideSupportFragmentManagerProvider;
      private Provider<EditEmployeePresenter> editEmployeePresenterProvider;
      private MembersInjector<EditEmployeeActivity> editEmployeeActivityMembersInjector;

      private EditEmployeeComponentImpl(
          EditEmployeePresenterModule editEmployeePresenterModuleParam,
          ActivityModule activityModuleParam) {
        this.editEmployeePresenterModule =
            Preconditions.checkNotNull(editEmployeePresenterModuleParam);
        this.activityModule = Preconditions.checkNotNull(activityModuleParam);
        initialize();
      }

      /**
       * The view, station id and fragment manager are each memoized. The single presenter is
       * therefore built against one fixed view and fragment manager for the life of this
       * component.
       */
      private void initialize() {
this.provideEditContractViewProvider =                 DoubleCheck.provider(
            EditEmployeePresenterModule_ProvideEditContractViewFactory.create(
                editEmployeePresenterModule));
        this.provideStationIdProvider = DoubleCheck.provider(
            EditEmployeePresenterModule_ProvideStationIdFactory.create(
                editEmployeePresenterModule));
        // The fragment manager comes from ActivityModule, so it is tied to the activity the module
        // was built for. Reusing this component across activities would keep the old one.
        this.provideSupportFragmentManagerProvider =
            DoubleCheck.provider(
                ActivityModule_ProvideSupportFragmentManagerFactory.create(
                    activityModule));
        this.editEmployeePresenterProvider = DoubleCheck.provider(
            EditEmployeePresenter_Factory.create(
                DaggerMainApplicationComponent.this.qiniuServiceProvider,
                provideEditContractViewProvider,
                provideStationIdProvider,
                DaggerMainApplicationComponent.this.provideUserDataStoreProvider,
                provideSupportFragmentManagerProvider,
                DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                UserComponentImpl.this.stationsRepositoryProvider,
                UserComponentImpl.this.providePermissionsControllerProvider,
                DaggerMainApplicationComponent.this.sysManRepositoryProvider,
                DaggerMainApplicationComponent.this.provideAppIdProvider,
                UserComponentImpl.this.provideUserIdProvider,
                UserComponentImpl.this.provideCompanyManagerProvider));
        // Built last because it reads editEmployeePresenterProvider. Placing it earlier would
        // capture a null provider.
        this.editEmployeeActivityMembersInjector =
            EditEmployeeActivity_MembersInjector.create(
                DaggerMainApplicationComponent.this.provideUserManagerProvider,
                editEmployeePresenterProvider);
      }

      @Override
      public void inject(EditEmployeeActivity into) {
        editEmployeeActivityMembersInjector.injectMembers(into);
      }

      /**
       * The fragment has no injected members, so this call only satisfies the interface.
       */
      @Override
      public void inject(EditEmployeeFragment into) {
        MembersInjectors.<EditEmployeeFragment>noOp().injectMembers(into);
      }
    }

    /**
     * Line chart graph. Nothing here is memoized, so each presenter() call builds a new presenter
     * and reads the id, type and workspace from the module again.
     */
    private final class HistoryLineChartComponentImpl
        implements HistoryLineChartComponent {
      private Provider<Long> provideIDProvider;
      private Provider<Integer> provideDasTypeProvider;
      private Provider<Integer> provideWorkSpaceProvider;
      private Provider<HistoryLineChartPresenter> historyLineChartPresenterProvider;
      private final HistoryLineChartModule historyLineChartModule;

      private HistoryLineChartComponentImpl(
          HistoryLineChartModule historyLineChartModuleParam) {
        this.historyLineChartModule = Preconditions.checkNotNull(historyLineChartModuleParam);
        initialize();
      }

      private void initialize() {
this.provideIDProvider =                 HistoryLineChartModule_ProvideIDFactory.create(historyLineChartModule);
        this.provideDasTypeProvider =
            HistoryLineChartModule_ProvideDasTypeFactory.create(
                historyLineChartModule);
        this.provideWorkSpaceProvider =
            HistoryLineChartModule_ProvideWorkSpaceFactory.create(
                historyLineChartModule);
        // Argument order follows the presenter constructor's parameters. Several arguments share
        // the Long or Integer type, so swapping two of them would still compile but pass wrong
        // values.
        this.historyLineChartPresenterProvider =
            HistoryLineChartPresenter_Factory.create(
                MembersInjectors.<HistoryLineChartPresenter>noOp(),
                provideIDProvider,
                provideDasTypeProvider,
                UserComponentImpl.this.provideUserIdProvider,
                provideWorkSpaceProvider,
                DaggerMainApplicationComponent.this.hisDataRepositoryProvider,
                DaggerMainApplicationComponent.this.devicesRepositoryProvider,
                UserComponentImpl.this.providePermissionsControllerProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                DaggerMainApplicationComponent.this.measRepositoryProvider);
      }

      @Override
      public HistoryLineChartPresenter presenter() {
        return historyLineChartPresenterProvider.get();
      }
    }

    /**
     * Bar chart graph. It has the same wiring shape as the line chart, with an unmemoized
     * presenter that is rebuilt on each presenter() call.
     */
    private final class HistoryBarChartComponentImpl
        implements HistoryBarChartComponent {
      private Provider<Long> provideDasfIdProvider;
      private Provider<Integer> providesAccProvider;
      private Provider<Integer> provideWorkSpaceProvider;
      private Provider<HistoryBarCharPresenter> historyBarCharPresenterProvider;
      private final HistoryBarChartModule historyBarChartModule;

      private HistoryBarChartComponentImpl(
          HistoryBarChartModule historyBarChartModuleParam) {
        this.historyBarChartModule = Preconditions.checkNotNull(historyBarChartModuleParam);
        initialize();
      }

      private void initialize() {
this.provideDasfIdProvider =                 HistoryBarChartModule_ProvideDasfIdFactory.create(historyBarChartModule);
        this.providesAccProvider =
            HistoryBarChartModule_ProvidesAccFactory.create(historyBarChartModule);
        this.provideWorkSpaceProvider =
            HistoryBarChartModule_ProvideWorkSpaceFactory.create(historyBarChartModule);
        // The Long and Integer providers are positional. The dasf id, acc and workspace must stay
        // in the order the presenter factory expects, because the compiler cannot catch a swap
        // between same-typed values.
        this.historyBarCharPresenterProvider =
            HistoryBarCharPresenter_Factory.create(
                MembersInjectors.<HistoryBarCharPresenter>noOp(),
                provideDasfIdProvider,
                providesAccProvider,
                UserComponentImpl.this.provideUserIdProvider,
                provideWorkSpaceProvider,
                DaggerMainApplicationComponent.this.hisDataRepositoryProvider,
                DaggerMainApplicationComponent.this.devicesRepositoryProvider,
                UserComponentImpl.this.providePermissionsControllerProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                DaggerMainApplicationComponent.this.measRepositoryProvider);
      }

      @Override
      public HistoryBarCharPresenter presenter() {
        return historyBarCharPresenterProvider.get();
      }
    }

    /**
     * Alarm graph. The station id is memoized, but a new presenter is created on each presenter()
     * call.
     */
    private final class AlarmComponentImpl implements AlarmComponent {
      private final AlarmModule alarmModule;
      private Provider<Long> provideStationIdProvider;
      private Provider<AlarmPresenter> alarmPresenterProvider;

      private AlarmComponentImpl(AlarmModule alarmModuleParam) {
        this.alarmModule = Preconditions.checkNotNull(alarmModuleParam);
        initialize();
      }

      private void initialize() {
this.provideStationIdProvider =                 DoubleCheck.provider(
                AlarmModule_ProvideStationIdFactory.create(alarmModule));
        // Uses the user-scoped database helper, not the application-level one declared in the root
        // class.
        this.alarmPresenterProvider = AlarmPresenter_Factory.create(
            MembersInjectors.<AlarmPresenter>noOp(),
            provideStationIdProvider,
            UserComponentImpl.this.provideDatabaseHelperProvider,
            DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
            UserComponentImpl.this.eventsRepositoryProvider);
      }

      @Override
      public AlarmPresenter presenter() {
        return alarmPresenterProvider.get();
      }
    }

    /**
     * Defect list graph. Repositories are built here from application-level data sources rather
     * than taken from a shared scope, so each presenter gets its own repository objects.
     */
    private final class DefectListComponentImpl
        implements DefectListComponent {
      private final DefectListModule defectListModule;
      private Provider provideBeanProvider;
      private Provider<Long> provideStaionProvider;
      private Provider<DefectListPresenter> defectListPresenterProvider;
      private Provider<DefectRepository> defectRepositoryProvider;
      private Provider<ObjectModelRepository> objectModelRepositoryProvider;

      /**
       * The station and bean values are memoized first because the presenter factory below
       * captures their providers.
       */
      private void initialize() {
this.provideStaionProvider =                 DoubleCheck.provider(
                DefectListModule_ProvideStaionFactory.create(defectListModule));
        this.provideBeanProvider = DoubleCheck.provider(
            DefectListModule_ProvideBeanFactory.create(defectListModule));
        // These repository factories are not memoized. Each presenter creation also creates new
        // ObjectModelRepository and DefectRepository instances over the shared data sources.
        this.objectModelRepositoryProvider =
            ObjectModelRepository_Factory.create(
                DaggerMainApplicationComponent.this
                    .providesObjectModeLocalProvider,
                DaggerMainApplicationComponent.this
                    .providesObjectModeRemoteProvider);
        this.defectRepositoryProvider = DefectRepository_Factory.create(
            DaggerMainApplicationComponent.this
                .defectrepositoryRemoteDataSourceProvider,
            DaggerMainApplicationComponent.this
                .defectrepositoryLocalDataSourceProvider);
        // Must come after both repository providers are assigned. The factory captures those
        // fields as they are at this point.
        this.defectListPresenterProvider = DefectListPresenter_Factory.create(
            MembersInjectors.<DefectListPresenter> noOp(),
            provideStaionProvider,
            provideBeanProvider,
            DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
            UserComponentImpl.this.provideCompanyManagerProvider,
            objectModelRepositoryProvider,
            defectRepositoryProvider);
      }

      @Override
      public DefectListPresenter presenter() {
        return defectListPresenterProvider.get();
      }
    }
  }
}
