/*
 * An activity-scoped Dagger subcomponent built from TroubleManagerModule. It acts as the parent of
 * the trouble history and trouble statistic subcomponents.
 */
package com.jalnolin.application.trouble;

import com.jalnolin.application.trouble.historysearch.TroubleHistoryComponent;
import com.jalnolin.application.trouble.historysearch.TroubleHistoryModule;
import com.jalnolin.application.trouble.statistic.TroubleStatisticComponent;
import com.jalnolin.application.trouble.statistic.TroubleStatisticModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = TroubleManagerModule.class)
public interface TroubleManagerComponent {
    /**
     * Returns a child subcomponent built with the module the caller passes in. The child can also
     * use this component's bindings.
     */
    TroubleHistoryComponent troubleHistoryComponent(TroubleHistoryModule module);
    TroubleStatisticComponent troubleStatisticComponent(TroubleStatisticModule module);
}
