/*
 * Builds ElectricalTestDetailsPresenter instances for Dagger. Each get() pulls a value from every
 * provider, passes them to the presenter constructor in its parameter order, then runs the members
 * injector on the new presenter. create is a static shortcut to the constructor. The constructor
 * keeps the injector and six providers after asserting that each is non-null.
 */
package com.jalnolin.application.electricaltest.details;

import android.app.Application;

import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.permission.PermissionsController;
import com.jalnolin.common.user.UserCompanyManager;
import com.jalnolin.common.user.UserDataStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Keeps no cached presenter, so every get() call yields a new presenter built from whatever its
 * providers return at that moment.
 */
public final class ElectricalTestDetailsPresenter_Factory implements Factory<ElectricalTestDetailsPresenter> {

    /**
     * Applied after construction, so any fields it injects are set after the constructor has
     * already used the container and user store.
     */
    private final MembersInjector<ElectricalTestDetailsPresenter> electricalTestDetailsPresenterMembersInjector;
    private final Provider<Container>        containerProvider;
    private final Provider<StationsRepository>       stationsRepositoryProvider;
    private final Provider<Application>             contextProvider;
    private final Provider<PermissionsController>    permissionsControllerProvider;
    private final Provider<UserCompanyManager>       userCompanyManagerProvider;
    private final Provider<UserDataStore>          userDataStoreProvider;


    /**
     * Argument order must match create and the presenter constructor: container, repository,
     * application, permissions, company manager, user store.
     */
    public ElectricalTestDetailsPresenter_Factory(
            MembersInjector<ElectricalTestDetailsPresenter> electricalTestDetailsPresenterMembersInjector,
            Provider<Container> containerProvider,
            Provider<StationsRepository> stationsRepositoryProvider,
            Provider<Application> contextProvider,
            Provider<PermissionsController> permissionsControllerProvider,
            Provider<UserCompanyManager> userCompanyManagerProvider,
            Provider<UserDataStore> userDataStoreProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider fails
        // later, on the first get().
        assert electricalTestDetailsPresenterMembersInjector != null;
        this.electricalTestDetailsPresenterMembersInjector = electricalTestDetailsPresenterMembersInjector;
        assert containerProvider != null;
        this.containerProvider = containerProvider;
        assert stationsRepositoryProvider != null;
        this.stationsRepositoryProvider = stationsRepositoryProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert permissionsControllerProvider != null;
        this.permissionsControllerProvider = permissionsControllerProvider;
        assert userCompanyManagerProvider != null;
        this.userCompanyManagerProvider = userCompanyManagerProvider;
        assert userDataStoreProvider != null;
        this.userDataStoreProvider = userDataStoreProvider;
    }


    @Override
    public ElectricalTestDetailsPresenter get() {
        // injectMembers returns the presenter it was given, so get hands back the constructed
        // instance after injection.
        return MembersInjectors.injectMembers(
                electricalTestDetailsPresenterMembersInjector, new ElectricalTestDetailsPresenter(
                        containerProvider.get(),
                        stationsRepositoryProvider.get(),
                        contextProvider.get(),
                        permissionsControllerProvider.get(),
                        userCompanyManagerProvider.get(),
                        userDataStoreProvider.get()));
    }

    /**
     * Same as calling the constructor directly, with no extra checks or wrapping.
     */
    public static Factory<ElectricalTestDetailsPresenter> create(
            MembersInjector<ElectricalTestDetailsPresenter> electricalTestDetailsPresenterMembersInjector,
            Provider<Container> containerProvider,
            Provider<StationsRepository> stationsRepositoryProvider,
            Provider<Application> contextProvider,
            Provider<PermissionsController> permissionsControllerProvider,
            Provider<UserCompanyManager> userCompanyManagerProvider,
            Provider<UserDataStore> userDataStoreProvider) {
        return new ElectricalTestDetailsPresenter_Factory(electricalTestDetailsPresenterMembersInjector, containerProvider,
                stationsRepositoryProvider,contextProvider,permissionsControllerProvider,
                userCompanyManagerProvider,userDataStoreProvider);
    }
}
