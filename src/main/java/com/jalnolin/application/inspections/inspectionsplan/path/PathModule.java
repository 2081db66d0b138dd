/*
 * Provides the one PathBean each module instance creates, so injections within the fragment scope
 * share that bean.
 */
package com.jalnolin.application.inspections.inspectionsplan.path;

import com.jalnolin.common.dagger.scopes.PerFragment;

import dagger.Module;
import dagger.Provides;

/**
 * One PathBean per module instance.
 */
@Module
public class PathModule {
    PathBean bean = new PathBean();

    @PerFragment
    @Provides
    PathBean provideBean() {
        return bean;
    }
}
