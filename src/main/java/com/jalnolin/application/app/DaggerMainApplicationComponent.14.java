package com.jalnolin.application.app;

import android.content.Context;
import com.jalnolin.application.company.authority.AuthorityActivity;
import com.jalnolin.application.company.authority.AuthorityActivity_MembersInjector;
import com.jalnolin.application.company.authority.AuthorityComponent;
import com.jalnolin.application.company.authority.AuthorityFragment;
import com.jalnolin.application.company.authority.AuthorityModule;
import com.jalnolin.application.company.authority.AuthorityPresenter;
import com.jalnolin.application.company.authority.AuthorityPresenter_Factory;
import com.jalnolin.application.company.evt.RoleTreeEventEditPresenter;
import com.jalnolin.application.company.evt.RoleTreeEventEditPresenter_Factory;
import com.jalnolin.application.company.role.RoleActivity;
import com.jalnolin.application.company.role.RoleActivity_MembersInjector;
import com.jalnolin.application.company.role.RoleComponent;
import com.jalnolin.application.company.role.RoleFragment;
import com.jalnolin.application.company.role.RoleModule;
import com.jalnolin.application.company.role.RolePresenter;
import com.jalnolin.application.company.role.RolePresenter_Factory;
import com.jalnolin.application.company.role.RoleTreePermissionPresenter;
import com.jalnolin.application.company.role.RoleTreePermissionPresenter_Factory;
import com.jalnolin.application.company.role.createRole.RoleCreateActivity;
import com.jalnolin.application.company.role.createRole.RoleCreateActivity_MembersInjector;
import com.jalnolin.application.company.role.createRole.RoleCreateComponent;
import com.jalnolin.application.company.role.createRole.RoleCreateFragment;
import com.jalnolin.application.company.role.createRole.RoleCreateModule;
import com.jalnolin.application.company.role.createRole.RoleCreatePresenter;
import com.jalnolin.application.company.role.createRole.RoleCreatePresenter_Factory;
import com.jalnolin.application.company.roleEdit.RoleEditActivity;
import com.jalnolin.application.company.roleEdit.RoleEditActivity_MembersInjector;
import com.jalnolin.application.company.roleEdit.RoleEditSubComponent;
import com.jalnolin.application.company.roleEdit.RoleEditSubFragment;
import com.jalnolin.application.company.roleEdit.RoleEditSubFragment_MembersInjector;
import com.jalnolin.application.company.roleEdit.RoleEditSubModule;
import com.jalnolin.application.company.roleEdit.RoleEditSubModule_ProvideIsSysFactory;
import com.jalnolin.application.company.roleEdit.RoleEditSubModule_ProvideRoleIdFactory;
import com.jalnolin.application.company.roleEdit.RoleEditSubModule_ProvideRoleNameFactory;
import com.jalnolin.application.company.roleEdit.RoleEditSubModule_ProvideRolePermissionFactory;
import com.jalnolin.application.company.roleEdit.RoleEditSubModule_ProvideRolePushevtFactory;
import com.jalnolin.application.company.roleEdit.RoleEditSubPresenter;
import com.jalnolin.application.company.roleEdit.RoleEditSubPresenter_Factory;
import com.jalnolin.application.company.roleEdit.eventAuthority.PushevtAdapter;
import com.jalnolin.application.company.roleEdit.eventAuthority.PushevtAdapter_MembersInjector;
import com.jalnolin.application.company.roleEdit.eventAuthority.RoleEventAuthorityComponent;
import com.jalnolin.application.company.roleEdit.eventAuthority.RoleEventAuthorityFragment;
import com.jalnolin.application.company.roleEdit.eventAuthority.RoleEventAuthorityFragment_MembersInjector;
import com.jalnolin.application.company.roleEdit.eventAuthority.RoleEventAuthorityPresenter;
import com.jalnolin.application.company.roleEdit.eventAuthority.RoleEventAuthorityPresenter_Factory;
import com.jalnolin.application.company.roleEdit.operationAuthority.AuthorityAdapter;
import com.jalnolin.application.company.roleEdit.operationAuthority.AuthorityAdapter_MembersInjector;
import com.jalnolin.application.company.roleEdit.operationAuthority.RoleOperationAuthorityComponent;
import com.jalnolin.application.company.roleEdit.operationAuthority.RoleOperationAuthorityFragment;
import com.jalnolin.application.company.roleEdit.operationAuthority.RoleOperationAuthorityFragment_MembersInjector;
import com.jalnolin.application.company.roleEdit.operationAuthority.RoleOperationAuthorityPresenter;
import com.jalnolin.application.company.roleEdit.operationAuthority.RoleOperationAuthorityPresenter_Factory;
import com.jalnolin.application.station.customer.customers.CustomerInfosActivity;
import com.jalnolin.application.station.customer.customers.CustomerInfosComponent;
import com.jalnolin.application.station.customer.customers.CustomerInfosContract;
import com.jalnolin.application.station.customer.customers.CustomerInfosFragment;
import com.jalnolin.application.station.customer.customers.CustomerInfosFragment_MembersInjector;
import com.jalnolin.application.station.customer.customers.CustomerInfosPresenter;
import com.jalnolin.application.station.customer.customers.CustomerInfosPresenterModule;
import com.jalnolin.application.station.customer.customers.CustomerInfosPresenterModule_ProvideCustomerInfotViewFactory;
import com.jalnolin.application.station.customer.customers.CustomerInfosPresenterModule_ProvideStationIdFactory;
import com.jalnolin.application.station.customer.customers.CustomerInfosPresenter_Factory;
import com.jalnolin.application.statisticsreport.operationstatistic.StatisticsComponent;
import com.jalnolin.application.statisticsreport.operationstatistic.StatisticsModuel;
import com.jalnolin.application.statisticsreport.operationstatistic.StatisticsPresenter;
import com.jalnolin.application.statisticsreport.operationstatistic.StatisticsPresenter_Factory;
import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.data.auth.AuthRepository;
import com.jalnolin.common.data.datadictionary.DataDictRepository;
import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.data.sysman.SysManRepository;
import com.jalnolin.common.data.tourcheckin.TourCheckInRepository;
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
 * Root of the object graph. Each nested component is an inner class, so it reads the outer
 * instance's providers directly and lives no longer than the outer instance that created it.
 */
public final class DaggerMainApplicationComponent implements MainApplicationComponent {
    private Provider<AuthRepository> authRepositoryProvider;
    private Provider<Context> contextProvider;
    private Provider<DataDictRepository> dataDictRepositoryProvider;
    private Provider<Integer> provideAppIdProvider;
    private Provider<UserManager> provideUserManagerProvider;
    private Provider<QiniuService> qiniuServiceProvider;
    private Provider<RxBus> rxBusProvider;
    private Provider<SysManRepository> sysManRepositoryProvider;
    private Provider<TourCheckInRepository> tourCheckInRepositoryProvider;

    /**
     * Holds the providers tied to one user. Every nested component built from it shares these
     * provider instances, so anything they cache is shared across all screens of that user.
     */
    private final class UserComponentImpl implements UserComponent {
        private MembersInjector<CustomerInfosActivity> customerInfosActivityMembersInjector;
        private Provider<EventsRepository> eventsRepositoryProvider;
        private Provider<UserCompanyManager> provideCompanyManagerProvider;
        private Provider<PermissionsController> providePermissionsControllerProvider;
        private Provider<Long> provideUserIdProvider;
        private Provider<StationsRepository> stationsRepositoryProvider;

        /**
         * Builds the customer-info screen graph from its presenter module and activity module. One
         * instance is expected per screen, because the station id and view it caches belong to
         * that instance.
         */
        private final class CustomerInfosComponentImpl implements CustomerInfosComponent {
            private MembersInjector<CustomerInfosFragment> customerInfosFragmentMembersInjector;
            private Provider<CustomerInfosPresenter> customerInfosPresenterProvider;
            private Provider<CustomerInfosContract.View> provideCustomerInfotViewProvider;
            private Provider<Long> provideStationIdProvider;
            private final CustomerInfosPresenterModule customerInfosPresenterModule;
            private final ActivityModule activityModule;

            /**
             * Both modules are required: checkNotNull throws a NullPointerException on a null
             * module, so the failure happens here rather than later inside a provider.
             */
            private CustomerInfosComponentImpl(CustomerInfosPresenterModule customerInfosPresenterModule,
                    ActivityModule activityModule) {
                this.customerInfosPresenterModule = Preconditions.checkNotNull(customerInfosPresenterModule);
                this.activityModule = Preconditions.checkNotNull(activityModule);
                initialize();
            }

            /**
             * The order matters. The station id and view providers must be assigned before the
             * presenter factory is created, because the factory keeps the provider references it
             * is given. If they were still null at that point, calling get() on the presenter
             * would fail.
             */
            private void initialize() {
                // DoubleCheck calls the module method at most once per component instance. Every
                // presenter and every fragment injected from this component therefore sees the
                // same station id.
                this.provideStationIdProvider = DoubleCheck.provider(CustomerInfosPresenterModule_ProvideStationIdFactory.create(this.customerInfosPresenterModule));
                // The view is cached the same way. Repeated presenter creations inside one
                // component are all bound to a single view object.
                this.provideCustomerInfotViewProvider = DoubleCheck.provider(CustomerInfosPresenterModule_ProvideCustomerInfotViewFactory.create(this.customerInfosPresenterModule));
                // This provider is not wrapped in DoubleCheck, so each get() builds a new
                // presenter. Only the station id and view it receives are shared between those
                // presenters.
                this.customerInfosPresenterProvider = CustomerInfosPresenter_Factory.create(this.provideStationIdProvider, DaggerMainApplicationComponent.this.qiniuServiceProvider, this.provideCustomerInfotViewProvider, UserComponentImpl.this.stationsRepositoryProvider, DaggerMainApplicationComponent.this.contextProvider);
                // The fragment gets both a presenter and the station id. The id comes from the
                // same cached provider as the presenter's, so the two values always agree within
                // one component.
                this.customerInfosFragmentMembersInjector = CustomerInfosFragment_MembersInjector.create(this.customerInfosPresenterProvider, this.provideStationIdProvider);
            }

            /**
             * The activity injector belongs to the enclosing user component, not to this one.
             * Activity injection is therefore the same for every CustomerInfosComponent instance
             * made from that user.
             */
            public void inject(CustomerInfosActivity infosActivity) {
                UserComponentImpl.this.customerInfosActivityMembersInjector.injectMembers(infosActivity);
            }

            public void inject(CustomerInfosFragment infosFragment) {
                this.customerInfosFragmentMembersInjector.injectMembers(infosFragment);
            }
        }

        private final class AuthorityComponentImpl implements AuthorityComponent {
            private MembersInjector<AuthorityActivity> authorityActivityMembersInjector;
            private Provider<AuthorityPresenter> authorityPresenterProvider;
            private final AuthorityModule authorityModule;

            /**
             * The module is checked for null and stored, but none of the providers here read from
             * it.
             */
            private AuthorityComponentImpl(AuthorityModule authorityModule) {
                this.authorityModule = Preconditions.checkNotNull(authorityModule);
                initialize();
            }

            /**
             * The activity receives only the user manager. The presenter is built separately and
             * handed out through providesAuthorityPresenter().
             */
            private void initialize() {
                this.authorityActivityMembersInjector = AuthorityActivity_MembersInjector.create(DaggerMainApplicationComponent.this.provideUserManagerProvider);
                // The no-op members injector means the factory injects no fields after
                // construction. Everything the presenter needs must be passed as one of these
                // constructor providers.
                this.authorityPresenterProvider = AuthorityPresenter_Factory.create(MembersInjectors.<AuthorityPresenter>noOp(), DaggerMainApplicationComponent.this.authRepositoryProvider, UserComponentImpl.this.provideCompanyManagerProvider, DaggerMainApplicationComponent.this.provideAppIdProvider, UserComponentImpl.this.provideUserIdProvider);
            }

            public void inject(AuthorityActivity activity) {
                this.authorityActivityMembersInjector.injectMembers(activity);
            }

            public void inject(AuthorityFragment fragment) {
                // A no-op injector, so this call leaves the fragment untouched. The fragment has
                // to fetch its presenter from providesAuthorityPresenter() or by some other route.
                MembersInjectors.<AuthorityFragment>noOp().injectMembers(fragment);
            }

            /**
             * This provider has no caching, so each call returns a new presenter. Callers that
             * need one shared presenter must keep the first instance themselves.
             */
            public AuthorityPresenter providesAuthorityPresenter() {
                return this.authorityPresenterProvider.get();
            }
        }

        private final class RoleComponentImpl implements RoleComponent {
            private MembersInjector<RoleActivity> roleActivityMembersInjector;
            private Provider<RolePresenter> rolePresenterProvider;
            private final RoleModule roleModule;

            private RoleComponentImpl(RoleModule roleModule) {
                this.roleModule = Preconditions.checkNotNull(roleModule);
                initialize();
            }

            private void initialize() {
                this.roleActivityMembersInjector = RoleActivity_MembersInjector.create(DaggerMainApplicationComponent.this.provideUserManagerProvider);
                // Unlike the authority and role-create presenters, this one receives no user id.
                // It depends only on the company manager and the app id.
                this.rolePresenterProvider = RolePresenter_Factory.create(MembersInjectors.<RolePresenter>noOp(), DaggerMainApplicationComponent.this.authRepositoryProvider, UserComponentImpl.this.provideCompanyManagerProvider, DaggerMainApplicationComponent.this.provideAppIdProvider);
            }

            public void inject(RoleActivity activity) {
                this.roleActivityMembersInjector.injectMembers(activity);
            }

            public void inject(RoleFragment fragment) {
                // A no-op injector: calling it does not change the fragment.
                MembersInjectors.<RoleFragment>noOp().injectMembers(fragment);
            }

            /**
             * This returns a new presenter on every call.
             */
            public RolePresenter providesRolePresenter() {
                return this.rolePresenterProvider.get();
            }
        }

        private final class RoleCreateComponentImpl implements RoleCreateComponent {
            private MembersInjector<RoleCreateActivity> roleCreateActivityMembersInjector;
            private Provider<RoleCreatePresenter> roleCreatePresenterProvider;
            private final RoleCreateModule roleCreateModule;

            private RoleCreateComponentImpl(RoleCreateModule roleCreateModule) {
                this.roleCreateModule = Preconditions.checkNotNull(roleCreateModule);
                initialize();
            }

            private void initialize() {
                this.roleCreateActivityMembersInjector = RoleCreateActivity_MembersInjector.create(DaggerMainApplicationComponent.this.provideUserManagerProvider);
                // This presenter takes the same providers as AuthorityPresenter, in the same
                // order: auth repository, company manager, app id, then user id.
                this.roleCreatePresenterProvider = RoleCreatePresenter_Factory.create(MembersInjectors.<RoleCreatePresenter>noOp(), DaggerMainApplicationComponent.this.authRepositoryProvider, UserComponentImpl.this.provideCompanyManagerProvider, DaggerMainApplicationComponent.this.provideAppIdProvider, UserComponentImpl.this.provideUserIdProvider);
            }

            public void inject(RoleCreateActivity activity) {
                this.roleCreateActivityMembersInjector.injectMembers(activity);
            }

            public void inject(RoleCreateFragment fragment) {
                // A no-op injector: calling it does not change the fragment.
                MembersInjectors.<RoleCreateFragment>noOp().injectMembers(fragment);
            }

            /**
             * This returns a new presenter on every call.
             */
            public RoleCreatePresenter providesRoleCreatePresenter() {
                return this.roleCreatePresenterProvider.get();
            }
        }

        /**
         * Carries the state of the role being edited: name, permission, pushevt, id and isSys. All
         * of it comes from one RoleEditSubModule instance. A separate component must be built for
         * each role.
         */
        private final class RoleEditSubComponentImpl implements RoleEditSubComponent {
            private Provider<Integer> provideIsSysProvider;
            private Provider<Integer> provideRoleIdProvider;
            private Provider<String> provideRoleNameProvider;
            private Provider<String> provideRolePermissionProvider;
            private Provider<String> provideRolePushevtProvider;
            private MembersInjector<RoleEditActivity> roleEditActivityMembersInjector;
            private MembersInjector<RoleEditSubFragment> roleEditSubFragmentMembersInjector;
            private Provider<RoleEditSubPresenter> roleEditSubPresenterProvider;
            private Provider<RoleTreeEventEditPresenter> roleTreeEventEditPresenterProvider;
            private Provider<RoleTreePermissionPresenter> roleTreePermissionPresenterProvider;
            private final RoleEditSubModule roleEditSubModule;

            private RoleEditSubComponentImpl(RoleEditSubModule roleEditSubModule) {
                this.roleEditSubModule = Preconditions.checkNotNull(roleEditSubModule);
                initialize();
            }

            /**
             * The five role values are cached with DoubleCheck before any presenter factory is
             * created. Each factory captures these provider references, so assigning them after
             * the factories would leave the presenters holding nulls.
             */
            private void initialize() {
                this.roleEditActivityMembersInjector = RoleEditActivity_MembersInjector.create(DaggerMainApplicationComponent.this.provideUserManagerProvider);
                this.roleEditSubFragmentMembersInjector = RoleEditSubFragment_MembersInjector.create(DaggerMainApplicationComponent.this.rxBusProvider);
                // Each module value is read at most once per component. Changing a value
                // afterwards inside the module is not seen by presenters created later from this
                // component.
                this.provideRoleNameProvider = DoubleCheck.provider(RoleEditSubModule_ProvideRoleNameFactory.create(this.roleEditSubModule));
                this.provideRolePermissionProvider = DoubleCheck.provider(RoleEditSubModule_ProvideRolePermissionFactory.create(this.roleEditSubModule));
                this.provideRolePushevtProvider = DoubleCheck.provider(RoleEditSubModule_ProvideRolePushevtFactory.create(this.roleEditSubModule));
                // The role id is shared by four consumers: the sub-presenter, the event-edit
                // presenter and both child components. All of them see one value for the lifetime
                // of this component.
                this.provideRoleIdProvider = DoubleCheck.provider(RoleEditSubModule_ProvideRoleIdFactory.create(this.roleEditSubModule));
                this.provideIsSysProvider = DoubleCheck.provider(RoleEditSubModule_ProvideIsSysFactory.create(this.roleEditSubModule));
                // The factory arguments are positional. They follow the presenter constructor's
                // parameter order: name, permission, pushevt, id, isSys. Swapping the two Integer
                // or three String providers would still compile but would pass the wrong values.
                this.roleEditSubPresenterProvider = RoleEditSubPresenter_Factory.create(MembersInjectors.<RoleEditSubPresenter>noOp(), DaggerMainApplicationComponent.this.authRepositoryProvider, this.provideRoleNameProvider, this.provideRolePermissionProvider, this.provideRolePushevtProvider, this.provideRoleIdProvider, this.provideIsSysProvider);
                this.roleTreePermissionPresenterProvider = RoleTreePermissionPresenter_Factory.create(MembersInjectors.<RoleTreePermissionPresenter>noOp(), DaggerMainApplicationComponent.this.authRepositoryProvider, UserComponentImpl.this.provideCompanyManagerProvider);
                // No members injector is passed here, unlike the other presenter factories in this
                // component.
                this.roleTreeEventEditPresenterProvider = RoleTreeEventEditPresenter_Factory.create(this.provideRoleIdProvider, DaggerMainApplicationComponent.this.authRepositoryProvider, UserComponentImpl.this.eventsRepositoryProvider, DaggerMainApplicationComponent.this.dataDictRepositoryProvider);
            }

            public void inject(RoleEditActivity activity) {
                this.roleEditActivityMembersInjector.injectMembers(activity);
            }

            public void inject(RoleEditSubFragment fragment) {
                this.roleEditSubFragmentMembersInjector.injectMembers(fragment);
            }

            /**
             * Despite the method name, this returns a RoleEditSubPresenter, and it is a new
             * instance on every call.
             */
            public RoleEditSubPresenter providesAuthorityPresenter() {
                return this.roleEditSubPresenterProvider.get();
            }

            public RoleTreePermissionPresenter roleTreePermissionPresenter() {
                return this.roleTreePermissionPresenterProvider.get();
            }

            public RoleTreeEventEditPresenter roleTreeEventEditPresenter() {
                return this.roleTreeEventEditPresenterProvider.get();
            }

            /**
             * Each call creates a new child component with fresh injectors. It still reuses this
             * component's cached role id.
             */
            public RoleEventAuthorityComponent roleEventAuthorityComponent() {
                return new RoleEventAuthorityComponentImpl();
            }

            /**
             * Each call creates a new child component, just as roleEventAuthorityComponent() does.
             */
            public RoleOperationAuthorityComponent roleOperationAuthorityComponent() {
                return new RoleOperationAuthorityComponentImpl();
            }

            /**
             * This child has no module of its own. It takes the role id from the enclosing
             * RoleEditSubComponentImpl and shared services from the outer components.
             */
            private final class RoleEventAuthorityComponentImpl implements RoleEventAuthorityComponent {
                private MembersInjector<PushevtAdapter> pushevtAdapterMembersInjector;
                private MembersInjector<RoleEventAuthorityFragment> roleEventAuthorityFragmentMembersInjector;
                private Provider<RoleEventAuthorityPresenter> roleEventAuthorityPresenterProvider;

                private RoleEventAuthorityComponentImpl() {
                    initialize();
                }

                private void initialize() {
                    // The fragment and the adapter are both injected from the same
                    // application-level RxBus provider, so they share whatever bus that provider
                    // returns.
                    this.roleEventAuthorityFragmentMembersInjector = RoleEventAuthorityFragment_MembersInjector.create(DaggerMainApplicationComponent.this.rxBusProvider);
                    this.pushevtAdapterMembersInjector = PushevtAdapter_MembersInjector.create(DaggerMainApplicationComponent.this.rxBusProvider);
                    // This presenter receives the same providers as RoleTreeEventEditPresenter,
                    // with role id and auth repository swapped in position and a no-op injector
                    // added in front.
                    this.roleEventAuthorityPresenterProvider = RoleEventAuthorityPresenter_Factory.create(MembersInjectors.<RoleEventAuthorityPresenter>noOp(), RoleEditSubComponentImpl.this.provideRoleIdProvider, DaggerMainApplicationComponent.this.authRepositoryProvider, UserComponentImpl.this.eventsRepositoryProvider, DaggerMainApplicationComponent.this.dataDictRepositoryProvider);
                }

                public void inject(RoleEventAuthorityFragment fragment) {
                    this.roleEventAuthorityFragmentMembersInjector.injectMembers(fragment);
                }

                public void inject(PushevtAdapter adapter) {
                    this.pushevtAdapterMembersInjector.injectMembers(adapter);
                }

                public RoleEventAuthorityPresenter providesRoleEventAuthorityPresenter() {
                    return this.roleEventAuthorityPresenterProvider.get();
                }
            }

            /**
             * Mirrors RoleEventAuthorityComponentImpl: it has no module and reads the role id from
             * its parent.
             */
            private final class RoleOperationAuthorityComponentImpl implements RoleOperationAuthorityComponent {
                private MembersInjector<AuthorityAdapter> authorityAdapterMembersInjector;
                private MembersInjector<RoleOperationAuthorityFragment> roleOperationAuthorityFragmentMembersInjector;
                private Provider<RoleOperationAuthorityPresenter> roleOperationAuthorityPresenterProvider;

                private RoleOperationAuthorityComponentImpl() {
                    initialize();
                }

                private void initialize() {
                    this.roleOperationAuthorityFragmentMembersInjector = RoleOperationAuthorityFragment_MembersInjector.create(DaggerMainApplicationComponent.this.rxBusProvider);
                    this.authorityAdapterMembersInjector = AuthorityAdapter_MembersInjector.create(DaggerMainApplicationComponent.this.rxBusProvider);
                    // Here the role id comes after the auth repository. The order is dictated by
                    // this presenter's constructor.
                    this.roleOperationAuthorityPresenterProvider = RoleOperationAuthorityPresenter_Factory.create(MembersInjectors.<RoleOperationAuthorityPresenter>noOp(), DaggerMainApplicationComponent.this.authRepositoryProvider, RoleEditSubComponentImpl.this.provideRoleIdProvider);
                }

                public void inject(RoleOperationAuthorityFragment fragment) {
                    this.roleOperationAuthorityFragmentMembersInjector.injectMembers(fragment);
                }

                /**
                 * Despite the parameter name, the argument is an AuthorityAdapter. It receives
                 * only the RxBus.
                 */
                public void inject(AuthorityAdapter fragment) {
                    this.authorityAdapterMembersInjector.injectMembers(fragment);
                }

                public RoleOperationAuthorityPresenter providesRoleOperationAuthorityPresenter() {
                    return this.roleOperationAuthorityPresenterProvider.get();
                }
            }
        }

        /**
         * This is the only component here that takes the permissions controller. The module is
         * checked for null, but no provider reads from it.
         */
        private final class StatisticsComponentImpl implements StatisticsComponent {
            private Provider<StatisticsPresenter> statisticsPresenterProvider;
            private final StatisticsModuel statisticsModuel;

            private StatisticsComponentImpl(StatisticsModuel statisticsModuel) {
                this.statisticsModuel = Preconditions.checkNotNull(statisticsModuel);
                initialize();
            }

            private void initialize() {
                // Arguments are positional: the sys-man and tour check-in repositories, the app
                // id, the permissions controller, then the company manager.
                this.statisticsPresenterProvider = StatisticsPresenter_Factory.create(MembersInjectors.<StatisticsPresenter>noOp(), DaggerMainApplicationComponent.this.sysManRepositoryProvider, DaggerMainApplicationComponent.this.tourCheckInRepositoryProvider, DaggerMainApplicationComponent.this.provideAppIdProvider, UserComponentImpl.this.providePermissionsControllerProvider, UserComponentImpl.this.provideCompanyManagerProvider);
            }

            /**
             * This returns a new presenter on every call because the provider is not cached.
             */
            public StatisticsPresenter statisticsPresenter() {
                return this.statisticsPresenterProvider.get();
            }
        }
    }
}
