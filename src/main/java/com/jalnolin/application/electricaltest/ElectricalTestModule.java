/*
 * Dagger module with no bindings, installed by the electrical test subcomponent.
 */
package com.jalnolin.application.electricaltest;

import dagger.Module;

@Module
public class ElectricalTestModule {
}
