/*
 * Dagger module for the add-check-in subcomponent; it declares no bindings.
 */
package com.jalnolin.application.tourchekin.v2.add;

import dagger.Module;

@Module
public class CheckInAddModule {
}
