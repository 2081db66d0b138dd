/*
 * Fills a RoleEditSubFragment's mRxBus field with the RxBus taken from its provider.
 */
package com.jalnolin.application.company.roleEdit;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.yokeyword.rxbus.RxBus;

public final class RoleEditSubFragment_MembersInjector implements MembersInjector<RoleEditSubFragment> {
    private final Provider<RxBus> mRxBusProvider;

    public RoleEditSubFragment_MembersInjector(Provider<RxBus> mRxBusProvider) {
        // Checked only when Java assertions are enabled.
        assert mRxBusProvider != null;
        this.mRxBusProvider = mRxBusProvider;
    }

    public static MembersInjector<RoleEditSubFragment> create(Provider<RxBus> mRxBusProvider) {
        return new RoleEditSubFragment_MembersInjector(mRxBusProvider);
    }

    @Override
    public void injectMembers(RoleEditSubFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calls the provider each time a fragment is injected.
        instance.mRxBus = mRxBusProvider.get();
    }

    /**
     * Unlike injectMembers, this static variant has no null check, so a null fragment fails on the
     * field write with a plain NullPointerException.
     */
    public static void injectMRxBus(RoleEditSubFragment instance, Provider<RxBus> mRxBusProvider) {
        instance.mRxBus = mRxBusProvider.get();
    }
}
