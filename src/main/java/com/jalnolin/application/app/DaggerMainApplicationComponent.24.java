package com.jalnolin.application.app;

import android.accounts.AccountManager;
import android.app.Activity;
import com.jalnolin.application.authenticator.AuthenticatorComponent;
import com.jalnolin.application.authenticator.login.LoginComponent;
import com.jalnolin.application.authenticator.login.LoginPresenter;
import com.jalnolin.application.authenticator.login.LoginPresenter_Factory;
import com.jalnolin.application.registration.RegistrationActivity;
import com.jalnolin.application.registration.RegistrationActivity_MembersInjector;
import com.jalnolin.application.registration.RegistrationComponent;
import com.jalnolin.application.registration.RegistrationContract;
import com.jalnolin.application.registration.RegistrationPresenter;
import com.jalnolin.application.registration.RegistrationPresenterModule;
import com.jalnolin.application.registration.RegistrationPresenterModule_ProvideModeFactory;
import com.jalnolin.application.registration.RegistrationPresenterModule_ProvidePasswordFactory;
import com.jalnolin.application.registration.RegistrationPresenterModule_ProvideRegistrationContractViewFactory;
import com.jalnolin.application.registration.RegistrationPresenterModule_ProvideUserNameFactory;
import com.jalnolin.application.registration.RegistrationPresenter_Factory;
import com.jalnolin.application.registration.RegistrationPresenter_MembersInjector;
import com.jalnolin.common.app.AppComponent;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.ActivityModule_ProvideActivityFactory;
import com.jalnolin.common.data.RepositoriesModule;
import com.jalnolin.common.data.auth.AuthRepositoryModule;
import com.jalnolin.common.data.datadictionary.DataDictRepositoryModule;
import com.jalnolin.common.data.defect.DefectRepositoryModule;
import com.jalnolin.common.data.device.DevicesRepositoryModule;
import com.jalnolin.common.data.feedback.FeedbackRepositoryModule;
import com.jalnolin.common.data.graph.GraphRepositoryModule;
import com.jalnolin.common.data.location.LocationRepository;
import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.data.main.MainRepositoryModule;
import com.jalnolin.common.data.objectmodel.ObjectModelModule;
import com.jalnolin.common.data.report.MonthReportRepositoryModule;
import com.jalnolin.common.data.schedule.ScheduleRepositoryModule;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.sysman.SysManRepositoryModule;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepositoryModule;
import com.jalnolin.common.data.trouble.TroubleRepositoryModule;
import com.jalnolin.common.data.workorder.WorkOrderRepositoryModule;
import com.jalnolin.common.thirdparty.sms.SmsService;
import com.jalnolin.common.user.UserDataStore;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the application-level providers and creates child components for the login and
 * registration screens. Those child components read the fields below directly.
 */
public final class DaggerMainApplicationComponent implements MainApplicationComponent {
  private Provider<AccountManager> provideAccountManagerProvider;

  private Provider<UserDataStore> provideUserDataStoreProvider;

  private Provider<LocationRepository> provideLocationRepositoryProvider;

  private Provider<MainRepository> mainRepositoryProvider;

  private Provider<SmsService> smsServiceProvider;

  private Provider<SysManRepository> sysManRepositoryProvider;

  private final class AuthenticatorComponentImpl implements AuthenticatorComponent {

    private final class LoginComponentImpl implements LoginComponent {
      private Provider<LoginPresenter> loginPresenterProvider;

      private void initialize() {    
            // Login presenters draw on the outer component's main repository, user store, account
            // manager and location providers. Those outer fields are read at this moment, not on
            // each get(), so they must already hold their providers.
            this.loginPresenterProvider = LoginPresenter_Factory.create(
        MembersInjectors.<LoginPresenter>noOp(), DaggerMainApplicationComponent.this.mainRepositoryProvider, DaggerMainApplicationComponent.this.provideUserDataStoreProvider, DaggerMainApplicationComponent.this.provideAccountManagerProvider, DaggerMainApplicationComponent.this.provideLocationRepositoryProvider);
  
      }
      
      @Override
      public LoginPresenter loginPresenter() {
        // The provider is not wrapped in DoubleCheck, so every call returns a new LoginPresenter.
        return loginPresenterProvider.get();
      }
    }
  }

  private final class RegistrationComponentImpl implements RegistrationComponent {
    private MembersInjector<RegistrationPresenter> registrationPresenterMembersInjector;

    private Provider<RegistrationPresenter> registrationPresenterProvider;

    private MembersInjector<RegistrationActivity> registrationActivityMembersInjector;

    private Provider<String> provideUserNameProvider;

    private Provider<String> providePasswordProvider;

    private Provider<RegistrationContract.View> provideRegistrationContractViewProvider;

    private Provider<Integer> provideModeProvider;

    private Provider<Activity> provideActivityProvider;

    private final RegistrationPresenterModule registrationPresenterModule;

    private final ActivityModule activityModule;

    /**
     * Holds the registration and activity modules for one registration screen. Its providers read
     * the outer component's account manager, SMS and sysman providers, so those must be set before
     * this is built.
     */
    private RegistrationComponentImpl(RegistrationPresenterModule registrationPresenterModuleParam, ActivityModule activityModuleParam) {
      // The modules are null-checked before initialize(), because every factory there captures
      // them. A null module therefore fails here with NullPointerException rather than on the
      // first get().
      this.registrationPresenterModule = Preconditions.checkNotNull(registrationPresenterModuleParam);
      this.activityModule = Preconditions.checkNotNull(activityModuleParam);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {    
            // DoubleCheck keeps the first Activity returned by the module, so every activity()
            // call on this component gets the same instance. The other providers here are unscoped
            // and build a new value on each get().
            this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModule));
            this.provideUserNameProvider = RegistrationPresenterModule_ProvideUserNameFactory.create(registrationPresenterModule);
        this.providePasswordProvider = RegistrationPresenterModule_ProvidePasswordFactory.create(registrationPresenterModule);
        // The username and password are set on the presenter after its constructor runs, so the
        // presenter's constructor cannot rely on them being set yet.
        this.registrationPresenterMembersInjector = RegistrationPresenter_MembersInjector.create(provideUserNameProvider, providePasswordProvider);
        this.provideRegistrationContractViewProvider = RegistrationPresenterModule_ProvideRegistrationContractViewFactory.create(registrationPresenterModule);
    this.provideModeProvider = RegistrationPresenterModule_ProvideModeFactory.create(registrationPresenterModule);
    // Order matters here. This factory receives the provider objects themselves, so the view, mode
    // and members-injector providers above must already be assigned. A null field passed at this
    // point would stay null inside the factory.
    this.registrationPresenterProvider = RegistrationPresenter_Factory.create(
        registrationPresenterMembersInjector, provideRegistrationContractViewProvider, provideModeProvider, DaggerMainApplicationComponent.this.provideAccountManagerProvider, DaggerMainApplicationComponent.this.smsServiceProvider, DaggerMainApplicationComponent.this.sysManRepositoryProvider);
    // This is created last because it wraps registrationPresenterProvider. Each injection gets a
    // freshly built RegistrationPresenter.
    this.registrationActivityMembersInjector = RegistrationActivity_MembersInjector.create(registrationPresenterProvider);
  
      }

    @Override
    public Activity activity() {
      return provideActivityProvider.get();
    }

    @Override
    public void inject(RegistrationActivity registrationActivity) {
      // Fills the activity's injected members. The presenter is built through its provider on each
      // call, so injecting twice gives the activity two different presenters.
      registrationActivityMembersInjector.injectMembers(registrationActivity);
    }
  }

  /**
   * Collects modules and the AppComponent before build(). The constructor is private, so instances
   * come only from this class.
   */
  public static final class Builder {
    private MainApplicationModule mainApplicationModule;

    private ScheduleRepositoryModule scheduleRepositoryModule;

    private TourCheckInRepositoryModule tourCheckInRepositoryModule;

    private DataDictRepositoryModule dataDictRepositoryModule;

    private GraphRepositoryModule graphRepositoryModule;

    private DevicesRepositoryModule devicesRepositoryModule;

    private MainRepositoryModule mainRepositoryModule;

    private SysManRepositoryModule sysManRepositoryModule;

    private AuthRepositoryModule authRepositoryModule;

    private DefectRepositoryModule defectRepositoryModule;

    private FeedbackRepositoryModule feedbackRepositoryModule;

    private WorkOrderRepositoryModule workOrderRepositoryModule;

    private MonthReportRepositoryModule monthReportRepositoryModule;

    private TroubleRepositoryModule troubleRepositoryModule;

    private ObjectModelModule objectModelModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Only mainApplicationModule and appComponent are required, and either one missing throws
     * IllegalStateException. Every repository module left unset falls back to a new instance made
     * with its no-argument constructor. Calling build() twice reuses the same module instances for
     * both components.
     */
    public MainApplicationComponent build() {
      if (mainApplicationModule == null) {
        throw new IllegalStateException(MainApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (scheduleRepositoryModule == null) {
        this.scheduleRepositoryModule = new ScheduleRepositoryModule();
      }
      if (tourCheckInRepositoryModule == null) {
        this.tourCheckInRepositoryModule = new TourCheckInRepositoryModule();
      }
      if (dataDictRepositoryModule == null) {
        this.dataDictRepositoryModule = new DataDictRepositoryModule();
      }
      if (graphRepositoryModule == null) {
        this.graphRepositoryModule = new GraphRepositoryModule();
      }
      if (devicesRepositoryModule == null) {
        this.devicesRepositoryModule = new DevicesRepositoryModule();
      }
      if (mainRepositoryModule == null) {
        this.mainRepositoryModule = new MainRepositoryModule();
      }
      if (sysManRepositoryModule == null) {
        this.sysManRepositoryModule = new SysManRepositoryModule();
      }
      if (authRepositoryModule == null) {
        this.authRepositoryModule = new AuthRepositoryModule();
      }
      if (defectRepositoryModule == null) {
        this.defectRepositoryModule = new DefectRepositoryModule();
      }
      if (feedbackRepositoryModule == null) {
        this.feedbackRepositoryModule = new FeedbackRepositoryModule();
      }
      if (workOrderRepositoryModule == null) {
        this.workOrderRepositoryModule = new WorkOrderRepositoryModule();
      }
      if (monthReportRepositoryModule == null) {
        this.monthReportRepositoryModule = new MonthReportRepositoryModule();
      }
      if (troubleRepositoryModule == null) {
        this.troubleRepositoryModule = new TroubleRepositoryModule();
      }
      if (objectModelModule == null) {
        this.objectModelModule = new ObjectModelModule();
      }
      // This is checked after the defaults are filled in. If it fails, the builder has already
      // been given default modules, and a later successful build() reuses them.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainApplicationComponent(this);
    }

    /**
     * Every setter rejects null with NullPointerException, so a module cannot be cleared once set.
     * Calling a setter again replaces the earlier value, and the last one wins.
     */
    public Builder mainApplicationModule(MainApplicationModule mainApplicationModule) {
      this.mainApplicationModule = Preconditions.checkNotNull(mainApplicationModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. This method is a no-op. */
    @Deprecated
    public Builder repositoriesModule(RepositoriesModule repositoriesModule) {
      // The argument is still null-checked even though it is then discarded, so passing null fails
      // here.
      Preconditions.checkNotNull(repositoriesModule);
      return this;
    }

    public Builder scheduleRepositoryModule(ScheduleRepositoryModule scheduleRepositoryModule) {
      this.scheduleRepositoryModule = Preconditions.checkNotNull(scheduleRepositoryModule);
      return this;
    }

    public Builder tourCheckInRepositoryModule(TourCheckInRepositoryModule tourCheckInRepositoryModule) {
      this.tourCheckInRepositoryModule = Preconditions.checkNotNull(tourCheckInRepositoryModule);
      return this;
    }

    public Builder dataDictRepositoryModule(DataDictRepositoryModule dataDictRepositoryModule) {
      this.dataDictRepositoryModule = Preconditions.checkNotNull(dataDictRepositoryModule);
      return this;
    }

    public Builder graphRepositoryModule(GraphRepositoryModule graphRepositoryModule) {
      this.graphRepositoryModule = Preconditions.checkNotNull(graphRepositoryModule);
      return this;
    }

    public Builder devicesRepositoryModule(DevicesRepositoryModule devicesRepositoryModule) {
      this.devicesRepositoryModule = Preconditions.checkNotNull(devicesRepositoryModule);
      return this;
    }

    public Builder mainRepositoryModule(MainRepositoryModule mainRepositoryModule) {
      this.mainRepositoryModule = Preconditions.checkNotNull(mainRepositoryModule);
      return this;
    }

    public Builder sysManRepositoryModule(SysManRepositoryModule sysManRepositoryModule) {
      this.sysManRepositoryModule = Preconditions.checkNotNull(sysManRepositoryModule);
      return this;
    }

    public Builder authRepositoryModule(AuthRepositoryModule authRepositoryModule) {
      this.authRepositoryModule = Preconditions.checkNotNull(authRepositoryModule);
      return this;
    }

    public Builder defectRepositoryModule(DefectRepositoryModule defectRepositoryModule) {
      this.defectRepositoryModule = Preconditions.checkNotNull(defectRepositoryModule);
      return this;
    }

    public Builder feedbackRepositoryModule(FeedbackRepositoryModule feedbackRepositoryModule) {
      this.feedbackRepositoryModule = Preconditions.checkNotNull(feedbackRepositoryModule);
      return this;
    }

    public Builder workOrderRepositoryModule(WorkOrderRepositoryModule workOrderRepositoryModule) {
      this.workOrderRepositoryModule = Preconditions.checkNotNull(workOrderRepositoryModule);
      return this;
    }

    public Builder monthReportRepositoryModule(MonthReportRepositoryModule monthReportRepositoryModule) {
      this.monthReportRepositoryModule = Preconditions.checkNotNull(monthReportRepositoryModule);
      return this;
    }

    public Builder troubleRepositoryModule(TroubleRepositoryModule troubleRepositoryModule) {
      this.troubleRepositoryModule = Preconditions.checkNotNull(troubleRepositoryModule);
      return this;
    }

    public Builder objectModelModule(ObjectModelModule objectModelModule) {
      this.objectModelModule = Preconditions.checkNotNull(objectModelModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
