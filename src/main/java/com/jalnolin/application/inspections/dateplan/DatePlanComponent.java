/*
 * Dagger subcomponent, scoped per fragment, that provides the DatePlanPresenter configured by
 * DatePlanModule.
 */
package com.jalnolin.application.inspections.dateplan;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(modules = {
        DatePlanModule.class
})
public interface DatePlanComponent {

    DatePlanPresenter presenter();

}
