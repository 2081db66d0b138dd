/*
 * Empty Dagger module that adds no bindings to TeamContentComponent.
 */
package com.jalnolin.schedule.temporary.team.content;

import javax.inject.Singleton;

@dagger.Module
@Singleton
public class TeamContentModule {
}
