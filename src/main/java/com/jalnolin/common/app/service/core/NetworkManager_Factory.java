/*
 * Builds NetworkManager instances for Dagger from one Provider per constructor argument. create()
 * wraps the providers, and each get() pulls one value from every provider and passes them to a new
 * NetworkManager. Whether instances are shared therefore depends on how the component scopes this
 * binding. The constructor asserts that each provider is non-null, which has an effect only when
 * JVM assertions are enabled.
 */
package com.jalnolin.common.app.service.core;

import android.app.Application;
import android.content.SharedPreferences;

import com.jalnolin.common.app.service.core.message.MessageManager;
import com.jalnolin.common.data.event.EventsRepository;
import com.jalnolin.common.data.main.MainRepository;
import com.jalnolin.common.db.UserDatabaseHelper;
import com.jalnolin.common.model.UserContext;
import com.jalnolin.common.user.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

public final class NetworkManager_Factory implements Factory<NetworkManager> {
    private final Provider<String> wsServerUrlProvider;

    private final Provider<UserContext> userContextProvider;

    private final Provider<UserManager> userManagerProvider;

    private final Provider<MainRepository> mainRepositoryProvider;

    private final Provider<EventsRepository> eventsRepositoryProvider;

    private final Provider<SharedPreferences> preferencesProvider;

    private final Provider<MessageManager> messageManagerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<UserDatabaseHelper> userDatabaseHelperProvider;

    private final Provider<RxBus> rxBusProvider;

    /**
     * Parameter order matches the NetworkManager constructor. With assertions disabled, a null
     * provider is stored and fails later with NullPointerException in get().
     */
    public NetworkManager_Factory(Provider<String> wsServerUrlProvider, Provider<UserContext> userContextProvider, Provider<UserManager> userManagerProvider, Provider<MainRepository> mainRepositoryProvider, Provider<EventsRepository> eventsRepositoryProvider, Provider<SharedPreferences> preferencesProvider, Provider<MessageManager> messageManagerProvider, Provider<Application> applicationProvider, Provider<UserDatabaseHelper> userDatabaseHelperProvider, Provider<RxBus> rxBusProvider) {
        assert wsServerUrlProvider != null;
        this.wsServerUrlProvider = wsServerUrlProvider;
        assert userContextProvider != null;
        this.userContextProvider = userContextProvider;
        assert userManagerProvider != null;
        this.userManagerProvider = userManagerProvider;
        assert mainRepositoryProvider != null;
        this.mainRepositoryProvider = mainRepositoryProvider;
        assert eventsRepositoryProvider != null;
        this.eventsRepositoryProvider = eventsRepositoryProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert messageManagerProvider != null;
        this.messageManagerProvider = messageManagerProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert userDatabaseHelperProvider != null;
        this.userDatabaseHelperProvider = userDatabaseHelperProvider;
        assert rxBusProvider != null;
        this.rxBusProvider = rxBusProvider;
    }

    @Override
    public NetworkManager get() {
        // Each call creates a new instance and calls every provider once. The constructor reads
        // the supplied UserContext's client and server ids at this moment and stores any positive
        // ones in preferences.
        return new NetworkManager(wsServerUrlProvider.get(), userContextProvider.get(), userManagerProvider.get(), mainRepositoryProvider.get(), eventsRepositoryProvider.get(), preferencesProvider.get(), messageManagerProvider.get(), applicationProvider.get(), userDatabaseHelperProvider.get(), rxBusProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor; the result is typed as the Factory
     * interface.
     */
    public static Factory<NetworkManager> create(Provider<String> wsServerUrlProvider, Provider<UserContext> userContextProvider, Provider<UserManager> userManagerProvider, Provider<MainRepository> mainRepositoryProvider, Provider<EventsRepository> eventsRepositoryProvider, Provider<SharedPreferences> preferencesProvider, Provider<MessageManager> messageManagerProvider, Provider<Application> applicationProvider, Provider<UserDatabaseHelper> userDatabaseHelperProvider, Provider<RxBus> rxBusProvider) {
        return new NetworkManager_Factory(wsServerUrlProvider, userContextProvider, userManagerProvider, mainRepositoryProvider, eventsRepositoryProvider, preferencesProvider, messageManagerProvider, applicationProvider, userDatabaseHelperProvider, rxBusProvider);
    }
}
