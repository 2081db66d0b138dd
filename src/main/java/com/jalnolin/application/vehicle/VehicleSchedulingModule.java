/*
 * Empty module: the scheduling component lists it, but it adds no bindings.
 */
package com.jalnolin.application.vehicle;

import dagger.Module;

@Module
public class VehicleSchedulingModule {
}
