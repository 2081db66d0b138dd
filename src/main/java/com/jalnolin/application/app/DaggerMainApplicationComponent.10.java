package com.jalnolin.application.app;

import android.app.Application;
import com.jalnolin.application.feedback.list.FeedBackListComponent;
import com.jalnolin.application.feedback.list.FeedBackListPresenter;
import com.jalnolin.application.feedback.list.FeedBackListPresenter_Factory;
import com.jalnolin.application.inspections.addpath.AddPathComponent;
import com.jalnolin.application.inspections.addpath.AddPathModule;
import com.jalnolin.application.inspections.addpath.AddPathModule_ProvidesAddPathBeanFactory;
import com.jalnolin.application.inspections.addpath.AddPathPresenter;
import com.jalnolin.application.inspections.addpath.AddPathPresenter_Factory;
import com.jalnolin.application.inspections.dateplan.DatePlanComponent;
import com.jalnolin.application.inspections.dateplan.DatePlanModule;
import com.jalnolin.application.inspections.dateplan.DatePlanPresenter;
import com.jalnolin.application.inspections.dateplan.DatePlanPresenter_Factory;
import com.jalnolin.application.inspections.editinspectionplan.EditInspectionPlanBean;
import com.jalnolin.application.inspections.editinspectionplan.EditInspectionPlanComponent;
import com.jalnolin.application.inspections.editinspectionplan.EditInspectionPlanModule;
import com.jalnolin.application.inspections.editinspectionplan.EditInspectionPlanModule_ProvidesEditInspectionPlanBeanFactory;
import com.jalnolin.application.inspections.editinspectionplan.EditInspectionPlanPresenter;
import com.jalnolin.application.inspections.editinspectionplan.EditInspectionPlanPresenter_Factory;
import com.jalnolin.application.inspections.editinspectionstation.EditInspectionStationComponent;
import com.jalnolin.application.inspections.editinspectionstation.EditInspectionStationModule;
import com.jalnolin.application.inspections.editinspectionstation.EditInspectionStationPresenter;
import com.jalnolin.application.inspections.editinspectionstation.EditInspectionStationPresenter_Factory;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManager;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManagerComponent;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManagerModule;
import com.jalnolin.application.inspections.inspectionsplan.InspectionsPlanManager_MembersInjector;
import com.jalnolin.application.inspections.manager.InspectionManagerPresenterKt;
import com.jalnolin.application.inspections.manager.InspectionManagerPresenterKt_Factory;
import com.jalnolin.application.inspections.pathdetails.PathDetailsComponent;
import com.jalnolin.application.inspections.pathdetails.PathDetailsModule;
import com.jalnolin.application.inspections.pathdetails.PathDetailsModule_ProvidesPathDetaisBeanFactory;
import com.jalnolin.application.inspections.pathdetails.PathDetailsPresenter;
import com.jalnolin.application.inspections.pathdetails.PathDetailsPresenter_Factory;
import com.jalnolin.application.inspections.pathdetails.PathDetaisBean;
import com.jalnolin.application.inspections.planbyday.InspectionPlanByDayPresenter;
import com.jalnolin.application.inspections.planbyday.InspectionPlanByDayPresenter_Factory;
import com.jalnolin.application.inspections.planbymonth.InspectionByMonthPresenterKt;
import com.jalnolin.application.inspections.planbymonth.InspectionByMonthPresenterKt_Factory;
import com.jalnolin.application.inspections.plandetails.InspectionPlanDetailsBean;
import com.jalnolin.application.inspections.plandetails.InspectionPlanDetailsComponent;
import com.jalnolin.application.inspections.plandetails.InspectionPlanDetailsModule;
import com.jalnolin.application.inspections.plandetails.InspectionPlanDetailsModule_ProvidesInspectionPlanBeanFactory;
import com.jalnolin.application.inspections.plandetails.InspectionPlanDetailsPresenter;
import com.jalnolin.application.inspections.plandetails.InspectionPlanDetailsPresenter_Factory;
import com.jalnolin.application.inspections.recordlist.InspectionStationRecordListPresenter;
import com.jalnolin.application.inspections.recordlist.InspectionStationRecordListPresenter_Factory;
import com.jalnolin.application.inspections.statistic.InspectionStatisticPresenterKt;
import com.jalnolin.application.inspections.statistic.InspectionStatisticPresenterKt_Factory;
import com.jalnolin.application.statisticsreport.inspectionrecord.InspectionRecordPresenter;
import com.jalnolin.application.statisticsreport.inspectionrecord.InspectionRecordPresenter_Factory;
import com.jalnolin.common.badgetree.BadgeNumberManager;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.defect.DefectDataSource;
import com.jalnolin.common.data.defect.DefectRepository;
import com.jalnolin.common.data.defect.DefectRepository_Factory;
import com.jalnolin.common.data.feedback.FeedbackRepository;
import com.jalnolin.common.data.inspection.InspectionRepository;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.data.schedule.ScheduleRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
import com.jalnolin.common.model.SysUser;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.thirdparty.qiniu.QiniuService;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserComponent;
import com.jalnolin.common.user.UserDataStore;
import com.jalnolin.common.user.UserManager;
import com.jalnolin.schedule.temporary.ScheduleCheckInPresenter;
import com.jalnolin.schedule.temporary.ScheduleCheckInPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

/**
 * Dagger-style component that holds application-wide providers; the nested UserComponentImpl reads
 * these fields directly through DaggerMainApplicationComponent.this, so any provider a
 * subcomponent references must be assigned before that subcomponent's initialize() runs, or the
 * factory captures null.
 */
public final class DaggerMainApplicationComponent implements MainApplicationComponent {
  private Provider<DataDictRepository> dataDictRepositoryProvider;

  private Provider<FeedbackRepository> feedbackRepositoryProvider;

  private Provider<Application> provideApplicationProvider;

  private Provider<UserDataStore> provideUserDataStoreProvider;

  private Provider<UserManager> provideUserManagerProvider;

  private Provider<RxBus> rxBusProvider;

  private Provider<SysManRepository> sysManRepositoryProvider;

  private Provider<QiniuService> qiniuServiceProvider;

  private Provider<ScheduleRepository> scheduleRepositoryProvider;

  private Provider<TourCheckInRepository> tourCheckInRepositoryProvider;

  private Provider<LocationRepository> provideLocationRepositoryProvider;

  private Provider<MainRepository> mainRepositoryProvider;

  private Provider<DefectDataSource> defectrepositoryRemoteDataSourceProvider;

  private Provider<DefectDataSource> defectrepositoryLocalDataSourceProvider;

  /**
   * Subcomponent scoped to a signed-in user: it adds user-bound providers (company manager, user,
   * user id, permissions, badge counts, inspection and station repositories) on top of the
   * application-level ones, and every feature component below is an inner class so it can reach
   * both sets.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<UserCompanyManager> provideCompanyManagerProvider;

    private Provider<SysUser> provideUserProvider;

    private Provider<InspectionRepository> inspectionRepositoryProvider;

    private Provider<Long> provideUserIdProvider;

    private Provider<PermissionsController> providePermissionsControllerProvider;

    private Provider<StationsRepository> stationsRepositoryProvider;

    private Provider<BadgeNumberManager> providesBadgeNumberManagerProvider;

    private final class FeedBackListComponentImpl implements FeedBackListComponent {
      private Provider<FeedBackListPresenter> feedBackListPresenterProvider;

      /**
       * No constructor calls this in the shown class, so feedBackListPresenterProvider stays null
       * until initialize() runs, and presenter() would throw NullPointerException before that.
       */
      private void initialize() {
        this.feedBackListPresenterProvider =
            FeedBackListPresenter_Factory.create(
                MembersInjectors.<FeedBackListPresenter>noOp(),
                DaggerMainApplicationComponent.this.feedbackRepositoryProvider);
      }

      @Override
      public FeedBackListPresenter presenter() {
        return feedBackListPresenterProvider.get();
      }
    }

    private final class EditInspectionStationComponentImpl
        implements EditInspectionStationComponent {
      private final EditInspectionStationModule editInspectionStationModule;

      private Provider<EditInspectionStationPresenter> editInspectionStationPresenterProvider;

      /**
       * Preconditions.checkNotNull throws NullPointerException on a null module, so a component is
       * never built without one; initialize() runs last so providers see the stored module.
       */
      private EditInspectionStationComponentImpl(
          EditInspectionStationModule editInspectionStationModule) {
        this.editInspectionStationModule = Preconditions.checkNotNull(editInspectionStationModule);
        initialize();
      }

      /**
       * Only the outer RxBus provider is used; the stored module takes no part in building the
       * presenter.
       */
      private void initialize() {
        this.editInspectionStationPresenterProvider =
            EditInspectionStationPresenter_Factory.create(
                MembersInjectors.<EditInspectionStationPresenter>noOp(),
                DaggerMainApplicationComponent.this.rxBusProvider);
      }

      @Override
      public EditInspectionStationPresenter presenter() {
        return editInspectionStationPresenterProvider.get();
      }
    }

    private final class InspectionPlanDetailsComponentImpl
        implements InspectionPlanDetailsComponent {
      private final InspectionPlanDetailsModule inspectionPlanDetailsModule;

      private Provider<InspectionPlanDetailsBean> providesInspectionPlanBeanProvider;

      private Provider<InspectionPlanDetailsPresenter> inspectionPlanDetailsPresenterProvider;

      /**
       * Rejects a null module before initialize(), which hands the module to the bean factory.
       */
      private InspectionPlanDetailsComponentImpl(
          InspectionPlanDetailsModule inspectionPlanDetailsModule) {
        this.inspectionPlanDetailsModule = Preconditions.checkNotNull(inspectionPlanDetailsModule);
        initialize();
      }

      private void initialize() {
        // DoubleCheck memoises the bean, so every get() within this component returns the same
        // InspectionPlanDetailsBean; the presenter and anything else in this component share one
        // instance while the presenter itself is recreated on each call.
        this.providesInspectionPlanBeanProvider =
            DoubleCheck.provider(
                InspectionPlanDetailsModule_ProvidesInspectionPlanBeanFactory.create(
                    inspectionPlanDetailsModule));
        // Must follow the bean provider assignment because the factory captures
        // providesInspectionPlanBeanProvider by value at this point.
        this.inspectionPlanDetailsPresenterProvider =
            InspectionPlanDetailsPresenter_Factory.create(
                MembersInjectors.<InspectionPlanDetailsPresenter>noOp(),
                providesInspectionPlanBeanProvider,
                DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                UserComponentImpl.this.inspectionRepositoryProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                UserComponentImpl.this.providePermissionsControllerProvider);
      }

      @Override
      public InspectionPlanDetailsPresenter presenter() {
        return inspectionPlanDetailsPresenterProvider.get();
      }

      /**
       * Each call builds a new DatePlanComponentImpl, so date-plan presenters obtained from two
       * calls do not share state.
       */
      @Override
      public DatePlanComponent datePlanComponent(DatePlanModule datePlanModule) {
        return new DatePlanComponentImpl(datePlanModule);
      }

      /**
       * Nested inside the plan-details component only for scoping; it uses no plan-details
       * providers, just the application and the user's inspection repository, and is identical to
       * the DatePlanComponentImpl in the edit-plan and path-details components.
       */
      private final class DatePlanComponentImpl implements DatePlanComponent {
        private final DatePlanModule datePlanModule;

        private Provider<DatePlanPresenter> datePlanPresenterProvider;

        /**
         * Rejects a null module; the stored module is not read by initialize().
         */
        private DatePlanComponentImpl(DatePlanModule datePlanModule) {
          this.datePlanModule = Preconditions.checkNotNull(datePlanModule);
          initialize();
        }

        private void initialize() {
          this.datePlanPresenterProvider =
              DatePlanPresenter_Factory.create(
                  DaggerMainApplicationComponent.this.provideApplicationProvider,
                  UserComponentImpl.this.inspectionRepositoryProvider);
        }

        @Override
        public DatePlanPresenter presenter() {
          return datePlanPresenterProvider.get();
        }
      }
    }

    private final class EditInspectionPlanComponentImpl implements EditInspectionPlanComponent {
      private final EditInspectionPlanModule editInspectionPlanModule;

      private Provider<EditInspectionPlanBean> providesEditInspectionPlanBeanProvider;

      private Provider<EditInspectionPlanPresenter> editInspectionPlanPresenterProvider;

      /**
       * Rejects a null module before initialize() passes it to the bean factory.
       */
      private EditInspectionPlanComponentImpl(
          EditInspectionPlanModule editInspectionPlanModule) {
        this.editInspectionPlanModule = Preconditions.checkNotNull(editInspectionPlanModule);
        initialize();
      }

      private void initialize() {
        // Memoised per component instance so the presenter and any later consumers see the same
        // EditInspectionPlanBean.
        this.providesEditInspectionPlanBeanProvider =
            DoubleCheck.provider(
                EditInspectionPlanModule_ProvidesEditInspectionPlanBeanFactory.create(
                    editInspectionPlanModule));
        // Assigned after the bean provider because the factory captures that field's value when
        // created.
        this.editInspectionPlanPresenterProvider =
            EditInspectionPlanPresenter_Factory.create(
                MembersInjectors.<EditInspectionPlanPresenter>noOp(),
                providesEditInspectionPlanBeanProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                DaggerMainApplicationComponent.this.sysManRepositoryProvider,
                DaggerMainApplicationComponent.this.provideUserDataStoreProvider,
                UserComponentImpl.this.inspectionRepositoryProvider,
                DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                UserComponentImpl.this.providePermissionsControllerProvider);
      }

      @Override
      public EditInspectionPlanPresenter presenter() {
        return editInspectionPlanPresenterProvider.get();
      }

      @Override
      public DatePlanComponent datePlanComponent(DatePlanModule datePlanModule) {
        return new DatePlanComponentImpl(datePlanModule);
      }

      private final class DatePlanComponentImpl implements DatePlanComponent {
        private final DatePlanModule datePlanModule;

        private Provider<DatePlanPresenter> datePlanPresenterProvider;

        private DatePlanComponentImpl(DatePlanModule datePlanModule) {
          this.datePlanModule = Preconditions.checkNotNull(datePlanModule);
          initialize();
        }

        private void initialize() {
          this.datePlanPresenterProvider =
              DatePlanPresenter_Factory.create(
                  DaggerMainApplicationComponent.this.provideApplicationProvider,
                  UserComponentImpl.this.inspectionRepositoryProvider);
        }

        @Override
        public DatePlanPresenter presenter() {
          return datePlanPresenterProvider.get();
        }
      }
    }

    private final class PathDetailsComponentImpl implements PathDetailsComponent {
      private final PathDetailsModule pathDetailsModule;

      private Provider<PathDetaisBean> providesPathDetaisBeanProvider;

      private Provider<PathDetailsPresenter> pathDetailsPresenterProvider;

      /**
       * Rejects a null module before initialize() passes it to the bean factory.
       */
      private PathDetailsComponentImpl(PathDetailsModule pathDetailsModule) {
        this.pathDetailsModule = Preconditions.checkNotNull(pathDetailsModule);
        initialize();
      }

      private void initialize() {
        // Memoises the path-details bean for the lifetime of this component.
        this.providesPathDetaisBeanProvider =
            DoubleCheck.provider(
                PathDetailsModule_ProvidesPathDetaisBeanFactory.create(pathDetailsModule));
        // Must come after providesPathDetaisBeanProvider is set, since the factory stores the
        // provider reference it is given.
        this.pathDetailsPresenterProvider =
            PathDetailsPresenter_Factory.create(
                MembersInjectors.<PathDetailsPresenter>noOp(),
                providesPathDetaisBeanProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                DaggerMainApplicationComponent.this.sysManRepositoryProvider,
                UserComponentImpl.this.providePermissionsControllerProvider,
                DaggerMainApplicationComponent.this.dataDictRepositoryProvider);
      }

      @Override
      public PathDetailsPresenter presenter() {
        return pathDetailsPresenterProvider.get();
      }

      @Override
      public DatePlanComponent datePlanComponent(DatePlanModule datePlanModule) {
        return new DatePlanComponentImpl(datePlanModule);
      }

      private final class DatePlanComponentImpl implements DatePlanComponent {
        private final DatePlanModule datePlanModule;

        private Provider<DatePlanPresenter> datePlanPresenterProvider;

        private DatePlanComponentImpl(DatePlanModule datePlanModule) {
          this.datePlanModule = Preconditions.checkNotNull(datePlanModule);
          initialize();
        }

        private void initialize() {
          this.datePlanPresenterProvider =
              DatePlanPresenter_Factory.create(
                  DaggerMainApplicationComponent.this.provideApplicationProvider,
                  UserComponentImpl.this.inspectionRepositoryProvider);
        }

        @Override
        public DatePlanPresenter presenter() {
          return datePlanPresenterProvider.get();
        }
      }
    }

    private final class AddPathComponentImpl implements AddPathComponent {
      private final AddPathModule addPathModule;

      private Provider providesAddPathBeanProvider;

      private Provider<AddPathPresenter> addPathPresenterProvider;

      /**
       * Rejects a null module before initialize() passes it to the bean factory.
       */
      private AddPathComponentImpl(AddPathModule addPathModule) {
        this.addPathModule = Preconditions.checkNotNull(addPathModule);
        initialize();
      }

      private void initialize() {
        // The raw Provider type drops compile-time checking of the bean type; the presenter
        // factory receives it as is, so a type mismatch would surface only at runtime.
        this.providesAddPathBeanProvider =
            DoubleCheck.provider(AddPathModule_ProvidesAddPathBeanFactory.create(addPathModule));
        this.addPathPresenterProvider =
            AddPathPresenter_Factory.create(
                MembersInjectors.<AddPathPresenter>noOp(),
                providesAddPathBeanProvider,
                DaggerMainApplicationComponent.this.provideUserDataStoreProvider,
                UserComponentImpl.this.inspectionRepositoryProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                UserComponentImpl.this.stationsRepositoryProvider,
                DaggerMainApplicationComponent.this.dataDictRepositoryProvider);
      }

      @Override
      public AddPathPresenter presenter() {
        return addPathPresenterProvider.get();
      }
    }

    private final class InspectionsPlanManagerComponentImpl
        implements InspectionsPlanManagerComponent {
      private final InspectionsPlanManagerModule inspectionsPlanManagerModule;

      private MembersInjector<InspectionsPlanManager> inspectionsPlanManagerMembersInjector;

      private Provider<InspectionManagerPresenterKt> inspectionManagerPresenterKtProvider;

      private Provider<DefectRepository> defectRepositoryProvider;

      private Provider<InspectionStatisticPresenterKt> inspectionStatisticPresenterKtProvider;

      private Provider<InspectionPlanByDayPresenter> inspectionPlanByDayPresenterProvider;

      private Provider<InspectionByMonthPresenterKt> inspectionByMonthPresenterKtProvider;

      private Provider<InspectionStationRecordListPresenter> inspectionStationRecordListPresenterProvider;

      private Provider<InspectionRecordPresenter> inspectionRecordPresenterProvider;

      private Provider<ScheduleCheckInPresenter> scheduleCheckInPresenterProvider;

      /**
       * Rejects a null module; the module itself is not read by initialize(), which draws only on
       * outer providers.
       */
      private InspectionsPlanManagerComponentImpl(
          InspectionsPlanManagerModule inspectionsPlanManagerModule) {
        this.inspectionsPlanManagerModule = Preconditions.checkNotNull(inspectionsPlanManagerModule);
        initialize();
      }

      /**
       * Order matters only where one provider in this component feeds another (the defect
       * repository into the statistic presenter); the rest draw solely on outer-component
       * providers and can be reordered freely.
       */
      private void initialize() {
        // Field injection for InspectionsPlanManager, whose instance is created elsewhere and
        // passed to inject(); only these four user and permission providers are set on it.
        this.inspectionsPlanManagerMembersInjector =
            InspectionsPlanManager_MembersInjector.create(
                DaggerMainApplicationComponent.this.provideUserManagerProvider,
                UserComponentImpl.this.providesBadgeNumberManagerProvider,
                UserComponentImpl.this.providePermissionsControllerProvider,
                UserComponentImpl.this.provideCompanyManagerProvider);
        // No members injector is passed here, unlike most presenters in this file, so this factory
        // takes only constructor dependencies.
        this.inspectionManagerPresenterKtProvider =
            InspectionManagerPresenterKt_Factory.create(
                UserComponentImpl.this.provideUserProvider,
                DaggerMainApplicationComponent.this.mainRepositoryProvider,
                UserComponentImpl.this.providePermissionsControllerProvider,
                UserComponentImpl.this.provideCompanyManagerProvider);
        // Unlike the neighbouring assignments, this builds a fresh, unscoped DefectRepository
        // factory per InspectionsPlanManagerComponentImpl, so each get() yields a new repository;
        // it must be assigned before the statistic presenter factory below, which captures the
        // field's current value.
        defectRepositoryProvider = DefectRepository_Factory.create(
            defectrepositoryRemoteDataSourceProvider,defectrepositoryLocalDataSourceProvider);
        // Depends on defectRepositoryProvider, which is why it follows the assignment above;
        // moving it earlier would pass null into the factory.
        inspectionStatisticPresenterKtProvider =
          InspectionStatisticPresenterKt_Factory.create(
            MembersInjectors.<InspectionStatisticPresenterKt>noOp(),
            UserComponentImpl.this.provideCompanyManagerProvider,
            DaggerMainApplicationComponent.this.sysManRepositoryProvider,
            defectRepositoryProvider,
            UserComponentImpl.this.inspectionRepositoryProvider);
        this.inspectionPlanByDayPresenterProvider =
            InspectionPlanByDayPresenter_Factory.create(
                MembersInjectors.<InspectionPlanByDayPresenter>noOp(),
                UserComponentImpl.this.provideUserProvider,
                UserComponentImpl.this.inspectionRepositoryProvider,
                DaggerMainApplicationComponent.this.sysManRepositoryProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                DaggerMainApplicationComponent.this.qiniuServiceProvider,
                DaggerMainApplicationComponent.this.scheduleRepositoryProvider,
                UserComponentImpl.this.stationsRepositoryProvider,
                DaggerMainApplicationComponent.this.tourCheckInRepositoryProvider,
                DaggerMainApplicationComponent.this.provideLocationRepositoryProvider);
        this.inspectionByMonthPresenterKtProvider =
            InspectionByMonthPresenterKt_Factory.create(
                MembersInjectors.<InspectionByMonthPresenterKt>noOp(),
                UserComponentImpl.this.inspectionRepositoryProvider,
                UserComponentImpl.this.provideUserProvider,
                UserComponentImpl.this.provideCompanyManagerProvider,
                DaggerMainApplicationComponent.this.sysManRepositoryProvider);
        this.inspectionStationRecordListPresenterProvider =
            InspectionStationRecordListPresenter_Factory.create(
                MembersInjectors.<InspectionStationRecordListPresenter>noOp(),
                UserComponentImpl.this.provideCompanyManagerProvider,
                UserComponentImpl.this.inspectionRepositoryProvider,
                DaggerMainApplicationComponent.this.dataDictRepositoryProvider,
                UserComponentImpl.this.provideUserIdProvider,
                UserComponentImpl.this.providePermissionsControllerProvider);
        this.inspectionRecordPresenterProvider =
            InspectionRecordPresenter_Factory.create(
                MembersInjectors.<InspectionRecordPresenter>noOp(),
                UserComponentImpl.this.provideUserIdProvider,
                UserComponentImpl.this.inspectionRepositoryProvider,
                UserComponentImpl.this.provideCompanyManagerProvider);
        // Shares the schedule, location and check-in repositories with the by-day presenter, but
        // each get() still builds a new presenter since the factory is not wrapped in DoubleCheck.
        this.scheduleCheckInPresenterProvider =
            ScheduleCheckInPresenter_Factory.create(
				UserComponentImpl.this.provideUserProvider,
                DaggerMainApplicationComponent.this.scheduleRepositoryProvider,
				DaggerMainApplicationComponent.this.provideLocationRepositoryProvider,
				DaggerMainApplicationComponent.this.tourCheckInRepositoryProvider,
				UserComponentImpl.this.provideCompanyManagerProvider);
      }

      /**
       * Fills the injected fields of an existing InspectionsPlanManager; calling it again
       * re-assigns them from the providers.
       */
      @Override
      public void inject(InspectionsPlanManager inspectionsPlanManager) {
        inspectionsPlanManagerMembersInjector.injectMembers(inspectionsPlanManager);
      }

      @Override
      public InspectionManagerPresenterKt inspectionManagerPresenter() {
        return inspectionManagerPresenterKtProvider.get();
      }

      @Override
      public InspectionStatisticPresenterKt inspectionStatisticPresenter() {
        return inspectionStatisticPresenterKtProvider.get();
      }
    }

  }
}
