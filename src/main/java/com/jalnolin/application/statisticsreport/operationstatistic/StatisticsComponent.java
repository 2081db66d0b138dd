/*
 * Activity-scoped Dagger subcomponent that supplies the StatisticsPresenter from the
 * StatisticsModuel and ActivityModule bindings; StatisticsActivity builds it from the user
 * component.
 */
package com.jalnolin.application.statisticsreport.operationstatistic;

import com.jalnolin.common.dagger.ActivityModule;
import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = {StatisticsModuel.class, ActivityModule.class})
public interface StatisticsComponent {
    StatisticsPresenter statisticsPresenter();
}
