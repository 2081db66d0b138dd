package com.jalnolin.application.app;

import android.app.Application;
import com.jalnolin.application.feedback.details.FeedBackDetailsComponent;
import com.jalnolin.application.feedback.details.FeedBackDetailsModule;
import com.jalnolin.application.feedback.details.FeedBackDetailsPresenter;
import com.jalnolin.application.feedback.details.FeedBackDetailsPresenter_Factory;
import com.jalnolin.application.feedback.list.FeedBackListComponent;
import com.jalnolin.application.feedback.list.FeedBackListModule;
import com.jalnolin.application.feedback.list.FeedBackListPresenter;
import com.jalnolin.application.statisticsreport.MonthReportManagerComponent;
import com.jalnolin.application.statisticsreport.MonthReportManagerModule;
import com.jalnolin.application.statisticsreport.inspectionrecord.InspectionRecordComponent;
import com.jalnolin.application.statisticsreport.inspectionrecord.InspectionRecordPresenter;
import com.jalnolin.application.statisticsreport.inspectionrecord.InspectionRecordPresenter_Factory;
import com.jalnolin.application.statisticsreport.monthreport.MonthReportComponent;
import com.jalnolin.application.statisticsreport.monthreport.MonthReportPresenter;
import com.jalnolin.application.statisticsreport.monthreport.MonthReportPresenter_Factory;
import com.jalnolin.application.statisticsreport.monthreportdetails.MonthReportDetailsComponent;
import com.jalnolin.application.statisticsreport.monthreportdetails.MonthReportDetailsModule;
import com.jalnolin.application.statisticsreport.monthreportdetails.MonthReportDetailsPresenter;
import com.jalnolin.application.statisticsreport.monthreportdetails.MonthReportDetailsPresenter_Factory;
import com.jalnolin.application.statisticsreport.monthreports.MonthReportsPresenter;
import com.jalnolin.application.statisticsreport.monthreports.MonthReportsPresenter_Factory;
import com.jalnolin.application.statisticsreport.operationstatistic.StatisticsComponent;
import com.jalnolin.application.statisticsreport.operationstatistic.StatisticsPresenter;
import com.jalnolin.application.statisticsreport.operationstatistic.StatisticsPresenter_Factory;
import com.jalnolin.application.trouble.TroubleManagerComponent;
import com.jalnolin.application.trouble.TroubleManagerModule;
import com.jalnolin.application.trouble.add.AddTroubleComponent;
import com.jalnolin.application.trouble.add.AddTroubleModule;
import com.jalnolin.application.trouble.add.AddTroubleModule_ProvideContainerFactory;
import com.jalnolin.application.trouble.add.AddTroublePresenter;
import com.jalnolin.application.trouble.add.AddTroublePresenter_Factory;
import com.jalnolin.application.trouble.details.TroubleDetailsComponent;
import com.jalnolin.application.trouble.details.TroubleDetailsModule;
import com.jalnolin.application.trouble.details.TroubleDetailsModule_ProvidesContainerFactory;
import com.jalnolin.application.trouble.details.TroubleDetailsPresenter;
import com.jalnolin.application.trouble.details.TroubleDetailsPresenter_Factory;
import com.jalnolin.application.trouble.historysearch.TroubleHistoryComponent;
import com.jalnolin.application.trouble.historysearch.TroubleHistoryModule;
import com.jalnolin.application.trouble.historysearch.TroubleHistoryModule_ProvidesContainerFactory;
import com.jalnolin.application.trouble.historysearch.TroubleHistoryPresenter;
import com.jalnolin.application.trouble.historysearch.TroubleHistoryPresenter_Factory;
import com.jalnolin.application.trouble.statistic.TroubleStatisticComponent;
import com.jalnolin.application.trouble.statistic.TroubleStatisticModule;
import com.jalnolin.application.trouble.statistic.TroubleStatisticModule_ProvidesContainerFactory;
import com.jalnolin.application.trouble.statistic.TroubleStatisticPresenter;
import com.jalnolin.application.trouble.statistic.TroubleStatisticPresenter_Factory;
import com.jalnolin.application.workorder.troubleselect.TroubleSelectComponent;
import com.jalnolin.application.workorder.troubleselect.TroubleSelectModule;
import com.jalnolin.application.workorder.troubleselect.TroubleSelectModule_ProvidesContainerFactory;
import com.jalnolin.application.workorder.troubleselect.TroubleSelectPresenter;
import com.jalnolin.application.workorder.troubleselect.TroubleSelectPresenter_Factory;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.device.DevicesRepository;
import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.data.meas.MeasRepository;
import com.jalnolin.common.data.objectmodel.ObjectModelRepository;
import com.jalnolin.common.data.objectmodel.ObjectModelRepository_Factory;
import com.jalnolin.common.data.objectmodel.local.ObjectModeLocalDataSource;
import com.jalnolin.common.data.objectmodel.remote.ObjectModeRemoteDataSource;
import com.jalnolin.common.data.report.MonthReportRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.data.trouble.TroubleRepository;
import com.jalnolin.common.data.trouble.TroubleRepository_Factory;
import com.jalnolin.common.data.trouble.local.TroubleLocalDataSource;
import com.jalnolin.common.data.trouble.remote.TroubleRemoteDataSource;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.thirdparty.sms.SmsService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.user.UserDataStore;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider fields and nested component implementations that wire up the main
 * application's dependency graph for trouble, statistics, month reports and
 * feedback screens.
 */
public final class DaggerMainApplicationComponent implements MainApplicationComponent {
  /**
   * Fields of the outer component are read by the nested components through
   * DaggerMainApplicationComponent.this, so each one must be assigned before any nested component
   * runs its initialize(). If it is not, the nested factory captures a null provider and fails
   * only when a presenter is requested.
   */
  private Provider<Application> provideApplicationProvider;
  private Provider<TroubleLocalDataSource> providesTroubleLocalDataSourceProvider;
  private Provider<TroubleRemoteDataSource> providsTroubleRemoteDataSourceProvider;
  private Provider<ObjectModeLocalDataSource> providesObjectModeLocalProvider;
  private Provider<ObjectModeRemoteDataSource> providesObjectModeRemoteProvider;
  private Provider<QiniuService> qiniuServiceProvider;
  private Provider<DataDictRepository> dataDictRepositoryProvider;
  private Provider<DevicesRepository> devicesRepositoryProvider;
  private Provider<SmsService> smsServiceProvider;
  private Provider<SysManRepository> sysManRepositoryProvider;
  private Provider<UserDataStore> provideUserDataStoreProvider;
  private Provider<MeasRepository> measRepositoryProvider;
  private Provider<TourCheckInRepository> tourCheckInRepositoryProvider;
  private Provider<Integer> provideAppIdProvider;

  /**
   * This holds the user-level providers shared by all of the screen components nested below it.
   * Those components reach them through UserComponentImpl.this, so each one is tied to the user
   * component that created it.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<UserCompanyManager> provideCompanyManagerProvider;
    private Provider<StationsRepository> stationsRepositoryProvider;
    private Provider<Long> provideUserIdProvider;
    private Provider<MonthReportRepository> monthReportRepositoryProvider;
    private Provider<InspectionRepository> inspectionRepositoryProvider;
    private Provider<PermissionsController> providePermissionsControllerProvider;

    private final class FeedBackListComponentImpl implements FeedBackListComponent {
      private final FeedBackListModule feedBackListModule;

      private Provider<FeedBackListPresenter> feedBackListPresenterProvider;

      private FeedBackListComponentImpl(FeedBackListModule feedBackListModule) {
        // Preconditions.checkNotNull makes a null module fail here, at component creation, and not
        // later at the first get().
        this.feedBackListModule = Preconditions.checkNotNull(feedBackListModule);
        initialize();
      }

    }

    private final class FeedBackDetailsComponentImpl implements FeedBackDetailsComponent {
      private final FeedBackDetailsModule feedBackDetailsModule;

      private Provider<FeedBackDetailsPresenter> feedBackDetailsPresenterProvider;

      private FeedBackDetailsComponentImpl(FeedBackDetailsModule feedBackDetailsModule) {
        this.feedBackDetailsModule = Preconditions.checkNotNull(feedBackDetailsModule);
        initialize();
      }

      private void initialize() {
        // noOp members injector: the presenter gets all of its dependencies through the factory's
        // constructor arguments, and none through field injection.
        this.feedBackDetailsPresenterProvider =
            FeedBackDetailsPresenter_Factory.create(
                MembersInjectors.<FeedBackDetailsPresenter>noOp(),
                DaggerMainApplicationComponent.this.provideApplicationProvider,
                DaggerMainApplicationComponent.this.qiniuServiceProvider,
                DaggerMainApplicationComponent.this.sysManRepositoryProvider);
      }

      @Override
      public FeedBackDetailsPresenter presenter() {
        // A new presenter is created on every call because this provider is not wrapped in
        // DoubleCheck.
        return feedBackDetailsPresenterProvider.get();
      }
    }

    private final class MonthReportManagerComponentImpl implements MonthReportManagerComponent {
      private final MonthReportManagerModule monthReportManagerModule;

      private Provider<MonthReportsPresenter> monthReportsPresenterProvider;

      private MonthReportManagerComponentImpl(MonthReportManagerModule monthReportManagerModule) {
        this.monthReportManagerModule = Preconditions.checkNotNull(monthReportManagerModule);
        initialize();
      }

      private void initialize() {
        // Both providers come from the enclosing UserComponentImpl, so this component can only be
        // created through a user component. Those providers must already be set when this runs.
        this.monthReportsPresenterProvider =
            MonthReportsPresenter_Factory.create(
                MembersInjectors.<MonthReportsPresenter>noOp(),
                 UserComponentImpl.this.monthReportRepositoryProvider,
                 UserComponentImpl.this.provideCompanyManagerProvider);
      }

      @Override
      public MonthReportsPresenter monthRepostPresenter() {
        return monthReportsPresenterProvider.get();
      }

      @Override
      public MonthReportComponent monthReportComponent() {
        // A new MonthReportComponentImpl is created on each call, so its presenter provider is
        // rebuilt each time.
        return new MonthReportComponentImpl();
      }

      @Override
      public StatisticsComponent statisticsComponent() {
        return new StatisticsComponentImpl();
      }

      @Override
      public InspectionRecordComponent inspectionRecordComponent() {
        return new InspectionRecordComponentImpl();
      }

      private final class MonthReportComponentImpl implements MonthReportComponent {
        private Provider<MonthReportPresenter> monthReportPresenterProvider;

        private MonthReportComponentImpl() {
          initialize();
        }

        private void initialize() {
          // The presenter is built from user-level values (company manager, report repository,
          // user id) and the application-level app id. A new presenter is created on each
          // presenter() call because this provider is not memoized.
          this.monthReportPresenterProvider =
              MonthReportPresenter_Factory.create(
                  MembersInjectors.<MonthReportPresenter>noOp(),
                  UserComponentImpl.this.provideCompanyManagerProvider,
                  UserComponentImpl.this.monthReportRepositoryProvider,
                  UserComponentImpl.this.provideUserIdProvider,
                  DaggerMainApplicationComponent.this.provideAppIdProvider);
        }

        @Override
        public MonthReportPresenter presenter() {
          return monthReportPresenterProvider.get();
        }
      }

      private final class StatisticsComponentImpl implements StatisticsComponent {
        private Provider<StatisticsPresenter> statisticsPresenterProvider;

        private StatisticsComponentImpl() {
          initialize();
        }

        private void initialize() {
          // This mixes application-level providers (sys-man, tour check-in, app id) with
          // user-level providers (permissions, company manager). The argument order must follow
          // StatisticsPresenter_Factory.create.
          this.statisticsPresenterProvider =
              StatisticsPresenter_Factory.create(MembersInjectors.<StatisticsPresenter>noOp(),
                  DaggerMainApplicationComponent.this.sysManRepositoryProvider,
                  DaggerMainApplicationComponent.this.tourCheckInRepositoryProvider,
                  DaggerMainApplicationComponent.this.provideAppIdProvider,
                  UserComponentImpl.this.providePermissionsControllerProvider,
                  UserComponentImpl.this.provideCompanyManagerProvider);
        }

        @Override
        public StatisticsPresenter statisticsPresenter() {
          return statisticsPresenterProvider.get();
        }
      }

      private final class InspectionRecordComponentImpl implements InspectionRecordComponent {
        private Provider<InspectionRecordPresenter> inspectionRecordPresenterProvider;

        private InspectionRecordComponentImpl() {
          initialize();
        }

        private void initialize() {
          // User id, inspection repository and company manager all come from the enclosing
          // UserComponentImpl.
          this.inspectionRecordPresenterProvider =
              InspectionRecordPresenter_Factory.create(MembersInjectors.<InspectionRecordPresenter>noOp(),
                  UserComponentImpl.this.provideUserIdProvider,
                  UserComponentImpl.this.inspectionRepositoryProvider,
                  UserComponentImpl.this.provideCompanyManagerProvider);
        }

        @Override
        public InspectionRecordPresenter presenter() {
          return inspectionRecordPresenterProvider.get();
        }
      }
    }

    private final class MonthReportDetailsComponentImpl implements MonthReportDetailsComponent {
      private final MonthReportDetailsModule monthReportDetailsModule;

      private Provider<MonthReportDetailsPresenter> monthReportDetailsPresenterProvider;

      private MonthReportDetailsComponentImpl(MonthReportDetailsModule monthReportDetailsModule) {
        this.monthReportDetailsModule = Preconditions.checkNotNull(monthReportDetailsModule);
        initialize();
      }

      private void initialize() {
        // The module is held and null-checked but no provider reads from it. The presenter depends
        // only on the user-level permissions and company-manager providers.
        this.monthReportDetailsPresenterProvider =
            MonthReportDetailsPresenter_Factory.create(
                MembersInjectors.<MonthReportDetailsPresenter>noOp(),
                UserComponentImpl.this.providePermissionsControllerProvider,
                UserComponentImpl.this.provideCompanyManagerProvider);
      }

      @Override
      public MonthReportDetailsPresenter presenter() {
        return monthReportDetailsPresenterProvider.get();
      }
    }

    private final class AddTroubleComponentImpl implements AddTroubleComponent {
      private final AddTroubleModule addTroubleModule;

      /**
       * This provider is a raw type because the container type is not named here. It is passed
       * positionally to AddTroublePresenter_Factory, so the argument order must match that
       * factory's parameter order.
       */
      private Provider provideContainerProvider;
      private Provider<TroubleRepository> troubleRepositoryProvider;
      private Provider<ObjectModelRepository> objectModelRepositoryProvider;
      private Provider<AddTroublePresenter> addTroublePresenterProvider;

      private AddTroubleComponentImpl(AddTroubleModule addTroubleModule) {
        this.addTroubleModule = Preconditions.checkNotNull(addTroubleModule);
        initialize();
      }

      private void initialize() {
        // Unlike the details, statistic and history components, this container provider is not
        // wrapped in DoubleCheck. Each call on it goes back to the AddTroubleModule factory.
        this.provideContainerProvider =
            AddTroubleModule_ProvideContainerFactory.create(addTroubleModule);
        // The trouble and object-model repository providers are built here per component instance,
        // from the outer data-source providers. No scoped binding is held at the user or
        // application level.
        this.troubleRepositoryProvider =
            TroubleRepository_Factory.create(DaggerMainApplicationComponent.this.providesTroubleLocalDataSourceProvider, DaggerMainApplicationComponent.this.providsTroubleRemoteDataSourceProvider);
        this.objectModelRepositoryProvider =
            ObjectModelRepository_Factory.create(DaggerMainApplicationComponent.this.providesObjectModeLocalProvider, DaggerMainApplicationComponent.this.providesObjectModeRemoteProvider);
        // The arguments are positional and must follow the order of the
        // AddTroublePresenter_Factory.create parameters. Swapping two providers of the same type,
        // such as two repositories, would still compile but would inject the wrong dependency.
        this.addTroublePresenterProvider =
            AddTroublePresenter_Factory.create(
                MembersInjectors.<AddTroublePresenter>noOp(),
                provideContainerProvider,
                UserComponentImpl.this.stationsRepositoryProvider,
                DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                DaggerMainApplicationComponent.this.devicesRepositoryProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                DaggerMainApplicationComponent.this.qiniuServiceProvider,
                DaggerMainApplicationComponent.this.sysManRepositoryProvider,
                DaggerMainApplicationComponent.this.provideUserDataStoreProvider,
                DaggerMainApplicationComponent.this.measRepositoryProvider,
                this.troubleRepositoryProvider,
                this.objectModelRepositoryProvider,
                DaggerMainApplicationComponent.this.smsServiceProvider);
      }

      @Override
      public AddTroublePresenter prensenter() {
        return addTroublePresenterProvider.get();
      }
    }

    private final class TroubleDetailsComponentImpl implements TroubleDetailsComponent {
      private final TroubleDetailsModule troubleDetailsModule;

      private Provider providesContainerProvider;
      private Provider<TroubleRepository> troubleRepositoryProvider;
      private Provider<TroubleDetailsPresenter> troubleDetailsPresenterProvider;

      private TroubleDetailsComponentImpl(TroubleDetailsModule troubleDetailsModule) {
        this.troubleDetailsModule = Preconditions.checkNotNull(troubleDetailsModule);
        initialize();
      }

      private void initialize() {
        // DoubleCheck wraps the module's container factory so one TroubleDetailsComponentImpl
        // hands the same container to every consumer. Without it, each presenter get() would call
        // the module method again.
        this.providesContainerProvider =
            DoubleCheck.provider(TroubleDetailsModule_ProvidesContainerFactory.create(troubleDetailsModule));
        this.troubleRepositoryProvider =
            TroubleRepository_Factory.create(
                DaggerMainApplicationComponent.this.providesTroubleLocalDataSourceProvider,
                DaggerMainApplicationComponent.this.providsTroubleRemoteDataSourceProvider);
        // The container passed here is the DoubleCheck-wrapped provider built above, so all gets
        // within this component share one instance.
        this.troubleDetailsPresenterProvider =
            TroubleDetailsPresenter_Factory.create(
                MembersInjectors.<TroubleDetailsPresenter>noOp(),
                this.providesContainerProvider,
                this.troubleRepositoryProvider,
                DaggerMainApplicationComponent.this.qiniuServiceProvider,
                DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                UserComponentImpl.this.providePermissionsControllerProvider,
                DaggerMainApplicationComponent.this.provideApplicationProvider,
                UserComponentImpl.this.provideCompanyManagerProvider);
      }

      @Override
      public TroubleDetailsPresenter presenter() {
        return troubleDetailsPresenterProvider.get();
      }
    }

    private final class TroubleManagerComponentImpl implements TroubleManagerComponent {
      private final TroubleManagerModule troubleManagerModule;

      /**
       * This constructor has no initialize(). The component only creates child statistic and
       * history components, each with its own module.
       */
      private TroubleManagerComponentImpl(TroubleManagerModule troubleManagerModule) {
        this.troubleManagerModule = Preconditions.checkNotNull(troubleManagerModule);
      }

      /**
       * A new child component, and so a new memoized container, is created on every call.
       */
      @Override
      public TroubleStatisticComponent troubleStatisticComponent(TroubleStatisticModule troubleStatisticModule) {
        return new TroubleStatisticComponentImpl(troubleStatisticModule);
      }

      @Override
      public TroubleHistoryComponent troubleHistoryComponent(TroubleHistoryModule troubleHistoryModule) {
        return new TroubleHistoryComponentImpl(troubleHistoryModule);
      }

      private final class TroubleStatisticComponentImpl implements TroubleStatisticComponent {
        private final TroubleStatisticModule troubleStatisticModule;

        private Provider providesContainerProvider;
        private Provider<TroubleStatisticPresenter> troubleStatisticPresenterProvider;

        private TroubleStatisticComponentImpl(TroubleStatisticModule troubleStatisticModule) {
          this.troubleStatisticModule = Preconditions.checkNotNull(troubleStatisticModule);
          initialize();
        }

        private void initialize() {
          // The container is memoized per component instance through DoubleCheck. A new
          // TroubleStatisticComponentImpl, built on each troubleStatisticComponent() call, gets
          // its own container.
          this.providesContainerProvider =
              DoubleCheck.provider(TroubleStatisticModule_ProvidesContainerFactory.create(troubleStatisticModule));
          this.troubleStatisticPresenterProvider =
              TroubleStatisticPresenter_Factory.create(
                  MembersInjectors.<TroubleStatisticPresenter>noOp(),
                  providesContainerProvider);
        }

        @Override
        public TroubleStatisticPresenter presenter() {
          return troubleStatisticPresenterProvider.get();
        }
      }

      private final class TroubleHistoryComponentImpl implements TroubleHistoryComponent {
        private final TroubleHistoryModule troubleHistoryModule;

        private Provider providesContainerProvider;
        private Provider<TroubleRepository> troubleRepositoryProvider;
        private Provider<ObjectModelRepository> objectModelRepositoryProvider;
        private Provider<TroubleHistoryPresenter> troubleHistoryPresenterProvider;

        private TroubleHistoryComponentImpl(TroubleHistoryModule troubleHistoryModule) {
          this.troubleHistoryModule = Preconditions.checkNotNull(troubleHistoryModule);
          initialize();
        }

        private void initialize() {
          // The container is memoized per TroubleHistoryComponentImpl. The trouble and
          // object-model repositories built below are not wrapped, so they are not memoized in the
          // same way.
          this.providesContainerProvider =
              DoubleCheck.provider(TroubleHistoryModule_ProvidesContainerFactory.create(troubleHistoryModule));
          this.troubleRepositoryProvider =
              TroubleRepository_Factory.create(
                  DaggerMainApplicationComponent.this.providesTroubleLocalDataSourceProvider,
                  DaggerMainApplicationComponent.this.providsTroubleRemoteDataSourceProvider);
          this.objectModelRepositoryProvider =
              ObjectModelRepository_Factory.create(DaggerMainApplicationComponent.this.providesObjectModeLocalProvider, DaggerMainApplicationComponent.this.providesObjectModeRemoteProvider);
          // The arguments are positional in the order of TroubleHistoryPresenter_Factory.create.
          // Several share a Provider type family, so a reorder can compile and still inject
          // wrongly.
          this.troubleHistoryPresenterProvider =
              TroubleHistoryPresenter_Factory.create(
                  MembersInjectors.<TroubleHistoryPresenter>noOp(),
                  providesContainerProvider,
                  troubleRepositoryProvider,
                  DaggerMainApplicationComponent.this.devicesRepositoryProvider,
                  UserComponentImpl.this.provideCompanyManagerProvider,
                  UserComponentImpl.this.providePermissionsControllerProvider,
                  DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                  DaggerMainApplicationComponent.this.provideApplicationProvider,
                  this.objectModelRepositoryProvider);
        }

        @Override
        public TroubleHistoryPresenter presenter() {
          return troubleHistoryPresenterProvider.get();
        }
      }
    }

    private final class TroubleSelectComponentImpl implements TroubleSelectComponent {
      private final TroubleSelectModule troubleSelectModule;

      private Provider providesContainerProvider;
      private Provider<ObjectModelRepository> objectModelRepositoryProvider;
      private Provider<TroubleRepository> troubleRepositoryProvider;
      private Provider<TroubleSelectPresenter> troubleSelectPresenterProvider;

      private TroubleSelectComponentImpl(TroubleSelectModule troubleSelectModule) {
        this.troubleSelectModule = Preconditions.checkNotNull(troubleSelectModule);
        initialize();
      }

      private void initialize() {
        // This container provider is not wrapped in DoubleCheck, so the module factory is asked
        // again on each get().
        this.providesContainerProvider =
            TroubleSelectModule_ProvidesContainerFactory.create(troubleSelectModule);
        this.objectModelRepositoryProvider =
            ObjectModelRepository_Factory.create(DaggerMainApplicationComponent.this.providesObjectModeLocalProvider, DaggerMainApplicationComponent.this.providesObjectModeRemoteProvider);
        this.troubleRepositoryProvider =
            TroubleRepository_Factory.create(DaggerMainApplicationComponent.this.providesTroubleLocalDataSourceProvider, DaggerMainApplicationComponent.this.providsTroubleRemoteDataSourceProvider);
        // The object-model repository comes before the trouble repository here, the reverse of the
        // add and history components. The order must match TroubleSelectPresenter_Factory.create.
        this.troubleSelectPresenterProvider =
            TroubleSelectPresenter_Factory.create(MembersInjectors.<TroubleSelectPresenter>noOp(),
                providesContainerProvider,
                this.objectModelRepositoryProvider,
                this.troubleRepositoryProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                DaggerMainApplicationComponent.this.provideApplicationProvider);
      }

      @Override
      public TroubleSelectPresenter presenter() {
        return troubleSelectPresenterProvider.get();
      }
    }
  }
}
