/*
 * A Dagger module with no bindings, passed in when the event-stat component is built.
 */
package com.jalnolin.application.workorder.eventmanager;

@dagger.Module
public class EventStatModule {
}
