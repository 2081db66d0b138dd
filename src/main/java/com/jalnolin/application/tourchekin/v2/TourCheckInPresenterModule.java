/*
 * Module listed by TourCheckInComponent that contributes no bindings.
 */
package com.jalnolin.application.tourchekin.v2;

import dagger.Module;

@Module
public class TourCheckInPresenterModule {
}
