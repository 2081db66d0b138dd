/*
 * Dagger factory that builds a new MessageDelegate on each get() from four providers, reaching the
 * package-private @Inject constructor because it shares the package. Each get() asks every
 * provider for its dependency again; create is the static entry point that wires the providers in.
 */
package com.jalnolin.common.app.service.core.message;

import android.app.Application;
import android.content.SharedPreferences;

import com.jalnolin.common.badgetree.BadgeNumberManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

public final class MessageDelegate_Factory implements Factory<MessageDelegate> {
    private final Provider<Application> applicationProvider;
    private final Provider<SharedPreferences> prefProvider;
    private final Provider<RxBus> rxBusProvider;
    private final Provider<BadgeNumberManager> badgeNumberManagerProvider;

    public MessageDelegate_Factory(Provider<Application> applicationProvider, Provider<SharedPreferences> prefProvider, Provider<RxBus> rxBusProvider, Provider<BadgeNumberManager> badgeNumberManagerProvider) {
        // These null checks run only when the JVM has assertions enabled; otherwise a null
        // provider fails later, inside get().
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert prefProvider != null;
        this.prefProvider = prefProvider;
        assert rxBusProvider != null;
        this.rxBusProvider = rxBusProvider;
        assert badgeNumberManagerProvider != null;
        this.badgeNumberManagerProvider = badgeNumberManagerProvider;
    }

    @Override
    public MessageDelegate get() {
        // Providers are resolved in constructor argument order: application, preferences, bus,
        // badge manager.
        return new MessageDelegate(applicationProvider.get(), prefProvider.get(), rxBusProvider.get(), badgeNumberManagerProvider.get());
    }

    public static Factory<MessageDelegate> create(Provider<Application> applicationProvider, Provider<SharedPreferences> prefProvider, Provider<RxBus> rxBusProvider, Provider<BadgeNumberManager> badgeNumberManagerProvider) {
        return new MessageDelegate_Factory(applicationProvider, prefProvider, rxBusProvider, badgeNumberManagerProvider);
    }
}
