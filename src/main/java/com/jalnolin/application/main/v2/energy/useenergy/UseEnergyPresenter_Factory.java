/*
 * Dagger factory that creates a new UseEnergyPresenter on each get(). It pulls the data holder,
 * the history repository, the stations repository and the company manager from their providers,
 * then runs the members injector on the result. The history-repository provider is asked twice per
 * call, once for the second and once for the fifth constructor argument. Whether those two
 * arguments share one instance depends on that provider's scope.
 */
package com.jalnolin.application.main.v2.energy.useenergy;

import com.jalnolin.common.data.hisdata.HisDataRepository;
import com.jalnolin.common.data.station.StationsRepository;
import com.jalnolin.common.user.UserCompanyManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UseEnergyPresenter_Factory implements Factory<UseEnergyPresenter> {
    private final MembersInjector<UseEnergyPresenter> useEnergyPresenterMembersInjector;

    private final Provider<UseEnergyData> useEnergyDataProvider;

    /**
     * One provider serves both history-repository constructor parameters.
     */
    private final Provider<HisDataRepository> hisDataRepositoryAndLineChartRepositoryProvider;

    private final Provider<StationsRepository> stationsRepositoryProvider;

    private final Provider<UserCompanyManager> userCompanyManagerProvider;

    public UseEnergyPresenter_Factory(
            MembersInjector<UseEnergyPresenter> useEnergyPresenterMembersInjector,
            Provider<UseEnergyData> useEnergyDataProvider,
            Provider<HisDataRepository> hisDataRepositoryAndLineChartRepositoryProvider,
            Provider<StationsRepository> stationsRepositoryProvider,
            Provider<UserCompanyManager> userCompanyManagerProvider) {
        // These asserts only run when assertions are enabled; otherwise a null injector or
        // provider is stored without a check.
        assert useEnergyPresenterMembersInjector != null;
        this.useEnergyPresenterMembersInjector = useEnergyPresenterMembersInjector;
        assert useEnergyDataProvider != null;
        this.useEnergyDataProvider = useEnergyDataProvider;
        assert hisDataRepositoryAndLineChartRepositoryProvider != null;
        this.hisDataRepositoryAndLineChartRepositoryProvider =
                hisDataRepositoryAndLineChartRepositoryProvider;
        assert stationsRepositoryProvider != null;
        this.stationsRepositoryProvider = stationsRepositoryProvider;
        assert userCompanyManagerProvider != null;
        this.userCompanyManagerProvider = userCompanyManagerProvider;
    }

    /**
     * Nothing is cached here; every call constructs and injects a fresh presenter.
     */
    @Override
    public UseEnergyPresenter get() {
        // Java evaluates arguments left to right, so the history provider is called first and
        // again last, after the stations and company providers.
        return MembersInjectors.injectMembers(
                useEnergyPresenterMembersInjector,
                new UseEnergyPresenter(
                        useEnergyDataProvider.get(),
                        hisDataRepositoryAndLineChartRepositoryProvider.get(),
                        stationsRepositoryProvider.get(),
                        userCompanyManagerProvider.get(),
                        hisDataRepositoryAndLineChartRepositoryProvider.get()));
    }

    /**
     * Static equivalent of the constructor, with the same five arguments and the same checks.
     */
    public static Factory<UseEnergyPresenter> create(
            MembersInjector<UseEnergyPresenter> useEnergyPresenterMembersInjector,
            Provider<UseEnergyData> useEnergyDataProvider,
            Provider<HisDataRepository> hisDataRepositoryAndLineChartRepositoryProvider,
            Provider<StationsRepository> stationsRepositoryProvider,
            Provider<UserCompanyManager> userCompanyManagerProvider) {
        return new UseEnergyPresenter_Factory(
                useEnergyPresenterMembersInjector,
                useEnergyDataProvider,
                hisDataRepositoryAndLineChartRepositoryProvider,
                stationsRepositoryProvider,
                userCompanyManagerProvider);
    }

}
