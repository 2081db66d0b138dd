/*
 * Dagger factory that builds a brand-new WasteAnalysePresenter on every get(), passes it through
 * the stored members injector, and returns it. No instance is kept between calls, so any reuse has
 * to come from outside this class.
 */
package com.jalnolin.application.main.v2.energy.wasteanalyse;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WasteAnalysePresenter_Factory
        implements Factory<WasteAnalysePresenter> {
    private final MembersInjector<WasteAnalysePresenter> wasteAnalysePresenterMembersInjector;

    public WasteAnalysePresenter_Factory(
            MembersInjector<WasteAnalysePresenter> wasteAnalysePresenterMembersInjector) {
        // The assert only runs when assertions are enabled; otherwise a null injector is stored
        // without a check.
        assert wasteAnalysePresenterMembersInjector != null;
        this.wasteAnalysePresenterMembersInjector = wasteAnalysePresenterMembersInjector;
    }

    @Override
    public WasteAnalysePresenter get() {
        return MembersInjectors.injectMembers(
                wasteAnalysePresenterMembersInjector, new WasteAnalysePresenter());
    }

    /**
     * Static equivalent of the constructor, with the same single argument and the same check.
     */
    public static Factory<WasteAnalysePresenter> create(
            MembersInjector<WasteAnalysePresenter> wasteAnalysePresenterMembersInjector) {
        return new WasteAnalysePresenter_Factory(wasteAnalysePresenterMembersInjector);
    }
}
