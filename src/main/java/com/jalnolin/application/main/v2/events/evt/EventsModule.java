/*
 * Declares a Dagger module that has no methods and so contributes no bindings.
 */
package com.jalnolin.application.main.v2.events.evt;

import dagger.Module;

@Module
public class EventsModule {
}
