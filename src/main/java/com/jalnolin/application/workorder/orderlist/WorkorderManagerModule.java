/*
 * Module with no bindings; the manager subcomponent lists it, but it adds nothing to the graph.
 */
package com.jalnolin.application.workorder.orderlist;

import dagger.Module;

@Module
public class WorkorderManagerModule {
}
