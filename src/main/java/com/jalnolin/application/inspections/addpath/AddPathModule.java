/*
 * Supplies the AddPathBean. Each module instance holds one bean, so every injection through the
 * same component gets that same object.
 */
package com.jalnolin.application.inspections.addpath;

import com.jalnolin.common.dagger.scopes.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class AddPathModule {

    AddPathBean bean = new AddPathBean();

    @PerActivity
    @Provides
    AddPathBean providesAddPathBean() {
        return bean;
    }

}
