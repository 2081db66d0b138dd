/*
 * Dagger module that creates one PathDetaisBean for each module instance and provides that same
 * object, scoped per activity, to the presenter.
 */
package com.jalnolin.application.inspections.pathdetails;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Provides;

@dagger.Module
public class PathDetailsModule {
        PathDetaisBean bean;
    public PathDetailsModule() {
        this.bean = new PathDetaisBean();
    }

    @PerActivity
    @Provides
    PathDetaisBean providesPathDetaisBean() {
        return bean;
    }
}
